/*
 * Exposes FAQ, blocked-user, block/unblock, account-settings and user-id encryption requests to
 * screens as LiveData. Each request method builds a fresh OthersModel and checks App.hasNetwork.
 * Online, it hands the model a callback that sends success to this ViewModel's onSuccess overrides
 * and failure to that request's own LiveData. Offline, it skips the model and posts the
 * no_internet string as a failed response. Each LiveData is created lazily by its getter, but the
 * success handlers write the backing field directly, so the getter must be called, for example by
 * an observing screen, before a request completes.
 */
package tv.galterio.ui.others.mvvm

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.blockUserResponse.BlockedUsersResponse
import tv.galterio.data.response.othersResponse.FaqsResponse
import tv.galterio.data.response.referEarnResponse.IdEncryptData
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

class OthersViewModel(application: Application) : AndroidViewModel(application), OthersModel.OthersModelCallback {
    /**
     * Replaced with a new OthersModel on every request, so only the most recent request's model is
     * held here.
     */
    private lateinit var othersModel: OthersModel
    private var _faqsData: MutableLiveData<DataResponse<FaqsResponse>>? = null
    private var getBlockedUsersData: MutableLiveData<DataResponse<BlockedUsersResponse>>? = null
    private var encryptIdData: MutableLiveData<DataResponse<IdEncryptData>>? = null
    private var _blockUserData: MutableLiveData<BaseResponse>? = null
    private var _accountSettingsData: MutableLiveData<BaseResponse>? = null

    /**
     * Creates the LiveData on first call and returns that same instance afterwards; the other four
     * getters follow this pattern.
     */
    fun getFaqsData(): MutableLiveData<DataResponse<FaqsResponse>> {
        if (_faqsData == null)
            _faqsData = MutableLiveData()
        return _faqsData!!
    }

    fun getFaqsList(model: ApiModel.Companion.FaqsModel) {
        othersModel = OthersModel()
        // Failures of this request, including the offline branch below, post a failed DataResponse
        // carrying the error text to the FAQ LiveData.
        val callback = failureTo { getFaqsData().value = DataResponse(it, false) }
        if (App.hasNetwork())
            othersModel.getFaqsList(model, callback)
        else
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
    }

    /**
     * Returns a callback that delegates every method to this ViewModel except onFailure, which
     * runs post instead. Success results therefore still reach the onSuccess overrides below,
     * while errors go only to the LiveData the caller chose rather than through the shared
     * onFailure.
     */
    private fun failureTo(post: (String) -> Unit): OthersModel.OthersModelCallback =
        object : OthersModel.OthersModelCallback by this@OthersViewModel {
            override fun onFailure(error: String) {
                post(error)
            }
        }

    fun getBlockedUserData(): MutableLiveData<DataResponse<BlockedUsersResponse>> {
        if (getBlockedUsersData == null)
            getBlockedUsersData = MutableLiveData()
        return getBlockedUsersData!!
    }

    fun blockUnBlockUser(model: ApiModel.Companion.BlockUserModel) {
        othersModel = OthersModel()
        // Errors are toasted and also posted as a failed BaseResponse to the block-user LiveData,
        // which blockUser below shares.
        val callback = failureTo { ToastUtils.shortToast(it); getBlockUserData().value = BaseResponse(it, false) }
        if (App.hasNetwork())
            othersModel.blockUnBlockUser(model, callback)
        else
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
    }

