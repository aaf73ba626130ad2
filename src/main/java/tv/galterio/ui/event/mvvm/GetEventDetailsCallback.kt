/*
 * Forwards the event details reply to EventCallback.onSuccessEventDetails when success is 1.
 * Everything else, transport failures included, becomes a single onFailure call, with no check for
 * codes 900 or 901.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.createEventResponse.NewEventDetailsResponse
import tv.galterio.ui.event.mvvm.EventModel.EventCallback
import tv.galterio.utils.others.App

internal class GetEventDetailsCallback(private val eventCallback: EventCallback) :
    Callback<DataResponse<NewEventDetailsResponse>> {
    override fun onResponse(
        call: Call<DataResponse<NewEventDetailsResponse>>,
        response: Response<DataResponse<NewEventDetailsResponse>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessEventDetails(response.body()!!)
        } else {
            try {
                // For non-2xx replies Retrofit leaves body() null, so !! throws and the catch
                // sends some_error_occurred. A 2xx reply with another success value sends its
                // message.
                eventCallback.onFailure(response.body()!!.message.toString())
            } catch (e: Exception) {
                eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<NewEventDetailsResponse>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
