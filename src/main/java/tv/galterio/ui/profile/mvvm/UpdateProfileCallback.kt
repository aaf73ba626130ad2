/*
 * Does the same for a profile update, passing a success-1 body to onSuccessUpdateProfile. Codes
 * 900 and 901 inside a success-0 body are handed to App.onTokenExpired with that code. Every other
 * outcome, including a network failure, reaches onFailure, carrying the server's error_message
 * when one can be read and the some_error_occurred string otherwise.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.App

class UpdateProfileCallback(private val callback: ProfileModel.ProfileCallback) :
    Callback<BaseResponse?> {
    override fun onResponse(
        call: Call<BaseResponse?>,
        response: Response<BaseResponse?>
    ) {
        if (response.isSuccessful && response.body()!!
                .success != null && response.body()!!.success == 1
        ) {
            callback.onSuccessUpdateProfile(response.body()!!)
        } else {
            if (response.isSuccessful && response.body()!!
                    .success != null && response.body()!!.success == 0
            ) {
                // Only these two codes skip onFailure; for example, code 902 goes on to report its
                // message.
                if (response.body()!!.error
                        ?.error_code != null && response.body()!!.error!!.error_code == 900
                    || (response.body()!!.error?.error_code != null
                            && response.body()!!.error!!
                            .error_code == 901)
                ) {
                    App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                } else {
                    // A missing error object or message throws on !!, which the catch turns into
                    // the generic text.
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            } else {
                // This branch covers non-2xx replies and 2xx bodies whose success is neither 0 nor
                // 1; a null body throws and lands in the catch.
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
     * Connection errors always show the generic string.
     */
    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }

}
