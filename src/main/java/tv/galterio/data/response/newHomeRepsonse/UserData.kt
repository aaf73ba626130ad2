/*
 * Holds a user's names, id and image; only isFollow is mutable, and the class implements
 * java.io.Serializable.
 */
package tv.galterio.data.response.newHomeRepsonse

import java.io.Serializable

data class UserData(
    val user_fullname: String,
    val user_name: String,
    val user_id: Int,
    val user_image: String,
    var isFollow: Int
) : Serializable
