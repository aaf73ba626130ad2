package tv.galterio.data.response.subscribedGameResponse

/**
 * One page of the list; total_page tells how many pages there are. The list is read-only, but
 * each entry's isLoader can still change.
 */
data class SubscribedGamesData(
    val gamesSubscribed: List<GamesSubscribed>,
    val total_page: Int
)
