/*
 * Holds stream metadata, playback URLs at three resolutions and counts; only likeCount and isLike
 * are var, so only the like state can change after construction.
 */
package tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2

data class VideoDetails(
    val broadcasts_count: Int,
    val created_time: String,
    val live_id: Int,
    val streamkey: String,
    val total_viewers: Int,
    val url_160p: String,
    val url_360p: String,
    val url_720p: String,
    val video_id: Int,
    val video_image: String,
    val video_link: String,
    val video_title: String,
    val video_type: String,
    var likeCount: Int,
    val video_desc: String,
    var isLike: Boolean,
)
