/*
 * Carries Video's fields plus post_details and a type string, made Serializable; the mutable state
 * fields default to zero or false.
 */
package tv.galterio.data.response.newHomeRepsonse

import java.io.Serializable

data class VideoPostData(
    val game_details: GameDetails,
    val post_details: PostDetails,
    val type: String,
    val user_details: UserDetails,
    val video_details: VideoDetails,
    var visitCount: Int = 0,
    var isLoader: Boolean = false,
    var playWhenReady: Boolean = false
) : Serializable