    fun getBlockedUser(model: ApiModel.Companion.GetBlockedUsersModel) {
        othersModel = OthersModel()
        val callback = failureTo { getBlockedUserData().value = DataResponse(it, false) }
        if (App.hasNetwork())
            othersModel.getBlockedUser(model, callback)
        else {
            // When offline, a local broadcast with action no_data_found is sent before the failure
            // is posted. Receivers registered for that action are told, as well as observers of
            // the blocked-users LiveData.
            LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(Intent("no_data_found"))
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getEncryptUserIdData(): MutableLiveData<DataResponse<IdEncryptData>> {
        if (encryptIdData == null)
            encryptIdData = MutableLiveData()
        return encryptIdData!!
    }

    fun getBlockUserData(): MutableLiveData<BaseResponse> {
        if (_blockUserData == null)
            _blockUserData = MutableLiveData()
        return _blockUserData!!
    }

    fun getAccountSettingsData(): MutableLiveData<BaseResponse> {
        if (_accountSettingsData == null)
            _accountSettingsData = MutableLiveData()
        return _accountSettingsData!!
    }

    fun changeAccountSettings(model: ApiModel.Companion.AccountSettingsModel) {
        othersModel = OthersModel()
        val callback = failureTo { getAccountSettingsData().value = BaseResponse(it, false) }
        if (App.hasNetwork())
            othersModel.changeAccountSettings(model, callback)
        else
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
    }

    /**
     * Uses the same model call and failure handling as blockUnBlockUser, so both methods report
     * through the block-user LiveData.
     */
    fun blockUser(model: ApiModel.Companion.BlockUserModel) {
        othersModel = OthersModel()
        val callback = failureTo { ToastUtils.shortToast(it); getBlockUserData().value = BaseResponse(it, false) }
        if (App.hasNetwork())
            othersModel.blockUnBlockUser(model, callback)
        else
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
    }

    fun encryptUserId(model: ApiModel.Companion.IdEncryptModel) {
        othersModel = OthersModel()
        // Encryption errors are toasted and posted as a failed DataResponse to the encrypt-id
        // LiveData.
        val callback = failureTo { ToastUtils.shortToast(it); getEncryptUserIdData().value = DataResponse(it, false) }
        if (App.hasNetwork())
            othersModel.encryptUserId(model, callback)
        else
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
    }

    /**
     * Marks the response successful before posting it. The field is read with !!, so getFaqsData
     * must already have created the LiveData.
     */
    override fun onSuccessFaqs(response: DataResponse<FaqsResponse>) {
        response.setSuccessful(true)
        _faqsData!!.value = response
    }

    override fun onSuccessEncryptUserId(response: DataResponse<IdEncryptData>) {
        response.setSuccessful(true)
        encryptIdData!!.value = response
    }

    /**
     * Success from both blockUnBlockUser and blockUser ends here.
     */
    override fun onSuccessUserBlocked(response: BaseResponse) {
        response.setSuccessful(true)
        _blockUserData!!.value = response
    }

    override fun onSuccessAccountSettings(response: BaseResponse) {
        response.setSuccessful(true)
        _accountSettingsData!!.value = response
    }

    /**
     * Only one LiveData gets the error: the first non-null one in the order faqs, account
     * settings, block user, blocked users, encrypt id. Requests started here route their own
     * failures to their own field instead.
     */
    override fun onFailure(error: String) {
        when {
            _faqsData != null -> _faqsData!!.value = DataResponse(error, false)
            _accountSettingsData != null -> _accountSettingsData!!.value = BaseResponse(error, false)

            _blockUserData != null -> {
                ToastUtils.shortToast(error)
                _blockUserData!!.value = BaseResponse(error, false)
            }
            getBlockedUsersData != null -> getBlockedUsersData!!.value = DataResponse(error, false)

            encryptIdData != null -> {
                ToastUtils.shortToast(error)
                encryptIdData!!.value = DataResponse(error, false)
            }
        }
    }

    /**
     * Same rule as the other success handlers: getBlockedUserData must have created the LiveData
     * before the response arrives.
     */
    override fun onSuccessGetBlockedUser(response: DataResponse<BlockedUsersResponse>) {
        response.setSuccessful(true)
        getBlockedUsersData!!.value = response
    }

    // The same LiveData under the accessor form that the screens use.
    val faqsData: MutableLiveData<DataResponse<FaqsResponse>>
        @JvmName("faqsDataLiveData") get() = getFaqsData()
    val blockedUserData: MutableLiveData<DataResponse<BlockedUsersResponse>>
        @JvmName("blockedUserDataLiveData") get() = getBlockedUserData()
    val encryptUserIdData: MutableLiveData<DataResponse<IdEncryptData>>
        @JvmName("encryptUserIdDataLiveData") get() = getEncryptUserIdData()
    val blockUserData: MutableLiveData<BaseResponse>
        @JvmName("blockUserDataLiveData") get() = getBlockUserData()
    val accountSettingsData: MutableLiveData<BaseResponse>
        @JvmName("accountSettingsDataLiveData") get() = getAccountSettingsData()
}
