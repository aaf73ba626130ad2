/*
 * Carries one video's links, title, id and like details.
 */
package tv.galterio.data.response.shotsResponse

data class VideoDetails(
    var islike: Boolean,
    val original_video_link: String,
    val streamkey: String,
    val total_like: Int,
    val trim_video_image: String,
    val trim_video_link: String,
    val video_id: Int,
    val video_title: String
)
