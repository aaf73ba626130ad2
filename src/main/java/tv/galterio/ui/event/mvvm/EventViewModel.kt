/*
 * Bridges the event screens to EventModel. Each request method checks connectivity, builds a fresh
 * EventModel and passes itself in as the EventCallback. The callbacks then post the outcome into
 * LiveData holders that the screens observe. Holders are created lazily by their getters and kept
 * in nullable fields, so a screen must fetch a holder before it starts the request whose result it
 * expects. Each success callback marks the response successful and sets it on one fixed holder.
 * Failures take separate paths: API-code errors go to the profile error holder, coded messages go
 * to the participation holder, and plain error strings go to the first created holder in a fixed
 * priority order.
 */
package tv.galterio.ui.event.mvvm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.DonateResponse
import tv.galterio.data.base.ErrorResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.createEventResponse.AllEventsResponse
import tv.galterio.data.response.createEventResponse.AllEventsResponseV2
import tv.galterio.data.response.createEventResponse.EventGameDetailsResponse
import tv.galterio.data.response.createEventResponse.EventGamesResponse
import tv.galterio.data.response.createEventResponse.GetStreamerEventsData
import tv.galterio.data.response.createEventResponse.NewEventDetailsResponse
import tv.galterio.data.response.createEventResponse.NewParticipantsResponse
import tv.galterio.data.response.eventResponse.EventChatHistoryResponse
import tv.galterio.data.response.eventResponse.EventJoinData
import tv.galterio.data.response.gamesResponse.HtmlGamesResponse
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

