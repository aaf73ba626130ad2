/*
 * Turns the result of the all-streamers Retrofit request into calls on a HomeModel.HomeCallback. A
 * body with success == 1 goes to onSuccessAllStreamer, and other replies become a single onFailure
 * message. The HomeModel is used only for its TAG in log lines.
 */
package tv.galterio.ui.home.mvvm

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.streamerResponse.AllStreamerResponse
import tv.galterio.utils.others.App

class AllStreamersCallback(private val callback: HomeModel.HomeCallback,
                           private val model: HomeModel) : Callback<DataResponse<AllStreamerResponse>> {

    override fun onResponse(call: Call<DataResponse<AllStreamerResponse>?>, response: Response<DataResponse<AllStreamerResponse>?>) {
        if (response.isSuccessful) {
            if (response.body()!!.success == 1) {
                callback.onSuccessAllStreamer(response.body()!!)
                return
            }
        }
        try {
            // The safe calls give null when the body, error or message is absent, and the trailing
            // !! then throws, so the catch supplies the generic string. For example, an HTTP 500
            // leaves body() null and ends there.
            callback.onFailure(response.body()?.error?.error_message!!)
        } catch (e: Exception) {
            Log.e(model.TAG, "onResponse:  catch called")
            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    override fun onFailure(call: Call<DataResponse<AllStreamerResponse>?>, t: Throwable) {
        Log.e(model.TAG, "onFailure: called")
        t.printStackTrace()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
