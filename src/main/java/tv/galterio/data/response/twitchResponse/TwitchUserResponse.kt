package tv.galterio.data.response.twitchResponse

/**
 * The signed-in Twitch user.
 */
data class TwitchUserResponse(
    val _id: String,
    val bio: String?,
    val created_at: String,
    val display_name: String,
    val email: String,
    val email_verified: Boolean,
    val logo: String?,
    val name: String,
    val notifications: Notifications,
    val partnered: Boolean,
    val twitter_connected: Boolean,
    val type: String,
    val updated_at: String
)
