/*
 * Sends the shots list and like requests through the injected ApiInterface and turns each
 * asynchronous Retrofit reply into a call on a ShotsCallback, or into a session expiry handled by
 * App. Both methods enqueue a call and sort its reply the same way. A success flag of 1 goes to
 * the matching success method. A flag of 0 either reports the server's message or, for codes 900
 * and 901, hands the code to App.onTokenExpired without calling back. Anything else reports
 * failure, using code 25 for the list and 26 for the like, with a generic string resource whenever
 * no usable message exists.
 */
package tv.galterio.ui.shots.mvvm

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.shotsResponse.ShotsResponse
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App

class ShotsModel {
    private val TAG = ShotsModel::class.java.name
    /**
     * Filled from Injector on construction; it is public and mutable, so it can be reassigned
     * before a request method is called.
     */
    var mApi: ApiInterface = Injector.provideApi()

    /**
     * apiCode 25 marks a failed shots list request and 26 a failed like, whether from a server
     * reply, an HTTP status or a transport failure.
     */
    interface ShotsCallback {
        fun onSuccessGetShotsList(response : DataResponse<ShotsResponse>)
        fun onSuccessLikeShot(response : BaseResponse)
        fun onFailure(apiCode : Int, error : String)
    }


    /**
     * Enqueues the list request and returns at once; the callback runs later, after this method
     * has returned.
     */
    fun getShotsList(model: ApiModel.Companion.ShotsListModel, callback:ShotsModel.ShotsCallback){
        mApi.getShotsList(model).enqueue(object : Callback<DataResponse<ShotsResponse>> {
            override fun onResponse(
                call: Call<DataResponse<ShotsResponse>>,
                response: Response<DataResponse<ShotsResponse>>
            ) {

                // The body is read only once isSuccessful holds, and success 1 is the only value
                // that reaches the success callback.
                if (response.isSuccessful && response.body()!!.success == 1)
                {
                    callback.onSuccessGetShotsList(response.body()!!)
                    // Logs the data at error level after the callback has already received the
                    // same body.
                    Log.e("shotslist","shotslist::: " + response.body()!!.data + " shotslist:::")
                }
                else if (response.isSuccessful && response.body()!!.success == 0)
                {
                    // A missing error object makes both comparisons true, so it lands in the try
                    // below rather than in the session branch.
                    if (response.body()!!.error?.error_code != 900
                            && response.body()!!.error?.error_code != 901)
                    {
                        try
                        {
                            // If error or error_message is null, the !! throws and the catch turns
                            // it into the generic message; for example, success 0 with no error
                            // object reports code 25 with some_error_occurred.
                            callback.onFailure(25, response.body()!!.error!!.error_message!!)
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                            callback.onFailure(25, App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                    else
                    {
                        // Error codes 900 and 901 are session errors handled by the app
                        App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                    }
                }
                else
                {
                    // Reached for non-2xx replies, where Retrofit leaves body() null so the
                    // generic string is used, and also for a 2xx body whose success is neither 0
                    // nor 1.
                    callback.onFailure(25, response.body()?.error?.error_message
                        ?: App.getInstance().getString(R.string.some_error_occurred))
                }


            }

            // Transport failures, such as no connection or a body that cannot be parsed, arrive
            // here; the throwable is dropped and only the generic message is reported.
            override fun onFailure(call: Call<DataResponse<ShotsResponse>>, t: Throwable) {
                callback.onFailure(25, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }


    /**
     * Same reply handling as getShotsList, but success goes to onSuccessLikeShot and every failure
     * uses code 26.
     */
    fun likeShot(model: ApiModel.Companion.LikeShotModel, callback:ShotsModel.ShotsCallback){
        mApi.likeShot(model).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {

                if (response.isSuccessful && response.body()!!.success == 1)
                {
                    callback.onSuccessLikeShot(response.body()!!)
                }
                else if (response.isSuccessful && response.body()!!.success == 0)
                {
                    // As above, a null error object skips the session branch and is caught below
                    // as a generic failure.
                    if (response.body()!!.error?.error_code != 900
                            && response.body()!!.error?.error_code != 901)
                    {
                        try
                        {
                            callback.onFailure(26, response.body()!!.error!!.error_message!!)
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                            callback.onFailure(26, App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                    else
                    {
                        // Error codes 900 and 901 are session errors handled by the app
                        App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                    }
                }
                else
                {
                    // Non-2xx replies carry no parsed body here, so this falls back to
                    // some_error_occurred.
                    callback.onFailure(26, response.body()?.error?.error_message
                        ?: App.getInstance().getString(R.string.some_error_occurred))
                }


            }

            // A network or parsing failure of the like request is reported with code 26 and the
            // generic message.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(26, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

}
