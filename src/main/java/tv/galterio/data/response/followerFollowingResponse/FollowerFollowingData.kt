/*
 * One user entry in follower or following lists, with mutable follow state and loading flags.
 */
package tv.galterio.data.response.followerFollowingResponse

data class FollowerFollowingData(
    val total_video: Int,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    var followers: Int,
    var isFollow: Boolean,
    var inProgress: Boolean,
    var isLoader: Boolean = false
)
