/*
 * Holds one page of clips, with current_page and total_page for paging.
 */
package tv.galterio.data.response.profileResponse

data class ClipsResponse(
    val clips: List<ClipsData>,
    val current_page: Int,
    val total_page: Int
)
