/*
 * Holds one trending broadcast entry: its video, game, streamer, stream key and counts.
 */
package tv.galterio.data.response.homeFragResponse

/**
 * visitCount and playWhenReady are mutable and take part in equals and hashCode.
 */
data class Trending(
    val broadcasts_count: Int,
    val created_time: String,
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val streamkey: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val video_id: Int,
    val video_link: String,
    val video_title: String,
    val watching_count: String,
    var visitCount: Int = 0,
    val video_image: String,
    var playWhenReady: Boolean = false
)
