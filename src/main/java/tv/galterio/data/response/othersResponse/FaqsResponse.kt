/*
 * One page of FAQ entries, with the current_page and total_page numbers.
 */
package tv.galterio.data.response.othersResponse

data class FaqsResponse(
    val current_page: Int,
    val total_page: Int,
    val faqs: List<FaqsData>
)
