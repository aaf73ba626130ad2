/*
 * Mirrors the followers callback for the following list. A 2xx reply is passed whole to
 * onSuccessFollowing with no check of its success flag, and any other reply reaches onFailure.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.followerFollowingResponse.FollowerFollowingResponse
import tv.galterio.utils.others.App

class GetFollowingCallback(private val callback: ProfileModel.ProfileCallback) : Callback<DataResponse<FollowerFollowingResponse>> {

    override fun onResponse(
        call: Call<DataResponse<FollowerFollowingResponse>>,
        response:
        Response<DataResponse<FollowerFollowingResponse>>
    ) {
        if (response.isSuccessful) {
            callback.onSuccessFollowing(response.body()!!)
        } else {
            try {
                // If any link of this chain is null, the catch falls back to the generic message.
                callback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    /**
     * Network or conversion failures carry no server message, so only the generic string is sent.
     */
    override fun onFailure(call: Call<DataResponse<FollowerFollowingResponse>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
