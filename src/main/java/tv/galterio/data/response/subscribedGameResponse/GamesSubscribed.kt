/*
 * Subscribed game entry; isLoader is the only mutable field and defaults to false.
 */
package tv.galterio.data.response.subscribedGameResponse

data class GamesSubscribed(
    val gameName: String,
    val game_id: Int,
    val icon: String,
    val lowerUrl: String,
    val user_id: Int,
    var isLoader: Boolean =  false
)
