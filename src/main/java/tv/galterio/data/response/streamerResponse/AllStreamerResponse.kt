/*
 * Carries one page of top streamers with the current and total page numbers.
 */
package tv.galterio.data.response.streamerResponse

data class AllStreamerResponse(
    val current_page: Int,
    val total_page: Int,
    val top_streamer: ArrayList<StreamersData>
)
