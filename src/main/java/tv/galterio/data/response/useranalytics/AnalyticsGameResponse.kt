package tv.galterio.data.response.useranalytics

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

/**
 * The games list; success is 1 when data holds the games, otherwise error says why.
 */
data class AnalyticsGameResponse(
    @SerializedName("Success")
    val success: Int,
    val data: List<AnalyticsData>,
    val error: ErrorData,
    val message: String
)
