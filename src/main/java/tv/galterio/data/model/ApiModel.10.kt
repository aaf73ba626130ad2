package tv.galterio.data.model

// Request models nested in the companion object, such as event, clip,
// FAQ, verification, chat and profile-image request payloads.
class ApiModel {
    companion object {

        /**
         * Same four fields as DeleteEventModel, but data-class equality also compares the class,
         * so instances of the two are never equal even when every value matches.
         */
        data class CancelEventModel(
            val user_id: Int,
            val event_id: Int,
            val cur_event_status: Int,
            val event_status: Int
        )

        data class DeleteEventModel(
            val user_id: Int,
            val event_id: Int,
            val cur_event_status: Int,
            val event_status: Int
        )

        data class AllEventModel(
            val current_page: Int
        )

        data class AllEventModelV2(
            val current_page: Int,
            val user_id: Int
        )

        data class EventParticipantsModel(
            val event_id: Int,
            val current_page: Int
        )

        data class ClipsModel(
            val user_id: Int,
            val current_page: Int
        )


        data class ClipDetailsModel(
            val trim_video_id: Int,
            val login_user_id: Int
        )

        data class FaqsModel(
            val cc_lang: String,
            val cc_code: String,
            val category: String,
            val current_page: Int
        )

        data class VerificationModel(
            val user_id: Int,
            val request_verification: Int
        )

        data class EventChatModel(
            val event_id: Int,
            val current_page: Int
        )

        /**
         * The page number is named page here, not current_page as in the other paged models, so
         * name-based serialization writes a different key.
         */
        data class InstantHomeModel(
            val user_id: Int,
            val page: Int
        )
        data class RemoveProfileImageModel(
            val user_id: Int
        )

        data class CheckFollowingModel(
            val user_id: Int,
            val cc_lang: String,
            val cc_code: String,
            val login_user_id: Int,
            val game_id: Int
        )
    }
}
