/*
 * Rate and watch hours are kept as strings, while unique views is an integer count.
 */
package tv.galterio.data.response.monetizeFeature

data class RequiredRecord(
    val rate: String,
    val unique_views: Int,
    val watch_hours: String
)
