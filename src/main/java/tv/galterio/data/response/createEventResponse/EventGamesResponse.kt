/*
 * Uses the same tournament_games field as EventGameDetailsResponse, but its entries are
 * TournamentGame.
 */
package tv.galterio.data.response.createEventResponse

data class EventGamesResponse(
    val tournament_games: List<TournamentGame>
)
