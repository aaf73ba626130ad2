/*
 * One leaderboard row giving a user's id, name, user_gcm, total and rank.
 */
package tv.galterio.data.response.giveawayResponse

data class LeaderBoardItem(
    val total: Int,
    val user_gcm: String,
    val user_id: Int,
    val user_name: String,
    val rank: Int
)
