/*
 * Hands the followers list to onSuccessFollowers for any 2xx reply, leaving the body's success
 * flag unchecked. Other replies and transport errors both end in onFailure.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.followerFollowingResponse.FollowerFollowingResponse
import tv.galterio.utils.others.App

class GetFollowersCallback (private val callback: ProfileModel.ProfileCallback ): Callback<DataResponse<FollowerFollowingResponse>> {

    override fun onResponse(
        call: Call<DataResponse<FollowerFollowingResponse>>,
        response: Response<DataResponse<FollowerFollowingResponse>>
    ) {
        if (response.isSuccessful){
            callback.onSuccessFollowers(response.body()!!)
        } else {
            // The server's error_message is used when body, error and message are all present.
            // Otherwise the !! throws and the catch falls back to the generic string.
            try {
                callback.onFailure(response.body()!!.error!!.error_message!!)
            }catch (e: Exception){
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<FollowerFollowingResponse>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
