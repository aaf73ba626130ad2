package tv.galterio.data.response.gamesResponse

import tv.galterio.data.base.ErrorData

/**
 * Success is an Int, not a Boolean, and every field is non-null.
 */
data class RecentPlayedGamesResponse(
    val Success: Int,
    val data: RecentGamesData,
    val error: ErrorData,
    val message: String
)
