package tv.galterio.data.response.giveawayResponse

/**
 * Holds one video record read-only. As a data class, it gets equals, hashCode, toString and copy
 * built from every property. No property is nullable or has a default, so each value must be
 * supplied at construction.
 */
data class WinnerVideoData(
    val broadcasts_count: Int,
    val created_time: String,
    val followers: Int,
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val hls_160p: String,
    val hls_360p: String,
    val hls_video: String,
    val isfollow: Boolean,
    val live_id: Int,
    val streamkey: String,
    val url_160p: String,
    val url_360p: String,
    val url_720p: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val video_desc: String,
    val video_id: Int,
    val video_link: String,
    val video_title: String,
    val video_type: String,
    val watching_count: Int
)
