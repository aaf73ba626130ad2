package tv.galterio.data.response.profileResponse

data class ProfileUploadsResponse(
    val VideoData: List<ProfileUploadsData>,
    val current_page: Int,
    val total_page: Int,
)
