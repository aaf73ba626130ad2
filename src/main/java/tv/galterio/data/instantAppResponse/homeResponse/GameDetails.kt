/*
 * Immutable id, image and name of one game in home data.
 */
package tv.galterio.data.instantAppResponse.homeResponse

data class GameDetails(
    val game_id: Int,
    val game_image: String,
    val game_name: String
)
