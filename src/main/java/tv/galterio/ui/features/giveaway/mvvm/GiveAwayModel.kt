/*
 * Wraps four Retrofit requests for giveaways: listing them, fetching a leaderboard, submitting a
 * reward claim with optional file uploads, and sending user feedback. Each method reads the stored
 * user id from SharedPrefUtil, builds a request body, enqueues it asynchronously and reports
 * through one GiveAwayCallback. A result counts as success only when the HTTP response is
 * successful and the body's success field is 1. Everything else goes to onFailure with a fixed
 * code for that operation, and a localized generic message replaces the server message whenever it
 * cannot be read.
 */
package tv.galterio.ui.features.giveaway.mvvm

import android.util.Log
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
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel.Companion.ClaimRewardModel
import tv.galterio.data.model.ApiModel.Companion.GetGiveAways
import tv.galterio.data.model.ApiModel.Companion.GetLeaderBoard
import tv.galterio.data.model.ApiModel.Companion.GiveawayUserFeedback
import tv.galterio.data.response.giveawayResponse.GiveAwayDataItem
import tv.galterio.data.response.giveawayResponse.LeaderBoardResponse
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.SharedPrefUtil

class GiveAwayModel {
    /**
     * Created once per model instance from Injector.provideApi(); every request in this class is
     * sent through it.
     */
    var mApi: ApiInterface = Injector.provideApi()
    /**
     * One implementation receives the results of all four operations; the apiCode given to
     * onFailure identifies the request: 30 for giveaways, 31 for the leaderboard, 32 for claims
     * and 41 for feedback.
     */
    interface GiveAwayCallback {
        fun onSuccessGetGiveAways(response: ListResponse<GiveAwayDataItem>)
        fun onSuccessGetLeaderBoard(response: DataResponse<LeaderBoardResponse>)
        fun onSuccessClaimReward(response: BaseResponse)
        fun onSuccessGiveawayFeedback(response: BaseResponse)
        fun onFailure(apiCode: Int, error: String)
    }

