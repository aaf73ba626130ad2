/*
 * Holds a user's coin history list and total coin count; profile_competed may be null.
 */
package tv.galterio.data.response.coinResponse.coinHistoryResponse

data class CoinHistoryData(
    val user_coin_history: List<UserCoinHistory>,
    val user_total_coins: Int ,
    val profile_competed: Int?
)
