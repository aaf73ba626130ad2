package tv.galterio.data.response.videoPlayerResponse

/**
 * Tells whether a stream key belongs to a tournament event (event) or to a normal stream.
 */
data class VideoTypeData(
    val event: Boolean
)