    fun getGiveAways(callback: GiveAwayCallback) {
        // The stored user id is a string; an empty one is sent as 0, otherwise it is parsed, so
        // "42" becomes 42.
        val userId =
            if (SharedPrefUtil.getInstance().userId.length > 0) SharedPrefUtil.getInstance().userId.toInt() else 0

        val call = mApi.getGiveAways(GetGiveAways(userId))
        call.enqueue(object : Callback<ListResponse<GiveAwayDataItem>> {
            override fun onResponse(
                call: Call<ListResponse<GiveAwayDataItem>>,
                response: Response<ListResponse<GiveAwayDataItem>>
            ) {
                // A 2xx response whose body has success 0 is not a success and falls into the else
                // branch.
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessGetGiveAways(response.body()!!)
                } else {
                    // Retrofit leaves body() null for unsuccessful HTTP responses, so the !!
                    // throws there and the catch substitutes the generic string.
                    try {
                        callback.onFailure(
                            30,
                            response.body()!!.message.toString()
                        )
                    } catch (e: Exception) {
                        callback.onFailure(
                            30,
                            App.getInstance().getString(R.string.some_error_occurred)
                        )
                    }
                }
            }

            // Reached when no usable response arrives, such as a network or conversion error; it
            // reports the same code 30 as a server-side failure.
            override fun onFailure(call: Call<ListResponse<GiveAwayDataItem>>, t: Throwable) {
                callback.onFailure(
                    30,
                    App.getInstance().getString(R.string.some_error_occurred)
                )
            }
        })
    }

    /**
     * The position argument is never sent to the server; it is written into the returned
     * leaderboard data so the receiver gets back the value it passed in.
     */
    fun getLeaderBoard(serialId: Int, giveawayId: Int, position: Int, callback: GiveAwayCallback) {
        val userId =
            if (SharedPrefUtil.getInstance().userId.length > 0) SharedPrefUtil.getInstance().userId.toInt() else 0

        val call = mApi.getLeaderBoard(GetLeaderBoard(serialId, userId, giveawayId))
        call.enqueue(object : Callback<DataResponse<LeaderBoardResponse>> {
            override fun onResponse(
                call: Call<DataResponse<LeaderBoardResponse>>,
                response: Response<DataResponse<LeaderBoardResponse>>
            ) {
                // The outer try also covers a missing data object and any exception thrown by
                // onSuccessGetLeaderBoard itself; either case is reported as onFailure 31.
                try {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        // This mutates the parsed response before handing it on, so the callback
                        // sees the stamped position.
                        response.body()!!.data!!.position = position
                        callback.onSuccessGetLeaderBoard(response.body()!!)
                    } else {
                        try {
                            callback.onFailure(
                                31,
                                response.body()!!.message.toString()
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                31,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                } catch (e: Exception) {
                    callback.onFailure(
                        31,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            }

            override fun onFailure(call: Call<DataResponse<LeaderBoardResponse>>, t: Throwable) {
                callback.onFailure(
                    31,
                    App.getInstance().getString(R.string.some_error_occurred)
                )
            }
        })
    }

    /**
     * Builds a multipart request in which each of the three file paths in the model becomes an
     * optional part, plus seven text parts.
     */
    fun claimReward(model: ClaimRewardModel, callback: GiveAwayCallback) {
        // An empty path means no attachment, so no File object is created.
        val file = if (model.files == "") {
            null
        } else {
            File(model.files)
        }

        var imageFileBody: MultipartBody.Part? = null

        // Only a file that exists on disk becomes a part named "files" that keeps the file's own
        // name; otherwise imageFileBody stays null and is passed to the API as null.
        if (file != null && file.exists() && !file.equals("")) {
            val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            imageFileBody = MultipartBody.Part.createFormData("files", file.name, requestBody)
        }
        // These Log.e calls run on every claim, whether or not files were attached.
        Log.e("giveAwayModel", "claimReward: files is $file")
        Log.e("giveAwayModel", "claimReward: imageFileBody is $imageFileBody")

        val pan = if (model.pan != "") {
            File(model.pan)
        } else {
            null
        }

        Log.e("giveAwayModel", "claimReward: pan is $pan")
        var panFileBody: MultipartBody.Part? = null

        // Same rule as above: the PAN part is built only from an existing file and is sent under
        // the field name "pan".
        if (pan != null && pan.exists() && !pan.equals("")) {
            val requestBody = pan.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            panFileBody = MultipartBody.Part.createFormData("pan", pan.name, requestBody)
        }
        Log.e("giveAwayModel", "claimReward: panFileBody is $panFileBody")

        val backSide = if (model.backside != "") {
            File(model.backside)
        } else {
            null
        }

        var backSideFileBody: MultipartBody.Part? = null

        // The back-side part follows the same existence rule and uses the field name "backside".
        if (backSide != null && backSide.exists() && !backSide.equals("")) {
            val requestBody = backSide.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            backSideFileBody = MultipartBody.Part.createFormData("backside", backSide.name, requestBody)
        }
        Log.e("giveAwayModel", "claimReward: backside is $backSide")
        Log.e("giveAwayModel", "claimReward: backSideFileBody is $backSideFileBody")

        // The stored user id is sent here as the raw string without parsing, so an empty stored id
        // becomes an empty text part rather than 0.
        val user_id =
            SharedPrefUtil.getInstance().userId.toRequestBody("text/plain".toMediaTypeOrNull())
        // Numeric fields are sent as their decimal text, so a giveaway_id of 7 travels as "7".
        val id = model.id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val giveaway_id =
            model.giveaway_id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val address = model.address.toRequestBody("text/plain".toMediaTypeOrNull())
        val full_name = model.full_name.toRequestBody("text/plain".toMediaTypeOrNull())
        val phone_number = model.phone_number.toRequestBody("text/plain".toMediaTypeOrNull())
        val status = model.status.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // Arguments are passed positionally, and their order (phone before name, backside before
        // pan) differs from the order they were built in, so it must match
        // ApiInterface.claimReward's parameter order.
        val call = mApi.claimReward(
            id,
            user_id,
            giveaway_id,
            address,
            phone_number,
            full_name,
            status,
            imageFileBody,
            backSideFileBody,
            panFileBody
        )

        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // When the body has success 0 with error code 900 or 901, the callback gets
                // neither success nor failure; only App.onTokenExpired runs.
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessClaimReward(response.body()!!)
                } else if (response.isSuccessful && response.body()!!.success == 0 && (response.body()!!.error?.error_code == 900 || response.body()!!.error?.error_code == 901)) {
                    // error codes 900 and 901 are handed to the app's token expiry handling
                    App.getInstance().onTokenExpired(response.body()!!.error!!.error_code!!)
                } else {
                    // Unlike the other methods, claim failures read error.error_message instead of
                    // message; a missing error object or message makes the !! throw and the
                    // generic string is used.
                    try {
                        callback.onFailure(
                            32,
                            response.body()!!.error!!.error_message!!
                        )
                    } catch (e: Exception) {
                        // The stack trace is printed before reporting, so an unreadable error body
                        // leaves a trace in the log.
                        e.printStackTrace()
                        callback.onFailure(
                            32,
                            App.getInstance().getString(R.string.some_error_occurred)
                        )
                    }
                }
            }

            // Transport failures for claims report code 32 with the generic message.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(
                    32,
                    App.getInstance().getString(R.string.some_error_occurred)
                )
            }

        })
    }

    /**
     * Sends the given feedbackCode for one giveaway on behalf of the stored user and reports the
     * outcome with code 41.
     */
    fun giveawayUserFeedback(
        giveawayId: Int,
        feedbackCode: Int,
        callback: GiveAwayCallback
    ) {
        // The same empty-to-0 rule as getGiveAways applies to the user id.
        val userId =
            if (SharedPrefUtil.getInstance().userId.length > 0) SharedPrefUtil.getInstance().userId.toInt() else 0

        val call =
            mApi.giveawayUserFeedback(GiveawayUserFeedback(userId, feedbackCode, giveawayId))
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // The outer try also catches exceptions thrown by onSuccessGiveawayFeedback, so a
                // failing success handler is followed by an onFailure 41 call.
                try {
                    if (response.isSuccessful && response.body()!!.success == 1) {
                        callback.onSuccessGiveawayFeedback(response.body()!!)
                    } else {
                        // A null body on a non-2xx response throws here and is replaced by the
                        // generic message.
                        try {
                            callback.onFailure(
                                41,
                                response.body()!!.message.toString()
                            )
                        } catch (e: Exception) {
                            callback.onFailure(
                                41,
                                App.getInstance().getString(R.string.some_error_occurred)
                            )
                        }
                    }
                } catch (e: Exception) {
                    callback.onFailure(
                        41,
                        App.getInstance().getString(R.string.some_error_occurred)
                    )
                }
            }

            // A network or conversion failure reports code 41 with the generic message.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(
                    41,
                    App.getInstance().getString(R.string.some_error_occurred)
                )
            }
        })
    }
}
