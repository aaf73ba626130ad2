/*
 * Wraps the app's Retrofit API for the home screen, stream setup, frame and graphic purchases,
 * subscriptions and leaderboards. Each public method builds a request from its arguments plus
 * values read at call time, such as the stored user id or the country and language codes, then
 * enqueues the call asynchronously. Results never come back as return values; they arrive later on
 * the HomeCallback passed in. Two calls, checkVideoType and checkIsFollowing, handle their
 * responses inline, while the others hand the HomeCallback to a dedicated callback object. The two
 * multipart methods send every field as a text/plain part and add an image part only when the
 * given path names an existing file.
 */
package tv.galterio.ui.home.mvvm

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
import tv.galterio.data.model.ApiModel.Companion.AllListModel
import tv.galterio.data.model.ApiModel.Companion.AllStreamModel
import tv.galterio.data.model.ApiModel.Companion.CheckFollowingModel
import tv.galterio.data.model.ApiModel.Companion.CheckVideoTypeModel
import tv.galterio.data.model.ApiModel.Companion.EndLessHomeDataModel
import tv.galterio.data.model.ApiModel.Companion.FollowUnFollowModel
import tv.galterio.data.model.ApiModel.Companion.GameSubscriptionModel
import tv.galterio.data.model.ApiModel.Companion.GenerateLinkModel
import tv.galterio.data.model.ApiModel.Companion.GetFrameOverlayModel
import tv.galterio.data.model.ApiModel.Companion.LeaderBoardModel
import tv.galterio.data.model.ApiModel.Companion.MultiStreamingModel
import tv.galterio.data.model.ApiModel.Companion.PrevLeaderBoardModel
import tv.galterio.data.model.ApiModel.Companion.PurchaseFrameModel
import tv.galterio.data.response.allLiveStreams.AllLiveStreamData
import tv.galterio.data.response.frameResponse.FrameListResponse
import tv.galterio.data.response.frameResponse.StreamGraphicData
import tv.galterio.data.response.gamesResponse.AllGamesResponse
import tv.galterio.data.response.homeFragResponse.HomeScreenData
import tv.galterio.data.response.homeResponse.GenerateLinkData
import tv.galterio.data.response.homeResponse.HomeData
import tv.galterio.data.response.homeResponse.LeaderBoardResponseMiniGame
import tv.galterio.data.response.multiStreamingResponse.MultiStreamingData
import tv.galterio.data.response.newHomeRepsonse.IsFollowingResponse
import tv.galterio.data.response.newHomeRepsonse.NewHomeScreenReposone
import tv.galterio.data.response.streamerResponse.AllStreamerResponse
import tv.galterio.data.response.subscripionResponse.SubscriptionModel
import tv.galterio.data.response.videoPlayerResponse.VideoTypeData
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Apart from the TAG string, its only state is mApi. Every request goes through mApi, so assigning
 * a different ApiInterface to this var changes where all later calls are sent.
 */
class HomeModel {
    val TAG: String = HomeModel::class.java.name
    var mApi: ApiInterface = Injector.provideApi()

    /**
     * A single listener type serves every request here, so a caller implementing it for one screen
     * must still implement all of its methods. There are three onFailure overloads; the inline
     * handlers in this class use only the single-string one.
     */
    interface HomeCallback {
        fun onSuccessHomeScreen(response: DataResponse<HomeScreenData>)
        fun onSuccessEventListing(response: DataResponse<HomeData>)
        fun onSuccessAllStreams(response: DataResponse<AllLiveStreamData>)
        fun onSuccessAllGames(response: DataResponse<AllGamesResponse>)
        fun onSuccessAllStreamer(response: DataResponse<AllStreamerResponse>)
        fun onFailure(error: String)
        // The position given to followUnFollow is passed back unchanged, so the caller can tell
        // which list item the result belongs to.
        fun onSuccessFollowUnFollow(response: BaseResponse, position: Int)
        fun onFailureFollowUnFollow(error: String, position: Int)
        fun onSuccessGenerateLink(response: DataResponse<GenerateLinkData>)
        fun onFailure(errorCode: Int, apiCode: Int)
        fun onFailure(errorMessage: String, apiCode: Int)
        fun onSuccessVideoType(response: DataResponse<VideoTypeData>)
        fun onSuccessGetFrameList(response: DataResponse<FrameListResponse>)
        fun onSuccessGetStreamGraphicList(response: ListResponse<StreamGraphicData>)
        fun onSuccessPurchaseFrame(response: BaseResponse)

