package tv.galterio.data.response.liveStreamResponse

import tv.galterio.data.base.ErrorData

/**
 * Success is an Int rather than a Boolean; data, error and message are declared non-null.
 */
data class CheckTimeOutResponse(
    val Success: Int,
    val data: Data,
    val error: ErrorData,
    val message: String
)
