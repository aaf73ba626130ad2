/*
 * Holds a reply with an Int Success code, a message text and an Error value.
 */
package tv.galterio.data.response.socketMessageResponse

data class PinChatRemove(

    val Success: Int,
    val message: String,
    val error: Error

)
