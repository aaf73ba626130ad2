/*
 * Pairs one game's details with a list of its video entries.
 */
package tv.galterio.data.response.newHomeRepsonse

data class Game(
    val game_data: List<GameData>,
    val game_details: GameDetails
)
