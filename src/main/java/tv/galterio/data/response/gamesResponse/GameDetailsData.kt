package tv.galterio.data.response.gamesResponse

/**
 * A game's page: its header (image, counts, subscription) and one page of the tab asked for,
 * in videos, live_videos or users.
 */
data class GameDetailsData(
    val game_name: String,
    val game_image: String,
    val total_view: String,
    val total_videos: String,
    val isSubscribed: Boolean,
    val videos: List<GameVideosData>,
    val live_videos: List<GameLiveData>,
    val users: List<GameStreamersData>,
    val total_page: Int
)
