package tv.galterio.data.response.gamesResponse

/**
 * Carries both game_url and lowerUrl, and device_type is an Int here.
 */
data class SliderGame(
    val bundle: String,
    val category: String,
    val cover_image: String,
    val device_type: Int,
    val game_category_id: Int,
    val game_icon: String,
    val game_id: Int,
    val game_name: String,
    val game_slug: String,
    val game_url: String,
    val lowerUrl: String,
    val orientation: Int
)
