/*
 * Holds one esport logo: an id plus three sized profile logo strings, each bound by Gson to its
 * same-named JSON key.
 */
package tv.galterio.data.response.profileResponse

import com.google.gson.annotations.SerializedName

data class EsportLogo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("profile_logo_123")
    val profile_logo_123: String,
    @SerializedName("profile_logo_256")
    val profile_logo_256: String,
    @SerializedName("profile_logo_512")
    val profile_logo_512: String
)
