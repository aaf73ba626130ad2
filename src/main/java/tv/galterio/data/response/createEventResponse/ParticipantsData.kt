/*
 * Carries one participant's ids, names and dates for an event.
 */
package tv.galterio.data.response.createEventResponse

/**
 * Only index is mutable, and changing it changes equals and hashCode.
 */
data class ParticipantsData(
    val a_id: Int,
    val added_date: String,
    val cc_code: String,
    val cc_lang: String,
    val event_id: Int,
    val id: Int,
    val participant_IGN: String,
    val participant_UID: String,
    val participant_discord_id: String,
    val update_date: String,
    val user_id: Int,
    val username: String,
      var index: Int

)
