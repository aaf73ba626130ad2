/*
 * Maps the Retrofit result of a verification request onto a ProfileCallback. A 2xx body with
 * success 0 is split two ways: error codes 900 or 901 go to App.getInstance().onTokenExpired with
 * that code, and any other code goes to onFailure with the server's error_message. Non-2xx
 * responses take the message-or-fallback path too, and a transport failure gets the localized
 * generic error string.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.ui.profile.mvvm.ProfileModel.ProfileCallback
import tv.galterio.utils.others.App

class RequestVerificationCallback  //constructor
    (private val callback: ProfileCallback) : Callback<BaseResponse?> {

    override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
        // A 2xx response is reported as a successful verification request unless the success
        // flag is 0.
        if (response.isSuccessful && response.body()?.success != 0) {
            callback.onSuccessRequestVerification(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 0) {
            if (response.body()!!.error?.error_code != null && response.body()!!
                    .error!!.error_code == 900 || response.body()!!
                    .error?.error_code != null && response.body()!!.error!!.error_code == 901
            ) {
                // The code is handed to App instead of to the ProfileCallback, so no failure
                // message reaches the caller.
                App.getInstance()
                    .onTokenExpired(response.body()!!.error!!.error_code!!)
            } else {
                try {
                    // If body, error or error_message is null, the !! throws and the catch below
                    // substitutes the generic string.
                    callback.onFailure(response.body()!!.error!!.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } else {
            try {
                callback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
        // The cause in t is dropped.
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
