/*
 * Holds one past event record that Gson fills from JSON, with room login details, participant
 * counts, price, video link and a nested WinnerData.
 */
package tv.galterio.data.response.homeResponse

import com.google.gson.annotations.SerializedName

/**
 * Only event_Date_time and organizerImage map explicit JSON keys; every other property is matched
 * to a key spelled exactly like its name under Gson's default naming.
 */
data class PreviousEvent(
    @SerializedName("Event_Date_time")
    val event_Date_time: String,
    @SerializedName("OrganizerImage")
    val organizerImage: String,
    val RoomId: String,
    val eventParticipantsStatus: Int,
    val event_name: String,
    val event_type: String,
    val gameCategoryId: Int,
    val id: Int,
    val image: String,
    val map: String,
    val mode: String,
    val organizer: String,
    val participantCount: Int,
    val player_type: String,
    val price: Int,
    val roomPassword: String,
    val totalparticipantsAllowed: Int,
    val videolink: String,
    val videotitle: String,
    val winner:WinnerData
)
