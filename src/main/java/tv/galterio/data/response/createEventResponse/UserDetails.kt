/*
 * Holds a user's id, full name, username and image as immutable values.
 */
package tv.galterio.data.response.createEventResponse

data class UserDetails(
    val user_fullname: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String
)
