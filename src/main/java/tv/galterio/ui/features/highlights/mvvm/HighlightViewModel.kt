/*
 * Exposes highlight creation and clip-details lookup to screens as LiveData, and acts itself as
 * the HighlightCallback that HighlightModel reports to. Screens must read createHighlightData or
 * clipDetailsData before a response arrives, because those getters create the backing LiveData
 * lazily and the success handlers dereference the backing fields with !!. Each request first
 * checks connectivity, then either starts the network call or reports a no_internet failure
 * straight away.
 */
package tv.galterio.ui.features.highlights.mvvm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel.Companion.ClipDetailsModel
import tv.galterio.data.model.ApiModel.Companion.CreateHighlightApiModel
import tv.galterio.data.response.clipDetailsResponse.ClipDetailsResponse
import tv.galterio.ui.features.highlights.mvvm.HighlightModel.HighlightCallback
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

class HighlightViewModel(application: Application) : AndroidViewModel(application),
    HighlightCallback {

    private lateinit var highlightModel: HighlightModel
    private var _createHighlightData: MutableLiveData<BaseResponse>? = null
    private var _clipDetailsData: MutableLiveData<DataResponse<ClipDetailsResponse>>? = null

    val createHighlightData: MutableLiveData<BaseResponse>
        get() {
            if (_createHighlightData == null) {
                _createHighlightData = MutableLiveData()
            }
            return _createHighlightData!!
        }
    val clipDetailsData: MutableLiveData<DataResponse<ClipDetailsResponse>>
        get() {
            if (_clipDetailsData == null) {
                _clipDetailsData = MutableLiveData()
            }
            return _clipDetailsData!!
        }

    fun getClipDetails(model: ClipDetailsModel) {
        // A fresh HighlightModel is built for each request and kept only in this field.
        highlightModel = HighlightModel()
        if (App.hasNetwork()) {

            highlightModel.getClipDetails(model, this)
        } else {
            // When offline, the failure path runs synchronously, so the toast and the LiveData
            // update happen before this method returns.
            onFailure(App.getInstance().getString(R.string.no_internet))
        }


    }

    fun createHighlight(model: CreateHighlightApiModel) {
        highlightModel = HighlightModel()
        if (App.hasNetwork()) {

            highlightModel.createHighLight(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }


    }

    override fun onSuccessCreateHighlight(response: BaseResponse) {
        // The server's message is replaced with the localized confirmation text before observers
        // see the response.
        response.setSuccessful(true)
        response.message = App.getInstance().getString(R.string.video_clipped_successfully)
        _createHighlightData!!.value = response
    }

    override fun onSuccessClipDetails(body: DataResponse<ClipDetailsResponse>) {
        body.setSuccessful(true)
        _clipDetailsData!!.value = body

    }

    /**
     * Failures go to whichever LiveData exists, checking createHighlightData first, so once a
     * screen has read both, a clip-details failure is also posted to createHighlightData. When
     * neither has been created, only the toast is shown.
     */
    override fun onFailure(error: String) {

        ToastUtils.shortToast(error)


        if (_createHighlightData != null) {
            _createHighlightData!!.value = BaseResponse(error, false)
        } else if( _clipDetailsData != null){
            _clipDetailsData!!.value = DataResponse(error, false)
        }

    }

    // The same LiveData under the accessor form that the screens use.
    @JvmName("getCreateHighlightDataLiveData") fun getCreateHighlightData(): MutableLiveData<BaseResponse> = createHighlightData
    @JvmName("getClipDetailsDataLiveData") fun getClipDetailsData(): MutableLiveData<DataResponse<ClipDetailsResponse>> = clipDetailsData
}
