/*
 * Wraps a list of Data account records in a single data field.
 */
package tv.galterio.data.response.twitchResponse

data class BroadcastIdResponse(
    val data: List<Data>
)
