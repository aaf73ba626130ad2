/*
 * Holds one integer connection count per streaming protocol, nested inside WatchingLiveResponse.
 */
package tv.galterio.data.response.liveWatchingResponse

data class ConnectionCount(
    val CUPERTINO: Int,
    val MPEGDASH: Int,
    val RTMP: Int,
    val RTP: Int,
    val SANJOSE: Int,
    val SMOOTH: Int
)
