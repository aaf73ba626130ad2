/*
 * Turns the reply of the user-name check into calls on a ProfileModel.ProfileCallback. A 2xx reply
 * passes its whole body to onSuccessCheckUserName. Anything else ends in onFailure, carrying
 * either the server's error_message or the app's generic error string.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.CheckUserNameResponse
import tv.galterio.utils.others.App

class CheckUserNameCallback (private val callback: ProfileModel.ProfileCallback) : Callback<DataResponse<CheckUserNameResponse>> {
    override fun onResponse(
        call: Call<DataResponse<CheckUserNameResponse>>,
        response: Response<DataResponse<CheckUserNameResponse>>
    ) {
        try {
            if (response.isSuccessful){
                // Success is judged on the HTTP status alone; the body's success flag is not read
                // here.
                callback.onSuccessCheckUserName(response.body()!!)
            } else {
                callback.onFailure(response.body()!!.error!!.error_message!!)
            }
        }catch (e: Exception){
            e.printStackTrace()
            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    override fun onFailure(call: Call<DataResponse<CheckUserNameResponse>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
