/*
 * Sends the streamer-events reply to an EventModel.EventCallback, attaching the isPrevious value
 * set at construction to the body in onSuccessGetStreamerEvents. The data is passed on only if
 * HTTP succeeded and success equals 1.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.createEventResponse.GetStreamerEventsData
import tv.galterio.utils.others.App

class GetStreamerEventsCallback2(
    private val eventCallback: EventModel.EventCallback,
    private val isPrevious: Boolean
) : Callback<DataResponse<GetStreamerEventsData>> {
    override fun onResponse(
        call: Call<DataResponse<GetStreamerEventsData>>,
        response: Response<DataResponse<GetStreamerEventsData>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessGetStreamerEvents(isPrevious, response.body()!!)
        } else {
            // For a non-2xx reply body() is null and the generic text is used; otherwise the
            // body's message is sent.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    /**
     * Failures before any reply arrives drop the Throwable and report the generic text.
     */
    override fun onFailure(call: Call<DataResponse<GetStreamerEventsData>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }

}
