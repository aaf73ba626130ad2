/*
 * Fields describing one mini game; only isLoader can change, and it defaults to false when
 * omitted.
 */
package tv.galterio.data.response.createEventResponse

data class MiniGameData(
    val game_id: Int,
    val game_name: String,
    val game_slug: String,
    val game_url: String,
    val game_icon: String,
    val cover_image: String,
    val orientation: Int,
    val added_date: String,
    var isLoader: Boolean = false,
)
