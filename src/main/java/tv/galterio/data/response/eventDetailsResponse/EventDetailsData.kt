/*
 * Holds one event's details as an immutable data class whose constructor has no defaults or
 * nullable types.
 */
package tv.galterio.data.response.eventDetailsResponse

/**
 * Every property is a non-null val, so each value must be supplied; equals and hashCode compare
 * all of them, including roomPassword.
 */
data class EventDetailsData(
    val Event_Date_time: String,
    val Organizer: String,
    val RoomId: String,
    val added_at: String,
    val eventParticipantsStatus: Int,
    val event_name: String,
    val event_type: String,
    val gameCategoryId: Int,
    val gamename: String,
    val id: Int,
    val map: String,
    val mode: String,
    val player_type: String,
    val price: Int,
    val roomPassword: String,
    val totalparticipantsAllowed: Int,
    val updated_at: String
)
