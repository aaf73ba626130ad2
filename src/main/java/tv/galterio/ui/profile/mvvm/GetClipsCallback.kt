/*
 * Passes the clips reply to onSuccessGetClips whenever the HTTP status is 2xx, without checking
 * the body's success flag, so a body reporting an error still reaches the success method. Any
 * other status ends in onFailure, with the server message or the generic error string.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.profileResponse.ClipsResponse
import tv.galterio.utils.others.App

class GetClipsCallback(private val callback: ProfileModel.ProfileCallback ) : Callback<DataResponse<ClipsResponse>> {

    override fun onResponse(
        call: Call<DataResponse<ClipsResponse>>,
        response: Response<DataResponse<ClipsResponse>>
    ) {
        if (response.isSuccessful){
            callback.onSuccessGetClips(response.body()!!)
        } else {
            try {
                // A null body throws at the first !!, and the catch turns that into the generic
                // message.
                callback.onFailure(response.body()!!.error!!.error_message!!)
            }catch (e: Exception){
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<ClipsResponse>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
