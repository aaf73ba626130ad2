/*
 * Wraps the list of SuggestionVideo entries returned as recommended videos.
 */
package tv.galterio.data.response.commonResponse

data class RecommendedVideosResponse(
    val suggestion_videos: List<SuggestionVideo>
)
