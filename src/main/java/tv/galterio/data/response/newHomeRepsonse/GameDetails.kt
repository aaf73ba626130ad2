/*
 * Serializable game record; only isSubscribed can be reassigned after creation.
 */
package tv.galterio.data.response.newHomeRepsonse

import java.io.Serializable

data class GameDetails(
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    var isSubscribed: Int,
    val total_views: Int
) : Serializable
