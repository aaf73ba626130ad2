/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface. A Retrofit instance
 * turns it into a proxy, and each method there builds one request from its annotations and
 * arguments. It returns a Call that sends nothing until execute or enqueue is called. Most
 * endpoints are POSTs whose single body model is serialized by the converter set on that Retrofit
 * instance, a group of multipart methods send form fields plus optional file parts, and a few GETs
 * and one DELETE carry only query or path values. Relative paths resolve against that instance's
 * base URL, so one instance sends every path here to one host, and each invocation yields a new
 * Call.
 */
package tv.galterio.utils.api

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.DonateResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.instantAppResponse.homeResponse.InstantHomeResponse
import tv.galterio.data.model.AnonymousUserModel
import tv.galterio.data.model.ApiModel.Companion.AccessTokenModel
import tv.galterio.data.model.ApiModel.Companion.AccountSettingsModel
import tv.galterio.data.model.ApiModel.Companion.AchievedDateModel
import tv.galterio.data.model.ApiModel.Companion.AllEventModel
import tv.galterio.data.model.ApiModel.Companion.AllEventModelV2
import tv.galterio.data.model.ApiModel.Companion.AllListModel
import tv.galterio.data.model.ApiModel.Companion.AllStreamModel
import tv.galterio.data.model.ApiModel.Companion.BlockUserModel
import tv.galterio.data.model.ApiModel.Companion.CancelEventModel
import tv.galterio.data.model.ApiModel.Companion.CheckEmailExistModel
import tv.galterio.data.model.ApiModel.Companion.CheckFollowingModel
import tv.galterio.data.model.ApiModel.Companion.CheckTimeOutModel
import tv.galterio.data.model.ApiModel.Companion.CheckVideoTypeModel
import tv.galterio.data.model.ApiModel.Companion.ClipDetailsModel
import tv.galterio.data.model.ApiModel.Companion.ClipsModel
import tv.galterio.data.model.ApiModel.Companion.CoinEarnedModel
import tv.galterio.data.model.ApiModel.Companion.CoinSupportModel
import tv.galterio.data.model.ApiModel.Companion.CreateHighlightApiModel
import tv.galterio.data.model.ApiModel.Companion.CreatePasswordModel
import tv.galterio.data.model.ApiModel.Companion.DeepLinkProfileModel
import tv.galterio.data.model.ApiModel.Companion.DefaultModel
import tv.galterio.data.model.ApiModel.Companion.DeleteEventModel
import tv.galterio.data.model.ApiModel.Companion.DeletePostModel
import tv.galterio.data.model.ApiModel.Companion.DeleteVideoModel
import tv.galterio.data.model.ApiModel.Companion.DetailsFromDeepLinkModel
import tv.galterio.data.model.ApiModel.Companion.DonateCoinsModel
import tv.galterio.data.model.ApiModel.Companion.DonateStickersModel
import tv.galterio.data.model.ApiModel.Companion.EarnCoinModel
import tv.galterio.data.model.ApiModel.Companion.EditPostModel
import tv.galterio.data.model.ApiModel.Companion.EndLessHomeDataModel
import tv.galterio.data.model.ApiModel.Companion.EventChatModel
import tv.galterio.data.model.ApiModel.Companion.EventDetailsModel
import tv.galterio.data.model.ApiModel.Companion.EventGameDetailModel
import tv.galterio.data.model.ApiModel.Companion.EventJoinInfoModel
import tv.galterio.data.model.ApiModel.Companion.EventJoinModel
import tv.galterio.data.model.ApiModel.Companion.EventModel
import tv.galterio.data.model.ApiModel.Companion.EventParticipantsModel
import tv.galterio.data.model.ApiModel.Companion.FaqsModel
import tv.galterio.data.model.ApiModel.Companion.FetchLiveChatModel
import tv.galterio.data.model.ApiModel.Companion.FetchLiveChatModelV2
import tv.galterio.data.model.ApiModel.Companion.FollowUnFollowModel
import tv.galterio.data.model.ApiModel.Companion.FollowerFollowingModel
import tv.galterio.data.model.ApiModel.Companion.ForgotPassword
import tv.galterio.data.model.ApiModel.Companion.GameDetailsModel
import tv.galterio.data.model.ApiModel.Companion.GameSubscriptionModel
import tv.galterio.data.model.ApiModel.Companion.GameVideoModel
import tv.galterio.data.model.ApiModel.Companion.GenerateLinkModel
import tv.galterio.data.model.ApiModel.Companion.GetBlockedUsersModel
import tv.galterio.data.model.ApiModel.Companion.GetContributorModel
import tv.galterio.data.model.ApiModel.Companion.GetEventsModel
import tv.galterio.data.model.ApiModel.Companion.GetFrameOverlayModel
import tv.galterio.data.model.ApiModel.Companion.GetGamesData
import tv.galterio.data.model.ApiModel.Companion.GetGiveAways
import tv.galterio.data.model.ApiModel.Companion.GetLeaderBoard
import tv.galterio.data.model.ApiModel.Companion.GetOfficialStreamerModel
import tv.galterio.data.model.ApiModel.Companion.GetPinChat
import tv.galterio.data.model.ApiModel.Companion.GetPostDetails
import tv.galterio.data.model.ApiModel.Companion.GetPostListModel
import tv.galterio.data.model.ApiModel.Companion.GetProfileModel
import tv.galterio.data.model.ApiModel.Companion.GetRecommendationModel
import tv.galterio.data.model.ApiModel.Companion.GetReportDataModel
import tv.galterio.data.model.ApiModel.Companion.GetStickersModel
import tv.galterio.data.model.ApiModel.Companion.GetSubscriptionModel
import tv.galterio.data.model.ApiModel.Companion.GiveawayUserFeedback
import tv.galterio.data.model.ApiModel.Companion.GuestLoginModel
import tv.galterio.data.model.ApiModel.Companion.GuestRegisterModel
import tv.galterio.data.model.ApiModel.Companion.HomeDataModel
import tv.galterio.data.model.ApiModel.Companion.IdEncryptModel
import tv.galterio.data.model.ApiModel.Companion.InstantHomeModel
import tv.galterio.data.model.ApiModel.Companion.LeaderBoardModel
import tv.galterio.data.model.ApiModel.Companion.LikeLiveStreamModel
import tv.galterio.data.model.ApiModel.Companion.LikePostModel
import tv.galterio.data.model.ApiModel.Companion.LikeShotModel
import tv.galterio.data.model.ApiModel.Companion.LiveStreamModel
import tv.galterio.data.model.ApiModel.Companion.LiveStreamModelV2
import tv.galterio.data.model.ApiModel.Companion.LoginModel
import tv.galterio.data.model.ApiModel.Companion.LoginThroughEmailModel
import tv.galterio.data.model.ApiModel.Companion.ParticipateEventModel
import tv.galterio.data.model.ApiModel.Companion.PinChatModel
import tv.galterio.data.model.ApiModel.Companion.PrevLeaderBoardModel
import tv.galterio.data.model.ApiModel.Companion.ProfileFiltersModel
import tv.galterio.data.model.ApiModel.Companion.ProfileUploadsModel
import tv.galterio.data.model.ApiModel.Companion.PurchaseFrameModel
import tv.galterio.data.model.ApiModel.Companion.ReceivePlayEarnCoinModel
import tv.galterio.data.model.ApiModel.Companion.RecentGamesData
import tv.galterio.data.model.ApiModel.Companion.RegisterManuallyModel
import tv.galterio.data.model.ApiModel.Companion.RegisterNumberModel
import tv.galterio.data.model.ApiModel.Companion.RegisterThroughEmailModel
import tv.galterio.data.model.ApiModel.Companion.RemoveProfileImageModel
import tv.galterio.data.model.ApiModel.Companion.ReportModel
import tv.galterio.data.model.ApiModel.Companion.ReportUserModel
import tv.galterio.data.model.ApiModel.Companion.SaveMiniGamesModel
import tv.galterio.data.model.ApiModel.Companion.SearchModel
import tv.galterio.data.model.ApiModel.Companion.SearchModel1
import tv.galterio.data.model.ApiModel.Companion.ShotsListModel
import tv.galterio.data.model.ApiModel.Companion.SingleVideoModel
import tv.galterio.data.model.ApiModel.Companion.SocialLoginModel
import tv.galterio.data.model.ApiModel.Companion.StreamAnalyticsModel
import tv.galterio.data.model.ApiModel.Companion.StreamFromDeepLinkModel
import tv.galterio.data.model.ApiModel.Companion.StreamerLevelsModel
import tv.galterio.data.model.ApiModel.Companion.StreamerProfileModel
import tv.galterio.data.model.ApiModel.Companion.TaskDataModel
import tv.galterio.data.model.ApiModel.Companion.TestCredentialModel
import tv.galterio.data.model.ApiModel.Companion.TimeOutUserModel
import tv.galterio.data.model.ApiModel.Companion.TopSearchModel
import tv.galterio.data.model.ApiModel.Companion.UpdateRoomIdPasswordModel
import tv.galterio.data.model.ApiModel.Companion.UserRankChangeModel
import tv.galterio.data.model.ApiModel.Companion.VerificationModel
import tv.galterio.data.model.ApiModel.Companion.VerifyOtpModel
import tv.galterio.data.model.ApiModel.Companion.WalletModel
import tv.galterio.data.model.ApiModel.Companion.WatchCountModel
import tv.galterio.data.model.CheckUserNameModel
import tv.galterio.data.response.AnonymousUserData
import tv.galterio.data.response.CheckUserNameResponse
import tv.galterio.data.response.allLiveStreams.AllLiveStreamData
import tv.galterio.data.response.blockUserResponse.BlockedUsersResponse
import tv.galterio.data.response.clipDetailsResponse.ClipDetailsResponse
import tv.galterio.data.response.coinResponse.coinEarnResponse.EarnResponse
import tv.galterio.data.response.coinResponse.coinHistoryResponse.CoinEarnedData
import tv.galterio.data.response.coinResponse.coinHistoryResponse.CoinHistoryData
import tv.galterio.data.response.coinResponse.coinStickers.CoinsStickerResponse
import tv.galterio.data.response.coinResponse.contributorResponse.ContributorResponse
import tv.galterio.data.response.coinResponse.donateCoin.DonateCoinResponse
import tv.galterio.data.response.coinResponse.walletResponse.WalletResponse
import tv.galterio.data.response.commonResponse.RecommendedVideosResponse
import tv.galterio.data.response.createEventResponse.AllEventsResponse
import tv.galterio.data.response.createEventResponse.AllEventsResponseV2
import tv.galterio.data.response.createEventResponse.EventGameDetailsResponse
import tv.galterio.data.response.createEventResponse.EventGamesResponse
import tv.galterio.data.response.createEventResponse.GetStreamerEventsData
import tv.galterio.data.response.createEventResponse.NewEventDetailsResponse
import tv.galterio.data.response.createEventResponse.NewParticipantsResponse
import tv.galterio.data.response.eventResponse.EventChatHistoryResponse
import tv.galterio.data.response.eventResponse.EventJoinData
import tv.galterio.data.response.eventResponse.LiveEventData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.eventResponse.PreviousEventResponse
import tv.galterio.data.response.followerFollowingResponse.FollowerFollowingResponse
import tv.galterio.data.response.frameResponse.FrameListResponse
import tv.galterio.data.response.frameResponse.StreamGraphicData
import tv.galterio.data.response.gamesResponse.AllGamesResponse
import tv.galterio.data.response.gamesResponse.GameDetailsData
import tv.galterio.data.response.gamesResponse.GamesResponse
import tv.galterio.data.response.gamesResponse.HtmlGamesResponse
import tv.galterio.data.response.gamesResponse.RecentPlayedGamesResponse
import tv.galterio.data.response.giveawayResponse.GiveAwayDataItem
import tv.galterio.data.response.giveawayResponse.LeaderBoardResponse
import tv.galterio.data.response.guestLogin.GuestLoginResponse
import tv.galterio.data.response.guestLogin.GuestRegisterResponse
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.data.response.homeFragResponse.HomeScreenData
import tv.galterio.data.response.homeResponse.GenerateLinkData
import tv.galterio.data.response.homeResponse.HomeData
import tv.galterio.data.response.homeResponse.LeaderBoardResponseMiniGame
import tv.galterio.data.response.htmlGamesResponse.PlayEarnInfoResponse
import tv.galterio.data.response.liveStreamResponse.CheckTimeOutResponse
import tv.galterio.data.response.liveStreamResponse.DefaultGamesResponse
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.UserTimeOutResponse
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.liveWatchingResponse.WatchingCountResponse
import tv.galterio.data.response.liveWatchingResponse.WatchingLiveResponse
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.data.response.loginSignUpResponse.LoginSignUpData
import tv.galterio.data.response.monetizeFeature.AchievedDateData
import tv.galterio.data.response.monetizeFeature.CurrentRecordData
import tv.galterio.data.response.monetizeFeature.MonetizeDetailsData
import tv.galterio.data.response.monetizeFeature.MonetizeLogsDetails
import tv.galterio.data.response.monetizeFeature.MonetizeTermsDataItem
import tv.galterio.data.response.multiStreamingResponse.MultiStreamingData
import tv.galterio.data.response.newHomeRepsonse.IsFollowingResponse
import tv.galterio.data.response.newHomeRepsonse.NewHomeScreenReposone
import tv.galterio.data.response.othersResponse.FaqsResponse
import tv.galterio.data.response.othersResponse.OfficialStreamersResponse
import tv.galterio.data.response.othersResponse.ReportDataResponse
import tv.galterio.data.response.postResponse.PostDataResponse
import tv.galterio.data.response.postResponse.PostDetailsData
import tv.galterio.data.response.profileResponse.AvatarData
import tv.galterio.data.response.profileResponse.ClipsResponse
import tv.galterio.data.response.profileResponse.LeaderboardHistoryResponse
import tv.galterio.data.response.profileResponse.ProfileData
import tv.galterio.data.response.profileResponse.ProfileFilterPopularResponse
import tv.galterio.data.response.profileResponse.ProfileUploadsData
import tv.galterio.data.response.profileResponse.ProfileUploadsResponse
import tv.galterio.data.response.profileResponse.StreamAnalyticsData
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.data.response.referEarnResponse.IdEncryptData
import tv.galterio.data.response.registerNumberResponse.CreatePasswordData
import tv.galterio.data.response.searchResponse.SearchData
import tv.galterio.data.response.searchResponse.TopSearchData
import tv.galterio.data.response.shotsResponse.ShotsResponse
import tv.galterio.data.response.socialLoginResponse.SteamLoginResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.socketMessageResponse.PinChatData
import tv.galterio.data.response.socketMessageResponse.PinChatRemove
import tv.galterio.data.response.socketMessageResponse.PinChatResponse
import tv.galterio.data.response.streamerLevelResponse.LevelTaskData
import tv.galterio.data.response.streamerLevelResponse.StreamerLevelsData
import tv.galterio.data.response.streamerResponse.AllStreamerResponse
import tv.galterio.data.response.subscribedGameResponse.SubscribedGamesData
import tv.galterio.data.response.subscripionResponse.SubscriptionModel
import tv.galterio.data.response.useranalytics.AnalyticsGameResponse
import tv.galterio.data.response.useranalytics.ApexLegendsOverViewResponse
import tv.galterio.data.response.useranalytics.CsGoOverViewResponse
import tv.galterio.data.response.videoPlayerResponse.VideoPlayerData
import tv.galterio.data.response.videoPlayerResponse.VideoTypeData
import tv.galterio.utils.helper.facebookHelper.MappingEntryInputFacebook
import tv.galterio.utils.helper.facebookHelper.MappingEntryResponse

