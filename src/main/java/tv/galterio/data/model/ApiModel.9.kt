package tv.galterio.data.model

// Nested request models held in the companion object.
// Each model carries the fields for a single API call about events, such as creating, joining or updating one.
class ApiModel {

    companion object {
        /**
         * Every property is non-null and has no default, so callers must pass all eighteen values.
         * Date, time and datetime are separate strings, and nothing here checks that they agree.
         */
        data class CreateEventModel(
            val cc_code: String,
            val cc_lang: String,
            val a_id: Int,
            val user_id: Int,
            val eventId: Int,
            val event_name: String,
            val event_date: String,
            val event_time: String,
            val game_id: Int,
            val game_mode: String,
            val game_slot: String,
            val event_rules: String,
            val discord_id: String,
            val organiser_IGN: String,
            val organiser_UID: String,
            val eventImage: String,
            val previousThumb: String,
            val event_datetime: String
        )

        data class EventDetailsModel(
            val user_id: Int,
            val event_id: Int,
            val logged_in_user: String
        )

        /**
         * Carries both user_id and organiser_user_id, and nothing here requires them to differ.
         */
        data class ParticipateEventModel(
            val user_id: Int,
            val organiser_user_id: Int,
            val event_id: Int,
            val participant_IGN: String,
            val participant_UID: String,
            val participant_discord_id: String,
            val cc_lang: String,
            val cc_code: String,
            val a_id: Int
        )

        /**
         * Data-class equality and toString cover all four fields, including event_password.
         */
        data class UpdateRoomIdPasswordModel(
            val user_id: Int,
            val event_id: Int,
            val event_room_id: String,
            val event_password: String
        )
    }

}