class EventViewModel(application: Application) : AndroidViewModel(application),
    EventModel.EventCallback {

    /**
     * Every request method replaces this with a new EventModel before using it, so each call works
     * on a fresh instance and the lateinit is assigned before these methods read it.
     */
    private lateinit var eventModel: EventModel
    /**
     * Each holder below stays null until its getter first runs. The success callbacks dereference
     * the holders with !!, and onFailure(String) uses their null or non-null state to decide where
     * an error goes, so creating a holder also changes how failures are routed.
     */
    private var _eventDetailsData: MutableLiveData<DataResponse<NewEventDetailsResponse>>? = null
    private var participateEventData: MutableLiveData<DonateResponse>? = null
    private var _updateIdPasswordData: MutableLiveData<BaseResponse>? = null
    private var _createEventData: MutableLiveData<BaseResponse>? = null
    private var profileError: MutableLiveData<ErrorResponse>? = null
    private var _eventGameData: MutableLiveData<DataResponse<EventGamesResponse>>? = null
    private var _eventParticipantsData: MutableLiveData<DataResponse<NewParticipantsResponse>>? = null
    private var eventChatData: MutableLiveData<DataResponse<EventChatHistoryResponse>>? = null
    private var _cancelEventData: MutableLiveData<BaseResponse>? = null
    private var _deleteEventData: MutableLiveData<BaseResponse>? = null
    private var allEventData: MutableLiveData<DataResponse<AllEventsResponse>>? = null
    private var allEventDataV2: MutableLiveData<DataResponse<AllEventsResponseV2>>? = null
    private var eventJoinData: MutableLiveData<DataResponse<EventJoinData>>? = null
    private var _allMiniGames: MutableLiveData<DataResponse<HtmlGamesResponse>>? = null
    private var streamerEvents: MutableLiveData<DataResponse<GetStreamerEventsData>>? = null
    private var streamerEventsV2: MutableLiveData<DataResponse<GetStreamerEventsData>>? = null
    private var eventGameDetailsData: MutableLiveData<DataResponse<EventGameDetailsResponse>>? =
        null

    /**
     * Creates the holder on the first call and returns the same instance after that.
     * getEventJoinInfo returns this same field, so both names observe one stream, written by
     * onSuccessEventListing and by onFailure(String).
     */
    fun setEventJoin(): MutableLiveData<DataResponse<EventJoinData>> {
        if (eventJoinData == null) {
            eventJoinData = MutableLiveData()
        }
        return eventJoinData!!
    }

    fun getCreateEventData(): MutableLiveData<BaseResponse> {
        if (_createEventData == null) {
            _createEventData = MutableLiveData()
        }
        return _createEventData!!
    }

    /**
     * Written only by onFailure(Int, Int), and only when apiCode is 18 or 19.
     */
    fun getProfileErrorData(): MutableLiveData<ErrorResponse> {
        if (profileError == null) {
            profileError = MutableLiveData()
        }
        return profileError!!
    }

    fun getEventParticipantsData(): MutableLiveData<DataResponse<NewParticipantsResponse>> {
        if (_eventParticipantsData == null) {
            _eventParticipantsData = MutableLiveData()
        }
        return _eventParticipantsData!!
    }

    /**
     * Receives onSuccessParticipateEvent and onFailure(Int, String); the latter carries the server
     * error code in responseCode.
     */
    fun getParticipateEventData(): MutableLiveData<DonateResponse> {
        if (participateEventData == null) {
            participateEventData = MutableLiveData()
        }
        return participateEventData!!
    }


    fun getUpdateIdPasswordData(): MutableLiveData<BaseResponse> {
        if (_updateIdPasswordData == null) {
            _updateIdPasswordData = MutableLiveData()
        }
        return _updateIdPasswordData!!
    }

    /**
     * Failures reach this holder only through the final else branch of onFailure(String), that is,
     * only when none of the other holders checked there exist.
     */
    fun getEventChatData(): MutableLiveData<DataResponse<EventChatHistoryResponse>> {
        if (eventChatData == null) {
            eventChatData = MutableLiveData()
        }
        return eventChatData!!
    }

    fun getCancelEventData(): MutableLiveData<BaseResponse> {
        if (_cancelEventData == null) {
            _cancelEventData = MutableLiveData()
        }
        return _cancelEventData!!
    }

    fun getDeleteEventData(): MutableLiveData<BaseResponse> {
        if (_deleteEventData == null) {
            _deleteEventData = MutableLiveData()
        }
        return _deleteEventData!!
    }

    fun getAllEventData(): MutableLiveData<DataResponse<AllEventsResponse>> {
        if (allEventData == null) {
            allEventData = MutableLiveData()
        }
        return allEventData!!
    }

    fun getAllEventDataV2(): MutableLiveData<DataResponse<AllEventsResponseV2>> {
        if (allEventDataV2 == null) {
            allEventDataV2 = MutableLiveData()
        }
        return allEventDataV2!!
    }

    fun getAllMiniGames(): MutableLiveData<DataResponse<HtmlGamesResponse>> {
        if (_allMiniGames == null) {
            _allMiniGames = MutableLiveData()
        }
        return _allMiniGames!!
    }

    fun getEventDetailsData(): MutableLiveData<DataResponse<NewEventDetailsResponse>> {
        if (_eventDetailsData == null) {
            _eventDetailsData = MutableLiveData()
        }
        return _eventDetailsData!!
    }

    fun getStreamerEventsData(): MutableLiveData<DataResponse<GetStreamerEventsData>> {
        if (streamerEvents == null) {
            streamerEvents = MutableLiveData()
        }
        return streamerEvents!!
    }

    fun getStreamerEventsDataV2(): MutableLiveData<DataResponse<GetStreamerEventsData>> {
        if (streamerEvents == null) {
            streamerEvents = MutableLiveData()
        }
        return streamerEvents!!
    }

    fun getEventJoinInfo(): MutableLiveData<DataResponse<EventJoinData>> {
        if (eventJoinData == null) {
            eventJoinData = MutableLiveData()
        }
        return eventJoinData!!
    }

    fun getEventGameDetails(): MutableLiveData<DataResponse<EventGameDetailsResponse>> {
        if (eventGameDetailsData == null) {
            eventGameDetailsData = MutableLiveData()
        }
        return eventGameDetailsData!!
    }


    fun getEventGameData(): MutableLiveData<DataResponse<EventGamesResponse>> {
        if (_eventGameData == null) {
            _eventGameData = MutableLiveData()
        }
        return _eventGameData!!
    }

    /**
     * Every request method has this shape: a new EventModel, a network check, then the call with
     * this as the callback, so results arrive through the EventCallback overrides below.
     */
    fun setEventJoinData(eventId: String, gameName: String, userId: String, gameId: String) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.setEventJoin(this, eventId, gameName, userId, gameId)
        } else {
            // Without a network, the failure is raised synchronously on the calling thread through
            // onFailure(String), so it is routed like any other error string.
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getEventJoinInfoData(userId: String, eventId: String) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.getEventJoinInfo(this, userId, eventId)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun createNewEvent(model: ApiModel.Companion.CreateEventModel) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.createNewEvent(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getEventChatHistory(model: ApiModel.Companion.EventChatModel) {
        this.eventModel = EventModel()
        if (App.hasNetwork()) {
            this.eventModel.getEventChatHistory(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun updateEvent(model: ApiModel.Companion.CreateEventModel) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.updateEvent(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun cancelEvent(model: ApiModel.Companion.CancelEventModel) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.cancelEvent(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun deleteEvent(model: ApiModel.Companion.DeleteEventModel) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.deleteEvent(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun updateRoomIdPassword(model: ApiModel.Companion.UpdateRoomIdPasswordModel) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.updateRoomIdPassword(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    //for v1
    @Deprecated("")
    fun getAllEvents(pageNumber: Int) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.getAllEvents(pageNumber, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    //for v2
    fun getAllEventsV2(pageNumber: Int) {
        // Results arrive in onSuccessGetAllEventsV2 and post to allEventDataV2, so
        // getAllEventDataV2 must have been called before this, or the !! in that callback throws.
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.getAllEventsV2(pageNumber, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    //for v2
    fun getMiniGames(limit: String) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.getMiniGames(limit, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Delegates to participateEventV2. Results post to participateEventData as a DonateResponse
     * rather than a DataResponse.
     */
    fun participateEvent(model: ApiModel.Companion.ParticipateEventModel) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.participateEventV2(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getEventDetails(model: ApiModel.Companion.EventDetailsModel) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.getEventDetails(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getEventParticipants(model: ApiModel.Companion.EventParticipantsModel) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.getEventParticipants(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Shares its name with the no-argument getter but starts a request instead. isPrevious is
     * passed through to onSuccessGetStreamerEvents, which stamps it on the returned data.
     */
    fun getStreamerEventsData(
        isPrevious: Boolean,
        model: ApiModel.Companion.GetEventsModel
    ) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.getStreamerEvents(isPrevious, model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getGamesForEvent() {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.getGameForEvent(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getGamesDetailsForEvent(gameId: Int) {
        eventModel = EventModel()
        if (App.hasNetwork()) {
            eventModel.getGameDetailsForEvent(gameId, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Success callbacks share one shape: mark the response successful, then set it on the matching
     * holder. Under LiveData's rules, setValue must run on the main thread, and the holder must
     * already exist or the !! throws.
     */
    override fun onSuccessEventListing(response: DataResponse<EventJoinData>) {
        response.successful = true
        eventJoinData!!.setValue(response)
    }

    override fun onSuccessEventGames(response: DataResponse<EventGamesResponse>) {
        response.successful = true;
        _eventGameData!!.setValue(response)
    }

    override fun onSuccessEventDetails(response: DataResponse<NewEventDetailsResponse>) {
        response.successful = true
        _eventDetailsData!!.setValue(response)
    }

    override fun onSuccessEventChatHistory(response: DataResponse<EventChatHistoryResponse>) {
        response.successful = true;
        eventChatData!!.value = response;
    }

    override fun onSuccessEventParticipants(response: DataResponse<NewParticipantsResponse>) {
        response.successful = true;
        _eventParticipantsData!!.value = response;
    }

    override fun onSuccessGetStreamerEvents(
        isPrevious: Boolean,
        response: DataResponse<GetStreamerEventsData>
    ) {
        response.successful = true;
        // Copies the flag from the request into the payload, so an observer can tell previous
        // lists from upcoming ones arriving on the same holder. response.data must be non-null
        // here.
        response.data!!.isPrevious = isPrevious;
        streamerEvents!!.value = response;
    }

    override fun onSuccessGetAllEvents(response: DataResponse<AllEventsResponse>) {
        response.successful = true;
        allEventData!!.value = response;
    }

    override fun onSuccessGetAllEventsV2(response: DataResponse<AllEventsResponseV2>) {
        response.successful = true
        allEventDataV2!!.value = response;
    }

    override fun onSuccessGetAllMiniGamesV2(response: DataResponse<HtmlGamesResponse>) {
        response.successful = true
        _allMiniGames!!.value = response;
    }

    /**
     * BaseResponse results flag success through setSuccessful, unlike the successful property of
     * DataResponse and the isSuccessful property of DonateResponse.
     */
    override fun onSuccessCancelEvent(response: BaseResponse) {
        response.setSuccessful(true);
        _cancelEventData!!.value = response;
    }

    override fun onSuccessUpdateRoomIdPassword(response: BaseResponse) {
        response.setSuccessful(true);
        _updateIdPasswordData!!.value = response;
    }

    override fun onSuccessDeleteEvent(response: BaseResponse) {
        response.setSuccessful(true);
        _deleteEventData!!.value = response;
    }

    override fun onSuccessCreateEvent(response: BaseResponse) {
        response.setSuccessful(true);
        _createEventData!!.value = response;
    }

    override fun onSuccessParticipateEvent(response: DonateResponse) {
        response.isSuccessful = true
        participateEventData!!.value = response;
    }

    override fun onSuccessEventGamesDetails(response: DataResponse<EventGameDetailsResponse>) {
        response.successful = true;
        eventGameDetailsData!!.value = response;
    }

    /**
     * Only apiCode 18 or 19 produces an ErrorResponse on profileError, both carrying errorCode
     * with false. Any other apiCode returns without notifying observers.
     */
    override fun onFailure(errorCode: Int, apiCode: Int) {
        if (apiCode == 18) {
            profileError!!.value = ErrorResponse(errorCode, false)
        } else if (apiCode == 19) {
            profileError!!.value = ErrorResponse(errorCode, false)
        }
    }

    /**
     * Reported only to participateEventData; if that holder was never created, the error is
     * dropped. Example: errorCode 400 with message m yields DonateResponse(m, false) with
     * responseCode 400.
     */
    override fun onFailure(errorCode: Int, message: String) {
        if (participateEventData != null) {
            val baseResponse = DonateResponse(message, false)
            baseResponse.responseCode = errorCode;
            participateEventData!!.value = baseResponse;
        }
    }

    /**
     * The error goes to the first holder in this order that has been created, whichever request
     * failed, and each branch also shows a short toast. Example: if a screen has created both
     * eventJoinData and allEventDataV2, a failed getAllEventsV2 posts DataResponse(error, false)
     * to eventJoinData, and allEventDataV2 receives nothing.
     */
    override fun onFailure(error: String) {
        when {
            eventJoinData != null -> {
                ToastUtils.shortToast(error)
                eventJoinData!!.value = DataResponse(error, false)
            }
            _eventGameData != null -> {
                ToastUtils.shortToast(error)
                _eventGameData!!.value = DataResponse(error, false)
            }
            _eventDetailsData != null -> {
                ToastUtils.shortToast(error)
                _eventDetailsData!!.value = DataResponse(error, false)
            }
            _eventParticipantsData != null -> {
                ToastUtils.shortToast(error)
                _eventParticipantsData!!.value = DataResponse(error, false)
            }
            _createEventData != null -> {
                ToastUtils.shortToast(error)
                _createEventData!!.value = BaseResponse(error, false)
            }
            _updateIdPasswordData != null -> {
                ToastUtils.shortToast(error)
                _updateIdPasswordData!!.value = BaseResponse(error, false)
            }
            _cancelEventData != null -> {
                ToastUtils.shortToast(error)
                _cancelEventData!!.value = BaseResponse(error, false)
            }
            _deleteEventData != null -> {
                ToastUtils.shortToast(error)
                _deleteEventData!!.value = BaseResponse(error, false)
            }
            allEventData != null -> {
                ToastUtils.shortToast(error)
                allEventData!!.value = DataResponse(error, false)
            }
            allEventDataV2 != null -> {
                ToastUtils.shortToast(error)
                allEventDataV2!!.value = DataResponse(error, false)
            }
            _allMiniGames != null -> {
                ToastUtils.shortToast(error)
                _allMiniGames!!.value = DataResponse(error, false)
            }
            // participateEventData comes late in this order, so a plain error string reaches it
            // here only when none of the earlier holders exist. onFailure(Int, String) writes to
            // it directly.
            participateEventData != null -> {
                ToastUtils.shortToast(error)
                participateEventData!!.value = DonateResponse(error, false)
            }
            // streamerEvents is returned by both streamer getters. Failure responses carry no
            // isPrevious flag, because only the success callback sets it.
            streamerEvents != null -> {
                ToastUtils.shortToast(error)
                streamerEvents!!.value = DataResponse(error, false)
            }
            eventGameDetailsData != null -> {
                ToastUtils.shortToast(error)
                eventGameDetailsData!!.value = DataResponse(error, false)
            }
            else -> {
                // The chat holder is checked last and, unlike every other branch, gets no toast.
                // If no holder exists at all, the error is discarded.
                if (eventChatData != null) {
                    eventChatData!!.value = DataResponse(error, false)
                }
            }
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val createEventData: MutableLiveData<BaseResponse>
        @JvmName("createEventDataLiveData") get() = getCreateEventData()
    val profileErrorData: MutableLiveData<ErrorResponse>
        @JvmName("profileErrorDataLiveData") get() = getProfileErrorData()
    val eventParticipantsData: MutableLiveData<DataResponse<NewParticipantsResponse>>
        @JvmName("eventParticipantsDataLiveData") get() = getEventParticipantsData()
    val updateIdPasswordData: MutableLiveData<BaseResponse>
        @JvmName("updateIdPasswordDataLiveData") get() = getUpdateIdPasswordData()
    val cancelEventData: MutableLiveData<BaseResponse>
        @JvmName("cancelEventDataLiveData") get() = getCancelEventData()
    val deleteEventData: MutableLiveData<BaseResponse>
        @JvmName("deleteEventDataLiveData") get() = getDeleteEventData()
    val allMiniGames: MutableLiveData<DataResponse<HtmlGamesResponse>>
        @JvmName("allMiniGamesLiveData") get() = getAllMiniGames()
    val eventDetailsData: MutableLiveData<DataResponse<NewEventDetailsResponse>>
        @JvmName("eventDetailsDataLiveData") get() = getEventDetailsData()
    val streamerEventsData: MutableLiveData<DataResponse<GetStreamerEventsData>>
        /**
         * Resolves to the no-argument getStreamerEventsData, not to the overload that starts a
         * request.
         */
        @JvmName("streamerEventsDataLiveData") get() = getStreamerEventsData()
    val eventJoinInfo: MutableLiveData<DataResponse<EventJoinData>>
        @JvmName("eventJoinInfoLiveData") get() = getEventJoinInfo()
    val eventGameDetails: MutableLiveData<DataResponse<EventGameDetailsResponse>>
        @JvmName("eventGameDetailsLiveData") get() = getEventGameDetails()
    val eventGameData: MutableLiveData<DataResponse<EventGamesResponse>>
        @JvmName("eventGameDataLiveData") get() = getEventGameData()
}
