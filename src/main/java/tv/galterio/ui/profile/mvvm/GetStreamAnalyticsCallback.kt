/*
 * Turns the stream-analytics reply into one of three outcomes. The data goes to
 * onSuccessGetStreamAnalytics, an expired-token code goes to App.onTokenExpired, or an error
 * message goes to onFailure. The token test is computed once up front and written out again in the
 * else branch, so both copies must change together if the codes change.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.profileResponse.StreamAnalyticsData
import tv.galterio.utils.others.App

class GetStreamAnalyticsCallback(private val callback: ProfileModel.ProfileCallback) : Callback<DataResponse<StreamAnalyticsData>> {
    override fun onResponse(
        call: Call<DataResponse<StreamAnalyticsData>>,
        response:
        Response<DataResponse<StreamAnalyticsData>>
    ) {
        // Any 2xx status counts as success unless the body reports error code 900 or 901.
        val body = response.body()
        // The ?. calls keep this line from throwing on a null body. For example, a 2xx reply with
        // success 0 and code 901 gives true.
        val tokenExpired = response.isSuccessful && body?.success == 0 && (body?.error?.error_code == 900 || body?.error?.error_code == 901)
        if (response.isSuccessful && !tokenExpired) {
            callback.onSuccessGetStreamAnalytics(response.body()!!)
        } else {
            // Error codes 900 and 901 are handed to the app's token-expiry handling
            if (response.isSuccessful && response.body()!!.success == 0 && (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901)) {
                App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
            } else {
                try {
                    // Retrofit leaves body() null for non-2xx replies, so here the !! throws and
                    // the catch reports the generic string.
                    callback.onFailure(response.body()!!.error!!.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<StreamAnalyticsData>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
