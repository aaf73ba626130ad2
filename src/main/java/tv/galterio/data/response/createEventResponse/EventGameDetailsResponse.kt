/*
 * Wraps a list of EventGameDetailsData under the tournament_games field.
 */
package tv.galterio.data.response.createEventResponse

data class EventGameDetailsResponse(
    val tournament_games: List<EventGameDetailsData>
)
