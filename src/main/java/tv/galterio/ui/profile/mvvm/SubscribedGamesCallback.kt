/*
 * Passes a subscribed-games response to a ProfileCallback. Non-2xx responses take the onFailure
 * path, which uses the body's error_message when readable and the localized generic error string
 * otherwise.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.subscribedGameResponse.SubscribedGamesData
import tv.galterio.ui.profile.mvvm.ProfileModel.ProfileCallback
import tv.galterio.utils.others.App

class SubscribedGamesCallback  //constructor
    (private val callback: ProfileCallback) : Callback<DataResponse<SubscribedGamesData>> {

    override fun onResponse(
        call: Call<DataResponse<SubscribedGamesData>>,
        response: Response<DataResponse<SubscribedGamesData>>
    ) {
        if (response.isSuccessful) {
            // Any 2xx is forwarded as is, without checking the body's success flag or error, so a
            // body with success 0 is still reported as success.
            callback.onSuccessGames(response.body()!!)
        } else {
            try {
                callback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<SubscribedGamesData>>, t: Throwable) {
        // Transport failures ignore t and always send the same generic text.
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }


}
