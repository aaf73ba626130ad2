/*
 * Holds user login data; only full_name, user_name and userType are mutable after construction.
 */
package tv.galterio.data.response.loginByPhone

data class LoginByPhoneData(
    var full_name: String,
    val user_id: Int,
    val user_image: String,
    var user_name: String,
    val profileComplete: Boolean,
    var userType: Int,
    val access_token: String,
    val email_verified: Boolean
)
