/*
 * Holds one coin reward entry; only isAchieved is mutable, and it defaults to false.
 */
package tv.galterio.data.response.htmlGamesResponse

data class GetGamesCoins(
    val added_date: String,
    val coin_rewards: String,
    val coins: Int,
    val duration: Int,
    val id: Int,
    val status: Int,
    val time_spent: String,
    val updated_date: String,
    var isAchieved:Boolean=false,
)
