/*
 * Hides the shared progress indicator, then delivers a mini-game leaderboard reply to
 * HomeModel.HomeCallback. Success 0 is passed to onSuccessLeaderBoardData just like success 1, so
 * the receiver must read success itself. Other values, and exceptions, end in onFailure. HomeModel
 * is used only for its TAG in the error log.
 */
package tv.galterio.ui.home.mvvm

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.response.homeResponse.LeaderBoardResponseMiniGame
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods

class LeaderBoardItemsCallback(private val callback: HomeModel.HomeCallback,
                          private val model: HomeModel) : Callback<LeaderBoardResponseMiniGame> {

    override fun onResponse(call: Call<LeaderBoardResponseMiniGame?>, response: Response<LeaderBoardResponseMiniGame?>) {
        // Runs first, so the indicator goes away whether the handling below succeeds, fails or
        // throws.
        CommonMethods.hideProgress()
        try {
            if (response.isSuccessful) {
                if (response.body()!!.success == 1) {
                    callback.onSuccessLeaderBoardData(response.body()!!)

                } else {
                    if (response.body()!!.success == 0) {
                        callback.onSuccessLeaderBoardData(response.body()!!)
                    } else {
                        callback.onFailure(response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            } else {

                // Retrofit gives non-2xx replies a null body(), so this !! throws and the catch
                // below reports the generic text.
                if (response.body()!!.success == 0) {
                    callback.onSuccessLeaderBoardData(response.body()!!)
                } else {
                    callback.onFailure(response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } catch (e: Exception) {
            // Any exception in the block lands here, including one thrown inside the HomeCallback
            // handlers above.
            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            Log.e(model.TAG, "onResponse: ")
        }

    }

    override fun onFailure(call: Call<LeaderBoardResponseMiniGame?>, t: Throwable) {
        CommonMethods.hideProgress()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
