/*
 * Hides the shared progress indicator, then passes the previous mini-game leaderboard reply to
 * HomeModel.HomeCallback.onSuccessPrevLeaderBoardData whenever success is 1 or 0. Any other
 * success value, a transport failure, or an exception while handling ends in onFailure. HomeModel
 * supplies only the log TAG.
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

class PreviousLeaderBoardItemsCallback(
    private val callback: HomeModel.HomeCallback,
    private val model: HomeModel
) :
    Callback<LeaderBoardResponseMiniGame> {

    override fun onResponse(
        call: Call<LeaderBoardResponseMiniGame?>,
        response: Response<LeaderBoardResponseMiniGame?>
    ) {
        CommonMethods.hideProgress()
        try {
            if (response.isSuccessful) {
                if (response.body()!!.success == 1) {
                    callback.onSuccessPrevLeaderBoardData(response.body()!!)
                } else {
                    // Success 0 is delivered as data too, not as a failure, so the receiver has to
                    // check success itself.
                    if (response.body()!!.success == 0) {
                        callback.onSuccessPrevLeaderBoardData(response.body()!!)
                    } else {
                        callback.onFailure(response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            } else {

                // Non-2xx replies carry a null body() in Retrofit, so this !! throws and control
                // moves to the catch.
                if (response.body()!!.success == 0) {
                    callback.onSuccessPrevLeaderBoardData(response.body()!!)
                } else {
                    callback.onFailure(response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }
        } catch (e: Exception) {
            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            // Logs the exception message under HomeModel's TAG after the screen has already been
            // told of the failure.
            Log.e(model.TAG, "onResponse: " + e.message)
        }

    }

    override fun onFailure(call: Call<LeaderBoardResponseMiniGame?>, t: Throwable) {
        CommonMethods.hideProgress()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
