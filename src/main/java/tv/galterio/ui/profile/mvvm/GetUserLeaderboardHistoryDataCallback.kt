/*
 * Reports the leaderboard-history reply to the profile callback, hiding the progress indicator
 * first on every path, success included. The Call and Response are typed with a nullable body, and
 * the body is checked for null before use. Only a 2xx reply with a non-null body whose success is
 * 1 reaches onSuccessLeaderboardHistory.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.response.profileResponse.LeaderboardHistoryResponse
import tv.galterio.ui.profile.mvvm.ProfileModel.ProfileCallback
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods

class GetUserLeaderboardHistoryDataCallback  //constructor
    (private val callback: ProfileCallback) : Callback<LeaderboardHistoryResponse?> {

    override fun onResponse(
        call: Call<LeaderboardHistoryResponse?>,
        response: Response<LeaderboardHistoryResponse?>
    ) {
        CommonMethods.hideProgress()
        if (response.isSuccessful && response.body() != null && response.body()!!
                .success == 1
        ) {
            // The !! cannot fail here because the condition above already checked the body for
            // null.
            callback.onSuccessLeaderboardHistory(response.body()!!)
        } else {
            try {
                // A null anywhere in this chain passes the generic message instead;
                // the catch only runs if onFailure itself throws.
                callback.onFailure(
                    response.body()?.error?.error_message?.toString()
                        ?: App.getInstance().getString(R.string.some_error_occurred)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<LeaderboardHistoryResponse?>, t: Throwable) {
        // Transport failures carry no server text, so the generic string is the only message sent.
        CommonMethods.hideProgress()
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
