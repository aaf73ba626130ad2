/*
 * Bundles the CoinAmont list and the CoinSticker list into one immutable object.
 */
package tv.galterio.data.response.coinResponse.coinStickers

data class CoinsStickerResponse(
    val coinAmont: List<CoinAmont>,
    val coinSticker: List<CoinSticker>
)
