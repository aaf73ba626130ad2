/*
 * Plain value holder for one game: its id, image, name and text.
 */
package tv.galterio.data.response.subscripionResponse

data class SubscriptionModel(
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val text: String
)
