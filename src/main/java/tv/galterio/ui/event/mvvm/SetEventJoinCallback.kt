/*
 * Forwards the event-join reply to an EventModel.EventCallback; only an HTTP success whose body
 * has success 1 reaches onSuccessEventListing.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.eventResponse.EventJoinData
import tv.galterio.utils.others.App

class SetEventJoinCallback(private val eventCallback: EventModel.EventCallback) :
    Callback<DataResponse<EventJoinData>> {
    override fun onResponse(
        call: Call<DataResponse<EventJoinData>>,
        response: Response<DataResponse<EventJoinData>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessEventListing(response.body()!!)
        } else {
            // A non-2xx reply leaves body() null, so the generic text is sent; a 2xx body with
            // another success value sends its message.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    /**
     * Transport or conversion failures report the generic text and drop the Throwable.
     */
    override fun onFailure(call: Call<DataResponse<EventJoinData>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }

}
