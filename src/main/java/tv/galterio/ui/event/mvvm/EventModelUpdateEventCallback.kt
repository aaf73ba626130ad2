/*
 * Routes the reply to an event update into one EventCallback call: onSuccessCreateEvent when
 * success is 1, the app's onTokenExpired for codes 900 and 901, and onFailure with a message in
 * every other case.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.App

class EventModelUpdateEventCallback(private val callback: EventModel.EventCallback) : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        // Order matters: the 900/901 branch must stay above the plain success 0 branch, or an
        // expired token would surface as an ordinary failure.
        when {
            response.isSuccessful && response.body()!!.success == 1 -> {
                callback.onSuccessCreateEvent(response.body()!!)
            }

            // Error codes 900 and 901 mean the session token is no longer valid
            response.isSuccessful && response.body()!!.success == 0 && (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901) -> {
                App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
            }

            response.isSuccessful && response.body()!!.success == 0 -> {
                try {
                    // A missing error or error_message makes !! throw, and the catch then sends
                    // the generic text.
                    callback.onFailure(response.body()!!.error!!.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            else -> {
                // Retrofit leaves body() null on non-2xx replies, so those get the generic text; a
                // 2xx reply with any other success value reports body.message.
                val body = response.body()
                callback.onFailure(if (body != null) body.message.toString() else App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
