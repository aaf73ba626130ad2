/*
 * Passes a chat history reply to EventCallback.onSuccessEventChatHistory when success is 1, and
 * otherwise calls onFailure. No error code is inspected, so a 900 or 901 reply also ends in
 * onFailure.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.eventResponse.EventChatHistoryResponse
import tv.galterio.ui.event.mvvm.EventModel.EventCallback
import tv.galterio.utils.others.App

internal class GetEventChatHistoryCallback(private val eventCallback: EventCallback) :
    Callback<DataResponse<EventChatHistoryResponse>> {
    override fun onResponse(
        call: Call<DataResponse<EventChatHistoryResponse>>,
        response: Response<DataResponse<EventChatHistoryResponse>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessEventChatHistory(response.body()!!)
        } else {
            // A non-2xx reply has a null body() in Retrofit, so the elvis picks
            // some_error_occurred. A 2xx reply whose success is not 1 sends its message as a
            // string.
            eventCallback.onFailure(
                response.body()?.let { it.message.toString() }
                    ?: App.getInstance().getString(R.string.some_error_occurred)
            )
        }
    }

    override fun onFailure(call: Call<DataResponse<EventChatHistoryResponse>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
