/*
 * Wraps a response: an integer success code, a data payload, error details and a message.
 */
package tv.galterio.data.response.gamesResponse

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

data class GamesResponse(
    @SerializedName("Success")
    val success:Int,
    val data: Data,
    val error: ErrorData,
    val message: String
)
