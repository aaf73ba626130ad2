package tv.galterio.data.model

// Request and profile data holders: sign-up, login, anonymous user and profile.
class ApiModel {

    companion object {


        data class SignUpModel(
            val username: String,
            val email_id: String,
            val password: String,
            val a_id: String
        )


        data class LoginModel(
            val cc_code: String,
            val lc_code: String,
            val phone_no: String,
            val a_id: String
        )


        /**
         * All nine fields are required, and data-class equality compares every one of them.
         */
        data class AnonymousUserModel(
            val device_id: String,
            val cc_code: String,
            val lc_code: String,
            val app_ver: String,
            val dev_make: String,
            val dev_model: String,
            val android_ver: String,
            val type: String,
            val fcm_id: String
        )

        /**
         * Every one of the seventeen fields is a required non-null String, so an unset value such
         * as dob or a link must still be passed as some string.
         */
        data class ProfileModel(
            val user_id: String,
            val fullname: String,
            val username: String,
            val email: String,
            val about: String,
            val facebook_link: String,
            val youtube_link: String,
            val twitch_link: String,
            val twitter_link: String,
            val insta_link: String,
            val dob: String,
            val gender: String,
            val phoneNumber: String,
            val ffId: String,
            val codId: String,
            val image: String,
            val profileAvatarPath: String
        )

    }
}
