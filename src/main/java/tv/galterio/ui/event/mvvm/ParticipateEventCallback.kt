/*
 * Splits the participate-event DonateResponse into four outcomes for an EventModel.EventCallback.
 * A body with success 1 goes to onSuccessParticipateEvent. Success 0 with code 900 or 901 goes to
 * App.onTokenExpired and skips the callback. Other success-0 bodies send their error_message, and
 * everything else sends a message or the generic text.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DonateResponse
import tv.galterio.utils.others.App

class ParticipateEventCallback(private val eventCallback: EventModel.EventCallback) :
    Callback<DonateResponse> {
    override fun onResponse(
        call: Call<DonateResponse>,
        response: Response<DonateResponse>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessParticipateEvent(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success == 0
            && (response.body()!!.error?.error_code == 901
                    || response.body()!!.error?.error_code == 900)
        ) {
            // 900 and 901 are token errors
            App.getInstance()
                .onTokenExpired(response.body()!!.error!!.error_code!!)
        } else if (response.isSuccessful && response.body()!!.success == 0) {
            // If error or error_message is null, a !! throws and the catch falls back to the
            // generic some_error_occurred text.
            try {
                eventCallback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        } else {
            // Reached for a non-2xx reply, where body() is null and the generic text is used, or
            // for a 2xx body whose success is neither 0 nor 1.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    override fun onFailure(call: Call<DonateResponse>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
