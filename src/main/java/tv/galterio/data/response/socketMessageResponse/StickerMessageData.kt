/*
 * Carries a sticker's id and URL together with the sending user's id, name and image and a
 * stream_key.
 */
package tv.galterio.data.response.socketMessageResponse

data class StickerMessageData(
    val user_id: Int,
    val stream_key: String,
    val user_image: String,
    val user_name: String,
    val sticker_id: Int,
    val sticker_url: String
)
