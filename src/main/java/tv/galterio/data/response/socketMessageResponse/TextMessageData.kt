package tv.galterio.data.response.socketMessageResponse

import tv.galterio.data.response.eventResponse.MessageData

/**
 * unique_id may be null, and is_selected defaults to false when omitted.
 */
data class TextMessageData(
    val message: String,
    val user_id: Int,
    val stream_key: String,
    val user_image: String,
    val user_name: String,
    val unique_id: String?,
    var del_status: Int,
    var is_selected : Boolean= false

) {
    /** The same text message as the tournament and instant players' chat lists hold it. */
    fun toMessageData() = MessageData(0, "", 0, user_image, message, stream_key, "", user_id, user_name)
}
