/*
 * Holds one streamer's id, name, image, creation time and total video count.
 */
package tv.galterio.data.response.gamesResponse

data class GameStreamersData(
    val created_time: String,
    val total_video_count: Int,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val isLoading:Boolean = false
)
