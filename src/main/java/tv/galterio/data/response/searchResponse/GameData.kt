/*
 * Describes one game: id, image, name and view total.
 */
package tv.galterio.data.response.searchResponse

/**
 * Only isLastIndex is mutable, so it can change after construction.
 */
data class GameData(
    val game_id: Int,
    val game_image: String,
    val gamename: String,
    val total_views: String,
    var isLastIndex : Boolean
)
