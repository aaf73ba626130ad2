/*
 * Display data for one entry: a name, a colour string, an active flag and four image URLs.
 */
package tv.galterio.data.response.useranalytics

data class ApexMetadataXX(
    val bgImageUrl: String,
    val imageUrl: String,
    val isActive: Boolean,
    val legendColor: String,
    val name: String,
    val portraitImageUrl: String,
    val tallImageUrl: String
)
