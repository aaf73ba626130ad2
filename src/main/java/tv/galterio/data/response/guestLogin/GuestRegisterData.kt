/*
 * Holds the account fields from a guest registration, like GuestLoginData without full_name or
 * user_image.
 */
package tv.galterio.data.response.guestLogin

data class GuestRegisterData(
    val access_token: String,
    val is_Guest: Int,
    val profileComplete: Boolean,
    val user_id: Int,
    val user_name: String
)
