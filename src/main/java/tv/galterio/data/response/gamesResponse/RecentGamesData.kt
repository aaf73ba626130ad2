/*
 * Wraps the list of Game entries inside a recent-games response.
 */
package tv.galterio.data.response.gamesResponse

data class RecentGamesData(
    val games: List<Game>
)
