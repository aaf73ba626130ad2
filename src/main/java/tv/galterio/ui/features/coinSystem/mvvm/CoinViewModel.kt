/*
 * A ViewModel for the coin screens that runs each coin request through a fresh CoinModel and
 * receives the results back through the CoinModel.CoinCallback methods it implements. Each kind of
 * result has its own LiveData, created lazily by its getter. Success callbacks mark the response
 * successful and publish it. Failures become an unsuccessful response carrying the error text, and
 * sometimes a toast. The failure is routed to a LiveData either by a numeric apiCode or, for the
 * single-argument form, by which LiveData already exists.
 */
package tv.galterio.ui.features.coinSystem.mvvm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.DonateResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.coinResponse.coinEarnResponse.EarnResponse
import tv.galterio.data.response.coinResponse.coinHistoryResponse.CoinEarnedData
import tv.galterio.data.response.coinResponse.coinHistoryResponse.CoinHistoryData
import tv.galterio.data.response.coinResponse.coinStickers.CoinsStickerResponse
import tv.galterio.data.response.coinResponse.contributorResponse.ContributorResponse
import tv.galterio.data.response.coinResponse.donateCoin.DonateCoinResponse
import tv.galterio.data.response.coinResponse.walletResponse.WalletResponse
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

/**
 * Passes itself as the callback to every CoinModel call, so all results come back through the
 * overrides below.
 */
class CoinViewModel(application: Application) : AndroidViewModel(application), CoinModel.CoinCallback {
    /**
     * Replaced on every request. An earlier model whose request is still running keeps reporting
     * to this same ViewModel.
     */
    private lateinit var coinModel: CoinModel


    /**
     * Each backing field stays null until its getter runs once. From then on the getter returns
     * that same instance. A screen must call the getter (or the matching property at the bottom)
     * before the request completes, because the success callbacks write through !!.
     */
    private var _coinHistoryData: MutableLiveData<DataResponse<CoinHistoryData>>? = null
    fun getCoinHistoryData() = _coinHistoryData ?: MutableLiveData<DataResponse<CoinHistoryData>>().also {
        _coinHistoryData = it
    }

    private var _coinEarnData: MutableLiveData<DataResponse<EarnResponse>>? = null
    fun getCoinHowToEarnData() = _coinEarnData ?: MutableLiveData<DataResponse<EarnResponse>>().also {
        _coinEarnData = it
    }

    private var _donateCoinData: MutableLiveData<DataResponse<DonateCoinResponse>>? = null
    fun getDonateCoinData() = _donateCoinData ?: MutableLiveData<DataResponse<DonateCoinResponse>>().also {
        _donateCoinData = it
    }

    private var _donateSticekerData: MutableLiveData<DonateResponse>? = null
    fun getDonateStickerData() = _donateSticekerData ?: MutableLiveData<DonateResponse>().also {
        _donateSticekerData = it
    }


    private var _contributorData: MutableLiveData<DataResponse<ContributorResponse>>? = null
        fun getContributorData() = _contributorData ?: MutableLiveData<DataResponse<ContributorResponse>>().also {
            _contributorData = it
        }

    private var _coinSupportData: MutableLiveData<BaseResponse>? = null
    fun getCoinSupportData() = _coinSupportData ?: MutableLiveData<BaseResponse>().also {
        _coinSupportData = it
    }

    private var _stickersData: MutableLiveData<DataResponse<CoinsStickerResponse>>? = null
    fun getStickersData() = _stickersData ?: MutableLiveData<DataResponse<CoinsStickerResponse>>().also {
        _stickersData = it
    }

    private var _walletData: MutableLiveData<DataResponse<WalletResponse>>? = null
    fun getWalletData() = _walletData ?: MutableLiveData<DataResponse<WalletResponse>>().also {
        _walletData = it
    }

    private var _coinEarnedData: MutableLiveData<DataResponse<CoinEarnedData>>? = null
    fun getCoinEarnedData() = _coinEarnedData ?: MutableLiveData<DataResponse<CoinEarnedData>>().also {
        _coinEarnedData = it
    }

