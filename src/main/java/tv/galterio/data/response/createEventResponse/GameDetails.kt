/*
 * Immutable value holding a game's numeric id, image string and name.
 */
package tv.galterio.data.response.createEventResponse

data class GameDetails(
    val game_id: Int,
    val game_image: String,
    val game_name: String
)
