/*
 * Reports the outcome of a follow or unfollow request, sending every failure to
 * onFailureFollowUnFollow rather than onFailure. Flag 1 on a 2xx reply reaches
 * onSuccessFollowUnFollow. Codes 900 and 901 go only to the app's token-expiry handling, and no
 * callback method is called.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.App

class FollowUnFollowCallback (private val callback: ProfileModel.ProfileCallback) : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.isSuccessful&&response.body()!!.success==1){
           callback.onSuccessFollowUnFollow(response.body()!!)
        }else if (response.isSuccessful&&response.body()!!.success==0) {
            // error codes 900/901 are handed to the app's token-expiry handling
            if (response.body()!!.error?.error_code==900||response.body()!!.error?.error_code==901) {
                App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
            }else{
                // Flag 0 with any other code passes on the server's error_message, or the generic
                // string if any part of that chain is null.
                try {
                    callback.onFailureFollowUnFollow(response.body()!!.error!!.error_message!!)
                }catch (e: Exception){
                    e.printStackTrace()
                    callback.onFailureFollowUnFollow(App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } else {
            // Non-2xx replies, and 2xx replies whose flag is neither 0 nor 1, land here.
            try {
                callback.onFailureFollowUnFollow(response.body()!!.error!!.error_message!!)
            }catch (e: Exception){
                e.printStackTrace()
                callback.onFailureFollowUnFollow(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callback.onFailureFollowUnFollow(App.getInstance().getString(R.string.some_error_occurred))
    }
}
