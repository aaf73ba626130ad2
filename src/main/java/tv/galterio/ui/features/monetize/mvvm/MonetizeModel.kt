/*
 * Wraps the monetization endpoints of the Retrofit ApiInterface and reports each result to one
 * MonetizeCallback. Each method builds a request from the stored user id, plus a month where one
 * is taken, and enqueues it so the answer arrives later on the Retrofit callback. Replies are
 * sorted in a shared order. An HTTP success with success == 1 goes to that method's own onSuccess
 * callback. Error code 900 or 901 goes to App.onTokenExpired and not to the callback at all. Most
 * other outcomes become one of the two onFailure variants. The only state shared across calls is
 * mApi, and the methods can be called in any order.
 */
package tv.galterio.ui.features.monetize.mvvm

import android.util.Log

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.monetizeFeature.AchievedDateData
import tv.galterio.data.response.monetizeFeature.CurrentRecordData
import tv.galterio.data.response.monetizeFeature.MonetizeDetailsData
import tv.galterio.data.response.monetizeFeature.MonetizeLogsDetails
import tv.galterio.data.response.monetizeFeature.MonetizeTermsDataItem
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.SharedPrefUtil

class MonetizeModel {

    private val TAG = MonetizeModel::class.java.name
    /**
     * Every method sends through this one instance, so assigning another ApiInterface here
     * reroutes all later monetization requests.
     */
    var mApi: ApiInterface = Injector.provideApi()

