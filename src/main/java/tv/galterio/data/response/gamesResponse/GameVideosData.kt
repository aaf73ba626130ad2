/*
 * Holds one video entry with its streamer, description, link and image; unlike the live entry,
 * watching_count is an Int, and live_id and video_type are added.
 */
package tv.galterio.data.response.gamesResponse

data class GameVideosData(
    val created_time: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val video_desc: String,
    val video_id: Int,
    val video_link: String,
    val video_title: String,
    val video_image: String,
    val watching_count: Int,
    val live_id: Int,
    val streamkey:String,
    val video_type:String,
    val isLoader:Boolean = false
)
