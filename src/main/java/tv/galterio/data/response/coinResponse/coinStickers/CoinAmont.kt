/*
 * Immutable value holder pairing an integer coin_name with an integer id.
 */
package tv.galterio.data.response.coinResponse.coinStickers

data class CoinAmont(
    val coin_name: Int,
    val id: Int
)
