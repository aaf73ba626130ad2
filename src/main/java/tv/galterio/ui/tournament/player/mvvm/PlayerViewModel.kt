/*
 * Backs the tournament player screen with one LiveData per server request, covering reporting,
 * following, chat, viewer count, event details and participants. Each request method builds a
 * fresh PlayerModel and passes itself as the callback. When App.hasNetwork() is false, it skips
 * PlayerModel and calls onFailure with a fixed code. Most success callbacks mark the response
 * successful and set it on the matching LiveData. onFailure maps each known code back to that same
 * LiveData as a failed response, sometimes with a toast. Every backing LiveData is created lazily
 * by its public getter and used with !! in the callbacks, so a screen must read the getter before
 * starting the request.
 */
package tv.galterio.ui.tournament.player.mvvm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.eventResponse.LiveEventData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.eventResponse.PreviousEventResponse
import tv.galterio.data.response.liveWatchingResponse.WatchingLiveResponse
import tv.galterio.data.response.othersResponse.ReportDataResponse
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

/**
 * Acts as its own PlayerCallback, so PlayerModel results come back through the overrides below.
 * Those overrides use setValue, which LiveData only allows on the main thread, so callbacks must
 * arrive on that thread.
 */
class PlayerViewModel(application: Application) : AndroidViewModel(application),
    PlayerModel.PlayerCallback {
    /**
     * Replaced by a new PlayerModel on every request, so it only ever points at the most recent
     * one. It is never read outside the method that just assigned it.
     */
    private var playerModel: PlayerModel? = null

    /*  Report Live Tournament   */
    private var _reportData: MutableLiveData<BaseResponse>? = null
    /**
     * The backing field stays null until this getter is first read. onSuccessReport and onFailure
     * code 13 would throw on their !! if a result arrived before that read.
     */
    val reportData: MutableLiveData<BaseResponse>
        get() {
            if (_reportData == null) {
                _reportData = MutableLiveData()
            }
            return _reportData!!
        }

    fun report(reportModel: ApiModel.Companion.ReportModel) {
        playerModel = PlayerModel()
        // Offline, code 13 toasts the no_internet text and posts a failed BaseResponse to
        // reportData without touching PlayerModel.
        if (App.hasNetwork()) playerModel!!.report(reportModel, this@PlayerViewModel)
        else onFailure(
            13,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessReport(response: BaseResponse) {
        // Toasts a fixed success text, then sets isSuccessful inside apply before publishing.
        // Observers can then tell this apart from the failed BaseResponse that code 13 posts.
        ToastUtils.shortToast(App.getInstance().getString(R.string.reported_sucessfully))
        _reportData!!.setValue(response.apply { isSuccessful = true })
    }

    /*  Report user   */
    fun reportUser(reportModel: ApiModel.Companion.ReportUserModel) {
        playerModel = PlayerModel()
        // Shares code 13 with report, so an offline user report toasts and lands on reportData
        // rather than on a LiveData of its own.
        if (App.hasNetwork()) playerModel!!.reportUser(reportModel, this@PlayerViewModel)
        else onFailure(
            13,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    /*  Report Live Content   */
    private var _reportContentData: MutableLiveData<DataResponse<ReportDataResponse>>? =
        null
    /**
     * Same lazy creation as reportData. Read it before getReportContent, since
     * onSuccessGetReportData and code 28 use its backing field with !!.
     */
    val reportContentData: MutableLiveData<DataResponse<ReportDataResponse>>
        get() {
            if (_reportContentData == null) {
                _reportContentData = MutableLiveData()
            }
            return _reportContentData!!
        }

    fun getReportContent(reportModel: ApiModel.Companion.GetReportDataModel) {
        playerModel = PlayerModel()
        // Offline, code 28 posts a failed DataResponse with no toast, unlike report and follow.
        if (App.hasNetwork()) playerModel!!.getReportData(
            reportModel,
            this@PlayerViewModel
        )
        else onFailure(
            28,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessGetReportData(response: DataResponse<ReportDataResponse>) {
        // The flag is set on the received object itself before it is published, so observers only
        // need to check isSuccessful.
        response.isSuccessful = true
        _reportContentData!!.setValue(response)
    }

    /*  Follow UnFollow   */
    private var _followUnfollowData: MutableLiveData<BaseResponse>? = null
    /**
     * Created on first read, which onSuccessFollowUnFollow and code 12 both depend on.
     */
    val followUnfollowData: MutableLiveData<BaseResponse>
        get() {
            if (_followUnfollowData == null) {
                _followUnfollowData = MutableLiveData()
            }
            return _followUnfollowData!!
        }

    fun followUnfollow(model: ApiModel.Companion.FollowUnFollowModel) {
        playerModel = PlayerModel()
        // Offline, code 12 both toasts the message and posts BaseResponse(error, false).
        if (App.hasNetwork()) playerModel!!.followUnFollow(
            model,
            this@PlayerViewModel
        )
        else onFailure(
            12,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessFollowUnFollow(response: BaseResponse) {
        response.isSuccessful = true
        _followUnfollowData!!.value = response
    }

    /*  Live Chat   */
    private var _liveChatData: MutableLiveData<ListResponse<MessageData>>? =
        null
    /**
     * Holds only the latest chat batch: each successful fetch replaces the previous ListResponse
     * rather than appending to it.
     */
    val liveChatData: MutableLiveData<ListResponse<MessageData>>
        get() {
            if (_liveChatData == null) {
                _liveChatData = MutableLiveData()
            }
            return _liveChatData!!
        }

    /**
     * Offline, this uses code 7, which onFailure routes to liveChatData.
     */
    fun getLiveChat(streamKey: String) {
        playerModel = PlayerModel()
        if (App.hasNetwork()) playerModel!!.fetchLiveChat(streamKey, this@PlayerViewModel)
        else onFailure(
            7,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessLiveChat(response: ListResponse<MessageData>) {
        // Marked successful so observers can tell it from the ListResponse(error, false) that code
        // 7 posts.
        response.isSuccessful = true
        _liveChatData!!.value = response
    }

    /*  Watching Live Count   */
    private var _watchingLiveData: MutableLiveData<WatchingLiveResponse>? = null
    /**
     * Unlike the others, this holds the raw WatchingLiveResponse, with no success flag set and no
     * error variant posted.
     */
    val watchingLiveData: MutableLiveData<WatchingLiveResponse>
        get() {
            if (_watchingLiveData == null) {
                _watchingLiveData = MutableLiveData()
            }
            return _watchingLiveData!!
        }

    fun getWatchingLiveCount(streamKey: String) {
        playerModel = PlayerModel()
        // Offline, code 0 has no branch in onFailure, so no toast appears and nothing is posted.
        // Observers keep whatever count they last received.
        if (App.hasNetwork()) playerModel!!.getLiveWatchingCount(streamKey, this@PlayerViewModel)
        else onFailure(
            0,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessLiveWatching(response: WatchingLiveResponse) {
        // No isSuccessful flag is set here, because no failure path ever writes to this LiveData.
        _watchingLiveData!!.value = response
    }

    /*   Live Event   */
    private var _liveEventData: MutableLiveData<DataResponse<LiveEventData>>? = null
    /**
     * Fed by getLiveEvent using an event id, and kept separate from liveEventDeepLinkData even
     * though both carry LiveEventData.
     */
    val liveEventData: MutableLiveData<DataResponse<LiveEventData>>
        get() {
            if (_liveEventData == null) {
                _liveEventData = MutableLiveData()
            }
            return _liveEventData!!
        }

    fun getLiveEvent(eventId: Int) {
        playerModel = PlayerModel()
        // Offline, code 1 posts an error DataResponse silently, without a toast.
        if (App.hasNetwork()) playerModel!!.getLiveEvent(eventId, this@PlayerViewModel)
        else onFailure(
            1,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessLiveEvent(response: DataResponse<LiveEventData>) {
        response.isSuccessful = true
        _liveEventData!!.value = response
    }

    /*   Previous Event   */
    private var _previousEventData: MutableLiveData<DataResponse<PreviousEventResponse>>? =
        null
    val previousEventData: MutableLiveData<DataResponse<PreviousEventResponse>>
        get() {
            if (_previousEventData == null) {
                _previousEventData = MutableLiveData()
            }
            return _previousEventData!!
        }

    fun getPreviousEvent(eventId: Int) {
        playerModel = PlayerModel()
        // Offline, code 3 toasts the no_internet text and also posts a failed DataResponse.
        if (App.hasNetwork()) playerModel!!.getPreviousEventDetails(eventId, this@PlayerViewModel)
        else onFailure(
            3,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessPreviousEvent(response: DataResponse<PreviousEventResponse>) {
        response.isSuccessful = true
        _previousEventData!!.value = response
    }

    /*   Live Event from deep link   */
    private var _liveEventDeepLinkData: MutableLiveData<DataResponse<LiveEventData>>? = null
    /**
     * Kept apart from liveEventData so a request made with only a stream key publishes its result
     * separately from the by-id lookup.
     */
    val liveEventDeepLinkData: MutableLiveData<DataResponse<LiveEventData>>
        get() {
            if (_liveEventDeepLinkData == null) {
                _liveEventDeepLinkData = MutableLiveData()
            }
            return _liveEventDeepLinkData!!
        }

    fun getLiveEventFromDeepLink(streamKey: String) {
        playerModel = PlayerModel()
        // Offline, code 2 toasts the message and posts a failed DataResponse to
        // liveEventDeepLinkData only.
        if (App.hasNetwork()) playerModel!!.getLiveEventFromDeepLink(streamKey, this@PlayerViewModel)
        else onFailure(
            2,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessLiveEventFromDeepLink(response: DataResponse<LiveEventData>) {
        response.isSuccessful = true
        _liveEventDeepLinkData!!.value = response
    }


    /*   Previous Event from deep link   */
    private var _previousEventDeepLinkData: MutableLiveData<DataResponse<PreviousEventResponse>>? =
        null
    /**
     * Mirrors previousEventData but is fed only by the stream-key lookup below.
     */
    val previousEventDeepLinkData: MutableLiveData<DataResponse<PreviousEventResponse>>
        get() {
            if (_previousEventDeepLinkData == null) {
                _previousEventDeepLinkData = MutableLiveData()
            }
            return _previousEventDeepLinkData!!
        }

    fun getPreviousEventFromDeepLink(streamKey: String) {
        playerModel = PlayerModel()
        // Offline, code 4 toasts the message and posts a failed DataResponse.
        if (App.hasNetwork()) playerModel!!.getPreviousEventDetailsFromDeepLink(
            streamKey,
            this@PlayerViewModel
        )
        else onFailure(
            4,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessPreviousEventFromDeepLink(response: DataResponse<PreviousEventResponse>) {
        response.isSuccessful = true
        _previousEventDeepLinkData!!.value = response

    }

    /*   Participant list   */
    private var _participantData: MutableLiveData<ListResponse<ParticipantData>>? = null
    val participantData: MutableLiveData<ListResponse<ParticipantData>>
        get() {
            if (_participantData == null) {
                _participantData = MutableLiveData()
            }
            return _participantData!!
        }

    fun getParticipantList(eventId: Int) {
        playerModel = PlayerModel()
        // Offline, code 5 posts ListResponse(error, false) with no toast.
        if (App.hasNetwork()) playerModel!!.getParticipantList(eventId, this@PlayerViewModel)
        else onFailure(
            5,
            App.getInstance().getString(R.string.no_internet)
        )
    }

    override fun onSuccessParticipantList(response: ListResponse<ParticipantData>) {
        response.isSuccessful = true
        _participantData!!.value = response
    }

    /**
     * Sends a failure code to the LiveData of the request that used it, wrapping the message in a
     * failed response of that LiveData's type. Codes 2, 3, 4, 12 and 13 also toast the message.
     * Codes without a branch, such as 0, are dropped because the when has no else. Each branch
     * uses its backing field with !!, so the matching getter must have been read first. Example:
     * getParticipantList offline passes 5, which posts ListResponse(no_internet text, false) to
     * participantData without a toast.
     */
    override fun onFailure(apiCode: Int, error: String) {
        when (apiCode) {
            // live event
            1 -> _liveEventData!!.value = DataResponse(error, false)

            // live event from deep link
            2 -> {
                ToastUtils.shortToast(error)
                _liveEventDeepLinkData!!.value = DataResponse(error, false)
            }

            // previous event
            3 -> {
                ToastUtils.shortToast(error)
                _previousEventData!!.setValue(DataResponse(error, false))
            }

            // previous event from deep link
            4 -> {
                ToastUtils.shortToast(error)
                _previousEventDeepLinkData!!.setValue(DataResponse(error, false))
            }

            // participant list
            5 -> _participantData!!.setValue(
                ListResponse(
                    error,
                    false
                )
            )

            // live chat
            7 -> _liveChatData!!.value = ListResponse(error, false)

            // report content
            28 -> _reportContentData!!.value =
                DataResponse(error, false)

            // follow / unfollow
            12 -> {
                ToastUtils.shortToast(error)
                _followUnfollowData!!.value = BaseResponse(error, false)
            }

            // report
            13 -> {
                ToastUtils.shortToast(error)
                _reportData!!.value = BaseResponse(error, false)
            }
        }
    }

    // The same LiveData under the accessor form that the screens use.
    @JvmName("getPreviousEventDataLiveData") fun getPreviousEventData(): MutableLiveData<DataResponse<PreviousEventResponse>> = previousEventData
    @JvmName("getPreviousEventDeepLinkDataLiveData") fun getPreviousEventDeepLinkData(): MutableLiveData<DataResponse<PreviousEventResponse>> = previousEventDeepLinkData
}
