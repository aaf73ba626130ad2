package tv.galterio.data.response.gamesResponse

import tv.galterio.data.response.homeFragResponse.TopGame

/**
 * One page of all games; total_page tells how many pages there are.
 */
data class AllGamesResponse(
    val top_games: ArrayList<TopGame>,
    val total_page: Int
)
