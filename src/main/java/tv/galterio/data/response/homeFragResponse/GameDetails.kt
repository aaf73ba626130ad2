/*
 * Describes one game; isInstalled is the only var and starts false until set.
 */
package tv.galterio.data.response.homeFragResponse

data class GameDetails(
    val game_id: Int,
    val game_image: String,
    val gamename: String,
    val total_views: String,
    val bundle: String,
    var isInstalled : Boolean = false
)
