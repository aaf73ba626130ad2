package tv.galterio.data.model

/**
 * No property has a default, so every field must be supplied on construction.
 */
class ApiModel {

    companion object {

        data class StreamFromDeepLinkModel(
            val stream_key: String,
            val user_id: String,
            val app_version: String
        )

        // Request Models
        data class CheckVideoTypeModel(
            val stream_key: String,
        )

        data class RegisterNumberModel(
            val cc_code: String,
            val lc_code: String,
            val phone_no: String,
            val a_id: String
        )

        /**
         * current_page is a plain Int with no range enforced here, so callers choose the paging
         * start.
         */
        data class FollowerFollowingModel(
            val cc_code: String,
            val current_page: Int,
            val user_id: String,
            val login_user_id: String
        )

        /**
         * a_id is an Int here but a String in RegisterNumberModel and CreatePasswordModel, so the
         * same value must be converted when passed between these requests.
         */
        data class VerifyOtpModel(
            val a_id: Int,
            val phone_no: String,
            val code: String,
            val source: String,
            val utm_medium: String
        )

        data class ResendOtpModel(
            val phone: String
        )

        data class CreatePasswordModel(
            val password: String,
            val phone: String,
            val a_id: String
        )
        data class EventJoinModel(
            val eventId: String,
            val pubg_name: String,
            val user_id: String,
            val pubg_id: String,
        )

        data class EventJoinInfoModel(
            val eventId: String,
            val user_id: String,
        )

        data class HomeDataModel(
            val cc_code: String,
            val user_id: String,
        )

    }

}
