/*
 * Carries a cheer message with sender details, the cheered user, stream key and event id.
 */
package tv.galterio.data.response.socketMessageResponse

data class CheerMessageData(
    val message: String,
    val user_id: Int,
    val stream_key : String,
    val user_image : String,
    val user_name : String,
    val to_user_id: Int,
    val cheered_person_name: String,
    val event_id: Int
)