        fun onSuccessNewHomeScreen(response: DataResponse<NewHomeScreenReposone>)
        fun onSuccessCheckFollowing(response: DataResponse<IsFollowingResponse>)
        fun onSuccessGameSubscription(response: DataResponse<SubscriptionModel>)
        fun onSuccessMultiStreaming(response: DataResponse<MultiStreamingData>)

        /*For LeaderBoard Data*/
        fun onSuccessLeaderBoardData(response: LeaderBoardResponseMiniGame)
        fun onSuccessPrevLeaderBoardData(response: LeaderBoardResponseMiniGame)
    }

    fun getEventListing(callback: HomeCallback) {
        mApi.getEventListing().enqueue(EventListingCallback(callback))
    }

    fun getFrameListOverlay(callback: HomeCallback) {
        // The user id is read when the method is called, so the request carries whichever user is
        // stored at that moment.
        val userId = SharedPrefUtil.getInstance().userId
        mApi.getFrameOverlayList(GetFrameOverlayModel(userId)).enqueue(FrameListOverlayCallback(callback))
    }

    fun purchaseFrame(frameId: Int, callback: HomeCallback) {
        mApi.purchaseFrame(PurchaseFrameModel(SharedPrefUtil.getInstance().userId, frameId)).enqueue(PurchaseFrameCallback(callback))
    }

    /**
     * Uses the same request model as getFrameListOverlay but a different endpoint.
     */
    fun getStreamGraphicListOverlay(callback: HomeCallback) {
        val userId = SharedPrefUtil.getInstance().userId
        mApi.getStreamGraphicOverlayList(GetFrameOverlayModel(userId)).enqueue(StreamGraphicListOverlayCallback(callback))
    }

    /**
     * Reuses PurchaseFrameModel, so the graphic id goes in the same frame-id slot used for frame
     * purchases.
     */
    fun purchaseStreamGraphic(frameId: Int, callback: HomeCallback) {
        mApi.purchaseStreamGraphic(PurchaseFrameModel(SharedPrefUtil.getInstance().userId, frameId)).enqueue(PurchaseStreamGraphicCallback(callback))
    }

    /**
     * Only the page number is forwarded; the caller must track which page to ask for next.
     */
    fun getEndLessHomeScreen(pageNumber: Int, callback: HomeCallback) {
        mApi.getEndLessHomeData(
            EndLessHomeDataModel(CommonMethods.getCountryCode(), SharedPrefUtil.getInstance().userId, pageNumber)
        ).enqueue(EndLessHomeScreenCallback(callback))
    }

