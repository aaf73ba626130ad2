/*
 * Holds one video's details; created_time and duration stay strings, and only live_id, video_id
 * and watching_count are Ints.
 */
package tv.galterio.data.instantAppResponse.homeResponse

data class VideoDetails(
    val created_time: String,
    val duration: String,
    val hls_video: String,
    val live_id: Int,
    val streamkey: String,
    val video_id: Int,
    val video_image: String,
    val video_linkmp4: String,
    val video_title: String,
    val video_type: String,
    val watching_count: Int
)
