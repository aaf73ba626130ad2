/*
 * Wraps a profile filter reply; because data is nullable, callers must handle a reply that carries
 * no page.
 */
package tv.galterio.data.response.profileResponse

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

data class ProfileFilterPopularResponse(
    @SerializedName("Success")
    val success: Int,
    val data: ProfileFilterPopularData?,
    val error: ErrorData,
    val message: String
)
