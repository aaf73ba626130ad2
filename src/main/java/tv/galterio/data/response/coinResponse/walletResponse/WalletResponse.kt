/*
 * Holds a wallet's coin balance as one integer, total_coins.
 */
package tv.galterio.data.response.coinResponse.walletResponse

data class WalletResponse(
    val total_coins: Int
)
