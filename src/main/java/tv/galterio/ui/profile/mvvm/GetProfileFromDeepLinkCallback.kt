/*
 * Hands a streamer profile reply to onSuccessStreamerProfile, the same method
 * GetStreamerProfileCallback calls, when the reply is 2xx with success flag 1. Unlike that
 * callback, it neither hides the progress indicator nor routes codes 900 and 901 to token expiry.
 * Those codes reach onFailure like any other error.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.utils.others.App

class GetProfileFromDeepLinkCallback(private val callback: ProfileModel.ProfileCallback) : Callback<DataResponse<StreamerProfileData>>{

    override fun onResponse(
        call: Call<DataResponse<StreamerProfileData>>,
        response: Response<DataResponse<StreamerProfileData>>
    ) {
        if(response.isSuccessful && response.body()!!.success == 1){
            callback.onSuccessStreamerProfile(response.body()!!)
        }else{
            try {
                callback.onFailure(response.body()!!.error!!.error_message!!)
            }catch (e : Exception){
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<StreamerProfileData>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
