/*
 * Holds a user's profile; isFollowed is a mutable Int, changeable in place.
 */
package tv.galterio.data.response.shotsResponse

data class UserDetails(
    var isFollowed: Int,
    val user_fullname: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String
)
