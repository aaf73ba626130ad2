/*
 * Models a response whose success field Gson reads from the JSON key Success.
 */
package tv.galterio.data.response.liveStreamResponse

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

data class CheckTimeOutResponse(
    @SerializedName("Success")
    val success: Int,
    val data: Data,
    val error: ErrorData,
    val message: String
)
