/*
 * Holds a streamer's profile fields and mutable follow state; followInProgress defaults to false.
 */
package tv.galterio.data.response.homeFragResponse

data class StreamerDetails(
    var followers:String,
    var isFollowing:Boolean,
    val streamer_image:String,
    val user_id:Int,
    val streamer_name:String,
    var followInProgress:Boolean = false
)
