/*
 * Holds four link strings that Gson reads from the socialLinks object nested inside
 * LoginSignUpData.
 */
package tv.galterio.data.response.loginSignUpResponse

import com.google.gson.annotations.SerializedName

data class SocialLinks(
    @SerializedName("facebook_link")
    val facebook_link: String,
    @SerializedName("youtube_link")
    val youtube_link: String,
    @SerializedName("twitch_link")
    val twitch_link: String,
    @SerializedName("twitter_link")
    val twitter_link: String
)
