/*
 * Groups one clip's data, game details and two user records; only visitCount and playWhenReady can
 * change.
 */
package tv.galterio.data.response.newHomeRepsonse

data class Clip(
    val clipData: ClipData,
    val game_details: GameDetails,
    val trimUserData: UserData,
    val userData: UserData,
    var visitCount: Int = 0,
    var playWhenReady: Boolean
)
