/*
 * Groups lists of top games, streamers and videos together.
 */
package tv.galterio.data.response.searchResponse

/**
 * Uses the same element types as SearchData, without page numbers.
 */
data class TopSearchData(
    val top_games: List<GameData>,
    val top_streamers: List<StreamerData>,
    val top_videos: List<TopVideo>
)
