/*
 * Turns the reply for a game's event details into one EventCallback call. The whole DataResponse
 * goes to onSuccessEventGamesDetails when success is 1, and onFailure is called with a message
 * otherwise.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.createEventResponse.EventGameDetailsResponse
import tv.galterio.ui.event.mvvm.EventModel.EventCallback
import tv.galterio.utils.others.App

class GetGameDetailsForEventCallback(private val eventCallback: EventCallback) :
    Callback<DataResponse<EventGameDetailsResponse>> {
    override fun onResponse(
        call: Call<DataResponse<EventGameDetailsResponse>>,
        response: Response<DataResponse<EventGameDetailsResponse>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessEventGamesDetails(response.body()!!)
        } else {
            // Example: an HTTP 500 reply has no body(), so the generic text is sent; a 200 reply
            // with success 0 sends its message instead.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    override fun onFailure(call: Call<DataResponse<EventGameDetailsResponse>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
