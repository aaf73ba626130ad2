/*
 * Delivers the result of a generate-link request. Success flag 1 passes the body to
 * onSuccessGenerateLink. Every other response, and any transport failure, calls onFailure with the
 * server's error_message or a generic string.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.homeResponse.GenerateLinkData
import tv.galterio.utils.others.App

class GenerateLinkCallback(private val homeCallback: HomeModel.HomeCallback) :
    Callback<DataResponse<GenerateLinkData>> {
    override fun onResponse(
        call: Call<DataResponse<GenerateLinkData>>,
        response: Response<DataResponse<GenerateLinkData>>
    ) {
        if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
            homeCallback.onSuccessGenerateLink(response.body()!!)
        } else {
            // Error codes are not inspected here, so 900 and 901 are reported through onFailure
            // like any other error instead of reaching App.onTokenExpired.
            try {
                homeCallback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<GenerateLinkData>>, t: Throwable) {
        homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
