package tv.galterio.data.response.gamesResponse

import tv.galterio.data.base.ErrorData

/**
 * Success is an Int, not a Boolean; no property has a default, so all four are required.
 */
data class GamesResponse(
    val Success:Int,
    val data: Data,
    val error: ErrorData,
    val message: String
)
