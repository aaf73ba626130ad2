package tv.galterio.data.model

/**
 * Each model is a data class, so equals and hashCode cover every constructor field and two
 * requests with the same values compare equal.
 */
class ApiModel {
    companion object {

        data class LikeShotModel(
            val user_id: String,
            val video_id: String,
            val platform: Int,
            val platform_device: Int,
            val cc_lang: String,
            val cc_code: String
        )

        /**
         * video_id is an Int here but a String in LikeShotModel, so the two like requests are not
         * interchangeable and an id must be converted when moving between them.
         */
        data class LikeLiveStreamModel(
            val user_id: String,
            val video_id: Int,
            val platform: Int,
            val platform_device: Int,
            val cc_lang: String,
            val cc_code: String
        )

        data class ReportShotModel(
            val video_id: String,
            val cc_lang: String,
            val cc_code: String,
            val type: String,
            val report_id: Int,
            val streamkey: String,
            val comment: String
        )

        data class GetOfficialStreamerModel(
            val user_id: Int,
            val login_user_id: Int
        )

        data class GetReportDataModel(
            val user_id: Int
        )

        data class ReportUserModel(
            val user_id: Int,
            val login_user_id: Int,
            val report_id: Int,
            val comment: String,
            val cc_code: String,
            val cc_lang: String
        )

        data class BlockUserModel(
            val user_id: Int,
            val login_user_id: Int,
            val platform: Int,
            val platform_type: Int,
            val status: Int
        )

        data class GetBlockedUsersModel(
            val user_id: Int,
            val current_page: Int
        )
    }
}
