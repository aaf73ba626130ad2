/*
 * Gson maps the JSON array esportLogo into this list of logos.
 */
package tv.galterio.data.response.profileResponse

import com.google.gson.annotations.SerializedName

data class AvatarData(
    @SerializedName("esportLogo")
    val esportLogo: List<EsportLogo>
)
