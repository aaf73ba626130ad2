/*
 * Keeps one lazily created LiveData per home-screen request and fills it from HomeModel's
 * callbacks. A screen first fetches the LiveData it will observe, through a get...Data() method or
 * the matching property. It then calls a request method. That method builds a fresh HomeModel and,
 * when App.hasNetwork() is true, starts the call with this object as the callback; otherwise it
 * reports the no_internet string through onFailure(String). Success callbacks set the response on
 * its own LiveData. Failure callbacks choose a target by api code or, for plain messages, by which
 * LiveData already exist.
 */
package tv.galterio.ui.home.mvvm

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ErrorResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel.Companion.CheckFollowingModel
import tv.galterio.data.model.ApiModel.Companion.FollowUnFollowModel
import tv.galterio.data.model.ApiModel.Companion.GenerateLinkModel
import tv.galterio.data.model.ApiModel.Companion.MultiStreamingModel
import tv.galterio.data.response.allLiveStreams.AllLiveStreamData
import tv.galterio.data.response.frameResponse.FrameListResponse
import tv.galterio.data.response.frameResponse.StreamGraphicData
import tv.galterio.data.response.gamesResponse.AllGamesResponse
import tv.galterio.data.response.homeFragResponse.HomeScreenData
import tv.galterio.data.response.homeResponse.GenerateLinkData
import tv.galterio.data.response.homeResponse.HomeData
import tv.galterio.data.response.homeResponse.LeaderBoardResponseMiniGame
import tv.galterio.data.response.multiStreamingResponse.MultiStreamingData
import tv.galterio.data.response.newHomeRepsonse.IsFollowingResponse
import tv.galterio.data.response.newHomeRepsonse.NewHomeScreenReposone
import tv.galterio.data.response.streamerResponse.AllStreamerResponse
import tv.galterio.data.response.subscripionResponse.SubscriptionModel
import tv.galterio.data.response.videoPlayerResponse.VideoTypeData
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

