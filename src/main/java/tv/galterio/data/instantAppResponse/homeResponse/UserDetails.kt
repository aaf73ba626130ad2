/*
 * Immutable id, image and name of one user in home data.
 */
package tv.galterio.data.instantAppResponse.homeResponse

data class UserDetails(
    val user_id: Int,
    val user_image: String,
    val user_name: String
)
