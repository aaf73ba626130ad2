/*
 * Routes the result of a room id and password update request to EventModel.EventCallback. A
 * response counts as a success only when the HTTP call succeeded and the body's success field
 * equals 1; every other outcome reaches onFailure with a message.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.App

class UpdateRoomIdPasswordCallback(private val callback: EventModel.EventCallback) :
    Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        when {
            response.isSuccessful && response.body()!!.success == 1 -> {
                callback.onSuccessUpdateRoomIdPassword(response.body()!!)
            }

            else -> {
                val body = response.body()
                // An HTTP success with success not equal to 1 lands here with a body, so the
                // server's message is shown; without a body, the generic error string is used.
                callback.onFailure(if (body != null) body.message.toString() else App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        // Network or conversion errors carry no server message, so the generic error string is
        // reported.
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