/**
 * As the HomeModel.HomeCallback passed to every HomeModel call, this class receives every result
 * in the overrides below. As an AndroidViewModel it outlives configuration changes of its owner,
 * so a recreated screen that observes the same LiveData again gets the last value set.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application), HomeModel.HomeCallback {
    /**
     * Each field stays null until its getter runs. Whether it is null is itself state:
     * onFailure(String) uses it to choose where a message goes. The !! in the success callbacks
     * throws NullPointerException for a field that was never fetched.
     */
    private var homeData: MutableLiveData<DataResponse<HomeScreenData>>? = null
    private var endlessHomeData: MutableLiveData<DataResponse<NewHomeScreenReposone>>? = null
    private var allGamesData: MutableLiveData<DataResponse<AllGamesResponse>>? = null
    private var allStreamData: MutableLiveData<DataResponse<AllLiveStreamData>>? = null
    private var allStreamersData: MutableLiveData<DataResponse<AllStreamerResponse>>? = null
    private var _followUnfollowData: MutableLiveData<DataResponse<Int>>? = null
    private var gameSubscription: MutableLiveData<DataResponse<SubscriptionModel>>? = null
    private var _checkFollowingData: MutableLiveData<DataResponse<IsFollowingResponse>>? = null
    private var _multiStreamingData: MutableLiveData<DataResponse<MultiStreamingData>>? = null
    private var _generateLinkData: MutableLiveData<DataResponse<GenerateLinkData>>? = null
    private var _videoTypeData: MutableLiveData<DataResponse<VideoTypeData>>? = null
    private var eventList: MutableLiveData<DataResponse<HomeData>>? = null
    /**
     * Set only by onFailure(Int, Int) for api codes 15 and 17; no request method here writes to
     * it.
     */
    private var profileError: MutableLiveData<ErrorResponse>? = null
    /**
     * Both leaderboard fields hold the bare response rather than a DataResponse wrapper.
     * onFailure(String) only shows a toast for them and never sets a value.
     */
    private var _leaderBoardData: MutableLiveData<LeaderBoardResponseMiniGame>? = null
    private var _previousLeaderBoardData: MutableLiveData<LeaderBoardResponseMiniGame>? = null
    private var _purchaseFrameData: MutableLiveData<BaseResponse>? = null
    private var _frameListData: MutableLiveData<DataResponse<FrameListResponse>>? = null
    private var _streamGraphicListData: MutableLiveData<ListResponse<StreamGraphicData>>? = null



    /**
     * Replaced by a new HomeModel on every request, so it only refers to the latest call's model;
     * the callback handed to earlier models is still this object.
     */
    private lateinit var homeModel: HomeModel

    /**
     * Each get...Data() method works the same way: it creates the LiveData on the first call and
     * returns that same instance afterwards. Repeated calls and the properties at the end
     * therefore share one object. The cast only narrows the nullable field type after the
     * assignment above.
     */
    fun getProfileErrorData(): MutableLiveData<ErrorResponse> {
        if (profileError == null) profileError = MutableLiveData()
        return profileError as MutableLiveData<ErrorResponse>
    }

    fun getFrameListData(): MutableLiveData<DataResponse<FrameListResponse>> {
        if (_frameListData == null) _frameListData = MutableLiveData()
        return _frameListData as MutableLiveData<DataResponse<FrameListResponse>>
    }

    fun getStreamGraphicListData(): MutableLiveData<ListResponse<StreamGraphicData>> {
        if (_streamGraphicListData == null) _streamGraphicListData = MutableLiveData()
        return _streamGraphicListData as MutableLiveData<ListResponse<StreamGraphicData>>
    }

    fun getEventListData(): MutableLiveData<DataResponse<HomeData>> {
        if (eventList == null) eventList = MutableLiveData()
        return eventList as MutableLiveData<DataResponse<HomeData>>
    }

    fun getGenerateLinkData(): MutableLiveData<DataResponse<GenerateLinkData>> {
        if (_generateLinkData == null) _generateLinkData = MutableLiveData()
        return _generateLinkData as MutableLiveData<DataResponse<GenerateLinkData>>
    }

    fun getMultiStreamingData(): MutableLiveData<DataResponse<MultiStreamingData>> {
        if (_multiStreamingData == null) _multiStreamingData = MutableLiveData()
        return _multiStreamingData as MutableLiveData<DataResponse<MultiStreamingData>>
    }

    fun getPurchaseFrameData(): MutableLiveData<BaseResponse> {
        if (_purchaseFrameData == null) _purchaseFrameData = MutableLiveData()
        return _purchaseFrameData as MutableLiveData<BaseResponse>
    }

    fun getCheckFollowingData(): MutableLiveData<DataResponse<IsFollowingResponse>> {
        if (_checkFollowingData == null) _checkFollowingData = MutableLiveData()
        return _checkFollowingData as MutableLiveData<DataResponse<IsFollowingResponse>>
    }

    fun getGameSubscriptionData(): MutableLiveData<DataResponse<SubscriptionModel>> {
        if (gameSubscription == null) gameSubscription = MutableLiveData()
        return gameSubscription as MutableLiveData<DataResponse<SubscriptionModel>>
    }

    fun getFollowUnfollowData(): MutableLiveData<DataResponse<Int>> {
        if (_followUnfollowData == null) _followUnfollowData = MutableLiveData()
        return _followUnfollowData as MutableLiveData<DataResponse<Int>>
    }

    fun getVideoTypeData(): MutableLiveData<DataResponse<VideoTypeData>> {
        if (_videoTypeData == null) _videoTypeData = MutableLiveData()
        return _videoTypeData as MutableLiveData<DataResponse<VideoTypeData>>
    }

    fun getAllLiveStreamsData(): MutableLiveData<DataResponse<AllLiveStreamData>> {
        if (allStreamData == null) allStreamData = MutableLiveData()
        return allStreamData as MutableLiveData<DataResponse<AllLiveStreamData>>
    }

    fun getAllGamesData(): MutableLiveData<DataResponse<AllGamesResponse>> {
        if (allGamesData == null) allGamesData = MutableLiveData()
        return allGamesData as MutableLiveData<DataResponse<AllGamesResponse>>
    }

    fun getAllStreamersData(): MutableLiveData<DataResponse<AllStreamerResponse>> {
        if (allStreamersData == null) allStreamersData = MutableLiveData()
        return allStreamersData as MutableLiveData<DataResponse<AllStreamerResponse>>
    }

    fun getHomeScreenData(): MutableLiveData<DataResponse<HomeScreenData>> {
        if (homeData == null) homeData = MutableLiveData()
        return homeData as MutableLiveData<DataResponse<HomeScreenData>>
    }

    fun getEndLessHomeScreenData(): MutableLiveData<DataResponse<NewHomeScreenReposone>> {
        if (endlessHomeData == null) endlessHomeData = MutableLiveData()
        return endlessHomeData as MutableLiveData<DataResponse<NewHomeScreenReposone>>
    }

    /**
     * Both leaderboard getters must have run before a leaderboard request returns, since the
     * success callbacks set the value through !!.
     */
    fun getLeaderBoardData(): MutableLiveData<LeaderBoardResponseMiniGame> {
        if (_leaderBoardData == null) _leaderBoardData = MutableLiveData()
        return _leaderBoardData as MutableLiveData<LeaderBoardResponseMiniGame>
    }

    fun getPreviousLeaderBoardData(): MutableLiveData<LeaderBoardResponseMiniGame> {
        if (_previousLeaderBoardData == null) _previousLeaderBoardData = MutableLiveData()
        return _previousLeaderBoardData as MutableLiveData<LeaderBoardResponseMiniGame>
    }

    /**
     * Offline, this goes through onFailure(String), which posts to the first created LiveData in
     * its order, not necessarily _leaderBoardData.
     */
    fun hitLeaderBoardApi( gameId: Int) {
        homeModel = HomeModel()
        // Offline, no request is made and the failure is delivered synchronously, before this
        // method returns, so the LiveData must already be observed to see it.
        if (App.hasNetwork())
            homeModel.getLeaderBoardItems(gameId,this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * Both ids go unchanged to HomeModel, and a success arrives in onSuccessPrevLeaderBoardData,
     * which fills _previousLeaderBoardData.
     */
    fun hitPreviousLeaderBoardApi(leaderboard_id: Int, gameId: Int) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.getPreviousLeaderBoardItems(leaderboard_id,gameId,this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }



    /**
     * The flag and model go unchanged to generateRTMPLink. An offline failure reaches
     * _generateLinkData only if no field earlier in onFailure(String)'s order exists; if
     * getEventListData() was also called, eventList gets the message instead.
     */
    fun generateLink(generateLink: Boolean, model: GenerateLinkModel) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.generateRTMPLink(generateLink, model, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * eventList is first in onFailure(String)'s order. Once getEventListData() has run, it
     * receives the offline message of every request in this class, whichever screen asked.
     */
    fun getEventListing() {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.getEventListing(this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    fun getMultiStreamingLink(model: MultiStreamingModel) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.multiStreamingLink(model, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * onFailure(String) has no frame-list branch. Offline, _frameListData never gets a value, and
     * the message lands in the first listed LiveData that exists, or is dropped without a toast.
     */
    fun getFrameList() {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.getFrameListOverlay(this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * Offline, _purchaseFrameData gets nothing either, because onFailure(String) does not check
     * it; only onFailure(String, Int) with code 44 or 48 writes there.
     */
    fun purchaseFrame(frameId: Int) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.purchaseFrame(frameId, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * As with frames, an offline failure never reaches _streamGraphicListData; that field is
     * written only on success or through api code 47.
     */
    fun getStreamGraphicList() {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.getStreamGraphicListOverlay( this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * frameId here identifies a stream graphic. Its apiCode 48 failure lands in _purchaseFrameData.
     */
    fun purchaseStreamGraphic(frameId: Int) {
        // Shares the offline path of the other purchase call, so the no_internet message does not
        // reach _purchaseFrameData.
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.purchaseStreamGraphic(frameId, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }


    fun checkFollowing(model: CheckFollowingModel) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.checkIsFollowing(model, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * Each page result replaces the previous value of endlessHomeData; nothing here merges pages,
     * so appending page 2 after page 1 is up to the observer.
     */
    fun getEndLessHomeScreen(pageNumber: Int) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.getEndLessHomeScreen(pageNumber, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * position goes to HomeModel. The follow callbacks below store the position they receive in
     * the posted DataResponse.data. Offline, the message goes through onFailure(String) rather
     * than onFailureFollowUnFollow, so _followUnfollowData gets no value.
     */
    fun followUnfollow(model: FollowUnFollowModel, position: Int) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.followUnFollow(model, position, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }


    /**
     * gameId and flag are passed on as given; the result comes back in onSuccessGameSubscription
     * and fills gameSubscription.
     */
    fun gameSubscription(gameId: String, flag: String) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.gameSubscription(gameId, flag, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))

    }

    /**
     * The result lands in _videoTypeData. That field sits fifth in onFailure(String)'s order, so
     * an offline message goes to eventList, endlessHomeData, homeData or allStreamData first if
     * any of them exists.
     */
    fun checkVideoType(streamKey: String) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.checkVideoType(streamKey, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * pageNumber is forwarded unchanged. Each page overwrites allStreamData, so only the most
     * recent page is held here.
     */
    fun getAllLiveStream(pageNumber: Int) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.getAllStreams(pageNumber, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * Same paging as getAllLiveStream. Results go to allGamesData, sixth in onFailure(String)'s
     * order.
     */
    fun getAllGames(pageNumber: Int) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.getAllGames(pageNumber, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * Results go to allStreamersData, which comes after allGamesData in onFailure(String)'s order.
     */
    fun getAllStreamer(pageNumber: Int) {
        homeModel = HomeModel()
        if (App.hasNetwork())
            homeModel.getAllStreamers(pageNumber, this)
        else
            onFailure(App.getInstance().resources.getString(R.string.no_internet))
    }

    /**
     * The server body is only marked successful and then dropped. Observers get a new DataResponse
     * with message "Success", true and data = position; following on row 3, for example, yields
     * data 3, so the list can update that one row.
     */
    override fun onSuccessFollowUnFollow(response: BaseResponse, position: Int) {
        response.isSuccessful = true
        DataResponse<Int>("Success", true).let {
            it.data = position
            _followUnfollowData!!.value = it
        }
    }

    /**
     * Assigning value uses LiveData.setValue, which must run on the main thread, so HomeModel has
     * to call these callbacks there.
     */
    override fun onSuccessGameSubscription(response: DataResponse<SubscriptionModel>) {
        response.isSuccessful = true
        gameSubscription!!.value = response
    }

    override fun onSuccessAllGames(response: DataResponse<AllGamesResponse>) {
        response.isSuccessful = true
        allGamesData!!.value = response
    }

    override fun onSuccessAllStreamer(response: DataResponse<AllStreamerResponse>) {
        response.isSuccessful = true
        allStreamersData!!.value = response
    }

    override fun onSuccessHomeScreen(response: DataResponse<HomeScreenData>) {
        response.isSuccessful = true
        homeData!!.value = response
    }

    override fun onSuccessGetFrameList(response: DataResponse<FrameListResponse>) {
        response.isSuccessful = true
        _frameListData!!.value = response
    }

    override fun onSuccessGetStreamGraphicList(response: ListResponse<StreamGraphicData>) {
        response.isSuccessful = true
        _streamGraphicListData!!.value = response
    }

    override fun onSuccessPurchaseFrame(response: BaseResponse) {
        response.isSuccessful = true
        _purchaseFrameData!!.value = response
    }

    /**
     * After setting the value, the page's data is logged at info level under the tag "Galterio".
     */
    override fun onSuccessNewHomeScreen(response: DataResponse<NewHomeScreenReposone>) {
        response.isSuccessful = true
        endlessHomeData!!.value = response
        Log.i("Galterio", "NewHomeScreenReposone" + response.data)
    }

    override fun onSuccessEventListing(response: DataResponse<HomeData>) {
        response.isSuccessful = true
        eventList!!.value = response
    }

    override fun onSuccessAllStreams(response: DataResponse<AllLiveStreamData>) {
        response.isSuccessful = true
        allStreamData!!.value = response
    }

    override fun onSuccessVideoType(response: DataResponse<VideoTypeData>) {
        response.isSuccessful = true
        _videoTypeData!!.value = response
    }

    override fun onSuccessGenerateLink(response: DataResponse<GenerateLinkData>) {
        response.isSuccessful = true
        _generateLinkData!!.value = response
    }

    override fun onSuccessMultiStreaming(response: DataResponse<MultiStreamingData>) {
        response.isSuccessful = true
        _multiStreamingData!!.value = response
    }

    override fun onSuccessCheckFollowing(response: DataResponse<IsFollowingResponse>) {
        response.isSuccessful = true
        _checkFollowingData!!.value = response
    }

    /**
     * Mirrors onSuccessFollowUnFollow, but with the error text and false, after a long toast.
     * Observers tell the two cases apart by isSuccessful, while data still names the row.
     */
    override fun onFailureFollowUnFollow(error: String, position: Int) {
        ToastUtils.longToast(error)
        DataResponse<Int>(error, false).apply {
            data = position
            _followUnfollowData!!.value = this
        }
    }

    /**
     * Unlike the other success callbacks, neither leaderboard callback sets isSuccessful; the
     * response is set as received.
     */
    override fun onSuccessLeaderBoardData(response: LeaderBoardResponseMiniGame) {
        _leaderBoardData!!.value = response
    }

    override fun onSuccessPrevLeaderBoardData(response: LeaderBoardResponseMiniGame) {
        _previousLeaderBoardData!!.value = response
    }

    /**
     * The api code selects the target and errorCode is kept inside the ErrorResponse. Codes 15 and
     * 17 both go to profileError, which throws unless getProfileErrorData() ran first; any other
     * code is ignored.
     */
    override fun onFailure(errorCode: Int, apiCode: Int) {
        when (apiCode) {
            15 -> profileError!!.value = ErrorResponse(errorCode, false)
            17 -> profileError!!.value = ErrorResponse(errorCode, false)
        }
    }

    /**
     * Only codes 43, 44, 47 and 48 are handled; any other code does nothing and shows no toast.
     */
    override fun onFailure(errorMessage: String, apiCode: Int) {
        when (apiCode) {
            43 -> {
                // The let serves only as a null guard. Without a frame-list observer, both the
                // toast and the value are skipped.
                _frameListData?.let {
                    ToastUtils.longToast(errorMessage)
                    _frameListData?.value = DataResponse(errorMessage, false)

                }
            }
            // Same guard as 43. With no _purchaseFrameData the failure is silent.
            44 -> {
                _purchaseFrameData?.let {
                    ToastUtils.longToast(errorMessage)
                    _purchaseFrameData?.value = BaseResponse(errorMessage, false)
                }
            }
            // Unguarded, unlike 43 and 44: it needs getStreamGraphicListData() to have run, or the
            // !! throws before anything is set. The toast comes first.
            47 -> {
                    ToastUtils.longToast(errorMessage)
                    _streamGraphicListData!!.value = ListResponse(errorMessage, false)

            }
            // Posts to _purchaseFrameData, the same LiveData as code 44, so purchase-frame
            // observers also see this failure. It throws if getPurchaseFrameData() was never
            // called.
            48 -> {
                ToastUtils.longToast(errorMessage)
                _purchaseFrameData!!.value = BaseResponse(errorMessage, false)
            }
        }
    }

    /**
     * Goes down the branches in order, and the first non-null field gets the message, so one call
     * fills at most one LiveData. If a screen fetched both allGamesData and _videoTypeData,
     * _videoTypeData wins because it comes first. Frame, stream graphic, purchase, follow and
     * profile data are never targets. If none of the listed fields exists, the message is dropped.
     */
    override fun onFailure(error: String) {
        when {
            eventList != null -> {
                // Toast length varies by branch: short for eventList, homeData and the
                // leaderboards, long for endlessHomeData and the last four DataResponse fields,
                // none for the four paged lists and video type.
                ToastUtils.shortToast(error)
                eventList?.value = DataResponse(error, false)
            }
            endlessHomeData != null -> {
                ToastUtils.longToast(error)
                endlessHomeData?.value = DataResponse(error, false)
            }
            homeData != null -> {
                ToastUtils.shortToast(error)
                homeData?.value = DataResponse(error, false)
            }

            // These four branches set the value without a toast, so the observer is the only place
            // the error shows.
            allStreamData != null -> {
                allStreamData?.value = DataResponse(error, false)
            }
            _videoTypeData != null -> {
                _videoTypeData?.value = DataResponse(error, false)
            }
            allGamesData != null -> {
                allGamesData?.value = DataResponse(error, false)
            }
            allStreamersData != null -> {
                allStreamersData?.value = DataResponse(error, false)
            }
            _generateLinkData != null -> {
                ToastUtils.longToast(error)
                _generateLinkData?.value = DataResponse(error, false)
            }
            gameSubscription != null -> {
                ToastUtils.longToast(error)
                gameSubscription?.value = DataResponse(error, false)
            }
            _checkFollowingData != null -> {
                ToastUtils.longToast(error)
                _checkFollowingData?.value = DataResponse(error, false)
            }
            _multiStreamingData != null -> {
                ToastUtils.longToast(error)
                _multiStreamingData?.value = DataResponse(error, false)
            }

            // The two leaderboard branches only show a toast; no value is set, so their observers
            // see no change on failure.
            _leaderBoardData != null -> {
                ToastUtils.shortToast(error)
            }


            _previousLeaderBoardData != null -> {
                ToastUtils.shortToast(error)
            }

        }
    }

    // The same LiveData under the accessor form that the screens use.
    val profileErrorData: MutableLiveData<ErrorResponse>
        @JvmName("profileErrorDataLiveData") get() = getProfileErrorData()
    val frameListData: MutableLiveData<DataResponse<FrameListResponse>>
        @JvmName("frameListDataLiveData") get() = getFrameListData()
    val streamGraphicListData: MutableLiveData<ListResponse<StreamGraphicData>>
        @JvmName("streamGraphicListDataLiveData") get() = getStreamGraphicListData()
    val generateLinkData: MutableLiveData<DataResponse<GenerateLinkData>>
        @JvmName("generateLinkDataLiveData") get() = getGenerateLinkData()
    val multiStreamingData: MutableLiveData<DataResponse<MultiStreamingData>>
        @JvmName("multiStreamingDataLiveData") get() = getMultiStreamingData()
    val purchaseFrameData: MutableLiveData<BaseResponse>
        @JvmName("purchaseFrameDataLiveData") get() = getPurchaseFrameData()
    val checkFollowingData: MutableLiveData<DataResponse<IsFollowingResponse>>
        @JvmName("checkFollowingDataLiveData") get() = getCheckFollowingData()
    val gameSubscriptionData: MutableLiveData<DataResponse<SubscriptionModel>>
        @JvmName("gameSubscriptionDataLiveData") get() = getGameSubscriptionData()
    val followUnfollowData: MutableLiveData<DataResponse<Int>>
        @JvmName("followUnfollowDataLiveData") get() = getFollowUnfollowData()
    val videoTypeData: MutableLiveData<DataResponse<VideoTypeData>>
        @JvmName("videoTypeDataLiveData") get() = getVideoTypeData()
    val allLiveStreamsData: MutableLiveData<DataResponse<AllLiveStreamData>>
        @JvmName("allLiveStreamsDataLiveData") get() = getAllLiveStreamsData()
    val homeScreenData: MutableLiveData<DataResponse<HomeScreenData>>
        @JvmName("homeScreenDataLiveData") get() = getHomeScreenData()
    val endLessHomeScreenData: MutableLiveData<DataResponse<NewHomeScreenReposone>>
        @JvmName("endLessHomeScreenDataLiveData") get() = getEndLessHomeScreenData()
    val leaderBoardData: MutableLiveData<LeaderBoardResponseMiniGame>
        @JvmName("leaderBoardDataLiveData") get() = getLeaderBoardData()
    val previousLeaderBoardData: MutableLiveData<LeaderBoardResponseMiniGame>
        @JvmName("previousLeaderBoardDataLiveData") get() = getPreviousLeaderBoardData()
}
