package tv.galterio.data.response.eventResponse

import tv.galterio.data.response.homeResponse.ParticipantsList

/**
 * Join screen payload: the event (first entry of eventinfo) and who has joined it.
 */
data class EventJoinData(
    val eventinfo: List<EventInfo>,
    val participants: List<ParticipantsList>
)
