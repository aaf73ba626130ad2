/*
 * Fetches the default games list for the live stream screen and reports the outcome to a
 * LiveStreamCallback. getDefaultGamesList enqueues the request asynchronously. A successful HTTP
 * response whose body has success equal to 1 goes to onSuccessDefaultGames. Every other case (HTTP
 * error, another success value, or a transport failure) passes the same localized generic error
 * string to onFailure.
 */
package tv.galterio.ui.liveStream.mvvm

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.liveStreamResponse.DefaultGamesResponse
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App

class LiveStreamModel {
    private val TAG = LiveStreamModel::class.java.name
    /**
     * Taken from Injector on construction; it is a public var, so the API can be swapped before
     * getDefaultGamesList is called.
     */
    var mApi: ApiInterface = Injector.provideApi()

    interface LiveStreamCallback {
        fun onSuccessDefaultGames(response: DataResponse<DefaultGamesResponse>)
        fun onFailure(error: String)
    }

    fun getDefaultGamesList(callback: LiveStreamCallback) {

        mApi.getLiveStreamDefaultGames().enqueue(object : Callback<DataResponse<DefaultGamesResponse>> {
            override fun onResponse(call:Call<DataResponse<DefaultGamesResponse>>, response: Response<DataResponse<DefaultGamesResponse>>) {
                if (response.isSuccessful){
                    // With a null body, the safe call makes the left side compare null to 1, which
                    // is false, so a null body always takes the error branch.
                    if (response.body()?.success == 1 && response.body() != null){
                        callback.onSuccessDefaultGames(response.body()!!)
                        Log.e("defaultGames","defaultgames:::"+response.body()!!.data!!.games)
                    }else{
                        val error = App.getInstance()
                            .getString(R.string.some_error_occurred)
                        callback.onFailure(error)
                    }
                }else{
                    val error = App.getInstance()
                        .getString(R.string.some_error_occurred)
                    callback.onFailure(error)
                }
            }

            // Called for transport-level failures; the Throwable is dropped, and callers only
            // receive the generic message.
            override fun onFailure(call:Call<DataResponse<DefaultGamesResponse>>, t: Throwable) {
                val error = App.getInstance()
                    .getString(R.string.some_error_occurred)
                callback.onFailure(error)
            }
        })

    }



}
