/*
 * One segment of CsGoData, pairing its type string with its Stats.
 */
package tv.galterio.data.response.useranalytics

data class CsGoSegment(
    val type: String,
    val stats: Stats
)
