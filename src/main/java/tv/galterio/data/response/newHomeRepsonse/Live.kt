/*
 * Joins game, user and video details with three mutable fields defaulting to 0 or false.
 */
package tv.galterio.data.response.newHomeRepsonse

data class Live(
    val game_details: GameDetails,
    val user_details: UserDetails,
    val video_details: VideoDetails,
    var visitCount: Int = 0,
    var isLoader: Boolean = false,
    var playWhenReady: Boolean = false
)
