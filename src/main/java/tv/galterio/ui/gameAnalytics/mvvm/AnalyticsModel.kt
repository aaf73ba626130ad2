/*
 * Fetches game analytics over the network with Retrofit and passes each outcome to an
 * AnalyticsCallbacks listener. The game list comes from mApi, while the CsGo and Apex overviews
 * for a user come from the separate analyticsMApi. Each method enqueues its call and returns at
 * once, so results arrive later through onResponse or onFailure. Every callback hides the shared
 * progress indicator before it reports. A failed list response becomes a message through
 * onFailure, whereas a failed per-game response asks the listener for its error screen; transport
 * failures end in the generic error string.
 */
package tv.galterio.ui.gameAnalytics.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.response.useranalytics.AnalyticsGameResponse
import tv.galterio.data.response.useranalytics.ApexLegendsOverViewResponse
import tv.galterio.data.response.useranalytics.CsGoOverViewResponse
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods

class AnalyticsModel {
    private val TAG = AnalyticsModel::class.java.name

    /**
     * An instance of http api that connects to our backend via network interface
     */
    var mApi: ApiInterface = Injector.provideApi()
    /**
     * Second API instance, used only by the two per-game result requests below; the game list goes
     * through mApi.
     */
    private val analyticsMApi: ApiInterface = Injector.provideAnalyticsApi()


    /**
     * Shows the progress indicator on the application context, then enqueues the game list
     * request; success needs both an HTTP success status and a body whose success field equals 1.
     */
    fun getAnalyticsGames(callback: AnalyticsCallbacks) {
        CommonMethods.showProgress(App.getInstance())

        val call: Call<AnalyticsGameResponse> =
            mApi.analyticsGames
        call.enqueue(object : Callback<AnalyticsGameResponse> {
            override fun onResponse(
                call: Call<AnalyticsGameResponse>,
                response: Response<AnalyticsGameResponse>
            ) {
                CommonMethods.hideProgress()
                // A non-2xx response short-circuits to the else branch, where Retrofit leaves
                // body() null.
                if (response.isSuccessful && response.body()!!
                        .success == 1
                ) {
                    callback.onSuccessGames(response.body()!!)
                } else {
                    // Any null along body, error or error_message throws here, and the catch falls
                    // back to the generic message; for example, an HTTP 500 with no parsed body
                    // ends in some_error_occurred.
                    try {
                        callback.onFailure(response.body()!!.error.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<AnalyticsGameResponse>, t: Throwable) {
                CommonMethods.hideProgress()
                t.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })

    }

    /**
     * Enqueues the CsGo overview request for userId; any HTTP success status counts, and no
     * success flag in the body is checked.
     */
    fun getAnalyticsGamesResult(callback: AnalyticsCallbacks, userId: String) {

        analyticsMApi.getCsGoAnalyticsData(userId = userId)
            .enqueue(object :
                Callback<CsGoOverViewResponse> {
                override fun onResponse(
                    call: Call<CsGoOverViewResponse>,
                    response: Response<CsGoOverViewResponse>
                ) {
                    CommonMethods.hideProgress()
                    // A non-success status goes to showErrorScreen rather than onFailure, so no
                    // message text reaches the listener.
                    if (response.isSuccessful) {
                        callback.onSuccessCsGoGameResult(response.body()!!)
                    } else {
                        try {
                            callback.showErrorScreen()
                        } catch (e: Exception) {
                            callback.showErrorScreen()
                        }
                    }
                }

                override fun onFailure(call: Call<CsGoOverViewResponse>, t: Throwable) {
                    CommonMethods.hideProgress()
                    t.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })

    }

    /**
     * Same flow as the CsGo request, with platform passed before userId to getApexAnalyticsData.
     */
    fun getApexGamesResult(
        callback: AnalyticsCallbacks,
        userId: String,
        platform: String
    ) {
        analyticsMApi
            .getApexAnalyticsData(platform, userId)
            .enqueue(object :
                Callback<ApexLegendsOverViewResponse> {
                override fun onResponse(
                    call: Call<ApexLegendsOverViewResponse>,
                    response: Response<ApexLegendsOverViewResponse>
                ) {
                    CommonMethods.hideProgress()
                    if (response.isSuccessful
                    ) {
                        callback.onSuccessApexGameResult(response.body()!!)
                    } else {
                        try {
                            callback.showErrorScreen()
                        } catch (e: Exception) {
                            callback.showErrorScreen()
                        }
                    }
                }

                override fun onFailure(call: Call<ApexLegendsOverViewResponse>, t: Throwable) {
                    CommonMethods.hideProgress()
                    t.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })

    }

    /**
     * Listener for every request's outcome: each success method matches one request, onFailure
     * carries a text message, and showErrorScreen signals a failed status from a per-game request.
     */
    interface AnalyticsCallbacks {
        fun onSuccessGames(response: AnalyticsGameResponse)
        fun onFailure(error: String)
        fun onSuccessCsGoGameResult(response: CsGoOverViewResponse)

        fun onSuccessApexGameResult(response: ApexLegendsOverViewResponse)
        fun showErrorScreen()

    }
}
