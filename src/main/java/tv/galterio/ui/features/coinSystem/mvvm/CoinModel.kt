/*
 * Wraps the coin, sticker, wallet, contributor and support-claim endpoints. Each method builds a
 * request from a caller model or from the user id or auth token in SharedPrefUtil, enqueues it
 * asynchronously through mApi, and reports the outcome to a callback interface. Most methods share
 * one pattern. If success is 1, the matching onSuccess callback fires. If success is 0 with error
 * code 900 or 901, App.onTokenExpired is called and the callback is never notified. Any other
 * failure reaches onFailure with the server's message or the generic some_error_occurred string,
 * tagged with a per-method constant where the method passes one.
 */
package tv.galterio.ui.features.coinSystem.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.DonateResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.coinResponse.coinEarnResponse.EarnResponse
import tv.galterio.data.response.coinResponse.coinHistoryResponse.CoinEarnedData
import tv.galterio.data.response.coinResponse.coinHistoryResponse.CoinHistoryData
import tv.galterio.data.response.coinResponse.coinStickers.CoinsStickerResponse
import tv.galterio.data.response.coinResponse.contributorResponse.ContributorResponse
import tv.galterio.data.response.coinResponse.donateCoin.DonateCoinResponse
import tv.galterio.data.response.coinResponse.walletResponse.WalletResponse
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.SharedPrefUtil

class CoinModel {
    private val TAG = CoinModel::class.java.name
    /**
     * Every request in this class goes through this instance. Because it is a public var,
     * replacing it only affects calls enqueued after the change.
     */
    var mApi: ApiInterface = Injector.provideApi()

