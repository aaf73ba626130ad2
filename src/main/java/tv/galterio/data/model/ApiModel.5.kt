package tv.galterio.data.model

// Nested request data models for the companion object, covering home feeds,
// game details, videos, profiles and live streams.
class ApiModel {

    companion object {

        /**
         * Data classes compare by every field, so requests built from equal values are equal.
         */
        data class EndLessHomeDataModel(
            val cc_code: String,
            val user_id: String,
            val page: Int
        )

        data class GameDetailsModel(
            val user_id: String,
            val cc_code: String,
            val game_id: String,
            val current_page: Int
        )

        /**
         * Same fields as GameDetailsModel but in a different order, so positional constructor
         * calls and destructuring differ between the two.
         */
        data class GameVideoModel(
            val cc_code: String,
            val game_id: String,
            val current_page: Int,
            val user_id: String
        )

        /**
         * Takes username where StreamerProfileModel takes user_id.
         */
        data class DeepLinkProfileModel(
            val a_id: String,
            val username: String,
            val login_user_id: String
        )

        data class StreamerProfileModel(
            val a_id: String,
            val user_id: String,
            val login_user_id: String
        )

        data class ProfileUploadsModel(
            val cc_code: String,
            val a_id: String,
            val user_id: String,
            val login_user_id: String,
            val current_page: Int
        )

        data class LiveStreamModel(
            val cc_code: String,
            val lc_code: String,
            val video_id: Int,
            val user_id: String
        )

        /**
         * Unlike LiveStreamModel, user_id here is an Int, so a String id must be converted first.
         */
        data class LiveStreamModelV2(
            val cc_code: String,
            val cc_lang: String,
            val stream_key: String,
            val user_id: Int,
            val app_version: String
        )

    }
}
