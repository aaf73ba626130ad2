/*
 * Plain holder for one video entry's fields, with no parceling logic; unlike Live, watching_count
 * is an Int, and it adds duration and video_type.
 */
package tv.galterio.data.response.homeFragResponse

data class StreamerData (
    val created_time: String,
    val duration: String,
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val video_id: Int,
    val video_link: String,
    val video_title: String,
    val video_image: String,
    val watching_count: Int,
    val video_type : String,
    val streamkey : String,

)
