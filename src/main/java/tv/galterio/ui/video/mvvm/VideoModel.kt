/*
 * Sends a video upload as one multipart request and reports the outcome to a VideoCallback. The
 * text fields come from UploadVideoData, stored preferences and the device, and each is sent as
 * its own text/plain part. The thumbnail is added as an optional file part named image. The call
 * runs asynchronously through the main API client. The reply's success flag decides between
 * onSuccessUploadVideo and the two onFailure overloads, and a network error ends in the generic
 * error string.
 */
package tv.galterio.ui.video.mvvm

import android.os.Build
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
import tv.galterio.data.model.UploadVideoData
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

class VideoModel {
    private val TAG: String = VideoModel::class.java.getName();
    /**
     * Created once for each VideoModel, so every instance builds its own Retrofit and OkHttp
     * client through Injector.
     */
    var mApi: ApiInterface = Injector.provideApi()
    fun uploadVideo(videoData: UploadVideoData, callback: VideoCallback) {
        val fileToUpload: File?
        if (videoData.videoThumb != "") {
            fileToUpload = File(videoData.videoThumb)
        } else fileToUpload = null
        var filePart: MultipartBody.Part? = null
        // A path to a file that does not exist is dropped, just like an empty path, so filePart
        // stays null and the request has no image part.
        if (fileToUpload != null && fileToUpload.exists()) {
            val requestFile =
                fileToUpload.asRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            filePart = MultipartBody.Part.createFormData("image", fileToUpload.name, requestFile)
        }
        // Every part is plain text, so numeric values are converted with toString first; for
        // example, versionCode 12 goes out as "12".
        val body_uid = SharedPrefUtil.getInstance().userId.toRequestBody("text/plain".toMediaTypeOrNull())
        val body_game_category = videoData.gameCategory.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val country = CommonMethods.getCountryCode().toRequestBody("text/plain".toMediaTypeOrNull())
        val language = CommonMethods.getLanguageCode().toRequestBody("text/plain".toMediaTypeOrNull())
        val videoTitle = videoData.videoTitle.toRequestBody("text/plain".toMediaTypeOrNull())
        val videoDesc = videoData.videoDesc.toRequestBody("text/plain".toMediaTypeOrNull())
        val videoName = videoData.videoName.toRequestBody("text/plain".toMediaTypeOrNull())
        val versionName = videoData.versionName.toRequestBody("text/plain".toMediaTypeOrNull())
        val versionCode = videoData.versionCode.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val versionSdk = Build.VERSION.SDK_INT.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val platform = 2.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val videoFileOnline = videoData.videoLink.toRequestBody("text/plain".toMediaTypeOrNull())
        val uploadedBy = videoData.uploadedBy.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val anonymousId = SharedPrefUtil.getInstance().anonymousId.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        // These arguments are positional and all share the same RequestBody type, so their order
        // must match ApiInterface.uploadVideo; swapping two of them would still compile.
        mApi.uploadVideo(
            body_uid,
            country,
            language,
            body_game_category,
            videoName,
            videoTitle,
            videoDesc,
            uploadedBy,
            versionName,
            versionCode,
            versionSdk,
            platform,
            videoFileOnline,
            anonymousId,
            filePart
        ).enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
                // An upload counts as done only on an HTTP success whose body has success equal to
                // 1. A null success flag falls through to the last branch.
                if (response.isSuccessful() && response.body()!!.success != null && response.body()!!.success == 1) {
                    callback.onSuccessUploadVideo(response.body()!!)
                } else if ((response.isSuccessful() && response.body()!!.success != null && response.body()!!.success == 0)) {
                    // Error codes 900 and 901 are passed on as numbers, with 16 as apiCode, so the
                    // caller can react to them by code rather than by message.
                    if ((response.body()!!.error?.error_code != null && response.body()!!.error!!.error_code == 900) || ( response.body()!!.error?.error_code != null && response.body()!!.error!!.error_code == 901)) {
                        try {
                            callback.onFailure(response.body()!!.error!!.error_code!!, 16)
                        } catch (e: Exception) {
                            callback.onFailure(900, 16)
                        }
                    } else {
                        try {
                            // For any other server error the message is passed on. If the error or
                            // its message is missing, the !! throws and the generic string is sent
                            // instead.
                            callback.onFailure(response.body()!!.error!!.error_message!!)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                        }
                    }
                } else {
                    try {
                        // Reached for non-2xx replies, where Retrofit's body() is null, so the !!
                        // throws and the catch sends the generic string. Also reached for a 2xx
                        // body whose success is neither 0 nor 1.
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }


            // Timeouts, connection errors and conversion errors all end here, and the caller sees
            // only the generic string, not the Throwable.
            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    interface VideoCallback {
        fun onSuccessUploadVideo(response: BaseResponse)
        fun onFailure(error: String)

        fun onFailure(errorCode: Int, apiCode: Int)
    }
}
