/*
 * Holds the user's profile, counts and auth token from a social login, read from JSON whose keys
 * are given by each field's @SerializedName.
 */
package tv.galterio.data.response.socialLoginResponse

import com.google.gson.annotations.SerializedName

/**
 * The annotation strings, not the property names, set the JSON keys, so renaming a property leaves
 * parsing unchanged while editing a key string changes it.
 */
data class SocialLoginData(
    @SerializedName("fullname")
    val fullname: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("image")
    val image:String,

    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("gender")
    val gender:String,
    @SerializedName("dob")
    val dob:String,
    @SerializedName("about")
    val about:String,
    @SerializedName("authToken")
    val authToken:String,
    @SerializedName("email")
    val email:String,
    @SerializedName("following")
    val following:Int,
    @SerializedName("follower")
    val follower:Int,
    @SerializedName("socialLinks")
    val socialLinks:SocialLinks,
    @SerializedName("videouploadCount")
    val videouploadCount:Int,

    @SerializedName("verified")
    val verified:Boolean,
    @SerializedName("alreadyExists")
    val alreadyExists : Boolean

)
