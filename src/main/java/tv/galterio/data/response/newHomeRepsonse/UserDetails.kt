/*
 * Serializable user record whose isFollowed Int can change after construction.
 */
package tv.galterio.data.response.newHomeRepsonse

import java.io.Serializable

data class UserDetails(
    var isFollowed: Int,
    val user_id: Int,
    val user_image: String,
    val user_name: String
) : Serializable
