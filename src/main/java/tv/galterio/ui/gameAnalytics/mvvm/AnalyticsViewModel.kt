/*
 * Exposes the analytics requests to screens as LiveData and acts as the model's callback listener.
 * A screen first obtains the LiveData for the result it wants, then calls a hit method. Each hit
 * method checks connectivity and either starts the request or reports the no_internet message.
 * Successful results are written into the matching LiveData, text failures become a short toast,
 * and failed per-game statuses are broadcast locally for a receiver to handle.
 */
package tv.galterio.ui.gameAnalytics.mvvm

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import tv.galterio.R
import tv.galterio.data.response.useranalytics.AnalyticsGameResponse
import tv.galterio.data.response.useranalytics.ApexLegendsOverViewResponse
import tv.galterio.data.response.useranalytics.CsGoOverViewResponse
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

class AnalyticsViewModel(application: Application) : AndroidViewModel(application),
    AnalyticsModel.AnalyticsCallbacks {
    private val analyticsModel: AnalyticsModel = AnalyticsModel()
    private var analyticsGameResponse: MutableLiveData<AnalyticsGameResponse>? = null

    private var apexGameResponse: MutableLiveData<ApexLegendsOverViewResponse>? = null
    private var analyticsGameResultResponse: MutableLiveData<CsGoOverViewResponse>? = null

    /**
     * Creates the LiveData on the first call and returns the same instance afterwards; the cast
     * only narrows the nullable field type.
     */
    fun getGameLivesData(): MutableLiveData<AnalyticsGameResponse> {
        if (analyticsGameResponse == null) {
            analyticsGameResponse = MutableLiveData()
        }
        return analyticsGameResponse as MutableLiveData<AnalyticsGameResponse>
    }
    fun getGameLivesResponseData(): MutableLiveData<CsGoOverViewResponse> {
        if (analyticsGameResultResponse == null) {
            analyticsGameResultResponse = MutableLiveData()
        }
        return analyticsGameResultResponse as MutableLiveData<CsGoOverViewResponse>
    }

    fun getApexResponseData(): MutableLiveData<ApexLegendsOverViewResponse> {
        if (apexGameResponse == null) {
            apexGameResponse = MutableLiveData()
        }
        return apexGameResponse as MutableLiveData<ApexLegendsOverViewResponse>
    }



    fun hitGamesApi() {
        if (App.hasNetwork()) {
            analyticsModel.getAnalyticsGames(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }
    fun hitCsGoResultApi(userid:String) {
        if (App.hasNetwork()) {
            analyticsModel.getAnalyticsGamesResult(this,userid)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }
    fun hitApexResultApi(userid:String,platform: String) {
        if (App.hasNetwork()) {
            analyticsModel.getApexGamesResult(this,userid,platform)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * The safe call drops a result that arrives before any screen asked for this LiveData.
     * Retrofit on Android runs callbacks on the main thread, which setting value requires.
     */
    override fun onSuccessGames(response: AnalyticsGameResponse) {
        analyticsGameResponse?.value = response
    }

    override fun onSuccessCsGoGameResult(response: CsGoOverViewResponse) {
        analyticsGameResultResponse?.value = response
    }

    override fun onSuccessApexGameResult(response: ApexLegendsOverViewResponse) {
        apexGameResponse?.value = response
    }

    /**
     * Only receivers registered with LocalBroadcastManager for the "error_screen" action react,
     * and the intent carries no cause.
     */
    override fun showErrorScreen() {
        LocalBroadcastManager.getInstance(App.getInstance())
            .sendBroadcast(Intent("error_screen"))
    }

    override fun onFailure(error: String) {
        ToastUtils.shortToast(error)
    }

    // The same LiveData under the accessor form that the screens use.
    val gameLivesData: MutableLiveData<AnalyticsGameResponse>
        /**
         * JvmName renames the getter because its default JVM name, getGameLivesData, would clash
         * with the function of the same signature above; the other two properties do the same.
         */
        @JvmName("gameLivesDataLiveData") get() = getGameLivesData()
    val gameLivesResponseData: MutableLiveData<CsGoOverViewResponse>
        @JvmName("gameLivesResponseDataLiveData") get() = getGameLivesResponseData()
    val apexResponseData: MutableLiveData<ApexLegendsOverViewResponse>
        @JvmName("apexResponseDataLiveData") get() = getApexResponseData()
}
