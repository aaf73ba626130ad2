/*
 * Describes a live stream's statistics: Long byte totals and rates, connection counts, uptime, and
 * a nested per-protocol ConnectionCount.
 */
package tv.galterio.data.response.liveWatchingResponse

data class WatchingLiveResponse(
    val applicationInstance: String,
    val bytesIn: Long,
    val bytesInRate: Long,
    val bytesOut: Long,
    val bytesOutRate: Long,
    val connectionCount: ConnectionCount,
    val name: String,
    val serverName: String,
    val totalConnections: Int,
    val uptime: Int
)
