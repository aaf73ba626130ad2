/*
 * Exposes shots list and like results to the UI as two LiveData streams, acting as the
 * ShotsCallback that ShotsModel reports to. Each request builds a fresh ShotsModel, or fails at
 * once when App reports no network. Replies then set the matching LiveData: on success the
 * response itself is marked true, and on failure the message is wrapped with a false flag.
 * Observers must fetch a LiveData through its getter before requesting, since results are stored
 * only in LiveData that already exists.
 */
package tv.galterio.ui.shots.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.shotsResponse.ShotsResponse
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

class ShotsViewModel(application: Application) : AndroidViewModel(application),
    ShotsModel.ShotsCallback {
    private lateinit var shotsModel: ShotsModel
    private var _shotsListData: MutableLiveData<DataResponse<ShotsResponse>>? = null
    private var _likeShotData: MutableLiveData<BaseResponse>? = null


    /**
     * Created lazily on the first call and reused after that, so every observer shares one
     * instance.
     */
    fun getShotsListData(): MutableLiveData<DataResponse<ShotsResponse>> {
        if (_shotsListData == null) {
            _shotsListData = MutableLiveData()
        }
        return _shotsListData!!
    }

    fun getLikeShotData(): MutableLiveData<BaseResponse> {
        if (_likeShotData == null) {
            _likeShotData = MutableLiveData()
        }
        return _likeShotData!!
    }

    /**
     * Combines the video id and page with the stored user id and the device language and country
     * codes.
     */
    fun getShotsList(videoId: Int, currentPage: Int) {
        shotsModel = ShotsModel()
        if (App.hasNetwork()) {
            shotsModel.getShotsList(
                ApiModel.Companion.ShotsListModel(
                    videoId,
                    SharedPrefUtil.getInstance().userId,
                    currentPage,
                    CommonMethods.getLanguageCode(),
                    CommonMethods.getCountryCode()
                ), this
            )
        } else {
            // Reports synchronously through the same path as a server failure, so observers see
            // one kind of error value.
            onFailure(25, App.getInstance().getString(R.string.no_internet))
        }
    }


    fun likeShot(model: ApiModel.Companion.LikeShotModel) {
        shotsModel = ShotsModel()
        if (App.hasNetwork()) {
            shotsModel.likeShot(model, this)
        } else {
            onFailure(26, App.getInstance().getString(R.string.no_internet))
        }
    }


    /**
     * Retrofit on Android runs enqueue callbacks on the main thread, so value can be set directly
     * rather than posted.
     */
    override fun onSuccessGetShotsList(response: DataResponse<ShotsResponse>) {
        response.successful = true
        _shotsListData!!.value = response
    }

    override fun onSuccessLikeShot(response: BaseResponse) {
        response.successful = true
        _likeShotData!!.value = response
    }


    /**
     * Codes 25 and 26 pick the stream and other codes are ignored; nothing is set if that stream's
     * getter was never called.
     */
    override fun onFailure(apiCode: Int, error: String) {
        when (apiCode) {

            25 -> {
                if (_shotsListData != null) {
                    _shotsListData!!.value = DataResponse(error, false)
                }
            }

            26 -> {
                if (_likeShotData != null) {
                    _likeShotData!!.value = BaseResponse(error, false)
                }
            }
        }
    }
}
