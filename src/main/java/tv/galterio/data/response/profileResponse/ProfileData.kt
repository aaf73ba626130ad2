/*
 * Models a user's profile as Gson reads it from JSON, with each field bound by @SerializedName to
 * a key of the same name and social links nested in SocialLinks.
 */
package tv.galterio.data.response.profileResponse

import com.google.gson.annotations.SerializedName

/**
 * These are non-null Kotlin types, but Gson sets them reflectively, so a missing key can still
 * leave null here.
 */
data class ProfileData(
        @SerializedName(value = "fullname")
        val fullname: String,
        @SerializedName(value = "email")
        val email: String,
        @SerializedName(value = "username")
        val username: String,
        @SerializedName(value = "about")
        val about: String,
        @SerializedName(value = "socialLinks")
        val socialLinks: SocialLinks,
        @SerializedName(value = "image")
        val image : String,
        @SerializedName(value = "gender")
        val gender : String,
        @SerializedName(value = "dob")
        val dob : String,
        @SerializedName(value = "phone")
        val phone : String,

)
