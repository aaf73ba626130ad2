/*
 * Describes one video entry with its stream key, owner, images, link, type and watcher count.
 */
package tv.galterio.data.response.newHomeRepsonse

data class GameData(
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
    var isFollow: Int,
    var visitCount: Int = 0,
    var playWhenReady: Boolean = false
)
