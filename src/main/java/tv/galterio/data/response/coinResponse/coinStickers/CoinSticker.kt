/*
 * Immutable record of one sticker's id, sticker_coin, link, name and integer type.
 */
package tv.galterio.data.response.coinResponse.coinStickers

data class CoinSticker(
    val id: Int,
    val sticker_coin: Int,
    val sticker_link: String,
    val sticker_name: String,
    val type: Int
)
