/*
 * Models the recent-played-games reply, with Gson reading its success code from the JSON key
 * "Success".
 */
package tv.galterio.data.response.gamesResponse

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

data class RecentPlayedGamesResponse(
    @SerializedName("Success")
    val success: Int,
    val data: RecentGamesData,
    val error: ErrorData,
    val message: String
)
