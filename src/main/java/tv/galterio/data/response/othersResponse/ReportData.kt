/*
 * Report reason and id, plus a mutable isSelected flag that starts false.
 */
package tv.galterio.data.response.othersResponse

data class ReportData(
    val id: Int,
    val report_reason: String,
    var isSelected: Boolean = false
)
