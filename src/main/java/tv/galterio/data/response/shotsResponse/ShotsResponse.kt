/*
 * Wraps one page of shots with its current and total page numbers.
 */
package tv.galterio.data.response.shotsResponse

data class ShotsResponse(
    val current_page: Int,
    val shots: List<Shot>,
    val total_page: Int
)
