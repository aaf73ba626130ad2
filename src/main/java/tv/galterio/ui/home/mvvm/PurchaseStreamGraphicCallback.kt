/*
 * Retrofit callback with the same handling as the purchase-frame one: a body with success 1 goes
 * to onSuccessPurchaseFrame, and failures go to onFailure with code 44.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.App

class PurchaseStreamGraphicCallback(private val callback: HomeModel.HomeCallback) :
    Callback<BaseResponse> {
    override fun onResponse(
        call: Call<BaseResponse>,
        response: Response<BaseResponse>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1)
            callback.onSuccessPurchaseFrame(response.body()!!)
        else
            try {
                callback.onFailure(response.body()!!.error!!.error_message!!, 44)
            } catch (e: Exception) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 44)
            }
    }

    /**
     * Transport failures such as no connection land here and carry no server message, so only the
     * generic text is sent.
     */
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        t.printStackTrace()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 44)
    }
}
