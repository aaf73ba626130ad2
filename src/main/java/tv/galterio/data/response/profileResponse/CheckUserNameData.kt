package tv.galterio.data.response.profileResponse

import com.google.gson.annotations.SerializedName

/**
 * When the "response" key is absent, Gson leaves this Boolean false.
 */
data class CheckUserNameData(
    @SerializedName("response")
    val response: Boolean
)
