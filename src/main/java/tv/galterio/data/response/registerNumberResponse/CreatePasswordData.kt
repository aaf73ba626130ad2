package tv.galterio.data.response.registerNumberResponse

/**
 * The account the new password was set for.
 */
data class CreatePasswordData(
    val userId: String
)
