package tv.galterio.data.response.postResponse

/**
 * One page of a user's posts.
 */
data class PostDataResponse(
    val post_list: List<PostData>?,
    val total_page: Int
)
