/*
 * PlayerModel runs the player screen's network requests and turns each Retrofit response into a
 * call on a PlayerCallback. Each public method wraps its arguments in a request model, enqueues
 * the call asynchronously and picks a success or failure method in the response handler. Most
 * methods accept a response only when it is HTTP 2xx and the body's success field equals 1, while
 * report, reportUser and getReportData check HTTP status alone. Failures pass a fixed per-method
 * numeric code with the server's error_message, or a generic localized string when that message
 * cannot be read. The only state is the two ApiInterface instances, so calls need no particular
 * order.
 */
package tv.galterio.ui.tournament.player.mvvm

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel.Companion.DetailsFromDeepLinkModel
import tv.galterio.data.model.ApiModel.Companion.EventModel
import tv.galterio.data.model.ApiModel.Companion.FetchLiveChatModel
import tv.galterio.data.model.ApiModel.Companion.FollowUnFollowModel
import tv.galterio.data.model.ApiModel.Companion.GetReportDataModel
import tv.galterio.data.model.ApiModel.Companion.ReportModel
import tv.galterio.data.model.ApiModel.Companion.ReportUserModel
import tv.galterio.data.response.eventResponse.LiveEventData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.eventResponse.PreviousEventResponse
import tv.galterio.data.response.liveWatchingResponse.WatchingLiveResponse
import tv.galterio.data.response.othersResponse.ReportDataResponse
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants

class PlayerModel {

    /**
     * Client for the main API, used by every request except the live viewer count.
     */
    var mApi: ApiInterface = Injector.provideApi()
    /**
     * Separate client used only by getLiveWatchingCount.
     */
    var mApiForLive: ApiInterface = Injector.provideApiForLive()

    private val TAG = PlayerModel::class.java.name

    /**
     * Implemented by the caller. There is one success method per request type and one shared
     * onFailure. The apiCode tells which request failed: 1 live event, 2 live event from deep
     * link, 3 previous event, 4 previous event from deep link, 5 participants, 7 live chat, 12
     * follow/unfollow, 13 both report calls, 28 report data.
     */
    interface PlayerCallback {
        fun onSuccessLiveEvent(response: DataResponse<LiveEventData>)
        fun onSuccessLiveEventFromDeepLink(response: DataResponse<LiveEventData>)
        fun onSuccessPreviousEvent(response: DataResponse<PreviousEventResponse>)
        fun onSuccessPreviousEventFromDeepLink(response: DataResponse<PreviousEventResponse>)
        fun onSuccessParticipantList(response: ListResponse<ParticipantData>)
        fun onSuccessLiveChat(response: ListResponse<MessageData>)
        fun onSuccessLiveWatching(response: WatchingLiveResponse)
        fun onSuccessReport(response: BaseResponse)
        fun onSuccessFollowUnFollow(response: BaseResponse)
        fun onSuccessGetReportData(response: DataResponse<ReportDataResponse>)
        /**
         * error holds either the server's error_message or the generic some_error_occurred string,
         * never a throwable's text.
         */
        fun onFailure(apiCode: Int, error: String)
    }

