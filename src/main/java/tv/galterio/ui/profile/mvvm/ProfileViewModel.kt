/*
 * Connects the profile screens to ProfileModel. Each request method builds a fresh ProfileModel
 * and checks App.hasNetwork(). It then either starts the call or sends the no_internet string to a
 * failure handler. Results return through the ProfileCallback overrides, which mark the response
 * successful and post it to one lazily created MutableLiveData per kind of result. Those fields
 * stay null until their getter, or the matching property at the end, is read, and most success
 * callbacks dereference them with !!, so a screen must obtain the LiveData before its request's
 * result arrives. Failures sent to onFailure end in a toast; getFollowers, getFollowing and
 * getProfile wrap the callback with failingInto so network failures also post an unsuccessful
 * value.
 */
package tv.galterio.ui.profile.mvvm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.ApiModel.Companion.AccountSettingsModel
import tv.galterio.data.model.ApiModel.Companion.EditVideoDetails
import tv.galterio.data.model.ApiModel.Companion.FollowUnFollowModel
import tv.galterio.data.model.ApiModel.Companion.FollowerFollowingModel
import tv.galterio.data.model.ApiModel.Companion.ProfileRegisterModel
import tv.galterio.data.model.ApiModel.Companion.RemoveProfileImageModel
import tv.galterio.data.model.ApiModel.Companion.VerificationModel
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
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

/**
 * The ViewModel is its own callback: each request passes this, or a failingInto wrapper around it,
 * so every result funnels into the overrides below, and all of them post with setValue, which
 * LiveData only allows on the main thread.
 */
class ProfileViewModel(application: Application) : AndroidViewModel(application), ProfileModel.ProfileCallback {

    /**
     * Every request method assigns a new instance and reads it right after, so the lateinit is
     * always initialised when used; the previous instance is just dropped from this field.
     */
    private lateinit var profileModel: ProfileModel
    /**
     * Each LiveData below stays null until its getter first runs, and afterwards the getter
     * returns that same instance for the ViewModel's life, so an observer attached once sees every
     * later result.
     */
    private var _streamerProfileData: MutableLiveData<DataResponse<StreamerProfileData>>? = null
    private var uploadsData: MutableLiveData<ListResponse<ProfileUploadsData>>? = null
    private var profileUploadsV2: MutableLiveData<DataResponse<ProfileUploadsResponse>>? = null
    private var clipsData: MutableLiveData<DataResponse<ClipsResponse>>? = null
    private var _updateProfileData: MutableLiveData<BaseResponse>? = null
    private var _updateCoverData: MutableLiveData<BaseResponse>? = null
    /**
     * Written only by onFailureAccountSettings; no request method in this class sets it directly.
     */
    private var streamerErrorData: MutableLiveData<AccountSettingsModel>? = null
    /**
     * Recent and popular results are stored as received, without the setSuccessful marking that
     * the other success callbacks apply.
     */
    private var recentFilterData: MutableLiveData<ProfileFilterPopularResponse>? = null
    private var popularFilterData: MutableLiveData<ProfileFilterPopularResponse>? = null
    private var editvideoData: MutableLiveData<BaseResponse>? = null
    private var deleteVideoData: MutableLiveData<BaseResponse>? = null
    private var streamerAnalyticsData: MutableLiveData<DataResponse<StreamAnalyticsData>>? = null
    private var _gamesData: MutableLiveData<DataResponse<SubscribedGamesData>>? = null
    private var getAvatarData: MutableLiveData<DataResponse<AvatarData>>? = null
    private var removeProfileImage: MutableLiveData<BaseResponse>? = null

