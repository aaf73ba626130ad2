package tv.galterio.ui.player.mvvm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.commonResponse.RecommendedVideosResponse
import tv.galterio.data.response.eventResponse.LiveEventData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.eventResponse.PreviousEventResponse
import tv.galterio.data.response.liveStreamResponse.CheckTimeOutResponse
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.UserTimeOutResponse
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.liveWatchingResponse.WatchingCountResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.socketMessageResponse.PinChatData
import tv.galterio.data.response.socketMessageResponse.PinChatRemove
import tv.galterio.data.response.socketMessageResponse.PinChatResponse
import tv.galterio.data.response.videoPlayerResponse.VideoPlayerData
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

/**
 * Each request method builds a new PlayerModel, checks the network, and passes this view model as
 * the callback. Results come back through the onSuccess and onFailure overrides and are posted to
 * the matching LiveData. Because they are set with value, the callbacks must run on the main
 * thread, or LiveData throws.
 */
class PlayerViewModel(application: Application) : AndroidViewModel(application), PlayerModel.PlayerCallback {

    /**
     * Live event Instance
     */
    private var _liveEventData: MutableLiveData<DataResponse<LiveEventData>?>? = null

    /**
     * Live Stream Data instance Version 2
     */
    private var _liveStreamResponse: MutableLiveData<DataResponse<LiveStreamResponse>?>? = null

    /**
     * Live Stream Data instance
     */
    private var _liveStreamData: MutableLiveData<DataResponse<LiveStreamData>?>? = null

    /**
     * Follow Unfollow instance
     */
    private var _followUnfollowData: MutableLiveData<BaseResponse>? = null

    /**
     * Live chat instance
     */
    private var _liveChatData: MutableLiveData<ListResponse<MessageData>?>? = null

    /**
     * Live chat V2 instance
     */
    private var _liveChatDataV2: MutableLiveData<ListResponse<LiveChatResponse>?>? = null

    /**
     * Live watching count instance
     */
    private var _watchingLiveData: MutableLiveData<DataResponse<WatchingCountResponse>?>? = null


    /**
     * Report instance
     */
    private var _reportData: MutableLiveData<BaseResponse>? = null

    /**
     * Like stream instance
     */
    private var _likeStreamData: MutableLiveData<BaseResponse>? = null

    /**
     * Recommendation instance
     */
    private var _recommendationData: MutableLiveData<DataResponse<RecommendedVideosResponse>?>? = null

    /**
     * Previous event instance
     */
    private var _previousEventData: MutableLiveData<DataResponse<VideoPlayerData>?>? = null

    /**
     * Previous event deep link instance
     */
    private var _previousEventDeepLinkData: MutableLiveData<DataResponse<PreviousEventResponse>?>? = null

    /**
     * Live event deep link instance
     */
    private var _liveEventDeepLinkData: MutableLiveData<DataResponse<LiveEventData>?>? = null

    /**
     * Participant list instance
     */
    private var _participantsData: MutableLiveData<ListResponse<ParticipantData>?>? = null


    /**
     * Pin chat instance
     */
    private var _pinChatMessage: MutableLiveData<DataResponse<PinChatResponse>?>? = null


    /**
     * Pin chat details instance
     */
    private var _pinChatDetails: MutableLiveData<ListResponse<PinChatData>?>? = null

    /**
     * Remove Pin chat instance
     */
    private var _pinChatRemove: MutableLiveData<PinChatRemove?>? = null

    /**
     * User time out instance
     */
    private var _userTimeOut: MutableLiveData<UserTimeOutResponse?>? = null

    /**
     * Check user time out instance
     */
    private var _checkUserTimeOut: MutableLiveData<CheckTimeOutResponse?>? = null

    /**
     * Model instance
     */
    private lateinit var playerModel: PlayerModel

    /**
     * This method will instance the  report data
     */
    val reportData: MutableLiveData<BaseResponse>
        get() {
            // Created on first read and kept after that, so observers and the success and failure
            // callbacks all share this one instance. The other getters below work the same way.
            if (_reportData == null) {
                _reportData = MutableLiveData()
            }
            return _reportData!!
        }

