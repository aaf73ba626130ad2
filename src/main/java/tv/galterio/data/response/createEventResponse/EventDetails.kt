/*
 * Holds the details of a single event, with its date, time and timestamp each kept as a separate
 * string.
 */
package tv.galterio.data.response.createEventResponse

data class EventDetails(
    val event_date: String,
    val event_image: String,
    val event_time: String,
    val event_timestamp: String,
    val event_title: String,
    var is_joined: Boolean,
    val joining_fee: Int,
    val event_id: Int,
    val event_status: Int
)
