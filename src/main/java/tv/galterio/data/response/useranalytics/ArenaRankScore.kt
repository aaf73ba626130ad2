/*
 * Holds one stat's display strings beside its raw Double value and metadata.
 */
package tv.galterio.data.response.useranalytics

data class ArenaRankScore(
    val category: Any,
    val description: Any,
    val displayCategory: String,
    val displayName: String,
    val displayType: String,
    val displayValue: String,
    val metadata: ApexMetadataXXX,
    val percentile: Any,
    val rank: Any,
    val value: Double
)
