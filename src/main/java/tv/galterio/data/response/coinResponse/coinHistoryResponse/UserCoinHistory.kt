/*
 * One coin history row: the dates are kept as strings, coin_type, type and credDebt are integer
 * codes, and coins, ids and streamkey are plain values.
 */
package tv.galterio.data.response.coinResponse.coinHistoryResponse

data class UserCoinHistory(
    val added_date: String,
    val coin_type: Int,
    val coins: Int,
    val id: Int,
    val credDebt: Int,
    val streamkey: String,
    val type: Int,
    val updated_date: String,
    val user_id: Int,
    val title: String
)
