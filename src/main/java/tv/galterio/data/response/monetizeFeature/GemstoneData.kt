package tv.galterio.data.response.monetizeFeature

/**
 * Three Int gemstone counts, with names kept exactly as declared, PendingGemstone included.
 */
data class GemstoneData(
    val revailedGemstone: Int,
    val totalGemstone: Int,
    val PendingGemstone: Int
)
