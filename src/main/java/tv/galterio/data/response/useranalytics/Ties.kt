/*
 * Pairs one integer statistic with its display strings and metadata; percentile and rank are typed
 * Any, so callers must cast them.
 */
package tv.galterio.data.response.useranalytics

data class Ties(
    val category: String,
    val displayCategory: String,
    val displayName: String,
    val displayType: String,
    val displayValue: String,
    val metadata: Metadata,
    val percentile: Any,
    val rank: Any,
    val value: Int
)
