/*
 * Holds only attributes, metadata and type, with no stats or expiry, unlike ApexSegment.
 */
package tv.galterio.data.response.useranalytics

data class AvailableApexSegment(
    val attributes: Attributes,
    val metadata: Metadata,
    val type: String
)
