/*
 * Wraps the profile-related server calls behind one method per request. Each method builds a
 * request from its arguments plus values read at call time from SharedPrefUtil (the stored user id
 * and anonymous id) and CommonMethods (country and language codes). It then enqueues the request
 * on mApi with a dedicated callback class that is handed the caller's ProfileCallback. Every
 * method returns Unit, so results reach the caller only through ProfileCallback, and apart from
 * mApi no state is kept between calls. The profile, register, cover and video-edit methods instead
 * build multipart forms, where each text value becomes a text/plain part and an optional picture
 * becomes a file part.
 */
package tv.galterio.ui.profile.mvvm

import java.io.File
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.CheckUserNameModel
import tv.galterio.data.response.CheckUserNameResponse
import tv.galterio.data.response.followerFollowingResponse.FollowerFollowingResponse
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.data.response.profileResponse.AvatarData
import tv.galterio.data.response.profileResponse.ClipsResponse
import tv.galterio.data.response.profileResponse.LeaderboardHistoryResponse
import tv.galterio.data.response.profileResponse.ProfileFilterPopularResponse
import tv.galterio.data.response.profileResponse.ProfileUploadsData
import tv.galterio.data.response.profileResponse.ProfileUploadsResponse
import tv.galterio.data.response.profileResponse.StreamAnalyticsData
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.data.response.subscribedGameResponse.SubscribedGamesData
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

class ProfileModel {

    /**
     * Every request in the class goes through this instance from Injector. Since it is a public
     * var, assigning another ApiInterface changes where all later calls go.
     */
    var mApi: ApiInterface = Injector.provideApi()


    /**
     * One callback contract is shared by every request here, so an implementer must provide all of
     * these methods even if it only issues one kind of request. Each request method passes the
     * same instance on to its own callback class.
     */
    interface ProfileCallback {
        fun onSuccessStreamerProfile(body: DataResponse<StreamerProfileData>)
        fun onFailure(error: String)
        fun onSuccessProfileUploads(body: ListResponse<ProfileUploadsData>)
        fun onSuccessProfileUploadsV2(body: DataResponse<ProfileUploadsResponse>)
        fun onSuccessGetAvatar(response: DataResponse<AvatarData>)
        fun onSuccessUpdateProfile(response: BaseResponse)
        fun onSuccessUpdateCover(response: BaseResponse)
        fun onSuccessEditVideo(body: BaseResponse)
        fun onFailureAccountSettings(erroeCode: Int, error: String)
        fun onSuccessCheckUserName(response: DataResponse<CheckUserNameResponse>)
        fun onSuccessFollowers(response: DataResponse<FollowerFollowingResponse>)
        fun onSuccessFollowing(response: DataResponse<FollowerFollowingResponse>)
        fun onSuccessFollowUnFollow(response: BaseResponse)
        fun onFailureFollowUnFollow(error: String)
        fun onSuccessSearchGame(body: ListResponse<GameDetails>)
        fun onSuccessDeleteVideo(body: BaseResponse)
        fun onSuccessGames(body: DataResponse<SubscribedGamesData>)
        fun onSuccessGetClips(body: DataResponse<ClipsResponse>)
        fun onSuccessRemoveProfileImage(response: BaseResponse)
        fun onSuccessRequestVerification(response: BaseResponse)
        fun onSuccessGetStreamAnalytics(body: DataResponse<StreamAnalyticsData>)

        fun onSuccessPopularFilter(response: ProfileFilterPopularResponse)
        fun onSuccessRecentFilter(response: ProfileFilterPopularResponse)

        fun onSuccessLeaderboardHistory(response: LeaderboardHistoryResponse)

    }


    /**
     * Sends the stored anonymous id ahead of the two ids given by the caller. Unlike
     * getProfileFromDeepLink, the viewer id here comes from the userId argument, not from stored
     * preferences.
     */
    fun getStreamerProfile(streamerId: String, userId: String, callback: ProfileCallback) {
        mApi.getStreamerProfile(
            ApiModel.Companion.StreamerProfileModel(
                SharedPrefUtil.getInstance().anonymousId.toString(),
                streamerId,
                userId
            )
        ).enqueue(GetStreamerProfileCallback(callback))
    }

    /**
     * Looks the profile up by user name instead of by id. The viewer's id is read from stored
     * preferences rather than taken as an argument.
     */
    fun getProfileFromDeepLink(userName: String, callback: ProfileCallback) {
        mApi.profileFromDeepLink(
            ApiModel.Companion.DeepLinkProfileModel(
                SharedPrefUtil.getInstance().anonymousId.toString(), userName,
                SharedPrefUtil.getInstance().userId
            )
        )
            .enqueue(GetProfileFromDeepLinkCallback(callback))
    }

