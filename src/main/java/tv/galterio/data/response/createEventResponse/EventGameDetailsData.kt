/*
 * Holds one game entry: its match type, modes, slots, team count, and added and updated dates.
 */
package tv.galterio.data.response.createEventResponse

data class EventGameDetailsData(
    val added_date: String,
    val game_id: Int,
    val id: Int,
    val match_type: String,
    val modes: String,
    val room_id_password: Int,
    val slots: String,
    val teams: Int,
    val updated_by: Int,
    val updated_date: String
)
