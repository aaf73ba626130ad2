package tv.galterio.data.model

import tv.galterio.utils.others.CommonMethod

/**
 * These request shapes sit in the companion object, so none needs an ApiModel instance.
 */
class ApiModel {
    companion object {

        /**
         * As data classes these compare and hash by every constructor value, so two requests with
         * equal fields are equal.
         */
        data class TestCredentialModel(val a_id: String, val cc_code: String, val lc_code:String, val phone_no: String)
        data class ReceivePlayEarnCoinModel(
            val user_id: Int,
            val Playing_game_id: Int,
            val coin_list_id: Int,
            val cc_code: String,
            val cc_lang: String,
            val app_version: String,
        )


        // device_id defaults to this device's id when not given
        data class RegisterThroughEmailModel(val email: String, val user_password: String, val a_id: String,
                                             val cc_code: String,
                                             val cc_lang: String,
                                             val app_ver: String,
                                             val instance_id: String,
                                             val dev_make: String,
                                             val dev_model: String,
                                             val full_name: String,
                                             val android_ver: String,
                                             val device_lang: String,
                                             val ios_ver: String,
                                             val type: Int,
                                             val login_type: String,
                                             val device_id: String = CommonMethod.getDeviceId())
        /**
         * Names here differ from the register model: user_email, not email, and lc_code where that
         * model has cc_lang. The two shapes are not interchangeable.
         */
        data class LoginThroughEmailModel(
            val cc_code: String,
            val lc_code: String,
            val a_id: String,
            val user_password: String,
            val user_email: String
        )
        data class CheckEmailExistModel(val email: String)

    }
}
