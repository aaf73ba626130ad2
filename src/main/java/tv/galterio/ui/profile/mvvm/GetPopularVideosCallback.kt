/*
 * Feeds the popular-videos filter reply to onSuccessPopularFilter when the reply is 2xx and its
 * success flag is 1. Every other outcome, including flag 0, reaches onFailure with the server's
 * message or the generic error string.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.response.profileResponse.ProfileFilterPopularResponse
import tv.galterio.utils.others.App

class GetPopularVideosCallback(private val callback: ProfileModel.ProfileCallback) : Callback<ProfileFilterPopularResponse> {
    override fun onResponse(
        call: Call<ProfileFilterPopularResponse>,
        response:
        Response<ProfileFilterPopularResponse>
    ) {
        // The recent-videos callback uses the same response type and differs only in the success
        // method it calls.
        if (response.isSuccessful && response.body()!!.success == 1) {
            callback.onSuccessPopularFilter(response.body()!!)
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