/**
 * Retrofit.create builds the implementation of this interface; each method must carry exactly one
 * HTTP method annotation and return Call, and Retrofit checks a method's annotations when that
 * method is first invoked unless validateEagerly is set, so a mistake in a rarely used endpoint
 * surfaces only when it is called.
 */
interface ApiInterface {

    /**
     * Takes the same LoginModel that loginByPhone sends to v2/phone-login, but parses the reply as
     * LoginSignUpData rather than LoginByPhoneData, so results of the two calls are different
     * types and cannot be handled by the same code.
     */
    @POST("login")
    fun login(@Body loginModel: LoginModel): Call<DataResponse<LoginSignUpData>>

    /**
     * Sends an EventModel, the same body type fetchLiveEvent and getParticipantList send;
     * previousEventDetailsFromDeepLink reaches the same PreviousEventResponse type from a
     * DetailsFromDeepLinkModel through a stream-key based path.
     */
    @POST("previousEventData")
    fun previousEventDetails(@Body loginModel: EventModel): Call<DataResponse<PreviousEventResponse>>

    /**
     * Returns the same LiveEventData type as fetchLiveEvent, but looks the event up from a
     * DetailsFromDeepLinkModel on a stream-key based path instead of from an EventModel.
     */
    @POST("livestreamStreamkeybased")
    fun fetchLiveEventFromDeepLink(@Body loginModel: DetailsFromDeepLinkModel): Call<DataResponse<LiveEventData>>

