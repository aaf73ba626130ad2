/*
 * Holds one video entry's fields as plain strings and integers; only isLastIndex is mutable, so it
 * can be set after construction.
 */
package tv.galterio.data.response.searchResponse

data class TopVideo(
    val created_time: String,

    val duration: String,
    val live_id: Int,
    val streamkey: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val video_id: Int,
    val video_image: String,
    val video_link: String,
    val video_title: String,
    val video_type: String,
    val watching_count: Int,
    var isLastIndex: Boolean,
)
