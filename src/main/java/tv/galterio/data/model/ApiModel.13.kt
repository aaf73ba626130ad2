package tv.galterio.data.model

// Request models nested in the companion object: recommendation, streamer level, task,
// giveaway, leaderboard, reward claim, multi-streaming and stream analytics requests.
class ApiModel {
    companion object {

        data class GetRecommendationModel(
            val login_user_id: Int,
            val streamkey: String
        )

        data class StreamerLevelsModel(
            val login_user_id: Int
        )

        data class TaskDataModel(
            val user_id: Int,
            val level_id: Int
        )

        data class GetGiveAways(
            val user_id: Int
        )

        data class GetLeaderBoard(
            val serialId: Int,
            val login_user_id: Int,
            val giveaway_id: Int
        )

        /**
         * Generated toString prints every property, so address, phone number and pan appear
         * wherever an instance is logged or printed.
         */
        data class ClaimRewardModel(
            val id: Int,
            val user_id: String,
            val giveaway_id: Int,
            val address: String,
            val phone_number: String,
            val full_name: String,
            val files: String,
            val backside: String,
            val status: Int,
            val pan: String
        )
        /**
         * user_id is a String here and in ClaimRewardModel but an Int in the other models, so
         * callers must convert it. All properties are non-null with no defaults.
         */
        data class MultiStreamingModel(
            val user_id: String,
            val title: String,
            val description: String,
            val lc_code: String,
            val game_id: Int,
            val user_name: String,
            val cc_code: String,
            val fb_url: String,
            val twitch_url: String,
            val youtube_url: String,
            val platform: Int,
            val platform_types: Int,
            val thumb: String
        )

        data class StreamAnalyticsModel(
            val streamkey: String,
            val user_id: Int
        )

    }
}
