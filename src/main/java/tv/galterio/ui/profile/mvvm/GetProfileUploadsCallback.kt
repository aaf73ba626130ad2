/*
 * Passes the list-shaped uploads reply to onSuccessProfileUploads when the reply is 2xx and the
 * body's success flag is 1. Any other reply, and any transport failure, reports through onFailure.
 * It uses the server's error_message when body, error and message are all present, and the generic
 * string otherwise.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.ListResponse
import tv.galterio.data.response.profileResponse.ProfileUploadsData
import tv.galterio.utils.others.App

class GetProfileUploadsCallback(private val callback: ProfileModel.ProfileCallback) : Callback<ListResponse<ProfileUploadsData>>{

    override fun onResponse(
        call: Call<ListResponse<ProfileUploadsData>>,
        response: Response<ListResponse<ProfileUploadsData>>
    ) {
        if(response.isSuccessful && response.body()!!.success==1){
            callback.onSuccessProfileUploads(response.body()!!)
        }else{
            try {
                callback.onFailure(response.body()!!.error!!.error_message!!)
            }catch (e : Exception){
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<ListResponse<ProfileUploadsData>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
