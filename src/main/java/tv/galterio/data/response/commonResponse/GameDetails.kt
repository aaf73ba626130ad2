/*
 * Describes one game: id, name, image, view count and integer isSubscribed value.
 */
package tv.galterio.data.response.commonResponse

data class GameDetails(
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val isSubscribed: Int,
    val total_views: Int
)
