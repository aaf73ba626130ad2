package tv.galterio.data.model

import tv.galterio.utils.others.CommonMethod

class ApiModel {

    companion object {

        /**
         * Every field except device_id must be supplied; no other property has a default.
         */
        data class SocialLoginModel(
            val cc_code: String,
            val lc_code: String,
            val a_id: Int,
            val instance_id: String,
            val user_name: String,
            val user_email: String,
            val user_gender: Int,
            val user_image: String,
            val phone_no: String,
            val login_type: String,
            val login_from: Int,
            val dev_make: String,
            val dev_model: String,
            val app_ver: String,
            val android_ver: String,
            val from_register: String,
            val invite_user: String,
            val source: String,
            val utm_medium: String,
            val device_id: String = CommonMethod.getDeviceId()
        )

        data class ForgotPassword(
            val user_email: String,
        )

        data class SingleVideoModel(
            val video_id: Int,
            val user_id: String,
            val app_version: String
        )

        data class EventModel(
            val event_id: Int
        )

        data class FetchLiveChatModel(
            val streamkey: String
        )

        /**
         * Same shape as FetchLiveChatModel; only the property name differs (stream_key versus
         * streamkey).
         */
        data class FetchLiveChatModelV2(
            val stream_key: String
        )


        data class DetailsFromDeepLinkModel(
            val stream_key: String
        )


    }

}
