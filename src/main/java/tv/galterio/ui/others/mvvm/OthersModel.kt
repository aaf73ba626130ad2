/*
 * Wraps a set of Retrofit requests from ApiInterface and turns each asynchronous result into one
 * call on a callback the caller passes in. The requests cover FAQs, official streamers, block or
 * unblock, the blocked-user list, user id encryption and account settings. Each method enqueues
 * its request, and Retrofit later calls onResponse or onFailure. A body with success equal to 1
 * goes to the matching onSuccess method; other results go to onFailure with the server's
 * error_message or a generic localized string from App. Account settings also sends error codes
 * 900 and 901 to App.onTokenExpired instead of to the callback.
 */
package tv.galterio.ui.others.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.blockUserResponse.BlockedUsersResponse
import tv.galterio.data.response.othersResponse.FaqsResponse
import tv.galterio.data.response.othersResponse.OfficialStreamersResponse
import tv.galterio.data.response.referEarnResponse.IdEncryptData
import tv.galterio.ui.player.mvvm.PlayerModel
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App

class OthersModel {
    private val TAG = PlayerModel::class.java.name
    /**
     * Set from Injector.provideApi() when the model is built; being a public var, replacing it
     * redirects every request below.
     */
    var mApi: ApiInterface = Injector.provideApi()
    fun getFaqsList(model: ApiModel.Companion.FaqsModel, callback: OthersModelCallback) {
        mApi.getFaqsData(model).enqueue(object : Callback<DataResponse<FaqsResponse>> {
            override fun onResponse(
                call: Call<DataResponse<FaqsResponse>>,
                response: Response<DataResponse<FaqsResponse>>
            ) {
                // Success needs both an HTTP 2xx status and success == 1 in the body, so HTTP 200
                // with success 0 falls into the else branch.
                if (response.isSuccessful && response.body()!!
                        .success == 1
                ) {
                    callback.onSuccessFaqs(response.body()!!)
                } else {
                    // Retrofit leaves body() null for non-2xx responses, so on HTTP errors the !!
                    // chain throws and the caller gets the generic text; the same happens when
                    // error or error_message is absent.
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            // Called for transport or conversion failures; the Throwable is dropped and only the
            // generic string reaches the caller.
            override fun onFailure(call: Call<DataResponse<FaqsResponse>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Reports through NotificationCallback instead of OthersModelCallback, so a caller that only
     * needs streamers implements just two methods.
     */
    fun getOfficialStreamer(
        model: ApiModel.Companion.GetOfficialStreamerModel,
        callback: NotificationCallback
    ) {
        mApi.getOfficialStreamer(model).enqueue(object : Callback<DataResponse<OfficialStreamersResponse>> {
            override fun onResponse(
                call: Call<DataResponse<OfficialStreamersResponse>>,
                response: Response<DataResponse<OfficialStreamersResponse>>
            ) {
                if (response.isSuccessful && response.body()!!
                        .success == 1
                ) {
                    callback.onSuccessGetStreamers(response.body()!!)
                } else {
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(
                call: Call<DataResponse<OfficialStreamersResponse>>,
                t: Throwable
            ) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * One endpoint serves both blocking and unblocking; the model sent decides which, and a
     * success returns the bare BaseResponse with no data payload.
     */
    fun blockUnBlockUser(model: ApiModel.Companion.BlockUserModel, callback: OthersModelCallback) {
        mApi.blockUser(model).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessUserBlocked(response.body()!!)
                } else {
                    try {
                        // An empty error_message falls back to the body's message. A null message
                        // throws here and is replaced by the generic text.
                        if (response.body()!!.error!!.error_message!!.isNotEmpty()) {
                            callback.onFailure(response.body()!!.error!!.error_message!!)
                        } else {
                            callback.onFailure(response.body()!!.message!!.toString())
                        }
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Follows the same success and fallback rules as getFaqsList, passing the whole DataResponse
     * to onSuccessGetBlockedUser.
     */
    fun getBlockedUser(model: ApiModel.Companion.GetBlockedUsersModel, callback: OthersModelCallback) {
        mApi.getBlockedUsers(model).enqueue(object : Callback<DataResponse<BlockedUsersResponse>> {
            override fun onResponse(
                call: Call<DataResponse<BlockedUsersResponse>>,
                response: Response<DataResponse<BlockedUsersResponse>>
            ) {
                if (response.isSuccessful && response.body()!!
                        .success == 1
                ) {
                    callback.onSuccessGetBlockedUser(response.body()!!)
                } else {
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<BlockedUsersResponse>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * The encrypted id comes back from the server in IdEncryptData; this class does no encryption
     * itself.
     */
    fun encryptUserId(model: ApiModel.Companion.IdEncryptModel, callback: OthersModelCallback) {
        mApi.userIdEncrypt(model).enqueue(object : Callback<DataResponse<IdEncryptData>> {
            override fun onResponse(
                call: Call<DataResponse<IdEncryptData>>,
                response: Response<DataResponse<IdEncryptData>>
            ) {
                if (response.isSuccessful && response.body()!!
                        .success == 1
                ) {
                    callback.onSuccessEncryptUserId(response.body()!!)
                } else {
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<IdEncryptData>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    fun changeAccountSettings(model: ApiModel.Companion.AccountSettingsModel, callback: OthersModelCallback) {
        mApi.accountSettings(model).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessAccountSettings(response.body()!!)
                } else if (response.isSuccessful && response.body()!!.success == 0) {
                    // Safe calls let a missing error object or code fail the test, so the !! below
                    // only runs once the code is known to be 900 or 901.
                    if (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901
                    ) {
                        // For example, success 0 with error_code 901 calls onTokenExpired(901) and
                        // the callback receives nothing, so a screen waiting on this request gets
                        // no onFailure.
                        App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                    } else {
                        try {
                            callback.onFailure(response.body()!!.error!!.error_message!!)
                        } catch (e: Exception) {
                            // Only this branch prints the stack trace before falling back to the
                            // generic text.
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                } else {
                    // Reached for non-2xx replies, where the null body yields the generic text,
                    // and for 2xx bodies whose success is neither 0 nor 1.
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Shared by five request methods, and each calls only its own onSuccess. An implementer must
     * still supply all five, and because onFailure is shared, two requests in flight on the same
     * callback can't be told apart on failure.
     */
    interface OthersModelCallback {
        fun onSuccessFaqs(response: DataResponse<FaqsResponse>)
        fun onSuccessGetBlockedUser(response: DataResponse<BlockedUsersResponse>)
        fun onSuccessUserBlocked(response: BaseResponse)
        fun onSuccessEncryptUserId(response: DataResponse<IdEncryptData>)
        fun onSuccessAccountSettings(response: BaseResponse)
        fun onFailure(error: String)
    }

    /**
     * Used only by getOfficialStreamer; onFailure receives either the server's error_message or
     * the generic string.
     */
    interface NotificationCallback {
        fun onSuccessGetStreamers(response: DataResponse<OfficialStreamersResponse>)
        fun onFailure(error: String)
    }

}
