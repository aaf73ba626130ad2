/*
 * Immutable record pairing a segment's type and expiry string with its attributes, metadata and
 * stats.
 */
package tv.galterio.data.response.useranalytics

data class ApexSegment(
    val attributes: Attributes,
    val expiryDate: String,
    val metadata: ApexMetadataXX,
    val stats: ApexStats,
    val type: String
)
