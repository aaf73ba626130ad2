/*
 * One page of ParticipantsData records, with current and total page numbers.
 */
package tv.galterio.data.response.createEventResponse

data class NewParticipantsResponse(
    val current_page: Int,
    val event_details: List<ParticipantsData>,
    val total_page: Int
)
