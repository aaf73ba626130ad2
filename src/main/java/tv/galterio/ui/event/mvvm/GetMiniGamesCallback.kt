/*
 * Routes the mini-games reply to an EventModel.EventCallback in three ways: a body with success 1
 * goes to onSuccessGetAllMiniGamesV2, and success 0 with error code 900 or 901 goes to
 * App.onTokenExpired. On that token path the event callback is not called at all, so the listener
 * hears nothing.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.gamesResponse.HtmlGamesResponse
import tv.galterio.utils.others.App

class GetMiniGamesCallback(private val eventCallback: EventModel.EventCallback) :
    Callback<DataResponse<HtmlGamesResponse>> {
    override fun onResponse(
        call: Call<DataResponse<HtmlGamesResponse>>,
        response: Response<DataResponse<HtmlGamesResponse>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessGetAllMiniGamesV2(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success == 0
            && (response.body()!!.error?.error_code == 901
                    || response.body()!!.error?.error_code == 900)
        ) {
            // 900 and 901 are token errors
            App.getInstance()
                .onTokenExpired(response.body()!!.error!!.error_code!!)
        } else {
            // Every other outcome sends the server's error_message; for a non-2xx reply body() is
            // null, so a !! throws and the catch sends the generic text.
            try {
                eventCallback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    /**
     * Transport or conversion failures also end in the generic text, with the Throwable dropped.
     */
    override fun onFailure(call: Call<DataResponse<HtmlGamesResponse>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }

}
