/*
 * Sends the create-highlight and clip-details requests through the injected ApiInterface and turns
 * each asynchronous Retrofit result into exactly one call on a HighlightCallback, or none for the
 * token codes. Each method enqueues its call and returns at once. The outcome arrives later either
 * as a success callback carrying the parsed body or as onFailure with a display string, which
 * falls back to the some_error_occurred resource when the server gives no message.
 */
package tv.galterio.ui.features.highlights.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel.Companion.ClipDetailsModel
import tv.galterio.data.model.ApiModel.Companion.CreateHighlightApiModel
import tv.galterio.data.response.clipDetailsResponse.ClipDetailsResponse
import tv.galterio.ui.features.coinSystem.mvvm.CoinModel
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App

class HighlightModel {
    private val TAG = CoinModel::class.java.name
    /**
     * Public and mutable, so a different ApiInterface can be assigned before a request is made.
     */
    var mApi: ApiInterface = Injector.provideApi()

    fun createHighLight(model: CreateHighlightApiModel, callback: HighlightCallback) {
        mApi.createHighlightV2(model)
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    // A 2xx body is judged by its success flag: 1 is success, 0 carries an error
                    // object, and any other value falls through to the last branch.
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessCreateHighlight(response.body()!!)
                    } else if (response.isSuccessful && response.body()!!.success == 0) {
                        // Error codes 900 and 901 are handed to App.onTokenExpired with that code,
                        // and the callback is not invoked at all for them.
                        if (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901) {
                            App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)

                        } else {
                            // If error or error_message is null, the !! throws, and the catch
                            // reports the generic message instead.
                            try {
                                callback.onFailure(response.body()!!.error!!.error_message!!)

                            } catch (e: Exception) {
                                e.printStackTrace()
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            }
                        }
                    } else {
                        // Reached for non-2xx responses, where Retrofit's body() is null so the
                        // generic string is used, and for a 2xx whose success is neither 0 nor 1,
                        // where the body's message is reported.
                        callback.onFailure(response.body()?.let { it.message.toString() }
                            ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                }

                // Network and conversion errors never reach the caller as a Throwable; only the
                // generic string is passed on.
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })

    }

     interface HighlightCallback {
        fun onFailure(error: String)
        fun onSuccessCreateHighlight(response: BaseResponse)
        fun onSuccessClipDetails(body: DataResponse<ClipDetailsResponse>)
    }

    fun getClipDetails(model: ClipDetailsModel, callback: HighlightCallback) {
        mApi.getClipDetails(model)
            .enqueue(object : Callback<DataResponse<ClipDetailsResponse>> {
                override fun onResponse(
                    call: Call<DataResponse<ClipDetailsResponse>>,
                    response: Response<DataResponse<ClipDetailsResponse>>
                ) {
                    // Any 2xx counts as success here, and unlike createHighLight the body's own
                    // success field is not checked.
                    if (response.isSuccessful) {
                        callback.onSuccessClipDetails(response.body()!!)

                    } else {
                        callback.onFailure(response.body()?.error?.error_message
                            ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                }

                override fun onFailure(
                    call: Call<DataResponse<ClipDetailsResponse>>,
                    t: Throwable
                ) {
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))

                }

            })
    }

}
