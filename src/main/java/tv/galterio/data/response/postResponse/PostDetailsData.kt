package tv.galterio.data.response.postResponse

import com.google.gson.annotations.SerializedName

/**
 * A single post, sent as a one-entry list and read through getPostData().
 */
class PostDetailsData(
    @SerializedName("postData")
    private val postData: List<PostData>
) {
    fun getPostData(): List<PostData> = postData
}
