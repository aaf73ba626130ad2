/*
 * Holds a streamer's counts and profile fields; only visitCount is mutable, defaulting to zero.
 */
package tv.galterio.data.response.homeFragResponse

data class TopStreamer(
    val followers: Int,
    val total_stream_count: Int,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    var visitCount: Int = 0
)