    /**
     * Each request builds a new CoinModel. Without a network the request is never sent, and the
     * error goes straight to onFailure.
     */
    fun getCoinHistory() {
        coinModel = CoinModel()
        if (App.hasNetwork()) {
            coinModel.getCoinHistory(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }

    }

    /**
     * Same pattern as getCoinHistory. An offline failure goes to the single-argument onFailure,
     * which picks its target by which LiveData exists.
     */
    fun getEarnCoin() {
        coinModel = CoinModel()
        if (App.hasNetwork()) {
            coinModel.getEarnCoin(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * The offline path passes apiCode 22, which onFailure maps to the wallet LiveData. The codes
     * in the other requests are matched in the same way, as listed in the two-argument onFailure.
     */
    fun getWallet(model: ApiModel.Companion.WalletModel) {
        coinModel = CoinModel()
        if (App.hasNetwork()) {
            coinModel.getWallet(model,this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet), 22)
        }
    }

     /**
      * 42 is the coin-support code in the apiCode switch. In that case a toast is shown as well as
      * the LiveData update.
      */
     fun coinSupport(model: ApiModel.Companion.CoinSupportModel) {
        coinModel = CoinModel()
        if (App.hasNetwork()) {
            coinModel.coinSupportClaim(model,this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet), 42)
        }
    }

    fun getContributor(model: ApiModel.Companion.GetContributorModel) {
        coinModel = CoinModel()
        if (App.hasNetwork()) {
            coinModel.getContributors(model,this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * donateCoinSticker is the call for coins. Offline it reports apiCode 21, the donate-coin
     * branch.
     */
    fun donateCoin(model: ApiModel.Companion.DonateCoinsModel) {
        coinModel = CoinModel()
        if (App.hasNetwork()) {
            coinModel.donateCoinSticker(model,this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet), 21)
        }
    }

    /**
     * Uses the three-argument onFailure with errorCode 0. That form handles only apiCode 24, and
     * it copies the errorCode into responseCode.
     */
    fun donateSticker(model: ApiModel.Companion.DonateStickersModel) {
        coinModel = CoinModel()
        if (App.hasNetwork()) {
            coinModel.donateSticker(model,this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet), 0, 24)
        }
    }

    /**
     * 20 selects the stickers branch. That branch updates the LiveData without a toast.
     */
    fun getStickers() {
        coinModel = CoinModel()
        if (App.hasNetwork()) {
            coinModel.getStickers(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet), 20)
        }
    }

    /**
     * Every success handler follows the same steps. It sets successful to true on the response
     * object it received, then assigns it with setValue. That means the callback must run on the
     * main thread.
     */
    override fun onSuccessCoinEarned(response: DataResponse<CoinEarnedData>) {
        response.successful = true
        _coinEarnedData!!.value = response
    }

    override fun onSuccessGetContributor(response: DataResponse<ContributorResponse>) {
        response.successful = true
        _contributorData!!.value = response
    }

    override fun onSuccessWallet(response: DataResponse<WalletResponse>) {
        response.successful = true
        _walletData!!.value = response
    }

    override fun onSuccessCoinDonate(response: DataResponse<DonateCoinResponse>) {
        response.successful = true
        _donateCoinData!!.value = response
    }

    /**
     * BaseResponse carries no data payload, so observers can only read the successful flag and the
     * fields of the base type.
     */
    override fun onSuccessCoinSupport(response: BaseResponse) {
        response.successful = true
        _coinSupportData!!.value = response
    }

    override fun onSuccessStickersDonate(response: DonateResponse) {
        response.successful = true
        _donateSticekerData!!.value = response
    }

    override fun onSuccessGetStickers(response: DataResponse<CoinsStickerResponse>) {
        response.successful = true
        _stickersData!!.value = response
    }

    // apiCode identifies the request that failed
    override fun onFailure(error: String, apiCode: Int) {
        // Maps 22 to wallet, 21 to donate coin, 42 to coin support, 24 to donate sticker and 20 to
        // stickers. Only 21 and 42 show a toast. Any other code, or a code whose LiveData was
        // never created, is dropped with no effect.
        when (apiCode) {
            22 -> {
                if (_walletData != null) {
                    _walletData!!.value = DataResponse<WalletResponse>(error, false)
                }
            }
            21 -> {
                if (_donateCoinData != null) {
                    ToastUtils.shortToast(error)
                    _donateCoinData!!.value = DataResponse<DonateCoinResponse>(error, false)
                }
            }
            42 -> {
                if (_coinSupportData != null) {
                    ToastUtils.shortToast(error)
                    _coinSupportData!!.value = BaseResponse(error, false)
                }
            }
            24 -> {
                if (_donateSticekerData != null) {
                    _donateSticekerData!!.value = DonateResponse(error, false)
                }
            }
            20 -> {
                if (_stickersData != null) {
                    _stickersData!!.value = DataResponse<CoinsStickerResponse>(error, false)
                }
            }
        }
    }

    /**
     * Used for the sticker donation. It always toasts when it acts, and it keeps the server's
     * errorCode in responseCode, so observers can tell failure kinds apart. With any apiCode other
     * than 24 it does nothing.
     */
    override fun onFailure(error: String, errorCode: Int, apiCode: Int) {
        if (apiCode == 24 && _donateSticekerData != null) {
            ToastUtils.shortToast(error)
            val baseResponse = DonateResponse(error, false)
            baseResponse.responseCode = errorCode
            _donateSticekerData!!.value = baseResponse
        }
    }

    override fun onSuccessCoinHistory(response: DataResponse<CoinHistoryData>) {
        response.successful = true
        _coinHistoryData!!.value = response
    }

    override fun onSuccessHowToEarn(response: DataResponse<EarnResponse>) {
        response.successful = true
        _coinEarnData!!.value = response
    }

    /**
     * The toast is shown before any check, so it appears even when no LiveData exists.
     */
    override fun onFailure(error: String) {
        ToastUtils.shortToast(error)
        // Only one LiveData receives the error. The code checks history, then earn, then earned,
        // and uses the first one that has been created. For example, when only _coinEarnData
        // exists, the error lands there.
        if (_coinHistoryData != null) {
            _coinHistoryData!!.value = DataResponse<CoinHistoryData>(error, false)
        } else if (_coinEarnData != null) {
            _coinEarnData!!.value = DataResponse<EarnResponse>(error, false)
        } else if (_coinEarnedData != null) {
            _coinEarnedData!!.value = DataResponse<CoinEarnedData>(error, false)
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val coinHistoryData
        @JvmName("coinHistoryDataLiveData") get() = getCoinHistoryData()
    val coinHowToEarnData
        @JvmName("coinHowToEarnDataLiveData") get() = getCoinHowToEarnData()
    val donateCoinData
        @JvmName("donateCoinDataLiveData") get() = getDonateCoinData()
    val donateStickerData
        @JvmName("donateStickerDataLiveData") get() = getDonateStickerData()
    val contributorData
        @JvmName("contributorDataLiveData") get() = getContributorData()
    val coinSupportData
        @JvmName("coinSupportDataLiveData") get() = getCoinSupportData()
    val stickersData
        @JvmName("stickersDataLiveData") get() = getStickersData()
    val walletData
        @JvmName("walletDataLiveData") get() = getWalletData()
}
