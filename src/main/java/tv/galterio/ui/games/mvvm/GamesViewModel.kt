/*
 * Turns game requests from the screens into calls on a new GamesModel, and turns its answers into
 * LiveData values for those screens. Each LiveData is created lazily by its getter and written by
 * the success callbacks. Most of those callbacks use !!, so a screen must fetch a LiveData before
 * it starts the request whose answer that LiveData carries. Failures take one of three routes: the
 * view model's own onFailure, which picks the first LiveData that exists in a fixed order; a
 * failureCallback wrapper that posts to its own LiveData; or the shared shownFailure, which only
 * hides progress and shows a toast. With no network, the same route is called at once with the
 * no_internet string.
 */
package tv.galterio.ui.games.mvvm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.gamesResponse.GameDetailsData
import tv.galterio.data.response.gamesResponse.GamesResponse
import tv.galterio.data.response.gamesResponse.RecentPlayedGamesResponse
import tv.galterio.data.response.htmlGamesResponse.PlayEarnInfoResponse
import tv.galterio.data.response.subscripionResponse.SubscriptionModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.ToastUtils

/**
 * Backs game screens. Each request method checks connectivity, then calls GamesModel with this
 * view model, or a wrapper of it, as callback. Results are posted to the LiveData exposed by the getters.
 */