    /**
     * Like the V2 call, the country and the second argument are the device country code and the
     * stored anonymous id.
     */
    fun getProfileUploads(streamerId: String, currentPage: Int, callback: ProfileCallback) {
        // The caller tracks and advances currentPage, and this method passes it through unchanged,
        // keeping no paging state of its own.
        mApi.getProfileUploads(
            ApiModel.Companion.ProfileUploadsModel(
                CommonMethods.getCountryCode(),
                SharedPrefUtil.getInstance().anonymousId.toString(),
                streamerId,
                SharedPrefUtil.getInstance().userId,
                currentPage
            )
        ).enqueue(GetProfileUploadsCallback(callback))
    }

    /**
     * Builds exactly the same ProfileUploadsModel as getProfileUploads. Only the endpoint differs,
     * along with the result type delivered to onSuccessProfileUploadsV2.
     */
    fun getProfileUploadsV2(streamerId: String, currentPage: Int, callback: ProfileCallback) {

        mApi.getProfileUploadsV2(
            ApiModel.Companion.ProfileUploadsModel(
                CommonMethods.getCountryCode(),
                SharedPrefUtil.getInstance().anonymousId.toString(),
                streamerId,
                SharedPrefUtil.getInstance().userId,
                currentPage
            )
        ).enqueue(GetProfileUploadsV2Callback(callback))
    }

    /**
     * The request carries only a fixed literal and reads no stored id, so it is identical
     * whichever user is signed in.
     */
    fun getAvatarAPiModel(callback: ProfileCallback) {
        mApi.getAvatar(
            ApiModel.Companion.GetProfileModel("1608439")

        ).enqueue(GetAvatarAPiModelCallback(callback))
    }

