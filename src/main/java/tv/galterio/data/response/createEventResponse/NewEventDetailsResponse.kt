/*
 * Pairs a list of event details with an integer participation status.
 */
package tv.galterio.data.response.createEventResponse

data class NewEventDetailsResponse(
    val event_details: List<NewEventDetailsData>,
    val participation_status : Int
)
