/*
 * Describes one user: id, name, image and an integer isFollowed value.
 */
package tv.galterio.data.response.commonResponse

data class UserDetails(
    val isFollowed: Int,
    val user_id: Int,
    val user_image: String,
    val user_name: String
)
