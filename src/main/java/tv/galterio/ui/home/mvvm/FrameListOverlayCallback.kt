/*
 * Reports the frame-list Retrofit result to a HomeModel.HomeCallback, sending a FrameListResponse
 * with success == 1 to onSuccessGetFrameList. Its failure calls use the two-argument onFailure and
 * pass 43 as the second argument.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.frameResponse.FrameListResponse
import tv.galterio.utils.others.App

class FrameListOverlayCallback(private val callback: HomeModel.HomeCallback) :
    Callback<DataResponse<FrameListResponse>> {

    override fun onResponse(
        call: Call<DataResponse<FrameListResponse>?>,
        response: Response<DataResponse<FrameListResponse>?>
    ) {
        if (response.isSuccessful) {
            if (response.body()!!.success == 1) {
                callback.onSuccessGetFrameList(response.body()!!)
                return
            }
        }
        try {
            // The 43 is passed unchanged on the server-message, fallback and network-failure
            // paths, so the receiver cannot tell these paths apart by that value.
            callback.onFailure(response.body()!!.error!!.error_message!!, 43)
        } catch (e: Exception) {
            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 43)
        }
    }

    override fun onFailure(call: Call<DataResponse<FrameListResponse>?>, t: Throwable) {
        t.printStackTrace()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 43)
    }
}
