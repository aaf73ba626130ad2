/*
 * Holds one player profile: display name, avatar images, profile link, identifier, state numbers
 * and creation time.
 */
package tv.galterio.data.response.socialLoginResponse

data class Player(
    val avatar: String,
    val avatarfull: String,
    val avatarhash: String,
    val avatarmedium: String,
    val communityvisibilitystate: Int,
    val personaname: String,
    val personastate: Int,
    val personastateflags: Int,
    val primaryclanid: String,
    val profileurl: String,
    val steamid: String,
    val timecreated: Int
)
