package tv.galterio.data.response.twitchResponse

/**
 * The signed-in Twitch user.
 */
data class TwitchUserResponse(
    val _id: String,
    val name: String,
    val display_name: String,
    val email: String,
    val logo: String?,
    val notifications: Notifications
)
