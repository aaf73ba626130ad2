/*
 * Sends the player screen's server requests and reports each result back through a listener. Each
 * public method builds a request model from its arguments, and some also read the stored user id.
 * It enqueues the request asynchronously on the mApi Retrofit client, and in Retrofit's onResponse
 * or onFailure passes the parsed body to the matching PlayerCallback success method or calls
 * onFailure with an integer code and a message. The methods share no state beyond the three
 * clients created at construction, so they can be called in any order, each with its own callback.
 * Most methods pass a fixed failure code, while the two time-out methods pass an HTTP status
 * instead.
 */
package tv.galterio.ui.player.mvvm

import android.util.Log
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel.Companion.CheckTimeOutModel
import tv.galterio.data.model.ApiModel.Companion.DetailsFromDeepLinkModel
import tv.galterio.data.model.ApiModel.Companion.EventModel
import tv.galterio.data.model.ApiModel.Companion.FetchLiveChatModel
import tv.galterio.data.model.ApiModel.Companion.FetchLiveChatModelV2
import tv.galterio.data.model.ApiModel.Companion.FollowUnFollowModel
import tv.galterio.data.model.ApiModel.Companion.GetPinChat
import tv.galterio.data.model.ApiModel.Companion.GetRecommendationModel
import tv.galterio.data.model.ApiModel.Companion.LikeLiveStreamModel
import tv.galterio.data.model.ApiModel.Companion.LiveStreamModel
import tv.galterio.data.model.ApiModel.Companion.LiveStreamModelV2
import tv.galterio.data.model.ApiModel.Companion.PinChatModel
import tv.galterio.data.model.ApiModel.Companion.ReportModel
import tv.galterio.data.model.ApiModel.Companion.SingleVideoModel
import tv.galterio.data.model.ApiModel.Companion.StreamFromDeepLinkModel
import tv.galterio.data.model.ApiModel.Companion.TimeOutUserModel
import tv.galterio.data.model.ApiModel.Companion.WatchCountModel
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
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.util.Locale

/**
 * Keeps no per-request state, so one instance can serve every request. Results arrive only through
 * the PlayerCallback passed to each method, never as return values.
 */
class PlayerModel {


    /**
     * Receives results: one success method per kind of reply, plus a single onFailure. Some
     * requests share a success method and a failure code, such as both single video lookups. Some
     * paths call nothing at all: token expiry, and any failure of getLiveWatchingCount. An
     * implementation should therefore not block waiting for a reply.
     */
    interface PlayerCallback {
        fun onSuccessLiveEvent(response: DataResponse<LiveEventData>)
        fun onSuccessPreviousEvent(response: DataResponse<VideoPlayerData>)
        fun onSuccessLiveEventFromDeepLink(response: DataResponse<LiveEventData>)
        fun onSuccessPreviousEventFromDeepLink(response: DataResponse<PreviousEventResponse>)
        fun onSuccessParticipantList(response: ListResponse<ParticipantData>)
        fun onSuccessLiveStreamData(response: DataResponse<LiveStreamData>)
        fun onSuccessReport(response: BaseResponse)
        fun onSuccessFollowUnFollow(response: BaseResponse)
        fun onSuccessLikeLiveStream(response: BaseResponse)
        fun onSuccessGetPinChat(response: ListResponse<PinChatData>)
        fun onSuccessPinChat(response: DataResponse<PinChatResponse>)
        fun onSuccessRemovePinChat(response: PinChatRemove)

        fun onSuccessLiveStreamDataV2(response: DataResponse<LiveStreamResponse>)
        fun onSuccessLiveWatching(response: DataResponse<WatchingCountResponse>)
        fun onSuccessLiveChat(response: ListResponse<MessageData>)
        fun onSuccessLiveChatV2(response: ListResponse<LiveChatResponse>)
        fun onSuccessGetRecommendations(response: DataResponse<RecommendedVideosResponse>)
        fun onSuccessUserTimedOut(response: UserTimeOutResponse)
        fun onSuccessCheckUserTimedOut(response: CheckTimeOutResponse)
        /**
         * apiCode is fixed per method: 7 fetchLiveChat, 23 fetchLiveChatV2, 1 getLiveEvent, 2
         * getLiveEventFromDeepLink, 3 both single video lookups, 4
         * getPreviousEventDetailsFromDeepLink, 5 getParticipantList, 8 both live stream data
         * calls, 13 report, 12 followUnFollow, 27 likeLiveStream, 29 getRecommendedVideo, 50
         * getPinChatData, 51 pinChatDetails, 52 removePinChat. The time-out methods pass the HTTP
         * status, or the value of their local code. error is the server's error_message when it
         * can be read, otherwise the localized some_error_occurred text.
         */
        fun onFailure(apiCode: Int, error: String)
    }


