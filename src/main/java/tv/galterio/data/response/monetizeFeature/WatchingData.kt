/*
 * Pairs a date string with an integer duration, both read from JSON unchanged.
 */
package tv.galterio.data.response.monetizeFeature

data class WatchingData(
    val date: String,
    val duration: Int
)
