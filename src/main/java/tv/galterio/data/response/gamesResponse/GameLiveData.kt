/*
 * Holds one live stream entry: streamer, video title, link and image, stream key, and a watching
 * count kept as a string.
 */
package tv.galterio.data.response.gamesResponse

data class GameLiveData(
    val created_time: String,
    val streamkey: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val video_id: Int,
    val video_link: String,
    val video_title: String,
    val video_image: String,
    val watching_count: String,
    val isLoader: Boolean = false
)