    /**
     * Shares the eventInfoForJoin path and the EventJoinData reply with evenJoin; only the body
     * type differs, EventJoinInfoModel here and EventJoinModel there, so the fields the server
     * receives depend on which of the two methods is called.
     */
    @POST("eventInfoForJoin")
    fun evenJoinInfo(@Body eventJoinInfoModel: EventJoinInfoModel): Call<DataResponse<EventJoinData>>

    /**
     * Posts a SearchModel1 and gets SearchData; searchGame uses the other model, SearchModel, and
     * returns a ListResponse of GameDetails instead, so the two searches are not interchangeable.
     */
    @POST("v2/searchMobile")
    fun search(@Body verifyOtpModel: SearchModel1): Call<DataResponse<SearchData>>

    /**
     * Takes the same ProfileUploadsModel as getProfileUploads but calls a different path and
     * parses a different shape: one ProfileUploadsResponse inside DataResponse here, a
     * ListResponse of ProfileUploadsData items there.
     */
    @POST("v2/user-videos-v2")
    fun getProfileUploadsV2(@Body homeDataModel: ProfileUploadsModel): Call<DataResponse<ProfileUploadsResponse>>

    @POST("v2/block-users-list")
    fun getBlockedUsers(@Body model: GetBlockedUsersModel): Call<DataResponse<BlockedUsersResponse>>

    /**
     * getFollowing takes the same FollowerFollowingModel and parses the same
     * FollowerFollowingResponse type; only the path, user-follower against user-following, selects
     * which list comes back.
     */
    @POST("v2/user-follower")
    fun getFollowers(@Body verifyOtpModel: FollowerFollowingModel): Call<DataResponse<FollowerFollowingResponse>>

    /**
     * Ends in the same LoginByPhoneData as loginByPhone and the social and email login calls, so
     * its result can go through the same handling; only the path and the TestCredentialModel body
     * differ.
     */
    @POST("v2/phone-login-test")
    fun loginWithTestCredentials(@Body input: TestCredentialModel): Call<DataResponse<LoginByPhoneData>>

    /**
     * V2 counterpart of getLiveStreamData with its own path and LiveStreamModelV2 body; its
     * LiveStreamResponse comes from the liveStreamResponseV2 package and is a different type from
     * LiveStreamData, so the results cannot be swapped.
     */
    @POST("v2/single-live-streamkey-v2")
    fun getLiveStreamDataV2(@Body homeDataModel: LiveStreamModelV2): Call<DataResponse<LiveStreamResponse>>

    /**
     * Both values go into the query string; being non-null Strings they are always sent and
     * Retrofit percent-encodes them, e.g. type "a b" and value "1" give
     * index.php?type=a%20b&value=1. The reply is parsed straight into WatchingLiveResponse with no
     * DataResponse wrapper.
     */
    @GET("index.php")
    fun getLiveWatching(@Query("type") type: String, @Query("value") value: String): Call<WatchingLiveResponse>


    @POST("v2/user-following")
    fun getFollowing(@Body verifyOtpModel: FollowerFollowingModel): Call<DataResponse<FollowerFollowingResponse>>

    @POST("v2/user-videos")
    fun getProfileUploads(@Body homeDataModel: ProfileUploadsModel): Call<ListResponse<ProfileUploadsData>>

    /**
     * One of three home feeds here: getEndLessHomeData and getInstantHomeData post their own
     * models to other paths and parse into NewHomeScreenReposone and InstantHomeResponse, so the
     * data shape a screen gets is fixed by which of these it calls.
     */
    @POST("v2/home")
    fun getHomeData(@Body homeDataModel: HomeDataModel): Call<DataResponse<HomeScreenData>>

    /**
     * getAllGames posts the same AllListModel; the path alone decides whether streamers or games
     * come back, and each reply has its own type.
     */
    @POST("v2/all-top-streamer")
    fun getAllStreamers(@Body verifyOtpModel: AllListModel): Call<DataResponse<AllStreamerResponse>>

    @POST("v2/all-games")
    fun getAllGames(@Body verifyOtpModel: AllListModel): Call<DataResponse<AllGamesResponse>>

    @POST("v2/top-search-data")
    fun topSearch(@Body verifyOtpModel: TopSearchModel): Call<DataResponse<TopSearchData>>

    /**
     * singleVideoDetailsFromStreamKey returns the same VideoPlayerData type from a
     * StreamFromDeepLinkModel, so a player can be filled from either call with the same parsing.
     */
    @POST("v2/single-video")
    fun singleVideoDetails(@Body loginModel: SingleVideoModel): Call<DataResponse<VideoPlayerData>>

    /**
     * fetchChat posts the same FetchLiveChatModel to v2/chat and parses the same ListResponse of
     * MessageData; fetchLiveChatV2 uses a FetchLiveChatModelV2 and LiveChatResponse items instead.
     */
    @POST("getLiveChat")
    fun fetchLiveChat(@Body loginModel: FetchLiveChatModel): Call<ListResponse<MessageData>>

    @POST("liveeventstream")
    fun fetchLiveEvent(@Body loginModel: EventModel): Call<DataResponse<LiveEventData>>



    /**
     * Returns a ListResponse of ParticipantData items; getEventParticipants is a separate endpoint
     * with its own EventParticipantsModel and a NewParticipantsResponse reply.
     */
    @POST("participantslist")
    fun getParticipantList(@Body loginModel: EventModel): Call<ListResponse<ParticipantData>>


    /**
     * Answers with a bare BaseResponse, so no typed account data comes from this step;
     * verifyRegisterOtpCode likewise returns BaseResponse, while verifyOtpCode returns
     * LoginByPhoneData.
     */
    @POST("v2/register-phone")
    fun registerPhoneNumber(@Body registerNumberModel: RegisterNumberModel): Call<BaseResponse>

