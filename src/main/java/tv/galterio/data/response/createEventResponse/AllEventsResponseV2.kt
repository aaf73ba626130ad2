/*
 * Same paging shape as AllEventsResponse, but each entry is an AllUpcomingEventDetail.
 */
package tv.galterio.data.response.createEventResponse

data class AllEventsResponseV2(
    val all_upcoming_event_details: List<AllUpcomingEventDetail>,
    val current_page: Int,
    val total_page: Int
)
