package tv.galterio.data.response.subscribedGameResponse

/**
 * The list is read-only, but each entry's isLoader can still change.
 */
data class SubscribedGamesData(
    val gamesSubscribed: List<GamesSubscribed>
)
