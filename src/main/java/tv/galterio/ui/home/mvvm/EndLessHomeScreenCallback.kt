/*
 * Delivers the Retrofit result for the endless home screen data to a HomeModel.HomeCallback. An
 * HTTP-successful body with success == 1 goes to onSuccessNewHomeScreen; otherwise one onFailure
 * call is made.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.newHomeRepsonse.NewHomeScreenReposone
import tv.galterio.utils.others.App

class EndLessHomeScreenCallback(private val callback: HomeModel.HomeCallback) :
    Callback<DataResponse<NewHomeScreenReposone>> {

    override fun onResponse(
        call: Call<DataResponse<NewHomeScreenReposone>?>,
        response: Response<DataResponse<NewHomeScreenReposone>?>
    ) {
        if (response.isSuccessful) {
            // A server reply whose success is anything other than 1, such as 0, skips the return
            // and falls through to the error reporting below.
            if (response.body()!!.success == 1) {
                callback.onSuccessNewHomeScreen(response.body()!!)
                return
            }
        }
        try {
            callback.onFailure(response.body()!!.error!!.error_message!!)
        } catch (e: Exception) {
            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    override fun onFailure(call: Call<DataResponse<NewHomeScreenReposone>?>, t: Throwable) {
        // Transport or conversion failures carry no server message, so only the generic string is
        // reported.
        t.printStackTrace()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
