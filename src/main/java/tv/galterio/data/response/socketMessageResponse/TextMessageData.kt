package tv.galterio.data.response.socketMessageResponse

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

)
