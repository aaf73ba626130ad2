package tv.galterio.data.response.blockUserResponse

/**
 * One page of blocked users; total_page tells how many pages there are.
 */
data class BlockedUsersResponse(
    val block_user_list: List<BlockUser>?,
    val total_page: Int
)
