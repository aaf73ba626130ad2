/*
 * Holds one terms message with its integer id and a boolean color flag.
 */
package tv.galterio.data.response.monetizeFeature

data class MonetizeTermsDataItem(
    val color: Boolean,
    val id: Int,
    val message: String
)
