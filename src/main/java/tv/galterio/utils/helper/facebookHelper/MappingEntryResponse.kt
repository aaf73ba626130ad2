package tv.galterio.utils.helper.facebookHelper

import com.google.gson.annotations.SerializedName

/** The streaming server's answer to a push or delete of a stream-target map entry. */
data class MappingEntryResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?
)
