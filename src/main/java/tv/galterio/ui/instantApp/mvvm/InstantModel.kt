/*
 * Sends three instant-app requests through the API from Injector: live chat by stream key, one
 * video's details by event id, and the home screen data. Each result is reported to an
 * InstantCallback. Each request is queued asynchronously with Retrofit, and the answer arrives
 * later in onResponse or onFailure. A reply counts as success only when the HTTP call succeeded
 * and the body's success field equals 1. Otherwise the server's error message is passed on, or a
 * generic error text when that message is absent. Video-detail failures go to their own callback
 * method, so the caller can tell them apart from chat and home failures.
 */
package tv.galterio.ui.instantApp.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.instantAppResponse.homeResponse.InstantHomeResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.videoPlayerResponse.VideoPlayerData
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App

class InstantModel {
    private val TAG = InstantModel::class.java.name
    var mApi = Injector.provideApi()


    fun getPlayerChat(
        streamKey: String,
        callback: InstantCallback
    ) {

        val model = ApiModel.Companion.FetchLiveChatModel(streamKey)

        mApi.fetchChat(model).enqueue(object : Callback<ListResponse<MessageData>> {
            override fun onResponse(call: Call<ListResponse<MessageData>>, response: Response<ListResponse<MessageData>>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessLiveChat(response.body()!!)
                } else {
                    // A missing body, error or message throws at its !!, and the catch turns that
                    // into the generic error text.
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            // Reached on transport problems such as no connection or a timeout, when there is no
            // body to read, so only the generic text can be given.
            override fun onFailure(call: Call<ListResponse<MessageData>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }


    fun getVideoPlayerDetails(
        eventId: Int,
        callback: InstantCallback
    ) {
        var model = ApiModel.Companion.SingleVideoModel(eventId, "0", "1150")
        mApi.singleVideoDetails(model).enqueue(object : Callback<DataResponse<VideoPlayerData>> {
            override fun onResponse(call: Call<DataResponse<VideoPlayerData>>, response: Response<DataResponse<VideoPlayerData>>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessPreviousEvent(response.body()!!)
                } else {
                    try {
                        // Uses onFailureVideoDetails rather than onFailure, so the viewmodel can
                        // put this error on the video LiveData.
                        callback.onFailureVideoDetails(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailureVideoDetails(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<VideoPlayerData>>, t: Throwable) {
                callback.onFailureVideoDetails(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    fun getInstantHomeData(model: ApiModel.Companion.InstantHomeModel, callback: InstantCallback) {
        val call = mApi.getInstantHomeData(model)
        call.enqueue(object : Callback<DataResponse<InstantHomeResponse>> {
            override fun onResponse(call: Call<DataResponse<InstantHomeResponse>>, response: Response<DataResponse<InstantHomeResponse>>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessInstantHome(response.body()!!)
                } else {
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<InstantHomeResponse>>, t: Throwable) {
                t.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /**
     * Implemented by InstantViewModel. Each request reports to one success method and one failure
     * method, and onFailure is shared by the chat and home requests.
     */
    interface InstantCallback {
        fun onFailure(error: String)
        fun onFailureVideoDetails(error: String)
        fun onSuccessInstantHome(response: DataResponse<InstantHomeResponse>)
        fun onSuccessLiveChat(response: ListResponse<MessageData>)
        fun onSuccessPreviousEvent(response: DataResponse<VideoPlayerData>)
    }
}
