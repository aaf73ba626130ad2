/*
 * Pairs one game's details with the list of video entries for it.
 */
package tv.galterio.data.response.homeFragResponse

data class GameResponse(
    val game_data: List<GameData>,
    val game_details: GameDetails
)
