/*
 * Describes one streamer: id, names, image, follower and stream counts.
 */
package tv.galterio.data.response.searchResponse

/**
 * followers, is_following and isLastIndex are mutable; is_following may be null.
 */
data class StreamerData(
    var followers: Int,
    val total_stream_count: Int,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val full_name: String,
    var is_following: Int?,
    var isLastIndex : Boolean
)
