/*
 * Pairs an achieved Int count with a total Int count.
 */
package tv.galterio.data.response.monetizeFeature

data class Date(
    val achievedDate: Int,
    val totalDate: Int
)
