/*
 * Delivers the participants reply to EventCallback.onSuccessEventParticipants when success is 1.
 * Any other reply, and any transport failure, calls onFailure exactly once, with no token-expiry
 * handling.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.createEventResponse.NewParticipantsResponse
import tv.galterio.ui.event.mvvm.EventModel.EventCallback
import tv.galterio.utils.others.App

internal class GetEventParticipantsCallback(private val eventCallback: EventCallback) :
    Callback<DataResponse<NewParticipantsResponse>> {
    override fun onResponse(
        call: Call<DataResponse<NewParticipantsResponse>>,
        response: Response<DataResponse<NewParticipantsResponse>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessEventParticipants(response.body()!!)
        } else {
            // let runs only when a body exists, which means on 2xx replies, and sends message as a
            // string; non-2xx replies fall through to some_error_occurred.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    override fun onFailure(call: Call<DataResponse<NewParticipantsResponse>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