    /**
     * Sends the stored user id. Every failure, including success == 0 and codes 900/901, goes to
     * the one-argument onFailure, so this method never routes to onTokenExpired.
     */
    fun getEarnCoin(callback: CoinCallback) {
        mApi.getEarnCoin(ApiModel.Companion.EarnCoinModel(SharedPrefUtil.getInstance().userId))
            .enqueue(object : Callback<DataResponse<EarnResponse>> {
                override fun onResponse(
                    call: Call<DataResponse<EarnResponse>>,
                    response: Response<DataResponse<EarnResponse>>
                ) {
                    // The isSuccessful check comes first and short-circuits, so body()!! is only
                    // evaluated for 2xx responses.
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessHowToEarn(response.body()!!)
                    } else
                        callback.onFailure(response.body()?.message?.toString() ?: App.getInstance().getString(R.string.some_error_occurred))

                }

                // The Throwable is discarded, so network and parse errors reach the caller only as
                // the generic string.
                override fun onFailure(call: Call<DataResponse<EarnResponse>>, t: Throwable) {
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }

            })
    }

    /**
     * Sends the auth token rather than the user id. On failure it prefers the server's
     * error.error_message over the top-level message.
     */
    fun getCoinHistory(callback: CoinCallback) {
        mApi.getCoinHistory(ApiModel.Companion.AccessTokenModel(SharedPrefUtil.getInstance().authToken))
            .enqueue(object : Callback<DataResponse<CoinHistoryData>> {
                override fun onResponse(
                    call: Call<DataResponse<CoinHistoryData>>,
                    response: Response<DataResponse<CoinHistoryData>>
                ) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessCoinHistory(response.body()!!)
                    } else {
                        // Any missing link in body, error or error_message throws from !!, and the
                        // catch turns it into the generic string. For example, an HTTP 500 skips
                        // the success branch, body() is null, body()!! throws, and the caller gets
                        // some_error_occurred.
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                }

                override fun onFailure(call: Call<DataResponse<CoinHistoryData>>, t: Throwable) {
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                }

            })
    }

    /**
     * Reports coins the user earned on the stream identified by streamKey. The model receives the
     * token, coinType, user id, streamKey and coins in that order. Results go to the smaller
     * CoinServiceCallback.
     */
    fun userEarnedCoin(coinType: String, coins: Int, streamKey: String, callback: CoinServiceCallback) {
        mApi.userEarnedCoins(
            ApiModel.Companion.CoinEarnedModel(SharedPrefUtil.getInstance().authToken, coinType, SharedPrefUtil.getInstance().userId, streamKey, coins)
        ).enqueue(object : Callback<DataResponse<CoinEarnedData>> {
            override fun onResponse(
                call: Call<DataResponse<CoinEarnedData>>,
                response: Response<DataResponse<CoinEarnedData>>
            ) {
                // Three outcomes: a 2xx with success 1, a 2xx with success 0, and everything else,
                // which covers non-2xx and any other success value.
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessCoinEarned(response.body()!!)
                } else if (response.isSuccessful && response.body()!!.success == 0) {
                    // The safe call on error leaves errorCode null when the body has no error
                    // object; null matches neither 900 nor 901, so that case falls through to the
                    // try block.
                    val errorCode = response.body()!!.error?.error_code
                    // 900 and 901 are handed to the app as an expired token
                    if (errorCode == 900 || errorCode == 901) {
                        // The !! cannot throw here because errorCode equals 900 or 901. On this
                        // path the callback receives neither success nor failure, so the caller
                        // must not rely on a reply after token expiry.
                        App.getInstance().onTokenExpired(errorCode!!)
                    } else {
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                } else {
                    // Retrofit leaves body() null for non-2xx responses, so there this usually
                    // yields the generic string. A 2xx body with success 2 also lands here and
                    // uses its message if present.
                    callback.onFailure(response.body()?.message?.toString() ?: App.getInstance().getString(R.string.some_error_occurred))
                }
            }

            // A transport failure gives the same generic text as a malformed error body.
            override fun onFailure(call: Call<DataResponse<CoinEarnedData>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })

    }

    /**
     * Loads stickers for the stored user id. Every failure path calls the two-argument onFailure
     * with 20, which lets a shared CoinCallback tell this request apart.
     */
    fun getStickers(callback: CoinCallback) {
        mApi.getStickers(ApiModel.Companion.GetStickersModel(SharedPrefUtil.getInstance().userId))
            .enqueue(object : Callback<DataResponse<CoinsStickerResponse>> {
                override fun onResponse(
                    call: Call<DataResponse<CoinsStickerResponse>>,
                    response: Response<DataResponse<CoinsStickerResponse>>
                ) {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessGetStickers(response.body()!!)
                    } else if (response.isSuccessful && response.body()!!.success == 0) {
                        val errorCode = response.body()!!.error?.error_code
                        if (errorCode == 900 || errorCode == 901) {
                            App.getInstance().onTokenExpired(errorCode!!)
                        } else {
                            try {
                                // The 20 is a fixed constant for this method, not the server's
                                // error_code.
                                callback.onFailure(response.body()!!.error!!.error_message!!, 20)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 20)
                            }
                        }
                    } else {
                        callback.onFailure(response.body()?.message?.toString() ?: App.getInstance().getString(R.string.some_error_occurred), 20)
                    }
                }

                override fun onFailure(call: Call<DataResponse<CoinsStickerResponse>>, t: Throwable) {
                    callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 20)
                }
            })
    }

    /**
     * The caller builds the donation model. Failures are tagged 21, and token expiry is handled as
     * in the other methods.
     */
    fun donateCoinSticker(model: ApiModel.Companion.DonateCoinsModel, callback: CoinCallback) {
        mApi.donateCoins(model).enqueue(object : Callback<DataResponse<DonateCoinResponse>> {
            override fun onResponse(call: Call<DataResponse<DonateCoinResponse>>, response: Response<DataResponse<DonateCoinResponse>>) {
                // These branches have no braces. Because try is an expression in Kotlin, the whole
                // try/catch further down forms the single else branch of the 900/901 check.
                if (response.isSuccessful && response.body()!!.success == 1)
                    callback.onSuccessCoinDonate(response.body()!!)
                else if (response.isSuccessful && response.body()!!.success == 0) {
                    val errorCode = response.body()!!.error?.error_code
                    if (errorCode == 900 || errorCode == 901)
                        App.getInstance().onTokenExpired(errorCode!!)
                    else
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!, 21)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 21)
                        }
                } else
                    callback.onFailure(response.body()?.message?.toString() ?: App.getInstance().getString(R.string.some_error_occurred), 21)
            }

            override fun onFailure(call: Call<DataResponse<DonateCoinResponse>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 21)
            }
        })
    }

    /**
     * The reply is a plain DonateResponse rather than a DataResponse wrapper. This is the only
     * method whose server-side failure passes the server error_code through, using the
     * three-argument onFailure with constant 24.
     */
    fun donateSticker(model: ApiModel.Companion.DonateStickersModel, callback: CoinCallback) {
        mApi.donateStickers(model).enqueue(object : Callback<DonateResponse> {
            override fun onResponse(call: Call<DonateResponse>, response: Response<DonateResponse>) {
                if (response.isSuccessful && response.body()!!.success == 1)
                    callback.onSuccessStickersDonate(response.body()!!)
                else if (response.isSuccessful && response.body()!!.success == 0) {
                    val errorCode = response.body()!!.error?.error_code
                    if (errorCode == 900 || errorCode == 901)
                        App.getInstance().onTokenExpired(errorCode!!)
                    else
                        try {
                            // With error_code 905 and a message, the caller gets
                            // onFailure(message, 905, 24). If error_code is null but a message
                            // exists, error_code!! throws and the catch sends the generic text
                            // through the two-argument overload instead.
                            callback.onFailure(response.body()!!.error!!.error_message!!, response.body()!!.error!!.error_code!!, 24)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 24)
                        }
                } else
                    callback.onFailure(response.body()?.message?.toString() ?: App.getInstance().getString(R.string.some_error_occurred), 24)
            }

            override fun onFailure(call: Call<DonateResponse>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 24)
            }
        })
    }

    /**
     * Fetches the wallet for the caller-supplied model. Failures are tagged 22.
     */
    fun getWallet(model: ApiModel.Companion.WalletModel, callback: CoinCallback) {
        mApi.getWallet(model).enqueue(object : Callback<DataResponse<WalletResponse>> {
            override fun onResponse(call: Call<DataResponse<WalletResponse>>, response: Response<DataResponse<WalletResponse>>) {
                if (response.isSuccessful && response.body()!!.success == 1)
                    callback.onSuccessWallet(response.body()!!)
                else if (response.isSuccessful && response.body()!!.success == 0) {
                    val errorCode = response.body()!!.error?.error_code
                    if (errorCode == 900 || errorCode == 901)
                        App.getInstance().onTokenExpired(errorCode!!)
                    else
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!, 22)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 22)
                        }
                } else
                    callback.onFailure(response.body()?.message?.toString() ?: App.getInstance().getString(R.string.some_error_occurred), 22)
            }

            override fun onFailure(call: Call<DataResponse<WalletResponse>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 22)
            }
        })
    }

    /**
     * Failures are also tagged 22, the same constant as getWallet, so a receiver shared by both
     * cannot tell them apart by that value alone.
     */
    fun getContributors(model: ApiModel.Companion.GetContributorModel, callback: CoinCallback) {
        mApi.getContributorsList(model).enqueue(object : Callback<DataResponse<ContributorResponse>> {
            override fun onResponse(call: Call<DataResponse<ContributorResponse>>, response: Response<DataResponse<ContributorResponse>>) {
                if (response.isSuccessful && response.body()!!.success == 1)
                    callback.onSuccessGetContributor(response.body()!!)
                else if (response.isSuccessful && response.body()!!.success == 0) {
                    val errorCode = response.body()!!.error?.error_code
                    if (errorCode == 900 || errorCode == 901)
                        App.getInstance().onTokenExpired(errorCode!!)
                    else
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!, 22)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 22)
                        }
                } else
                    callback.onFailure(response.body()?.message?.toString() ?: App.getInstance().getString(R.string.some_error_occurred), 22)
            }

            override fun onFailure(call: Call<DataResponse<ContributorResponse>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 22)
            }
        })
    }

    /**
     * The reply is a bare BaseResponse with no data payload. Failures are tagged 42.
     */
    fun coinSupportClaim(model: ApiModel.Companion.CoinSupportModel, callback: CoinCallback) {
        mApi.coinSupportClaim(model).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful && response.body()!!.success == 1)
                    callback.onSuccessCoinSupport(response.body()!!)
                else if (response.isSuccessful && response.body()!!.success == 0) {
                    val errorCode = response.body()!!.error?.error_code
                    if (errorCode == 900 || errorCode == 901)
                        App.getInstance().onTokenExpired(errorCode!!)
                    else
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!, 42)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 42)
                        }
                } else
                    callback.onFailure(response.body()?.message?.toString() ?: App.getInstance().getString(R.string.some_error_occurred), 42)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred), 42)
            }
        })
    }


    /**
     * A single implementation receives results from every method here except userEarnedCoin. Which
     * onFailure overload fires depends on the method: getEarnCoin and getCoinHistory use the
     * one-argument form, donateSticker uses the three-argument form on a server-side error, and
     * the rest use the two-argument form.
     */
    interface CoinCallback {
        fun onSuccessHowToEarn(response: DataResponse<EarnResponse>)
        fun onSuccessCoinEarned(response: DataResponse<CoinEarnedData>)
        fun onSuccessCoinDonate(response: DataResponse<DonateCoinResponse>)
        fun onSuccessStickersDonate(response: DonateResponse)
        fun onSuccessWallet(response: DataResponse<WalletResponse>)
        fun onSuccessGetStickers(response: DataResponse<CoinsStickerResponse>)
        fun onSuccessGetContributor(response: DataResponse<ContributorResponse>)
        fun onSuccessCoinHistory(response: DataResponse<CoinHistoryData>)
        fun onSuccessCoinSupport(response: BaseResponse)
        fun onFailure(error: String)
        /**
         * The Int here carries the per-method constant (20, 21, 22, 24 or 42), not the server's
         * error_code.
         */
        fun onFailure(error: String, errorCode: Int)
        /**
         * errorCode is the server's error_code, and apiCode is the method constant; only
         * donateSticker calls this overload, with 24.
         */
        fun onFailure(error: String, errorCode: Int, apiCode: Int)
    }

    /**
     * Used only by userEarnedCoin. Failures arrive as a message with no numeric tag, and codes
     * 900/901 go to App.onTokenExpired instead of here.
     */
    interface CoinServiceCallback {
        fun onSuccessCoinEarned(response: DataResponse<CoinEarnedData>)
        fun onFailure(error: String)
    }
}
