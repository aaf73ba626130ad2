/*
 * Hands the join-screen reply (EventJoinData) to EventCallback.onSuccessEventListing when success
 * is 1. Otherwise it calls onFailure with the body's message or the generic some_error_occurred
 * text.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.eventResponse.EventJoinData
import tv.galterio.ui.event.mvvm.EventModel.EventCallback
import tv.galterio.utils.others.App

internal class GetEventJoinInfoCallback(private val eventCallback: EventCallback) :
    Callback<DataResponse<EventJoinData>> {
    override fun onResponse(
        call: Call<DataResponse<EventJoinData>>,
        response: Response<DataResponse<EventJoinData>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessEventListing(response.body()!!)
        } else {
            // Non-2xx replies have no body, so they take the generic text; only 2xx replies whose
            // success is not 1 show the server message.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    override fun onFailure(call: Call<DataResponse<EventJoinData>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
