/*
 * Groups one page of content, clips, games, live entries, videos, mini games and ranking lists,
 * with the page number and total_pages count.
 */
package tv.galterio.data.response.newHomeRepsonse

import tv.galterio.data.response.homeFragResponse.Task
import tv.galterio.data.response.homeResponse.MiniGamesData

/**
 * Only videos is a var and can be replaced; showMonitization, leaderboardGamesKey and
 * user_platform are the only nullable fields.
 */
data class NewHomeScreenReposone(
    val clips: List<Clip>,
    val games: List<Game>,
    val live: List<Live>,
    val page: Int,
    val showMonitization: Int?,
    val leaderboardGamesKey: String?,
    val user_platform: String?,
    val isUserAllowMentrization: Boolean,
    val top_games: List<TopGame>,
    val top_streamers: List<TopStreamer>,
    val total_pages: Int,
    val trending: List<Trending>,
    val mini_games: List<MiniGamesData>,
    var videos: List<VideoPostData>,
    val streamerLevel: List<Task>,
    val leaderboardGames: List<MiniGamesData>
)
