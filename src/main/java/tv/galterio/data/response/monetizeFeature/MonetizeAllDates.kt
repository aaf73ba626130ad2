/*
 * Holds a stream count and stream dates, both as mutable String values.
 */
package tv.galterio.data.response.monetizeFeature

data class MonetizeAllDates(
    var streamCount: String,
    var streamDates: String
)
