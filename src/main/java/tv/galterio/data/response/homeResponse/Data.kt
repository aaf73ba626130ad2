/*
 * Carries a mini game leaderboard payload with coin entries, ranked players and game details.
 */
package tv.galterio.data.response.homeResponse

/**
 * Only is_leaderboard_contain and leaderboard_id are nullable, so either may be absent.
 */
data class Data(
    val total_coins: Int,
    val is_leaderboard_contain: Int?,
    val coins_list: List<Coins>,
    val leaderboard_rank: List<LeaderboardRank>,
    val res: Double,
    val rules: String,
    val contest_type: String,
    val leaderboard_id: Int?,
    val mini_game_id: Int,
    val mini_game_name: String,
    val mini_game_icon: String,
    val currentLeaderboardCount: Int,
    val previous_leaderbord_exists: Int
)
