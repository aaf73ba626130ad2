package tv.galterio.data.response.postResponse

import tv.galterio.data.base.BaseResponse

/**
 * The answer to a like and the list position of the liked post.
 */
data class LikePostData(
    val res: BaseResponse,
    val position: Int
)
