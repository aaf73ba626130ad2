/*
 * Holds a user's profile and counts; followers and isfollow are var and can be changed after
 * construction.
 */
package tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2

data class UserDetails(
    var followers: Int,
    var isfollow: Boolean,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val watching_count: Int,
)
