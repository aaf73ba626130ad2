/*
 * Hands the all-events reply to EventCallback. When success is 1, the whole DataResponse goes to
 * onSuccessGetAllEvents. When success is 0 with code 900 or 901, the code goes to the app's
 * onTokenExpired. Every other outcome, including transport failures, ends in onFailure with either
 * the server's error_message or the generic some_error_occurred text.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.createEventResponse.AllEventsResponse
import tv.galterio.ui.event.mvvm.EventModel.EventCallback
import tv.galterio.utils.others.App

internal class GetAllEventsCallback(private val eventCallback: EventCallback) :
    Callback<DataResponse<AllEventsResponse>> {
    override fun onResponse(
        call: Call<DataResponse<AllEventsResponse>>,
        response: Response<DataResponse<AllEventsResponse>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessGetAllEvents(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success == 0) {
            if (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901) {
                // The !! on the code cannot throw here, since the check above matched it to 900 or
                // 901.
                App.getInstance().onTokenExpired(response.body()!!.error?.error_code!!)
            } else {
                try {
                    eventCallback.onFailure(response.body()!!.error?.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } else {
            // Covers non-2xx replies and 2xx replies whose success is neither 0 nor 1. On non-2xx
            // replies Retrofit leaves body() null, so !! throws and the catch falls back to the
            // generic text.
            try {
                eventCallback.onFailure(response.body()!!.error?.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<AllEventsResponse>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