    /**
     * platform defaults to gs_android and, being non-null, always appears as ?platform=gs_android
     * unless the caller passes another value; Kotlin fills the default in at the call site, so
     * Java callers must pass it themselves.
     */
    @GET("v2/all-leaderboard-games")
    fun getLeaderBoardGames(@Query("platform") platform: String = "gs_android"): Call<RecentPlayedGamesResponse>

    /**
     * getAllMiniGames issues the identical GET, same path and same default query, but parses the
     * reply as RecentPlayedGamesResponse instead of DataResponse of HtmlGamesResponse; the request
     * is the same, so the choice only decides how the reply is read.
     */
    @GET("v2/playing-games-utm")
    fun getMiniGames(@Query("platform") platform: String = "gs_android"): Call<DataResponse<HtmlGamesResponse>>

    @GET("v2/playing-games-utm")
    fun getAllMiniGames(@Query("platform") platform: String = "gs_android"): Call<RecentPlayedGamesResponse>

    @POST("v2/live-streams")
    fun getAllLiveStreams(@Body homeDataModel: AllStreamModel): Call<DataResponse<AllLiveStreamData>>

    /**
     * Parses into RecentPlayedGamesResponse, the type getLeaderBoardGames and getAllMiniGames also
     * return, so one handler can take any of the three results.
     */
    @POST("v2/recently-played-games")
    fun getRecentPlayGames(@Body input: RecentGamesData): Call<RecentPlayedGamesResponse>

    /**
     * A GET with no parameters and no v2 prefix; its reply is HomeData from the homeResponse
     * package, a different type from the HomeScreenData that getHomeData returns.
     */
    @GET("eventListing")
    fun getEventListing(): Call<DataResponse<HomeData>>

    /**
     * getGameCategoriesV2 posts the same GetGamesData and parses the same GamesResponse, so a
     * caller can switch between the two paths without changing how the result is handled.
     */
    @POST("v2/playing-games-categories")
    fun getGameCategories(@Body input: GetGamesData): Call<GamesResponse>

    @POST("v2/playing-games-categoriesV2")
    fun getGameCategoriesV2(@Body input: GetGamesData): Call<GamesResponse>

    /**
     * getGameStreamer takes the same GameDetailsModel and getGameVideo a GameVideoModel; all three
     * fill a GameDetailsData inside DataResponse, so the path decides which list comes back.
     */
    @POST("v2/game-live-stream")
    fun getGameLive(@Body homeDataModel: GameDetailsModel): Call<DataResponse<GameDetailsData>>

    @POST("v2/game-top-streamer")
    fun getGameStreamer(@Body homeDataModel: GameDetailsModel): Call<DataResponse<GameDetailsData>>

    @POST("v2/game-videos")
    fun getGameVideo(@Body homeDataModel: GameVideoModel): Call<DataResponse<GameDetailsData>>

    /**
     * For a MultipartBody.Part parameter, Retrofit takes the form-field name and filename from the
     * part itself, and the annotation must carry no name. The image field name is therefore set
     * where that part is built. A null image is left out, so the update then uploads no file.
     */
    @Multipart
    @POST("v2/update-user-profile")
    fun updateRegisterProfile(@Part("lc_code") lcCode: RequestBody,
                      @Part("a_id") aId: RequestBody,
                      @Part("user_id") userId: RequestBody,
                      @Part("full_name") fullname: RequestBody,
                      @Part("user_name") username: RequestBody,
                      @Part("phone_no") phone: RequestBody,
                      @Part("user_email") email: RequestBody,
                      @Part("dob") dob: RequestBody,
                      @Part("gender") gender: RequestBody,
                      @Part("about") about: RequestBody,
                      @Part("facebook_link") fbLink: RequestBody,
                      @Part("youtube_link") youtubeLink: RequestBody,
                      @Part("twitch_link") twitchLink: RequestBody,
                      @Part("twitter_link") twitterLink: RequestBody,
                      @Part("insta_link") instaLink: RequestBody,
                      @Part("freefire_username") ffId: RequestBody,
                      @Part("callofduty_username") codId: RequestBody,
                      @Part image: MultipartBody.Part?,
                      @Part("e_sports_logo") eslogo: RequestBody): Call<BaseResponse>

    /**
     * Only user_id travels as a form field; the file's field name comes from how the image part
     * was built, and a null part sends the request with user_id alone.
     */
    @Multipart
    @POST("v2/update-cover-picture")
    fun updateCoverImage(@Part("user_id") userId: RequestBody,
                              @Part image: MultipartBody.Part?): Call<BaseResponse>




    /**
     * Both arguments replace path segments and Retrofit percent-encodes characters not allowed in
     * a segment, so an identifier holding spaces still fills only its own segment. The path has no
     * leading slash, so it resolves under the base URL of the Retrofit instance in use.
     */
    @GET("apex/standard/profile/{platform}/{platformUserIdentifier}")
    fun getApexAnalyticsData(
        @Path("platform") platform: String,
        @Path("platformUserIdentifier") platformUserIdentifier: String
    ):  Call<ApexLegendsOverViewResponse>

    /**
     * platform has a default but comes before the required platformUserIdentifier. A Kotlin caller
     * who wants the default must name the second argument, e.g.
     * getCsGoAnalyticsData(userId = id).
     */
    @GET("csgo/standard/profile/{platform}/{platformUserIdentifier}")
    fun getCsGoAnalyticsData(@Path("platform") platform: String="steam",
                             @Path("platformUserIdentifier") userId: String
    ):  Call<CsGoOverViewResponse>

    /**
     * key and format have defaults but come before the required steamId, so Kotlin callers must
     * pass steamId by name to keep the defaults. None of the three is nullable, so all three
     * always appear in the query string.
     */
    @GET("ISteamUser/GetPlayerSummaries/v2/")
    fun getSteamUserData(@Query("key") key: String = "YOUR_STEAM_API_KEY",
                         @Query("format") format: String = "json",
                         @Query("steamids") steamId: String
    ): Call<SteamLoginResponse>


    /**
     * Declared as a property, so the GET annotation sits on its getter; each read goes through the
     * Retrofit proxy and yields a new Call. Keeping one value and executing it twice throws
     * IllegalStateException, while reading the property again gives a fresh request.
     */
    @get:GET("v2/tracker-games-list")
    val analyticsGames: Call<AnalyticsGameResponse>



    /**
     * Takes no arguments; the request carries only the path, and the reply comes as
     * DefaultGamesResponse inside DataResponse.
     */
    @GET("v2/live-stream-games")
    fun getLiveStreamDefaultGames(

    ): Call<DataResponse<DefaultGamesResponse>>

    /**
     * Every RequestBody here is a non-null parameter and is always sent, so an empty field must
     * still be passed as a body; only the file part can be left out with null. Field names follow
     * the Part annotations, not the parameter names: lcCode goes out as cc_lang, gameId as
     * game_category and userName as video_name.
     */
    @Multipart
    @POST("v2/upload-video")
    fun uploadVideo(
        @Part("user_id") userId: RequestBody,
        @Part("cc_code") ccCode: RequestBody,
        @Part("cc_lang") lcCode: RequestBody,
        @Part("game_category") gameId: RequestBody,
        @Part("video_name") userName: RequestBody,
        @Part("video_title") title: RequestBody,
        @Part("video_desc") description: RequestBody,
        @Part("uploaded_by") uploadedBy: RequestBody,
        @Part("app_version_name") versionName: RequestBody,
        @Part("app_version_code") versionCode: RequestBody,
        @Part("os_version_code") osVersionCode: RequestBody,
        @Part("product_used") productUsed: RequestBody,
        @Part("video_link") videoLink: RequestBody,
        @Part("a_id") aId: RequestBody,
        @Part image: MultipartBody.Part?): Call<BaseResponse>

