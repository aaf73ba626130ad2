/*
 * Routes the result of a follow or unfollow request to HomeModel.HomeCallback, echoing back with
 * each result the position given at construction. Success flag 1 calls onSuccessFollowUnFollow.
 * Flag 0 with code 900 or 901 hands the code to App.onTokenExpired, and the callback hears
 * nothing. Any other outcome calls onFailureFollowUnFollow with the server message or a generic
 * string.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.App

class FollowUnFollowCallback(
    private val homeCallback: HomeModel.HomeCallback,
    private val position: Int
) : Callback<BaseResponse> {
    override fun onResponse(
        call: Call<BaseResponse>,
        response: Response<BaseResponse>
    ) {
        if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
            homeCallback.onSuccessFollowUnFollow(response.body()!!, position)
        } else if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 0
        ) {
            // Error codes 900 and 901 mean the session token is no longer valid
            if (response.body()!!.error?.error_code != null && (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901))
                App.getInstance()
                    .onTokenExpired(response.body()!!.error!!.error_code!!)
            else {
                try {
                    // A null error or error_message throws from !!, and the catch reports the
                    // generic string for the same position.
                    val error = response.body()!!.error!!.error_message!!
                    homeCallback.onFailureFollowUnFollow(error, position)
                } catch (e: Exception) {
                    e.printStackTrace()
                    homeCallback.onFailureFollowUnFollow(
                        App.getInstance().getString(R.string.some_error_occurred),
                        position
                    )
                }
            }
        } else {
            // Reached on a non-2xx status or on a success flag that is null or neither 0 nor 1.
            // body() is still read here, and when it is null the catch supplies the generic
            // message.
            try {
                homeCallback.onFailureFollowUnFollow(
                    response.body()!!.error!!.error_message!!,
                    position
                )
            } catch (e: Exception) {
                homeCallback.onFailureFollowUnFollow(
                    App.getInstance().getString(R.string.some_error_occurred),
                    position
                )
            }
        }
    }

    /**
     * This is a transport-level failure: the Throwable is dropped and only the generic message is
     * reported.
     */
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        homeCallback.onFailureFollowUnFollow(
            App.getInstance().getString(R.string.some_error_occurred), position
        )
    }
}
