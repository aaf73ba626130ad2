/*
 * Wraps a leaderboard history reply; Gson maps the JSON key "Success" to success and matches other
 * fields by name.
 */
package tv.galterio.data.response.profileResponse

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

data class LeaderboardHistoryResponse(
    @SerializedName("Success")
    val success: Int,
    val data: List<LeaderboardHistoryData>,
    val error: ErrorData,
    val message: String
)
