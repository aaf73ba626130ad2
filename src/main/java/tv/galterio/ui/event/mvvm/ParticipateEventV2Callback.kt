/*
 * Splits the participate-event DonateResponse into four outcomes for an EventModel.EventCallback.
 * Success 1 reaches onSuccessParticipateEvent, and success 0 with code 900 or 901 goes to
 * App.onTokenExpired without calling the listener. Other success-0 bodies report their error code
 * and message together.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DonateResponse
import tv.galterio.utils.others.App

class ParticipateEventV2Callback(private val eventCallback: EventModel.EventCallback) :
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
            // Calls the two-argument onFailure overload; any exception from a null error, code or
            // message, or from toInt, falls back to the one-argument generic failure.
            try {
                eventCallback.onFailure(
                    response.body()!!.error!!.error_code!!.toInt(),
                    response.body()!!.error!!.error_message!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
                eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        } else {
            // Covers non-2xx replies, where body() is null and the generic text is used, and 2xx
            // bodies whose success is neither 0 nor 1.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    /**
     * The Throwable is not passed on; only the generic text is reported.
     */
    override fun onFailure(call: Call<DonateResponse>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
