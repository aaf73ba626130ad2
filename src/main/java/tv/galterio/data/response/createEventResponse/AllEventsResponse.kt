/*
 * One page of upcoming event entries, with the current page number and the total page count.
 */
package tv.galterio.data.response.createEventResponse

data class AllEventsResponse(
    val all_upcoming_event_details: List<NewEventDetailsData>,
    val current_page: Int,
    val total_page: Int
)
