/*
 * Wraps the post-related API calls: image upload, paged list, like, edit, delete and details. Each
 * method builds a request from its arguments, plus the stored user id and the country and language
 * codes where needed. It enqueues the request on the shared Retrofit interface mApi and reports
 * back through a PostCallback. Each success lands in its own callback method. Every failure goes
 * to onFailure with a fixed code per endpoint, from 35 to 40, so one listener can tell the calls
 * apart. The methods keep no state between calls, so they can be called in any order and can
 * overlap.
 */
package tv.galterio.ui.features.posts.mvvm

import android.util.Log
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel.Companion.DeletePostModel
import tv.galterio.data.model.ApiModel.Companion.EditPostModel
import tv.galterio.data.model.ApiModel.Companion.GetPostDetails
import tv.galterio.data.model.ApiModel.Companion.GetPostListModel
import tv.galterio.data.model.ApiModel.Companion.LikePostModel
import tv.galterio.data.response.postResponse.LikePostData
import tv.galterio.data.response.postResponse.PostDataResponse
import tv.galterio.data.response.postResponse.PostDetailsData
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

class PostModel {
    private val TAG = PostModel::class.java.name
    // api
    var mApi: ApiInterface = Injector.provideApi()

    /**
     * Sends a multipart request with the user id, title, language and country as text parts, plus
     * an optional image part. When image is an empty string or names a file that does not exist,
     * body stays null and is passed to the request as null.
     */
    fun postImage(title: String, image: String, callback: PostCallback) {
        var body: MultipartBody.Part? = null
        var imageFile: File? = null
        if (image != "") {
            imageFile = File(image)
        }
        // The image part is built only when the path produced a File and that file exists on disk.
        if (imageFile != null) {
            if (imageFile.exists() && !imageFile.equals("")) {
                // The file is read as the request content under the form field "image" and keeps
                // its own file name, so a path like /x/y/pic.jpg is sent as pic.jpg.
                val requestFile: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                body = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)
            }
        }

        // add another part within the multipart request
        val user_id = SharedPrefUtil.getInstance().userId.toRequestBody("text/plain".toMediaTypeOrNull())
        // The language comes from the device's default Locale, for example "en" for English. The
        // other calls in this class take it from CommonMethods.getLanguageCode() instead.
        val language_code = Locale.getDefault().getLanguage().toRequestBody("text/plain".toMediaTypeOrNull())
        val country_code = CommonMethods.getCountryCode().toRequestBody("text/plain".toMediaTypeOrNull())
        val post_title =  title.toRequestBody("text/plain".toMediaTypeOrNull())

