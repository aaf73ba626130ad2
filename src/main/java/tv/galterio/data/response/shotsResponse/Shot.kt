/*
 * Groups game, two user and video detail objects; both mutable flags default to false.
 */
package tv.galterio.data.response.shotsResponse

data class Shot(
    val game_details: GameDetails,
    val trim_user_details: UserDetails,
    val user_details: UserDetails,
    val video_details: VideoDetails,
    var playWhenReady : Boolean=false,
    var updateContentOnly : Boolean=false
)
