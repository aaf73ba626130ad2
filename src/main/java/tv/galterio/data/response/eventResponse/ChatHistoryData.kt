/*
 * Holds one chat history entry as an immutable data class; equality covers all eleven fields,
 * including both user identifiers.
 */
package tv.galterio.data.response.eventResponse

data class ChatHistoryData(
    val cc_code: String,
    val event_id: Int,
    val id: Int,
    val image: String,
    val lc_code: String,
    val message: String,
    val message_type: Int,
    val name: String,
    val status: Int,
    val userId: String,
    val user_id: Int
)