    /**
     * Fetches a live event by numeric id and reports the result under apiCode 1.
     */
    fun getLiveEvent(eventId: Int, callback: PlayerCallback) {
        mApi.fetchLiveEvent(EventModel(eventId)).enqueue(object :
            Callback<DataResponse<LiveEventData>> {
            override fun onResponse(
                call: Call<DataResponse<LiveEventData>>,
                response: Response<DataResponse<LiveEventData>>
            ) {
                // Logs the server message under the API_RESPONSE tag whenever a body exists, on
                // success and failure alike; no other method here logs responses.
                response.body()?.message?.let { Log.i(Constants.API_RESPONSE, it) }
                // The && chain short-circuits, so body() is dereferenced only after isSuccessful
                // is true. An HTTP 200 whose body has success 0 or null falls through to the
                // failure branch.
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
                    callback.onSuccessLiveEvent(response.body()!!)
                } else {
                    // Any null in body, error or error_message throws from the !! operators, and
                    // the catch swaps in the generic message. Example: on an HTTP 500, Retrofit
                    // leaves body() null, so the first !! throws and the caller gets onFailure(1,
                    // some_error_occurred).
                    try {
                        callback.onFailure(1, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(1, App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            // Network errors and response conversion errors end here; the throwable is dropped and
            // only the generic message reaches the caller.
            override fun onFailure(call: Call<DataResponse<LiveEventData>>, t: Throwable) {
                callback.onFailure(1, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Same flow as getLiveEvent, but the event is looked up by stream key and errors use apiCode 2
     * without logging.
     */
    fun getLiveEventFromDeepLink(streamKey: String, callback: PlayerCallback) {
        mApi.fetchLiveEventFromDeepLink(DetailsFromDeepLinkModel(streamKey)).enqueue(object :
            Callback<DataResponse<LiveEventData>> {
            override fun onResponse(
                call: Call<DataResponse<LiveEventData>>,
                response: Response<DataResponse<LiveEventData>>
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
                    callback.onSuccessLiveEventFromDeepLink(response.body()!!)
                } else {
                    try {
                        callback.onFailure(2, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(2, App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<LiveEventData>>, t: Throwable) {
                callback.onFailure(2, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Loads an already finished event by id; the success and error handling matches getLiveEvent,
     * under apiCode 3.
     */
    fun getPreviousEventDetails(eventId: Int, callback: PlayerCallback) {
        mApi.previousEventDetails(EventModel(eventId)).enqueue(object :
            Callback<DataResponse<PreviousEventResponse>> {
            override fun onResponse(
                call: Call<DataResponse<PreviousEventResponse>>,
                response: Response<DataResponse<PreviousEventResponse>>
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
                    callback.onSuccessPreviousEvent(response.body()!!)
                } else {
                    try {
                        callback.onFailure(3, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(3, App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<PreviousEventResponse>>, t: Throwable) {
                callback.onFailure(3, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Stream-key lookup of a finished event, reported under apiCode 4.
     */
    fun getPreviousEventDetailsFromDeepLink(streamKey: String, callback: PlayerCallback) {
        mApi.previousEventDetailsFromDeepLink(DetailsFromDeepLinkModel(streamKey)).enqueue(object :
            Callback<DataResponse<PreviousEventResponse>> {
            override fun onResponse(
                call: Call<DataResponse<PreviousEventResponse>>,
                response: Response<DataResponse<PreviousEventResponse>>
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
                    callback.onSuccessPreviousEventFromDeepLink(response.body()!!)
                } else {
                    try {
                        callback.onFailure(4, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(4, App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<PreviousEventResponse>>, t: Throwable) {
                callback.onFailure(4, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Loads the event's participant list; the whole ListResponse goes to the callback unchanged,
     * with errors under apiCode 5.
     */
    fun getParticipantList(eventId: Int, callback: PlayerCallback) {
        mApi.getParticipantList(EventModel(eventId)).enqueue(object :
            Callback<ListResponse<ParticipantData>> {
            override fun onResponse(
                call: Call<ListResponse<ParticipantData>>,
                response: Response<ListResponse<ParticipantData>>
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
                    callback.onSuccessParticipantList(response.body()!!)
                } else {
                    try {
                        callback.onFailure(5, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(5, App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<ListResponse<ParticipantData>>, t: Throwable) {
                callback.onFailure(5, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Loads chat messages for a stream key, with errors reported under apiCode 7.
     */
    fun fetchLiveChat(streamKey: String, callback: PlayerCallback) {
        mApi.fetchLiveChat(FetchLiveChatModel(streamKey)).enqueue(object :
            Callback<ListResponse<MessageData>> {
            override fun onResponse(
                call: Call<ListResponse<MessageData>>,
                response: Response<ListResponse<MessageData>>
            ) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
                    callback.onSuccessLiveChat(response.body()!!)
                } else {
                    try {
                        callback.onFailure(7, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(7, App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<ListResponse<MessageData>>, t: Throwable) {
                callback.onFailure(7, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Sends the fixed "current_stats" value with the stream key to the live client. Only HTTP
     * success is checked. Non-2xx responses and network failures never call the callback, so the
     * caller hears nothing in those cases.
     */
    fun getLiveWatchingCount(streamKey: String, callback: PlayerCallback) {
        mApiForLive.getLiveWatching("current_stats", streamKey).enqueue(object :
            Callback<WatchingLiveResponse> {
            override fun onResponse(call: Call<WatchingLiveResponse>, response: Response<WatchingLiveResponse>) {
                if (response.isSuccessful) {
                    callback.onSuccessLiveWatching(response.body()!!)
                }
            }

            override fun onFailure(call: Call<WatchingLiveResponse>, t: Throwable) {
                // The failure is only printed; no onFailure code exists for this request.
                t.printStackTrace()
            }
        })
    }

    /**
     * Success here means HTTP 2xx alone, so a body whose success field is 0 still goes to
     * onSuccessReport, and the caller must inspect it.
     */
    fun report(reportModel: ReportModel, callback: PlayerCallback) {
        mApi.report(reportModel).enqueue(object :
            Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful) {
                    callback.onSuccessReport(response.body()!!)
                } else {
                    // Runs only for non-2xx responses, with apiCode 13; the catch provides the
                    // generic message whenever the body or its error fields are null.
                    try {
                        callback.onFailure(13, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(13, App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(13, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Shares apiCode 13 and onSuccessReport with report, so a callback cannot tell which of the
     * two requests finished.
     */
    fun reportUser(reportModel: ReportUserModel, callback: PlayerCallback) {
        mApi.reportUser(reportModel).enqueue(object :
            Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful) {
                    callback.onSuccessReport(response.body()!!)
                } else {
                    try {
                        callback.onFailure(13, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(13, App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(13, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Like report, this checks HTTP status only, and errors use apiCode 28.
     */
    fun getReportData(reportModel: GetReportDataModel, callback: PlayerCallback) {
        mApi.getReportData(reportModel).enqueue(object :
            Callback<DataResponse<ReportDataResponse>> {
            override fun onResponse(call: Call<DataResponse<ReportDataResponse>>, response: Response<DataResponse<ReportDataResponse>>) {
                if (response.isSuccessful) {
                    callback.onSuccessGetReportData(response.body()!!)
                } else {
                    try {
                        callback.onFailure(28, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(28, App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<ReportDataResponse>>, t: Throwable) {
                callback.onFailure(28, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Has three outcomes: success == 1 goes to onSuccessFollowUnFollow, a token-expiry error code
     * goes to the App, and anything else becomes onFailure with apiCode 12.
     */
    fun followUnFollow(model: FollowUnFollowModel, callback: PlayerCallback) {
        mApi.followUnFollow(model).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 1) {
                    callback.onSuccessFollowUnFollow(response.body()!!)
                } else {
                    // Error codes 900 and 901 are handled as an expired token
                    if (response.isSuccessful && response.body()!!.success != null && response.body()!!.success == 0 && response.body()!!.error?.error_code != null &&
                            (response.body()!!.error!!.error_code == 900 || response.body()!!.error!!.error_code == 901)) {
                        // In this path the callback is not notified at all. Example: HTTP 200 with
                        // success 0 and error_code 901 calls onTokenExpired(901) only, while
                        // error_code 902 falls to onFailure(12, error_message).
                        App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                    } else {
                        try {
                            callback.onFailure(12, response.body()!!.error!!.error_message!!)
                        } catch (e: Exception) {
                            // Unlike the other methods, this one prints the exception before it
                            // falls back to the generic message.
                            e.printStackTrace()
                            callback.onFailure(12, App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                }
            }

            // Transport failures report apiCode 12 with the generic message and never reach the
            // token-expiry check.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(12, App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }
}
