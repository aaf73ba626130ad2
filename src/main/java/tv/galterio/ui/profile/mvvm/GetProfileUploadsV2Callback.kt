/*
 * Delivers the uploads reply wrapped in DataResponse to onSuccessProfileUploadsV2 on any 2xx
 * status. Unlike GetProfileUploadsCallback, it does not check the success flag. Other statuses and
 * transport failures end in onFailure.
 */
package tv.galterio.ui.profile.mvvm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.profileResponse.ProfileUploadsResponse
import tv.galterio.utils.others.App

class GetProfileUploadsV2Callback(private val callback: ProfileModel.ProfileCallback) : Callback<DataResponse<ProfileUploadsResponse>>{

    override fun onResponse(
        call: Call<DataResponse<ProfileUploadsResponse>>,
        response: Response<DataResponse<ProfileUploadsResponse>>
    ) {
        if(response.isSuccessful){
            callback.onSuccessProfileUploadsV2(response.body()!!)
        }else{
            try {
                // If the body or its error fields are null, the !! throws and the generic string
                // is reported instead.
                callback.onFailure(response.body()!!.error!!.error_message!!)
            }catch (e : Exception){
                e.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        }
    }

    override fun onFailure(call: Call<DataResponse<ProfileUploadsResponse>>, t: Throwable) {
        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
    }
}
