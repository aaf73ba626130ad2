/*
 * Wraps one ApexLegendData plus an error list that, unlike data, is declared nullable.
 */
package tv.galterio.data.response.useranalytics

data class ApexLegendsOverViewResponse(
    val data: ApexLegendData,
    val errors: List<Error>?
)
