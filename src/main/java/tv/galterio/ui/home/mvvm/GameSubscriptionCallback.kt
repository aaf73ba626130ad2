/*
 * Maps the result of the game-subscription request onto HomeModel.HomeCallback. Success flag 1
 * passes the whole body to onSuccessGameSubscription. Flag 0 with code 900 or 901 goes to
 * App.onTokenExpired without any callback. Every other outcome calls the shared onFailure with the
 * server's error_message, or with a generic string if any part of that chain is null.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.subscripionResponse.SubscriptionModel
import tv.galterio.utils.others.App

class GameSubscriptionCallback(private val homeCallback: HomeModel.HomeCallback) :
    Callback<DataResponse<SubscriptionModel>> {
    override fun onResponse(
        call: Call<DataResponse<SubscriptionModel>>,
        response: Response<DataResponse<SubscriptionModel>>
    ) {
        if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
            homeCallback.onSuccessGameSubscription(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 0
        ) {
            // Error codes 900 and 901 mean the session token is no longer valid
            if (response.body()!!.error?.error_code != null && (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901))
                // error_code was checked for null in the condition above, so the !! here cannot
                // throw.
                App.getInstance()
                    .onTokenExpired(response.body()!!.error!!.error_code!!)
            else {
                try {
                    homeCallback.onFailure(response.body()!!.error!!.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } else {
            // Covers non-2xx statuses and a null or unexpected success flag. Unlike the flag-0
            // branch, this branch does not treat 900 and 901 as expired sessions.
            try {
                homeCallback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<SubscriptionModel>>, t: Throwable) {
        t.printStackTrace()
        homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
