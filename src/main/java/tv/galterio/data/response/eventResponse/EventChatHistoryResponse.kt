/*
 * Pairs one page of event chat messages with paging counters.
 */
package tv.galterio.data.response.eventResponse

import tv.galterio.data.model.EventMessageData

data class EventChatHistoryResponse(
    val current_page: Int,
    val selectChat: List<EventMessageData>,
    val total_pages: Int
)
