/*
 * Describes one streamer's profile with follower and stream counts.
 */
package tv.galterio.data.response.streamerResponse

data class StreamersData(
    val followers: Int,
    val user_id: Int,
    val full_name: String,
    val user_image: String,
    val user_name: String,
    val total_stream_count: Int,
    var isLoader : Boolean = false,
)