    private val TAG = PlayerModel::class.java.name
    /**
     * Every request in this class is sent through mApi. The three clients are public vars, so a
     * caller can replace one after construction.
     */
    var mApi: ApiInterface
    var mApiForLive: ApiInterface
    var mDevApi: ApiInterface

    /**
     * Runs once per instance, so each new PlayerModel asks Injector for its three clients.
     */
    init {
        mApi = Injector.provideApi()
        mApiForLive = Injector.provideApiForLive()
        mDevApi = Injector.provideDevApi()
    }

    /**
     * Fetches the chat messages for a stream key. Success needs both an HTTP 2xx status and a body
     * whose success flag is 1; anything else is reported with code 7.
     */
    fun fetchLiveChat(streamKey: String, callback: PlayerCallback) {
        mApi.fetchChat(FetchLiveChatModel(streamKey)).enqueue(
            object : retrofit2.Callback<ListResponse<MessageData>> {
                override fun onResponse(
                    call: retrofit2.Call<ListResponse<MessageData>>,
                    response: Response<ListResponse<MessageData>>
                ) {
                    // The && order matters: body() is dereferenced only after isSuccessful,
                    // because Retrofit leaves body() null for non-2xx replies and keeps that
                    // payload in errorBody().
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessLiveChat(response.body()!!)

                    } else {
                        // A null anywhere in the body, error or error_message chain throws a
                        // NullPointerException, which the catch turns into the generic message.
                        // For example, HTTP 500 has a null body, so the result is onFailure(7,
                        // some_error_occurred). HTTP 200 with success 0 and error_message "closed"
                        // gives onFailure(7, "closed").
                        try {
                            callback.onFailure(
                                7,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                7,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )

                        }

                    }
                }

                // Connection errors, timeouts and bodies that fail to convert arrive here. The
                // Throwable is discarded, and only the code and the generic message are reported.
                override fun onFailure(
                    call: retrofit2.Call<ListResponse<MessageData>>,
                    t: Throwable
                ) {
                    callback.onFailure(
                        7,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Follows the same flow as fetchLiveChat but calls the V2 endpoint. It delivers
     * LiveChatResponse items to onSuccessLiveChatV2 and reports failures with code 23.
     */
    fun fetchLiveChatV2(streamKey: String, callback: PlayerCallback) {
        mApi.fetchLiveChatV2(FetchLiveChatModelV2(streamKey)).enqueue(
            object : retrofit2.Callback<ListResponse<LiveChatResponse>> {
                override fun onResponse(
                    call: retrofit2.Call<ListResponse<LiveChatResponse>>,
                    response: Response<ListResponse<LiveChatResponse>>
                ) {
                    // A 2xx reply whose success flag is not 1 goes to the else branch and is
                    // reported as a failure carrying the server's message.
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessLiveChatV2(response.body()!!)

                    } else {
                        try {
                            callback.onFailure(
                                23,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                23,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )

                        }

                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<ListResponse<LiveChatResponse>>, t: Throwable) {
                    callback.onFailure(
                        23,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Loads a live event by numeric id. A 2xx reply with success 1 goes to onSuccessLiveEvent;
     * every other outcome goes to onFailure(1, ...).
     */
    fun getLiveEvent(eventId: Int, callback: PlayerCallback) {
        mApi.fetchLiveEvent(EventModel(eventId))
            .enqueue(object : retrofit2.Callback<DataResponse<LiveEventData>> {
                override fun onResponse(
                    call: retrofit2.Call<DataResponse<LiveEventData>>,
                    response: Response<DataResponse<LiveEventData>>
                ) {
                    // Runs before the success check, even for error replies. The safe call means a
                    // null body logs the text "null" instead of throwing.
                    Log.i(Constants.API_RESPONSE, response.body()?.message.toString())
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessLiveEvent(response.body()!!)

                    } else {
                        try {
                            callback.onFailure(
                                1,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                1,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<DataResponse<LiveEventData>>,
                    t: Throwable
                ) {
                    callback.onFailure(
                        1,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Resolves a live event from a deep-link stream key rather than an id. The reply type matches
     * getLiveEvent, but it goes to onSuccessLiveEventFromDeepLink and fails with code 2, so the
     * caller can tell the two lookups apart.
     */
    fun getLiveEventFromDeepLink(streamKey: String, callback: PlayerCallback) {
        mApi.fetchLiveEventFromDeepLink(DetailsFromDeepLinkModel(streamKey))
            .enqueue(object : retrofit2.Callback<DataResponse<LiveEventData>> {
                override fun onResponse(
                    call: retrofit2.Call<DataResponse<LiveEventData>>,
                    response: Response<DataResponse<LiveEventData>>
                ) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessLiveEventFromDeepLink(response.body()!!)
                    } else {
                        try {
                            callback.onFailure(
                                2,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                2,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<DataResponse<LiveEventData>>,
                    t: Throwable
                ) {
                    callback.onFailure(
                        2,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Loads a recorded video by id for the current user. The user id is read from SharedPrefUtil
     * when the call is made, so a login or logout before the call changes what is sent.
     */
    fun singleVideoDetails(eventId: Int, callback: PlayerCallback) {
        mApi.singleVideoDetails(SingleVideoModel(eventId, SharedPrefUtil.getInstance().userId,"8")).enqueue(
            object : retrofit2.Callback<DataResponse<VideoPlayerData>> {
                override fun onResponse(
                    call: retrofit2.Call<DataResponse<VideoPlayerData>>,
                    response: Response<DataResponse<VideoPlayerData>>
                ) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessPreviousEvent(response.body()!!)
                    } else {
                        try {
                            callback.onFailure(
                                3,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                3,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<DataResponse<VideoPlayerData>>,
                    t: Throwable
                ) {
                    callback.onFailure(
                        3,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }
    /**
     * Stream-key variant of singleVideoDetails. It shares onSuccessPreviousEvent and failure code
     * 3 with that method, so a caller that has both requests in flight cannot tell which reply is
     * which.
     */
    fun singleVideoDetailsFromStreamKey(streamKey: String, callback: PlayerCallback) {
        mApi.singleVideoDetailsFromStreamKey(StreamFromDeepLinkModel(streamKey, SharedPrefUtil.getInstance().userId,"8")).enqueue(
            object : retrofit2.Callback<DataResponse<VideoPlayerData>> {
                override fun onResponse(
                    call: retrofit2.Call<DataResponse<VideoPlayerData>>,
                    response: Response<DataResponse<VideoPlayerData>>
                ) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessPreviousEvent(response.body()!!)
                    } else {
                        try {
                            callback.onFailure(
                                3,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                3,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<DataResponse<VideoPlayerData>>,
                    t: Throwable
                ) {
                    callback.onFailure(
                        3,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Deep-link lookup of a past event by stream key. It returns PreviousEventResponse rather than
     * VideoPlayerData and reports to onSuccessPreviousEventFromDeepLink or onFailure(4, ...).
     */
    fun getPreviousEventDetailsFromDeepLink(streamKey: String, callback: PlayerCallback) {
        mApi.previousEventDetailsFromDeepLink(DetailsFromDeepLinkModel(streamKey))
            .enqueue(object : retrofit2.Callback<DataResponse<PreviousEventResponse>> {
                override fun onResponse(
                    call: retrofit2.Call<DataResponse<PreviousEventResponse>>,
                    response: Response<DataResponse<PreviousEventResponse>>
                ) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessPreviousEventFromDeepLink(response.body()!!)
                    } else {
                        try {
                            callback.onFailure(
                                4,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                4,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<DataResponse<PreviousEventResponse>>,
                    t: Throwable
                ) {
                    callback.onFailure(
                        4,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Lists the participants of an event by id. It applies the same success-flag rule as the other
     * fetches and fails with code 5.
     */
    fun getParticipantList(eventId: Int, callback: PlayerCallback) {
        mApi.getParticipantList(EventModel(eventId))
            .enqueue(object : retrofit2.Callback<ListResponse<ParticipantData>> {
                override fun onResponse(
                    call: retrofit2.Call<ListResponse<ParticipantData>>,
                    response: Response<ListResponse<ParticipantData>>
                ) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessParticipantList(response.body()!!)

                    } else {
                        try {
                            callback.onFailure(
                                5,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                5,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }

                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<ListResponse<ParticipantData>>,
                    t: Throwable
                ) {
                    callback.onFailure(
                        5,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Fetches the live viewer count, and never calls onFailure. A non-2xx reply is dropped without
     * any callback, and a transport error only prints its stack trace, so the caller hears nothing
     * for that request.
     */
    fun getLiveWatchingCount(streamKey: String, callback: PlayerCallback) {
        mApi.getLiveWatchCount(WatchCountModel(streamKey))
            .enqueue(object : retrofit2.Callback<DataResponse<WatchingCountResponse>> {
                override fun onResponse(
                    call: retrofit2.Call<DataResponse<WatchingCountResponse>>,
                    response: Response<DataResponse<WatchingCountResponse>>
                ) {
                    // Checks only the HTTP status. A 2xx body with success 0 still reaches
                    // onSuccessLiveWatching, so the receiver must check the flag itself.
                    if (response.isSuccessful) {
                        callback.onSuccessLiveWatching(response.body()!!)

                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<DataResponse<WatchingCountResponse>>,
                    t: Throwable
                ) {
                    t.printStackTrace()
                }
            })
    }

    /**
     * Fetches live stream details by numeric video id. The HTTP status alone decides the branch,
     * so a 2xx reply whose success flag is 0 still goes to onSuccessLiveStreamData. Only non-2xx
     * replies and transport errors reach onFailure(8, ...).
     */
    fun getLiveStreamData(videoId: Int, callback: PlayerCallback) {
        // Country is the device's country code. Language is Locale.displayLanguage, the language's
        // name in the default locale ("English" on an English device, "Deutsch" on a German one),
        // not an ISO code. The V2 request takes the language from CommonMethods instead.
        mApi.getLiveStreamData(
            LiveStreamModel(
                CommonMethods.getCountryCode(),
                Locale.getDefault().displayLanguage,
                videoId,
                SharedPrefUtil.getInstance().userId
            )
        ).enqueue(object : retrofit2.Callback<DataResponse<LiveStreamData>> {
            override fun onResponse(
                call: retrofit2.Call<DataResponse<LiveStreamData>>,
                response: Response<DataResponse<LiveStreamData>>
            ) {
                if (response.isSuccessful) {
                    callback.onSuccessLiveStreamData(response.body()!!)

                } else {
                    // For a non-2xx reply, body() is null under Retrofit, so this path normally
                    // ends in the catch with the generic message.
                    try {
                        callback.onFailure(
                            8,
                            response.body()!!.error!!.error_message!!
                        )
                    } catch (e: Exception) {
                        callback.onFailure(
                            8,
                            App.getInstance().getString(R.string.some_error_occurred)
                        )
                    }

                }
            }

            // Drops the Throwable, so the caller sees the same code 8 and generic text as it does
            // for an unreadable error body.
            override fun onFailure(
                call: retrofit2.Call<DataResponse<LiveStreamData>>,
                t: Throwable
            ) {

                callback.onFailure(
                    8,
                    App.getInstance().getString(R.string.some_error_occurred)
                )
            }

        })
    }

    /**
     * Stream-key version of getLiveStreamData, and it shares failure code 8 with it. As there,
     * only the HTTP status is checked before onSuccessLiveStreamDataV2.
     */
    fun getLiveStreamDataV2(streamKey: String, callback: PlayerCallback) {
        // The stored user id is a string. Empty becomes 0, so "" gives 0 and "42" gives 42. Any
        // other non-numeric value makes toInt throw NumberFormatException here, before anything is
        // enqueued.
        val userId = if (SharedPrefUtil.getInstance().userId.isNotEmpty()) SharedPrefUtil.getInstance().userId.toInt() else 0
        mApi.getLiveStreamDataV2(
                LiveStreamModelV2(
                    CommonMethods.getCountryCode(),
                    CommonMethods.getLanguageCode(),
                    streamKey,
                    userId,
                    "8"
                )
        ).enqueue(object : retrofit2.Callback<DataResponse<LiveStreamResponse>> {
                override fun onResponse(
                        call: retrofit2.Call<DataResponse<LiveStreamResponse>>,
                        response: Response<DataResponse<LiveStreamResponse>>
                ) {
                    if (response.isSuccessful) {
                        callback.onSuccessLiveStreamDataV2(response.body()!!)
                        // Runs after the callback has returned, so if the callback throws, this
                        // log line is never written. It prints the data object's toString().
                        Log.e("liveStreamDetails","liveStreamDetails:::"+response.body()!!.data.toString())

                    } else {
                        try {
                            callback.onFailure(
                                8,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                8,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }

                    }
                }

                override fun onFailure(
                        call: retrofit2.Call<DataResponse<LiveStreamResponse>>,
                        t: Throwable
                ) {

                    callback.onFailure(
                        8,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }

            })
    }

    /**
     * Sends the caller's ReportModel unchanged. The HTTP status alone decides success; the
     * server's success flag is not checked before onSuccessReport. Failures use code 13.
     */
    fun report(reportModel: ReportModel, callback: PlayerCallback) {


        mApi.report(reportModel).enqueue(object : retrofit2.Callback<BaseResponse> {
            override fun onResponse(
                call: retrofit2.Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                if (response.isSuccessful) {
                    callback.onSuccessReport(response.body()!!)
                } else {
                    try {
                        callback.onFailure(
                            13,
                            response.body()!!.error!!.error_message!!
                        )
                    } catch (e: Exception) {
                        callback.onFailure(
                            13,
                            App.getInstance().getString(R.string.some_error_occurred)
                        )
                    }

                }
            }

            override fun onFailure(call: retrofit2.Call<BaseResponse>, t: Throwable) {

                callback.onFailure(
                    13,
                    App.getInstance().getString(R.string.some_error_occurred)
                )
            }

        })
    }

    /**
     * Follows or unfollows, as described by the given model. Replies split three ways. A 2xx reply
     * with success 1 goes to onSuccessFollowUnFollow. A 2xx reply with success 0 is treated as
     * either a token error or a server error. Every other reply is a failure with code 12.
     */
    fun followUnFollow(model: FollowUnFollowModel, callback: PlayerCallback) {
        mApi.followUnFollow(model).enqueue(object : retrofit2.Callback<BaseResponse> {
            override fun onResponse(
                call: retrofit2.Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessFollowUnFollow(response.body()!!)

                } else {
                    // Only a 2xx reply with success exactly 0 reaches this branch. Other values,
                    // such as 2, fall to the last else below.
                    if (response.isSuccessful && (response.body()!!.success == 0)) {//***HANDLE API CALL FOR INVALID TOKEN ERROR****
                        // Error codes 900 and 901 go to App.onTokenExpired, and the callback is
                        // then not called at all. For example, 2xx, success 0 and error_code 901
                        // leads to onTokenExpired(901) and nothing for the caller. error_code 17
                        // with a message leads to onFailure(12, that message).
                        if (response.body()!!.error?.error_code != null && (response.body()!!.error!!.error_code!! == 900 || response.body()!!.error!!.error_code!! == 901)) {
                            App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                        } else {
                            try {
                                callback.onFailure(
                                    12,
                                    response.body()!!.error!!.error_message!!
                                )
                            } catch (e: Exception) {
                                // The stack trace is printed only on this path, where success is 0
                                // but the error object or its message is missing.
                                e.printStackTrace()
                                callback.onFailure(
                                    12,
                                    App.getInstance().getString(R.string.some_error_occurred)
                                )
                            }

                        }
                    } else {
                        // Handles non-2xx replies, and 2xx replies whose success is neither 0 nor
                        // 1. The safe-call chain cannot throw: a null body, error or message gives
                        // the generic text.
                        callback.onFailure(
                            12,
                            response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred)
                        )
                    }

                }
            }

            // Transport failures report code 12 with the generic message; the Throwable is not
            // passed on.
            override fun onFailure(call: retrofit2.Call<BaseResponse>, t: Throwable) {
                callback.onFailure(
                    12,
                    App.getInstance().getString(R.string.some_error_occurred)
                )
            }

        })
    }

    /**
     * Likes a live stream. It uses the same three-way handling as followUnFollow, including ending
     * without a callback for error codes 900 and 901, and fails with code 27.
     */
    fun likeLiveStream(model: LikeLiveStreamModel, callback: PlayerCallback) {
        mApi.likeLiveStream(model).enqueue(object : retrofit2.Callback<BaseResponse> {
            override fun onResponse(
                call: retrofit2.Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessLikeLiveStream(response.body()!!)

                } else {
                    if (response.isSuccessful && (response.body()!!.success == 0)) {//***HANDLE API CALL FOR INVALID TOKEN ERROR****
                        if (response.body()!!.error?.error_code != null && (response.body()!!.error!!.error_code!! == 900 || response.body()!!.error!!.error_code!! == 901)) {
                            App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                        } else {
                            try {
                                callback.onFailure(
                                    27,
                                    response.body()!!.error!!.error_message!!
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                callback.onFailure(
                                    27,
                                    App.getInstance().getString(R.string.some_error_occurred)
                                )
                            }

                        }
                    } else {
                        callback.onFailure(
                            27,
                            response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred)
                        )
                    }

                }
            }

            override fun onFailure(call: retrofit2.Call<BaseResponse>, t: Throwable) {

                callback.onFailure(
                    27,
                    App.getInstance().getString(R.string.some_error_occurred)
                )
            }

        })
    }

    /**
     * Requests videos recommended for a stream key. The user id is converted as in
     * getLiveStreamDataV2, with empty becoming 0. The reply goes through the same three-way token
     * handling as followUnFollow, with failure code 29.
     */
    fun getRecommendedVideo(streamKey: String, callback: PlayerCallback) {
        val userId = if (SharedPrefUtil.getInstance().userId.isNotEmpty()) SharedPrefUtil.getInstance().userId.toInt() else 0

        mApi.getRecommendedVideos(GetRecommendationModel(userId, streamKey)).enqueue(object : retrofit2.Callback<DataResponse<RecommendedVideosResponse>> {
            override fun onResponse(
                call: retrofit2.Call<DataResponse<RecommendedVideosResponse>>,
                response: Response<DataResponse<RecommendedVideosResponse>>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessGetRecommendations(response.body()!!)

                } else {
                    // As in followUnFollow, 900 and 901 are passed to App and end silently, and
                    // any other error with success 0 is reported with code 29.
                    if (response.isSuccessful && (response.body()!!.success == 0)) {//***HANDLE API CALL FOR INVALID TOKEN ERROR****
                        if (response.body()!!.error?.error_code != null && (response.body()!!.error!!.error_code!! == 900 || response.body()!!.error!!.error_code!! == 901)) {
                            App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                        } else {
                            try {
                                callback.onFailure(
                                    29,
                                    response.body()!!.error!!.error_message!!
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                callback.onFailure(
                                    29,
                                    App.getInstance().getString(R.string.some_error_occurred)
                                )
                            }

                        }
                    } else {
                        callback.onFailure(
                            29,
                            response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred)
                        )
                    }

                }
            }

            override fun onFailure(
                call: retrofit2.Call<DataResponse<RecommendedVideosResponse>>,
                t: Throwable
            ) {

                callback.onFailure(
                    29,
                    App.getInstance().getString(R.string.some_error_occurred)
                )
            }

        })
    }

    /**
     * Pins a chat message by sending the user id, stream key, message text and status in a
     * PinChatModel to mApi.pinChatMessage. The current pins are read by pinChatDetails, not here.
     * Failures use code 50.
     */
    fun getPinChatData(
        userId: Int,
        streamKey: String,
        message: String,
        status: Int,
        callback: PlayerCallback
    ) {
        mApi.pinChatMessage(PinChatModel(userId, streamKey, message, status))
            .enqueue(object : retrofit2.Callback<DataResponse<PinChatResponse>> {
                override fun onResponse(
                    call: retrofit2.Call<DataResponse<PinChatResponse>>,
                    response: Response<DataResponse<PinChatResponse>>
                ) {
                    // Any 2xx reply is passed on, whatever its success flag, so onSuccessPinChat
                    // also receives replies whose success is not 1.
                    if (response.isSuccessful) {
                        callback.onSuccessPinChat(response.body()!!)
                    } else {
                        // Logs a fixed tag and text on every non-2xx reply, before the failure is
                        // reported.
                        Log.e("pinChat", "100")
                        try {
                            callback.onFailure(
                                50,
                                response.body()!!.error!!.error_message!!
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                50,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<DataResponse<PinChatResponse>>,
                    t: Throwable
                ) {
                    callback.onFailure(
                        50,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Removes a pin using the same PinChatModel fields as getPinChatData. The reply is a bare
     * PinChatRemove rather than a DataResponse wrapper. Failures use code 52.
     */
    fun removePinChat(
        userId: Int,
        streamKey: String,
        message: String,
        status: Int,
        callback: PlayerCallback
    ) {
        mApi.removePinChat(PinChatModel(userId, streamKey, message, status))
            .enqueue(object : retrofit2.Callback<PinChatRemove> {
                override fun onResponse(
                    call: retrofit2.Call<PinChatRemove>,
                    response: Response<PinChatRemove>
                ) {
                    if (response.isSuccessful) {
                        callback.onSuccessRemovePinChat(response.body()!!)
                    } else {
                        try {
                            // Uses the HTTP reason phrase from response.message(), for example
                            // "Not Found", rather than a server error field. Over HTTP/2 there is
                            // no reason phrase, so this can be an empty string.
                            callback.onFailure(52, response.message())
                        } catch (e: Exception) {
                            callback.onFailure(
                                52,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                }

                override fun onFailure(call: retrofit2.Call<PinChatRemove>, t: Throwable) {
                    callback.onFailure(
                        52,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Reads the pinned messages for a stream key. Every failure path reports code 51 with the
     * generic message, and the server's error text is never read.
     */
    fun pinChatDetails(streamKey: String, callback: PlayerCallback) {
        mApi.pinChatDetails(GetPinChat(streamKey))
            .enqueue(object : retrofit2.Callback<ListResponse<PinChatData>> {
                override fun onResponse(
                    call: retrofit2.Call<ListResponse<PinChatData>>,
                    response: Response<ListResponse<PinChatData>>
                ) {
                    // Any 2xx reply, including one with an empty list, goes to
                    // onSuccessGetPinChat.
                    if (response.isSuccessful) {
                        callback.onSuccessGetPinChat(response.body()!!)
                    } else {
                        try {
                            callback.onFailure(
                                51,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                51,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<ListResponse<PinChatData>>,
                    t: Throwable
                ) {

                    callback.onFailure(
                        51,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            })
    }

    /**
     * Times a user out using a model built by the caller. onFailure receives the HTTP status
     * rather than a fixed code, and success needs a 2xx reply with success 1.
     */
    fun timeOutUser(input: TimeOutUserModel, callback: PlayerCallback) {
        // Local variable captured by the anonymous callback. It starts at 0, is assigned only in
        // onResponse's else branch, and is read by onFailure.
        var code: Int = 0
        mApi.userTimeOut(input).enqueue(object : retrofit2.Callback<UserTimeOutResponse> {
            override fun onResponse(
                call: retrofit2.Call<UserTimeOutResponse>,
                response: Response<UserTimeOutResponse>
            ) {
                // A 2xx reply with no body compares null with 1, which is false, so it is reported
                // as a failure instead of throwing.
                if (response.isSuccessful && response.body()?.success == 1) {
                    callback.onSuccessUserTimedOut(response.body()!!)

                } else {
                    code = response.code()
                    // For example, HTTP 200 with success 0 and error_message "denied" gives
                    // onFailure(200, "denied"). A receiver therefore cannot treat a 2xx apiCode as
                    // success.
                    callback.onFailure(response.code(),response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            override fun onFailure(
                call: retrofit2.Call<UserTimeOutResponse>,
                t: Throwable
            ) {
                // Passes code, which is 0 unless onResponse's else branch assigned it, together
                // with the Throwable's message. A Throwable without a message gives the text
                // "null".
                callback.onFailure(code,t.message.toString())
            }

        })
    }

    /**
     * Checks whether a user is currently timed out. It has the same structure and code rules as
     * timeOutUser and delivers to onSuccessCheckUserTimedOut.
     */
    fun checkUserTimeOut(input: CheckTimeOutModel, callback: PlayerCallback) {
        var code: Int = 0
        mApi.checkUserTimeOut(input).enqueue(object : retrofit2.Callback<CheckTimeOutResponse> {
            override fun onResponse(
                call: retrofit2.Call<CheckTimeOutResponse>,
                response: Response<CheckTimeOutResponse>
            ) {
                // As in timeOutUser, the safe call sends a 2xx reply without a body into the
                // failure branch.
                if (response.isSuccessful && response.body()?.success == 1) {
                    callback.onSuccessCheckUserTimedOut(response.body()!!)

                } else {
                    code = response.code()
                    // The ?. chain turns a missing body, error or error_message into the
                    // generic message. For example, HTTP 500 with no body reports (500, that
                    // message).
                    callback.onFailure(response.code(),response.body()?.error?.error_message ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            override fun onFailure(
                call: retrofit2.Call<CheckTimeOutResponse>,
                t: Throwable
            ) {
                // As in timeOutUser, the code is whatever the local variable holds, 0 if it was
                // never assigned, and a message-less Throwable gives "null".
                callback.onFailure(code,t.message.toString())
            }

        })
    }

}
