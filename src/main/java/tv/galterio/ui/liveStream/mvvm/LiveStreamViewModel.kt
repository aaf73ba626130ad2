/*
 * Exposes the default games result as LiveData for the live stream screen and serves as the
 * model's callback. getDefaultGamesList checks connectivity, then either starts the request or
 * reports the no-internet message through onFailure. Both callbacks write into the LiveData that
 * getDefaultGamesData creates, so the screen should obtain it before requesting the list.
 */
package tv.galterio.ui.liveStream.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.liveStreamResponse.DefaultGamesResponse
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

class LiveStreamViewModel(application:Application) : AndroidViewModel(application) , LiveStreamModel.LiveStreamCallback{

    private lateinit var liveStreamModel: LiveStreamModel

    private var defaultGameData: MutableLiveData<DataResponse<DefaultGamesResponse>>? = null
    fun getDefaultGamesData(): MutableLiveData<DataResponse<DefaultGamesResponse>> {
        // Created on first access only; later calls return the same instance, so observers
        // registered earlier keep receiving updates.
        if (defaultGameData == null) {
            defaultGameData = MutableLiveData()
        }
        return defaultGameData!!
    }


    fun getDefaultGamesList() {
        // A fresh model, and with it the API from Injector, is created on every request.
        liveStreamModel = LiveStreamModel()
        if (App.hasNetwork()) {
            liveStreamModel.getDefaultGamesList(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }
    override fun onSuccessDefaultGames(response: DataResponse<DefaultGamesResponse>) {
        // Observers read isSuccessful to tell this result apart from the one onFailure publishes,
        // which is built from the message and false.
        response.isSuccessful=true
        defaultGameData!!.value = response
    }

    override fun onFailure(error: String) {
        // Until getDefaultGamesData has created the LiveData, a failure is neither toasted nor
        // published.
        if (defaultGameData != null) {
            ToastUtils.shortToast(error)
            defaultGameData!!.value = DataResponse(error, false)
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val defaultGamesData: MutableLiveData<DataResponse<DefaultGamesResponse>>
        /**
         * Renaming the JVM getter avoids a signature clash with the getDefaultGamesData()
         * function, which would otherwise have the same JVM name.
         */
        @JvmName("defaultGamesDataLiveData") get() = getDefaultGamesData()
}
