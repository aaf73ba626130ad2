package tv.galterio.data.response.eventResponse

/**
 * eventParticipantsStatus is 0 open, 1 full, 2 cancelled; roomId and roomPassword stay empty
 * until the organizer sends them.
 */
data class EventInfo(
    val id: Int,
    val event_name: String,
    val event_Date_time: String,
    val eventParticipantsStatus: Int,
    val canJoin: Boolean,
    val totalparticipantsAllowed: Int,
    val participantCount: Int,
    val roomId: String,
    val roomPassword: String,
    val playingRules: String,
    val player_type: String,
    val price: String,
    val cheerPrice: String,
    val map: String,
    val mode: String,
    val organizer: String,
    val organizerImage: String
)
