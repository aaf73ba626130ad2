/*
 * Holds a single integer total_watching count read from a response.
 */
package tv.galterio.data.response.liveWatchingResponse

data class WatchingCountResponse(
    val total_watching: Int
)