    fun getMonetizeInfo(  callback: MonetizeCallback) {
        // An empty stored id is sent as 0 and any other value is parsed, for example "42" becomes
        // 42. A value that is not numeric makes toInt throw on the caller's thread before any
        // request is enqueued.
        val userid: Int =  if (SharedPrefUtil.getInstance().userId.isEmpty()) 0;else
            SharedPrefUtil.getInstance().userId.toInt()

        // The request carries only the user id.
        val monetizeReq= ApiModel.Companion.DefaultModel(
            userid,
        )

        mApi.getMonetizeDetails( monetizeReq).enqueue(object : Callback<DataResponse<MonetizeDetailsData>> {
            override fun onResponse(call: Call<DataResponse<MonetizeDetailsData>>, response: Response<DataResponse<MonetizeDetailsData>>) {
                // The short-circuiting && means body() is read only for 2xx replies, because
                // Retrofit leaves body() null for other statuses and puts the payload in
                // errorBody.
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessMonetizeInfo(response.body()!!)
                }
                else if (response.isSuccessful && response.body()!!.success == 0 &&
                    response.body()!!.error?.error_code != null &&
                    (response.body()!!.error!!.error_code == 900  || response.body()!!.error!!.error_code == 901)){
                    // In this branch the callback gets neither a success nor a failure, so a
                    // screen waiting on it must learn about the expired token some other way.
                    App.getInstance().
                    onTokenExpired(response.body()!!.error!!.error_code!!)
                }
                else {
                    // For a non-2xx reply body() is null, and a reply without error or
                    // error_message has null fields, so the !! chain throws. The catch turns that
                    // into the generic string, for example HTTP 500 leads to some_error_occurred.
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }
            // This covers transport or conversion failures where no Response exists. The Throwable
            // is dropped and only the generic message reaches the callback.
            override fun onFailure(call: Call<DataResponse<MonetizeDetailsData>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Follows the same request building and reply sorting as getMonetizeInfo, but calls a
     * different endpoint and reports through onSuccessMonetizeRecord.
     */
    fun getMonetizeRecord(  callback: MonetizeCallback) {
        val userid: Int =  if (SharedPrefUtil.getInstance().userId.isEmpty()) 0;else
            SharedPrefUtil.getInstance().userId.toInt()

        val monetizeReq= ApiModel.Companion.DefaultModel(
            userid,
        )

        mApi.getMonetizeRecord( monetizeReq).enqueue(object : Callback<DataResponse<CurrentRecordData>> {
            override fun onResponse(call: Call<DataResponse<CurrentRecordData>>, response: Response<DataResponse<CurrentRecordData>>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessMonetizeRecord(response.body()!!)
                }
                else if (response.isSuccessful && response.body()!!.success == 0 &&
                    response.body()!!.error?.error_code != null &&
                    (response.body()!!.error!!.error_code == 900  || response.body()!!.error!!.error_code == 901)){
                    App.getInstance().
                    onTokenExpired(response.body()!!.error!!.error_code!!)
                }
                else {
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }
            override fun onFailure(call: Call<DataResponse<CurrentRecordData>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * The month is forwarded unchanged with the user id, and no range check happens here.
     */
    fun getAchievedDate( month : Int ,callback: MonetizeCallback) {
        val userid: Int =  if (SharedPrefUtil.getInstance().userId.isEmpty()) 0;else
            SharedPrefUtil.getInstance().userId.toInt()

        val achievedDateReq= ApiModel.Companion.AchievedDateModel(
            userid,
            month
        )

        mApi.getAchievedDates( achievedDateReq).enqueue(object : Callback<DataResponse<AchievedDateData>> {
            override fun onResponse(call: Call<DataResponse<AchievedDateData>>, response: Response<DataResponse<AchievedDateData>>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessAchievedDates(response.body()!!)
                    // This runs after the callback has already been given the response. It logs at
                    // error level under its own literal tag instead of TAG.
                    Log.e("achievedDate","achieveddate:"+response.body()!!.data!!.currentMonth)
                }
                else if (response.isSuccessful && response.body()!!.success == 0 &&
                    response.body()!!.error?.error_code != null &&
                    (response.body()!!.error!!.error_code == 900  || response.body()!!.error!!.error_code == 901))
                {
                    App.getInstance().
                    onTokenExpired(response.body()!!.error!!.error_code!!)
                }
                else {
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }
            override fun onFailure(call: Call<DataResponse<AchievedDateData>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Every failure path in this method reports through the apiCode overload with 50.
     */
    fun getMonetizeUserLogs( month : Int ,callback: MonetizeCallback) {
        val userid: Int =  if (SharedPrefUtil.getInstance().userId.isEmpty()) 0;else
            SharedPrefUtil.getInstance().userId.toInt()

        // Reuses the user id plus month request shape of the achieved-dates call.
        val userLogsReq= ApiModel.Companion.AchievedDateModel(
            userid,
            month
        )

        mApi.getMonetizeUserLogs( userLogsReq).enqueue(object : Callback<DataResponse<MonetizeLogsDetails>> {
            override fun onResponse(call: Call<DataResponse<MonetizeLogsDetails>>, response: Response<DataResponse<MonetizeLogsDetails>>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessMonetizeLogs(response.body()!!)
                }
                else if (response.isSuccessful && response.body()!!.success == 0 &&
                    response.body()!!.error?.error_code != null &&
                    (response.body()!!.error!!.error_code == 900  || response.body()!!.error!!.error_code == 901)){
                    App.getInstance().
                    onTokenExpired(response.body()!!.error!!.error_code!!)
                }
                else {
                    try {
                        // The message read from the body goes out through the coded overload, like
                        // the fallbacks below.
                        callback.onFailure(50,response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(50,App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }
            override fun onFailure(call: Call<DataResponse<MonetizeLogsDetails>>, t: Throwable) {
                callback.onFailure(50,App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * This is the only method where success == 0 can still reach a success callback. A caller must
     * therefore read success on the BaseResponse to tell an accepted check from a refused one.
     */
    fun checkUserEligibility( month : Int, callback: MonetizeCallback) {
        val userid: Int =  if (SharedPrefUtil.getInstance().userId.isEmpty()) 0;else
            SharedPrefUtil.getInstance().userId.toInt()

        val achievedDateReq= ApiModel.Companion.AchievedDateModel(
            userid,
            month
        )

        mApi.checkUserEligibility( achievedDateReq).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessCheckUserEligibility(response.body()!!)
                }
                else if (response.isSuccessful && response.body()!!.success == 0 &&
                    response.body()!!.error?.error_code != null &&
                    (response.body()!!.error!!.error_code == 900  || response.body()!!.error!!.error_code == 901)){
                    App.getInstance().
                    onTokenExpired(response.body()!!.error!!.error_code!!)
                }
                // A refusal without a token error is still handed over as the eligibility answer
                else if(response.isSuccessful && response.body()!!.success == 0)
                {
                    callback.onSuccessCheckUserEligibility(response.body()!!)
                }
                else {
                    // Both 2xx cases are handled above, so only non-2xx replies and unexpected
                    // success values arrive here. For non-2xx the body is null, which normally
                    // ends in the catch with code 49.
                    try {
                        callback.onFailure(49,response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(49,App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(49,App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }


    /**
     * Takes no parameters and builds no request body, so the stored user id is not sent. The reply
     * is a list of term items.
     */
    fun getMonetizeTerms( callback: MonetizeCallback) {
        mApi.getMonetizeTerms( ).enqueue(object : Callback<ListResponse<MonetizeTermsDataItem>> {
            override fun onResponse(call: Call<ListResponse<MonetizeTermsDataItem>>, response: Response<ListResponse<MonetizeTermsDataItem>>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessMonetizeTerms(response.body()!!)
                }
                else if (response.isSuccessful && response.body()!!.success == 0 &&
                    response.body()!!.error?.error_code != null &&
                    (response.body()!!.error!!.error_code == 900  || response.body()!!.error!!.error_code == 901)){
                    App.getInstance().
                    onTokenExpired(response.body()!!.error!!.error_code!!)
                }
                else if (response.isSuccessful && response.body()!!.success == 0) {
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
                else {
                    // This branch tries the coded overload with 49. When the message cannot be
                    // read, the catch falls back to the plain overload, so the variant that fires
                    // depends on whether error_message was present.
                    try {
                        callback.onFailure(49,response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }
            // Transport failures for the terms use the plain overload.
            override fun onFailure(call: Call<ListResponse<MonetizeTermsDataItem>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }


    /**
     * A single implementer receives every result kind, while each model method calls only its own
     * success member plus the failure variants. Token-expired replies bypass this interface
     * entirely.
     */
    interface MonetizeCallback {
        fun onSuccessMonetizeInfo(response: DataResponse<MonetizeDetailsData>)
        fun onSuccessMonetizeRecord(response: DataResponse<CurrentRecordData>)
        fun onSuccessAchievedDates(response: DataResponse<AchievedDateData>)
        fun onSuccessMonetizeLogs(response: DataResponse<MonetizeLogsDetails>)
        fun onSuccessCheckUserEligibility(response: BaseResponse)
        fun onSuccessMonetizeTerms(response: ListResponse<MonetizeTermsDataItem>)
        /**
         * apiCode is 49 for the eligibility check and 50 for the user logs. Only some paths use
         * this overload, so implementations must handle both onFailure variants.
         */
        fun onFailure(apiCode : Int,error: String)
        /**
         * The plain variant is used by the info, record, achieved dates and terms calls.
         */
        fun onFailure(error: String)
    }

}
