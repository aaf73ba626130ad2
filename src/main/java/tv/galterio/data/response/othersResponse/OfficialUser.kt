/*
 * One official user's id, names and image string, all read-only.
 */
package tv.galterio.data.response.othersResponse

data class OfficialUser(
    val full_name: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String
)
