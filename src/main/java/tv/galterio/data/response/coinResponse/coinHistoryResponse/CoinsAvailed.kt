/*
 * One availed-coin entry, made Serializable so it can pass through Java serialization.
 */
package tv.galterio.data.response.coinResponse.coinHistoryResponse

import java.io.Serializable

data class CoinsAvailed(
    val coin_name: String,
    val coin_type: Int,
    val cur_earned_coins: Int
) : Serializable
