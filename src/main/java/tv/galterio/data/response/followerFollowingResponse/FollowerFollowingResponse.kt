/*
 * A page of follower and following users, plus the current and total page numbers.
 */
package tv.galterio.data.response.followerFollowingResponse

import java.util.ArrayList

data class FollowerFollowingResponse(
    val current_page: Int,
    val total_page: Int,
    val following: ArrayList<FollowerFollowingData>,
    val followers: ArrayList<FollowerFollowingData>
)
