/*
 * Holds a user's names, id and image, all read-only, keeping UserFullName's capitalised property
 * name.
 */
package tv.galterio.data.response.newHomeRepsonse

data class TrimUserData(
    val UserFullName: String,
    val userName: String,
    val user_id: Int,
    val user_image: String
)
