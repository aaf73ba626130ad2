/*
 * Delivers the avatar reply to the profile callback. Unlike the other callbacks in this package,
 * it requires the body's success field to equal 200, not 1. A 2xx reply with success 1 therefore
 * goes down the failure path and reports the body's error_message, or the generic string when that
 * is absent.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.profileResponse.AvatarData
import tv.galterio.utils.others.App

class GetAvatarAPiModelCallback(private val callback: ProfileModel.ProfileCallback ) : Callback<DataResponse<AvatarData>> {

    override fun onResponse(
        call: Call<DataResponse<AvatarData>>,
        response: Response<DataResponse<AvatarData>>
    ) {
        if (response.isSuccessful&&response.body()!!.success==200){
            callback.onSuccessGetAvatar(response.body()!!)
        } else {
            try {
                callback.onFailure(response.body()!!.error!!.error_message!!)
            }catch (e: Exception){
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<AvatarData>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