    /**
     * This method will instance the  recommendation data
     */
    val recommendedData: MutableLiveData<DataResponse<RecommendedVideosResponse>?>
        get() {
            if (_recommendationData == null) {
                _recommendationData = MutableLiveData()
            }
            return _recommendationData!!
        }

    /**
     * This method will instance the  like stream data
     */
    val likeStreamData: MutableLiveData<BaseResponse>
        get() {
            if (_likeStreamData == null){
                _likeStreamData = MutableLiveData()
            }
            return _likeStreamData!!
        }


    /**
     * This method will instance the live event data
     */
    val liveEventData: MutableLiveData<DataResponse<LiveEventData>?>
        get() {
            if (_liveEventData == null) {
                _liveEventData = MutableLiveData()
            }
            return _liveEventData!!
        }

    /**
     * This method will instance the live stream data
     */
    val liveStreamDataV2: MutableLiveData<DataResponse<LiveStreamResponse>?>
        get() {
            if (_liveStreamResponse == null) {
                _liveStreamResponse = MutableLiveData()
            }
            return _liveStreamResponse!!
        }

    /**
     * This method will instance the live stream data
     */
    val liveStreamData: MutableLiveData<DataResponse<LiveStreamData>?>
        get() {
            if (_liveStreamData == null) {
                _liveStreamData = MutableLiveData()
            }
            return _liveStreamData!!
        }

    /**
     * This method will instance the follow unfollow data
     */
    val followUnfollowData: MutableLiveData<BaseResponse>
        get() {
            if (_followUnfollowData == null) {
                _followUnfollowData = MutableLiveData()
            }
            return _followUnfollowData!!
        }

    /**
     * This method will instance the live chat data
     */
    val liveChatData: MutableLiveData<ListResponse<MessageData>?>
        get() {
            if (_liveChatData == null) {
                _liveChatData = MutableLiveData()
            }
            return _liveChatData!!
        }

    /**
     * This method will instance the live chat data
     */
    val liveChatDataV2: MutableLiveData<ListResponse<LiveChatResponse>?>
        get() {
            if (_liveChatDataV2 == null) {
                _liveChatDataV2 = MutableLiveData()
            }
            return _liveChatDataV2!!
        }

    /**
     * This method will instance the watching live count data
     */
    val watchingLiveData: MutableLiveData<DataResponse<WatchingCountResponse>?>
        get() {
            if (_watchingLiveData == null) {
                _watchingLiveData = MutableLiveData()
            }
            return _watchingLiveData!!
        }

    /**
     * This method will instance the previous event data
     */
    val previousEventData: MutableLiveData<DataResponse<VideoPlayerData>?>
        get() {
            if (_previousEventData == null) {
                _previousEventData = MutableLiveData()
            }
            return _previousEventData!!
        }

    /**
     * This method will instance the live event deep link data
     */
    val liveEventDeepLinkData: MutableLiveData<DataResponse<LiveEventData>?>
        get() {
            if (_liveEventDeepLinkData == null) {
                _liveEventDeepLinkData = MutableLiveData()
            }
            return _liveEventDeepLinkData!!
        }


    /**
     * This method will instance the previous event deep link data
     */
    val previousEventDeepLinkData: MutableLiveData<DataResponse<PreviousEventResponse>?>
        get() {
            if (_previousEventDeepLinkData == null) {
                _previousEventDeepLinkData = MutableLiveData()
            }
            return _previousEventDeepLinkData!!
        }

    /**
     * This method will instance the participants data
     */
    val participantData: MutableLiveData<ListResponse<ParticipantData>?>
        get() {
            if (_participantsData == null) {
                _participantsData = MutableLiveData()
            }
            return _participantsData!!
        }


    /**
     * This method will instance the  pin chat data
     */
    val pinChatMessage: MutableLiveData<DataResponse<PinChatResponse>?>
        get() {
            if (_pinChatMessage == null){
                _pinChatMessage = MutableLiveData()
            }
            return _pinChatMessage!!
        }

    /**
     * This method will instance the  pin chat details
     */
    val pinChatDetails: MutableLiveData<ListResponse<PinChatData>?>
        get() {
            if (_pinChatDetails == null){
                _pinChatDetails = MutableLiveData()
            }
            return _pinChatDetails!!
        }

