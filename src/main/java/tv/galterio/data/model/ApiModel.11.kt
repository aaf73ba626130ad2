package tv.galterio.data.model

/**
 * Property names stay in snake_case, so a serializer that reads field names sends them as written;
 * renaming a property changes its key.
 */
class ApiModel {
    companion object {
        /**
         * user_id is an Int here but a String in the other models.
         */
        data class AccountSettingsModel(val user_id: Int,
                                        val cc_lang: String,
                                        val cc_code: String,
                                        val status : Int)

        data class WatchCountModel(val streamkey: String)

        data class GetStickersModel(val user_id: String)

        data class DonateCoinsModel(
            val user_id: String,
            val access_token: String,
            val streamkey: String,
            val reciver_user_id :String,
            val coin_id :String,
            val cc_lang :String,
            val cc_code : String)

        data class DonateStickersModel(
            val access_token: String,
            val streamkey: String,
            val sticker_id :String,
            val cc_lang :String,
            val cc_code : String)

        data class WalletModel(
            val access_token: String,
            val cc_lang :String,
            val cc_code : String)

        data class GetContributorModel(val streamkey: String,
                                       val current_page :Int,
                                       val cc_lang: String, val cc_code: String)

        /**
         * video_id is an Int while user_id in the same model is a String.
         */
        data class ShotsListModel(val video_id : Int ,
                                  val user_id: String,
                                  val current_page :Int,
                                  val cc_lang: String,
                                  val cc_code: String)


    }
}
