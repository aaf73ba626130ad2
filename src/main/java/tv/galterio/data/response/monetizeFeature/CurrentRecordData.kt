/*
 * Combines Date and Hours progress counts with an image string and a Previous value.
 */
package tv.galterio.data.response.monetizeFeature

data class CurrentRecordData(
    val date: Date,
    val hours: Hours,
    val image: String,
    val previous: Previous
)
