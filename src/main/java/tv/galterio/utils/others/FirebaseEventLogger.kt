/*
 * Forwards named user actions to two analytics back ends, Firebase Analytics and UXCam, through a
 * class that keeps no per-instance state. Most actions have two public methods. The one taking a
 * Context builds a Bundle, usually holding the app version under the "version" key plus any ids
 * from the caller, and passes it to logFirebaseEvent. The overload without a Context calls
 * logUXCamEvents with the same event-name constant and either null or a one-entry string map. The
 * two back ends are fed separately, so reaching both takes both calls. The companion object holds
 * the event names, parameter keys, the cached version and a lazily created shared instance.
 */
package tv.galterio.utils.others

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.uxcam.UXCam
import java.util.HashMap

/**
 * The class has no fields of its own, so an instance made with the public constructor behaves
 * exactly like the shared one from getInstance(). All state lives in the companion object.
 */
class FirebaseEventLogger {
    /**
     * Sends "app_foreground" to Firebase with the version. Unlike appBackground, this action has
     * no UXCam overload in this class, so foregrounding is recorded in Firebase alone.
     */
    fun appForeground(context: Context) {
        val bundle = Bundle()
        // versionName is read once per process in the companion object, so every event in a session
        // carries the same version string.
        bundle.putString(PARAM_KEY, versionName)
        // Each call builds a fresh Bundle, so a parameter put for one event can never carry over
        // into the next.
        logFirebaseEvent(context, APP_FOREGROUND, bundle)
    }

