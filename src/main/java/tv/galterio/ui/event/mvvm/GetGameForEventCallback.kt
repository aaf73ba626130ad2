/*
 * Turns each Retrofit outcome of the event-games request into one call on an
 * EventModel.EventCallback; only an HTTP success whose body has success equal to 1 reaches
 * onSuccessEventGames.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.createEventResponse.EventGamesResponse
import tv.galterio.utils.others.App

class GetGameForEventCallback(private val eventCallback: EventModel.EventCallback) :
    Callback<DataResponse<EventGamesResponse>> {
    override fun onResponse(
        call: Call<DataResponse<EventGamesResponse>>,
        response: Response<DataResponse<EventGamesResponse>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessEventGames(response.body()!!)
        } else {
            // A non-2xx reply has a null body(), so the generic some_error_occurred text is sent;
            // a 2xx body with any other success value sends its message instead.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    /**
     * The Throwable is dropped, so the listener only gets the generic text.
     */
    override fun onFailure(call: Call<DataResponse<EventGamesResponse>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }

}
