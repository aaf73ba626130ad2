package tv.galterio.data.model

import tv.galterio.utils.others.SharedPrefUtil

/**
 * Nested request and model data classes used for achievements, pinned chat,
 * time-outs, games, and leaderboards.
 */
class ApiModel {
    companion object {
        /*Achievements*/
        data class AchievedDateModel(val user_id: Int, val month: Int)
        /*pin chat*/
        data class PinChatModel(val user_id: Int, val stream_key: String, val message: String, val status: Int)
        data class GetPinChat(val stream_key: String)
        data class ProfileFiltersModel(val user_id: Int, val login_user_id: Int)
        data class SaveMiniGamesModel(val user_id: Int, val game_id: Int)
        /**
         * Leaving platform out gives gs_android, the same default RecentGamesData uses.
         */
        data class GetGamesData(
            val platform: String = "gs_android"
        )

        data class RecentGamesData(val user_id: Int, val platform: String = "gs_android")
        data class TimeOutUserModel(val user_id: Int, val stream_key: String, val duration: Int)
        data class CheckTimeOutModel(
            val user_id: Int,
            val stream_key: String
        )

        /**
         * The fcm_id default calls SharedPrefUtil each time an instance is built without one, so
         * it carries the device token stored at construction, not at send time.
         */
        data class LeaderBoardModel(
            val user_id: Int,
            val game_id: Int,
            val fcm_id: String = SharedPrefUtil.getInstance().getDeviceToken(),
            val dev_type: String = "Android"
        )

        data class PrevLeaderBoardModel(
            val leaderboard_id: Int,
            val game_id: Int,
            val user_id: Int,
        )

        data class UserRankChangeModel(val user_id: Int)
    }
}
