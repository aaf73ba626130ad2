/*
 * Holds the user fields from a guest login; only full_name can be reassigned after creation.
 */
package tv.galterio.data.response.guestLogin

data class GuestLoginData(
    val access_token: String,
    var full_name: String,
    val is_Guest: Int,
    val profileComplete: Boolean,
    val user_id: Int,
    val user_image: String,
    val user_name: String
)
