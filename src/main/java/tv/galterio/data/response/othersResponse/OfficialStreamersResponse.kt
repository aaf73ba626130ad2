package tv.galterio.data.response.othersResponse

import com.google.gson.annotations.SerializedName

/**
 * The list property officialUser holds the OfficialUser entries.
 */
data class OfficialStreamersResponse(
    @SerializedName("OfficialUser")
    val officialUser: List<OfficialUser>
)
