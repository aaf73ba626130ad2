package tv.galterio.data.response.monetizeFeature

/**
 * All four fields are non-null, so every instance holds both lists and both objects, though the
 * lists may be empty.
 */
data class MonetizeLogsDetails(
    val UniqueView: List<UniqueView>,
    val WatchingData: List<WatchingData>,
    val userData: UserData,
    val EarnGemstone: GemstoneData
)
