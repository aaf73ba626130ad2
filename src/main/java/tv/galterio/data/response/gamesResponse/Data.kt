package tv.galterio.data.response.gamesResponse

/**
 * The games screen: slider_games for the carousel and newthing, the games by category.
 */
data class Data(
    val slider_games: List<Game>,
    val newthing: List<NewThing>
)
