/*
 * Pairs availed coin entries with a cur_earned_coins count and a newBalance integer.
 */
package tv.galterio.data.response.coinResponse.coinHistoryResponse

data class EarnedCoinData(
    val coinsAvailed: List<CoinsAvailed>,
    val cur_earned_coins: Int,
    val newBalance: Int
)