    /**
     * Sends the same seven form fields under the same names as the multipart generateRTMPLink, but
     * to v2/streamlink-generation; both parse into GenerateLinkData inside DataResponse.
     */
    @Multipart
    @POST("v2/streamlink-generation")
    fun generateLiveLink(
        @Part("user_id") userId: RequestBody,
        @Part("cc_code") ccCode: RequestBody,
        @Part("lc_code") lcCode: RequestBody,
        @Part("game_id") gameId: RequestBody,
        @Part("user_name") userName: RequestBody,
        @Part("title") title: RequestBody,
        @Part("description") description: RequestBody,
        @Part image: MultipartBody.Part?): Call<DataResponse<GenerateLinkData>>

    /**
     * Overloaded with the multipart generateRTMPLink below; Kotlin picks this one when given a
     * GenerateLinkModel, which is serialized as the body of a POST to v2/generate-streamlink,
     * while the RequestBody version posts form parts to v2/generate-streamlink-image. Both return
     * GenerateLinkData.
     */
    @POST("v2/generate-streamlink")
    fun generateRTMPLink(@Body verifyOtpModel : GenerateLinkModel): Call<DataResponse<GenerateLinkData>>

    @POST("v2/single-video-steramkey")
    fun singleVideoDetailsFromStreamKey(@Body loginModel: StreamFromDeepLinkModel): Call<DataResponse<VideoPlayerData>>

    @Multipart
    @POST("v2/generate-streamlink-image")
    fun generateRTMPLink(
        @Part("user_id") userId: RequestBody,
        @Part("cc_code") ccCode: RequestBody,
        @Part("lc_code") lcCode: RequestBody,
        @Part("game_id") gameId: RequestBody,
        @Part("user_name") userName: RequestBody,
        @Part("title") title: RequestBody,
        @Part("description") description: RequestBody,
        @Part image: MultipartBody.Part?): Call<DataResponse<GenerateLinkData>>



    @POST("v2/chat")
    fun fetchChat(@Body loginModel: FetchLiveChatModel): Call<ListResponse<MessageData>>

    @POST("v2/report")
    fun report(@Body verifyOtpModel: ReportModel): Call<BaseResponse>

    @POST("v2/game-search")
    fun searchGame(@Body verifyOtpModel: SearchModel): Call<ListResponse<GameDetails>>

    /**
     * getPopularVideos posts the same ProfileFiltersModel and gets the same
     * ProfileFilterPopularResponse type; the path alone selects which list is returned, so a
     * toggle between the two can swap the method without touching parsing.
     */
    @POST("v2/user-videos-v2-recent")
    fun getRecentVideos(@Body input: ProfileFiltersModel): Call<ProfileFilterPopularResponse>

    @POST("v2/user-videos-v2-popular")
    fun getPopularVideos(@Body input: ProfileFiltersModel): Call<ProfileFilterPopularResponse>

    @POST("v2/video-suggestions")
    fun getRecommendedVideos(@Body model: GetRecommendationModel): Call<DataResponse<RecommendedVideosResponse>>

    @POST("v2/user-report")
    fun reportUser(@Body model: ReportUserModel): Call<BaseResponse>

    @POST("v2/new-endless-home")
    fun getEndLessHomeData(@Body homeDataModel: EndLessHomeDataModel): Call<DataResponse<NewHomeScreenReposone>>

    /**
     * Only reads the state into IsFollowingResponse; followUnFollow is the call that changes it
     * and answers with a bare BaseResponse, so the new state is not returned as a typed value by
     * that call.
     */
    @POST("v2/isfollows")
    fun checkIsFollowing(@Body model: CheckFollowingModel): Call<DataResponse<IsFollowingResponse>>

    @POST("v2/dofollow")
    fun followUnFollow(@Body verifyOtpModel: FollowUnFollowModel): Call<BaseResponse>

    /**
     * getClipDetails takes a ClipDetailsModel and returns one ClipDetailsResponse, while this
     * returns a ClipsResponse; both come wrapped in DataResponse.
     */
    @POST("v2/user-clip-videos")
    fun getClips(@Body model: ClipsModel): Call<DataResponse<ClipsResponse>>

    @POST("v2/user-clip-videos-details")
    fun getClipDetails(@Body model: ClipDetailsModel): Call<DataResponse<ClipDetailsResponse>>

    /**
     * profileFromDeepLink reaches the same StreamerProfileData type from a DeepLinkProfileModel,
     * so a profile can be loaded from either source with the same parsing.
     */
    @POST("v2/user-profile")
    fun getStreamerProfile(@Body homeDataModel: StreamerProfileModel): Call<DataResponse<StreamerProfileData>>

    @POST("v2/user-profile-deeplink")
    fun profileFromDeepLink(@Body verifyOtpModel: DeepLinkProfileModel): Call<DataResponse<StreamerProfileData>>

    /**
     * Returns SubscriptionModel from the subscripionResponse package inside DataResponse;
     * getSubscribedGame posts a GetSubscriptionModel and returns SubscribedGamesData instead.
     */
    @POST("v2/game-subscription")
    fun gameSubscription(@Body verifyOtpModel: GameSubscriptionModel): Call<DataResponse<SubscriptionModel>>

    @POST("v2/all-games-subscribed")
    fun getSubscribedGame(@Body verifyOtpModel: GetSubscriptionModel): Call<DataResponse<SubscribedGamesData>>

    /**
     * getPreviousLeaderBoardData parses into the same LeaderBoardResponseMiniGame from a
     * PrevLeaderBoardModel, so current and previous boards share one type; getLeaderBoard returns
     * a separate LeaderBoardResponse inside DataResponse.
     */
    @POST("v2/leaderboardData")
    fun getLeaderBoardData(@Body input: LeaderBoardModel): Call<LeaderBoardResponseMiniGame>

    /**
     * Parsed into LeaderboardHistoryResponse directly, with no DataResponse wrapper, from a
     * UserRankChangeModel body.
     */
    @POST("v2/previous-user-results")
    fun getLastFiveLeaderboardData(@Body input: UserRankChangeModel): Call<LeaderboardHistoryResponse>

    @POST("v2/previous-leaderboard")
    fun getPreviousLeaderBoardData(@Body input: PrevLeaderBoardModel): Call<LeaderBoardResponseMiniGame>

    @POST("v2/leaderboardResult")
    fun getLeaderBoard(@Body model: GetLeaderBoard): Call<DataResponse<LeaderBoardResponse>>

    /**
     * upcomingStreamerEvent takes the same GetEventsModel and gives the same GetStreamerEventsData
     * type; the path alone chooses previous or upcoming events.
     */
    @POST("v2/previous-events")
    fun previousStreamerEvent(@Body model: GetEventsModel): Call<DataResponse<GetStreamerEventsData>>

    @POST("v2/upcoming-events")
    fun upcomingStreamerEvent(@Body model: GetEventsModel): Call<DataResponse<GetStreamerEventsData>>

    /**
     * getAllEventsV2 is a distinct endpoint with an AllEventModelV2 body and an
     * AllEventsResponseV2 reply, so results of the two calls are different types and cannot be
     * mixed.
     */
    @POST("v2/showall-upcoming-events")
    fun getAllEvents(@Body model: AllEventModel): Call<DataResponse<AllEventsResponse>>

    @POST("v2/showall-upcoming-events-v2")
    fun getAllEventsV2(@Body model: AllEventModelV2): Call<DataResponse<AllEventsResponseV2>>

    /**
     * A GET with no parameters; getGamesDetailsForEvents is the POST that takes an
     * EventGameDetailModel and returns EventGameDetailsResponse.
     */
    @GET("v2/games-for-events")
    fun getGamesForEvents(
    ): Call<DataResponse<EventGamesResponse>>

