package tv.galterio.data.response.profileResponse

import tv.galterio.data.base.ErrorData

/**
 * data is nullable, so check it before reading videos or page numbers.
 */
data class ProfileFilterPopularResponse(
    val Success: Int,
    val data: ProfileFilterPopularData?,
    val error: ErrorData,
    val message: String
)
