/*
 * Delivers the AllEventsResponseV2 list to EventCallback.onSuccessGetAllEventsV2 when success is
 * 1. A success 0 reply carrying code 900 or 901 goes to the app's onTokenExpired instead. Any
 * other result calls onFailure with the server's error_message or, when that cannot be read,
 * some_error_occurred.
 */
package tv.galterio.ui.event.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.createEventResponse.AllEventsResponseV2
import tv.galterio.ui.event.mvvm.EventModel.EventCallback
import tv.galterio.utils.others.App

internal class GetAllEventsV2Callback(private val eventCallback: EventCallback) :
    Callback<DataResponse<AllEventsResponseV2>> {
    override fun onResponse(
        call: Call<DataResponse<AllEventsResponseV2>>,
        response: Response<DataResponse<AllEventsResponseV2>>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            eventCallback.onSuccessGetAllEventsV2(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success == 0) {
            if (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901) {
                // The code was just matched against 900 and 901, so the !! on it always succeeds.
                App.getInstance().onTokenExpired(response.body()!!.error?.error_code!!)
            } else {
                // A success 0 reply without error or error_message throws at !!, and the catch
                // turns that into the generic text.
                try {
                    eventCallback.onFailure(response.body()!!.error?.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } else {
            // Non-2xx replies have a null body() in Retrofit, so this !! throws and the generic
            // text is sent. Only a 2xx reply with an unexpected success value can show a server
            // message here.
            try {
                eventCallback.onFailure(response.body()!!.error?.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<AllEventsResponseV2>>, t: Throwable) {
        eventCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
