/*
 * Serializable video record; created_time and duration stay raw strings, while ids and
 * watching_count are Ints.
 */
package tv.galterio.data.response.newHomeRepsonse

import java.io.Serializable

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
) : Serializable
