/*
 * Pairs a date string with an Int duration; as a plain class, equality compares references, not
 * field values.
 */
package tv.galterio.data.response.monetizeFeature

class AchievedDate(
    val date: String,
    val duration: Int
)
