/*
 * Holds one leaderboard history row: a game's id, name, icon and URL, plus rank and user fields.
 */
package tv.galterio.data.response.profileResponse

data class LeaderboardHistoryData(
    val achieve: Int,
    val game_icon: String,
    val game_id: String,
    val game_name: String,
    val game_url: String,
    val orientation: Int,
    val rank: Int,
    val user_gcm: String,
    val user_id: Int
)
