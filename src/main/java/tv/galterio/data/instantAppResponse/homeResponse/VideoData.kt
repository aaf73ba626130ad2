/*
 * Bundles a video's game, user and video details; isLoader defaults to false.
 */
package tv.galterio.data.instantAppResponse.homeResponse

data class VideoData(
    val game_details: GameDetails,
    val user_details: UserDetails,
    val video_details: VideoDetails,
    val isLoader:Boolean = false
)
