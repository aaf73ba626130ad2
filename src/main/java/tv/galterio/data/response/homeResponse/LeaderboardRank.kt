/*
 * Describes one ranked player on a game leaderboard; only user_name is nullable, so it may be
 * missing.
 */
package tv.galterio.data.response.homeResponse

data class LeaderboardRank(
    val contest_type: String,
    val game_icon: String,
    val game_id: String,
    val game_name: String,
    val newrank: Int,
    val score: Int,
    val user_gcm: String,
    val user_id: Int,
    val user_name: String?,
    val leaderboard_id: Int
)