    @POST("v2/games-for-events-details")
    fun getGamesDetailsForEvents(@Body model: EventGameDetailModel): Call<DataResponse<EventGameDetailsResponse>>

    @POST("v2/show-event-details")
    fun getEventDetails(@Body model: EventDetailsModel): Call<DataResponse<NewEventDetailsResponse>>

    @POST("v2/show-event-participants")
    fun getEventParticipants(@Body model: EventParticipantsModel): Call<DataResponse<NewParticipantsResponse>>

    @POST("v2/event-chat")
    fun getEventChatHistory(@Body model: EventChatModel): Call<DataResponse<EventChatHistoryResponse>>

    @POST("getEventDataStreamkeybased")
    fun previousEventDetailsFromDeepLink(@Body loginModel: DetailsFromDeepLinkModel): Call<DataResponse<PreviousEventResponse>>

    /**
     * Field names follow the Part annotations: lcCode goes out as cc_lang, ign as organiser_IGN
     * and uid as organiser_UID, and the date is sent three times, as event_date, event_time and
     * event_datetime, each its own part. Every RequestBody is required by the signature; only the
     * image part can be null.
     */
    @Multipart
    @POST("v2/add-event")
    fun createNewEvent(
        @Part("user_id") userId: RequestBody,
        @Part("cc_code") ccCode: RequestBody,
        @Part("cc_lang") lcCode: RequestBody,
        @Part("event_name") eventName: RequestBody,
        @Part("event_date") eventDate: RequestBody,
        @Part("event_time") eventTime: RequestBody,
        @Part("game_id") gameId: RequestBody,
        @Part("game_mode") matchType: RequestBody,
        @Part("game_slot") gameMode: RequestBody,
        @Part("event_rules") eventRules: RequestBody,
        @Part("discord_id") discordId: RequestBody,
        @Part("organiser_IGN") ign: RequestBody,
        @Part("organiser_UID") uid: RequestBody,
        @Part("a_id") aId: RequestBody,
        @Part("event_datetime") dateTime: RequestBody,
        @Part image: MultipartBody.Part?): Call<BaseResponse>


    /**
     * As in createNewEvent, matchType is sent as game_mode and gameMode as game_slot. A null image
     * part is left out, so the edit then uploads no file.
     */
    @Multipart
    @POST("v2/edit-event")
    fun editEvent(
        @Part("user_id") userId: RequestBody,
        @Part("event_id") eventId: RequestBody,
        @Part("event_name") eventName: RequestBody,
        @Part("event_date") eventDate: RequestBody,
        @Part("event_time") eventTime: RequestBody,
        @Part("game_mode") matchType: RequestBody,
        @Part("game_slot") gameMode: RequestBody,
        @Part("event_rules") eventRules: RequestBody,
        @Part("discord_id") discordId: RequestBody,
        @Part("organiser_IGN") ign: RequestBody,
        @Part("organiser_UID") uid: RequestBody,
        @Part("cur_image") previousThumb: RequestBody,
        @Part("event_datetime") eventDateTime: RequestBody,
        @Part image: MultipartBody.Part?): Call<BaseResponse>

    /**
     * cancelEvent and deleteEvent post different models to different paths and both are typed to
     * answer with BaseResponse only, so neither returns the changed event as a typed value.
     */
    @POST("v2/cancel-event")
    fun cancelEvent(@Body model: CancelEventModel): Call<BaseResponse>

    @POST("v2/like-livestream")
    fun likeLiveStream(@Body model: LikeLiveStreamModel): Call<BaseResponse>

    @POST("v2/delete-event")
    fun deleteEvent(@Body model: DeleteEventModel): Call<BaseResponse>


    @POST("v2/stream-type")
    fun checkVideoType(@Body verifyOtpModel: CheckVideoTypeModel): Call<DataResponse<VideoTypeData>>

    @POST("v2/delete-video")
    fun deleteVideo(@Body verifyOtpModel: DeleteVideoModel): Call<BaseResponse>

    /**
     * The Kotlin names do not match the fields they fill: lcCode is sent as user_id, aId as
     * streamkey, userId as title, fullname as description and username as status. Callers must
     * pass each value by the part it fills; existing_path and the optional image complete the
     * request.
     */
    @Multipart
    @POST("v2/edit-profile")
    fun editVideoDetails(
        @Part("user_id") lcCode: RequestBody,
        @Part("game_id") gameId: RequestBody,
        @Part("streamkey") aId: RequestBody,
        @Part("title") userId: RequestBody,
        @Part("description") fullname: RequestBody,
        @Part("status") username: RequestBody,
        @Part("existing_path") existingPath: RequestBody,
        @Part image: MultipartBody.Part?): Call<BaseResponse>

    @POST("v2/new-reset-password")
    fun forgotPassword(@Body userNameModel: ForgotPassword): Call<BaseResponse>

    /**
     * Returns DonateResponse directly, the same type participateEvent and participateEventV2
     * return; donateCoins, by contrast, returns DonateCoinResponse inside DataResponse.
     */
    @POST("v2/donating-sticker")
    fun donateStickers(@Body model: DonateStickersModel): Call<DonateResponse>
    /**
     * participateEventV2 posts the identical ParticipateEventModel to v2/participate-event-test
     * and parses the same DonateResponse, so the two differ only in path for the caller.
     */
    @POST("v2/participate-event")
    fun participateEvent(@Body model: ParticipateEventModel): Call<DonateResponse>

    @POST("v2/participate-event-test")
    fun participateEventV2(@Body model: ParticipateEventModel): Call<DonateResponse>

    @POST("v2/coins-sticker")
    fun getStickers(@Body model: GetStickersModel): Call<DataResponse<CoinsStickerResponse>>

    /**
     * Separate from getLiveWatching: this posts a WatchCountModel to a v2 path and gets
     * WatchingCountResponse inside DataResponse rather than WatchingLiveResponse.
     */
    @POST("v2/watching-count")
    fun getLiveWatchCount(@Body model: WatchCountModel): Call<DataResponse<WatchingCountResponse>>

    @POST("v2/donating-coins-v2")
    fun donateCoins(@Body model: DonateCoinsModel): Call<DataResponse<DonateCoinResponse>>

    /**
     * Posts to getpinmsg without the v2 prefix and returns a ListResponse of PinChatData; pinning
     * and unpinning go through pinChatMessage and removePinChat.
     */
    @POST("getpinmsg")
    fun pinChatDetails(@Body input: GetPinChat): Call<ListResponse<PinChatData>>

    @POST("v2/coin-donating-list")
    fun getContributorsList(@Body model: GetContributorModel): Call<DataResponse<ContributorResponse>>

    @POST("getLiveChat-v2")
    fun fetchLiveChatV2(@Body model: FetchLiveChatModelV2): Call<ListResponse<LiveChatResponse>>

    /**
     * removePinChat sends a request identical in path and body type; only the declared reply type
     * differs, PinChatResponse inside DataResponse here and PinChatRemove there. The caller thus
     * picks how the reply is parsed, and whatever tells the server to pin or unpin must be carried
     * in the PinChatModel values.
     */
    @POST("v2/pinchat")
    fun pinChatMessage(@Body input: PinChatModel): Call<DataResponse<PinChatResponse>>

    @POST("v2/pinchat")
    fun removePinChat(@Body input: PinChatModel): Call<PinChatRemove>

    @POST("v2/user-earned-coins")
    fun userEarnedCoins(@Body verifyOtpModel: CoinEarnedModel): Call<DataResponse<CoinEarnedData>>


    @POST("v2/wallet-total-coins")
    fun getWallet(@Body model: WalletModel): Call<DataResponse<WalletResponse>>

