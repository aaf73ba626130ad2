/*
 * Holds one video's stream statistics: clip, coin, sticker, view and chatter counts, plus its
 * code, duration, image, link and title.
 */
package tv.galterio.data.response.profileResponse

/**
 * Every field is read-only and non-null.
 */
data class StreamAnalyticsData(
    val clips_created: Int,
    val coin_receive: Int,
    val created_time: String,
    val sticker_receive: Int,
    val total_view: Int,
    val unique_chatter: Int,
    val unique_view: Int,
    val video_code: String,
    val video_duration: Int,
    val video_image: String,
    val video_link: String,
    val video_title: String
)
