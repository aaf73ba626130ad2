/*
 * Carries one post's fields; only isLike and like_count are mutable, and the class implements
 * java.io.Serializable.
 */
package tv.galterio.data.response.newHomeRepsonse

import java.io.Serializable

data class PostDetails(
    val isFollow: Int,
    var isLike: Int,
    var like_count: Int,
    val post_id: String,
    val post_image: String,
    val post_title: String,
    val added_date: String
):Serializable
