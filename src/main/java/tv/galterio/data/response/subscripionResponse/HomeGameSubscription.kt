/*
 * Game subscription entry with the fields of SubscriptionModel, plus integer section and position
 * fields.
 */
package tv.galterio.data.response.subscripionResponse

data class HomeGameSubscription(
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val text: String,
    val section: Int,
    val position: Int
)