    /**
     * Sends "skip_1_walkthrough" to Firebase. The no-argument method of the same name sends the
     * identical name to UXCam, and Kotlin picks between the two purely by argument count.
     */
    fun skip1WalkThrough(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SKIP_1_WT, bundle)
    }

    /**
     * Passes null properties, so logUXCamEvents takes its name-only branch. This is the pattern
     * for every parameterless UXCam method below.
     */
    fun skip1WalkThrough() {
        logUXCamEvents(SKIP_1_WT, null)
    }

    /**
     * Sends "skip_2_walkthrough" with the version. It is distinct from the first-skip event, so
     * the two walkthrough steps can be counted apart.
     */
    fun skip2WalkThrough(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SKIP_2_WT, bundle)
    }

    fun skip2WalkThrough() {
        logUXCamEvents(SKIP_2_WT, null)
    }

    /**
     * Sends "done_walkthrough", the completion counterpart to the two skip events above. All three
     * use snake_case names, unlike most events in this class.
     */
    fun doneWalkThrough(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, DONE_WT, bundle)
    }

    fun doneWalkThrough() {
        logUXCamEvents(DONE_WT, null)
    }

    /**
     * Sends "Leaderboard_score" to Firebase. Its UXCam twin is named with a UX suffix instead of
     * overloading, so callers must choose that name explicitly.
     */
    fun leaderboardScore(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LEADERBOARD_SCORE, bundle)
    }

    fun leaderboardScoreUX() {
        logUXCamEvents(LEADERBOARD_SCORE, null)
    }

    /**
     * Sends "app_background" with the version. Unlike the foreground event, this one also has a
     * UXCam counterpart.
     */
    fun appBackground(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, APP_BACKGROUND, bundle)
    }

    fun appBackgroundUX() {
        logUXCamEvents(APP_BACKGROUND, null)
    }

    /**
     * Sends the capitalised name "Skip". This is separate from the numbered walkthrough skips, so
     * a dashboard filtering on one will not see the others.
     */
    fun logSkipEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SKIP, bundle)
    }

    fun logSkipEvent() {
        logUXCamEvents(SKIP, null)
    }

    /**
     * Sends "LiveVidOpen". Nothing here links it to the later "LiveVidEnd" call or measures the
     * time between them; pairing the two is left to the analytics side.
     */
    fun liveVideoOpenEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_VIDEO_OPEN, bundle)
    }

    fun liveVideoOpenEventUX() {
        logUXCamEvents(LIVE_VIDEO_OPEN, null)
    }

    /**
     * Sends "VidOpen" for non-live playback. It is distinct from "LiveVidOpen", so live and
     * recorded views are counted under separate names.
     */
    fun videoOpenEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, VIDEO_OPEN, bundle)
    }

    fun videoOpenEventUX() {
        logUXCamEvents(VIDEO_OPEN, null)
    }

    /**
     * Sends "LiveVidEnd", the closing event for a live view opened with liveVideoOpenEvent.
     */
    fun liveVideoEndEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_VIDEO_END, bundle)
    }

    fun liveVideoEndEventUX() {
        logUXCamEvents(LIVE_VIDEO_END, null)
    }

    /**
     * Sends "VidEnd", the closing counterpart of videoOpenEvent.
     */
    fun videoEndEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, VIDEO_END, bundle)
    }

    fun videoEndEventUX() {
        logUXCamEvents(VIDEO_END, null)
    }

    /**
     * Sends "EventOpen" with the version. The method name and the event name differ, so search
     * dashboards by the constant's value, not the method name.
     */
    fun openUpcomingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, OPEN_UPCOMING_EVENT, bundle)
    }

    fun openUpcomingEventUX() {
        logUXCamEvents(OPEN_UPCOMING_EVENT, null)
    }

    /**
     * Sends "EventJoinTap". This is a different name from "JoinEvent", which
     * joinEventFirebaseEvent sends, so mixing the two methods at call sites splits the counts
     * across two event names.
     */
    fun joinClickEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, EVENT_JOIN_TAP, bundle)
    }

    fun joinClickEventUX() {
        logUXCamEvents(EVENT_JOIN_TAP, null)
    }

    /**
     * Sends "EventJoinSuccess". It is paired with joinClickEvent in the same way
     * "JoinEventSuccess" is paired with joinEventFirebaseEvent.
     */
    fun eventJoinedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, EVENT_JOIN_SUCCESS, bundle)
    }

    fun eventJoinedEventUX() {
        logUXCamEvents(EVENT_JOIN_SUCCESS, null)
    }

    /**
     * Sends "SearchTypeGame" when a game result type is picked in search.
     */
    fun selectSearchGameEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SELECT_SEARCH_GAME, bundle)
    }

    fun selectSearchGameEventUX() {
        logUXCamEvents(SELECT_SEARCH_GAME, null)
    }

    /**
     * Sends "SearchTypeStreamer", the streamer counterpart of selectSearchGameEvent.
     */
    fun selectSearchStreamerEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SELECT_SEARCH_STREAMER, bundle)
    }

    fun selectSearchStreamerEventUX() {
        logUXCamEvents(SELECT_SEARCH_STREAMER, null)
    }

    /**
     * Sends "ProfileEdit". Its success follow-up is a separate event, "ProfileEditSuccessful".
     */
    fun selectEditProfileEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SELECT_EDIT_PROFILE, bundle)
    }

    fun selectEditProfileEventUX() {
        logUXCamEvents(SELECT_EDIT_PROFILE, null)
    }

    /**
     * Sends "ProfileEditSuccessful". Note that the literal value differs from the constant name
     * EDIT_PROFILE_SUCCESS.
     */
    fun editProfileSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, EDIT_PROFILE_SUCCESS, bundle)
    }

    fun editProfileSuccessEventUX() {
        logUXCamEvents(EDIT_PROFILE_SUCCESS, null)
    }

    /**
     * Sends "ShareProfile". The literal does not mention "own", so it cannot be told apart from
     * other profile shares by name alone; "ShareStreamerProfile" is separate.
     */
    fun shareOwnProfileEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHARE_OWN_PROFILE, bundle)
    }

    fun shareOwnProfileEventUX() {
        logUXCamEvents(SHARE_OWN_PROFILE, null)
    }

    /**
     * Sends "ProfileLogout" when logout is tapped. The confirmed outcome is logged separately by
     * logoutSuccessEvent.
     */
    fun logoutClickEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PROFILE_LOGOUT, bundle)
    }

    fun logoutClickEventUX() {
        logUXCamEvents(PROFILE_LOGOUT, null)
    }

    /**
     * Sends "ProfileLogoutSuccess".
     */
    fun logoutSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PROFILE_LOGOUT_SUCCESS, bundle)
    }

    fun logoutSuccessEventUX() {
        logUXCamEvents(PROFILE_LOGOUT_SUCCESS, null)
    }

    /**
     * Sends "Login" for choosing the login path. The specific method is recorded by the Login*
     * events that follow.
     */
    fun selectLoginEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SELECT_LOGIN, bundle)
    }

    fun selectLoginEventUX() {
        logUXCamEvents(SELECT_LOGIN, null)
    }

    /**
     * Marked deprecated, so Kotlin callers get a compile warning, but the method still sends
     * "LoginPhonenumber". Its UXCam overload carries no annotation and sends the same name without
     * any warning.
     */
    @Deprecated("This is depricated")
    fun loginPhoneNumberEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_PHONE_NUMBER, bundle)
    }

    fun loginPhoneNumberEventUX() {
        logUXCamEvents(LOGIN_PHONE_NUMBER, null)
    }

    /**
     * Sends "LoginFB" with the version.
     */
    fun loginFacebookEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_FACEBOOK, bundle)
    }

    fun loginFacebookEventUX() {
        logUXCamEvents(LOGIN_FACEBOOK, null)
    }

    /**
     * Sends "LoginGoogle" with the version.
     */
    fun loginGoogleEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_GOOGLE, bundle)
    }

    fun loginGoogleEventUX() {
        logUXCamEvents(LOGIN_GOOGLE, null)
    }

    /**
     * Sends "OTPSubmit". This is a separate name from "OTPSubmitLogin" and "OTPSubmitReg", so the
     * three OTP methods are not interchangeable for reporting.
     */
    fun otpSubmitEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, OTP_SUBMIT, bundle)
    }

    fun otpSubmitEventUX() {
        logUXCamEvents(OTP_SUBMIT, null)
    }

    /**
     * Sends "Register" for choosing the registration path.
     */
    fun selectRegisterEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SELECT_REGISTER, bundle)
    }

    fun selectRegisterEventUX() {
        logUXCamEvents(SELECT_REGISTER, null)
    }

    /**
     * Deprecated like the phone login event, but it still sends "RegisterPhonenumber". The UXCam
     * overload below is not deprecated.
     */
    @Deprecated("this is depricated")
    fun registerPhoneNumberEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_PHONE_NUMBER, bundle)
    }

    fun registerPhoneNumberEventUX() {
        logUXCamEvents(REGISTER_PHONE_NUMBER, null)
    }

    /**
     * Sends "RegisterGoogle" with the version.
     */
    fun registerGoogleEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_GOOGLE, bundle)
    }

    fun registerGoogleEventUX() {
        logUXCamEvents(REGISTER_GOOGLE, null)
    }

    /**
     * Sends "ShareLiveVid".
     */
    fun shareLiveEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHARE_LIVE_VIDEO, bundle)
    }

    fun shareLiveEventUX() {
        logUXCamEvents(SHARE_LIVE_VIDEO, null)
    }

    /**
     * Sends "ShareVid" for non-live videos.
     */
    fun shareVideoEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHARE_VIDEO, bundle)
    }

    fun shareVideoEventUX() {
        logUXCamEvents(SHARE_VIDEO, null)
    }

    /**
     * Sends "ShareStreamerProfile".
     */
    fun shareStreamerEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHARE_STREAMER_PROFILE, bundle)
    }

    fun shareStreamerEventUX() {
        logUXCamEvents(SHARE_STREAMER_PROFILE, null)
    }

    /**
     * Sends "PrevEventVid".
     */
    fun prevEventVideoEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PREVIOUS_EVENT_VIDEO, bundle)
    }

    fun prevEventVideoEventUX() {
        logUXCamEvents(PREVIOUS_EVENT_VIDEO, null)
    }

    /**
     * Sends "PrevEventWinners".
     */
    fun prevEventWinnersEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PREVIOUS_EVENT_WINNERS, bundle)
    }

    fun prevEventWinnersEventUX() {
        logUXCamEvents(PREVIOUS_EVENT_WINNERS, null)
    }

    /**
     * Sends "OpenStreamerProfile".
     */
    fun openStreamerEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, OPEN_STREAMER_PROFILE, bundle)
    }

    fun openStreamerEventUX() {
        logUXCamEvents(OPEN_STREAMER_PROFILE, null)
    }

    /**
     * Sends "OpenGameCategory".
     */
    fun openGameEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, OPEN_GAME_CATEGORY, bundle)
    }

    fun openGameEventUX() {
        logUXCamEvents(OPEN_GAME_CATEGORY, null)
    }

    /**
     * Sends "LiveVidChat". The method is named liveComment, but the reported name uses "Chat".
     */
    fun liveComment(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_COMMENT, bundle)
    }

    fun liveCommentUX() {
        logUXCamEvents(LIVE_COMMENT, null)
    }

    /**
     * Sends "LiveEventChat", which is kept apart from "LiveVidChat" by name.
     */
    fun liveEventComment(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_EVENT_COMMENT, bundle)
    }

    fun liveEventCommentUX() {
        logUXCamEvents(LIVE_EVENT_COMMENT, null)
    }

    /**
     * Sends "LiveEventCheer".
     */
    fun liveEventCheer(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_EVENT_CHEER, bundle)
    }

    fun liveEventCheerUX() {
        logUXCamEvents(LIVE_EVENT_CHEER, null)
    }

    /**
     * Sends "SearchMain".
     */
    fun searchMainEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SEARCH_MAIN, bundle)
    }

    fun searchMainEventUX() {
        logUXCamEvents(SEARCH_MAIN, null)
    }

    /**
     * Sends "SearchTop".
     */
    fun searchTopEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SEARCH_TOP, bundle)
    }

    fun searchTopEventUX() {
        logUXCamEvents(SEARCH_TOP, null)
    }

    /**
     * Sends "SearchGames".
     */
    fun searchGameEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SEARCH_GAMES, bundle)
    }

    fun searchGameEventUX() {
        logUXCamEvents(SEARCH_GAMES, null)
    }

    /**
     * Sends "SearchVideos". The constant is written in camel case, and its name equals its value.
     */
    fun searchVideosEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SearchVideos, bundle)
    }

    fun searchVideosEventUX() {
        logUXCamEvents(SearchVideos, null)
    }

    /**
     * Sends "SearchStreamer". This is distinct from "SearchTypeStreamer", which is sent by
     * selectSearchStreamerEvent.
     */
    fun searchStreamerEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SEARCH_STREAMER, bundle)
    }

    fun searchStreamerEventUX() {
        logUXCamEvents(SEARCH_STREAMER, null)
    }

    // Sends the device manufacturer and model
    fun systemAppInstallEvent(context: Context) {
        // The Bundle gets no version entry here, so "SystemAppInstall" is the only event pair in
        // this class that reports the device instead of the app version.
        val bundle = Bundle()
        bundle.putString(MANUFACTURER, Build.MANUFACTURER)
        bundle.putString(MODEL, Build.MODEL)
        logFirebaseEvent(context, SYSTEM_APP_INSTALLED, bundle)
    }

    /**
     * UXCam receives only the name; the device manufacturer and model go to Firebase alone.
     */
    fun systemAppInstallEventUX() {
        logUXCamEvents(SYSTEM_APP_INSTALLED, null)
    }

    // Sends the device manufacturer and model
    fun gpAppInstallEvent(context: Context) {
        // Same layout as the system-install event, but the event is named "GPAppInstall". It also
        // carries no version.
        val bundle = Bundle()
        bundle.putString(MANUFACTURER, Build.MANUFACTURER)
        bundle.putString(MODEL, Build.MODEL)
        logFirebaseEvent(context, GP_APP_INSTALLED, bundle)
    }

    fun gpAppInstallEventUX() {
        logUXCamEvents(GP_APP_INSTALLED, null)
    }

    /**
     * Sends "Follow". Follows from the shots screen use a different name, "ShotsFollow".
     */
    fun followEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, FOLLOW, bundle)
    }

    fun followEventUX() {
        logUXCamEvents(FOLLOW, null)
    }

    /**
     * Sends "Unfollow".
     */
    fun unfollowEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, UNFOLLOW, bundle)
    }

    fun unfollowEventUX() {
        logUXCamEvents(UNFOLLOW, null)
    }

    /**
     * Sends "Plusbutton". The constant is PLUS_BUTTON, but the literal has a lowercase b.
     */
    fun plusButtonEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PLUS_BUTTON, bundle)
    }

    fun plusButtonEventUX() {
        logUXCamEvents(PLUS_BUTTON, null)
    }

    /**
     * Sends "StreamRTMP" with the version.
     */
    fun streamRTMPEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_RTMP, bundle)
    }

    fun streamRTMPEventUX() {
        logUXCamEvents(STREAM_RTMP, null)
    }

    /**
     * Sends "SubmitRTMP", which follows "StreamRTMP" in the stream setup.
     */
    fun submitRTMPEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SUBMIT_RTMP, bundle)
    }

    fun submitRTMPEventUX() {
        logUXCamEvents(SUBMIT_RTMP, null)
    }

    /**
     * Sends "OTPSubmitLogin".
     */
    fun otpSubmitLoginEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, OTP_SUBMIT_LOGIN, bundle)
    }

    fun otpSubmitLoginEventUX() {
        logUXCamEvents(OTP_SUBMIT_LOGIN, null)
    }

    /**
     * Sends "OTPSubmitReg".
     */
    fun otpSubmitRegEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, OTP_SUBMIT_REG, bundle)
    }

    fun otpSubmitRegEventUX() {
        logUXCamEvents(OTP_SUBMIT_REG, null)
    }

    /**
     * Sends "RegisterPhonenumberFail".
     */
    fun registerPhoneFailEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_PHONE_NUMBER_FAIL, bundle)
    }

    fun registerPhoneFailEventUX() {
        logUXCamEvents(REGISTER_PHONE_NUMBER_FAIL, null)
    }

    /**
     * Sends "LoginPhonenumberFail".
     */
    fun loginPhoneFailEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_PHONE_NUMBER_FAIL, bundle)
    }

    fun loginPhoneFailEventUX() {
        logUXCamEvents(LOGIN_PHONE_NUMBER_FAIL, null)
    }

    /**
     * Deprecated, but it still sends "LoginFromRegistration". The UXCam overload is not annotated.
     */
    @Deprecated("this is deprecated")
    fun loginFromRegistrationEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_FROM_REGISTRATION, bundle)
    }

    fun loginFromRegistrationEventUX() {
        logUXCamEvents(LOGIN_FROM_REGISTRATION, null)
    }

    /**
     * Deprecated, but it still sends "RegisterFromLogin". The UXCam overload is not annotated.
     */
    @Deprecated("this is deprecated")
    fun registerFromLoginEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_FROM_LOGIN, bundle)
    }

    fun registerFromLoginEventUX() {
        logUXCamEvents(REGISTER_FROM_LOGIN, null)
    }

    /**
     * Sends "RegisterPhonenumberSuccess".
     */
    fun registerPhoneSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_PHONE_SUCCESS, bundle)
    }

    fun registerPhoneSuccessEventUX() {
        logUXCamEvents(REGISTER_PHONE_SUCCESS, null)
    }

    /**
     * Sends "LoginPhonenumberSuccess".
     */
    fun loginPhoneSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_PHONE_SUCCESS, bundle)
    }

    fun loginPhoneSuccessEventUX() {
        logUXCamEvents(LOGIN_PHONE_SUCCESS, null)
    }

    /**
     * Sends "LoginSteamFail".
     */
    fun loginSteamFail(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_STEAM_FAIL, bundle)
    }

    fun loginSteamFailUX() {
        logUXCamEvents(LOGIN_STEAM_FAIL, null)
    }

    /**
     * Sends "LoginSteamSuccess".
     */
    fun loginSteamSuccess(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_STEAM_SUCCESS, bundle)
    }

    fun loginSteamSuccessUX() {
        logUXCamEvents(LOGIN_STEAM_SUCCESS, null)
    }

    /**
     * Sends "TournamentTab".
     */
    fun tournamentTabEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TOURNAMENT_TAB, bundle)
    }

    fun tournamentTabEventUX() {
        logUXCamEvents(TOURNAMENT_TAB, null)
    }

    /**
     * Uses the constant GAME_SUBSSCRIBE, whose value is "GameSubscribe". Only the value reaches
     * the back ends, so the constant's spelling has no effect on reports.
     */
    fun gameSubscriptionEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GAME_SUBSSCRIBE, bundle)
    }

    fun gameSubscriptionEventUX() {
        logUXCamEvents(GAME_SUBSSCRIBE, null)
    }

    /**
     * Sends "ResendOTP".
     */
    fun resendOTPEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, RESEND_OTP, bundle)
    }

    fun resendOTPEventUX() {
        logUXCamEvents(RESEND_OTP, null)
    }

    /**
     * Sends "GoLive". This is separate from "TopGoLive", which is sent by topGoLiveEvent.
     */
    fun goLiveEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GO_LIVE, bundle)
    }

    fun goLiveEventUX() {
        logUXCamEvents(GO_LIVE, null)
    }

    /**
     * Sends "Upload" when the upload flow starts. Each later stage has its own event.
     */
    fun uploadEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, UPLOAD, bundle)
    }

    fun uploadEventUX() {
        logUXCamEvents(UPLOAD, null)
    }

    /**
     * Sends "UploadSubmit".
     */
    fun uploadSubmitEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, UPLOAD_SUBMIT, bundle)
    }

    fun uploadSubmitEventUX() {
        logUXCamEvents(UPLOAD_SUBMIT, null)
    }

    /**
     * Sends "UploadAWSSuccess" for the storage-transfer stage. API success is a separate event.
     */
    fun uploadAWSSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, UPLOAD_AWS_SUCCESS, bundle)
    }

    fun uploadAWSSuccessEventUX() {
        logUXCamEvents(UPLOAD_AWS_SUCCESS, null)
    }

    /**
     * Sends "UploadAWSFailed". Note the spelling "Failed" here against "Fail" in "UploadAPIFail".
     */
    fun uploadAWSFailedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, UPLOAD_AWS_FAILED, bundle)
    }

    fun uploadAWSFailedEventUX() {
        logUXCamEvents(UPLOAD_AWS_FAILED, null)
    }

    /**
     * Sends "UploadAPISuccess".
     */
    fun uploadApiSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, UPLOAD_API_SUCCESS, bundle)
    }

    fun uploadApiSuccessEventUX() {
        logUXCamEvents(UPLOAD_API_SUCCESS, null)
    }

    /**
     * Sends "UploadAPIFail".
     */
    fun uploadApiFailedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, UPLOAD_API_FAIL, bundle)
    }

    fun uploadApiFailedEventUX() {
        logUXCamEvents(UPLOAD_API_FAIL, null)
    }

    /**
     * Sends "AboutUs".
     */
    fun aboutUsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, ABOUT_US, bundle)
    }

    fun aboutUsEventUX() {
        logUXCamEvents(ABOUT_US, null)
    }

    /**
     * Sends "RateUs". This is distinct from "Rating", which carries a star value.
     */
    fun rateUsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, RATE_US, bundle)
    }

    fun rateUsEventUX() {
        logUXCamEvents(RATE_US, null)
    }

    /**
     * Sends "MailUs".
     */
    fun mailUsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MAIL_US, bundle)
    }

    fun mailUsEventUX() {
        logUXCamEvents(MAIL_US, null)
    }

    /**
     * Sends "ShareApp".
     */
    fun shareAppEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHARE_APP, bundle)
    }

    fun shareAppEventUX() {
        logUXCamEvents(SHARE_APP, null)
    }

    /**
     * Sends "ClipVideo".
     */
    fun clipVideoEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CLIP_VIDEO, bundle)
    }

    fun clipVideoEventUX() {
        logUXCamEvents(CLIP_VIDEO, null)
    }

    /**
     * Sends "ClipPreviewEdit".
     */
    fun clipPreviewEditEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CLIP_PREVIEW_EDIT, bundle)
    }

    fun clipPreviewEditEventUX() {
        logUXCamEvents(CLIP_PREVIEW_EDIT, null)
    }

    /**
     * Sends "CreateHighlightDefault".
     */
    fun createHighlightDefaultEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CREATE_HIGHLIGHT_DEFAULT, bundle)
    }

    fun createHighlightDefaultEventUX() {
        logUXCamEvents(CREATE_HIGHLIGHT_DEFAULT, null)
    }

    /**
     * Sends "CreateHighlightCustom". Default and custom highlights are told apart only by event
     * name.
     */
    fun createHighlightCustomEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CREATE_HIGHLIGHT_CUSTOM, bundle)
    }

    fun createHighlightCustomEventUX() {
        logUXCamEvents(CREATE_HIGHLIGHT_CUSTOM, null)
    }

    /**
     * This method and the five after it form clicked/opened pairs for three link placements: top
     * games, search and profile. Each of the six sends its own distinct name.
     */
    fun qurekaTopGameClickedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, QUREKA_TOP_GAME_CLICKED, bundle)
    }

    fun qurekaTopGameClickedEventUX() {
        logUXCamEvents(QUREKA_TOP_GAME_CLICKED, null)
    }

    /**
     * The opened half of the top-games link pair.
     */
    fun qurekaTopGameOpenedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, QUREKA_TOP_GAME_OPENED, bundle)
    }

    fun qurekaTopGameOpenedEventUX() {
        logUXCamEvents(QUREKA_TOP_GAME_OPENED, null)
    }

    /**
     * The clicked half of the search link pair.
     */
    fun qurekaSearchClickedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, QUREKA_SEARCH_CLICKED, bundle)
    }

    fun qurekaSearchClickedEventUX() {
        logUXCamEvents(QUREKA_SEARCH_CLICKED, null)
    }

    /**
     * The opened half of the search link pair.
     */
    fun qurekaSearchOpenedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, QUREKA_SEARCH_OPENED, bundle)
    }

    fun qurekaSearchOpenedEventUX() {
        logUXCamEvents(QUREKA_SEARCH_OPENED, null)
    }

    /**
     * The clicked half of the profile link pair.
     */
    fun qurekaProfileClickedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, QUREKA_PROFILE_CLICKED, bundle)
    }

    fun qurekaProfileClickedEventUX() {
        logUXCamEvents(QUREKA_PROFILE_CLICKED, null)
    }

    /**
     * The opened half of the profile link pair.
     */
    fun qurekaProfileOpenedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, QUREKA_PROFILE_OPENED, bundle)
    }

    fun qurekaProfileOpenedEventUX() {
        logUXCamEvents(QUREKA_PROFILE_OPENED, null)
    }

    /**
     * Sends "CreateEvent".
     */
    fun createEventFirebaseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CREATE_EVENT, bundle)
    }

    fun createEventFirebaseEventUX() {
        logUXCamEvents(CREATE_EVENT, null)
    }

    /**
     * Sends "CreateEventMyProfile", which separates event creation started from the profile screen
     * from "CreateEvent".
     */
    fun createEventProfileFirebaseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CREATE_EVENT_MY_PROFILE, bundle)
    }

    fun createEventProfileFirebaseEventUX() {
        logUXCamEvents(CREATE_EVENT_MY_PROFILE, null)
    }

    /**
     * Sends "CreateEventSuccess".
     */
    fun createEventSuccessFirebaseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CREATE_EVENT_SUCCESS, bundle)
    }

    fun createEventSuccessFirebaseEventUX() {
        logUXCamEvents(CREATE_EVENT_SUCCESS, null)
    }

    /**
     * Sends "JoinEvent". This is not the same name as "EventJoinTap".
     */
    fun joinEventFirebaseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, JOIN_EVENT, bundle)
    }

    fun joinEventFirebaseEventUX() {
        logUXCamEvents(JOIN_EVENT, null)
    }

    /**
     * Sends "JoinEventSuccess".
     */
    fun joinEventSuccessFirebaseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, JOIN_EVENT_SUCCESS, bundle)
    }

    fun joinEventSuccessFirebaseEventUX() {
        logUXCamEvents(JOIN_EVENT_SUCCESS, null)
    }

    /**
     * Sends "SendRoomDetails".
     */
    fun sendRoomDetailsFirebaseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SEND_ROOM_DETAILS, bundle)
    }

    fun sendRoomDetailsFirebaseEventUX() {
        logUXCamEvents(SEND_ROOM_DETAILS, null)
    }

    /**
     * Sends "EventEdit".
     */
    fun eventEditFirebaseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, EVENT_EDIT, bundle)
    }

    fun eventEditFirebaseEventUX() {
        logUXCamEvents(EVENT_EDIT, null)
    }

    /**
     * Sends "EventEditSuccess".
     */
    fun eventEditSuccessFirebaseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, EVENT_EDIT_SUCCESS, bundle)
    }

    fun eventEditSuccessFirebaseEventUX() {
        logUXCamEvents(EVENT_EDIT_SUCCESS, null)
    }

    /**
     * Sends "CancelEvent".
     */
    fun cancelEventFirebaseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CANCEL_EVENT, bundle)
    }

    fun cancelEventFirebaseEventUX() {
        logUXCamEvents(CANCEL_EVENT, null)
    }

    /**
     * Sends "HomeTab".
     */
    fun homeTabEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, HOME_TAB, bundle)
    }

    fun homeTabEventUX() {
        logUXCamEvents(HOME_TAB, null)
    }

    /**
     * Sends "ClipOpen".
     */
    fun clipOpenEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CLIP_OPEN, bundle)
    }

    fun clipOpenEventUX() {
        logUXCamEvents(CLIP_OPEN, null)
    }

    /**
     * Sends "ClipEnd".
     */
    fun clipEndEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CLIP_END, bundle)
    }

    fun clipEndEventUX() {
        logUXCamEvents(CLIP_END, null)
    }

    /**
     * Sends "GSCoinsPage". Note the plural in the literal against the singular in the method name.
     */
    fun gsCoinPageEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GS_COIN_PAGE, bundle)
    }

    fun gsCoinPageEventUX() {
        logUXCamEvents(GS_COIN_PAGE, null)
    }

    /**
     * Sends "PipStart".
     */
    fun pipStartEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PIP_START, bundle)
    }

    fun pipStartEventUX() {
        logUXCamEvents(PIP_START, null)
    }

    /**
     * Sends "PipClose".
     */
    fun pipCloseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PIP_CLOSE, bundle)
    }

    fun pipCloseEventUX() {
        logUXCamEvents(PIP_CLOSE, null)
    }

    /**
     * Sends "PipFullScreen" to Firebase. This action has no UXCam overload, so it never reaches
     * UXCam from this class.
     */
    fun pipFullScreenEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PIP_FULL_SCREEN, bundle)
    }

    /**
     * Sends "PhoneNumber".
     */
    fun phoneNumberEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PHONE_NUMBER, bundle)
    }

    fun phoneNumberEventUX() {
        logUXCamEvents(PHONE_NUMBER, null)
    }

    /**
     * Sends "GetOTP".
     */
    fun getOtpEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GET_OTP, bundle)
    }

    fun getOtpEventUX() {
        logUXCamEvents(GET_OTP, null)
    }

    /**
     * Sends "PrivacyPolicy".
     */
    fun privacyPolicyEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PRIVACY_POLICY, bundle)
    }

    fun privacyPolicyEventUX() {
        logUXCamEvents(PRIVACY_POLICY, null)
    }

    /**
     * Sends "TermsOfUse".
     */
    fun termsOfUseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TERMS_OF_USE, bundle)
    }

    fun termsOfUseEventUX() {
        logUXCamEvents(TERMS_OF_USE, null)
    }

    /**
     * Sends "DirectStreamMobile".
     */
    fun directStreamMobileEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, DIRECT_STREAM_MOBILE, bundle)
    }

    fun directStreamMobileEventUX() {
        logUXCamEvents(DIRECT_STREAM_MOBILE, null)
    }

    /**
     * Sends "DirectStreamSuccess".
     */
    fun directStreamSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, DIRECT_STREAM_SUCCESS, bundle)
    }

    fun directStreamSuccessEventUX() {
        logUXCamEvents(DIRECT_STREAM_SUCCESS, null)
    }

    /**
     * Sends "ChatTournament".
     */
    fun chatTournamentEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CHAT_TOURNAMENT, bundle)
    }

    fun chatTournamentEventUX() {
        logUXCamEvents(CHAT_TOURNAMENT, null)
    }

    /**
     * Sends "ChatTournamentSuccess".
     */
    fun chatTournamentSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CHAT_TOURNAMENT_SUCCESS, bundle)
    }

    fun chatTournamentSuccessEventUX() {
        logUXCamEvents(CHAT_TOURNAMENT_SUCCESS, null)
    }

    /**
     * Sends "RegisterVisitSingle". This and the next two form a visit/success/fail trio.
     */
    fun registerVisitSingleEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_VISIT_SINGLE, bundle)
    }

    fun registerVisitSingleEventUX() {
        logUXCamEvents(REGISTER_VISIT_SINGLE, null)
    }

    /**
     * Sends "RegisterSuccessSingle".
     */
    fun registerSuccessSingleEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_SUCCESS_SINGLE, bundle)
    }

    fun registerSuccessSingleEventUX() {
        logUXCamEvents(REGISTER_SUCCESS_SINGLE, null)
    }

    /**
     * Sends "RegisterFailSingle".
     */
    fun registerFailSingleEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_FAIL_SINGLE, bundle)
    }

    fun registerFailSingleEventUX() {
        logUXCamEvents(REGISTER_FAIL_SINGLE, null)
    }

    /**
     * Sends "AccountSettings".
     */
    fun accountSettingsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, ACCOUNT_SETTINGS, bundle)
    }

    fun accountSettingsEventUX() {
        logUXCamEvents(ACCOUNT_SETTINGS, null)
    }

    /**
     * Sends "AccountDeactivate".
     */
    fun accountDeactivateEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, ACCOUNT_DEACTIVATE, bundle)
    }

    fun accountDeactivateEventUX() {
        logUXCamEvents(ACCOUNT_DEACTIVATE, null)
    }

    /**
     * Sends "AccountDelete".
     */
    fun accountDeleteEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, ACCOUNT_DELETE, bundle)
    }

    fun accountDeleteEventUX() {
        logUXCamEvents(ACCOUNT_DELETE, null)
    }

    /**
     * Sends "ActionProceed". The method says account, but the constant and its value do not, so
     * the confirmation is not tied to deactivate or delete by name.
     */
    fun accountProceedEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, ACTION_PROCEED, bundle)
    }

    fun accountProceedEventUX() {
        logUXCamEvents(ACTION_PROCEED, null)
    }

    /**
     * Sends "StreamingButton".
     */
    fun streamingButtonEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAMING_BUTTON, bundle)
    }

    fun streamingButtonEventUX() {
        logUXCamEvents(STREAMING_BUTTON, null)
    }

    /**
     * Sends "PauseStreaming". Floating-control pauses use a different name, "StreamPauseFloating".
     */
    fun pauseStreamingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PAUSE_STREAMING, bundle)
    }

    fun pauseStreamingEventUX() {
        logUXCamEvents(PAUSE_STREAMING, null)
    }

    /**
     * Sends "StopStreaming".
     */
    fun stopStreamingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STOP_STREAMING, bundle)
    }

    fun stopStreamingEventUX() {
        logUXCamEvents(STOP_STREAMING, null)
    }

    /**
     * Sends "ResumeStreaming".
     */
    fun resumeStreamingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, RESUME_STREAMING, bundle)
    }

    fun resumeStreamingEventUX() {
        logUXCamEvents(RESUME_STREAMING, null)
    }

    /**
     * Sends "TapCoinLive".
     */
    fun tapCoinLiveEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TAP_COIN_LIVE, bundle)
    }

    fun tapCoinLiveEventUX() {
        logUXCamEvents(TAP_COIN_LIVE,  null)
    }

    /**
     * Sends "TapGiftLive".
     */
    fun tapGiftLiveEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TAP_GIFT_LIVE, bundle)
    }

    fun tapGiftLiveEventUX() {
        logUXCamEvents(TAP_GIFT_LIVE, null)
    }

    /**
     * Sends "TapGiftsPopup".
     */
    fun tapGiftPopupEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TAP_GIFT_POPUP, bundle)
    }

    fun tapGiftPopupEventUX() {
        logUXCamEvents(TAP_GIFT_POPUP, null)
    }

    /**
     * Sends the literal "TapCoinsPopus"; dashboards must query that exact string.
     */
    fun tapCoinPopupEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TAP_COIN_POPUP, bundle)
    }

    /**
     * This UXCam overload keeps the plain name without a UX suffix, so only the missing Context
     * tells it apart from the Firebase method.
     */
    fun tapCoinPopupEvent() {
        logUXCamEvents(TAP_COIN_POPUP, null)
    }

    /**
     * Sends "PayAndSendGift", not a sticker name, with the version plus id and type as Int values.
     * For example, id 42 and type 1 produce version=<versionName>, id=42, type=1.
     */
    fun payAndSendSticker(context: Context, id: Int, type:Int) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putInt(PARAM_ID, id)
        bundle.putInt(PARAM_TYPE,type)
        logFirebaseEvent(context, PAY_AND_SEND_GIFT, bundle)
    }

    /**
     * UXCam gets only the name. The id and type are not forwarded, so per-item detail exists only
     * in Firebase.
     */
    fun payAndSendSticker() {
       logUXCamEvents(PAY_AND_SEND_GIFT, null)
    }

    /**
     * Sends "PayAndSendCoin" with the same three-entry layout as payAndSendSticker. Here "id" is
     * an Int, whereas the giveaway confirmation events put a String under that same key.
     */
    fun payAndSendCoin(context: Context, id: Int, type:Int) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putInt(PARAM_ID, id)
        bundle.putInt(PARAM_TYPE, type)
        logFirebaseEvent(context, PAY_AND_SEND_COIN, bundle)
    }

    /**
     * Name only; the id and type are not sent to UXCam.
     */
    fun payAndSendCoin() {
        logUXCamEvents(PAY_AND_SEND_COIN, null)
    }

    /**
     * Sends "Contribute".
     */
    fun contributeEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CONTRIBUTE, bundle)
    }

    fun contributeEvent() {
        logUXCamEvents(CONTRIBUTE, null)
    }

    /**
     * Sends "TapContributorsChat".
     */
    fun tapContributeChatEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TAP_CONTRIBUTE_CHAT, bundle)
    }

    fun tapContributeChatEvent() {
        logUXCamEvents(TAP_CONTRIBUTE_CHAT, null)
    }

    /**
     * Sends "TapGiveupMessage".
     */
    fun tapGiveupMessageEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TAP_GIVEUP_MESSAGE, bundle)
    }

    fun tapGiveupMessageEvent() {
        logUXCamEvents(TAP_GIVEUP_MESSAGE, null)
    }

    /**
     * Sends "TapContinueMessage", the opposite choice to tapGiveupMessageEvent.
     */
    fun tapContinueMessageEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TAP_CONTINUE_MESSAGE, bundle)
    }

    fun tapContinueMessageEvent() {
       logUXCamEvents(TAP_CONTINUE_MESSAGE, null)
    }

    /**
     * Sends "TopGoLive", which is kept apart from "GoLive" by name.
     */
    fun topGoLiveEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TOP_GO_LIVE, bundle)
    }

    fun topGoLiveEvent() {
        logUXCamEvents(TOP_GO_LIVE, null)
    }

    /**
     * Sends "LivestreamLike".
     */
    fun livestreamLikeEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_STREAM_LIKE, bundle)
    }

    fun livestreamLikeEvent() {
        logUXCamEvents(LIVE_STREAM_LIKE, null)
    }

    /**
     * Sends "ShotsLike".
     */
    fun shotsLikeEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHOTS_LIKE, bundle)
    }

    fun shotsLikeEvent() {
        logUXCamEvents(SHOTS_LIKE, null)
    }

    /**
     * Sends "ShotsFollow".
     */
    fun shotsFollowEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHOTS_FOLLOW, bundle)
    }

    fun shotsFollowEvent() {
        logUXCamEvents(SHOTS_FOLLOW, null)
    }

    /**
     * Sends "ShotsUserProfile".
     */
    fun shotsUserProfileEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHOTS_USER_PROFILE, bundle)
    }

    fun shotsUserProfileEvent() {
        logUXCamEvents(SHOTS_USER_PROFILE, null)
    }

    /**
     * Sends "ShotsGameCategory".
     */
    fun shotsGameCategoryEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHOTS_GAME_CATEGORY, bundle)
    }

    fun shotsGameCategoryEvent() {
        logUXCamEvents(SHOTS_GAME_CATEGORY, null)
    }

    /**
     * Sends "ShotsOpen".
     */
    fun shotsOpenEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHOTS_OPEN, bundle)
    }

    fun shotsOpenEvent() {
        logUXCamEvents(SHOTS_OPEN, null)
    }

    /**
     * Sends "ShotsClose".
     */
    fun shotsCloseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SHOTS_CLOSE, bundle)
    }

    fun shotsCloseEvent() {
        logUXCamEvents(SHOTS_CLOSE, null)
    }

    /**
     * Sends "first_open_apk" to Firebase only; there is no UXCam overload for this action.
     */
    fun firstOpenApkEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, FIRST_OPEN_APK, bundle)
    }
    /**
     * A second first-open variant with its own snake_case name. It is also Firebase-only.
     */
    fun firstOpenAmazonApkEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, FIRST_OPEN_AMAZON_APK, bundle)
    }

    /**
     * The caller's type is stored as an Int under "Frame", which is not the "frameId" key used by
     * buyFramesEvent. For example, type 3 gives version=<versionName>, Frame=3. There is no UXCam
     * overload.
     */
    fun overlayFrameEnableEvent(context: Context, type: Int) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putInt(PARAM_KEY_FRAME, type)
        logFirebaseEvent(context, OVERLAY_FRAME_ENABLE, bundle)
    }

    /**
     * Sends "OverlayFrameDisable". It carries no frame value, unlike the enable event.
     */
    fun overlayFrameDisableEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, OVERLAY_FRAME_DISABLE, bundle)
    }

    fun overlayFrameDisableEvent() {
        logUXCamEvents(OVERLAY_FRAME_DISABLE, null)
    }

    /**
     * Sends "RecommendedSection".
     */
    fun recommendedSectionEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, RECOMMENDED_SECTION, bundle)
    }

    fun recommendedSectionEvent() {
        logUXCamEvents(RECOMMENDED_SECTION, null)
    }

    /**
     * Sends "RecommendedVidPlay".
     */
    fun recommendedVidPlayEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, RECOMMENDED_VID_PLAY, bundle)
    }

    fun recommendedVidPlayEvent() {
        logUXCamEvents(RECOMMENDED_VID_PLAY, null)
    }

    /**
     * Sends "ReportUser".
     */
    fun reportUserEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REPORT_USER, bundle)
    }

    fun reportUserEvent() {
        logUXCamEvents(REPORT_USER, null)
    }

    /**
     * Sends "ReportUserSuccess".
     */
    fun reportUserSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REPORT_USER_SUCCESS, bundle)
    }

    fun reportUserSuccessEvent() {
        logUXCamEvents(REPORT_USER_SUCCESS, null)
    }

    /**
     * Sends "BlockUser".
     */
    fun blockUserEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, BLOCK_USER, bundle)
    }

    fun blockUserEvent() {
        logUXCamEvents(BLOCK_USER, null)
    }

    /**
     * Sends "BlockUserSuccess" to Firebase only. There is no UXCam overload, unlike the unblock
     * event just below.
     */
    fun blockUserSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, BLOCK_USER_SUCCESS, bundle)
    }

    /**
     * Sends "UnblockUserSuccess".
     */
    fun unblockUserSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, UNBLOCK_USER_SUCCESS, bundle)
    }

    fun unblockUserSuccessEvent() {
        logUXCamEvents(UNBLOCK_USER_SUCCESS, null)
    }

    /**
     * Sends "ViewAllStreamer".
     */
    fun viewAllStreamerEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, VIEW_ALL_STREAMER, bundle)
    }

    fun viewAllStreamerEvent() {
        logUXCamEvents(VIEW_ALL_STREAMER, null)
    }

    /**
     * Sends "ViewAllGames", using the constant VIEWALL_GAMES.
     */
    fun viewAllGamesEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, VIEWALL_GAMES, bundle)
    }

    fun viewAllGamesEvent() {
        logUXCamEvents(VIEWALL_GAMES, null)
    }

    /**
     * Sends "ProfileTab".
     */
    fun profileTabEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PROFILE_TAB, bundle)
    }

    fun profileTabEvent() {
        logUXCamEvents(PROFILE_TAB, null)
    }

    /**
     * Sends "GiveawayFloating". Its close counterpart is giveawayFloatingCloseEvent.
     */
    fun giveawayFloatingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_FLOATING, bundle)
    }

    fun giveawayFloatingEvent() {
        logUXCamEvents(GIVEAWAY_FLOATING, null)
    }

    /**
     * Sends "GiveawayDetails".
     */
    fun giveawayDetailsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_DETAILS, bundle)
    }

    fun giveawayDetailsEvent() {
        logUXCamEvents(GIVEAWAY_DETAILS, null)
    }

    /**
     * Sends "GiveawayClaimReward".
     */
    fun giveawayClaimRewardEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_CLAIM_REWARD, bundle)
    }

    fun giveawayClaimRewardEvent() {
        logUXCamEvents(GIVEAWAY_CLAIM_REWARD, null)
    }

    /**
     * Sends "GiveawayReVerify".
     */
    fun giveawayReVerifyEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_REVERIFY, bundle)
    }

    fun giveawayReVerifyEvent() {
        logUXCamEvents(GIVEAWAY_REVERIFY, null)
    }

    /**
     * Sends "GiveawayFormSubmit".
     */
    fun giveawayFormSubmitEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_FORM_SUBMIT, bundle)
    }

    fun giveawayFormSubmitEvent() {
        logUXCamEvents(GIVEAWAY_FORM_SUBMIT, null)
    }

    /**
     * Sends "GiveawayImageUpload".
     */
    fun giveawayImageUploadEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_IMAGE_UPLOAD, bundle)
    }

    fun giveawayImageUploadEvent() {
        logUXCamEvents(GIVEAWAY_IMAGE_UPLOAD, null)
    }

    /**
     * Sends "GiveawayImageUploadSuccess".
     */
    fun giveawayImageUploadSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_IMAGE_UPLOAD_SUCCESS, bundle)
    }

    fun giveawayImageUploadSuccessEvent() {
        logUXCamEvents(GIVEAWAY_IMAGE_UPLOAD_SUCCESS, null)
    }

    /**
     * The constant GIVEAWAY_LEADERBOARD_USER_PRFOILE holds "GiveawayLeaderboardUserProfile"; that
     * value is what both back ends receive.
     */
    fun giveawayLeaderboardUserProfileEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_LEADERBOARD_USER_PRFOILE, bundle)
    }

    fun giveawayLeaderboardUserProfileEvent() {
        logUXCamEvents(GIVEAWAY_LEADERBOARD_USER_PRFOILE, null)
    }

    /**
     * Sends "GiveawayFloatingClose".
     */
    fun giveawayFloatingCloseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_FLOATING_CLOSE, bundle)
    }

    fun giveawayFloatingCloseEvent() {
        logUXCamEvents(GIVEAWAY_FLOATING_CLOSE, null)
    }

    /**
     * Sends "Game_Install".
     */
    fun gameInstallEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GAME_INSTALL, bundle)
    }

    fun gameInstallEvent() {
        logUXCamEvents(GAME_INSTALL, null)
    }

    /**
     * Sends "MiniGames".
     */
    fun miniGameEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME, bundle)
    }

    fun miniGameEvent() {
        logUXCamEvents(MINI_GAME, null)
    }

    /**
     * Sends "MiniGamesSelect" with the version and the id as a String under "gameId". For example,
     * id "12" gives gameId="12". Other events such as miniGamesRecAndPlayEvent put an Int under
     * that same key.
     */
    fun miniGameSelectEvent(context: Context, id: String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putString(PARAM_GAME_ID, id)
        logFirebaseEvent(context, MINI_GAME_SELECT, bundle)
    }

    /**
     * The map holds only gameId. No UXCam event in this class is given the version name.
     */
    fun miniGameSelectEvent(id:String) {
        val map = HashMap<String, String>()
        map[PARAM_GAME_ID] = id
        logUXCamEvents(MINI_GAME_SELECT, map)
    }

    /**
     * Sends "MiniGamesSelect_Leaderboard" with the String game id under "gameId".
     */
    fun miniGameSelectLeaderboardEvent(context: Context, id: String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putString(PARAM_GAME_ID, id)
        logFirebaseEvent(context, MINI_GAME_Select_Leaderboard, bundle)
    }

    fun miniGameSelectLeaderboardEvent(id:String) {
        val map = HashMap<String, String>()
        map[PARAM_GAME_ID] = id
        logUXCamEvents(MINI_GAME_Select_Leaderboard, map)
    }

    /**
     * Sends "MiniGames_pop_up_link_Leaderboard". The A and B variants below append a suffix, so
     * the design shown is encoded in the event name rather than in a parameter.
     */
    fun miniGameLeaderboardDialog(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_POP_UP_Leaderboard, bundle)
    }

    fun miniGameLeaderboardDialog() {
        logUXCamEvents(MINI_GAME_POP_UP_Leaderboard, null)
    }

    /**
     * The design-A variant of the pop-up link event.
     */
    fun miniGameLeaderboardDialogA(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_LEADERBOARD_DESIGN_A, bundle)
    }

    fun miniGameLeaderboardDialogA() {
        logUXCamEvents(MINI_GAME_LEADERBOARD_DESIGN_A, null)
    }

    /**
     * The design-B variant of the pop-up link event.
     */
    fun miniGameLeaderboardDialogB(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_LEADERBOARD_DESIGN_B, bundle)
    }

    fun miniGameLeaderboardDialogB() {
        logUXCamEvents(MINI_GAME_LEADERBOARD_DESIGN_B, null)
    }


    /**
     * Sends "MiniGames_popup_gamecat_Leaderboard". Note that "popup" is one word here, whereas the
     * link events above write "pop_up".
     */
    fun leaderboardGamesEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_POP_UP_GAMES_Leaderboard, bundle)
    }

    fun leaderboardGamesEvent() {
        logUXCamEvents(MINI_GAME_POP_UP_GAMES_Leaderboard, null)
    }

    /**
     * The design-A variant of the game-category pop-up event.
     */
    fun leaderboardGamesEventA(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_POP_UP_GAMES_Leaderboard_A, bundle)
    }

    fun leaderboardGamesEventA() {
        logUXCamEvents(MINI_GAME_POP_UP_GAMES_Leaderboard_A, null)
    }

    /**
     * The design-B variant of the game-category pop-up event.
     */
    fun leaderboardGamesEventB(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_POP_UP_GAMES_Leaderboard_B, bundle)
    }

    fun leaderboardGamesEventB() {
        logUXCamEvents(MINI_GAME_POP_UP_GAMES_Leaderboard_B, null)
    }

    /**
     * Sends "Leaderboard_score_playgame"; the method name does not appear in the reported name.
     */
    fun last5LeaderboardGames(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LAST_5_LEADERBOARD_GAMES, bundle)
    }

    fun last5LeaderboardGames() {
        logUXCamEvents(LAST_5_LEADERBOARD_GAMES, null)
    }

    /**
     * Stores the game id under "minigame_id", not the "gameId" key used by the other mini-game
     * events. Queries must use the key that matches each event.
     */
    fun miniGameShortcut(context: Context, gameId:String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putString(PARAM_MINI_GAME_ID, gameId)
        logFirebaseEvent(context, MINI_GAME_SHORTCUT, bundle)
    }

    /**
     * Builds a one-entry map, so UXCam receives minigame_id alongside the name.
     */
    fun miniGameShortcut(gameId:String) {
        val map = HashMap<String, String>()
        map[PARAM_MINI_GAME_ID] = gameId
        logUXCamEvents(MINI_GAME_SHORTCUT, map)
    }

    /**
     * Sends "guestLoginSuccess". The value is in lower camel case and equals the method name.
     */
    fun guestLoginSuccess(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_GUEST, bundle)
    }

    fun guestLoginSuccess() {
        logUXCamEvents(LOGIN_GUEST, null)
    }

    /**
     * Sends "guestRegisterSuccess".
     */
    fun guestRegisterSuccess(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_GUEST, bundle)
    }

    fun guestRegisterSuccess() {
        logUXCamEvents(REGISTER_GUEST, null)
    }

    /**
     * Sends "StreamAnalyticsToolTip".
     */
    fun streamAnalyticsToolTipEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_ANALYTICS_TOOL_TIP, bundle)
    }

    fun streamAnalyticsToolTipEvent() {
        logUXCamEvents(STREAM_ANALYTICS_TOOL_TIP, null)
    }

    /**
     * Sends "GiveawayWatchVideo".
     */
    fun giveawayWatchVideoEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_WATCH_VIDEO, bundle)
    }

    fun giveawayWatchVideoEvent() {
        logUXCamEvents(GIVEAWAY_WATCH_VIDEO, null)
    }

    /**
     * Sends "OverlayPermission".
     */
    fun overlayPermissionEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, OVERLAY_PERMISSION, bundle)
    }

    fun overlayPermissionEvent() {
        logUXCamEvents(OVERLAY_PERMISSION, null)
    }

    /**
     * This method and the six after it log taps on the floating stream controls. Each sends its
     * own "…Floating" name, separate from the in-screen streaming events.
     */
    fun streamStopFloatingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_STOP_FLOATING, bundle)
    }

    fun streamStopFloatingEvent() {
        logUXCamEvents(STREAM_STOP_FLOATING, null)
    }

    /**
     * Sends "StreamPauseFloating".
     */
    fun streamPauseFloatingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_PAUSE_FLOATING, bundle)
    }

    fun streamPauseFloatingEvent() {
        logUXCamEvents(STREAM_PAUSE_FLOATING, null)
    }

    /**
     * Sends "StreamResumeFloating".
     */
    fun streamResumeFloatingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_RESUME_FLOATING, bundle)
    }

    fun streamResumeFloatingEvent() {
        logUXCamEvents(STREAM_RESUME_FLOATING, null)
    }

    /**
     * Sends "MicMuteFloating".
     */
    fun micMuteFloatingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MIC_MUTE_FLOATING, bundle)
    }

    fun micMuteFloatingEvent() {
        logUXCamEvents(MIC_MUTE_FLOATING, null)
    }

    /**
     * Sends "MicUnmuteFloating".
     */
    fun micUnmuteFloatingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MIC_UNMUTE_FLOATING, bundle)
    }

    fun micUnmuteFloatingEvent() {
        logUXCamEvents(MIC_UNMUTE_FLOATING, null)
    }

    /**
     * Sends "FacecamEnableFloating".
     */
    fun facecamEnableFloatingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, FACECAM_ENABLE_FLOATING, bundle)
    }

    fun facecamEnableFloatingEvent() {
        logUXCamEvents(FACECAM_ENABLE_FLOATING, null)
    }

    /**
     * Sends "FacecamDisableFloating".
     */
    fun facecamDisableFloatingEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, FACECAM_DISABLE_FLOATING, bundle)
    }

    fun facecamDisableFloatingEvent() {
        logUXCamEvents(FACECAM_DISABLE_FLOATING, null)
    }

    /**
     * Sends "GiveawayConfirmationYes" with the version and the id as a String under "id". The
     * pay-and-send events use Int under that same key.
     */
    fun giveawayConfirmYesEvent(context: Context, id: String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putString(PARAM_ID, id)
        logFirebaseEvent(context, GIVEAWAY_CONFIRM_YES, bundle)
    }

    /**
     * Forwards the id to UXCam, unlike the pay-and-send overloads, which drop theirs.
     */
    fun giveawayConfirmYesEvent(id:String) {
        val map = HashMap<String, String>()
        map[PARAM_ID] = id
        logUXCamEvents(GIVEAWAY_CONFIRM_YES, map)
    }

    /**
     * Sends "GiveawayConfirmationNo", with the same layout as the yes event.
     */
    fun giveawayConfirmNoEvent(context: Context, id: String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putString(PARAM_ID, id)
        logFirebaseEvent(context, GIVEAWAY_CONFIRM_NO, bundle)
    }

    fun giveawayConfirmNoEvent(id:String){
        val map = HashMap<String, String>()
        map[PARAM_ID] = id
        logUXCamEvents(GIVEAWAY_CONFIRM_NO, map)
    }

    /**
     * Sends "GiveawayPlus".
     */
    fun giveawayPlusEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GIVEAWAY_PLUS, bundle)
    }

    fun giveawayPlusEvent() {
        logUXCamEvents(GIVEAWAY_PLUS, null)
    }

    /**
     * Sends "ChromecastClick" to Firebase only; this method has no UXCam overload.
     */
    fun chromecastClickEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CHROMECAST_CLICK, bundle)
    }

    /**
     * Sends "ChromecastConnect".
     */
    fun chromecastConnectEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CHROMECAST_CONNECT, bundle)
    }

    fun chromecastConnectEvent(){
        logUXCamEvents(CHROMECAST_CONNECT, null)
    }

    /**
     * Sends "ChromecastDisconnect".
     */
    fun chromecastDisconnectEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CHROMECAST_DISCONNECT, bundle)
    }

    fun chromecastDisconnectEvent(){
        logUXCamEvents(CHROMECAST_DISCONNECT, null)
    }

    /**
     * Sends "ChromecastVidPlay".
     */
    fun chromecastVidPlayEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CHROMECAST_VIDPLAY, bundle)
    }

    fun chromecastVidPlayEvent(){
        logUXCamEvents(CHROMECAST_VIDPLAY, null)
    }

    /**
     * Sends "ChromecastLiveVidPlay" to Firebase only. Unlike the non-live play event, it has no
     * UXCam overload.
     */
    fun chromecastLiveVidPlayEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CHROMECAST_LIVE_VIDPLAY, bundle)
    }

    /**
     * Sends "PostPlus", the first step of the post flow that continues with upload and success.
     */
    fun postPlusEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, POST_PLUS, bundle)
    }

    fun postPlusEvent() {
        logUXCamEvents(POST_PLUS, null)
    }

    /**
     * Sends "PostUpload".
     */
    fun postUploadEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, POST_UPLOAD, bundle)
    }

    fun postUploadEvent() {
        logUXCamEvents(POST_UPLOAD, null)
    }

    /**
     * Sends "PostSuccess".
     */
    fun postSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, POST_SUCCESS, bundle)
    }

    fun postSuccessEvent() {
        logUXCamEvents(POST_SUCCESS, null)
    }

    /**
     * Sends "PostLike".
     */
    fun postLikeEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, POST_LIKE, bundle)
    }

    fun postLikeEvent() {
        logUXCamEvents(POST_LIKE, null)
    }

    /**
     * Sends "PostUnlike".
     */
    fun postUnlikeEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, POST_UNLIKE, bundle)
    }

    fun postUnlikeEvent() {
        logUXCamEvents(POST_UNLIKE, null)
    }

    /**
     * Sends "PostShare".
     */
    fun postShareEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, POST_SHARE, bundle)
    }

    fun postShareEvent() {
        logUXCamEvents(POST_SHARE, null)
    }

    /**
     * Sends "StreamerLevel".
     */
    fun streamerLevelEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAMER_LEVEL, bundle)
    }

    fun streamerLevelEvent() {
        logUXCamEvents(STREAMER_LEVEL, null)
    }

    /**
     * Sends "HomeStreamerLevel". It is kept apart from "StreamerLevel" so the home-screen entry
     * point can be counted separately.
     */
    fun streamerLevelEventHome(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAMER_LEVEL_HOME, bundle)
    }

    fun streamerLevelEventHome() {
        logUXCamEvents(STREAMER_LEVEL_HOME, null)
    }

    /**
     * Sends "MiniGamesHomepage" with the String id under "gameId".
     */
    fun miniGamesHomepageEvent(context: Context, id:String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putString(PARAM_GAME_ID, id)
        logFirebaseEvent(context, MINI_GAMES_HOMEPAGE, bundle)
    }

    fun miniGamesHomepageEvent(id:String) {
        val map = HashMap<String, String>()
        map[PARAM_GAME_ID] = id
        logUXCamEvents(MINI_GAMES_HOMEPAGE, map)
    }

    /**
     * Sends "MiniGames_Homepage_Leaderboard" with the String id under "gameId".
     */
    fun miniGamesHomepageLeaderboardEvent(context: Context, id:String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putString(PARAM_GAME_ID, id)
        logFirebaseEvent(context, MINI_GAME_HOME_Leaderboard, bundle)
    }

    fun miniGamesHomepageLeaderboardEvent(id:String) {
        val map = HashMap<String, String>()
        map[PARAM_GAME_ID] = id
        logUXCamEvents(MINI_GAME_HOME_Leaderboard, map)
    }

    /**
     * Sends "MiniGamesViewAll".
     */
    fun miniGamesViewAllEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAMES_VIEW_ALL, bundle)
    }

    fun miniGamesViewAllEvent() {
        logUXCamEvents(MINI_GAMES_VIEW_ALL, null)
    }

    /**
     * Stores the rating text unchanged under "star" with the version. For example, "4" gives
     * star="4" as a String; nothing here checks its range or format.
     */
    fun ratingEvent(context: Context, rating: String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putString(PARAM_STAR, rating)
        logFirebaseEvent(context, RATING, bundle)
    }

    /**
     * UXCam receives the same star string, without the version.
     */
    fun ratingEvent(rating:String) {
        val map = HashMap<String, String>()
        map[PARAM_STAR] = rating
        logUXCamEvents(RATING, map)
    }

    /**
     * Sends "ReferAndEarn".
     */
    fun referAndEarnEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REFER_AND_EARN, bundle)
    }

    fun referAndEarnEvent() {
        logUXCamEvents(REFER_AND_EARN, null)
    }

    /**
     * Sends "ReferAndEarnCopyLink".
     */
    fun referAndEarnCopyLinkEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REFER_AND_EARN_COPY_LINK, bundle)
    }

    fun referAndEarnCopyLinkEvent() {
        logUXCamEvents(REFER_AND_EARN_COPY_LINK, null)
    }

    /**
     * Sends "ReferAndEarnShare".
     */
    fun referAndEarnShareEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REFER_AND_EARN_SHARE, bundle)
    }

    fun referAndEarnShareEvent() {
        logUXCamEvents(REFER_AND_EARN_SHARE, null)
    }

    /**
     * Sends "ChooseAvatar".
     */
    fun chooseAvatarEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, CHOOSE_AVATAR, bundle)
    }

    fun chooseAvatarEvent() {
        logUXCamEvents(CHOOSE_AVATAR, null)
    }

    /**
     * Although the parameter is named rating, its value goes under "avatarId" as an Int. For
     * example, 12 gives version=<versionName>, avatarId=12.
     */
    fun applyAvatarEvent(context: Context, rating: Int) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putInt(PARAM_AVATAR_ID, rating)
        logFirebaseEvent(context, APPLY_AVATAR, bundle)
    }

    /**
     * UXCam maps hold only strings, so the id is converted with toString(); 12 becomes "12".
     */
    fun applyAvatarEvent(rating:Int) {
        val map = HashMap<String, String>()
        map[PARAM_AVATAR_ID] = rating.toString()
        logUXCamEvents(APPLY_AVATAR, map)
    }

    /**
     * Sends "InsufficientCoinsClaim"; the method name leaves out the "Insufficient" part.
     */
    fun coinClaimEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, COIN_CLAIM, bundle)
    }

    fun coinClaimEvent() {
        logUXCamEvents(COIN_CLAIM, null)
    }

    /**
     * Sends "InsufficientCoinsSkip".
     */
    fun coinSkipEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, COIN_SKIP, bundle)
    }

    fun coinSkipEvent() {
        logUXCamEvents(COIN_SKIP, null)
    }

    /**
     * Sends "TournamentMiniGames".
     */
    fun tournamentMiniGamesEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TOURN_MINI_GAMES, bundle)
    }

    fun tournamentMiniGamesEvent() {
        logUXCamEvents(TOURN_MINI_GAMES, null)
    }

    /**
     * Sends "MiniGamesRecAndPlay" with the game id as an Int under "gameId". For example, 5 gives
     * gameId=5, while the select events send that key as text.
     */
    fun miniGamesRecAndPlayEvent(context: Context, gameId: Int) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putInt(PARAM_GAME_ID, gameId)
        logFirebaseEvent(context, MINI_GAME_RECORD_PLAY, bundle)
    }

    /**
     * The Int is converted to text for UXCam; 5 becomes "5".
     */
    fun miniGamesRecAndPlayEvent(gameId:Int) {
        val map = HashMap<String, String>()
        map[PARAM_GAME_ID] = gameId.toString()
        logUXCamEvents(MINI_GAME_RECORD_PLAY, map)
    }

    /**
     * Sends "MiniGamesRecStop".
     */
    fun miniGamesRecStopEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_REC_STOP, bundle)
    }

    fun miniGamesRecStopEvent() {
        logUXCamEvents(MINI_GAME_REC_STOP, null)
    }

    /**
     * Sends "MiniGamesRecStart".
     */
    fun miniGamesRecStartEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_REC_START, bundle)
    }

    fun miniGamesRecStartEvent() {
        logUXCamEvents(MINI_GAME_REC_START, null)
    }

    /**
     * Stores the id as an Int under "frameId", a different key from the "Frame" key used by
     * overlayFrameEnableEvent.
     */
    fun buyFramesEvent(context: Context, frameId: Int) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putInt(PARAM_FRAME_ID, frameId)
        logFirebaseEvent(context, BUY_FRAMES, bundle)
    }

    /**
     * Sends frameId to UXCam as text; 7 becomes "7".
     */
    fun buyFramesEvent(frameId: Int) {
        val map = HashMap<String, String>()
        map[PARAM_FRAME_ID] = frameId.toString()
        logUXCamEvents(BUY_FRAMES, map)
    }

    /**
     * Sends "InstantAppMiniGamesPlay" with an Int under "gameId".
     */
    fun instantAppMiniGamesPlayEvent(context: Context, gameId: Int) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putInt(PARAM_GAME_ID, gameId)
        logFirebaseEvent(context, INSTANT_MINI_GAMES_PLAY, bundle)
    }

    fun instantAppMiniGamesPlayEvent(gameId: Int) {
        val map = HashMap<String, String>()
        map[PARAM_GAME_ID] = gameId.toString()
        logUXCamEvents(INSTANT_MINI_GAMES_PLAY, map)
    }

    /**
     * Sends "InstantAppViewVOD".
     */
    fun instantAppViewVODEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, INSTANT_APP_VIEW_VOD, bundle)
    }

    fun instantAppViewVODEvent() {
        logUXCamEvents(INSTANT_APP_VIEW_VOD, null)
    }

    /**
     * Sends "InstantAppInstall".
     */
    fun instantAppInstallEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, INSTANT_APP_INSTALL, bundle)
    }

    fun instantAppInstallEvent() {
        logUXCamEvents(INSTANT_APP_INSTALL, null)
    }

    /**
     * Sends "LivestreamDescOpen".
     */
    fun liveStreamDescOpenEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_STREAM_DESC_OPEN, bundle)
    }

    fun liveStreamDescOpenEvent() {
        logUXCamEvents(LIVE_STREAM_DESC_OPEN, null)
    }

    /**
     * Sends "LivestreamDescClose".
     */
    fun liveStreamDescCloseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_STREAM_DESC_CLOSE, bundle)
    }

    fun liveStreamDescCloseEvent() {
        logUXCamEvents(LIVE_STREAM_DESC_CLOSE, null)
    }

    /**
     * Sends "LivestreamChatOpen".
     */
    fun liveStreamChatOpenEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_STREAM_CHAT_OPEN, bundle)
    }

    fun liveStreamChatOpenEvent() {
        logUXCamEvents(LIVE_STREAM_CHAT_OPEN, null)
    }

    /**
     * Sends "LivestreamChatClose".
     */
    fun liveStreamChatCloseEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LIVE_STREAM_CHAT_CLOSE, bundle)
    }

    fun liveStreamChatCloseEvent() {
        logUXCamEvents(LIVE_STREAM_CHAT_CLOSE, null)
    }

    /**
     * Sends "MiniGameVideoUploadSuccess".
     */
    fun miniGameVideoUploadSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_VIDEO_UPLOAD_SUCCESS, bundle)
    }

    fun miniGameVideoUploadSuccessEvent() {
        logUXCamEvents(MINI_GAME_VIDEO_UPLOAD_SUCCESS, null)
    }

    /**
     * Sends "MiniGameVideoUpload".
     */
    fun miniGameVideoUploadEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_VIDEO_UPLOAD, bundle)
    }

    fun miniGameVideoUploadEvent() {
        logUXCamEvents(MINI_GAME_VIDEO_UPLOAD, null)
    }

    /**
     * Sends "MiniGameVideoCancel".
     */
    fun miniGameVideoCancelEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, MINI_GAME_VIDEO_CANCEL, bundle)
    }

    fun miniGameVideoCancelEvent() {
        logUXCamEvents(MINI_GAME_VIDEO_CANCEL, null)
    }

    /**
     * Sends "LoginEmailSuccess".
     */
    fun loginEmailSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, LOGIN_EMAIL_SUCCESS, bundle)
    }

    fun loginEmailSuccessEvent() {
        logUXCamEvents(LOGIN_EMAIL_SUCCESS, null)
    }

    /**
     * Sends "RegisterEmailSuccess".
     */
    fun registerEmailSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, REGISTER_EMAIL_SUCCESS, bundle)
    }

    fun registerEmailSuccessEvent() {
        logUXCamEvents(REGISTER_EMAIL_SUCCESS, null)
    }

    /**
     * Sends "GraphicsOverlayEnable".
     */
    fun graphicsOverlayEnableEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GRAPHICS_OVERLAY_ENABLE, bundle)
    }

    fun graphicsOverlayEnableEvent() {
        logUXCamEvents(GRAPHICS_OVERLAY_ENABLE, null)
    }

    /**
     * Sends "GraphicsOverlayAll".
     */
    fun graphicsOverlayAllEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GRAPHICS_OVERLAY_ALL, bundle)
    }

    fun graphicsOverlayAllEvent() {
        logUXCamEvents(GRAPHICS_OVERLAY_ALL, null)
    }

    /**
     * Sends "GraphicsOverlayFree".
     */
    fun graphicsOverlayFreeEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GRAPHICS_OVERLAY_FREE, bundle)
    }

    fun graphicsOverlayFreeEvent() {
        logUXCamEvents(GRAPHICS_OVERLAY_FREE, null)
    }

    /**
     * Sends "BuyGraphicOverlay" with the id as an Int under "overlayId".
     */
    fun buyGraphicOverlayEvent(context: Context, graphicId: Int) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        bundle.putInt(PARAM_OVERLAY_ID, graphicId)
        logFirebaseEvent(context, BUY_GRAPHICS_OVERLAY, bundle)
    }

    /**
     * UXCam receives overlayId as text.
     */
    fun buyGraphicOverlayEvent(graphicId: Int) {
        val map = HashMap<String, String>()
        map[PARAM_OVERLAY_ID] = graphicId.toString()
        logUXCamEvents(BUY_GRAPHICS_OVERLAY, map)
    }

    /**
     * This method and the eleven after it form send/open pairs for notifications. Each pair's
     * names differ only in the ending "Send" or "Open". This one sends the literal
     * "FirstStreamNoficationSend".
     */
    fun firstStreamSendsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, FIRST_STREAM_SENDS, bundle)
    }

    fun firstStreamSendsEvent() {
        logUXCamEvents(FIRST_STREAM_SENDS, null)
    }

    /**
     * Sends "FirstStreamNoficationOpen"; the spelling matches its send event.
     */
    fun firstStreamOpensEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, FIRST_STREAM_OPENS, bundle)
    }

    fun firstStreamOpensEvent() {
        logUXCamEvents(FIRST_STREAM_OPENS, null)
    }

    /**
     * Sends "EditProfileNotificationSend". The method says complete profile, but the reported name
     * says EditProfile.
     */
    fun completeProfileSendsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, COMPLETE_PROFILE_SENDS, bundle)
    }

    fun completeProfileSendsEvent() {
        logUXCamEvents(COMPLETE_PROFILE_SENDS, null)
    }

    /**
     * Sends "EditProfileNotificationOpen".
     */
    fun completeProfileOpensEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, COMPLETE_PROFILE_OPENS, bundle)
    }

    fun completeProfileOpensEvent() {
        logUXCamEvents(COMPLETE_PROFILE_OPENS, null)
    }

    /**
     * Sends "GameCategoryNotificationSend".
     */
    fun gameCategorySendsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GAME_CATEGORY_SENDS, bundle)
    }

    fun gameCategorySendsEvent() {
        logUXCamEvents(GAME_CATEGORY_SENDS, null)
    }

    /**
     * Sends "GameCategoryNotificationOpen".
     */
    fun gameCategoryOpensEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, GAME_CATEGORY_OPENS, bundle)
    }

    fun gameCategoryOpensEvent() {
        logUXCamEvents(GAME_CATEGORY_OPENS, null)
    }

    /**
     * Sends "ProfileVisitNotificationSend".
     */
    fun profileVisitSendsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PROFILE_VISIT_SENDS, bundle)
    }

    fun profileVisitSendsEvent() {
        logUXCamEvents(PROFILE_VISIT_SENDS, null)
    }

    /**
     * Sends "ProfileVisitNotificationOpen".
     */
    fun profileVisitOpensEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PROFILE_VISIT_OPENS, bundle)
    }

    fun profileVisitOpensEvent() {
        logUXCamEvents(PROFILE_VISIT_OPENS, null)
    }

    /**
     * Sends "LivestreamWatchNotificationSend".
     */
    fun watchedStreamSendsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, WATCHED_STREAM_SENDS, bundle)
    }

    fun watchedStreamSendsEvent() {
        logUXCamEvents(WATCHED_STREAM_SENDS, null)
    }

    /**
     * Sends "LivestreamWatchNotificationOpen".
     */
    fun watchedStreamOpensEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, WATCHED_STREAM_OPENS, bundle)
    }

    fun watchedStreamOpensEvent() {
        logUXCamEvents(WATCHED_STREAM_OPENS, null)
    }

    /**
     * Sends "ShotWatchNotificationSend". The method says video, but the reported name says Shot.
     */
    fun watchedVideoSendsEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, WATCHED_VIDEO_SENDS, bundle)
    }

    fun watchedVideoSendsEvent() {
        logUXCamEvents(WATCHED_VIDEO_SENDS, null)
    }

    /**
     * Sends "ShotWatchNotificationOpen".
     */
    fun watchedVideoOpensEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, WATCHED_VIDEO_OPENS, bundle)
    }

    fun watchedVideoOpensEvent() {
        logUXCamEvents(WATCHED_VIDEO_OPENS, null)
    }

    /**
     * Sends "SearchHeaderEvent".
     */
    fun searchHeaderEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, SEARCH_HEADER, bundle)
    }

    fun searchHeaderEvent() {
        logUXCamEvents(SEARCH_HEADER, null)
    }

    /**
     * Sends "StreamEarnTab".
     */
    fun streamEarnTabEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_AND_EARN, bundle)
    }

    fun streamEarnTabEvent() {
        logUXCamEvents(STREAM_AND_EARN, null)
    }

    /**
     * Puts only faq_id in the Bundle, with no version. For example, "3" gives faq_id="3".
     */
    fun streamEarnFAQEvent(context: Context, faq_id:String) {
        val bundle = Bundle()
        bundle.putString(FAQ_ID, faq_id)
        logFirebaseEvent(context, STREAM_EARN_FAQ, bundle)
    }

    /**
     * UXCam receives the same faq_id string.
     */
    fun streamEarnFAQEvent(faq_id:String) {
        val map = HashMap<String, String>()
        map[FAQ_ID] = faq_id
        logUXCamEvents(STREAM_EARN_FAQ, map)
    }

    /**
     * Sends "StreamEarnCheckEligibility"; the constant's own spelling does not reach the back
     * ends.
     */
    fun streamEarnCheckEligibilityEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_EARN_CHECK_ELIGIBLITY, bundle)
    }

    fun streamEarnCheckEligibilityEvent() {
        logUXCamEvents(STREAM_EARN_CHECK_ELIGIBLITY, null)
    }

    /**
     * Sends "StreamEarnJoin".
     */
    fun streamEarnJoinEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_EARN_JOIN, bundle)
    }

    fun streamEarnJoinEvent() {
        logUXCamEvents(STREAM_EARN_JOIN, null)
    }

    /**
     * Sends "StreamEarnJoinSuccess".
     */
    fun streamEarnJoinSuccessEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_EARN_JOIN_SUCCESS, bundle)
    }

    fun streamEarnJoinSuccessEvent() {
        logUXCamEvents(STREAM_EARN_JOIN_SUCCESS, null)
    }

    /**
     * Sends "StreamEarnCashOut".
     */
    fun streamEarnCashOutEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_EARN_CASH_OUT, bundle)
    }

    fun streamEarnCashOutEvent() {
        logUXCamEvents(STREAM_EARN_CASH_OUT, null)
    }

    /**
     * Sends "StreamEarnInfoButton".
     */
    fun streamEarnInfoButtonEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_EARN_INFO_BUTTON, bundle)
    }

    fun streamEarnInfoButtonEvent() {
        logUXCamEvents(STREAM_EARN_INFO_BUTTON, null)
    }

    /**
     * Sends "StreamEarnClaimReward".
     */
    fun streamEarnClaimRewardEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STREAM_EARN_CLAIM_REWARD, bundle)
    }

    fun streamEarnClaimRewardEvent() {
        logUXCamEvents(STREAM_EARN_CLAIM_REWARD, null)
    }

    /**
     * Sends "emailSignIn" in lower camel case. This is a separate name from "LoginEmailSuccess".
     */
    fun emailSignInEvent(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, EMAIL_SIGN_IN, bundle)
    }

    fun emailSignInEvent() {
        logUXCamEvents(EMAIL_SIGN_IN, null)
    }

    /**
     * Sends "GiveawayBannerHome".
     */
    fun giveAwayBannerHome(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, Give_Away_Banner_Home, bundle)
    }

    fun giveAwayBannerHome() {
        logUXCamEvents(Give_Away_Banner_Home, null)
    }

    /**
     * The filter text replaces the version under the "version" key, so this event carries no app
     * version. For example, filter "latest" gives version="latest".
     */
    fun myProfileVideoFilter(context: Context, filter: String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, filter)
        logFirebaseEvent(context, MY_Profile_Video_Filter, bundle)
    }

    /**
     * UXCam receives the filter under the same "version" key.
     */
    fun myProfileVideoFilter(filter:String) {
        val map = HashMap<String, String>()
        map[PARAM_KEY] = filter
        logUXCamEvents(MY_Profile_Video_Filter, map)
    }

    /**
     * Same layout as the own-profile filter, but the event is named "StreamerProfileVideoFilter".
     */
    fun streamerProfileVideoFilter(context: Context, filter: String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, filter)
        logFirebaseEvent(context, Streamer_Profile_Video_Filter, bundle)
    }

    fun streamerProfileVideoFilter(filter:String) {
        val map = HashMap<String, String>()
        map[PARAM_KEY] = filter
        logUXCamEvents(Streamer_Profile_Video_Filter, map)
    }

    /**
     * Sends "SearchMyProfile" with the version. Despite the method name, no filter value is
     * included.
     */
    fun searchProfileFilter(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, searchProfile, bundle)
    }

    fun searchProfileFilter() {
        logUXCamEvents(searchProfile, null)
    }

    /**
     * Sends "SearchStreamerProfile" with the version only.
     */
    fun searchStreamerProfileFilter(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, searchStreamerProfile, bundle)
    }

    fun searchStreamerProfileFilter() {
        logUXCamEvents(searchStreamerProfile, null)
    }

    /**
     * Sends "PinChat".
     */
    fun pinchatFilter(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, pinChat, bundle)
    }

    fun pinchatFilter() {
        logUXCamEvents(pinChat, null)
    }

    /**
     * Sends "UnpinChat".
     */
    fun unpinChatFilter(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, unPinChat, bundle)
    }

    fun unpinChatFilter() {
        logUXCamEvents(unPinChat, null)
    }

    /**
     * Sends "RemoveChat".
     */
    fun removeChatFilter(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, removeChat, bundle)
    }

    fun removeChatFilter() {
        logUXCamEvents(removeChat, null)
    }

    /**
     * Sends "TimeoutUser". The timed variants below encode the duration in the event name rather
     * than as a parameter.
     */
    fun timeOutUser(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TimeoutUser, bundle)
    }

    fun timeOutUser() {
        logUXCamEvents(TimeoutUser, null)
    }

    /**
     * The 5-minute variant, sent as "TimeoutUser5Mins".
     */
    fun timeOutUser5Min(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TimeoutUser5Mins, bundle)
    }

    fun timeOutUser5Min() {
        logUXCamEvents(TimeoutUser5Mins, null)
    }

    /**
     * The 10-minute variant, sent as "TimeoutUser10Mins".
     */
    fun timeOutUser10Min(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TimeoutUser10Mins, bundle)
    }

    fun timeOutUser10Min() {
        logUXCamEvents(TimeoutUser10Mins, null)
    }

    /**
     * The 15-minute variant, sent as "TimeoutUser15Mins".
     */
    fun timeOutUser15Min(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, TimeoutUser15Mins, bundle)
    }

    fun timeOutUser15Min() {
        logUXCamEvents(TimeoutUser15Mins, null)
    }

    /**
     * Sends "LivestreamInstaStory".
     */
    fun instaStory(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, INSTAGRAM_STORY, bundle)
    }

    fun instaStory() {
        logUXCamEvents(INSTAGRAM_STORY, null)
    }

    /**
     * Sends "LivestreamFacebookStory".
     */
    fun fbStory(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, FB_STORY, bundle)
    }

    fun fbStory() {
        logUXCamEvents(FB_STORY, null)
    }

    /**
     * Sends "LivestreamStorySkip".
     */
    fun skipStory(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, STORY_SKIP, bundle)
    }

    fun skipStory() {
        logUXCamEvents(STORY_SKIP, null)
    }

    /**
     * Stores the Int id under the "version" key and adds no version name. For example, id 7 gives
     * version=7 as an integer, while most events hold a String under that key.
     */
    fun playerScreenMiniGamesLive(context: Context, id: Int) {
        val bundle = Bundle()
        bundle.putInt(PARAM_KEY, id)
        logFirebaseEvent(context, SELECT_PLAYER_SCREEN_LIVE, bundle)
    }

    /**
     * UXCam receives the id as text under "version"; 7 becomes "7".
     */
    fun playerScreenMiniGamesLive(id:Int) {
        val map = HashMap<String, String>()
        map[PARAM_KEY] = id.toString()
        logUXCamEvents(SELECT_PLAYER_SCREEN_LIVE, map)
    }

    /**
     * Sends "MiniGameViewAllLivePlayerScreen".
     */
    fun viewAllPlayerScreenLive(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, VIEW_ALL_PLAYER_SCREEN_LIVE, bundle)
    }

    fun viewAllPlayerScreenLive() {
        logUXCamEvents(VIEW_ALL_PLAYER_SCREEN_LIVE, null)
    }

    /**
     * Same layout as the live player-screen event, but sent as "MiniGameSelectVODPlayerScreen".
     */
    fun playerScreenMiniGamesVOD(context: Context, id: Int) {
        val bundle = Bundle()
        bundle.putInt(PARAM_KEY, id)
        logFirebaseEvent(context, SELECT_PLAYER_SCREEN_VOD, bundle)
    }

    fun playerScreenMiniGamesVOD(id:Int) {
        val map = HashMap<String, String>()
        map[PARAM_KEY] = id.toString()
        logUXCamEvents(SELECT_PLAYER_SCREEN_VOD, map)
    }

    /**
     * Sends "MiniGameViewAllVODPlayerScreen".
     */
    fun viewAllPlayerScreenVOD(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, VIEW_ALL_PLAYER_SCREEN_VOD, bundle)
    }

    fun viewAllPlayerScreenVOD() {
        logUXCamEvents(VIEW_ALL_PLAYER_SCREEN_VOD, null)
    }

    /**
     * Sends "minigames_previous_leaderboard_result".
     */
    fun previousLeaderboard(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, PREVIOUS_LEADERBOARD, bundle)
    }

    fun previousLeaderboard() {
        logUXCamEvents(PREVIOUS_LEADERBOARD, null)
    }

    /**
     * Sends "analytics".
     */
    fun analyticsOption(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, Analytics, bundle)
    }

    fun analyticsOption() {
        logUXCamEvents(Analytics, null)
    }

    /**
     * The game text replaces the version under the "version" key. For example, "chess" gives
     * version="chess".
     */
    fun selectAnalyticsGame(context: Context,game:String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, game)
        logFirebaseEvent(context, Analytics_Select_Game, bundle)
    }

    fun selectAnalyticsGame(game:String) {
        val map = HashMap<String, String>()
        map[PARAM_KEY] = game
        logUXCamEvents(Analytics_Select_Game,map)
    }

    /**
     * This method and the four after it send "analytics_select_platform_" plus a platform suffix.
     * Each carries only the version.
     */
    fun platformXbox(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, Platform_Xbox, bundle)
    }

    fun platformXbox() {
        logUXCamEvents(Platform_Xbox, null)
    }

    /**
     * Sends the steam suffix of the platform-selection events.
     */
    fun platformSteam(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, Platform_Steam, bundle)
    }

    fun platformSteam() {
        logUXCamEvents(Platform_Steam, null)
    }

    /**
     * Sends "analytics_select_platform_ps"; the method name uses PSN, but the literal does not.
     */
    fun platformPSN(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, Platform_PS, bundle)
    }

    fun platformPSN() {
        logUXCamEvents(Platform_PS, null)
    }

    /**
     * Sends the origin suffix of the platform-selection events.
     */
    fun platformOrigin(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, Platform_ORIGIN, bundle)
    }

    fun platformOrigin() {
        logUXCamEvents(Platform_ORIGIN, null)
    }

    /**
     * Sends the uplay suffix of the platform-selection events.
     */
    fun platformUplay(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context, Platform_UPLAY, bundle)
    }

    fun platformUplay() {
        logUXCamEvents(Platform_UPLAY, null)
    }

    /**
     * Sends "guestLoginDialogButton".
     */
    fun loginButtonGuestDialog(context: Context) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, versionName)
        logFirebaseEvent(context,DIALOG_BUTTON_LOGIN, bundle)
    }

    fun loginButtonGuestDialog() {
        logUXCamEvents(DIALOG_BUTTON_LOGIN, null)
    }

    /**
     * The user id replaces the version under the "version" key. For example, userId "u1" gives
     * version="u1".
     */
    fun analyticsFindPlayer(context: Context,userId:String) {
        val bundle = Bundle()
        bundle.putString(PARAM_KEY, userId)
        logFirebaseEvent(context, Analytics_Find_Player, bundle)
    }

    fun analyticsFindPlayer(userId:String) {
        val map = HashMap<String, String>()
        map[PARAM_KEY] = userId
        logUXCamEvents(Analytics_Find_Player, map)
    }

    /**
     * Sends "Day_1" to UXCam only. It needs no Context because it never reaches Firebase.
     */
    fun day1() {
        logUXCamEvents(Day_1,null)
    }

    /**
     * Sends "Day_3" to UXCam only.
     */
    fun day3() {
        logUXCamEvents(Day_3,null)
    }

    /**
     * Sends "Day_7" to UXCam only.
     */
    fun day7() {
        logUXCamEvents(Day_7,null)
    }

    /**
     * Every Firebase-bound method above funnels into this one. The event name and Bundle are
     * passed on unchanged, and the context is used only to look up the analytics instance.
     */
    private fun logFirebaseEvent(context: Context, event: String, param: Bundle) {
        // Both lines are written on every call, with nothing here branching on a mode. Each event
        // therefore leaves two error-level logcat entries under the tag FBEvent before it is sent.
        Log.e("FBEvent", "logFirebaseEvent: call")
        Log.e("FBEvent", "logFirebaseEvent: mode live call")
        // FirebaseAnalytics.getInstance returns the app-wide analytics object, so fetching it on
        // each call does not create a new logger.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.logEvent(event, param)
    }

    /**
     * Every UXCam-bound method funnels into this one. Callers pass either null or a map with
     * exactly one entry.
     */
    private fun logUXCamEvents(eventName:String, properties:HashMap<String,String>?) {
        Log.e("FBEvent", "logUXCamEvents: call")
        Log.e("FBEvent", "logUXCamEvents: mode live call")
        // Null selects the name-only overload. An empty but non-null map would go to the
        // properties overload with no entries.
        if (properties != null) {
            UXCam.logEvent(eventName, properties)
        } else {
            UXCam.logEvent(eventName)
        }
    }

    /**
     * The constants here are the exact strings seen in Firebase and UXCam. Renaming a Kotlin
     * constant changes nothing outside, but changing a value reports the action under a new name,
     * separate from the old history.
     */
    companion object {
        /**
         * Holds the shared instance, which the instance getter creates on first use. It stays null
         * until then.
         */
        private var eventLogger: FirebaseEventLogger? = null
        // App version name, sent with most events
        private val versionName = App.getInstance().packageManager.getPackageInfo(App.getInstance().packageName, 0).versionName
        /**
         * The key is "version". Most methods put versionName under it, but the filter, game,
         * user-id and player-screen methods put other values there instead.
         */
        private const val PARAM_KEY = "version"
        /**
         * "id" holds an Int in the pay-and-send events and a String in the giveaway confirmations.
         */
        private const val PARAM_ID = "id"
        private const val PARAM_TYPE = "type"
        /**
         * "Frame" is used only by overlayFrameEnableEvent and differs from PARAM_FRAME_ID.
         */
        private const val PARAM_KEY_FRAME = "Frame"
        /**
         * "minigame_id" is used only by the shortcut events. The other mini-game events use
         * PARAM_GAME_ID.
         */
        private const val PARAM_MINI_GAME_ID = "minigame_id"
        /**
         * "gameId" carries a String in the select and homepage events and an Int in the
         * record-and-play and instant-app events.
         */
        private const val PARAM_GAME_ID = "gameId"
        private const val PARAM_STAR = "star"
        private const val PARAM_FRAME_ID = "frameId"
        private const val PARAM_OVERLAY_ID = "overlayId"
        private const val PARAM_AVATAR_ID = "avatarId"
        private const val MANUFACTURER = "manufacturer"
        private const val MODEL = "model"

        //Analytics Events
        private const val Analytics = "analytics"
        private const val Analytics_Select_Game = "analytics_select_game"
        private const val Platform_Xbox = "analytics_select_platform_xbox"
        private const val Platform_Steam = "analytics_select_platform_steam"
        private const val Platform_PS = "analytics_select_platform_ps"
        private const val Platform_ORIGIN = "analytics_select_platform_origin"
        private const val Platform_UPLAY = "analytics_select_platform_uplay"
        private const val Analytics_Find_Player = "analytics_find_player"
        private const val DIALOG_BUTTON_LOGIN = "guestLoginDialogButton"

        //General Events
        private const val SELECT_PLAYER_SCREEN_LIVE = "MiniGameSelectLivePlayerScreen"
        private const val VIEW_ALL_PLAYER_SCREEN_LIVE = "MiniGameViewAllLivePlayerScreen"
        private const val SELECT_PLAYER_SCREEN_VOD = "MiniGameSelectVODPlayerScreen"
        private const val VIEW_ALL_PLAYER_SCREEN_VOD = "MiniGameViewAllVODPlayerScreen"
        private const val PREVIOUS_LEADERBOARD = "minigames_previous_leaderboard_result"


        /**
         * These snake_case names sit beside PascalCase ones elsewhere. Each value is matched
         * exactly, so it must stay as written for dashboards to keep matching.
         */
        private const val APP_FOREGROUND = "app_foreground"
        private const val APP_BACKGROUND = "app_background"
        private const val SKIP = "Skip"
        private const val SKIP_1_WT = "skip_1_walkthrough"
        private const val SKIP_2_WT = "skip_2_walkthrough"
        private const val DONE_WT = "done_walkthrough"
        private const val LEADERBOARD_SCORE = "Leaderboard_score"
        private const val SELECT_LOGIN = "Login"
        private const val LOGIN_PHONE_NUMBER = "LoginPhonenumber"
        private const val LOGIN_FACEBOOK = "LoginFB"
        private const val LOGIN_GOOGLE = "LoginGoogle"
        private const val OTP_SUBMIT = "OTPSubmit"
        private const val SELECT_REGISTER = "Register"
        private const val REGISTER_PHONE_NUMBER = "RegisterPhonenumber"
        private const val REGISTER_GOOGLE = "RegisterGoogle"
        private const val SHARE_LIVE_VIDEO = "ShareLiveVid"
        private const val SHARE_VIDEO = "ShareVid"
        private const val SHARE_STREAMER_PROFILE = "ShareStreamerProfile"
        private const val PREVIOUS_EVENT_VIDEO = "PrevEventVid"
        private const val PREVIOUS_EVENT_WINNERS = "PrevEventWinners"
        private const val OPEN_STREAMER_PROFILE = "OpenStreamerProfile"
        private const val OPEN_GAME_CATEGORY = "OpenGameCategory"
        private const val LIVE_COMMENT = "LiveVidChat"
        private const val LIVE_EVENT_COMMENT = "LiveEventChat"
        private const val LIVE_EVENT_CHEER = "LiveEventCheer"
        private const val SEARCH_MAIN = "SearchMain"
        private const val SEARCH_TOP = "SearchTop"
        private const val SEARCH_GAMES = "SearchGames"
        private const val SearchVideos = "SearchVideos"
        private const val SEARCH_STREAMER = "SearchStreamer"
        private const val SYSTEM_APP_INSTALLED = "SystemAppInstall"
        private const val GP_APP_INSTALLED = "GPAppInstall"
        private const val FOLLOW = "Follow"
        private const val UNFOLLOW = "Unfollow"
        private const val PLUS_BUTTON = "Plusbutton"
        private const val LIVE_VIDEO_OPEN = "LiveVidOpen"
        private const val VIDEO_OPEN = "VidOpen"
        private const val LIVE_VIDEO_END = "LiveVidEnd"
        private const val VIDEO_END = "VidEnd"
        private const val STREAM_RTMP = "StreamRTMP"
        private const val SUBMIT_RTMP = "SubmitRTMP"
        private const val OTP_SUBMIT_LOGIN = "OTPSubmitLogin"
        private const val OTP_SUBMIT_REG = "OTPSubmitReg"
        private const val REGISTER_PHONE_NUMBER_FAIL = "RegisterPhonenumberFail"
        private const val LOGIN_PHONE_NUMBER_FAIL = "LoginPhonenumberFail"
        private const val LOGIN_FROM_REGISTRATION = "LoginFromRegistration"
        private const val REGISTER_FROM_LOGIN = "RegisterFromLogin"
        private const val REGISTER_PHONE_SUCCESS = "RegisterPhonenumberSuccess"
        private const val LOGIN_PHONE_SUCCESS = "LoginPhonenumberSuccess"
        private const val LOGIN_GUEST = "guestLoginSuccess"
        private const val REGISTER_GUEST = "guestRegisterSuccess"

        private const val LOGIN_STEAM_FAIL = "LoginSteamFail"
        private const val LOGIN_STEAM_SUCCESS = "LoginSteamSuccess"
        private const val TOURNAMENT_TAB = "TournamentTab"
        private const val GAME_SUBSSCRIBE = "GameSubscribe"
        private const val RESEND_OTP = "ResendOTP"
        private const val GO_LIVE = "GoLive"
        private const val UPLOAD = "Upload"
        private const val UPLOAD_SUBMIT = "UploadSubmit"
        private const val UPLOAD_AWS_SUCCESS = "UploadAWSSuccess"
        private const val UPLOAD_AWS_FAILED = "UploadAWSFailed"
        private const val UPLOAD_API_SUCCESS = "UploadAPISuccess"
        private const val UPLOAD_API_FAIL = "UploadAPIFail"
        private const val ABOUT_US = "AboutUs"
        private const val RATE_US = "RateUs"
        private const val MAIL_US = "MailUs"
        private const val SHARE_APP = "ShareApp"
        private const val CLIP_VIDEO = "ClipVideo"
        private const val CLIP_PREVIEW_EDIT = "ClipPreviewEdit"
        private const val CREATE_HIGHLIGHT_DEFAULT = "CreateHighlightDefault"
        private const val CREATE_HIGHLIGHT_CUSTOM = "CreateHighlightCustom"
        private const val QUREKA_TOP_GAME_CLICKED = "QurekaTopGamesLinkClicked"
        private const val QUREKA_TOP_GAME_OPENED = "QurekaTopGamesLinkOpened"
        private const val QUREKA_SEARCH_CLICKED = "QurekaSearchLinkClicked"
        private const val QUREKA_SEARCH_OPENED = "QurekaSearchLinkOpened"
        private const val QUREKA_PROFILE_CLICKED = "QurekaProfileLinkClicked"
        private const val QUREKA_PROFILE_OPENED = "QurekaProfileLinkOpened"
        private const val CREATE_EVENT = "CreateEvent"
        private const val CREATE_EVENT_MY_PROFILE = "CreateEventMyProfile"
        private const val CREATE_EVENT_SUCCESS = "CreateEventSuccess"
        private const val JOIN_EVENT = "JoinEvent"
        private const val JOIN_EVENT_SUCCESS = "JoinEventSuccess"
        private const val SEND_ROOM_DETAILS = "SendRoomDetails"
        private const val EVENT_EDIT = "EventEdit"
        private const val EVENT_EDIT_SUCCESS = "EventEditSuccess"
        private const val CANCEL_EVENT = "CancelEvent"
        private const val HOME_TAB = "HomeTab"
        private const val CLIP_OPEN = "ClipOpen"
        private const val CLIP_END = "ClipEnd"
        private const val SHARE_OWN_PROFILE = "ShareProfile"
        private const val EDIT_PROFILE_SUCCESS = "ProfileEditSuccessful"
        private const val PROFILE_LOGOUT = "ProfileLogout"
        private const val PROFILE_LOGOUT_SUCCESS = "ProfileLogoutSuccess"
        private const val OPEN_UPCOMING_EVENT = "EventOpen"
        private const val EVENT_JOIN_TAP = "EventJoinTap"
        private const val EVENT_JOIN_SUCCESS = "EventJoinSuccess"
        private const val SELECT_SEARCH_GAME = "SearchTypeGame"
        private const val SELECT_SEARCH_STREAMER = "SearchTypeStreamer"
        private const val SELECT_EDIT_PROFILE = "ProfileEdit"
        private const val GS_COIN_PAGE = "GSCoinsPage"
        private const val PIP_START = "PipStart"
        private const val PIP_CLOSE = "PipClose"
        private const val PIP_FULL_SCREEN = "PipFullScreen"
        private const val PHONE_NUMBER = "PhoneNumber"
        private const val GET_OTP = "GetOTP"
        private const val PRIVACY_POLICY = "PrivacyPolicy"
        private const val TERMS_OF_USE = "TermsOfUse"
        private const val DIRECT_STREAM_MOBILE = "DirectStreamMobile"
        private const val DIRECT_STREAM_SUCCESS = "DirectStreamSuccess"
        private const val CHAT_TOURNAMENT = "ChatTournament"
        private const val CHAT_TOURNAMENT_SUCCESS = "ChatTournamentSuccess"
        private const val REGISTER_SUCCESS_SINGLE = "RegisterSuccessSingle"
        private const val REGISTER_VISIT_SINGLE = "RegisterVisitSingle"
        private const val REGISTER_FAIL_SINGLE = "RegisterFailSingle"
        private const val ACCOUNT_SETTINGS = "AccountSettings"
        private const val ACCOUNT_DEACTIVATE = "AccountDeactivate"
        private const val ACCOUNT_DELETE = "AccountDelete"
        private const val ACTION_PROCEED = "ActionProceed"
        private const val STREAMING_BUTTON = "StreamingButton"
        private const val PAUSE_STREAMING = "PauseStreaming"
        private const val STOP_STREAMING = "StopStreaming"
        private const val RESUME_STREAMING = "ResumeStreaming"
        private const val TAP_COIN_LIVE = "TapCoinLive"
        private const val TAP_GIFT_LIVE = "TapGiftLive"
        private const val TAP_GIFT_POPUP = "TapGiftsPopup"
        private const val TAP_COIN_POPUP = "TapCoinsPopus"
        private const val PAY_AND_SEND_GIFT = "PayAndSendGift"
        private const val PAY_AND_SEND_COIN = "PayAndSendCoin"
        private const val CONTRIBUTE = "Contribute"
        private const val TAP_CONTRIBUTE_CHAT = "TapContributorsChat"
        private const val TAP_GIVEUP_MESSAGE = "TapGiveupMessage"
        private const val TAP_CONTINUE_MESSAGE = "TapContinueMessage"
        private const val TOP_GO_LIVE = "TopGoLive"
        private const val LIVE_STREAM_LIKE = "LivestreamLike"
        private const val SHOTS_LIKE = "ShotsLike"
        private const val SHOTS_FOLLOW = "ShotsFollow"
        private const val SHOTS_USER_PROFILE = "ShotsUserProfile"
        private const val SHOTS_GAME_CATEGORY = "ShotsGameCategory"
        private const val SHOTS_OPEN = "ShotsOpen"
        private const val SHOTS_CLOSE = "ShotsClose"
        private const val FIRST_OPEN_APK = "first_open_apk"
        private const val FIRST_OPEN_AMAZON_APK = "first_open_amazon"
        private const val OVERLAY_FRAME_ENABLE = "OverlayFrameEnable"
        private const val OVERLAY_FRAME_DISABLE = "OverlayFrameDisable"
        private const val RECOMMENDED_SECTION = "RecommendedSection"
        private const val RECOMMENDED_VID_PLAY = "RecommendedVidPlay"
        private const val REPORT_USER = "ReportUser"
        private const val REPORT_USER_SUCCESS = "ReportUserSuccess"
        private const val BLOCK_USER = "BlockUser"
        private const val BLOCK_USER_SUCCESS = "BlockUserSuccess"
        private const val UNBLOCK_USER_SUCCESS = "UnblockUserSuccess"
        private const val VIEW_ALL_STREAMER = "ViewAllStreamer"
        private const val VIEWALL_GAMES = "ViewAllGames"
        private const val PROFILE_TAB = "ProfileTab"
        private const val GIVEAWAY_FLOATING = "GiveawayFloating"
        private const val GIVEAWAY_DETAILS = "GiveawayDetails"
        private const val GIVEAWAY_CLAIM_REWARD = "GiveawayClaimReward"
        private const val GIVEAWAY_REVERIFY = "GiveawayReVerify"
        private const val GIVEAWAY_FORM_SUBMIT = "GiveawayFormSubmit"
        private const val GIVEAWAY_IMAGE_UPLOAD = "GiveawayImageUpload"
        private const val GIVEAWAY_IMAGE_UPLOAD_SUCCESS = "GiveawayImageUploadSuccess"
        private const val GIVEAWAY_LEADERBOARD_USER_PRFOILE = "GiveawayLeaderboardUserProfile"
        private const val GIVEAWAY_FLOATING_CLOSE = "GiveawayFloatingClose"
        private const val GAME_INSTALL = "Game_Install"
        private const val MINI_GAME = "MiniGames"
        private const val MINI_GAME_SELECT = "MiniGamesSelect"
        private const val MINI_GAME_Select_Leaderboard = "MiniGamesSelect_Leaderboard"
        private const val MINI_GAME_POP_UP_Leaderboard = "MiniGames_pop_up_link_Leaderboard"
        private const val MINI_GAME_LEADERBOARD_DESIGN_A = "MiniGames_pop_up_link_Leaderboard_A"
        private const val MINI_GAME_LEADERBOARD_DESIGN_B = "MiniGames_pop_up_link_Leaderboard_B"
        private const val MINI_GAME_POP_UP_GAMES_Leaderboard = "MiniGames_popup_gamecat_Leaderboard"
        private const val MINI_GAME_POP_UP_GAMES_Leaderboard_A = "MiniGames_popup_gamecat_Leaderboard_A"
        private const val MINI_GAME_POP_UP_GAMES_Leaderboard_B = "MiniGames_popup_gamecat_Leaderboard_B"
        private const val LAST_5_LEADERBOARD_GAMES = "Leaderboard_score_playgame"
        private const val MINI_GAME_SHORTCUT = "mini_game_shortcut"
        private const val STREAM_ANALYTICS_TOOL_TIP = "StreamAnalyticsToolTip"
        private const val GIVEAWAY_WATCH_VIDEO = "GiveawayWatchVideo"
        private const val OVERLAY_PERMISSION = "OverlayPermission"
        private const val STREAM_STOP_FLOATING = "StreamStopFloating"
        private const val STREAM_PAUSE_FLOATING = "StreamPauseFloating"
        private const val STREAM_RESUME_FLOATING = "StreamResumeFloating"
        private const val MIC_MUTE_FLOATING = "MicMuteFloating"
        private const val MIC_UNMUTE_FLOATING = "MicUnmuteFloating"
        private const val FACECAM_ENABLE_FLOATING = "FacecamEnableFloating"
        private const val FACECAM_DISABLE_FLOATING = "FacecamDisableFloating"
        private const val GIVEAWAY_CONFIRM_NO = "GiveawayConfirmationNo"
        private const val GIVEAWAY_CONFIRM_YES = "GiveawayConfirmationYes"
        private const val GIVEAWAY_PLUS = "GiveawayPlus"
        private const val CHROMECAST_CLICK = "ChromecastClick"
        private const val CHROMECAST_CONNECT = "ChromecastConnect"
        private const val CHROMECAST_DISCONNECT = "ChromecastDisconnect"
        private const val CHROMECAST_VIDPLAY = "ChromecastVidPlay"
        private const val CHROMECAST_LIVE_VIDPLAY = "ChromecastLiveVidPlay"
        private const val POST_PLUS = "PostPlus"
        private const val POST_UPLOAD = "PostUpload"
        private const val POST_SUCCESS = "PostSuccess"
        private const val POST_GALLERY = "PostGallery"
        private const val POST_CAMERA = "PostCamera"
        private const val POST_LIKE = "PostLike"
        private const val POST_UNLIKE = "PostUnlike"
        private const val POST_SHARE = "PostShare"
        private const val STREAMER_LEVEL = "StreamerLevel"
        private const val STREAMER_LEVEL_HOME = "HomeStreamerLevel"
        private const val MINI_GAMES_HOMEPAGE = "MiniGamesHomepage"
        private const val MINI_GAME_HOME_Leaderboard = "MiniGames_Homepage_Leaderboard"
        private const val MINI_GAMES_VIEW_ALL = "MiniGamesViewAll"
        private const val RATING = "Rating"
        private const val REFER_AND_EARN = "ReferAndEarn"
        private const val REFER_AND_EARN_COPY_LINK = "ReferAndEarnCopyLink"
        private const val REFER_AND_EARN_SHARE = "ReferAndEarnShare"
        private const val CHOOSE_AVATAR = "ChooseAvatar"
        private const val APPLY_AVATAR = "ApplyAvatar"
        private const val COIN_CLAIM = "InsufficientCoinsClaim"
        private const val COIN_SKIP = "InsufficientCoinsSkip"
        private const val TOURN_MINI_GAMES = "TournamentMiniGames"
        private const val MINI_GAME_RECORD_PLAY = "MiniGamesRecAndPlay"
        private const val MINI_GAME_REC_START = "MiniGamesRecStart"
        private const val MINI_GAME_REC_STOP = "MiniGamesRecStop"
        private const val BUY_FRAMES = "BuyFrames"
        private const val INSTANT_MINI_GAMES_PLAY = "InstantAppMiniGamesPlay"
        private const val INSTANT_APP_VIEW_VOD = "InstantAppViewVOD"
        private const val INSTANT_APP_INSTALL = "InstantAppInstall"
        private const val LIVE_STREAM_DESC_OPEN = "LivestreamDescOpen"
        private const val LIVE_STREAM_DESC_CLOSE = "LivestreamDescClose"
        private const val LIVE_STREAM_CHAT_OPEN = "LivestreamChatOpen"
        private const val LIVE_STREAM_CHAT_CLOSE = "LivestreamChatClose"
        private const val MINI_GAME_VIDEO_UPLOAD_SUCCESS = "MiniGameVideoUploadSuccess"
        private const val MINI_GAME_VIDEO_UPLOAD = "MiniGameVideoUpload"
        private const val MINI_GAME_VIDEO_CANCEL = "MiniGameVideoCancel"
        private const val LOGIN_EMAIL_SUCCESS = "LoginEmailSuccess"
        private const val REGISTER_EMAIL_SUCCESS = "RegisterEmailSuccess"
        private const val GRAPHICS_OVERLAY_ENABLE = "GraphicsOverlayEnable"
        private const val GRAPHICS_OVERLAY_ALL = "GraphicsOverlayAll"
        private const val GRAPHICS_OVERLAY_FREE = "GraphicsOverlayFree"
        private const val BUY_GRAPHICS_OVERLAY = "BuyGraphicOverlay"
        private const val FIRST_STREAM_SENDS = "FirstStreamNoficationSend"
        private const val FIRST_STREAM_OPENS = "FirstStreamNoficationOpen"
        private const val COMPLETE_PROFILE_SENDS = "EditProfileNotificationSend"
        private const val COMPLETE_PROFILE_OPENS = "EditProfileNotificationOpen"
        private const val GAME_CATEGORY_SENDS = "GameCategoryNotificationSend"
        private const val GAME_CATEGORY_OPENS = "GameCategoryNotificationOpen"
        private const val PROFILE_VISIT_SENDS = "ProfileVisitNotificationSend"
        private const val PROFILE_VISIT_OPENS = "ProfileVisitNotificationOpen"
        private const val WATCHED_STREAM_SENDS = "LivestreamWatchNotificationSend"
        private const val WATCHED_STREAM_OPENS = "LivestreamWatchNotificationOpen"
        private const val WATCHED_VIDEO_SENDS = "ShotWatchNotificationSend"
        private const val WATCHED_VIDEO_OPENS = "ShotWatchNotificationOpen"

        private const val SEARCH_HEADER = "SearchHeaderEvent"
        private const val STREAM_AND_EARN = "StreamEarnTab"
        private const val STREAM_EARN_JOIN = "StreamEarnJoin"
        private const val STREAM_EARN_FAQ = "StreamEarnFaq"
        private const val STREAM_EARN_CHECK_ELIGIBLITY = "StreamEarnCheckEligibility"
        private const val STREAM_EARN_JOIN_SUCCESS = "StreamEarnJoinSuccess"
        private const val STREAM_EARN_CASH_OUT = "StreamEarnCashOut"
        private const val STREAM_EARN_INFO_BUTTON = "StreamEarnInfoButton"
        private const val STREAM_EARN_CLAIM_REWARD = "StreamEarnClaimReward"
        private const val FAQ_ID = "faq_id"
        private const val EMAIL_SIGN_IN = "emailSignIn"

        private const val Give_Away_Banner_Home = "GiveawayBannerHome"
        private const val MY_Profile_Video_Filter = "MyProfileVideoFilter"
        private const val Streamer_Profile_Video_Filter = "StreamerProfileVideoFilter"

        private const val searchProfile = "SearchMyProfile"
        private const val searchStreamerProfile = "SearchStreamerProfile"

        private const val pinChat = "PinChat"
        private const val unPinChat = "UnpinChat"
        private const val removeChat = "RemoveChat"

        private const val TimeoutUser = "TimeoutUser"
        private const val TimeoutUser5Mins = "TimeoutUser5Mins"
        private const val TimeoutUser10Mins = "TimeoutUser10Mins"
        private const val TimeoutUser15Mins = "TimeoutUser15Mins"

        private const val INSTAGRAM_STORY = "LivestreamInstaStory"
        private const val FB_STORY = "LivestreamFacebookStory"
        private const val STORY_SKIP = "LivestreamStorySkip"

        private const val Day_1 = "Day_1"
        private const val Day_3 = "Day_3"
        private const val Day_7 = "Day_7"

        /**
         * Gives Java callers a static FirebaseEventLogger.getInstance(). It returns the same
         * object as the instance property.
         */
        @JvmStatic
        fun getInstance(): FirebaseEventLogger = instance

        /**
         * The getter is exposed to Java under the name instance(), through the JvmName annotation
         * on the companion.
         */
        val instance: FirebaseEventLogger
            @JvmName("instance") get() {
                // Creates the logger on first access and returns the same one afterwards. The
                // non-null assertion holds because the line before has just filled the field.
                if (eventLogger == null) eventLogger = FirebaseEventLogger()
               return eventLogger!!
            }
    }
}
