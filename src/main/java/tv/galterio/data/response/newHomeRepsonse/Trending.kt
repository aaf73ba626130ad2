/*
 * Combines GameDetails, UserDetails and VideoDetails with a mutable playWhenReady, false by
 * default, and a required visitCount.
 */
package tv.galterio.data.response.newHomeRepsonse

data class Trending(
    val game_details: GameDetails,
    val user_details: UserDetails,
    val video_details: VideoDetails,
    var playWhenReady: Boolean = false,
    var visitCount: Int
)
