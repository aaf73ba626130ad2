package tv.galterio.data.model

class ApiModel {

    companion object {

        /**
         * Reordering these properties changes which value each componentN destructuring receives,
         * and every argument is required because no defaults are declared.
         */
        data class GuestRegisterModel(
            val a_id: String,
            val social_id: String,
            val full_name: String,
            val user_email: String,
            val gender: String,
            val user_image: String,
            val loginFrom: String,
            val registerFrom: String,
            val is_Guest: Int,
            val device_id: String,
            val source: String,
            val utm_medium: String,
            val cc_code: String,
            val dev_make: String,
            val dev_model: String,
            val app_ver: String,
            val android_ver: String,
            val lc_code: String
        )

        /**
         * Equality and hashCode compare only these two values.
         */
        data class GuestLoginModel(
            val is_Guest: Int,
            val device_id: String
        )
    }
}
