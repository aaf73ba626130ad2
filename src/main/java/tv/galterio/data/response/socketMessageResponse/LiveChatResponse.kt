/*
 * Pairs a message_type number with four nullable message models, each needing a null check.
 */
package tv.galterio.data.response.socketMessageResponse

data class LiveChatResponse (
    var message_type: Int ,
    var text_model :TextMessageData?,
    var cheer_model : CheerMessageData?,
    var sticker_model: StickerMessageData?,
    var coin_model: DonateCoinMessageData?
    )
