/*
 * Handles the reply to a video-details edit the same three ways as the delete reply. Flag 1 on a
 * 2xx reply reaches onSuccessEditVideo. Flag 0 with code 900 or 901 goes only to
 * App.onTokenExpired, and the rest end in onFailure.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.App

class EditVideoDetailsCallback (private val callback: ProfileModel.ProfileCallback) : Callback<BaseResponse> {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.isSuccessful&&response.body()!!.success==1){
            callback.onSuccessEditVideo(response.body()!!)
        }else if (response.isSuccessful&&response.body()!!.success==0&&(response.body()!!.error?.error_code==900||response.body()!!.error?.error_code==901)) {
            // error codes 900/901 are handed to the app's token-expiry handling
            App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
        } else {
            try {
                // With no body, error or message the !! throws and the catch sends the generic
                // string. For example, flag 0 with code 500 reports the server's own message.
                callback.onFailure(response.body()!!.error!!.error_message!!)
            }catch (e: Exception){
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