    private var _followerData: MutableLiveData<DataResponse<FollowerFollowingResponse>>? = null
    private var _followingData: MutableLiveData<DataResponse<FollowerFollowingResponse>>? = null
    private var _followUnfollowData: MutableLiveData<BaseResponse>? = null
    private var _requestVerificationData: MutableLiveData<BaseResponse>? = null
    private var _checkUserNameData: MutableLiveData<DataResponse<CheckUserNameResponse>>? = null
    private var _searchGameData: MutableLiveData<ListResponse<GameDetails>>? = null
    /**
     * Its success callback reads it with ?. rather than !!, so a result arriving before
     * getLeaderboardHistory is called is discarded instead of throwing.
     */
    private var leaderboardHistoryResponse: MutableLiveData<LeaderboardHistoryResponse>? = null


    /**
     * Lazy getter, the pattern all getters here share: the first call creates the LiveData, later
     * calls return it, and calling it before deleteVideo is what lets onSuccessDeleteVideo post
     * without a null dereference.
     */
    fun getDeleteVideoData(): MutableLiveData<BaseResponse> {
        if (deleteVideoData == null) {
            deleteVideoData = MutableLiveData()
        }
        // The !! cannot fail, since the branch above assigns when null and nothing in this class
        // sets the field back to null.
        return deleteVideoData!!
    }

    fun getStreamAnalyticsData(): MutableLiveData<DataResponse<StreamAnalyticsData>> {
        if (streamerAnalyticsData == null) {
            streamerAnalyticsData = MutableLiveData()
        }
        return streamerAnalyticsData!!
    }

    fun getRemoveProfileImageData(): MutableLiveData<BaseResponse> {
        if (removeProfileImage == null) {
            removeProfileImage = MutableLiveData()
        }
        return removeProfileImage!!
    }

    fun getAvatarList(): MutableLiveData<DataResponse<AvatarData>> {
        if (getAvatarData == null) {
            getAvatarData = MutableLiveData()
        }
        return getAvatarData!!
    }

    fun getRequestVerificationData(): MutableLiveData<BaseResponse> {
        if (_requestVerificationData == null) {
            _requestVerificationData = MutableLiveData()
        }
        return _requestVerificationData!!
    }

    fun getGamesData(): MutableLiveData<DataResponse<SubscribedGamesData>> {
        if (_gamesData == null) {
            _gamesData = MutableLiveData()
        }
        return _gamesData!!
    }

    fun getSearchGameData(): MutableLiveData<ListResponse<GameDetails>> {
        if (_searchGameData == null) {
            _searchGameData = MutableLiveData()
        }
        return _searchGameData!!
    }

    fun getClipsData(): MutableLiveData<DataResponse<ClipsResponse>> {
        if (clipsData == null) {
            clipsData = MutableLiveData()
        }
        return clipsData!!
    }

    fun getEditVideoData(): MutableLiveData<BaseResponse> {
        if (editvideoData == null) {
            editvideoData = MutableLiveData()
        }
        return editvideoData!!
    }

    fun getProfileUploadsV2Data(): MutableLiveData<DataResponse<ProfileUploadsResponse>> {
        if (profileUploadsV2 == null) {
            profileUploadsV2 = MutableLiveData()
        }
        return profileUploadsV2!!
    }

    fun getFollowerData(): MutableLiveData<DataResponse<FollowerFollowingResponse>> {
        if (_followerData == null) {
            _followerData = MutableLiveData()
        }
        return _followerData!!
    }

    fun getFollowingData(): MutableLiveData<DataResponse<FollowerFollowingResponse>> {
        if (_followingData == null) {
            _followingData = MutableLiveData()
        }
        return _followingData!!
    }

    fun getFollowUnfollowData(): MutableLiveData<BaseResponse> {
        if (_followUnfollowData == null) {
            _followUnfollowData = MutableLiveData()
        }
        return _followUnfollowData!!
    }

    fun getUpdateProfileData(): MutableLiveData<BaseResponse> {
        if (_updateProfileData == null) {
            _updateProfileData = MutableLiveData()
        }
        return _updateProfileData!!
    }

    fun getUpdateCoverData(): MutableLiveData<BaseResponse> {
        if (_updateCoverData == null) {
            _updateCoverData = MutableLiveData()
        }
        return _updateCoverData!!
    }

