/*
 * Holds one video or stream entry, with its poster's id, name and image, its link, title and
 * watcher count.
 */
package tv.galterio.data.response.homeFragResponse

/**
 * Only visitCount is var and defaults to 0, so it can change after the object is built.
 */
data class GameData(
    val created_time: String,
    val duration: String,
    val live_id: Int,
    val streamkey: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val video_id: Int,
    val video_link: String,
    val video_image: String,
    val video_title: String,
    val watching_count: Int,
    var visitCount:Int = 0,
    val video_type:String
)
