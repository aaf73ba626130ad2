/*
 * Groups one suggested video with its game details and user details.
 */
package tv.galterio.data.response.commonResponse

data class SuggestionVideo(
    val game_details: GameDetails,
    val user_details: UserDetails,
    val video_details: VideoDetails
)
