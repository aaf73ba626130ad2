/*
 * Holds the list of HowToEarnCoin entries returned for coin-earning options.
 */
package tv.galterio.data.response.coinResponse.coinEarnResponse

data class EarnResponse(
    val earnCoinsList: List<HowToEarnCoin>
)
