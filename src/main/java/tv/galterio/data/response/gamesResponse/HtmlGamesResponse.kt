package tv.galterio.data.response.gamesResponse

/**
 * device_type is a String here, unlike the Int in Game.
 */
data class HtmlGamesResponse(
    val games: List<HtmlGameData>,
    val device_type: String,
)
