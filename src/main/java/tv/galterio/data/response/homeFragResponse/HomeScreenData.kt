/*
 * Gathers each home screen section as its own list; Clip comes from another package, and the rest
 * are this package's types.
 */
package tv.galterio.data.response.homeFragResponse

import tv.galterio.data.response.newHomeRepsonse.Clip

data class HomeScreenData(
    val streamer:List<StreamerResponse>,
    val games: List<GameResponse>,
    val live:List<Live>,
    val top_games:List<TopGame>,
    val top_streamers:List<TopStreamer>,
    val trending:List<Trending>,
    val videos:List<Video>,
    val clips:List<Clip>,
)
