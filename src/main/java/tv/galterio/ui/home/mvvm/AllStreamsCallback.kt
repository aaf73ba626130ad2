/*
 * Routes the all-live-streams Retrofit result to a HomeModel.HomeCallback. A body with success ==
 * 1 goes to onSuccessAllStreams; an unsuccessful reply or a network failure is reported through
 * onFailure with either the server's message or a generic string.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.allLiveStreams.AllLiveStreamData
import tv.galterio.utils.others.App

class AllStreamsCallback(private val callback: HomeModel.HomeCallback) :
    Callback<DataResponse<AllLiveStreamData>> {

    override fun onResponse(
        call: Call<DataResponse<AllLiveStreamData>?>,
        response: Response<DataResponse<AllLiveStreamData>?>
    ) {
        if (response.isSuccessful) {
            if (response.body()!!.success == 1) {
                callback.onSuccessAllStreams(response.body()!!)
                return
            }
        }
        try {
            // Any null along body, error or error_message throws here, so the catch falls back to
            // the localized generic text.
            callback.onFailure(response.body()!!.error!!.error_message!!)
        } catch (e: Exception) {
            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    override fun onFailure(call: Call<DataResponse<AllLiveStreamData>?>, t: Throwable) {
        t.printStackTrace()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
