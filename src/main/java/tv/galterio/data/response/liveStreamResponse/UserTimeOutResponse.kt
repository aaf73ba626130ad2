package tv.galterio.data.response.liveStreamResponse

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

/**
 * Answer to timing out a chat user; success is 1 when the timeout was set.
 */
data class UserTimeOutResponse(
    @SerializedName("Success")
    val success: Int,
    val error: ErrorData?,
    val message: String
)
