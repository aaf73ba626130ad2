/*
 * Holds one page of search results for games, streamers and videos.
 */
package tv.galterio.data.response.searchResponse

/**
 * current_page and total_page describe where this page falls.
 */
data class SearchData(
    val current_page: Int,
    val total_page: Int,
    val games: List<GameData>,
    val streamers: List<StreamerData>,
    val videos: List<TopVideo>
)