    @POST("v2/user-coins-history")
    fun getCoinHistory(@Body verifyOtpModel: AccessTokenModel): Call<DataResponse<CoinHistoryData>>

    /**
     * The parameter is named user_id but it is the whole EarnCoinModel, serialized as the body; no
     * separate user_id form field is sent.
     */
    @POST("v2/earncoins-list")
    fun getEarnCoin(@Body user_id: EarnCoinModel): Call<DataResponse<EarnResponse>>

    /**
     * All twelve RequestBody fields are required by the signature, fb_url, twitch_url and
     * youtube_url included, so a body must be passed for each URL part on every call; only the
     * image part can be left null.
     */
    @Multipart
    @POST("v2/multi-streamlink-generation")
    fun getMultiStreamingLink(@Part("user_id") userId: RequestBody,
                                  @Part("title") title: RequestBody,
                                  @Part("description") description: RequestBody,
                                  @Part("lc_code") lcCode: RequestBody,
                                  @Part("game_id") gameId: RequestBody,
                                  @Part("user_name") userName: RequestBody,
                                  @Part("cc_code") ccCode: RequestBody,
                                  @Part("fb_url") fbUrl: RequestBody,
                                  @Part("twitch_url") twitchUrl: RequestBody,
                                  @Part("youtube_url") youtubeUrl: RequestBody,
                                  @Part("platform") platform: RequestBody,
                                  @Part("platform_types") platformTypes: RequestBody,
        @Part image: MultipartBody.Part?): Call<DataResponse<MultiStreamingData>>

    @POST("v2/streamer-analytics")
    fun getStreamAnalytics(@Body input : StreamAnalyticsModel): Call<DataResponse<StreamAnalyticsData>>

    /**
     * Unlike uploadVideo, this sends its data as one serialized CreateHighlightApiModel body
     * rather than as form parts, and carries no file.
     */
    @POST("v2/upload-video-trim-v2")
    fun createHighlightV2(@Body model: CreateHighlightApiModel): Call<BaseResponse>

    /**
     * guestLogin and guestRegister return their own response types directly, without a
     * DataResponse wrapper, unlike the other login calls that yield DataResponse of
     * LoginByPhoneData.
     */
    @POST("v2/guest-login")
    fun guestLogin(@Body input: GuestLoginModel): Call<GuestLoginResponse>

    @POST("v2/guest-register")
    fun guestRegister(@Body input: GuestRegisterModel): Call<GuestRegisterResponse>

    @POST("v2/remove-profile")
    fun removeProfileImage(@Body model: RemoveProfileImageModel): Call<BaseResponse>

    /**
     * socialRegister posts the same SocialLoginModel and both parse LoginByPhoneData; the path
     * alone chooses which is done, and registerManually, loginThroughEmail and
     * registerThroughEmail end in the same type.
     */
    @POST("v2/social-login")
    fun socialLogin(@Body loginModel: SocialLoginModel): Call<DataResponse<LoginByPhoneData>>

    @POST("v2/social-register")
    fun socialRegister(@Body loginModel: SocialLoginModel): Call<DataResponse<LoginByPhoneData>>

    @POST("v2/skip-social-register")
    fun registerManually(@Body verifyOtpModel: RegisterManuallyModel): Call<DataResponse<LoginByPhoneData>>

    @POST("v2/user-login-with-email")
    fun loginThroughEmail(@Body input: LoginThroughEmailModel): Call<DataResponse<LoginByPhoneData>>

    @POST("v2/user-register-with-email")
    fun registerThroughEmail(@Body input: RegisterThroughEmailModel): Call<DataResponse<LoginByPhoneData>>

    @POST("v2/phone-login")
    fun loginByPhone(@Body loginModel: LoginModel): Call<DataResponse<LoginByPhoneData>>

    @POST("v2/single-live-stream")
    fun getLiveStreamData(@Body homeDataModel: LiveStreamModel): Call<DataResponse<LiveStreamData>>

    /**
     * Sends four form fields and one optional file; getPostDetails, getPostList, likePost,
     * editPost and deletePost below work on posts through serialized body models instead of form
     * parts.
     */
    @Multipart
    @POST("v2/post-image")
    fun postImage(@Part("user_id") userId: RequestBody,
                      @Part("post_title") title: RequestBody,
                      @Part("lc_code") lcCode: RequestBody,
                      @Part("cc_code") ccCode: RequestBody,
                      @Part image: MultipartBody.Part?): Call<BaseResponse>

    @POST("v2/post-image-deeplink")
    fun getPostDetails(@Body input: GetPostDetails): Call<DataResponse<PostDetailsData>>

    @POST("v2/post-image-getList")
    fun getPostList(@Body input: GetPostListModel): Call<DataResponse<PostDataResponse>>

    @POST("v2/post-image-like")
    fun likePost(@Body input: LikePostModel): Call<BaseResponse>

    @POST("v2/post-image-edit")
    fun editPost(@Body input: EditPostModel): Call<BaseResponse>

    @POST("v2/post-image-delete")
    fun deletePost(@Body input: DeletePostModel): Call<BaseResponse>

    @POST("v2/tvios-android")
    fun getInstantHomeData(@Body model: InstantHomeModel): Call<DataResponse<InstantHomeResponse>>

    @POST("v2/getFAQ")
    fun getFaqsData(@Body model: FaqsModel): Call<DataResponse<FaqsResponse>>

    /**
     * Fetches ReportDataResponse inside DataResponse; report and reportUser are separate endpoints
     * and both answer only with BaseResponse.
     */
    @POST("v2/user-report-type")
    fun getReportData(@Body model: GetReportDataModel): Call<DataResponse<ReportDataResponse>>

    @POST("v2/block-users")
    fun blockUser(@Body model: BlockUserModel): Call<BaseResponse>

    @POST("v2/update-event-roomid")
    fun updateRoomIdPassword(@Body model: UpdateRoomIdPasswordModel): Call<BaseResponse>

    /**
     * Carries seven required fields and three optional file parts; Retrofit adds the non-null file
     * parts in parameter order and skips each null one on its own, so any mix of the three can be
     * sent. Each file's field name comes from how its part was built.
     */
    @Multipart
    @POST("v2/giveway-winner-add")
    fun claimReward(@Part("id") id: RequestBody,
                  @Part("user_id") userId: RequestBody,
                  @Part("giveaway_id") giveawayId: RequestBody,
                  @Part("address") address: RequestBody,
                  @Part("phone_number") phoneNumber: RequestBody,
                  @Part("full_name") fullName: RequestBody,
                    @Part("status") status: RequestBody,
                  @Part files: MultipartBody.Part?,
                  @Part backside: MultipartBody.Part?,
                  @Part pan: MultipartBody.Part?): Call<BaseResponse>

    @POST("v2/is-emailRegister")
    fun checkEmailExist(@Body email: CheckEmailExistModel): Call<BaseResponse>

    @POST("v2/giveway-list")
    fun getGiveAways(@Body model : GetGiveAways): Call<ListResponse<GiveAwayDataItem>>

    /**
     * getAvatar and getProfile take the same GetProfileModel but call different paths and parse
     * AvatarData and ProfileData respectively.
     */
    @POST("v2/esportlogo-profile")
    fun getAvatar(@Body avatarData: GetProfileModel): Call<DataResponse<AvatarData>>

    @POST("getownprofiledtata")
    fun getProfile(@Body profileData: GetProfileModel): Call<DataResponse<ProfileData>>

    @POST("v2/user-id-encypt")
    fun userIdEncrypt(@Body input : IdEncryptModel): Call<DataResponse<IdEncryptData>>

    /*
    Monetize feature
    */
    @GET("v2/galterio-monetrization-temsandcondition")
    fun getMonetizeTerms(): Call<ListResponse<MonetizeTermsDataItem>>