class GamesViewModel(application: Application) : AndroidViewModel(application),
    GamesModel.GamesCallback {

    /**
     * Every request method replaces this with a new GamesModel before using it, so it holds only
     * the model of the latest request.
     */
    private lateinit var gamesModel: GamesModel
    /**
     * Each of these fields stays null until its getter runs. While a field is null, a ?. write to
     * it does nothing and a !! write to it throws.
     */
    private var gameLives: MutableLiveData<DataResponse<GameDetailsData>>? = null
    private var gameStreamers: MutableLiveData<DataResponse<GameDetailsData>>? = null
    private var gameVideos: MutableLiveData<DataResponse<GameDetailsData>>? = null
    private var gameSubscription: MutableLiveData<DataResponse<SubscriptionModel>>? = null
    private var _htmlGamesData: MutableLiveData<GamesResponse>? = null
    private var _recentGamesData: MutableLiveData<RecentPlayedGamesResponse>? = null
    private var miniGamesData: MutableLiveData<RecentPlayedGamesResponse>? = null
    private var _playEarnInfoData: MutableLiveData<DataResponse<PlayEarnInfoResponse>>? = null
    private var _receivePlayEarnCoinData: MutableLiveData<BaseResponse>? = null
    private var _leaderboardGamesData: MutableLiveData<RecentPlayedGamesResponse>? = null

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so
     * observers attached early still get later values. Each getter below follows the same pattern.
     */
    fun getGameSubscriptionData(): MutableLiveData<DataResponse<SubscriptionModel>> {
        if (gameSubscription == null) gameSubscription = MutableLiveData()
        return gameSubscription!!
    }

    fun getGameLivesData(): MutableLiveData<DataResponse<GameDetailsData>> {
        if (gameLives == null) gameLives = MutableLiveData()
        return gameLives!!
    }

    fun getHtmlGamesData(): MutableLiveData<GamesResponse> {
        if (_htmlGamesData == null) _htmlGamesData = MutableLiveData()
        return _htmlGamesData!!
    }

    fun getRecentGamesData(): MutableLiveData<RecentPlayedGamesResponse> {
        if (_recentGamesData == null) _recentGamesData = MutableLiveData()
        return _recentGamesData!!
    }

    fun getMiniGames(): MutableLiveData<RecentPlayedGamesResponse> {
        if (miniGamesData == null) miniGamesData = MutableLiveData()
        return miniGamesData!!
    }

    fun getPlayEarnInfoData(): MutableLiveData<DataResponse<PlayEarnInfoResponse>> {
        if (_playEarnInfoData == null) _playEarnInfoData = MutableLiveData()
        return _playEarnInfoData!!
    }

    fun getReceivePlayEarnCoinData(): MutableLiveData<BaseResponse> {
        if (_receivePlayEarnCoinData == null) _receivePlayEarnCoinData = MutableLiveData()
        return _receivePlayEarnCoinData!!
    }

    fun getGameVideosData(): MutableLiveData<DataResponse<GameDetailsData>> {
        if (gameVideos == null) gameVideos = MutableLiveData()
        return gameVideos!!
    }

    fun getGameStreamersData(): MutableLiveData<DataResponse<GameDetailsData>> {
        if (gameStreamers == null) gameStreamers = MutableLiveData()
        return gameStreamers!!
    }

    fun getLeaderboardGamesData(): MutableLiveData<RecentPlayedGamesResponse> {
        if (_leaderboardGamesData == null) {
            _leaderboardGamesData = MutableLiveData()
        }
        return _leaderboardGamesData!!
    }

    /**
     * Passes the view model itself, so a failure goes through onFailure's ordered choice. If the
     * screen created gameLives, the error lands there; if it created only gameVideos, the error is
     * posted to gameVideos instead.
     */
    fun getGameLives(gameId: String, pageNumber: Int) {
        gamesModel = GamesModel()
        if (App.hasNetwork()) {
            gamesModel.getGameLives(gameId, pageNumber, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Uses the shared shownFailure wrapper, which forwards success callbacks to this view model.
     * onSuccessHtmlGame then writes with !!, so getHtmlGamesData must have run before the response
     * arrives.
     */
    fun getHtmlGames() {
        gamesModel = GamesModel()
        if (App.hasNetwork()) {
            gamesModel.getGamesData(shownFailure)
        } else {
            shownFailure.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getRecentPlayGames() {
        gamesModel = GamesModel()
        if (App.hasNetwork()) {
            gamesModel.getRecentPlayedGamesData(shownFailure)
        } else {
            shownFailure.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * This wrapper both shows a toast and posts a failed DataResponse. If getPlayEarnInfoData was
     * never called, the ?. skips the post, but the toast still shows.
     */
    fun getPlayEarnInfo() {
        gamesModel = GamesModel()
        val callback = failureCallback {
            ToastUtils.shortToast(it)
            _playEarnInfoData?.value = DataResponse(it, false)
        }
        if (App.hasNetwork()) {
            gamesModel.getPlayEarnCoinInfo(callback)
        } else {
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Same shape as getPlayEarnInfo, but it posts a BaseResponse instead of a DataResponse.
     */
    fun receivePlayEarnCoin(model: ApiModel.Companion.ReceivePlayEarnCoinModel) {
        gamesModel = GamesModel()
        val callback = failureCallback {
            ToastUtils.shortToast(it)
            _receivePlayEarnCoinData?.value = BaseResponse(it, false)
        }
        if (App.hasNetwork()) {
            gamesModel.receivePlayEarnCoins(model, callback)
        } else {
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getGameVideos(gameId: String, pageNumber: Int) {
        gamesModel = GamesModel()
        // Unlike the play-earn wrappers, this one posts without a toast, so a failure shows no
        // toast here.
        val callback = failureCallback { gameVideos?.value = DataResponse(it, false) }
        if (App.hasNetwork()) {
            gamesModel.getGameVideos(gameId, pageNumber, callback)
        } else {
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getGameStreamers(gameId: String, pageNumber: Int) {
        gamesModel = GamesModel()
        val callback = failureCallback { gameStreamers?.value = DataResponse(it, false) }
        if (App.hasNetwork()) {
            gamesModel.getGameStreamers(gameId, pageNumber, callback)
        } else {
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * The wrapper shows a toast and posts to gameSubscription, the same outcome as onFailure's
     * subscription branch. It does not depend on which other LiveData exist.
     */
    fun gameSubscription(gameId: String, flag: String) {
        gamesModel = GamesModel()
        val callback = failureCallback {
            ToastUtils.shortToast(it)
            gameSubscription?.value = DataResponse(it, false)
        }
        if (App.hasNetwork()) {
            gamesModel.gameSubscription(gameId, flag, callback)
        } else {
            callback.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * storeMiniGame gets no callback from here. The offline error goes through onFailure, so it
     * lands in whichever of the six LiveData comes first, such as gameLives, or is dropped if none
     * exists.
     */
    fun saveMiniGameData(gameId: Int) {
        gamesModel = GamesModel()
        if (App.hasNetwork()) {
            gamesModel.storeMiniGame(gameId)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getMiniGamesData() {
        gamesModel = GamesModel()
        if (App.hasNetwork()) {
            gamesModel.getMiniGamesData(shownFailure)
        } else {
            shownFailure.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun hitLeaderboardGamesApi() {
        gamesModel = GamesModel()
        if (App.hasNetwork()) {
            // shownFailure is one shared instance used by four request methods. It holds no
            // per-request state, so reusing it across calls changes nothing.
            gamesModel.getLeaderboardGames(shownFailure)
        } else {
            shownFailure.onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Marks the response successful before posting it, so observers can tell it apart from the
     * DataResponse(error, false) values built on the failure paths. The !! throws if
     * getGameSubscriptionData was never called.
     */
    override fun onSuccessGameSubscription(response: DataResponse<SubscriptionModel>) {
        response.setSuccessful(true)
        gameSubscription!!.value = response
    }

    override fun onSuccessGameLives(response: DataResponse<GameDetailsData>) {
        response.setSuccessful(true)
        gameLives!!.value = response
    }

    override fun onSuccessGameVideo(response: DataResponse<GameDetailsData>) {
        response.setSuccessful(true)
        gameVideos!!.value = response
    }

    /**
     * GamesResponse is posted as it is, with no success flag set. Unlike the three ?. handlers
     * below, this field must already exist.
     */
    override fun onSuccessHtmlGame(response: GamesResponse) {
        _htmlGamesData!!.value = response
    }

    /**
     * The ?. drops the response silently if no screen has fetched this LiveData yet.
     */
    override fun onSuccessRecentPlayGames(response: RecentPlayedGamesResponse) {
        _recentGamesData?.value = response
    }

    override fun onSuccessMiniGamesData(response: RecentPlayedGamesResponse) {
        miniGamesData?.value = response
    }

    override fun onSuccessLeaderboardGamesData(response: RecentPlayedGamesResponse) {
        _leaderboardGamesData?.value = response
    }

    override fun onSuccessPlayEarnInfo(response: DataResponse<PlayEarnInfoResponse>) {
        response.setSuccessful(true)
        _playEarnInfoData!!.value = response
    }

    override fun onSuccessReceivePlayEarnCoin(response: BaseResponse) {
        response.setSuccessful(true)
        _receivePlayEarnCoinData!!.value = response
    }

    override fun onSuccessGameStreamer(response: DataResponse<GameDetailsData>) {
        response.setSuccessful(true)
        gameStreamers!!.value = response
    }

    // Delegates everything to this view model except onFailure, which goes to post.
    private fun failureCallback(post: (String) -> Unit): GamesModel.GamesCallback =
        object : GamesModel.GamesCallback by this@GamesViewModel {
            // Only onFailure is overridden, so every onSuccess call is still forwarded to the view
            // model. Wrapped requests therefore write their successes into the same LiveData
            // fields.
            override fun onFailure(error: String) = post(error)
        }

    // The HTML, recent, mini and leaderboard games' LiveData take no error: it is shown, and the
    // progress that their screen shows is hidden.
    private val shownFailure = failureCallback {
        // Hides progress and then shows a toast, without touching any LiveData. Observers of the
        // four LiveData that use this wrapper receive no value for a failure.
        CommonMethods.hideProgress()
        ToastUtils.shortToast(it)
    }

    // The error goes to the first LiveData that has been created, in this order.
    override fun onFailure(error: String) {
        when {
            // A failure from any request that passes this view model itself as callback lands
            // here.
            gameLives != null -> gameLives!!.value =
                DataResponse(error, false)
            // The when stops at its first true branch. Example: on a screen that created both
            // gameVideos and gameSubscription, an error is posted only to gameVideos and no toast
            // appears.
            gameVideos != null -> gameVideos!!.value =
                DataResponse(error, false)
            gameStreamers != null -> gameStreamers!!.value =
                DataResponse(error, false)
            // Only the subscription and play-earn branches show a toast; the first three only post
            // to LiveData. If none of these six exists, the error is dropped.
            gameSubscription != null -> {
                ToastUtils.shortToast(error)
                gameSubscription!!.value = DataResponse(error, false)
            }
            // Reached only when gameLives, gameVideos, gameStreamers and gameSubscription are all
            // null.
            _playEarnInfoData != null -> {
                ToastUtils.shortToast(error)
                _playEarnInfoData!!.value = DataResponse(error, false)
            }
            // Posts a BaseResponse rather than a DataResponse, matching the type of this LiveData.
            _receivePlayEarnCoinData != null -> {
                ToastUtils.shortToast(error)
                _receivePlayEarnCoinData!!.value = BaseResponse(error, false)
            }
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val gameSubscriptionData: MutableLiveData<DataResponse<SubscriptionModel>>
        @JvmName("gameSubscriptionDataLiveData") get() = getGameSubscriptionData()
    val gameLivesData: MutableLiveData<DataResponse<GameDetailsData>>
        @JvmName("gameLivesDataLiveData") get() = getGameLivesData()
    val htmlGamesData: MutableLiveData<GamesResponse>
        @JvmName("htmlGamesDataLiveData") get() = getHtmlGamesData()
    val recentGamesData: MutableLiveData<RecentPlayedGamesResponse>
        @JvmName("recentGamesDataLiveData") get() = getRecentGamesData()
    val miniGames: MutableLiveData<RecentPlayedGamesResponse>
        /**
         * Without the rename, miniGames would compile to getMiniGames and clash with the getter
         * function above.
         */
        @JvmName("miniGamesLiveData") get() = getMiniGames()
    val playEarnInfoData: MutableLiveData<DataResponse<PlayEarnInfoResponse>>
        @JvmName("playEarnInfoDataLiveData") get() = getPlayEarnInfoData()
    val gameVideosData: MutableLiveData<DataResponse<GameDetailsData>>
        @JvmName("gameVideosDataLiveData") get() = getGameVideosData()
    val gameStreamersData: MutableLiveData<DataResponse<GameDetailsData>>
        @JvmName("gameStreamersDataLiveData") get() = getGameStreamersData()
    val leaderboardGamesData: MutableLiveData<RecentPlayedGamesResponse>
        @JvmName("leaderboardGamesDataLiveData") get() = getLeaderboardGamesData()

    // The same LiveData under the accessor form that the screens use.
    val receivePlayEarnCoinData: MutableLiveData<BaseResponse>
        /**
         * Reading this property creates the LiveData just as the getter does, so it also satisfies
         * the !! in onSuccessReceivePlayEarnCoin.
         */
        @JvmName("receivePlayEarnCoinDataLiveData") get() = getReceivePlayEarnCoinData()
}
