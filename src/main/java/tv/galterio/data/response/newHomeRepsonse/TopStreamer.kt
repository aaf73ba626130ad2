/*
 * Describes one streamer's images, follow flag, stream count and ids; visitCount alone is mutable
 * and defaults to 0.
 */
package tv.galterio.data.response.newHomeRepsonse

data class TopStreamer(
    val cover_image: String,
    val isFollowed: Int,
    val total_stream_count: Int,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    var visitCount: Int = 0
)
