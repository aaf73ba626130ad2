/*
 * Bundles one event's details with its game details and user details.
 */
package tv.galterio.data.response.createEventResponse

data class AllUpcomingEventDetail(
    val event_details: EventDetails,
    val game_details: GameDetails,
    val user_details: UserDetails,
    var isLoader: Boolean = false
)
