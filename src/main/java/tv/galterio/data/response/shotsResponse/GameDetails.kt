/*
 * Holds a game's details; subscription state is an Int, not Boolean.
 */
package tv.galterio.data.response.shotsResponse

data class GameDetails(
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val isSubscribe: Int
)
