/*
 * Groups availed coin entries, a FailedToAvailed value and the resulting newBalance integer.
 */
package tv.galterio.data.response.coinResponse.coinHistoryResponse

data class CoinEarnedData(
    val coinsAvailed: List<CoinsAvailed>,
    val failedToAvailed: FailedToAvailed,
    val newBalance: Int
)