    fun getStreamerProfileData(): MutableLiveData<DataResponse<StreamerProfileData>> {
        if (_streamerProfileData == null) {
            _streamerProfileData = MutableLiveData()
        }
        return _streamerProfileData!!
    }

    /**
     * Has no property alias at the end of the class, so every caller reaches this LiveData through
     * this method.
     */
    fun getStreamerErrorData(): MutableLiveData<AccountSettingsModel> {
        if (streamerErrorData == null) {
            streamerErrorData = MutableLiveData()
        }
        return streamerErrorData!!
    }


    fun getProfileUploadData(): MutableLiveData<ListResponse<ProfileUploadsData>> {
        if (uploadsData == null) {
            uploadsData = MutableLiveData()
        }
        return uploadsData!!
    }

    fun getCheckUserNameData(): MutableLiveData<DataResponse<CheckUserNameResponse>> {
        if (_checkUserNameData == null) {
            _checkUserNameData = MutableLiveData()
        }
        return _checkUserNameData!!
    }

    fun getPopularData(): MutableLiveData<ProfileFilterPopularResponse> {
        if (popularFilterData == null) {
            popularFilterData = MutableLiveData()
        }
        return popularFilterData!!
    }

    fun getRecentData(): MutableLiveData<ProfileFilterPopularResponse> {
        if (recentFilterData == null) {
            recentFilterData = MutableLiveData()
        }
        return recentFilterData!!
    }

    fun getLeaderboardHistory(): MutableLiveData<LeaderboardHistoryResponse> {
        if (leaderboardHistoryResponse == null) {
            leaderboardHistoryResponse = MutableLiveData()
        }
        return leaderboardHistoryResponse!!
    }


