/*
 * Holds a single boolean that Gson reads from the JSON key response.
 */
package tv.galterio.data.response

import com.google.gson.annotations.SerializedName

data class CheckUserNameResponse(
    @SerializedName("response")
    val response: Boolean
)
