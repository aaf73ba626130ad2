package tv.galterio.data.response.blockUserResponse

/**
 * A blocked user; isLoader marks the placeholder row shown while the next page loads.
 */
data class BlockUser(
    val user_image: String,
    val user_id: Int,
    val full_name: String,
    val user_name: String,
    val isLoader: Boolean = false
)
