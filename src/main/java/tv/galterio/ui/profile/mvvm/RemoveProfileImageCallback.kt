/*
 * Turns the Retrofit result of a remove-profile-image request into calls on a ProfileCallback. A
 * 2xx body whose success flag is 0 goes to App's onTokenExpired for error codes 900 or 901, and
 * otherwise to onFailure with the server's error_message. Non-2xx responses and transport failures
 * also end in onFailure, with the localized some_error_occurred string as fallback.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.ui.profile.mvvm.ProfileModel.ProfileCallback
import tv.galterio.utils.others.App

class RemoveProfileImageCallback  //constructor
    (private val callback: ProfileCallback) : Callback<BaseResponse?> {

    override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
        // A 2xx counts as success unless the body's success flag is 0.
        if (response.isSuccessful && response.body()?.success != 0) {
            callback.onSuccessRemoveProfileImage(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 0) {
            if (response.body()!!.error?.error_code != null && response.body()!!
                    .error!!.error_code == 900 || response.body()!!
                    .error?.error_code != null && response.body()!!.error!!.error_code == 901
            ) {
                // For 900 and 901 the ProfileCallback receives neither success nor failure.
                App.getInstance()
                    .onTokenExpired(response.body()!!.error!!.error_code!!)
            } else {
                try {
                    // A null anywhere in the body, error, error_message chain throws here, and the
                    // catch sends the generic string instead.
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
        // The Throwable is not passed on, so every transport failure reports the same text.
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
