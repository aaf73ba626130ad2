package tv.galterio.data.response.useranalytics

/**
 * The first segment holds the overview stats.
 */
data class CsGoData(
    val segments: List<CsGoSegment>
)
