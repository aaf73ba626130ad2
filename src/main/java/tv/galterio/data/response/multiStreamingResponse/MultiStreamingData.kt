/*
 * Holds one multi-streaming target as immutable link, RTMP and stream key strings.
 */
package tv.galterio.data.response.multiStreamingResponse

data class MultiStreamingData(
    val link: String,
    val rtmp: String,
    val streamkey: String
)