    /**
     * Posts to the same updateRegisterProfile endpoint as the updateRegisterProfile method. Here,
     * though, the user id, language and anonymous id come from the device and stored preferences
     * rather than from profileData, and the result goes to UpdateProfileCallback.
     */
    fun updateProfile(profileData: ApiModel.Companion.ProfileModel, callback: ProfileCallback) {
        var file: File? = null
        // An empty image path means no new picture. The file part then stays null, and the request
        // is still sent with only the text fields.
        if (profileData.image != "")
            file = File(profileData.image)

        var body: MultipartBody.Part? = null
        // The part is built only when the path names an existing file. For example, an existing
        // "/tmp/p.jpg" becomes an "image" part with file name "p.jpg", while a path to a deleted
        // file yields no part at all.
        if (file != null && file.exists() && !file.equals("")) {
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        }

        val id = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            SharedPrefUtil.getInstance().userId
        )
        // Uses the device language at call time, such as "en", not a stored setting.
        val lc_code = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            Locale.getDefault().language
        )
        val a_id = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            SharedPrefUtil.getInstance().anonymousId.toString()
        )
        val username = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            profileData.username
        )
        val fullname = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.fullname)
        val phoneNumber =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.phoneNumber)
        // The model's email field is what fills the user_email slot of the form.
        val user_email = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.email)
        val dob = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.dob)
        val gender = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.gender)
        val about = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.about)
        val fbLink =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.facebook_link)
        val ytLink =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.youtube_link)
        val twitchLink =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.twitch_link)
        val twitterLink =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.twitter_link)
        val ffId = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.ffId)
        val codId = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.codId)
        val instaLink =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.insta_link)
        val profileAvatarPath =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.profileAvatarPath)

        // Every text value is a RequestBody and binds by position to the parameters of
        // ApiInterface.updateRegisterProfile, so the compiler cannot catch a swapped pair. Note
        // that the optional image part comes second to last, just before profileAvatarPath.
        mApi.updateRegisterProfile(
            lc_code,
            a_id,
            id,
            fullname,
            username,
            phoneNumber,
            user_email,
            dob,
            gender,
            about,
            fbLink,
            ytLink,
            twitchLink,
            twitterLink,
            instaLink,
            ffId,
            codId,
            body,
            profileAvatarPath
        ).enqueue(UpdateProfileCallback(callback))
    }

    /**
     * Uploads a cover picture under the form name "cover_image" together with the caller's userId.
     * An empty coverImage sends a null part.
     */
    fun updateCover(coverImage: String, userId: String, callback: ProfileCallback) {
        var file: File? = null
        if (coverImage != "")
            file = File(coverImage)

        var body: MultipartBody.Part? = null
        // Only the emptiness of the path is checked here, not whether the file exists, unlike in
        // updateProfile and editVideoDetails.
        if (file != null && !file.equals("")) {
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            body = MultipartBody.Part.createFormData("cover_image", file.name, requestFile)

        }
        val id = RequestBody.create("text/plain".toMediaTypeOrNull(), userId)

        mApi.updateCoverImage(id, body)
            .enqueue(UpdateCoverCallback(callback))
    }

    /**
     * Sends edited video metadata keyed by user id, game id and stream key. A new thumbnail is
     * attached as an "image" part only when videoData.image names an existing file, while
     * existingPath is sent as text in every case.
     */
    fun editVideoDetails(videoData: ApiModel.Companion.EditVideoDetails, callback: ProfileCallback) {
        var file: File? = null
        if (videoData.image != "")
            file = File(videoData.image)

        var body: MultipartBody.Part? = null
        if (file != null && file.exists()) {
            // create RequestBody instance from file
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // MultipartBody.Part is used to send also the actual file name
            body = MultipartBody.Part.createFormData("image", file.name, requestFile)

        }
        val userId = RequestBody.create("text/plain".toMediaTypeOrNull(), videoData.user_id)
        val gameId = RequestBody.create("text/plain".toMediaTypeOrNull(), videoData.game_id)
        val streamKey = RequestBody.create("text/plain".toMediaTypeOrNull(), videoData.streamkey)
        val title = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            videoData.title
        )
        val description = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            videoData.description
        )
        val status = RequestBody.create("text/plain".toMediaTypeOrNull(), videoData.status)
        val existingPath =
            RequestBody.create("text/plain".toMediaTypeOrNull(), videoData.existingPath)

        // Values bind by position, with the optional file part last.
        mApi.editVideoDetails(
            userId,
            gameId,
            streamKey,
            title,
            description,
            status,
            existingPath,
            body
        )
            .enqueue(EditVideoDetailsCallback(callback))
    }

    /**
     * Uses the same endpoint and field layout as updateProfile, but every text value comes from
     * profileData, including lc_code and a_id, so the caller must fill them in. The result goes to
     * UpdateRegisterProfileCallback.
     */
    fun updateRegisterProfile(
        profileData: ApiModel.Companion.ProfileRegisterModel,
        callback: ProfileCallback
    ) {
        var file: File? = null
        if (profileData.image != "")
            file = File(profileData.image)

        var body: MultipartBody.Part? = null
        if (file != null && file.exists()) {
            // create RequestBody instance from file
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // MultipartBody.Part is used to send also the actual file name
            body = MultipartBody.Part.createFormData("image", file.name, requestFile)

        }
        val id = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.user_id)
        val lc_code = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.lc_code)
        val a_id = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.a_id)
        val username = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.username)
        val fullname = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.fullname)
        val phoneNumber =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.phoneNumber)
        val user_email =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.user_email)
        val dob = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.dob)
        val gender = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.gender)
        val about = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.about)
        val fbLink = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.facebook_link)
        val ytLink = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.youtube_link)
        val twitchLink =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.twitch_link)
        val twitterLink =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.twitter_link)
        val ffId = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.ffId)
        val codId = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.codId)
        val instaLink = RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.insta_link)
        val profileAvatarPath =
            RequestBody.create("text/plain".toMediaTypeOrNull(), profileData.profileAvatarPath)

        mApi.updateRegisterProfile(
            lc_code,
            a_id,
            id,
            fullname,
            username,
            phoneNumber,
            user_email,
            dob,
            gender,
            about,
            fbLink,
            ytLink,
            twitchLink,
            twitterLink,
            instaLink,
            ffId,
            codId,
            body,
            profileAvatarPath
        ).enqueue(UpdateRegisterProfileCallback(callback))
    }

    /**
     * Only the typed name is sent, with no stored id alongside it. The answer arrives in
     * onSuccessCheckUserName.
     */
    fun checkUserName(userName: String, callback: ProfileCallback) {
        mApi.checkUserName(
            CheckUserNameModel(userName)
        ).enqueue(CheckUserNameCallback(callback))
    }

    /**
     * The caller builds the whole request model, and this method forwards it unchanged.
     */
    fun getFollowers(model: ApiModel.Companion.FollowerFollowingModel, callback: ProfileCallback) {
        mApi.getFollowers(model).enqueue(GetFollowersCallback(callback))
    }

    /**
     * Mirrors getFollowers, with its own endpoint and callback class.
     */
    fun getFollowing(model: ApiModel.Companion.FollowerFollowingModel, callback: ProfileCallback) {
        mApi.getFollowing(model).enqueue(GetFollowingCallback(callback))
    }

    /**
     * Whether this follows or unfollows is decided entirely by the model the caller passes; this
     * method adds nothing to it.
     */
    fun followUnFollow(model: ApiModel.Companion.FollowUnFollowModel, callback: ProfileCallback) {
        mApi.followUnFollow(
            model
        ).enqueue(FollowUnFollowCallback(callback))
    }

    /**
     * Wraps the search text with the stored user id and the device country and language codes. An
     * empty search string is sent as it is.
     */
    fun searchGameCategory(search: String, callback: ProfileCallback) {
        mApi.searchGame(
            ApiModel.Companion.SearchModel(
                SharedPrefUtil.getInstance().userId,
                CommonMethods.getCountryCode(),
                CommonMethods.getLanguageCode(),
                search
            )
        ).enqueue(SearchGameCategoryCallback(callback))
    }

    /**
     * Deletion is requested under the stored user id rather than a caller-given one, so it targets
     * the signed-in account's video with that stream key.
     */
    fun deleteVideo(streamKey: String, callback: ProfileCallback) {
        mApi.deleteVideo(
            ApiModel.Companion.DeleteVideoModel(
                SharedPrefUtil.getInstance().userId,
                streamKey
            )
        ).enqueue(DeleteVideoCallback(callback))
    }


    /**
     * Unlike the upload calls, no stored ids or country code are sent here, only the streamer id
     * and the caller's page.
     */
    fun subscribedGames(streamerId: String, currentPage: Int, callback: ProfileCallback) {
        mApi.getSubscribedGame(
            ApiModel.Companion.GetSubscriptionModel(
                streamerId,
                currentPage
            )
        ).enqueue(SubscribedGamesCallback(callback))
    }

    /**
     * Takes the streamer id as an Int, while the other calls here take it as a String, so callers
     * holding a String id must convert it first.
     */
    fun getClips(streamerId: Int, currentPage: Int, callback: ProfileCallback) {
        mApi.getClips(
            ApiModel.Companion.ClipsModel(
                streamerId,
                currentPage
            )
        ).enqueue(GetClipsCallback(callback))
    }

    /**
     * A new VerificationModel is built from just user_id and request_verification, so only those
     * two values of the given model reach the request.
     */
    fun requestVerification(model: ApiModel.Companion.VerificationModel, callback: ProfileCallback) {
        mApi.requestVerification(
            ApiModel.Companion.VerificationModel(
                model.user_id,
                model.request_verification
            )
        ).enqueue(RequestVerificationCallback(callback))
    }

    /**
     * Only user_id of the passed model is copied into the new request model.
     */
    fun removeProfileImage(
        model: ApiModel.Companion.RemoveProfileImageModel,
        callback: ProfileCallback
    ) {
        mApi.removeProfileImage(
            ApiModel.Companion.RemoveProfileImageModel(
                model.user_id
            )
        ).enqueue(RemoveProfileImageCallback(callback))
    }

    /**
     * The stored user id is converted with toInt(), which throws NumberFormatException before any
     * request is made if that id is empty or not a whole number.
     */
    fun getStreamAnalytics(streamKey: String, callback: ProfileCallback) {
        mApi.getStreamAnalytics(
            ApiModel.Companion.StreamAnalyticsModel(
                streamKey,
                SharedPrefUtil.getInstance().userId.toInt()
            )
        ).enqueue(GetStreamAnalyticsCallback(callback))
    }

    /**
     * The callback comes first in this signature. The model takes the caller's userId first and
     * the stored user id second, and both must parse as Int, or toInt() throws before the request
     * is queued.
     */
    fun getPopularVideos(callback: ProfileCallback, userId: String) {
        mApi.getPopularVideos(ApiModel.Companion.ProfileFiltersModel(userId.toInt(),SharedPrefUtil.getInstance().userId.toInt())).enqueue(
            GetPopularVideosCallback(callback)
        )
    }

    /**
     * Builds the same ProfileFiltersModel as getPopularVideos; only the endpoint and callback
     * class differ.
     */
    fun getRecentVideos(callback: ProfileCallback, userId: String) {
        mApi.getRecentVideos(ApiModel.Companion.ProfileFiltersModel(userId.toInt(),SharedPrefUtil.getInstance().userId.toInt())).enqueue(
            GetRecentVideosCallback(callback)
        )
    }

    /**
     * The only method here that starts a progress display itself, using the application instance,
     * and it does so before the request is built.
     */
    fun getUserLeaderboardHistoryData(callback: ProfileCallback){
        CommonMethods.showProgress(App.getInstance())
        // Sends only the stored user id converted with toInt(). A non-numeric stored id therefore
        // throws after the progress display has already been started.
        mApi.getLastFiveLeaderboardData(ApiModel.Companion.UserRankChangeModel(SharedPrefUtil.getInstance().userId.toInt())).enqueue(GetUserLeaderboardHistoryDataCallback(callback))
    }
}
