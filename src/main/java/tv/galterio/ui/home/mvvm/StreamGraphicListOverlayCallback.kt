/*
 * Passes the Retrofit result for the stream-graphic list, a ListResponse<StreamGraphicData>, to a
 * HomeModel.HomeCallback. A body with success == 1 goes to onSuccessGetStreamGraphicList, and
 * failures go to onFailure with 43 as the second argument.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.ListResponse
import tv.galterio.data.response.frameResponse.StreamGraphicData
import tv.galterio.utils.others.App

class StreamGraphicListOverlayCallback(private val callback: HomeModel.HomeCallback) :
    Callback<ListResponse<StreamGraphicData>> {

    override fun onResponse(
        call: Call<ListResponse<StreamGraphicData>?>,
        response: Response<ListResponse<StreamGraphicData>?>
    ) {
        if (response.isSuccessful) {
            if (response.body()!!.success == 1) {
                callback.onSuccessGetStreamGraphicList(response.body()!!)
                return
            }
        }
        try {
            // The server's error text is used first; if any link in body, error and error_message
            // is null, the catch reports the generic string instead.
            callback.onFailure(response.body()!!.error!!.error_message!!, 43)
        } catch (e: Exception) {
            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 43)
        }
    }

    override fun onFailure(call: Call<ListResponse<StreamGraphicData>?>, t: Throwable) {
        t.printStackTrace()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 43)
    }
}
