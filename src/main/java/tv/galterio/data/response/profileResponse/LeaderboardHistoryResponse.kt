package tv.galterio.data.response.profileResponse

import tv.galterio.data.base.ErrorData

/**
 * Success keeps its capital letter because the property name is the key.
 */
data class LeaderboardHistoryResponse(
    val Success: Int,
    val data: List<LeaderboardHistoryData>,
    val error: ErrorData,
    val message: String
)
