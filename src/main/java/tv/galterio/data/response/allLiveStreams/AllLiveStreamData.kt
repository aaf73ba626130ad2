package tv.galterio.data.response.allLiveStreams

import tv.galterio.data.response.homeFragResponse.Live

/**
 * One page of live streams; total_page tells how many pages there are.
 */
data class AllLiveStreamData(
    val live_videos: List<Live>?,
    val total_page: Int
)
