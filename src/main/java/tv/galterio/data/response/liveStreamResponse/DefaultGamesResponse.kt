/*
 * Wraps a list of DefaultGameData entries as one response.
 */
package tv.galterio.data.response.liveStreamResponse

data class DefaultGamesResponse(
    val games: List<DefaultGameData>
)
