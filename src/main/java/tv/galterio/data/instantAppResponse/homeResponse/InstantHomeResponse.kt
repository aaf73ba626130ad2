/*
 * One page of home data: live entries, videos, page number, total pages.
 */
package tv.galterio.data.instantAppResponse.homeResponse

data class InstantHomeResponse(
    val live: List<LiveData>,
    val page: Int,
    val total_pages: Int,
    val videos: List<VideoData>
)
