/*
 * Describes one game offered for a tournament.
 */
package tv.galterio.data.response.createEventResponse

/**
 * isSelected defaults to false when not passed.
 */
data class TournamentGame(
    val bundle: String,
    val game_id: Int,
    val game_type: Int,
    val icon: String,
    val lowerUrl: String,
    val name: String,
    val isSelected: Boolean = false

)
