/*
 * Sends the recent-videos filter reply to onSuccessRecentFilter when the status is 2xx and the
 * success flag is 1. Flag 0, other statuses and transport errors all go to onFailure. It shares
 * ProfileFilterPopularResponse with the popular-videos callback and differs from it only in the
 * success method.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.response.profileResponse.ProfileFilterPopularResponse
import tv.galterio.utils.others.App

class GetRecentVideosCallback(private val callback: ProfileModel.ProfileCallback) : Callback<ProfileFilterPopularResponse> {
    override fun onResponse(
        call: Call<ProfileFilterPopularResponse>,
        response:
        Response<ProfileFilterPopularResponse>
    ) {
        if (response.isSuccessful && response.body()!!.success == 1) {
            callback.onSuccessRecentFilter(response.body()!!)
        } else {
            try {
                callback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<ProfileFilterPopularResponse>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
