/*
 * Pairs achieved hours with total hours, both as Int.
 */
package tv.galterio.data.response.monetizeFeature

data class Hours(
    val achievedHours: Int,
    val totalHours: Int
)
