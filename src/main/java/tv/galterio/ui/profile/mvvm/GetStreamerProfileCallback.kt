/*
 * Handles the streamer-profile reply and hides the CommonMethods progress indicator on every path
 * except success. Flag 1 on a 2xx reply goes to onSuccessStreamerProfile without hiding it here.
 * Flag 0 with code 900 or 901 triggers token expiry. Flag 0 with another code, a null flag, flag
 * values other than 0 and 1, and non-2xx replies all end in onFailure.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.ui.profile.mvvm.ProfileModel.ProfileCallback
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods

class GetStreamerProfileCallback  //constructor
    (private val callback: ProfileCallback) : Callback<DataResponse<StreamerProfileData>> {

    override fun onResponse(
        call: Call<DataResponse<StreamerProfileData>>,
        response: Response<DataResponse<StreamerProfileData>>
    ) {
        if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
            callback.onSuccessStreamerProfile(response.body()!!)
        } else if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 0) {
            // Hidden before branching, so the indicator goes away whether or not the token has
            // expired.
            CommonMethods.hideProgress()
            // 900 and 901 mean the session token has expired
            if (response.body()!!.error?.error_code != null && response.body()!!
                    .error!!.error_code == 900 || response.body()!!
                    .error?.error_code != null && response.body()!!.error!!.error_code == 901
            ) {
                // && binds tighter than ||, so the test above reads as (code non-null and 900) or
                // (code non-null and 901).
                App.getInstance()
                    .onTokenExpired(response.body()!!.error!!.error_code!!)
            } else {
                try {
                    callback.onFailure(response.body()!!.error!!.error_message!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } else {
            // Reached for non-2xx replies and for a null or unexpected success flag.
            CommonMethods.hideProgress()
            try {
                callback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<StreamerProfileData>>, t: Throwable) {
        CommonMethods.hideProgress()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
