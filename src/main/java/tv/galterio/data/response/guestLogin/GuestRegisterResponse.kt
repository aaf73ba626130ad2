/*
 * Wraps a guest registration reply in the same shape as GuestLoginResponse.
 */
package tv.galterio.data.response.guestLogin

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

/**
 * As in GuestLoginResponse, success is read from the "Success" key.
 */
data class GuestRegisterResponse(
    @SerializedName("Success")
    val success: Int,
    val data: GuestRegisterData,
    val error: ErrorData,
    val message: String
)
