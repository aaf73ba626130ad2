/*
 * Combines game, user and video details with mutable per-item state defaulting to zero or false.
 */
package tv.galterio.data.response.newHomeRepsonse

data class Video(
    val game_details: GameDetails,
    val user_details: UserDetails,
    val video_details: VideoDetails,
    var visitCount: Int = 0,
    var isLoader: Boolean = false,
    var playWhenReady: Boolean = false
)
