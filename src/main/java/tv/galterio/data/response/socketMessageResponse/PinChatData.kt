/*
 * Holds a chat message with its user_name, user_gcm and unique_id as plain mutable fields.
 */
package tv.galterio.data.response.socketMessageResponse

data class PinChatData(

    var user_name: String,
    var user_gcm: String,
    var message: String,
    var unique_id: String

)
