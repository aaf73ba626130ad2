/*
 * Routes the Retrofit result of a cover update to ProfileModel.ProfileCallback or to App. A body
 * with success 1 goes to onSuccessUpdateCover. A body with success 0 and error code 900 or 901
 * goes to App.onTokenExpired, and the profile callback gets no call. Any other reply becomes
 * onFailure, with either the server's message or a generic string.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.App

/**
 * Profile callbacks
 */

class UpdateCoverCallback(private val callback: ProfileModel.ProfileCallback) :
    Callback<BaseResponse?> {
    override fun onResponse(
        call: Call<BaseResponse?>,
        response: Response<BaseResponse?>
    ) {
        if (response.isSuccessful && response.body()!!
                .success != null && response.body()!!.success == 1
        ) {
            callback.onSuccessUpdateCover(response.body()!!)
        } else {
            // Only a 2xx reply whose success is 0 reaches the token check; other values, such as 2
            // or null, fall to the outer else.
            if (response.isSuccessful && response.body()!!
                    .success != null && response.body()!!.success == 0
            ) {
                if (response.body()!!.error
                        ?.error_code != null && response.body()!!.error!!.error_code == 900
                    || (response.body()!!.error?.error_code != null
                            && response.body()!!.error!!
                            .error_code == 901)
                ) {
                    App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                } else {
                    // If error or error_message is null, the !! throws and the catch falls back to
                    // the generic text.
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(
                            App.getInstance().getString(R.string.some_error_occurred)
                        )
                    }
                }
            } else {
                // Retrofit leaves body() null for non-2xx replies, so HTTP 500 throws here and
                // ends in the generic message.
                try {
                    callback.onFailure(response.body()!!.error!!.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }

            }
        }
    }

    /**
     * Transport or parsing failures carry no server text, so t is ignored.
     */
    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
