/*
 * Groups the coin list with the game, user and video details into one stream response.
 */
package tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2

data class LiveStreamResponse(
    val coins_details: List<CoinsDetail>,
    val game_details: GameDetails,
    val user_details: UserDetails,
    val video_details: VideoDetails
)
