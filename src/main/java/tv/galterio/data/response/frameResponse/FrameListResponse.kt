/*
 * Wraps one list of OverlayFrame entries, read as a whole.
 */
package tv.galterio.data.response.frameResponse

data class FrameListResponse(
    val overlayFrames: List<OverlayFrame>
)