    /**
     * Offline, the requested LiveData receives nothing; onFailure only shows the no_internet
     * toast, so a screen waiting on leaderboardHistory keeps waiting.
     */
    fun hitLeaderboardHistory() {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.getUserLeaderboardHistoryData(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun deleteVideo(streamKey: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.deleteVideo(streamKey, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getAnalytics(streamKey: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.getStreamAnalytics(streamKey, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun removeProfileImage(model: RemoveProfileImageModel) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.removeProfileImage(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * currentPage passes straight through, so page numbering is kept by the caller and each page
     * arrives separately through onSuccessGames.
     */
    fun subscribedGames(streamerId: String, currentPage: Int) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.subscribedGames(streamerId, currentPage, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * Takes the streamer id as an Int, unlike the String ids that subscribedGames and the upload
     * calls take.
     */
    fun getClips(streamerId: Int, currentPage: Int) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.getClips(streamerId, currentPage, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }


    /**
     * The result returns through onSuccessSearchGame as a ListResponse, not a DataResponse like
     * most other lookups here.
     */
    fun searchGame(searchText: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.searchGameCategory(searchText, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun requestVerification(model: VerificationModel) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.requestVerification(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun editVideo(model: EditVideoDetails) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.editVideoDetails(model, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * When offline, this goes to the follow/unfollow failure handler instead of onFailure, so
     * _followUnfollowData gets no value either way.
     */
    fun followUnfollow(model: FollowUnFollowModel) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.followUnFollow(model, this)
        } else {
            onFailureFollowUnFollow(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getFollowers(model: FollowerFollowingModel) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            // failingInto(getFollowerData()) both creates _followerData before the request, so
            // onSuccessFollowers can dereference it, and binds it as the target for
            // network-failure posts.
            profileModel.getFollowers(model, failingInto(getFollowerData()))
        } else {
            // Offline, onFailure is called directly rather than through the wrapper, so
            // followerData gets no unsuccessful value here, only the toast.
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getFollowing(model: FollowerFollowingModel) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            // Same arrangement as getFollowers, with _followingData created up front and used as
            // the failure target.
            profileModel.getFollowing(model, failingInto(getFollowingData()))
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * getProfile and getStreamerProfile both call ProfileModel.getStreamerProfile. Their results
     * arrive through onSuccessStreamerProfile into the same _streamerProfileData, so an observer
     * cannot tell which call produced a value.
     */
    fun getProfile(userId: String, otherId: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork())
            // Wrapping getStreamerProfileData() creates the LiveData before the request, which
            // getStreamerProfile below does not do.
            profileModel.getStreamerProfile(userId, otherId, failingInto(getStreamerProfileData()))
        else
            onFailure(App.getInstance().getString(R.string.no_internet))
    }

    /**
     * Besides the toast, a failed request is posted to its own LiveData as unsuccessful, so the
     * screen waiting for it can stop waiting.
     */
    private fun <T> failingInto(data: MutableLiveData<DataResponse<T>>) = object : ProfileModel.ProfileCallback by this {
        // Only onFailure is overridden; `by this` forwards every other callback to the ViewModel,
        // including onSuccessFollowers, onFailureFollowUnFollow and onFailureAccountSettings, so
        // success handling is unchanged.
        override fun onFailure(error: String) {
            // Qualified with this@ProfileViewModel because a bare onFailure here would call this
            // override itself and recurse without end.
            this@ProfileViewModel.onFailure(error)
            // data was captured when the wrapper was built, so each wrapper posts only to the
            // LiveData its own request was given, e.g. a follower failure never lands in
            // followingData.
            data.value = DataResponse(error, false)
        }
    }

    /**
     * Feeds uploadsData with a ListResponse, while getProfileUploadsV2 feeds profileUploadsV2 with
     * a DataResponse; a screen must observe the one matching the call it makes.
     */
    fun getProfileUploads(streamerId: String, currentPage: Int) {
        profileModel = ProfileModel()
        if (App.hasNetwork())
            profileModel.getProfileUploads(streamerId, currentPage, this)
        else
            onFailure(App.getInstance().getString(R.string.no_internet))
    }


    fun getProfileUploadsV2(streamerId: String, currentPage: Int) {
        profileModel = ProfileModel()
        if (App.hasNetwork())
            profileModel.getProfileUploadsV2(streamerId, currentPage, this)
        else
            onFailure(App.getInstance().getString(R.string.no_internet))
    }

    /**
     * Same ProfileModel call as getProfile, with arguments passed in the given order, so
     * streamerId here takes the slot userId takes there; with the plain callback a network failure
     * shows only a toast, and since this path does not create _streamerProfileData,
     * getStreamerProfileData must run before the result arrives.
     */
    fun getStreamerProfile(streamerId: String, userId: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork())
            profileModel.getStreamerProfile(streamerId, userId, this)
        else
            onFailure(App.getInstance().getString(R.string.no_internet))
    }

    /**
     * Looks the profile up by user name instead of id; offline it only shows the no_internet
     * toast.
     */
    fun getProfileFromDeeplink(userName: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork())
            profileModel.getProfileFromDeepLink(userName, this)
        else
            onFailure(App.getInstance().getString(R.string.no_internet))
    }

    /**
     * The parameter type is written fully because the unqualified ProfileModel in this file is the
     * same-package request class held in profileModel.
     */
    fun updateProfile(profileData: ApiModel.Companion.ProfileModel) {
        profileModel = ProfileModel()
        if (App.hasNetwork())
            profileModel.updateProfile(profileData, this)
        else
            onFailure(App.getInstance().getString(R.string.no_internet))
    }

    /**
     * Success lands in _updateCoverData through onSuccessUpdateCover; coverImage is passed on
     * exactly as given.
     */
    fun updateCoverImage(coverImage: String, userId: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork())
            profileModel.updateCover(coverImage, userId, this)
        else
            onFailure(App.getInstance().getString(R.string.no_internet))
    }


    fun getAvatarApiList() {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.getAvatarAPiModel(this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }


    /**
     * No LiveData here is specific to registration; the result comes back through whichever
     * ProfileCallback method ProfileModel.updateRegisterProfile invokes.
     */
    fun updateRegisterProfile(profileData: ProfileRegisterModel) {
        profileModel = ProfileModel()
        if (App.hasNetwork())
            profileModel.updateRegisterProfile(profileData, this)
        else
            onFailure(App.getInstance().getString(R.string.no_internet))
    }


    fun checkUserName(userName: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.checkUserName(userName, this)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * The callback goes first in getPopularVideos and getRecentVideos, unlike the other
     * ProfileModel calls, where it goes last.
     */
    fun getPopularVideos(userId: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.getPopularVideos(this, userId)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    fun getRecentVideos(userId: String) {
        profileModel = ProfileModel()
        if (App.hasNetwork()) {
            profileModel.getRecentVideos(this, userId)
        } else {
            onFailure(App.getInstance().getString(R.string.no_internet))
        }
    }

    /**
     * setSuccessful(true) marks the body before posting, so observers can tell it from failure
     * values built as (error, false); the !! needs getSearchGameData or searchGameData to have
     * been read first.
     */
    override fun onSuccessSearchGame(body: ListResponse<GameDetails>) {
        body.setSuccessful(true)
        _searchGameData!!.value = body
    }

    /**
     * Only successes reach this LiveData; the failure side of follow/unfollow is
     * onFailureFollowUnFollow, which posts nothing.
     */
    override fun onSuccessFollowUnFollow(response: BaseResponse) {
        response.setSuccessful(true)
        _followUnfollowData!!.value = response
    }


    /**
     * When the request came from getFollowers, _followerData already exists, because
     * failingInto(getFollowerData()) created it before the call started.
     */
    override fun onSuccessFollowers(response: DataResponse<FollowerFollowingResponse>) {
        response.setSuccessful(true)
        _followerData!!.value = response
    }


    override fun onSuccessFollowing(response: DataResponse<FollowerFollowingResponse>) {
        response.setSuccessful(true)
        _followingData!!.value = response
    }

    override fun onSuccessUpdateProfile(response: BaseResponse) {
        response.setSuccessful(true)
        _updateProfileData!!.value = response
    }

    override fun onSuccessRemoveProfileImage(response: BaseResponse) {
        response.setSuccessful(true)
        removeProfileImage!!.value = response
    }

    override fun onSuccessRequestVerification(response: BaseResponse) {
        response.setSuccessful(true)
        _requestVerificationData!!.value = response
    }

    override fun onSuccessUpdateCover(response: BaseResponse) {
        response.setSuccessful(true)
        _updateCoverData!!.value = response
    }


    override fun onSuccessCheckUserName(response: DataResponse<CheckUserNameResponse>) {
        response.setSuccessful(true)
        _checkUserNameData!!.value = response
    }

    /**
     * Receives results from both getProfile and getStreamerProfile; only the getProfile path
     * guarantees the LiveData exists before this runs.
     */
    override fun onSuccessStreamerProfile(body: DataResponse<StreamerProfileData>) {
        body.setSuccessful(true)
        _streamerProfileData!!.value = body
    }

    override fun onSuccessProfileUploads(body: ListResponse<ProfileUploadsData>) {
        body.setSuccessful(true)
        uploadsData!!.value = body
    }

    /**
     * Kept apart from uploadsData, so the two upload versions never overwrite each other.
     */
    override fun onSuccessProfileUploadsV2(body: DataResponse<ProfileUploadsResponse>) {
        body.setSuccessful(true)
        profileUploadsV2!!.value = body
    }

    override fun onSuccessEditVideo(body: BaseResponse) {
        body.setSuccessful(true)
        editvideoData!!.value = body
    }

    override fun onSuccessDeleteVideo(body: BaseResponse) {
        body.setSuccessful(true)
        deleteVideoData!!.value = body
    }

    /**
     * LiveData holds one value, so each page replaces the previous one; a screen that shows
     * several pages must gather them itself.
     */
    override fun onSuccessGames(body: DataResponse<SubscribedGamesData>) {
        body.setSuccessful(true)
        _gamesData!!.value = body
    }

    override fun onSuccessGetClips(body: DataResponse<ClipsResponse>) {
        body.setSuccessful(true)
        clipsData!!.value = body
    }

    /**
     * Results for different stream keys share this one LiveData, so the latest response replaces
     * any earlier one.
     */
    override fun onSuccessGetStreamAnalytics(body: DataResponse<StreamAnalyticsData>) {
        body.setSuccessful(true)
        streamerAnalyticsData!!.value = body
    }

    /**
     * The only failure handler for follow/unfollow, covering both the offline case and failures
     * reported by ProfileModel. It shows a toast and publishes nothing to _followUnfollowData.
     */
    override fun onFailureFollowUnFollow(error: String) {
        ToastUtils.shortToast(error)
    }

    /**
     * Shows a long toast, unlike the short ones elsewhere, then posts an AccountSettingsModel in
     * which errorCode is the only value taken from the failure; the other constructor arguments
     * are fixed.
     */
    override fun onFailureAccountSettings(errorCode: Int, error: String) {
        ToastUtils.longToast(error)
        // The !! requires getStreamerErrorData to have been called first.
        streamerErrorData!!.value = AccountSettingsModel(0, "", "", errorCode)
    }

    override fun onSuccessGetAvatar(response: DataResponse<AvatarData>) {
        response.setSuccessful(true)
        getAvatarData!!.value = response
    }

    /**
     * Posted as received with no setSuccessful call, so observers must judge success from the
     * response itself.
     */
    override fun onSuccessPopularFilter(response: ProfileFilterPopularResponse) {
        popularFilterData!!.value = response
    }

    override fun onSuccessRecentFilter(response: ProfileFilterPopularResponse) {
        recentFilterData!!.value = response
    }

    /**
     * With no LiveData created yet, the ?. discards the response without any error.
     */
    override fun onSuccessLeaderboardHistory(response: LeaderboardHistoryResponse) {
        leaderboardHistoryResponse?.value = response
    }

    /**
     * Shared failure handler: offline checks and ProfileModel failures sent to the plain callback
     * come here, and failingInto calls it before posting its own value.
     */
    override fun onFailure(error: String) {
        // This condition is never true, so every failure only shows a toast
        if (_followerData != null && _followerData == null) {
            //Checking for which class of menu is opened
            when {
                // Incase of Profile Edit Popup
                _updateProfileData != null -> {
                    ToastUtils.shortToast(error)
                    _updateProfileData!!.value = BaseResponse(error, false)
                }


                // Incase of Check Username
                _checkUserNameData != null -> {
                    _checkUserNameData!!.value = DataResponse(error, false)
                }

                // Incase of Streamer Profile
                _streamerProfileData != null -> {
                    _streamerProfileData!!.value = DataResponse(error, false)
                }

                // Incase of Get Avatar
                getAvatarData != null -> {
                    getAvatarData!!.value = DataResponse(error, false)
                }

                // Incase of Profile UploadsV2
                profileUploadsV2 != null -> {
                    profileUploadsV2!!.value = DataResponse(error, false)
                }

                //Incase of Profile Uploads
                uploadsData != null -> {
                    uploadsData!!.value = ListResponse(error, false)
                }

                //Incase of Clips
                clipsData != null -> {
                    clipsData!!.value = DataResponse(error, false)
                }


                // Incase of Streamer Edit Video
                editvideoData != null -> {
                    ToastUtils.shortToast(error)
                    editvideoData!!.value = BaseResponse(error, false)
                }

                // Incase of Search Game
                _searchGameData != null -> {
                    ToastUtils.shortToast(error)
                    _searchGameData!!.value = ListResponse(error, false)
                }


                // Incase of Delete Video
                deleteVideoData != null -> {
                    ToastUtils.shortToast(error)
                    deleteVideoData!!.value = BaseResponse(error, false)
                }



                // Incase of Subscribed Games
                _gamesData != null -> {
                    _gamesData!!.value = DataResponse(error, false)
                }



                // Incase of Cover Update
                _updateCoverData != null -> {
                    ToastUtils.shortToast(error)
                    _updateCoverData!!.value = BaseResponse(error, false)
                }


                // Incase of Remove Profile Image
                removeProfileImage != null -> {
                    ToastUtils.shortToast(error)
                    removeProfileImage!!.value = BaseResponse(error, false)
                }


                // Incase of Stream Analytics
                streamerAnalyticsData != null -> {
                    ToastUtils.shortToast(error)
                    streamerAnalyticsData!!.value = DataResponse(error, false)
                }
            }
        } else {
            // This short toast is the handler's whole effect, so no LiveData learns of the failure
            // unless a failingInto wrapper posts afterwards.
            ToastUtils.shortToast(error)
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val streamAnalyticsData: MutableLiveData<DataResponse<StreamAnalyticsData>>
        @JvmName("streamAnalyticsDataLiveData") get() = getStreamAnalyticsData()
    val removeProfileImageData: MutableLiveData<BaseResponse>
        @JvmName("removeProfileImageDataLiveData") get() = getRemoveProfileImageData()
    val avatarList: MutableLiveData<DataResponse<AvatarData>>
        /**
         * Reading any of these properties runs the lazy getter, so it creates the LiveData just as
         * calling the method would and satisfies the !! in the matching success callback.
         */
        @JvmName("avatarListLiveData") get() = getAvatarList()
    val requestVerificationData: MutableLiveData<BaseResponse>
        @JvmName("requestVerificationDataLiveData") get() = getRequestVerificationData()
    val gamesData: MutableLiveData<DataResponse<SubscribedGamesData>>
        @JvmName("gamesDataLiveData") get() = getGamesData()
    val searchGameData: MutableLiveData<ListResponse<GameDetails>>
        @JvmName("searchGameDataLiveData") get() = getSearchGameData()
    val editVideoData: MutableLiveData<BaseResponse>
        @JvmName("editVideoDataLiveData") get() = getEditVideoData()
    val followerData: MutableLiveData<DataResponse<FollowerFollowingResponse>>
        /**
         * Returns the very instance failingInto posts to in getFollowers, so one observer sees
         * both success and network-failure values.
         */
        @JvmName("followerDataLiveData") get() = getFollowerData()
    val followingData: MutableLiveData<DataResponse<FollowerFollowingResponse>>
        @JvmName("followingDataLiveData") get() = getFollowingData()
    val followUnfollowData: MutableLiveData<BaseResponse>
        @JvmName("followUnfollowDataLiveData") get() = getFollowUnfollowData()
    val updateProfileData: MutableLiveData<BaseResponse>
        @JvmName("updateProfileDataLiveData") get() = getUpdateProfileData()
    val updateCoverData: MutableLiveData<BaseResponse>
        @JvmName("updateCoverDataLiveData") get() = getUpdateCoverData()
    val streamerProfileData: MutableLiveData<DataResponse<StreamerProfileData>>
        /**
         * Same instance for getProfile and getStreamerProfile results, which this property alone
         * cannot tell apart.
         */
        @JvmName("streamerProfileDataLiveData") get() = getStreamerProfileData()
    val checkUserNameData: MutableLiveData<DataResponse<CheckUserNameResponse>>
        @JvmName("checkUserNameDataLiveData") get() = getCheckUserNameData()
    val leaderboardHistory: MutableLiveData<LeaderboardHistoryResponse>
        /**
         * Reading this before hitLeaderboardHistory's result arrives is what lets
         * onSuccessLeaderboardHistory store it instead of dropping it.
         */
        @JvmName("leaderboardHistoryLiveData") get() = getLeaderboardHistory()
}
