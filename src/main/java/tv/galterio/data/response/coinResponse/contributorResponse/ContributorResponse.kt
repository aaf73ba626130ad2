/*
 * Holds one page of UserData entries plus the current and total page numbers.
 */
package tv.galterio.data.response.coinResponse.contributorResponse

data class ContributorResponse(
    val current_page: Int,
    val event_details: List<UserData>,
    val total_page: Int
)
