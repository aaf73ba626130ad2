package tv.galterio.data.model

class ApiModel {
    companion object {

        data class SearchModel(
            val user_id: String,
            val cc_code: String,
            val lc_code: String,
            val srch_txt: String
        )

        /**
         * Same fields as SearchModel plus page_id, for searches that request a specific page.
         */
        data class SearchModel1(
            val user_id: String,
            val cc_code: String,
            val lc_code: String,
            val srch_txt: String,
            val page_id: Int
        )

        data class DeleteVideoModel(
            val user_id: String,
            val streamkey: String
        )

        data class GenerateLinkModel(
            val user_id: String,
            val cc_code: String,
            val lc_code: String,
            val user_name: String,
            val title: String,
            val description: String,
            val game_id: Int,
            val image: String
        )

        /**
         * game_id is a String here, while GenerateLinkModel and EventGameDetailModel take it as an
         * Int.
         */
        data class GameSubscriptionModel(
            val user_id: String,
            val game_id: String,
            val valtext: String,
        )

        /**
         * Same shape as GetEventsModel, but a distinct type, so one cannot be passed where the
         * other is expected.
         */
        data class GetSubscriptionModel(
            val user_id: String,
            val current_page: Int
        )

        data class GetEventsModel(
            val user_id: String,
            val current_page: Int
        )

        data class AccessTokenModel(
            val access_token: String
        )

        data class EarnCoinModel(
            val user_id: String
        )

        data class EventGameDetailModel(
            val game_id: Int
        )
    }
}
