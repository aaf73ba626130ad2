/*
 * Describes one video: id, title, link, image, type, duration, creation time and watching count,
 * plus live_id and streamkey; times stay strings.
 */
package tv.galterio.data.response.commonResponse

data class VideoDetails(
    val created_time: String,
    val duration: String,
    val live_id: Int,
    val streamkey: String,
    val video_id: Int,
    val video_image: String,
    val video_link: String,
    val video_title: String,
    val video_type: String,
    val watching_count: Int
)
