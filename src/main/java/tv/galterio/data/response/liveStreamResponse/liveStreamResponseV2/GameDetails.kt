/*
 * Holds a game's id, image and name for a stream response.
 */
package tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2

data class GameDetails(
    val game_id: Int,
    val game_image: String,
    val game_name: String
)
