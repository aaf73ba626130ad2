package tv.galterio.data.model

// Request model data classes for post, giveaway, coin and frame API calls.
class ApiModel {

    /**
     * Property names stay in snake_case to match request keys when serialized by field name;
     * renaming a property changes its key.
     */
    companion object {

        data class GetPostListModel(
            val user_id: Int,
            val login_user_id: Int,
            val page: Int
        )

        data class EditPostModel(
            val user_id: Int,
            val post_id: String,
            val new_title: String
        )

        data class LikePostModel(
            val post_id: String,
            val cc_code: String,
            val cc_lang: String,
            val user_id: Int
        )

        data class DeletePostModel(
            val post_id: String,
            val cc_code: String,
            val cc_lang: String,
            val user_id: Int
        )

        data class GetPostDetails(
            val post_id: String,
            val user_id: Int
        )

        data class GiveawayUserFeedback(
            val user_id: Int,
            val user_feedback: Int,
            val giveaway_id: Int
        )

        data class IdEncryptModel(
            val user_id: Int
        )

        data class DefaultModel(
            val user_id: Int
        )

        /**
         * isAds is the only camelCase property here, so its key differs in style from ads_type.
         */
        data class CoinSupportModel(
            val cc_code: String, val cc_lang: String, val type: Int,
            val access_token: String, val event_id: String, val required_id: String,
            val isAds: Boolean,val ads_type:Int
        )

        /**
         * user_id is a String in both frame models but an Int in every other model.
         */
        data class GetFrameOverlayModel(
            val user_id: String
        )

        data class PurchaseFrameModel(
            val user_id: String,
            val overlay_frame_id: Int
        )

    }

}
