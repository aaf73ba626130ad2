package tv.galterio.data.model

// Holds a group of nested model data classes inside its companion object,
// each carrying the fields of one API payload.
class ApiModel{

    companion object {
        data class AllStreamModel(val user_id: String, val cc_code: String,
                                  val lc_code: String,
                                  val current_page: Int)
        data class AllListModel(val user_id: String, val cc_code: String,
                                val current_page: Int)
        /**
         * user_id is an Int here but a String in the other models, so callers convert the id
         * before building this one.
         */
        data class FollowUnFollowModel(val user_id: Int, val dofollow:Int, val valtext:String)
        data class ReportModel(val cc_code: String, val lc_code: String,
                               val user_id: String, val report_id: String,
                               val streamkey: String,
                               val comment: String, val type: String)

        /**
         * lc_code is the only var in these models. It is part of the generated equals and
         * hashCode, so reassigning it after the instance goes into a hash-based set or map makes
         * lookups miss it.
         */
        data class RegisterManuallyModel(val cc_code: String, var lc_code: String,val phone_no: String,
                                         val a_id:Int,  val instance_id: String, val dev_make: String,
                                         val dev_model: String, val app_ver: String,
                                         val app_usage_counter: Int,
                                         val android_ver: String, val login_type: String,
                                         val login_from: Int,
                                         val invite_user: String,)
        data class TopSearchModel( val cc_code: String,
                                   val lc_code : String,
                                   val user_id: String,)
    }
}
