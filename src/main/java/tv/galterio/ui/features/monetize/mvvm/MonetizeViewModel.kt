package tv.galterio.ui.features.monetize.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.response.monetizeFeature.AchievedDateData
import tv.galterio.data.response.monetizeFeature.CurrentRecordData
import tv.galterio.data.response.monetizeFeature.MonetizeDetailsData
import tv.galterio.data.response.monetizeFeature.MonetizeLogsDetails
import tv.galterio.data.response.monetizeFeature.MonetizeTermsDataItem
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

/**
 * Acts as the MonetizeModel callback for every request it starts, so each result comes back
 * through the onSuccess and onFailure overrides below, which publish it to the matching LiveData.
 */
class MonetizeViewModel(application: Application) :
    AndroidViewModel(application), MonetizeModel.MonetizeCallback {

    /**
     * Each backing field stays null until its public getter is first read. The success callbacks
     * write through it with !!, so the screen must read the matching getter (for example to
     * observe it) before the request completes.
     */
    private var _monetizeTermsData: MutableLiveData<ListResponse<MonetizeTermsDataItem>>? = null
    private var _monetizeLogsData: MutableLiveData<DataResponse<MonetizeLogsDetails>>? = null
    private var _userEligibilityData: MutableLiveData<BaseResponse>? = null
    private var _achievedDateData: MutableLiveData<DataResponse<AchievedDateData>>? = null
    private var _monetizeRecordData: MutableLiveData<DataResponse<CurrentRecordData>>? = null
    private var _monetizeInfoData: MutableLiveData<DataResponse<MonetizeDetailsData>>? = null
    /**
     * Replaced with a fresh MonetizeModel at the start of every request, so only the latest one is
     * kept here.
     */
    private lateinit var monetizeModel: MonetizeModel

    /**
     * Creates the LiveData on first read and returns that same instance afterwards. The null check
     * in this getter is what makes the field non-null for later callbacks.
     */
    val monetizeTermsData: MutableLiveData<ListResponse<MonetizeTermsDataItem>>
        get() {
            if (_monetizeTermsData == null) {
                _monetizeTermsData = MutableLiveData()
            }
            return _monetizeTermsData!!
        }

    val userEligibilityData: MutableLiveData<BaseResponse>
        get() {
            if (_userEligibilityData == null) {
                _userEligibilityData = MutableLiveData()
            }
            return _userEligibilityData!!
        }

    val monetizeLogsData: MutableLiveData<DataResponse<MonetizeLogsDetails>>
        get() {
            if (_monetizeLogsData == null) {
                _monetizeLogsData = MutableLiveData()
            }
            return _monetizeLogsData!!
        }
    val achievedDateData: MutableLiveData<DataResponse<AchievedDateData>>
        get() {
            if (_achievedDateData == null) {
                _achievedDateData = MutableLiveData()
            }
            return _achievedDateData!!
        }

    val monetizeRecordData: MutableLiveData<DataResponse<CurrentRecordData>>
        get() {
            if (_monetizeRecordData == null) {
                _monetizeRecordData = MutableLiveData()
            }
            return _monetizeRecordData!!
        }

    val monetizeInfoData: MutableLiveData<DataResponse<MonetizeDetailsData>>
        get() {
            if (_monetizeInfoData == null) {
                _monetizeInfoData = MutableLiveData()
            }
            return _monetizeInfoData!!
        }


    fun getMonetizeTerms() {
        monetizeModel = MonetizeModel()
        // When there is no network, the error goes to onFailure(String), which picks the first
        // LiveData that exists. If monetizeInfoData was also read, the no-internet error lands on
        // info and terms observers get nothing.
        if (App.hasNetwork()) {
            monetizeModel.getMonetizeTerms(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * currentMonth is passed to the model unchanged. No range or format check is done here.
     */
    fun checkUserEligibility(currentMonth: Int) {
        monetizeModel = MonetizeModel()
        if (App.hasNetwork()) {
            monetizeModel.checkUserEligibility(currentMonth, this)
        } else {
            // The offline case skips both onFailure overloads and writes through the public
            // getter. This also creates the LiveData if it did not exist yet.
            val error = App.getInstance().getString(R.string.no_internet)
            ToastUtils.shortToast(error)
            userEligibilityData.value = BaseResponse(error, false)
        }
    }

    fun getMonetizeUserLogs(currentMonth: Int) {
        monetizeModel = MonetizeModel()
        if (App.hasNetwork()) {
            monetizeModel.getMonetizeUserLogs(currentMonth, this)
        } else {
            // Code 50 routes the offline error to the logs LiveData through the apiCode overload,
            // not the ordered String one. That LiveData must already exist, or the error is
            // dropped silently.
            onFailure(50, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Offline errors here follow the same info, record, achieved, logs, terms order. The achieved
     * dates observers only get the error if info and record were never read.
     */
    fun getAchievedDates(currentMonth: Int) {
        monetizeModel = MonetizeModel()
        if (App.hasNetwork()) {
            monetizeModel.getAchievedDate(currentMonth, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Offline, the error reaches the record LiveData only when monetizeInfoData has not been
     * created.
     */
    fun getMonetizeRecord() {
        monetizeModel = MonetizeModel()
        if (App.hasNetwork()) {
            monetizeModel.getMonetizeRecord(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * The info LiveData comes first in the onFailure(String) order, so once it exists it takes
     * every offline error from terms, achieved dates and record.
     */
    fun getMonetizeInfo() {
        monetizeModel = MonetizeModel()
        if (App.hasNetwork()) {
            monetizeModel.getMonetizeInfo(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    override fun onSuccessMonetizeInfo(response: DataResponse<MonetizeDetailsData>) {
        // The flag is set before the value is published, so observers can tell this result apart
        // from the failure objects built with false.
        response.isSuccessful = true
        _monetizeInfoData!!.value = response

    }

    /**
     * Throws a NullPointerException if monetizeRecordData was never read before the response
     * arrived.
     */
    override fun onSuccessMonetizeRecord(response: DataResponse<CurrentRecordData>) {
        response.isSuccessful = true
        _monetizeRecordData!!.value = response
    }

    override fun onSuccessAchievedDates(response: DataResponse<AchievedDateData>) {
        response.isSuccessful = true
        _achievedDateData!!.value = response
    }

    /**
     * Both success and code 50 failures for logs end up in this same LiveData, told apart by
     * isSuccessful.
     */
    override fun onSuccessMonetizeLogs(response: DataResponse<MonetizeLogsDetails>) {
        response.isSuccessful = true
        _monetizeLogsData!!.value = response
    }

    override fun onSuccessMonetizeTerms(response: ListResponse<MonetizeTermsDataItem>) {
        response.isSuccessful = true
        _monetizeTermsData!!.value = response
    }

    /**
     * Eligibility failures from the model arrive through onFailure with code 49 rather than here.
     */
    override fun onSuccessCheckUserEligibility(response: BaseResponse) {
        response.isSuccessful = true
        _userEligibilityData!!.value = response
    }

    /**
     * The error goes to only the first LiveData already created, checked in this order: info,
     * record, achieved dates, logs, terms. Eligibility and logs failures come through the apiCode
     * overload instead. If none exists there is no toast and no value.
     */
    override fun onFailure(error: String) {
        // Every branch shows the toast and then sets a value, so a toast always comes with a
        // published failure. A failure object carries the message and false.
        if (_monetizeInfoData != null) {
            ToastUtils.shortToast(error)
            _monetizeInfoData!!.value = DataResponse(error, false)
        } else if (_monetizeRecordData != null) {
            ToastUtils.shortToast(error)
            _monetizeRecordData!!.value = DataResponse(error, false)
        } else if (_achievedDateData != null) {
            ToastUtils.shortToast(error)
            _achievedDateData!!.value = DataResponse(error, false)
        } else if (_monetizeLogsData != null) {
            ToastUtils.shortToast(error)
            _monetizeLogsData!!.value = DataResponse(error, false)
        } else if (_monetizeTermsData != null) {
            ToastUtils.shortToast(error)
            // Terms uses ListResponse rather than DataResponse, so its failure object is built
            // with that type.
            _monetizeTermsData!!.value = ListResponse(error, false)
        }
    }

    /**
     * Any other code leaves every LiveData unchanged and shows no toast. Code 49 or 50 is also
     * dropped if its LiveData was never observed.
     */
    override fun onFailure(apiCode: Int, error: String) {
        // API code 49 is passed on to the eligibility observers, and 50 to the logs observers
        when (apiCode) {
            49 -> {
                // The toast is inside the null check, so no toast appears when nobody has read
                // userEligibilityData.
                if (_userEligibilityData != null) {
                    ToastUtils.shortToast(error)
                    _userEligibilityData!!.value = BaseResponse(error, false)
                }
            }
            50 -> {
                if (_monetizeLogsData != null) {
                    ToastUtils.shortToast(error)
                    _monetizeLogsData!!.value = DataResponse(error, false)
                }
            }
        }
    }

    // The same LiveData under the accessor form that the screens use.
    @JvmName("getMonetizeLogsDataLiveData") fun getMonetizeLogsData(): MutableLiveData<DataResponse<MonetizeLogsDetails>> = monetizeLogsData
    /**
     * Without JvmName this function and the property getter would both compile to
     * getMonetizeInfoData(), a JVM signature clash. The annotation gives the function a different
     * JVM name.
     */
    @JvmName("getMonetizeInfoDataLiveData") fun getMonetizeInfoData(): MutableLiveData<DataResponse<MonetizeDetailsData>> = monetizeInfoData
}
