/*
 * Turns the Retrofit result of the all-games request into calls on HomeModel.HomeCallback. A body
 * whose success flag is 1 goes to onSuccessAllGames. Every other outcome ends in onFailure,
 * carrying either the server's error message or a generic string.
 */
package tv.galterio.ui.home.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.gamesResponse.AllGamesResponse
import tv.galterio.utils.others.App

class AllGamesCallback(private val homeCallback: HomeModel.HomeCallback) :
    Callback<DataResponse<AllGamesResponse>> {
    override fun onResponse(
        call: Call<DataResponse<AllGamesResponse>>,
        response: Response<DataResponse<AllGamesResponse>>
    ) {
        if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
            homeCallback.onSuccessAllGames(response.body()!!)
        } else {
            try {
                // A null body, error or error_message makes !! throw, so the catch falls back to
                // the generic message.
                homeCallback.onFailure(response.body()!!.error!!.error_message!!)
            } catch (e: Exception) {
                homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<AllGamesResponse>>, t: Throwable) {
        t.printStackTrace()
        homeCallback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