        // execute the request
        val response = mApi.postImage(user_id,post_title,language_code,country_code,body)
        // enqueue returns at once. Exactly one of onResponse or onFailure runs later, so the
        // caller must not expect a result when this method returns.
        response.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // Success needs only an HTTP 2xx status and a non-null body. An error object
                // inside a 2xx body still goes to onSuccessPostImage.
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccessPostImage(response.body()!!)
                    Log.e("postUpdate", "post:::" + response.body()!!.message)
                } else {
                    // When body() is null, which Retrofit returns for non-2xx responses, the !!
                    // chain throws. The catch then reports the generic server_is_down text under
                    // the same code 35.
                    try {
                        callback.onFailure(35, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(35, App.getInstance().getString(R.string.server_is_down))
                    }
                }
            }

            // Reached on network errors or when the response cannot be converted. The Throwable is
            // dropped and only the generic message is passed on.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(35, App.getInstance().getString(R.string.server_is_down))
            }
        })
    }


    // ================================ Call Api =============================================

    // GetPostList Api Call
    fun getPostList(
        currentPage: Int,
        callback: PostCallback,
        id: Int
    ) {
        // The single id argument fills both of the first two fields of GetPostListModel, followed
        // by the page number.
        val response = mApi.getPostList(
            GetPostListModel(
                id,
                id,
                currentPage
            )
        )
        response.enqueue(object : Callback<DataResponse<PostDataResponse>> {
            override fun onResponse(call: Call<DataResponse<PostDataResponse>>, response: Response<DataResponse<PostDataResponse>>) {
                // Unlike the other calls, the list also needs a non-null data field. A 2xx reply
                // without data falls into the failure path with code 36.
                if (response.isSuccessful && response.body() != null && response.body()!!.data != null) {
                    callback.onSuccessGetPostList(response.body()!!)

                    Log.e("postUpdate", "post11:::" + response.body()!!.data)
                } else {
                    try {
                        callback.onFailure(
                            36,
                            response.body()!!.error!!.error_message!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(
                            36,
                            App.getInstance().getString(R.string.server_is_down)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<PostDataResponse>>, t: Throwable) {
                callback.onFailure(36, App.getInstance().getString(R.string.server_is_down))
            }
        })
    }


    // LikePost Api Call
    fun likePost(
        position: Int,
        postId: String,
        callback: PostCallback
    ) {
        // The stored user id is a string. An empty string becomes 0, and "42" becomes 42. A
        // non-numeric, non-empty value makes parseInt throw NumberFormatException here, before any
        // request is made.
        var Userid:Int = 0
        if(SharedPrefUtil.getInstance().userId.isEmpty()){
            Userid = 0
        }else{
            Userid = Integer.parseInt(SharedPrefUtil.getInstance().userId)
        }
        val response = mApi.likePost(LikePostModel(
            postId,CommonMethods.getCountryCode(),
            CommonMethods.getLanguageCode(),
            Userid
            )
        )
        // Like results use failure code 37 on every error path.
        response.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    // LikePostData pairs the server reply with the caller's position. The position
                    // itself is never sent in the request, so the receiver uses it to find the
                    // affected item.
                    callback.onSuccessLikePost(LikePostData(response.body()!!, position))
                } else {
                    try {
                        callback.onFailure(37, response.body()!!.error!!.error_message!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(
                            37,
                            App.getInstance().getString(R.string.server_is_down)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(37, App.getInstance().getString(R.string.server_is_down))
            }
        })
    }

    // EditPost Api Call
    fun editPost(
        model: EditPostModel,
        callback: PostCallback
    ) {
        // The caller builds the EditPostModel in full. No user id, country or language code is
        // added here, and failures report code 39.
        val response = mApi.editPost(model)
        response.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccessEditPost(response.body()!!)
                } else {
                    try {
                        callback.onFailure(
                            39,
                            response.body()!!.error!!.error_message!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(
                            39,
                            App.getInstance().getString(R.string.server_is_down)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(39, App.getInstance().getString(R.string.server_is_down))
            }
        })
    }

    // DeletePost Api Call
    fun deletePost(
        position: Int,
        postId: String,
        callback: PostCallback
    ) {
        // Same user id rule as likePost: empty gives 0, and a non-numeric value throws before the
        // request.
        var Userid:Int = 0
        if(SharedPrefUtil.getInstance().userId.isEmpty()){
            Userid = 0
        }else{
            Userid = Integer.parseInt(SharedPrefUtil.getInstance().userId)
        }
        // Failures of this call report code 38.
        val response = mApi.deletePost(DeletePostModel(postId,CommonMethods.getCountryCode(),
            CommonMethods.getLanguageCode(),
            Userid
            ))
        response.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccessDeletePost(response.body()!!)
                } else {
                    try {
                        callback.onFailure(
                            38,
                            response.body()!!.error!!.error_message!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(
                            38,
                            App.getInstance().getString(R.string.server_is_down)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                callback.onFailure(38, App.getInstance().getString(R.string.server_is_down))
            }
        })
    }

    // GetPostDetails Api Call
    fun getPostDetails(
        postId: String,
        callback: PostCallback
    ) {
        // Same user id rule again. Details requests send only the post id and the user id, without
        // country or language.
        var Userid:Int = 0
        if(SharedPrefUtil.getInstance().userId.isEmpty()){
            Userid = 0
        }else{
            Userid = Integer.parseInt(SharedPrefUtil.getInstance().userId)
        }
        val response = mApi.getPostDetails(GetPostDetails(postId,Userid))
        response.enqueue(object : Callback<DataResponse<PostDetailsData>> {
            override fun onResponse(call: Call<DataResponse<PostDetailsData>>, response: Response<DataResponse<PostDetailsData>>) {
                // Unlike getPostList, this check does not require data to be non-null, so a 2xx
                // reply with empty data still reaches onSuccessGetPostDetails.
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccessGetPostDetails(response.body()!!)
                    Log.e("postUpdate", "post112:::" + response.body()!!.data)

                } else {
                    try {
                        // Failures of the details call report code 40.
                        callback.onFailure(
                            40,
                            response.body()!!.error!!.error_message!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(
                            40,
                            App.getInstance().getString(R.string.server_is_down)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<PostDetailsData>>, t: Throwable) {
                callback.onFailure(40, App.getInstance().getString(R.string.server_is_down))
            }
        })
    }

    // ================================ Callback =============================================
    interface PostCallback {
        /**
         * Receives the whole DataResponse wrapper, not just its data, so the listener can read
         * other fields of the reply as well.
         */
        fun onSuccessGetPostList(response: DataResponse<PostDataResponse>)
        fun onSuccessGetPostDetails(response: DataResponse<PostDetailsData>)
        fun onSuccessLikePost( response: LikePostData)
        fun onSuccessDeletePost(response: BaseResponse)
        fun onSuccessEditPost(response: BaseResponse)
        fun onSuccessPostImage(response: BaseResponse)
        /**
         * apiCode tells which call failed: 35 for postImage, 36 for getPostList, 37 for likePost,
         * 38 for deletePost, 39 for editPost and 40 for getPostDetails. error is either the
         * server's error_message or the localized server_is_down string.
         */
        fun onFailure(apiCode: Int, error: String)
    }
}
