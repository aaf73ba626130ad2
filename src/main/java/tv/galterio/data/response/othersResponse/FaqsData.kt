/*
 * One FAQ entry's text and video fields, plus a mutable isLoader flag that defaults to false.
 */
package tv.galterio.data.response.othersResponse

data class FaqsData(
    val category: String,
    val faq_slug: String,
    val long_desc: String,
    val short_desc: String,
    val title: String,
    val video: String,
    var isLoader: Boolean = false
)
