/*
 * Hands the event-listing Retrofit result to a HomeModel.HomeCallback. A HomeData body with
 * success == 1 goes to onSuccessEventListing, and unsuccessful replies and network failures become
 * onFailure messages.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.homeResponse.HomeData
import tv.galterio.utils.others.App

class EventListingCallback (private val callback: HomeModel.HomeCallback) :
    Callback<DataResponse<HomeData>> {

    override fun onResponse(
        call: Call<DataResponse<HomeData>?>,
        response: Response<DataResponse<HomeData>?>
    ) {
        if (response.isSuccessful) {
            if (response.body()!!.success == 1) {
                callback.onSuccessEventListing(response.body()!!)
                return
            }
        }
        try {
            // On a non-2xx response Retrofit leaves body() null, so this !! throws and the caught
            // exception yields the localized generic message.
            callback.onFailure(response.body()!!.error!!.error_message!!)
        } catch (e: Exception) {
            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    override fun onFailure(call: Call<DataResponse<HomeData>?>, t: Throwable) {
        t.printStackTrace()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
