/*
 * Retrofit callback that turns a delete-event response into a call on EventCallback. A success
 * flag of 1 reports success. A flag of 0 with error code 900 or 901 goes to the app's token-expiry
 * handler; any other flag-0 error reports its message. Every other outcome reports a failure text.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.ui.event.mvvm.EventModel.EventCallback
import tv.galterio.utils.others.App

internal class DeleteEventCallback(private val eventCallback: EventCallback) : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessDeleteEvent(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success == 0) {
            // For codes 900 and 901, eventCallback receives neither a success nor a failure call.
            if (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901) {
                App.getInstance().onTokenExpired(response.body()!!.error?.error_code!!)
            } else {
                // If error or error_message is null, the !! throws, and the catch reports the
                // generic string resource instead.
                try {
                eventCallback.onFailure(response.body()!!.error?.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } else {
            // Retrofit's body() is null for a non-2xx response, so the generic message is used; a
            // 2xx body whose success is neither 0 nor 1 reports its message as text.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    /**
     * Network and conversion errors report only the generic message, and t is not passed on.
     */
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
