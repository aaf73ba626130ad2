/*
 * Handles the reply to a profile update made during registration, and it also reports success
 * through onSuccessUpdateProfile. Its token-expiry path for codes 900 and 901 matches the other
 * profile callbacks. Its final fallback reads the message through safe calls, then asserts it
 * non-null, and catches only NullPointerException.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.App

class UpdateRegisterProfileCallback(private val callback: ProfileModel.ProfileCallback) :
    Callback<BaseResponse?> {
    override fun onResponse(
        call: Call<BaseResponse?>,
        response: Response<BaseResponse?>
    ) {
        if (response.isSuccessful &&
            response.body()!!.success != null && response.body()!!.success == 1
        ) {
            callback.onSuccessUpdateProfile(response.body()!!)
        } else {
            if (response.isSuccessful &&
                response.body()!!.success != null && response.body()!!.success == 0
            ) {
                // The && binds tighter than ||, so each side tests its own code; either 900 or 901
                // matches.
                if (response.body()!!.error?.error_code != null && response.body()!!.error!!.error_code == 900
                    || (response.body()!!.error?.error_code != null
                            && response.body()!!.error!!.error_code == 901)
                ) {
                    App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                } else {
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            } else {
                // The ?. chain keeps a null body or error from throwing early; the closing !! then
                // raises the NullPointerException that this catch handles, so a non-2xx reply
                // still reports the generic text.
                try {
                    callback.onFailure(response.body()?.error?.error_message!!)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }

            }
        }
    }

    /**
     * The Throwable is not forwarded.
     */
    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
         callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
