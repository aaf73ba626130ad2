/*
 * One page of event details with page counters; the list and isPrevious can change after
 * construction.
 */
package tv.galterio.data.response.createEventResponse

data class GetStreamerEventsData(
    val current_page: Int,
    val event_details: MutableList<NewEventDetailsData>,
    val total_page: Int,
    var isPrevious: Boolean
)
