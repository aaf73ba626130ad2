/*
 * Wraps the list of ReportData entries held in the select property.
 */
package tv.galterio.data.response.othersResponse

data class ReportDataResponse(
    val select: List<ReportData>
)
