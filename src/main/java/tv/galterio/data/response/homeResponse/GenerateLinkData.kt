/*
 * Holds a generated link with its RTMP address and stream key.
 */
package tv.galterio.data.response.homeResponse

data class GenerateLinkData(
    val link: String,
    val rtmp: String,
    val streamkey: String
)
