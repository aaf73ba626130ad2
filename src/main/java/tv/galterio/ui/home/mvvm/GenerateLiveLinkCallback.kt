/*
 * Routes the reply to a live-link request into HomeModel.HomeCallback. Success 1 goes to
 * onSuccessGenerateLink. A success 0 reply with code 900 or 901 goes to the app's onTokenExpired.
 * Every other case calls onFailure with the server's error_message when it can be read, and
 * some_error_occurred otherwise.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.homeResponse.GenerateLinkData
import tv.galterio.utils.others.App

class GenerateLiveLinkCallback(private val homeCallback: HomeModel.HomeCallback) :
    Callback<DataResponse<GenerateLinkData>> {
    override fun onResponse(
        call: Call<DataResponse<GenerateLinkData>>,
        response: Response<DataResponse<GenerateLinkData>>
    ) {
        // The explicit null checks on success send a reply without that field down to the last
        // else rather than to either of the first two branches.
        if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
            homeCallback.onSuccessGenerateLink(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 0
        ) {
            // Error codes 900 and 901 mean the session token is no longer valid
            if (response.body()!!.error?.error_code != null && (response.body()!!.error!!.error_code == 900 || response.body()!!.error!!.error_code == 901))
                App.getInstance()
                    .onTokenExpired(response.body()!!.error!!.error_code!!)
            else {
                // A success 0 reply lacking error or error_message throws at !!, and the catch
                // sends the generic text.
                try {
                    homeCallback.onFailure(response.body()!!.error!!.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } else {
            // Non-2xx replies have a null body() in Retrofit, so this !! throws and the catch
            // falls back to some_error_occurred.
            try {
                homeCallback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<GenerateLinkData>>, t: Throwable) {
        homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
