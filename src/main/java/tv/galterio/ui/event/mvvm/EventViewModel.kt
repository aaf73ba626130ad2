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

/**
 * Exposes one LiveData per event request and acts as the EventModel callback that fills them. Each
 * stream is created lazily by its getter. A stream that was never requested stays null, and both
 * the success callbacks and the error routing in onFailure(String) depend on that.
 */
class EventViewModel(application: Application) : AndroidViewModel(application),
    EventModel.EventCallback {

    private lateinit var eventModel: EventModel
    private var eventDetailsData: MutableLiveData<DataResponse<NewEventDetailsResponse>>? = null
    private var participateEventData: MutableLiveData<DonateResponse>? = null
    private var updateIdPasswordData: MutableLiveData<BaseResponse>? = null
    private var createEventData: MutableLiveData<BaseResponse>? = null
    private var profileError: MutableLiveData<ErrorResponse>? = null
    private var eventGameData: MutableLiveData<DataResponse<EventGamesResponse>>? = null
    private var eventParticipantsData: MutableLiveData<DataResponse<NewParticipantsResponse>>? = null
    private var eventChatData: MutableLiveData<DataResponse<EventChatHistoryResponse>>? = null
    private var cancelEventData: MutableLiveData<BaseResponse>? = null
    private var deleteEventData: MutableLiveData<BaseResponse>? = null
    private var allEventData: MutableLiveData<DataResponse<AllEventsResponse>>? = null
    private var allEventDataV2: MutableLiveData<DataResponse<AllEventsResponseV2>>? = null
    private var eventJoinData: MutableLiveData<DataResponse<EventJoinData>>? = null
    private var allMiniGames: MutableLiveData<DataResponse<HtmlGamesResponse>>? = null
    private var streamerEvents: MutableLiveData<DataResponse<GetStreamerEventsData>>? = null
    private var streamerEventsV2: MutableLiveData<DataResponse<GetStreamerEventsData>>? = null
    private var eventGameDetailsData: MutableLiveData<DataResponse<EventGameDetailsResponse>>? =
        null

    /**
     * Shares eventJoinData with getEventJoinInfo. Join results and join-info results therefore
     * arrive on the same stream, and one observer sees both.
     */
    fun setEventJoin(): MutableLiveData<DataResponse<EventJoinData>> {
        if (eventJoinData == null) {
            eventJoinData = MutableLiveData()
        }
        return eventJoinData!!
    }

    /**
     * Created on first call and reused afterwards, so every observer of this request shares one
     * instance. Call it before createNewEvent, because onSuccessCreateEvent writes to the field
     * with !!.
     */
    fun getCreateEventData(): MutableLiveData<BaseResponse> {
        if (createEventData == null) {
            createEventData = MutableLiveData()
        }
        return createEventData!!
    }

    /**
     * Must be fetched before any request whose failure carries an api code, since onFailure(Int,
     * Int) writes to it with !!.
     */
    fun getProfileErrorData(): MutableLiveData<ErrorResponse> {
        if (profileError == null) {
            profileError = MutableLiveData()
        }
        return profileError!!
    }

    fun getEventParticipantsData(): MutableLiveData<DataResponse<NewParticipantsResponse>> {
        if (eventParticipantsData == null) {
            eventParticipantsData = MutableLiveData()
        }
        return eventParticipantsData!!
    }

    fun getParticipateEventData(): MutableLiveData<DonateResponse> {
        if (participateEventData == null) {
            participateEventData = MutableLiveData()
        }
        return participateEventData!!
    }


    fun getUpdateIdPasswordData(): MutableLiveData<BaseResponse> {
        if (updateIdPasswordData == null) {
            updateIdPasswordData = MutableLiveData()
        }
        return updateIdPasswordData!!
    }

    fun getEventChatData(): MutableLiveData<DataResponse<EventChatHistoryResponse>> {
        if (eventChatData == null) {
            eventChatData = MutableLiveData()
        }
        return eventChatData!!
    }

    fun getCancelEventData(): MutableLiveData<BaseResponse> {
        if (cancelEventData == null) {
            cancelEventData = MutableLiveData()
        }
        return cancelEventData!!
    }

    fun getDeleteEventData(): MutableLiveData<BaseResponse> {
        if (deleteEventData == null) {
            deleteEventData = MutableLiveData()
        }
        return deleteEventData!!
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
        if (allMiniGames == null) {
            allMiniGames = MutableLiveData()
        }
        return allMiniGames!!
    }

    fun getEventDetailsData(): MutableLiveData<DataResponse<NewEventDetailsResponse>> {
        if (eventDetailsData == null) {
            eventDetailsData = MutableLiveData()
        }
        return eventDetailsData!!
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
        if (eventGameData == null) {
            eventGameData = MutableLiveData()
        }
        return eventGameData!!
    }

    /**
     * Each request builds a fresh EventModel and replaces the one held in eventModel.
     */
    fun setEventJoinData(eventId: String, gameName: String, userId: String, gameId: String) {
        eventModel = EventModel()
        // When offline nothing is sent. The no-internet message goes through onFailure(String), so
        // it follows the same first-created-stream routing as a server error.
        if (App.hasNetwork()) {
            eventModel.setEventJoin(this, eventId, gameName, userId, gameId)
        } else {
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
     * Overload of the getter's name. isPrevious travels with the request and is written back onto
     * the result in onSuccessGetStreamerEvents.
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
     * LiveData.setValue only works on the main thread, so this callback has to arrive there. Every
     * success callback dereferences its stream with !!, so the matching getter must have been
     * called before the request is made.
     */
    override fun onSuccessEventListing(response: DataResponse<EventJoinData>) {
        // Marks the result as a success so observers can tell it apart from the
        // DataResponse(error, false) that onFailure posts.
        response.successful = true
        eventJoinData!!.setValue(response)
    }

    override fun onSuccessEventGames(response: DataResponse<EventGamesResponse>) {
        response.successful = true;
        eventGameData!!.setValue(response)
    }

    override fun onSuccessEventDetails(response: DataResponse<NewEventDetailsResponse>) {
        response.successful = true
        eventDetailsData!!.setValue(response)
    }

    override fun onSuccessEventChatHistory(response: DataResponse<EventChatHistoryResponse>) {
        response.successful = true;
        eventChatData!!.value = response;
    }

    override fun onSuccessEventParticipants(response: DataResponse<NewParticipantsResponse>) {
        response.successful = true;
        eventParticipantsData!!.value = response;
    }

    override fun onSuccessGetStreamerEvents(
        isPrevious: Boolean,
        response: DataResponse<GetStreamerEventsData>
    ) {
        response.successful = true;
        // Copy the request's isPrevious onto the data so the single streamerEvents observer can
        // tell which list this result belongs to. data must be non-null here or the !! throws.
        response.data!!.previous = isPrevious;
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
        allMiniGames!!.value = response;
    }

    /**
     * BaseResponse results set the flag through setSuccessful, not through a property.
     */
    override fun onSuccessCancelEvent(response: BaseResponse) {
        response.setSuccessful(true);
        cancelEventData!!.value = response;
    }

    override fun onSuccessUpdateRoomIdPassword(response: BaseResponse) {
        response.setSuccessful(true);
        updateIdPasswordData!!.value = response;
    }

    override fun onSuccessDeleteEvent(response: BaseResponse) {
        response.setSuccessful(true);
        deleteEventData!!.value = response;
    }

    override fun onSuccessCreateEvent(response: BaseResponse) {
        response.setSuccessful(true);
        createEventData!!.value = response;
    }

    override fun onSuccessParticipateEvent(response: DonateResponse) {
        response.isSuccessful = true
        participateEventData!!.value = response;
    }

    override fun onSuccessEventGamesDetails(response: DataResponse<EventGameDetailsResponse>) {
        response.successful = true;
        eventGameDetailsData!!.value = response;
    }

    override fun onFailure(errorCode: Int, apiCode: Int) {
        // Only api codes 18 and 19 reach profileError, both as ErrorResponse(errorCode, false).
        // Any other code is dropped.
        if (apiCode == 18) {
            profileError!!.value = ErrorResponse(errorCode, false)
        } else if (apiCode == 19) {
            profileError!!.value = ErrorResponse(errorCode, false)
        }
    }

    override fun onFailure(errorCode: Int, message: String) {
        // Coded failures only ever reach the participate stream, and only after
        // getParticipateEventData has created it. Otherwise the error is dropped.
        if (participateEventData != null) {
            val baseResponse = DonateResponse(message, false)
            baseResponse.responseCode = errorCode;
            participateEventData!!.value = baseResponse;
        }
    }

    override fun onFailure(error: String) {
        // The error goes to the first stream in this order that has been created, not to the
        // stream of the request that failed. For example, once eventJoinData exists, every later
        // string failure lands there and on nothing else. Reordering these branches changes which
        // observer sees the error.
        when {
            eventJoinData != null -> {
                ToastUtils.shortToast(error)
                eventJoinData!!.value = DataResponse(error, false)
            }
            eventGameData != null -> {
                ToastUtils.shortToast(error)
                eventGameData!!.value = DataResponse(error, false)
            }
            eventDetailsData != null -> {
                ToastUtils.shortToast(error)
                eventDetailsData!!.value = DataResponse(error, false)
            }
            eventParticipantsData != null -> {
                ToastUtils.shortToast(error)
                eventParticipantsData!!.value = DataResponse(error, false)
            }
            createEventData != null -> {
                ToastUtils.shortToast(error)
                createEventData!!.value = BaseResponse(error, false)
            }
            updateIdPasswordData != null -> {
                ToastUtils.shortToast(error)
                updateIdPasswordData!!.value = BaseResponse(error, false)
            }
            cancelEventData != null -> {
                ToastUtils.shortToast(error)
                cancelEventData!!.value = BaseResponse(error, false)
            }
            deleteEventData != null -> {
                ToastUtils.shortToast(error)
                deleteEventData!!.value = BaseResponse(error, false)
            }
            allEventData != null -> {
                ToastUtils.shortToast(error)
                allEventData!!.value = DataResponse(error, false)
            }
            allEventDataV2 != null -> {
                ToastUtils.shortToast(error)
                allEventDataV2!!.value = DataResponse(error, false)
            }
            allMiniGames != null -> {
                ToastUtils.shortToast(error)
                allMiniGames!!.value = DataResponse(error, false)
            }
            participateEventData != null -> {
                ToastUtils.shortToast(error)
                participateEventData!!.value = DonateResponse(error, false)
            }
            streamerEvents != null -> {
                ToastUtils.shortToast(error)
                streamerEvents!!.value = DataResponse(error, false)
            }
            eventGameDetailsData != null -> {
                ToastUtils.shortToast(error)
                eventGameDetailsData!!.value = DataResponse(error, false)
            }
            else -> {
                // Chat history is checked last and gets no toast, only the failed DataResponse.
                if (eventChatData != null) {
                    eventChatData!!.value = DataResponse(error, false)
                }
            }
        }
    }

}
