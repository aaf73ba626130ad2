/*
 * Pairs a rank name with its icon URL, both as plain strings.
 */
package tv.galterio.data.response.useranalytics

data class ApexMetadataXXX(
    val iconUrl: String,
    val rankName: String
)
