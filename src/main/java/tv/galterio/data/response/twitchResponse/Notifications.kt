/*
 * Two independent boolean flags, one for email and one for push.
 */
package tv.galterio.data.response.twitchResponse

data class Notifications(
    val email: Boolean,
    val push: Boolean
)
