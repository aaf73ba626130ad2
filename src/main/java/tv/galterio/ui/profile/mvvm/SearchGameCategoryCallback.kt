/*
 * Relays the result of a game-category search to a ProfileCallback. Any other response, including
 * a null success flag, goes to onFailure with the server's error_message, or the localized generic
 * string when that is null. Network failures always get the generic string.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.ListResponse
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.ui.profile.mvvm.ProfileModel.ProfileCallback
import tv.galterio.utils.others.App

class SearchGameCategoryCallback  //constructor
    (private val callback: ProfileCallback) : Callback<ListResponse<GameDetails>?> {

    override fun onResponse(
        call: Call<ListResponse<GameDetails>?>, response: Response<ListResponse<GameDetails>?>
    ) {
        // Only a success flag of exactly 1 counts here, and unlike the profile-image and
        // verification callbacks, there is no 900/901 token check.
        if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
            callback.onSuccessSearchGame(response.body()!!)
        } else {
            try {
                // For example, a 2xx body with success 0 and no error object throws at error!! and
                // reports the generic string.
                callback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<ListResponse<GameDetails>?>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
