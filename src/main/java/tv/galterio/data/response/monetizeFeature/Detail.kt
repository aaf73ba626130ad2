/*
 * Pairs a details text with an image string.
 */
package tv.galterio.data.response.monetizeFeature

data class Detail(
    val details: String,
    val image: String
)
