/*
 * Wraps the event-related API calls of ApiInterface for the event screens: joining, reading,
 * creating, editing, cancelling and deleting events, listing games, mini games, participants and
 * chat history. Each public method builds a request model or multipart body, enqueues it on mApi
 * and returns at once. The result comes back later, on the thread Retrofit uses for callbacks,
 * through the EventCallback the caller passed in. Most calls hand the response to a dedicated
 * Callback class. createNewEvent and cancelEvent handle the response inline: success 1 goes to the
 * matching success method, error codes 900 and 901 go to App.onTokenExpired, and anything else
 * reaches onFailure(String).
 */
package tv.galterio.ui.event.mvvm

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.DonateResponse
import tv.galterio.data.model.ApiModel.Companion.AllEventModel
import tv.galterio.data.model.ApiModel.Companion.AllEventModelV2
import tv.galterio.data.model.ApiModel.Companion.CancelEventModel
import tv.galterio.data.model.ApiModel.Companion.CreateEventModel
import tv.galterio.data.model.ApiModel.Companion.DeleteEventModel
import tv.galterio.data.model.ApiModel.Companion.EventChatModel
import tv.galterio.data.model.ApiModel.Companion.EventDetailsModel
import tv.galterio.data.model.ApiModel.Companion.EventGameDetailModel
import tv.galterio.data.model.ApiModel.Companion.EventJoinInfoModel
import tv.galterio.data.model.ApiModel.Companion.EventJoinModel
import tv.galterio.data.model.ApiModel.Companion.EventParticipantsModel
import tv.galterio.data.model.ApiModel.Companion.GetEventsModel
import tv.galterio.data.model.ApiModel.Companion.ParticipateEventModel
import tv.galterio.data.model.ApiModel.Companion.UpdateRoomIdPasswordModel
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
import tv.galterio.ui.auth.mvvm.AuthModel
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

class EventModel {
    private val TAG = AuthModel::class.java.name
    /**
     * A public var read at each call, so every request goes through whatever ApiInterface instance
     * it holds when the method runs.
     */
    var mApi: ApiInterface = Injector.provideApi()

    fun setEventJoin(callback: EventCallback, eventId: String, gameName: String, userId: String, gameId: String) {
        mApi.evenJoin(EventJoinModel(eventId, gameName, userId, gameId)).enqueue(SetEventJoinCallback(callback))
    }

    /**
     * Takes userId before eventId but builds EventJoinInfoModel with eventId first, so callers
     * must follow this method's order, not the model's.
     */
    fun getEventJoinInfo(callback: EventCallback, userId: String, eventId: String) {
        mApi.evenJoinInfo(EventJoinInfoModel(eventId, userId)).enqueue(GetEventJoinInfoCallback(callback))
    }

    fun getGameForEvent(callback: EventCallback) {
        mApi.getGamesForEvents().enqueue(GetGameForEventCallback(callback))
    }

    /**
     * The Int game id is wrapped in EventGameDetailModel as the request body.
     */
    fun getGameDetailsForEvent(gameId: Int, callback: EventCallback) {
        mApi.getGamesDetailsForEvents(EventGameDetailModel(gameId)).enqueue(GetGameDetailsForEventCallback(callback))
    }

