package tv.galterio.data.model

/**
 * One tournament chat message; loader marks the placeholder row shown while older pages load.
 */
data class EventMessageData(
    val id: Int,
    val cc_code: String,
    val event_id: Int,
    val image: String,
    val lc_code: String,
    val message: String,
    val message_type: Int,
    val name: String,
    val status: Int,
    val user_id: Int,
    val user_name: String,
    val message_time: Long,
    val loader: Boolean
)
