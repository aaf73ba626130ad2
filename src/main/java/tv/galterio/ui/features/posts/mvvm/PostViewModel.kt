/*
 * Connects post screens to PostModel. Each request method checks connectivity first. If online, it
 * starts the PostModel call with this view model as the callback; if offline, it reports a
 * no-internet failure directly. Results come back through the PostCallback methods, which flag
 * success and post the response to the matching LiveData. onFailure routes an error by its numeric
 * code to a toast and a failed response on that same LiveData. Each LiveData is created lazily by
 * its public getter, and callbacks write through the backing field with !!, so the property must
 * be read before a result arrives.
 */
package tv.galterio.ui.features.posts.mvvm

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.postResponse.LikePostData
import tv.galterio.data.response.postResponse.PostDataResponse
import tv.galterio.data.response.postResponse.PostDetailsData
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

class PostViewModel(application: Application) : AndroidViewModel(application), PostModel.PostCallback {

    /**
     * Every request method assigns a fresh PostModel before using it, so this is initialised
     * whenever it is read, and the previous call's model is simply replaced.
     */
    private lateinit var postModel: PostModel

    /**
     * Creates the LiveData on first access and returns that same instance afterwards; the five
     * properties below follow the same pattern.
     */
    val postImageData : MutableLiveData<BaseResponse>
        get() {
            if (_postImageData==null){
                _postImageData = MutableLiveData()
            }
            return _postImageData!!
        }

    val editPostData : MutableLiveData<BaseResponse>
        get() {
            if (_editPostData==null){
                _editPostData = MutableLiveData()
            }
            return _editPostData!!
        }

    val deletePostData : MutableLiveData<BaseResponse>
        get() {
            if (_deletePostData==null){
                _deletePostData = MutableLiveData()
            }
            return _deletePostData!!
        }

    val likePostData : MutableLiveData<LikePostData>
        get() {
            if (_likePostData==null){
                _likePostData = MutableLiveData()
            }
            return _likePostData!!
        }

    val postListData : MutableLiveData<DataResponse<PostDataResponse>>
        get() {
            if (_postListData==null){
                _postListData = MutableLiveData()
            }
            return _postListData!!
        }

    val postDetailsData : MutableLiveData<DataResponse<PostDetailsData>>
        get() {
            if (_postDetailsData==null){
                _postDetailsData = MutableLiveData()
            }
            return _postDetailsData!!
        }

    /**
     * Offline, no request is made and onFailure gets code 35, so observers of postImageData still
     * receive a failed BaseResponse with the no-internet text.
     */
    fun postImage( title: String, postImage: String){
        postModel = PostModel()
        if (App.hasNetwork()){
            postModel.postImage(title , postImage , this)
        }else{
            onFailure(35, App.getInstance().getString(R.string.no_internet))
        }
    }

    fun editPost( model: ApiModel.Companion.EditPostModel){
        postModel = PostModel()
        if (App.hasNetwork()){
            postModel.editPost(model , this)
        }else{
            onFailure(39, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * position goes to PostModel.likePost before postId, the reverse of this method's parameter
     * order.
     */
    fun likePost( postId: String , position : Int){
        postModel = PostModel()
        if (App.hasNetwork()){
            postModel.likePost(position, postId , this)
        }else{
            onFailure(37, App.getInstance().getString(R.string.no_internet))
        }
    }

    fun deletePost( postId: String, position : Int){
        postModel = PostModel()
        if (App.hasNetwork()){
            postModel.deletePost(position, postId , this)
        }else{
            onFailure(38, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Code 36 ties an offline failure to postListData; currentPage and id are forwarded unchanged.
     */
    fun getPostList( currentPage:  Int, id: Int){
        postModel = PostModel()
        if (App.hasNetwork()){
            postModel.getPostList(currentPage , this, id)
        }else{
            onFailure(36, App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getPostDetails( postId:  String){
        postModel = PostModel()
        if (App.hasNetwork()){
            postModel.getPostDetails(postId , this)
        }else{
            onFailure(40, App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Success callbacks set isSuccessful on the received object before posting it, so observers
     * can use one flag to tell these apart from the failure values built in onFailure.
     */
    override fun onSuccessPostImage(response: BaseResponse) {
        response.isSuccessful = true
        _postImageData!!.value = response
    }

    override fun onSuccessGetPostList(response: DataResponse<PostDataResponse>) {
        response.isSuccessful = true
        _postListData!!.value = response
    }

    override fun onSuccessLikePost(response: LikePostData) {
        // For likes the flag is set on the nested res response, matching the failure case, which
        // wraps a BaseResponse.
        response.res.isSuccessful = true
        _likePostData!!.value = response
    }

    override fun onSuccessEditPost(response: BaseResponse) {
        response.isSuccessful = true
        _editPostData!!.value = response
    }

    override fun onSuccessDeletePost(response: BaseResponse) {
        response.isSuccessful = true
        _deletePostData!!.value = response
    }

    override fun onSuccessGetPostDetails(response: DataResponse<PostDetailsData>) {
        response.isSuccessful = true
        _postDetailsData!!.value = response
    }

    /**
     * Codes map one to one to operations: 35 image post, 36 list, 37 like, 38 delete, 39 edit, 40
     * details. Each handled code shows a short toast and posts a response built from the error
     * text and false. A code outside 35 to 40 matches no branch, so nothing is shown or posted.
     */
    override fun onFailure(apiCode: Int, error: String) {
        when (apiCode) {
            35 -> {
                ToastUtils.shortToast(error)
                Log.e("trace", "trace14:::$error")
                _postImageData!!.value = BaseResponse(error, false)
            }
            36 -> {
                ToastUtils.shortToast(error)
                _postListData!!.value = DataResponse(error, false)
            }
            37 -> {
                ToastUtils.shortToast(error)
                _likePostData!!.value =  LikePostData(BaseResponse(error, false), 0)
            }
            38 -> {
                ToastUtils.shortToast(error)
                _deletePostData!!.value = BaseResponse(error, false)
            }
            39 -> {
                ToastUtils.shortToast(error)
                _editPostData!!.value = BaseResponse(error, false)
            }
            40 -> {
                ToastUtils.shortToast(error)
                _postDetailsData!!.value = DataResponse(error, false)
            }
        }
    }

    /**
     * These stay null until the matching public getter runs for the first time.
     */
    private var _postImageData : MutableLiveData<BaseResponse>?= null
    private var _editPostData : MutableLiveData<BaseResponse>?= null
    private var _deletePostData : MutableLiveData<BaseResponse>?= null
    private var _likePostData : MutableLiveData<LikePostData>?= null
    private var _postListData : MutableLiveData<DataResponse<PostDataResponse>>?= null
    private var _postDetailsData : MutableLiveData<DataResponse<PostDetailsData>>?= null
}
