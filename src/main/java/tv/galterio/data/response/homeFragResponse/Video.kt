/*
 * Holds one video entry with its uploader, link, image, title and duration.
 */
package tv.galterio.data.response.homeFragResponse

/**
 * Only user_image and user_name accept null; visitCount starts at zero.
 */
data class Video(
    val created_time: String,
    val duration: String,
    val user_id: Int,
    val user_image: String?,
    val user_name: String? ,
    val video_id: Int,
    val video_link: String,
    val video_title: String,
    val video_image: String,
    val watching_count: Int,
    var visitCount : Int = 0
)
