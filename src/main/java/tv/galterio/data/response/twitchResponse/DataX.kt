/*
 * Holds a single stream_key string; TwitchStreamKeyResponse lists these entries.
 */
package tv.galterio.data.response.twitchResponse

data class DataX(
    val stream_key: String
)
