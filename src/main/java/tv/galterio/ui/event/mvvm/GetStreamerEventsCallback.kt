/*
 * Hands the streamer-events reply to an EventModel.EventCallback; the isPrevious flag fixed at
 * construction is passed unchanged with the body into onSuccessGetStreamerEvents. A body counts as
 * successful only when HTTP succeeded and its success field equals 1.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.createEventResponse.GetStreamerEventsData
import tv.galterio.utils.others.App

class GetStreamerEventsCallback(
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
            // A non-2xx reply has a null body(), giving the generic text; a 2xx body whose success
            // is not 1 sends its message.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    /**
     * The Throwable is discarded, so the listener gets only the generic text.
     */
    override fun onFailure(call: Call<DataResponse<GetStreamerEventsData>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }

}
