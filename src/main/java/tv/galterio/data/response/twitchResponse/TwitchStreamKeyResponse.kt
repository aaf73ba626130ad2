/*
 * Wraps a list of DataX stream keys, shaped like BroadcastIdResponse.
 */
package tv.galterio.data.response.twitchResponse

data class TwitchStreamKeyResponse(
    val data: List<DataX>
)
