/*
 * Holds the user's name, image and video date, all as plain strings.
 */
package tv.galterio.data.response.monetizeFeature

data class UserData(
    val user_image: String,
    val user_name: String,
    val videoDate: String
)
