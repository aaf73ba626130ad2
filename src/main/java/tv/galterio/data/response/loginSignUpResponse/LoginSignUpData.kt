/*
 * Holds a user's profile, follow and upload counts, and two tokens as Gson reads them from JSON,
 * with each property bound to its @SerializedName key, not its Kotlin name.
 */
package tv.galterio.data.response.loginSignUpResponse

import com.google.gson.annotations.SerializedName

/**
 * Each property is a non-null type, but Gson fills fields by reflection, so a missing JSON key can
 * still leave one null.
 */
data class LoginSignUpData(
    @SerializedName("full_name")
    val fullname: String,
    @SerializedName("user_name")
    val username: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("dob")
    val dob: String,
    @SerializedName("about")
    val about: String,
    @SerializedName("authToken")
    val authToken: String,
    @SerializedName("following")
    val following: Int,
    @SerializedName("follower")
    val follower: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("socialLinks")
    val socialLinks: SocialLinks,
    @SerializedName("verified")
    val verified: Boolean,
    @SerializedName("videouploadCount")
    val uploadCount : Int,
    @SerializedName("access_token")
    val accessToken : String
)
