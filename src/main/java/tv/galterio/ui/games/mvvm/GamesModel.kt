/*
 * Wraps the app's game-related server requests. Each public method builds a request model from
 * ApiModel and sends it through the shared ApiInterface with Retrofit's enqueue. The reply becomes
 * one call on a GamesCallback the caller supplies. Most methods share one pattern: a body whose
 * success equals 1 goes to a request-specific onSuccess method, while any other reply or a network
 * error goes to onFailure with the server's message or a generic localized string. The user id and
 * country code are read from SharedPrefUtil and CommonMethods at call time. storeMiniGame takes no
 * callback and only logs, and gameSubscription can hand a token error to App instead of the
 * callback.
 */
package tv.galterio.ui.games.mvvm

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.gamesResponse.GameDetailsData
import tv.galterio.data.response.gamesResponse.GamesResponse
import tv.galterio.data.response.gamesResponse.RecentPlayedGamesResponse
import tv.galterio.data.response.htmlGamesResponse.PlayEarnInfoResponse
import tv.galterio.data.response.subscripionResponse.SubscriptionModel
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

/** @noinspection ALL*/
class GamesModel {
    /**
     * Log tag used only by storeMiniGame; Class.name includes the package, so the tag is the fully
     * qualified class name, while other methods log under their own literal tags.
     */
    private val TAG = GamesModel::class.java.name
    /**
     * Obtained once per GamesModel instance from Injector and used by every request below; being a
     * public var it can be reassigned, and later requests use whatever instance it then holds.
     */
    var mApi: ApiInterface = Injector.provideApi()
    /**
     * Requests one page of a game's live entries and returns at once; the result reaches callback
     * later through onSuccessGameLives or onFailure.
     */
    fun getGameLives(
                     gameId: String, pageNumber: Int, callback: GamesCallback) {
        // The model carries the stored user id, the device country code, the game id and the page
        // number in that constructor order; getGameStreamers builds the same model, while
        // getGameVideos uses a different one with the user id last.
        mApi.getGameLive(ApiModel.Companion.GameDetailsModel(SharedPrefUtil.getInstance().userId, CommonMethods.getCountryCode(), gameId, pageNumber))
                .enqueue(object : Callback<DataResponse<GameDetailsData>> {
                    // On Android, Retrofit runs enqueued calls in the background and delivers
                    // onResponse and onFailure on the main thread, so callback methods run there
                    // too.
                    override fun onResponse(
                            call: Call<DataResponse<GameDetailsData>>,
                            response: Response<DataResponse<GameDetailsData>>
                    ) {
                        // isSuccessful means an HTTP status from 200 to 299; the server can still
                        // report a logical failure inside a 2xx body, which is why success is
                        // checked separately.
                        if (response.isSuccessful) {
                            // Only success exactly 1 counts; a missing success field or any other
                            // value, such as 0, falls to the error branch.
                            if (response.body()!!.success != null && response.body()!!.success == 1) {
                                callback.onSuccessGameLives(response!!.body()!!)
                            } else {
                                try {
                                    // Example: a body with success 0 and error_message "X" reaches
                                    // onFailure("X"); if error or error_message is null, the !!
                                    // throws and the catch substitutes the generic
                                    // some_error_occurred string.
                                    callback.onFailure(response.body()!!.error!!.error_message!!)
                                } catch (e: Exception) {
                                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                                }

                            }
                        } else {
                            // For a non-2xx status Retrofit leaves body() null and puts the reply
                            // in errorBody(), so this path normally ends in the catch and reports
                            // the generic string.
                            try {
                                callback.onFailure(response.body()!!.error!!.error_message!!)
                            } catch (e: Exception) {
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            }

                        }
                    }

                    // Called by Retrofit when no usable HTTP response was obtained, such as on a
                    // connection or conversion failure; the cause is only printed, and the caller
                    // sees the generic message.
                    override fun onFailure(call: Call<DataResponse<GameDetailsData>>, t: Throwable) {
                        t.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                })
    }

    /**
     * Same flow as getGameLives but for a game's videos, reporting success through
     * onSuccessGameVideo.
     */
    fun getGameVideos(
                      gameId: String, pageNumber: Int, callback: GamesCallback) {
        // GameVideoModel takes country code, game id, page and then user id, an argument order
        // different from GameDetailsModel.
        mApi.getGameVideo(ApiModel.Companion.GameVideoModel(CommonMethods.getCountryCode(), gameId, pageNumber, SharedPrefUtil.getInstance().userId))
                .enqueue(object : Callback<DataResponse<GameDetailsData>> {
                    override fun onResponse(
                            call: Call<DataResponse<GameDetailsData>>,
                            response: Response<DataResponse<GameDetailsData>>
                    ) {
                        if (response.isSuccessful) {
                            if (response!!.body()!!.success != null && response.body()!!.success == 1) {
                                callback.onSuccessGameVideo(response!!.body()!!)
                            } else {
                                try {
                                    callback.onFailure(response.body()!!.error!!.error_message!!)
                                } catch (e: Exception) {
                                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                                }

                            }
                        } else {
                            try {
                                callback.onFailure(response.body()!!.error!!.error_message!!)
                            } catch (e: Exception) {
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            }

                        }
                    }

                    override fun onFailure(call: Call<DataResponse<GameDetailsData>>, t: Throwable) {
                        t.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                })
    }

    /**
     * Same flow as getGameLives for a game's streamers; all three methods share the
     * DataResponse<GameDetailsData> reply type, so the callback tells them apart only by which
     * success method is invoked.
     */
    fun getGameStreamers(
                         gameId: String, pageNumber: Int, callback: GamesCallback) {
        mApi.getGameStreamer(ApiModel.Companion.GameDetailsModel(SharedPrefUtil.getInstance().userId, CommonMethods.getCountryCode(), gameId, pageNumber))
                .enqueue(object : Callback<DataResponse<GameDetailsData>> {
                    override fun onResponse(
                            call: Call<DataResponse<GameDetailsData>>,
                            response: Response<DataResponse<GameDetailsData>>
                    ) {
                        if (response.isSuccessful) {
                            if (response.body()!!.success != null && response.body()!!.success == 1) {
                                callback.onSuccessGameStreamer(response!!.body()!!)
                            } else {
                                try {
                                    callback.onFailure(response.body()!!.error!!.error_message!!)
                                } catch (e: Exception) {
                                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                                }

                            }
                        } else {
                            try {
                                callback.onFailure(response.body()!!.error!!.error_message!!)
                            } catch (e: Exception) {
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            }

                        }
                    }

                    override fun onFailure(call: Call<DataResponse<GameDetailsData>>, t: Throwable) {
                        t.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                })
    }

    //update game follow status
    fun gameSubscription(
                         gameId: String, flag: String, callback: GamesCallback) {
        // flag is sent exactly as given; nothing here checks its value.
        mApi.gameSubscription(ApiModel.Companion.GameSubscriptionModel(SharedPrefUtil.getInstance().userId, gameId, flag))
                .enqueue(object : Callback<DataResponse<SubscriptionModel>> {
                    override fun onResponse(
                            call: Call<DataResponse<SubscriptionModel>>,
                            response: Response<DataResponse<SubscriptionModel>>
                    ) {
                        // The outer branches match the other requests; the extra token handling
                        // lives in the non-1 branch below.
                        if (response.isSuccessful) {
                            if (response.body()!!.success != null && response.body()!!.success == 1) {
                                callback.onSuccessGameSubscription(response.body()!!)
                            } else {

                                if (response.isSuccessful) {
                                    // Only an explicit success of 0 is examined for a token error;
                                    // a null or other value skips the error-code check.
                                    if (response.body()!!.success != null && response.body()!!.success == 0) {
                                        // error codes 900 and 901 mean the session token is no longer valid
                                        if ((response.body()!!.error?.error_code != null && response.body()!!.error?.error_code == 900) || (response.body()!!.error?.error_code != null && response.body()!!.error?.error_code == 901)) {
                                            // Example: a body with success 0 and error_code 901
                                            // reaches App.onTokenExpired(901); the null checks in
                                            // the condition above ensure error_code is non-null at
                                            // this !!.
                                            App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                                        } else {
                                            try {
                                                callback.onFailure(response.body()!!.error!!.error_message!!)
                                            } catch (e: Exception) {
                                                // Unlike the other catches, this one prints the
                                                // exception before falling back to the generic
                                                // string.
                                                e.printStackTrace()
                                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                                            }

                                        }
                                    } else {
                                        // Reached when success is null or neither 0 nor 1; the
                                        // server's message is reported if present, otherwise the
                                        // generic string.
                                        try {
                                            callback.onFailure(response.body()!!.error!!.error_message!!)
                                        } catch (e: Exception) {
                                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                                        }

                                    }
                                } else {
                                    try {
                                        callback.onFailure(response.body()!!.error!!.error_message!!)
                                    } catch (e: Exception) {
                                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                                    }

                                }


                            }
                        } else {
                            try {
                                callback.onFailure(response.body()!!.error!!.error_message!!)
                            } catch (e: Exception) {
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            }

                        }
                    }

                    // Same network-failure handling as the other requests; no token check happens
                    // here because there is no body to inspect.
                    override fun onFailure(call: Call<DataResponse<SubscriptionModel>>, t: Throwable) {
                        t.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }

                })
    }

    /**
     * Sends this numeric game id with the user id to the storeMiniGame endpoint; with no callback,
     * callers get no result and the outcome is only written to the log.
     */
    fun storeMiniGame(
                      gameId: Int) {
        // userId is stored as a String and converted here; a user who skipped sign-in has none
        // and is sent as 0.
        mApi.storeMiniGame(ApiModel.Companion.SaveMiniGamesModel((if (SharedPrefUtil.getInstance().userId.isEmpty()) 0 else SharedPrefUtil.getInstance().userId.toInt()), gameId))
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        // Success needs both a 2xx status and success 1; the safe call on body()
                        // makes a null body count as failure here rather than throwing.
                        if (response.isSuccessful && response.body()?.success == 1) {
                            Log.e(TAG, "onResponse: api success")
                        } else {
                            // Both lines can print null: the first for a non-2xx reply, whose
                            // body() is null, the second also when error or its message is
                            // missing.
                            Log.e(TAG, "onResponse: ${response.body()}")
                            Log.e(TAG, "onResponse: ${response.body()?.error?.error_message}")
                        }
                    }

                    // Network errors are logged with only the throwable's message, and nothing is
                    // retried.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        Log.e(TAG, "onFailure: ${t.message}")
                    }

                })
    }

    /**
     * Fetches the play-and-earn information with a call that takes no arguments; the reply goes to
     * onSuccessPlayEarnInfo or onFailure under the same rules as getGameLives.
     */
    fun getPlayEarnCoinInfo(
                            callback: GamesCallback) {
        mApi.getPlayEarnCoinInfo()
                .enqueue(object : Callback<DataResponse<PlayEarnInfoResponse>> {
                    override fun onResponse(
                            call: Call<DataResponse<PlayEarnInfoResponse>>,
                            response: Response<DataResponse<PlayEarnInfoResponse>>
                    ) {
                        if (response.isSuccessful) {
                            if (response.body()!!.success != null && response.body()!!.success == 1) {
                                callback.onSuccessPlayEarnInfo(response.body()!!)
                            } else {
                                try {
                                    callback.onFailure(response.body()!!.error!!.error_message!!)
                                } catch (e: Exception) {
                                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                                }

                            }
                        } else {
                            try {
                                callback.onFailure(response.body()!!.error!!.error_message!!)
                            } catch (e: Exception) {
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            }

                        }
                    }

                    override fun onFailure(call: Call<DataResponse<PlayEarnInfoResponse>>, t: Throwable) {
                        t.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                })
    }

    /**
     * Unlike the other methods, the caller builds the request model, so its fields are sent as the
     * caller set them; success arrives as a BaseResponse.
     */
    fun receivePlayEarnCoins(
                             model: ApiModel.Companion.ReceivePlayEarnCoinModel, callback: GamesCallback) {
        mApi.receivePlayEarnCoin(model)
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(
                            call: Call<BaseResponse>,
                            response: Response<BaseResponse>
                    ) {
                        // Same decision ladder as getGameLives: 2xx with success 1 goes to
                        // onSuccessReceivePlayEarnCoin, anything else to onFailure.
                        if (response.isSuccessful) {
                            if (response.body()!!.success != null && response.body()!!.success == 1) {
                                callback.onSuccessReceivePlayEarnCoin(response.body()!!)
                            } else {
                                try {
                                    callback.onFailure(response.body()!!.error!!.error_message!!)
                                } catch (e: Exception) {
                                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                                }

                            }
                        } else {
                            try {
                                callback.onFailure(response.body()!!.error!!.error_message!!)
                            } catch (e: Exception) {
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            }

                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        t.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                })
    }

    /**
     * Loads the game categories; the reply is a GamesResponse rather than a DataResponse, and this
     * method hides progress only on failure paths, leaving it as it was on success.
     */
    fun getGamesData(callback: GamesCallback) {
        mApi.getGameCategoriesV2(ApiModel.Companion.GetGamesData())
                .enqueue(object : Callback<GamesResponse> {
                    override fun onResponse(call: Call<GamesResponse>, response: Response<GamesResponse>) {
                        // The 2xx test runs first and && stops there, so body()!! is only reached
                        // for a 2xx reply.
                        if (response.isSuccessful && response.body()!!.success == 1) {
                            callback.onSuccessHtmlGame(response.body()!!)
                            // Logging happens after the callback returns and prints the same data
                            // the callback received.
                            Log.e("htmlGames", "htmlGaMESdATA:::" + response.body()!!.data)
                        } else {
                            // Runs before any message is chosen, so the indicator is hidden even
                            // when no onFailure call follows.
                            CommonMethods.hideProgress()
                            try {
                                // let runs only when error_message is non-null; with a null body,
                                // error or message the whole expression yields null, nothing
                                // throws, and the catch is not reached.
                                response.body()?.error?.error_message?.let { callback.onFailure(it) }
                            } catch (e: Exception) {
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                            }

                        }
                    }

                    override fun onFailure(call: Call<GamesResponse>, t: Throwable) {
                        CommonMethods.hideProgress()
                        t.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                })
    }

    /**
     * Fetches recently played games for the stored user; handling matches getGamesData, with
     * onSuccessRecentPlayGames on success.
     */
    fun getRecentPlayedGamesData(callback: GamesCallback) {
        // The user id is converted to Int as in storeMiniGame; a user who skipped sign-in is sent
        // as 0.
        mApi.getRecentPlayGames(ApiModel.Companion.RecentGamesData((if (SharedPrefUtil.getInstance().userId.isEmpty()) 0 else SharedPrefUtil.getInstance().userId.toInt())))
            .enqueue(object : Callback<RecentPlayedGamesResponse> {
                override fun onResponse(call: Call<RecentPlayedGamesResponse>, response: Response<RecentPlayedGamesResponse>) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessRecentPlayGames(response.body()!!)
                        // The safe calls keep this log from throwing when data or games is null.
                        Log.e("recentGames", "recentGamesDATA:::" + response.body()?.data?.games)
                    } else {
                        CommonMethods.hideProgress()
                        try {
                            response.body()?.error?.error_message?.let { callback.onFailure(it) }
                        } catch (e: Exception) {
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }

                    }
                }

                override fun onFailure(call: Call<RecentPlayedGamesResponse>, t: Throwable) {
                    CommonMethods.hideProgress()
                    t.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })

    }

    /**
     * Fetches all mini games without any user id; unlike getGamesData it does not touch the
     * progress indicator.
     */
    fun getMiniGamesData(callback: GamesCallback) {
        mApi.getAllMiniGames()
            .enqueue(object : Callback<RecentPlayedGamesResponse> {
                override fun onResponse(call: Call<RecentPlayedGamesResponse>, response: Response<RecentPlayedGamesResponse>) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessMiniGamesData(response.body()!!)
                    } else {
                        try {
                            // When the message chain is null, the elvis branch reports the generic
                            // string, so a reply without a message still reaches onFailure here,
                            // unlike in getGamesData.
                            response.body()?.error?.error_message?.let { callback.onFailure(it) }
                                ?: callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        } catch (e: Exception) {
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }

                    }
                }

                override fun onFailure(call: Call<RecentPlayedGamesResponse>, t: Throwable) {
                    t.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })

    }

    /**
     * Fetches leaderboard games with the same handling as getMiniGamesData, reporting through
     * onSuccessLeaderboardGamesData; both reuse RecentPlayedGamesResponse.
     */
    fun getLeaderboardGames(callback: GamesCallback) {
        mApi.getLeaderBoardGames()
            .enqueue(object : Callback<RecentPlayedGamesResponse> {
                override fun onResponse(call: Call<RecentPlayedGamesResponse>, response: Response<RecentPlayedGamesResponse>) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessLeaderboardGamesData(response.body()!!)
                    } else {
                        try {
                            response.body()?.error?.error_message?.let { callback.onFailure(it) }
                                ?: callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        } catch (e: Exception) {
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }

                    }
                }


                // No hideProgress here either; only getGamesData and getRecentPlayedGamesData hide
                // the indicator.
                override fun onFailure(call: Call<RecentPlayedGamesResponse>, t: Throwable) {
                    t.printStackTrace()
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }
            })

    }

    /**
     * Each request reports success through its own method, and all requests share onFailure. The
     * string given to onFailure is either the server's error_message or the some_error_occurred
     * resource. gameSubscription on a 900 or 901 error, and getGamesData and
     * getRecentPlayedGamesData on a failure without a message, call none of these methods.
     */
    interface GamesCallback {

        /**
         * Called only by getGameLives after a 2xx reply with success 1.
         */
        fun onSuccessGameLives(response: DataResponse<GameDetailsData>)

        fun onSuccessGameVideo(response: DataResponse<GameDetailsData>)

        fun onSuccessGameStreamer(response: DataResponse<GameDetailsData>)

        /**
         * Called by getRecentPlayedGamesData; getMiniGamesData and getLeaderboardGames deliver the
         * same type through their own methods.
         */
        fun onSuccessRecentPlayGames(response: RecentPlayedGamesResponse)

        fun onSuccessLeaderboardGamesData(response: RecentPlayedGamesResponse)

        fun onSuccessMiniGamesData(response: RecentPlayedGamesResponse)

        /**
         * Called by gameSubscription only when success is 1.
         */
        fun onSuccessGameSubscription(response: DataResponse<SubscriptionModel>)

        fun onSuccessPlayEarnInfo(response: DataResponse<PlayEarnInfoResponse>)

        /**
         * Called by receivePlayEarnCoins with the reply body.
         */
        fun onSuccessReceivePlayEarnCoin(response: BaseResponse)

        /**
         * Called by getGamesData with its GamesResponse, before that method logs the data.
         */
        fun onSuccessHtmlGame(response: GamesResponse)

        /**
         * Receives text meant for display, the server's error_message or the localized
         * some_error_occurred string; it can be invoked from either Retrofit onResponse or
         * onFailure.
         */
        fun onFailure(error: String)

    }
}