    fun checkVideoType(streamKey: String, callback: HomeCallback) {
        mApi.checkVideoType(CheckVideoTypeModel(streamKey)).enqueue(object : Callback<DataResponse<VideoTypeData>>{
            override fun onResponse(call: Call<DataResponse<VideoTypeData>>, response: Response<DataResponse<VideoTypeData>>) {
                // A result counts as a success only when the HTTP status is successful and the
                // body's success field equals 1. Because && short-circuits, the body's success
                // field is not read on HTTP errors.
                if (response.isSuccessful && response.body()!!.success == 1){
                    callback.onSuccessVideoType(response.body()!!)
                }else{
                    // A missing body, error object or message throws inside the chain and falls to
                    // the catch. For example, an error response with no parsed body makes body()
                    // null, so the caller gets the generic string instead.
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    }catch (ex: Exception){
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            // This runs on network or conversion failures, where there is no response at all; the
            // stack trace is printed before the generic message is sent.
            override fun onFailure(call: Call<DataResponse<VideoTypeData>>, t: Throwable) {
                t.printStackTrace()
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }

        })
    }


    /*For End Less Streams Listing*/
    fun getAllStreams(pageNumber: Int, callback: HomeCallback) {
        // Unlike the game and streamer listings, this request also carries the language code.
        mApi.getAllLiveStreams(
                AllStreamModel(
                        SharedPrefUtil.getInstance().userId,
                        CommonMethods.getCountryCode(),
                        CommonMethods.getLanguageCode(),
                        pageNumber
                )
        ).enqueue(AllStreamsCallback(callback))
    }

    /*For End Less Game Listing*/
    fun getAllGames(pageNumber: Int, callback: HomeCallback) {
        mApi.getAllGames(
                AllListModel(SharedPrefUtil.getInstance().userId, CommonMethods.getCountryCode(), pageNumber)
        ).enqueue(AllGamesCallback(callback))
    }

    /*For End Less Streamers Listing*/
    fun getAllStreamers(pageNumber: Int, callback: HomeCallback) {
        // Besides the HomeCallback, this model instance is handed to the callback object as well.
        mApi.getAllStreamers(
                AllListModel(SharedPrefUtil.getInstance().userId, CommonMethods.getCountryCode(), pageNumber)
        ).enqueue(AllStreamersCallback(callback, this))
    }

    /*Follow UnFollow Api*/
    fun followUnFollow(model: FollowUnFollowModel, position: Int, callback: HomeCallback) {
        mApi.followUnFollow(model).enqueue(FollowUnFollowCallback(callback, position))
    }

    /*For Game Subscription*/
    fun gameSubscription(gameId: String, flag: String, callback: HomeCallback) {
        // The flag is passed through unchanged; this method does not check its value.
        mApi.gameSubscription(GameSubscriptionModel(SharedPrefUtil.getInstance().userId, gameId, flag)).enqueue(GameSubscriptionCallback(callback))
    }

    /*For Generate Link Api*/
    fun generateLink(model: GenerateLinkModel, callback: HomeCallback) {
        // Sends the whole model through the generateRTMPLink overload that takes a model. The
        // multipart generateRTMPLink method further down calls a different overload with separate
        // parts.
        mApi.generateRTMPLink(model).enqueue(GenerateLinkCallback(callback))
    }

    /*For CheckIsFollowing Api*/
    fun checkIsFollowing(model: CheckFollowingModel, callback: HomeCallback){
        mApi.checkIsFollowing(model).enqueue(object : Callback<DataResponse<IsFollowingResponse>> {
            override fun onResponse(call: Call<DataResponse<IsFollowingResponse>>, response: Response<DataResponse<IsFollowingResponse>>) {
                if (response.isSuccessful && response.body()!!.success == 1) {
                    callback.onSuccessCheckFollowing(response.body()!!)
                } else {
                    try {
                        callback.onFailure(response.body()!!.error!!.error_message!!)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
                    }
                }
            }

            // Unlike checkVideoType, this handler does not print the throwable before reporting
            // the generic message.
            override fun onFailure(call: Call<DataResponse<IsFollowingResponse>>, t: Throwable) {
                callback.onFailure(App.getInstance().getString(R.string.some_error_occurred))
            }
        })
    }

    /*For MultiStreamingLink Api*/
    fun multiStreamingLink(model: MultiStreamingModel, callback: HomeCallback) {
        val file: File?
        var body: MultipartBody.Part? = null
        // An empty thumb path means no file. For example, thumb "" leaves file null and the
        // request has no image part.
        file = if (model.thumb != "")
            File(model.thumb)
        else
            null
        // A non-empty path that points to no existing file also leaves body null, so a null part
        // is passed and the request is sent without an image.
        if (file != null && file.exists()) {
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The part uses the form field name "image", and the file's own name becomes the
            // uploaded filename.
            body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        }
        val uId = model.user_id.toRequestBody("text/plain".toMediaTypeOrNull())
        // The game id is converted to its string form before being sent as a text part.
        val game_id = model.game_id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The language and country codes come from CommonMethods at call time, not from the model.
        val language_code = CommonMethods.getLanguageCode().toRequestBody("text/plain".toMediaTypeOrNull())
        val country_code = CommonMethods.getCountryCode().toRequestBody("text/plain".toMediaTypeOrNull())
        val title = model.title.toRequestBody("text/plain".toMediaTypeOrNull())
        val description = model.description.toRequestBody("text/plain".toMediaTypeOrNull())
        // The user name is read from SharedPrefUtil, not from the model.
        val userName = SharedPrefUtil.getInstance().userName.toRequestBody("text/plain".toMediaTypeOrNull())

        val fb_url = model.fb_url.toRequestBody("text/plain".toMediaTypeOrNull())
        val twitch_url = model.twitch_url.toRequestBody("text/plain".toMediaTypeOrNull())
        val youtube_url = model.youtube_url.toRequestBody("text/plain".toMediaTypeOrNull())

        val platform = model.platform.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val platform_type = model.platform_types.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The parts are matched by position, not by name. Their order here (title and description
        // before language_code) must follow the interface method's parameter order, not the order
        // in which the parts were built above.
        mApi.getMultiStreamingLink(uId, title, description, language_code, game_id,
                userName, country_code, fb_url, twitch_url, youtube_url, platform, platform_type, body).enqueue(MultiStreamingLinkCallback(callback))
    }

    /*For Generate RTMP Link Api*/
    fun generateRTMPLink(generateLink: Boolean, model: GenerateLinkModel, callback: HomeCallback) {
        // The image handling works the same way as in multiStreamingLink, but it reads model.image
        // instead of model.thumb.
        val file: File?
        var body: MultipartBody.Part? = null
        file = if (model.image != "")
            File(model.image)
        else
            null
        if (file != null && file.exists()) {
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        }
        // Builds the same text parts as multiStreamingLink, but without the social URLs and
        // platform fields.
        val uId = model.user_id.toRequestBody("text/plain".toMediaTypeOrNull())
        val game_id = model.game_id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val country_code = CommonMethods.getCountryCode().toRequestBody("text/plain".toMediaTypeOrNull())
        val language_code = CommonMethods.getLanguageCode().toRequestBody("text/plain".toMediaTypeOrNull())
        val title = model.title.toRequestBody("text/plain".toMediaTypeOrNull())
        val description = model.description.toRequestBody("text/plain".toMediaTypeOrNull())
        val userName = SharedPrefUtil.getInstance().userName.toRequestBody("text/plain".toMediaTypeOrNull())
        // true posts to the RTMP link endpoint, false to the live link endpoint
        if (generateLink)
            mApi.generateRTMPLink(uId, country_code, language_code, game_id, userName, title, description, body).enqueue(GenerateRTMPLinkCallback(callback))
        else
            mApi.generateLiveLink(uId, country_code, language_code, game_id, userName, title, description, body).enqueue(GenerateLiveLinkCallback(callback))
    }

    /* For get LeaderBoardItems */
    fun getLeaderBoardItems(gameId: Int, callback: HomeCallback) {
        // The progress indicator is shown with the application instance before the request is
        // enqueued.
        CommonMethods.showProgress(App.getInstance())
        // An empty stored user id is sent as 0; otherwise it is parsed with toInt(). For example,
        // "" gives 0 and "42" gives 42. A non-numeric id throws right here, before anything is
        // enqueued.
        mApi.getLeaderBoardData(
            LeaderBoardModel(
                (if (SharedPrefUtil.getInstance().userId.isEmpty()) 0 else SharedPrefUtil.getInstance().userId.toInt()), gameId)
        )
            .enqueue(LeaderBoardItemsCallback(callback, this))
    }

    /* For get PreviousLeaderBoardItems */
    fun getPreviousLeaderBoardItems(leaderboard_id: Int, gameId: Int, callback: HomeCallback) {
        CommonMethods.showProgress(App.getInstance())
        // PrevLeaderBoardModel takes the leaderboard id, the game id and then the user id. Its
        // order differs from LeaderBoardModel, which puts the user id first.
        mApi.getPreviousLeaderBoardData(
            PrevLeaderBoardModel(
                leaderboard_id, gameId, (if (SharedPrefUtil.getInstance().userId.isEmpty()) 0 else SharedPrefUtil.getInstance().userId.toInt())
            )
        )
            .enqueue(PreviousLeaderBoardItemsCallback(callback, this))
    }
}
