/*
 * Top-level wrapper of the overview reply; data holds the CsGoData segments.
 */
package tv.galterio.data.response.useranalytics

data class CsGoOverViewResponse(
    val data: CsGoData
)
