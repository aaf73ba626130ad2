/*
 * Wraps a mutable list of MiniGameData entries that callers can edit in place.
 */
package tv.galterio.data.response.createEventResponse

data class MiniGameResponse(
    val games: MutableList<MiniGameData>
)