    /**
     * This method will instance the  pin chat remove
     */
    val pinChatRemove: MutableLiveData<PinChatRemove?>
        get() {
            if (_pinChatRemove == null){
                _pinChatRemove = MutableLiveData()
            }
            return _pinChatRemove!!
        }

    /**
     * This method will instance the  user timeout response
     */
    val userTimeOutResponse: MutableLiveData<UserTimeOutResponse?>
        get() {
            if (_userTimeOut == null){
                _userTimeOut = MutableLiveData()
            }
            return _userTimeOut!!
        }

    /**
     * This method will instance the  check user timeout response
     */
    val checkUserTimeOutResponse: MutableLiveData<CheckTimeOutResponse?>
        get() {
            if (_checkUserTimeOut == null){
                _checkUserTimeOut = MutableLiveData()
            }
            return _checkUserTimeOut!!
        }


    /**
     * Method is used to get the initial instance of live chat
     * @param streamKey is a stream key
     */
    fun getLiveChat(streamKey: String) {
        // Each request replaces playerModel with a new instance. The earlier one keeps this view
        // model as its callback, so a response still in flight from it can land after a newer
        // request's response.
        playerModel = PlayerModel()
        // With no network, no request is made and the no-internet text goes straight to onFailure
        // under this method's code. Code 7 routes it to liveChatData.
        if (App.hasNetwork()) {
            playerModel.fetchLiveChat(streamKey, this)
        } else {
            onFailure(7, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Method is used to get the initial instance of live chat
     * @param streamKey is a stream key
     */
    fun getLiveChatV2(streamKey: String) {
        playerModel = PlayerModel()
        // The offline failure uses code 23, so it is posted to
        // liveChatDataV2.
        if (App.hasNetwork()) {
            playerModel.fetchLiveChatV2(streamKey, this)
        } else {
            onFailure(23, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Method is used to get the initial instance of recommendations
     * @param streamKey is a stream Key
     */
    fun getVideoRecommendations(streamKey: String) {
        playerModel = PlayerModel()
        // The offline failure uses code 29, the same code as other recommendation failures, so
        // recommendedData receives it.
        if (App.hasNetwork()) {
            playerModel.getRecommendedVideo(streamKey, this)
        }else{
            onFailure(29, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Method is used to follow unfollow the api
     * @param model is an api model
     */
    fun followUnfollow(model: ApiModel.Companion.FollowUnFollowModel) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.followUnFollow(model, this)
        } else {
            // Code 12 shows a toast and posts to followUnfollowData through !!, so that getter
            // must have been read before an offline call.
            onFailure(12, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Method is used to like live stream
     * @param model is an api model
     */
    fun likeLiveStream(model: ApiModel.Companion.LikeLiveStreamModel) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.likeLiveStream(model, this)
        } else {
            // Code 27 posts to likeStreamData through !! with no toast.
            onFailure(27, App.getInstance().getString(R.string.no_internet))
        }
    }


    /**
     * This method will get the live event data
     * @param eventId is an event id
     * */
    fun getLiveEvent(eventId: Int) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.getLiveEvent(eventId, this)
        } else{
            onFailure(1, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * This method will get the watching live count
     * @param streamKey is a string
     * */
    fun getWatchingLiveCount(streamKey: String) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.getLiveWatchingCount(streamKey, this)
        } else{
            // Code 0 has no branch in onFailure, so an offline watching-count request posts
            // nothing.
            onFailure(0, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * This method will get the single video details
     * @param eventId is a event id
     * */
    fun singleVideoDetails(eventId: Int) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.singleVideoDetails(eventId, this)
        } else{
            // Code 3 shows a toast and posts to previousEventData through !!.
            onFailure(3, App.getInstance().getString(R.string.no_internet))
        }
    }


    /**
     * This method will get the single video details
     * @param streamKey is a stream key
     * */
    fun singleVideoDetailsFromStreamKey(streamKey: String) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.singleVideoDetailsFromStreamKey(streamKey, this)
        } else{
            // This uses the same code 3 as singleVideoDetails, so the offline error goes to
            // previousEventData and not to previousEventDeepLinkData.
            onFailure(3, App.getInstance().getString(R.string.no_internet))
        }
    }


    /**
     * This method will get the live stream data
     * @param streamKey is a string
     * */
    fun getLiveStreamDataFromStreamKey(streamKey: String) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.getLiveStreamDataV2(streamKey, this)
        } else{
            // Code 8 posts to liveStreamData when it exists, otherwise to liveStreamDataV2.
            onFailure(8, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * This method will get the live event data from deep link
     * @param streamKey is a string
     * */
    fun getLiveEventFromDeepLink(streamKey: String) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.getLiveEventFromDeepLink(streamKey, this)
        }  else {
            // Code 2 shows a toast and posts to liveEventDeepLinkData through !!.
            onFailure(2, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * This method will get the participant list
     * @param eventId is an event id
     * */
    fun getParticipantList(eventId: Int) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.getParticipantList(eventId, this)
        } else{
            // Code 5 posts to participantData through !!.
            onFailure(5, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * This method will pin or, for a non-zero status, remove a pinned chat
     * @param streamKey is a string
     * */
    fun getPinChatData(
        userId: Int,
        streamKey: String,
        message: String,
        status: Int
    ) {
        playerModel = PlayerModel()

        if (App.hasNetwork()){
            // A status of 0 pins the message and any other status removes the pin. The offline
            // failure code follows the same split: 50 for pin, 52 for remove.
            if (status == 0) {
                playerModel.getPinChatData(userId, streamKey, message, status, this)
            } else {
                playerModel.removePinChat(userId, streamKey, message, status, this)
            }
        } else {
            if (status == 0) {
                onFailure(50, App.getInstance().getString(R.string.no_internet))
            } else {
                // Code 52 has no branch in onFailure, so an offline remove request only reaches
                // this call and posts nothing.
                onFailure(52, App.getInstance().getString(R.string.no_internet))
            }
        }
    }

    /**
     * This method will get the get saved pin chat details
     * @param streamKey is a string
     * */
    fun getPinChatDetails(streamKey: String) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.pinChatDetails(streamKey, this)
        } else{
            // Code 51 posts to pinChatDetails through !! with no toast.
            onFailure(51, App.getInstance().getString(R.string.no_internet))
        }
    }


    /**
     * This method will time out the user
     * @param input is an Api Model
     * */
    fun userTimeOut(input: ApiModel.Companion.TimeOutUserModel) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.timeOutUser(input, this)
        } else{
            // Code 53 shows a toast only and does not post to userTimeOutResponse.
            onFailure(53, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * This method will check the user time out
     * @param input is an Api Model
     * */
    fun checkUserTimeOut(input: ApiModel.Companion.CheckTimeOutModel) {
        playerModel = PlayerModel()
        if (App.hasNetwork()){
            playerModel.checkUserTimeOut(input, this)
        } else{
            // Code 54 shows a toast only and does not post to checkUserTimeOutResponse.
            onFailure(54, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Method used to get success response of follow unfollow
     * @param response is a response of type BaseResponse
     */
    override fun onSuccessFollowUnFollow(response: BaseResponse) {
        // Marking the response successful lets observers tell it apart from failure objects, which
        // onFailure builds with false. The same holds for the other success callbacks.
        response.successful = true
        // This fails with a null error unless followUnfollowData was read before the response
        // arrived. The same applies to every success callback that posts through !!.
        _followUnfollowData!!.value = response
    }


    /**
     * Method used to get success response of like live stream
     * @param response is a response of type BaseResponse
     */
    override fun onSuccessLikeLiveStream(response: BaseResponse) {
        response.successful = true
        _likeStreamData!!.value = response
    }


    /**
     * Method used to get success response of pin chat
     * @param response is a response of type DataResponse<PinChatResponse>
     */
    override fun onSuccessPinChat(response: DataResponse<PinChatResponse>) {
        response.successful = true
        _pinChatMessage!!.value = response
    }

    /**
     * Method used to get success response of pin chat details
     * @param response is a response of type ListResponse<PinChatData>
     */
    override fun onSuccessGetPinChat(response: ListResponse<PinChatData>) {
        response.successful = true
        _pinChatDetails!!.value = response
    }

    /**
     * Method used to get success response of remove pin chat
     * @param response is a response of type PinChatRemove
     */
    override fun onSuccessRemovePinChat(response: PinChatRemove) {
        // Unlike most success callbacks, this one creates its LiveData when missing, so it does
        // not depend on pinChatRemove having been read first. The same applies to the two timeout
        // callbacks.
        if (_pinChatRemove == null){
            _pinChatRemove = MutableLiveData()
        }
        _pinChatRemove!!.value = response
    }

    /**
     * Method used to get success response of user timed out
     * @param response is a response of type UserTimeOutResponse
     */
    override fun onSuccessUserTimedOut(response: UserTimeOutResponse) {
        if (_userTimeOut == null){
            _userTimeOut = MutableLiveData()
        }
        // The server message is shown as a toast before the result is posted, so the user sees it
        // even with no observer attached.
        ToastUtils.shortToast(response.message)
        _userTimeOut!!.value = response
    }

    /**
     * Method used to get success response of check user timed out
     * @param response is a response of type CheckTimeOutResponse
     */
    override fun onSuccessCheckUserTimedOut(response: CheckTimeOutResponse) {
        if (_checkUserTimeOut == null){
            _checkUserTimeOut = MutableLiveData()
        }
        _checkUserTimeOut!!.value = response
    }


    /**
     * Method used to get success response of live event stream
     * @param response is a response of type DataResponse<LiveEventData>
     */
    override fun onSuccessLiveEvent(response: DataResponse<LiveEventData>) {
        response.successful = true
        if (_pinChatMessage == null){
            _pinChatMessage = MutableLiveData()
        }
        // This posts through !!, so liveEventData must have been read before the response arrives.
        _liveEventData!!.value = response
    }

    /**
     * Method used to get success response of recommendations
     * @param response is a response of type DataResponse<RecommendedVideosResponse>
     */
    override fun onSuccessGetRecommendations(response: DataResponse<RecommendedVideosResponse>) {
        response.successful = true
        _recommendationData!!.value = response
    }

    /**
     * Method used to get success response of watching live
     * @param response is a response of type DataResponse<WatchingCountResponse>
     */
    override fun onSuccessLiveWatching(response: DataResponse<WatchingCountResponse>) {
        response.successful = true
        _watchingLiveData!!.value = response
    }

    /**
     * Method used to get success response of previous video data
     * @param response is a response of type DataResponse<VideoPlayerData>
     */
    override fun onSuccessPreviousEvent(response: DataResponse<VideoPlayerData>) {
        response.successful = true
        _previousEventData!!.value = response
    }

    /**
     * Method used to get success response of participant list
     * @param response is a response of type ListResponse<ParticipantData>
     */
    override fun onSuccessParticipantList(response: ListResponse<ParticipantData>) {
        response.successful = true
        _participantsData!!.value = response
    }

    /**
     * Method used to get success response of live stream data
     * @param response is a response of type DataResponse<LiveStreamData>
     */
    override fun onSuccessLiveStreamData(response: DataResponse<LiveStreamData>) {
        response.successful = true
        _liveStreamData!!.value = response
    }

    /**
     * Method used to get success response of live stream data
     * @param response is a response of type DataResponse<LiveStreamResponse>
     */
    override fun onSuccessLiveStreamDataV2(response: DataResponse<LiveStreamResponse>) {
        response.successful = true
        _liveStreamResponse!!.value = response
    }

    /**
     * Method used to get success response of previous deep link data
     * @param response is a response of type DataResponse<PreviousEventResponse>
     */
    override fun onSuccessPreviousEventFromDeepLink(response: DataResponse<PreviousEventResponse>) {
        response.successful = true
        _previousEventDeepLinkData!!.value = response
    }


    /**
     * Method used to get success response of live event deep link data
     * @param response is a response of type DataResponse<LiveEventData>
     */
    override fun onSuccessLiveEventFromDeepLink(response: DataResponse<LiveEventData>) {
        response.successful = true
        _liveEventDeepLinkData!!.value = response
    }

    /**
     * Method used to get success response of live chat
     * @param response is the response of type ListResponse<MessageData>)
     */
    override fun onSuccessLiveChat(response: ListResponse<MessageData>) {
        response.successful = true
        _liveChatData!!.value = response
    }

    /**
     * Method used to get success response of live chat V2
     * @param response is the response of type ListResponse<LiveChatResponse>)
     */
    override fun onSuccessLiveChatV2(response: ListResponse<LiveChatResponse>) {
        response.successful = true
        _liveChatDataV2!!.value = response
    }

    /**
     * Method used to get success response of report
     * @param response is a response of type BaseResponse
     */
    override fun onSuccessReport(response: BaseResponse) {
        response.successful = true
        _reportData!!.value = response
    }

    /**
     * Method used to get failure response
     * @param apiCode is the code of the request that failed
     * @param error : error
     */
    override fun onFailure(apiCode: Int, error: String) {
        // Each apiCode picks one LiveData, so a request must report failures with the code its
        // observers listen on. Codes with no branch here, such as 0 and 52, post nothing and show
        // no toast. Branches that use !! need their getter to have been read already.
        when (apiCode) {
            1 -> {
                // Unlike most branches, this one checks for null first, so a code 1 failure is
                // dropped quietly when liveEventData has never been read.
                if (_liveEventData != null) {
                    _liveEventData!!.value = DataResponse(error, false)
                }
            }
            // When both stream LiveData objects exist, only liveStreamData gets the error.
            // getLiveStreamDataFromStreamKey reports with 8, so liveStreamDataV2 sees that error
            // only if liveStreamData was never read.
            8 -> {
                if (_liveStreamData != null) {
                    _liveStreamData!!.value = DataResponse(error, false)
                } else {
                    if (_liveStreamResponse != null) {
                        _liveStreamResponse!!.value = DataResponse(error, false)
                    }
                }
            }
            12 -> {
                ToastUtils.shortToast(error)
                // Follow failures show a toast and also post an unsuccessful BaseResponse carrying
                // the error text.
                _followUnfollowData!!.value = BaseResponse(error, false)
            }
            3 -> {
                ToastUtils.shortToast(error)
                // Both singleVideoDetails variants report with code 3, so both failures land here.
                _previousEventData!!.value = DataResponse(error, false)
            }
            7 -> {
                _liveChatData!!.value = ListResponse(error, false)
            }
            23 -> {
                _liveChatDataV2!!.value = ListResponse(error, false)
            }
            13 -> {
                _reportData!!.value = BaseResponse(error, false)
            }
            2 -> {
                ToastUtils.shortToast(error)
                _liveEventDeepLinkData!!.value = DataResponse(error, false)
            }
            4 -> {
                ToastUtils.shortToast(error)
                _previousEventDeepLinkData!!.value = DataResponse(error, false)
            }
            5 -> {
                _participantsData!!.value = ListResponse(error, false)
            }
            27 -> {
                _likeStreamData!!.value = BaseResponse(error, false)
            }
            29 -> {
                _recommendationData!!.value = DataResponse(error, false)
            }
            50 -> {
                // The failure is posted before the toast, so observers get the failed response
                // whether or not the toast appears.
                _pinChatMessage!!.value = DataResponse(error, false)
                ToastUtils.shortToast(error)
            }
            51 -> {
                _pinChatDetails!!.value = ListResponse(error, false)
            }
            // Timeout failures are only shown as a toast. userTimeOutResponse and
            // checkUserTimeOutResponse get no failure value, so their observers never hear of
            // them.
            53 -> {
                ToastUtils.shortToast(error)
            }
            54 -> {
                ToastUtils.shortToast(error)
            }
        }
    }

    // The same LiveData under the accessor form that the screens use.
    @JvmName("getFollowUnfollowDataLiveData") fun getFollowUnfollowData(): MutableLiveData<BaseResponse> = followUnfollowData
    @JvmName("getLiveChatDataLiveData") fun getLiveChatData(): MutableLiveData<ListResponse<MessageData>?> = liveChatData
    @JvmName("getPreviousEventDataLiveData") fun getPreviousEventData(): MutableLiveData<DataResponse<VideoPlayerData>?> = previousEventData
    @JvmName("getPreviousEventDeepLinkDataLiveData") fun getPreviousEventDeepLinkData(): MutableLiveData<DataResponse<PreviousEventResponse>?> = previousEventDeepLinkData
}
