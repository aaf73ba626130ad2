/*
 * Holds one mini game's icon, id, name, slug, URL and orientation.
 */
package tv.galterio.data.response.homeResponse

data class MiniGamesData(
    val game_icon: String,
    val game_id: Int,
    val game_name: String,
    val game_slug: String,
    val game_url: String,
    val orientation: Int
)
