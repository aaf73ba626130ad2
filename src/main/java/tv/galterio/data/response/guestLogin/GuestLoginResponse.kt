/*
 * Wraps a guest login reply with a numeric status, the user data, error details and a message.
 */
package tv.galterio.data.response.guestLogin

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

/**
 * Gson fills success from the capitalised JSON key "Success"; the other properties use their own
 * names as keys.
 */
data class GuestLoginResponse(
    @SerializedName("Success")
    val success: Int,
    val data: GuestLoginData,
    val error: ErrorData,
    val message: String
)