    /**
     * getMonetizeDetails and getMonetizeRecord take a DefaultModel, while checkUserEligibility,
     * getAchievedDates and getMonetizeUserLogs take an AchievedDateModel; of these,
     * checkUserEligibility alone answers with a bare BaseResponse.
     */
    @POST("v2/galterio-monetrization-details")
    fun getMonetizeDetails(@Body input : DefaultModel): Call<DataResponse<MonetizeDetailsData>>

    @POST("v2/galterio-monetrization-is-user-valid")
    fun checkUserEligibility(@Body input : AchievedDateModel): Call<BaseResponse>

    @POST("v2/galterio-monetrization-userachieve-date")
    fun getAchievedDates(@Body input : AchievedDateModel): Call<DataResponse<AchievedDateData>>

    @POST("v2/galterio-monetrization-userachieve-log")
    fun getMonetizeUserLogs(@Body input : AchievedDateModel): Call<DataResponse<MonetizeLogsDetails>>

    @POST("v2/galterio-monetrization-userRecords")
    fun getMonetizeRecord(@Body input : DefaultModel): Call<DataResponse<CurrentRecordData>>

    @POST("v2/request-verified-user")
    fun requestVerification(@Body model : VerificationModel): Call<BaseResponse>

    /**
     * The leading slash makes this path absolute, so Retrofit resolves it against the host root of
     * the base URL and drops any path segments the base URL has, unlike the relative paths
     * elsewhere here; userTimeOut below follows the same rule.
     */
    @POST("/checkUserTimeout")
    fun checkUserTimeOut(@Body input : CheckTimeOutModel): Call<CheckTimeOutResponse>

    /**
     * Replies with UserTimeOutResponse directly, outside the DataResponse wrapper, as
     * checkUserTimeOut does with CheckTimeOutResponse.
     */
    @POST("/userTimeout")
    fun userTimeOut(@Body input : TimeOutUserModel): Call<UserTimeOutResponse>

    @POST("v2/disableAccount")
    fun accountSettings(@Body model: AccountSettingsModel): Call<BaseResponse>

    /**
     * getLevelTask has the same ListResponse shape with LevelTaskData items; both replies are
     * lists, not single objects.
     */
    @POST("v2/streamer-level-list")
    fun getStreamerLevel(@Body model : StreamerLevelsModel): Call<ListResponse<StreamerLevelsData>>

    @POST("v2/particular-streamer-report")
    fun getLevelTask(@Body model : TaskDataModel): Call<ListResponse<LevelTaskData>>

    @POST("v2/Support-coins")
    fun coinSupportClaim(@Body input : CoinSupportModel): Call<BaseResponse>

    /**
     * The whole relative path is the entryName value, so the target changes per call, and Retrofit
     * percent-encodes it as a path segment. Although the parameter is typed String?, passing null
     * makes Retrofit throw IllegalArgumentException while building the request, so a non-null name
     * is needed.
     */
    @POST("{entryName}")
    fun pushMapEntries(@Path("entryName") entryName: String?, @Body input : MappingEntryInputFacebook): Call<MappingEntryResponse>

    /**
     * Sends a DELETE with no body to the same entryName path that pushMapEntries posts to; the
     * same non-null requirement for entryName applies.
     */
    @DELETE("{entryName}")
    fun deleteMapEntries(@Path("entryName") entryName: String?): Call<MappingEntryResponse>

    @POST("v2/like-shots")
    fun likeShot(@Body model: LikeShotModel): Call<BaseResponse>

    @POST("v2/shots-all-list")
    fun getShotsList(@Body model: ShotsListModel): Call<DataResponse<ShotsResponse>>

    /**
     * purchaseStreamGraphic sends the same PurchaseFrameModel to another path, and the two list
     * calls below share GetFrameOverlayModel, so one model type serves both overlay frames and
     * stream graphics.
     */
    @POST("v2/purchase-overlayframe")
    fun purchaseFrame(@Body input : PurchaseFrameModel): Call<BaseResponse>

    /**
     * A GET with no parameters; receivePlayEarnCoin and storeMiniGame are the POST calls for mini
     * games, and both return only BaseResponse.
     */
    @GET("v2/mini-games-games-play-earn")
    fun getPlayEarnCoinInfo(): Call<DataResponse<PlayEarnInfoResponse>>

    @POST("v2/giveaway-user-feedback")
    fun giveawayUserFeedback(@Body input : GiveawayUserFeedback): Call<BaseResponse>

    @POST("v2/purchase-graphic-frames")
    fun purchaseStreamGraphic(@Body input : PurchaseFrameModel): Call<BaseResponse>

    /**
     * The reply shapes of the two list calls differ: overlay frames come as one FrameListResponse
     * inside DataResponse, stream graphics as a ListResponse of StreamGraphicData items.
     */
    @POST("v2/overlayframes-list")
    fun getFrameOverlayList(@Body input : GetFrameOverlayModel): Call<DataResponse<FrameListResponse>>

    @POST("v2/graphic-frames-list")
    fun getStreamGraphicOverlayList(@Body input : GetFrameOverlayModel): Call<ListResponse<StreamGraphicData>>

    @POST("v2/official_user_list")
    fun getOfficialStreamer(@Body model : GetOfficialStreamerModel ): Call<DataResponse<OfficialStreamersResponse>>

    @POST("v2/store-games-played")
    fun storeMiniGame(@Body input : SaveMiniGamesModel): Call<BaseResponse>

    @POST("v2/mini-games-recieved-coins")
    fun receivePlayEarnCoin(@Body input : ReceivePlayEarnCoinModel): Call<BaseResponse>

    /**
     * verifyOtpCode posts the same VerifyOtpModel to another path but parses LoginByPhoneData,
     * while this returns only BaseResponse; calling the other one changes both the endpoint and
     * what the caller receives.
     */
    @POST("v2/register-phone-verify")
    fun verifyRegisterOtpCode(@Body verifyOtpModel: VerifyOtpModel): Call<BaseResponse>

    @POST("v2/verify-phone-code")
    fun verifyOtpCode(@Body verifyOtpModel: VerifyOtpModel): Call<DataResponse<LoginByPhoneData>>

    @POST("anonymousUser")
    fun anonymousUser(@Body anonymousUserData: AnonymousUserModel): Call<DataResponse<AnonymousUserData>>

    /**
     * Posts to editprofile without the v2 prefix and sends a smaller field set than
     * updateRegisterProfile, with different names: fullname and username here, full_name and
     * user_name there. All RequestBody fields are required; only the image part can be null.
     */
    @Multipart
    @POST("editprofile")
    fun updateProfile(@Part("user_id") userId: RequestBody,
                      @Part("fullname") fullname: RequestBody,
                      @Part("username") username: RequestBody,
                      @Part("dob") dob: RequestBody,
                      @Part("about") about: RequestBody,
                      @Part("facebook_link") fbLink: RequestBody,
                      @Part("youtube_link") youtubeLink: RequestBody,
                      @Part("twitch_link") twitchLink: RequestBody,
                      @Part("twitter_link") twitterLink: RequestBody,
                      @Part("gender") gender: RequestBody,
                      @Part image: MultipartBody.Part?): Call<BaseResponse>

    @POST("userNameCheck")
    fun checkUserName(@Body userNameModel: CheckUserNameModel): Call<DataResponse<CheckUserNameResponse>>

    @POST("createPassword")
    fun createPassword(@Body createPasswordModel: CreatePasswordModel): Call<DataResponse<CreatePasswordData>>

    @POST("eventInfoForJoin")
    fun evenJoin(@Body eventJoinModel: EventJoinModel): Call<DataResponse<EventJoinData>>


}
