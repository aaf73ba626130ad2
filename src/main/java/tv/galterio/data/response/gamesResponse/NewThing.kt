/*
 * Groups a list of Game entries under one category name.
 */
package tv.galterio.data.response.gamesResponse

data class NewThing(
    val category: String,
    val games: List<Game>
)
