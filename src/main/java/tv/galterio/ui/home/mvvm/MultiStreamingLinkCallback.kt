/*
 * Retrofit callback that turns the result of a multi-streaming request into calls on a
 * HomeCallback: a body whose success flag is 1 is delivered whole, and anything else is delivered
 * as an error message string.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.multiStreamingResponse.MultiStreamingData
import tv.galterio.utils.others.App

class MultiStreamingLinkCallback(private val callback: HomeModel.HomeCallback) :
    Callback<DataResponse<MultiStreamingData>> {
    override fun onResponse(
        call: Call<DataResponse<MultiStreamingData>>,
        response: Response<DataResponse<MultiStreamingData>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1)
            callback.onSuccessMultiStreaming(response.body()!!)
        else
            try {
                // Each !! throws when the body, its error or the message is null, so the catch
                // falls back to the generic text; Retrofit leaves body() null for an HTTP error
                // status, so that case ends with the generic text.
                callback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
    }

    override fun onFailure(call: Call<DataResponse<MultiStreamingData>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
