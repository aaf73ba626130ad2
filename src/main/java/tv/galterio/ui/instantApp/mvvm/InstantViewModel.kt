/*
 * Holds the results of the instant-app requests as LiveData for screens, and is the
 * InstantCallback that InstantModel reports to. A screen first gets a LiveData from an accessor,
 * which creates it on first use, and then starts a request. The result is written to that LiveData
 * on success and on failure. The success handlers and the video-failure handler dereference their
 * LiveData with !!, so the matching accessor must be called before the reply arrives.
 */
package tv.galterio.ui.instantApp.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.instantAppResponse.homeResponse.InstantHomeResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.videoPlayerResponse.VideoPlayerData
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

class InstantViewModel(application: Application) : AndroidViewModel(application), InstantModel.InstantCallback {
    private lateinit var homeModel: InstantModel
    private var _instantHomeData: MutableLiveData<DataResponse<InstantHomeResponse>>? = null
    private var videoPlayerData: MutableLiveData<DataResponse<VideoPlayerData>>? = null
    private var liveChatData: MutableLiveData<ListResponse<MessageData>>? = null


    fun getLiveChatData(): MutableLiveData<ListResponse<MessageData>> {
        if (liveChatData == null) {
            liveChatData = MutableLiveData()
        }
        return liveChatData!!
    }

    fun getVideoPlayerData(): MutableLiveData<DataResponse<VideoPlayerData>> {
        if (videoPlayerData == null)
            videoPlayerData = MutableLiveData()
        return videoPlayerData!!
    }

    fun getInstantHomeData(): MutableLiveData<DataResponse<InstantHomeResponse>> {
        if (_instantHomeData == null)
            _instantHomeData = MutableLiveData()
        return _instantHomeData!!
    }


    /**
     * Each request gets a fresh InstantModel. Without network the request is skipped and the
     * failure path runs at once, as if the server had failed.
     */
    fun getInstantHome(model: ApiModel.Companion.InstantHomeModel) {
        homeModel = InstantModel()
        if (App.hasNetwork())
            homeModel.getInstantHomeData(model, this)
        else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun singleVideoDetails(eventId: Int) {
        homeModel = InstantModel()
        if (App.hasNetwork()) {
            homeModel.getVideoPlayerDetails(eventId, this)
        } else {
            onFailureVideoDetails(App.getInstance().getString(R.string.no_internet))
        }

    }


    fun getPlayerChat(streamKey: String) {
        homeModel = InstantModel()
        if (App.hasNetwork()) {
            homeModel.getPlayerChat(streamKey, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * The response is marked successful before it is published, so observers can tell it apart
     * from the error DataResponse built on failure.
     */
    override fun onSuccessPreviousEvent(response: DataResponse<VideoPlayerData>) {
        response.setSuccessful(true)
        videoPlayerData!!.value = response
    }

    override fun onSuccessInstantHome(response: DataResponse<InstantHomeResponse>) {
        response.setSuccessful(true)
        _instantHomeData!!.value = response
    }

    override fun onSuccessLiveChat(response: ListResponse<MessageData>) {
        response.setSuccessful(true)
        liveChatData!!.value = response
    }


    override fun onFailureVideoDetails(error: String) {
        ToastUtils.shortToast(error)
        videoPlayerData!!.value = DataResponse(error, false)
    }


    // Errors go to the home data if it is observed, otherwise to the chat data
    override fun onFailure(error: String) {
        // Once getInstantHomeData has been called, home takes priority: chat errors also land on
        // the home LiveData, and the chat LiveData gets nothing.
        if (_instantHomeData != null) {
            ToastUtils.shortToast(error)
            _instantHomeData!!.value = DataResponse(error, false)
        } else {
            liveChatData?.value = ListResponse(error, false)
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val instantHomeData: MutableLiveData<DataResponse<InstantHomeResponse>>
        /**
         * Without the JvmName, this getter and getInstantHomeData() would have the same JVM
         * signature and would not compile.
         */
        @JvmName("instantHomeDataLiveData") get() = getInstantHomeData()
}
