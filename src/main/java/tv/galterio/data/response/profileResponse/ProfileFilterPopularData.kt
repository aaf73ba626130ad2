package tv.galterio.data.response.profileResponse

/**
 * VideoData holds one page of uploads; current_page and total_page describe paging.
 */
data class ProfileFilterPopularData(
    val VideoData: List<ProfileUploadsData>,
    val current_page: Int,
    val total_page: Int
)
