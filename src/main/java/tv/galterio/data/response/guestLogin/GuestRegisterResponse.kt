package tv.galterio.data.response.guestLogin

import tv.galterio.data.base.ErrorData

/**
 * Same envelope as GuestLoginResponse; only data's type differs, so they aren't interchangeable.
 */
data class GuestRegisterResponse(
    val Success: Int,
    val data: GuestRegisterData,
    val error: ErrorData,
    val message: String
)
