/*
 * Holds a game's stats plus the mutable, defaulted fields visitCount, isLoader and isAds.
 */
package tv.galterio.data.response.homeFragResponse

data class TopGame(
    val game_id: Int,
    val game_image: String,
    val gamename: String,
    val total_views: String,
    val total_videos: Int,
    var visitCount: Int = 0,
    var isLoader: Boolean = false,
    var isAds: Boolean = false 
)
