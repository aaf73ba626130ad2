package tv.galterio.data.response.useranalytics

/**
 * One stat cell: displayName is its title and displayValue the value as shown.
 */
data class CommonData(
    val displayName: String?,
    val displayValue: String?
)