    fun createNewEvent(model: CreateEventModel, callback: EventCallback) {
        var eventImage: MultipartBody.Part? = null
        var file: File? = null

        // An empty path leaves file null, and a non-empty path to a file that is not on disk fails
        // the exists() check below; in both cases eventImage stays null and no image file is
        // uploaded.
        if (model.eventImage != "") {
            file = File(model.eventImage)
        }

        if (file != null && file.exists()) {
            // The image is sent as form field "event_image" under the file's own name, for example
            // "banner.png" for the path "/sdcard/x/banner.png".
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            eventImage = MultipartBody.Part.createFormData("event_image", file.name, requestFile)
        }
        // Every text field becomes a text/plain RequestBody. The user id is read from
        // SharedPrefUtil rather than from the model, so it is whoever is stored when the call
        // runs.
        var uId = SharedPrefUtil.getInstance().userId.toRequestBody("text/plain".toMediaTypeOrNull())
        var gameId = model.game_id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Country and language codes come from CommonMethods at call time, not from the model.
        var countryCode = CommonMethods.getCountryCode()
        var cc = countryCode.toRequestBody("text/plain".toMediaTypeOrNull())
        var languageCode = CommonMethods.getLanguageCode()
        var lc = languageCode.toRequestBody("text/plain".toMediaTypeOrNull())
        var eventName = model.event_name.toRequestBody("text/plain".toMediaTypeOrNull())
        var rules = model.event_rules.toRequestBody("text/plain".toMediaTypeOrNull())
        var eventDate = model.event_date.toRequestBody("text/plain".toMediaTypeOrNull())
        var eventTime = model.event_time.toRequestBody("text/plain".toMediaTypeOrNull())
        var gameMode = model.game_mode.toRequestBody("text/plain".toMediaTypeOrNull())
        var slot = model.game_slot.toRequestBody("text/plain".toMediaTypeOrNull())
        var discordUrl = model.discord_id.toRequestBody("text/plain".toMediaTypeOrNull())
        var organizerGameId = model.organiser_IGN.toRequestBody("text/plain".toMediaTypeOrNull())
        var organizerUId = model.organiser_UID.toRequestBody("text/plain".toMediaTypeOrNull())
        var localDate = model.event_datetime.toRequestBody("text/plain".toMediaTypeOrNull())
        // anonymousId goes through toString() first, so whatever type SharedPrefUtil returns is
        // sent as its string form.
        var anonymousId = SharedPrefUtil.getInstance().anonymousId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // The Retrofit interface binds these arguments by position, so this order must match
        // ApiInterface.createNewEvent exactly.
        mApi.createNewEvent(
            uId, cc, lc, eventName, eventDate, eventTime, gameId, gameMode, slot, rules, discordUrl, organizerGameId, organizerUId, anonymousId, localDate,
            eventImage
        ).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // success 1 on an HTTP success goes to onSuccessCreateEvent; success 0 goes to the
                // error-code split below; any other success value, or an HTTP error, falls to the
                // last else.
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessCreateEvent(response.body()!!)

                } else if (response.isSuccessful && response.body()!!.success == 0) {

                    // error codes 900 and 901 go to the token expiry handler
                    if (response.body()!!.error?.error_code != 900 && response.body()!!.error?.error_code != 901) {
                        // If error or error_message is null, a !! throws NullPointerException,
                        // which the catch turns into the generic message. For example, a body with
                        // success 0 and no error object gives error_code null, which is not 900 or
                        // 901, so it lands here.
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }
                    } else {
                        // The !! on error and error_code cannot throw here, since reaching this
                        // branch means error_code compared equal to 900 or 901.
                        App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                    }
                } else {
                    // On an HTTP error Retrofit leaves body() null, so the first !! throws and the
                    // caller always gets the generic string. Only a successful response whose
                    // success is neither 0 nor 1 can deliver its own error_message.
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }

            }

            // Network or conversion failures discard the Throwable and report only the generic
            // localized message.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Uses the same image rule as createNewEvent but sends a different field set. It adds eId and
     * previousThumb and leaves out game id, country, language and anonymousId.
     */
    fun updateEvent(model: CreateEventModel, callback: EventCallback) {
        var eventImage: MultipartBody.Part? = null
        var file: File? = null

        if (model.eventImage != "") {
            file = File(model.eventImage)
        }

        if (file != null && file.exists()) {
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            eventImage = MultipartBody.Part.createFormData("event_image", file.name, requestFile)
        }
        var uId = SharedPrefUtil.getInstance().userId.toRequestBody("text/plain".toMediaTypeOrNull())
        var eId = model.eventId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        var eventName = model.event_name.toRequestBody("text/plain".toMediaTypeOrNull())
        var rules = model.event_rules.toRequestBody("text/plain".toMediaTypeOrNull())
        var eventDate = model.event_date.toRequestBody("text/plain".toMediaTypeOrNull())
        var eventTime = model.event_time.toRequestBody("text/plain".toMediaTypeOrNull())
        var gameMode = model.game_mode.toRequestBody("text/plain".toMediaTypeOrNull())
        var slot = model.game_slot.toRequestBody("text/plain".toMediaTypeOrNull())
        var discordUrl = model.discord_id.toRequestBody("text/plain".toMediaTypeOrNull())
        var organizerGameId = model.organiser_IGN.toRequestBody("text/plain".toMediaTypeOrNull())
        var organizerUId = model.organiser_UID.toRequestBody("text/plain".toMediaTypeOrNull())
        var localDate = model.event_datetime.toRequestBody("text/plain".toMediaTypeOrNull())
        // previousThumb is sent even when a new eventImage is attached, so the server gets both
        // the old thumbnail value and the new file.
        var previousThumb = model.previousThumb.toRequestBody("text/plain".toMediaTypeOrNull())

        // This list is positional like createNewEvent's, but in a different order with previousThumb
        // before localDate. Match ApiInterface.editEvent, not the create call.
        mApi.editEvent(
            uId,
            eId,
            eventName,
            eventDate,
            eventTime,
            gameMode,
            slot,
            rules,
            discordUrl,
            organizerGameId,
            organizerUId,
            previousThumb,
            localDate,
            eventImage
        ).enqueue(EventModelUpdateEventCallback(callback))
    }

    fun getEventDetails(model: EventDetailsModel, callback: EventCallback) {
        mApi.getEventDetails(model).enqueue(GetEventDetailsCallback(callback))
    }

    /**
     * isPrevious picks the endpoint and is handed to the callback object, so
     * onSuccessGetStreamerEvents can tell the caller which list arrived. The two branches use
     * different Callback classes.
     */
    fun getStreamerEvents(isPrevious: Boolean, model: GetEventsModel, callback: EventCallback) {
        if (isPrevious)
            mApi.previousStreamerEvent(model).enqueue(GetStreamerEventsCallback(callback, isPrevious))
        else
            mApi.upcomingStreamerEvent(model).enqueue(GetStreamerEventsCallback2(callback, isPrevious))
    }

    @Deprecated("Coin system included checkout new method @participateEventV2()")
    fun participateEvent(model: ParticipateEventModel, callback: EventCallback) {
        mApi.participateEvent(model).enqueue(ParticipateEventCallback(callback))
    }

    /**
     * Successful participation is reported as a DonateResponse through onSuccessParticipateEvent,
     * judging by EventCallback's signature.
     */
    fun participateEventV2(model: ParticipateEventModel, callback: EventCallback) {
        mApi.participateEventV2(model).enqueue(ParticipateEventV2Callback(callback))
    }

    fun updateRoomIdPassword(model: UpdateRoomIdPasswordModel, callback: EventCallback) {
        mApi.updateRoomIdPassword(model).enqueue(UpdateRoomIdPasswordCallback(callback))
    }

    /**
     * The success and token-expiry handling matches createNewEvent, but it reports success through
     * onSuccessCancelEvent and handles the last case differently.
     */
    fun cancelEvent(model: CancelEventModel, callback: EventCallback) {
        mApi.cancelEvent(model).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessCancelEvent(response.body()!!)

                } else if (response.isSuccessful && response.body()!!.success == 0) {

                    // error codes 900 and 901 go to the token expiry handler
                    if (response.body()!!.error?.error_code != 900 && response.body()!!.error?.error_code != 901) {
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }
                    } else {
                        App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                    }
                } else {
                    // Reads body() once and null-checks it instead of using !!. An HTTP error,
                    // where body() is null, gets the generic message, and a non-null body with an
                    // unexpected success value passes its message through toString(), which turns
                    // a null message into "null".
                    val body = response.body()
                    if (body == null) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    } else {
                        callback.onFailure(body.message.toString())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    fun deleteEvent(model: DeleteEventModel, callback: EventCallback) {
        mApi.deleteEvent(model).enqueue(DeleteEventCallback(callback))
    }

    @Deprecated("")
    fun getAllEvents(pageNumber: Int, callback: EventCallback) {
        mApi.getAllEvents(AllEventModel(pageNumber)).enqueue(GetAllEventsCallback(callback))
    }

    // limit is not sent; the api's default is used
    fun getMiniGames(limit: String, callback: EventCallback) {
        mApi.getMiniGames().enqueue(GetMiniGamesCallback(callback))
    }

    /**
     * Sends the stored user id, or 0 when none is stored.
     */
    fun getAllEventsV2(pageNumber: Int, callback: EventCallback) {
        val userId = SharedPrefUtil.getInstance().userId
        // For example, "42" gives 42 and null or "" gives 0; a non-numeric stored value makes
        // toInt() throw NumberFormatException before any request is made.
        val mUserId = if (!userId.isNullOrEmpty()) userId.toInt() else 0

        mApi.getAllEventsV2(AllEventModelV2(pageNumber, mUserId)).enqueue(GetAllEventsV2Callback(callback))
    }

    fun getEventParticipants(model: EventParticipantsModel, callback: EventCallback) {
        mApi.getEventParticipants(model).enqueue(GetEventParticipantsCallback(callback))
    }

    fun getEventChatHistory(model: EventChatModel, callback: EventCallback) {
        mApi.getEventChatHistory(model).enqueue(GetEventChatHistoryCallback(callback))
    }

    /**
     * Receives every result from this class. Each request reports through one success method or an
     * onFailure overload, so an implementor must supply all members even if its screen uses only a
     * few.
     */
    interface EventCallback {
        fun onSuccessEventDetails(response: DataResponse<NewEventDetailsResponse>)

        fun onSuccessGetAllEvents(response: DataResponse<AllEventsResponse>)

        fun onSuccessGetAllEventsV2(response: DataResponse<AllEventsResponseV2>)

        fun onSuccessGetAllMiniGamesV2(response: DataResponse<HtmlGamesResponse>)

        fun onSuccessCreateEvent(response: BaseResponse)

        fun onSuccessUpdateRoomIdPassword(response: BaseResponse)

        fun onSuccessDeleteEvent(response: BaseResponse)

        fun onSuccessEventGames(response: DataResponse<EventGamesResponse>)

        fun onSuccessEventGamesDetails(response: DataResponse<EventGameDetailsResponse>)

        /**
         * isPrevious echoes the flag passed to getStreamerEvents, which lets one handler serve
         * both the previous and the upcoming lists.
         */
        fun onSuccessGetStreamerEvents(isPrevious: Boolean, response: DataResponse<GetStreamerEventsData>)

        fun onSuccessEventListing(response: DataResponse<EventJoinData>)

        fun onSuccessEventParticipants(response: DataResponse<NewParticipantsResponse>)

        fun onSuccessParticipateEvent(response: DonateResponse)

        fun onSuccessCancelEvent(response: BaseResponse)

        fun onSuccessEventChatHistory(response: DataResponse<EventChatHistoryResponse>)

        /**
         * Three onFailure overloads exist; the inline handlers in createNewEvent and cancelEvent
         * call only onFailure(String).
         */
        fun onFailure(errorCode: Int, message: String)

        fun onFailure(error: String)

        fun onFailure(errorCode: Int, apiCode: Int)
    }
}
