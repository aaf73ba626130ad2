/*
 * Keeps the signed-in user's account and profile details, plus a set of app flags, counters and
 * tokens, in one private SharedPreferences file, with one typed property per key. Each setter
 * opens a new editor on the preferences handle held in the companion and applies it at once, while
 * most getters first fetch that handle again from the context; every instance therefore shares the
 * one companion handle. The save methods copy server responses from phone login, social login,
 * profile fetch, profile update and registration into those properties, and onLogout removes the
 * account keys and resets the session flags. Callers reach one shared instance through
 * getInstance, and an alias block at the end gives the same properties extra JVM names.
 */
package tv.galterio.utils.others

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.data.response.socialLoginResponse.SocialLoginData
import tv.galterio.utils.localNotfication.NotificationHelper

/**
 * Lint flags editors returned by edit() when it can't see them committed; here each editor is kept
 * in the mEditor field and applied within the same method.
 */
@SuppressLint("CommitPrefEdits")
class SharedPrefUtil(private val mContext: Context) {
    /**
     * Holds only the editor of the latest write. Every writer replaces it with a fresh edit() and
     * applies it before returning, so no pending change carries over from one call to the next.
     */
    private var mEditor: SharedPreferences.Editor? = null
    /**
     * Generic string writer used by saveProfileData for the new-username key and by the UTM
     * setters. Both key and value are nullable and pass straight to putString. apply updates the
     * in-memory map at once and writes to disk in the background, so a read right after this
     * returns already sees the value.
     */
    private fun saveString(key: String?, value: String?) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(key, value)
        mEditor!!.apply()
    }

    /**
     * Generic int writer for keys that have no property of their own; it uses the held handle
     * without fetching it again.
     */
    fun saveInt(key: String, value: Int) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(key, value)
        mEditor!!.apply()
    }


    /**
     * Generic boolean writer that works the same way as saveInt.
     */
    fun saveBoolean(key: String, value: Boolean) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(key, value)
        mEditor!!.apply()
    }



    /**
     * An absent key reads as "", because the default passed to getString is "". The !! only
     * matters if something stored null under the key. A key that holds a non-string value makes
     * getString throw ClassCastException.
     */
    fun getString(key: String): String {
        return mSharedPreferences!!.getString(key, "")!!
    }

    /**
     * Returns the caller's default when the key is absent. The return type stays nullable because
     * no !! is applied.
     */
    fun getString(key: String, defaultValue: String): String? {
        return mSharedPreferences!!.getString(key, defaultValue)
    }

    /**
     * An absent key reads as 0, so a caller can't tell a stored 0 from a missing key; use the
     * two-argument form with a sentinel when that matters.
     */
    fun getInt(key: String): Int {
        return mSharedPreferences!!.getInt(key, 0)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return mSharedPreferences!!.getInt(key, defaultValue)
    }

    /**
     * An absent key reads as false. This form reads the held handle directly, unlike the
     * two-argument form below, which fetches it again first.
     */
    fun getBoolean(key: String): Boolean {
        return mSharedPreferences!!.getBoolean(key, false)
    }

    /**
     * Fetches the handle again from mContext before reading, as the property getters do, then
     * returns defaultValue when the key is absent.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
        return mSharedPreferences!!.getBoolean(key, defaultValue)
    }

    /**
     * Writes the same ANONYMOUS_ID key as the anonymousId property. A null id throws
     * NullPointerException at the !! after the editor is opened but before apply, so nothing is
     * written.
     */
    fun saveAnonymousId(id: Int?) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(ANONYMOUS_ID, id!!)
        mEditor!!.apply()
    }

    /**
     * Writes the same EMAIL key as the email property setter, so either route gives the same
     * stored value.
     */
    fun saveEmail(email: String) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(EMAIL, email)
        mEditor!!.apply()
    }

    /**
     * Same USER_ID key as the userId property.
     */
    fun saveUserId(userId: String) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(USER_ID, userId)
        mEditor!!.apply()
    }

    /**
     * Same PHONE_NUMBER key as the phoneNumber property.
     */
    fun savePhoneNumber(phoneNumber: String) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(PHONE_NUMBER, phoneNumber)
        mEditor!!.apply()
    }

    /**
     * Same IMAGE key as the image property.
     */
    fun saveImage(image: String) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(IMAGE, image)
        mEditor!!.apply()
    }

    /**
     * Writes the string LOGIN_TYPE key read by loginType. It has no link to the int loginFrom,
     * which saveProfileData fills.
     */
    fun saveLoginType(loginType: String) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(LOGIN_TYPE, loginType)
        mEditor!!.apply()
    }

    /**
     * Same PASSWORD key as the password property. onLogout removes it.
     */
    fun savePassword(password: String) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(PASSWORD, password)
        mEditor!!.apply()
    }

    /**
     * Wipes every key in the file, including the device and backup tokens, the anonymous id, the
     * invite code and the tour and tip flags that onLogout leaves alone. It fetches the handle
     * again before clearing.
     */
    fun clear() {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
        mSharedPreferences!!.edit().clear().apply()
    }

    /**
     * Stores a phone-login response and marks the session as logged in. It edits the passed model
     * in place: a null or empty full_name or user_name becomes "" on that object before it is
     * read.
     */
    fun saveLoginData(userModel: LoginByPhoneData) {
        val fullname = userModel.full_name
        // Normalizing to "" means the String-typed name and userName setters below always receive
        // a non-null value from this method.
        if (fullname == null || fullname.isEmpty()) {
            userModel.full_name = ""
        }
        val username = userModel.user_name
        if (username == null || username.isEmpty()) {
            userModel.user_name = ""
        }
        // The id is stored as its toString form; for example, an id of 42 is stored as "42".
        userId = userModel.user_id.toString()
        userName = userModel.user_name
        name = userModel.full_name
        // The user type and token come straight from the response; each assignment is a separate
        // editor and apply.
        userType = userModel.userType
        authToken = userModel.access_token
        // isLogin is written last, after the identity and token writes have reached the in-memory
        // map.
        isLogin = true
    }

    /**
     * Stores a social-login response: the token, identity, profile fields, counts and the nested
     * socialLinks object, then sets isLogin.
     */
    fun saveSocialLoginData(userModel: SocialLoginData) {
        authToken = userModel.authToken
        userId = userModel.user_id.toString()
        userName = userModel.username
        name = userModel.fullname
        image = userModel.image
        email = userModel.email
        dob = userModel.dob
        // An empty gender string is stored as 0. Otherwise it is parsed, so "2" becomes 2, and a
        // non-numeric string throws NumberFormatException, leaving the remaining fields unwritten.
        gender = if (userModel.gender.isNotEmpty()
        ) userModel.gender.toInt() else 0
        about = userModel.about
        emailVerified = userModel.verified
        uploads = userModel.videouploadCount
        followers = userModel.follower
        following = userModel.following
        // The four link fields are read from userModel.socialLinks, so that nested object must be
        // present.
        fbLink = userModel.socialLinks.facebook_link
        youtubeLink = userModel.socialLinks.youtube_link
        twitchLink = userModel.socialLinks.twitch_link
        twitterLink = userModel.socialLinks.twitter_link
        isLogin = true
    }

    /**
     * Stores a fetched streamer profile and marks it as fetched. Unlike the login and register
     * savers, it doesn't touch userId, authToken or isLogin.
     */
    fun saveProfileData(profile: StreamerProfileData) {
        userName = profile.username
        name = profile.full_name
        image = profile.profile_image
        email = profile.email
        dob = profile.dob
        games = profile.gamesSubscribedCount
        // A null or empty gender is stored as -1, the same value the gender getter returns for an
        // absent key. A value of "1" is stored as 1.
        gender = if (profile.gender != null && profile.gender.isNotEmpty()
        ) profile.gender.toInt() else -1
        about = profile.about
        // login_type is parsed as an int. If parsing throws, the value stays 1, so "3" is stored
        // as 3 while "abc" or "" is stored as 1.
        var loginType = 1
        try {
            loginType = profile.login_type.toInt()
        }
        catch (e: Exception) {
            // keeps the default when the login type isn't a number
        }
        // The parsed number goes to the int loginFrom, whose getter also defaults to 1. The string
        // loginType property is left as it was.
        loginFrom = loginType
        // Uses a key defined in Constants rather than in the companion below. onLogout doesn't
        // remove it, but clear does.
        saveString(Constants.NEW_USERNAME, profile.new_username)
        phoneNumber = profile.phone_number
        fbLink = profile.facebook_link
        following = profile.following_count
        // Each link and the cover image fall back to "" when null or empty, so the String setters
        // never receive null from these fields.
        youtubeLink = if (profile.youtube_link != null && profile.youtube_link.isNotEmpty()
        ) profile.youtube_link else ""
        instaLink = if (profile.insta_link != null && profile.insta_link.isNotEmpty()
        ) profile.insta_link else ""
        twitchLink = if (profile.twitch_link != null && profile.twitch_link.isNotEmpty()
        ) profile.twitch_link else ""
        twitterLink = if (profile.twitter_link != null && profile.twitter_link.isNotEmpty()
        ) profile.twitter_link else ""
        coverImage = if (profile.user_cover_image != null && profile.user_cover_image.isNotEmpty()
        ) profile.user_cover_image else ""
        // The game ids are passed through without a null check.
        codId = profile.callofduty_username
        ffId = profile.freefire_username
        profileComplition = profile.profileComplete
        // Written last, so the flag is set only after every profile field above has been applied.
        // onLogout sets it back to false.
        alreadyProfileFetched = true
    }

    /**
     * Stores the profile that the user has just edited and sets isLogin. It leaves userId, email
     * and authToken unchanged.
     */
    fun saveUpdateProfile(profile: ApiModel.Companion.ProfileModel) {
        // An empty username is the locked one, sent as unchanged, so the stored one stays.
        if (profile.username.isNotEmpty()) userName = profile.username
        name = profile.fullname
        image = profile.image
        dob = profile.dob
        // A null or empty gender is stored as 0 here, whereas saveProfileData stores -1 for the
        // same input; a non-numeric gender throws.
        gender = if (profile.gender != null && profile.gender.isNotEmpty()
        ) profile.gender.toInt() else 0
        about = profile.about
        fbLink = profile.facebook_link
        youtubeLink = profile.youtube_link
        twitchLink = profile.twitch_link
        twitterLink = profile.twitter_link
        phoneNumber = profile.phoneNumber
        isLogin = true
    }

    /**
     * Stores a newly registered profile. The auth token and user type come from the parameters,
     * and the this. prefix sends them to the properties rather than the parameters of the same
     * name.
     */
    fun saveRegisterProfile(profile: ApiModel.Companion.ProfileRegisterModel, userType: Int, authToken: String) {
        userId = profile.user_id
        userName = profile.username
        name = profile.fullname
        image = profile.image
        dob = profile.dob
        // The gender rule is the same as in saveUpdateProfile: an empty value gives 0 and "2"
        // gives 2.
        gender = if (profile.gender != null && profile.gender.isNotEmpty()
        ) profile.gender.toInt() else 0
        about = profile.about
        fbLink = profile.facebook_link
        youtubeLink = profile.youtube_link
        twitchLink = profile.twitch_link
        twitterLink = profile.twitter_link
        instaLink = profile.insta_link
        phoneNumber = profile.phoneNumber
        email = profile.user_email
        this.authToken = authToken
        this.userType = userType
        isLogin = true
    }

    /**
     * A shorter form of saveRegisterProfile. It doesn't write the image, the about text or any
     * link, so those keys keep whatever earlier calls stored.
     */
    fun saveRegisterProfileV2(profile: ApiModel.Companion.ProfileRegisterModel, userType: Int, authToken: String) {
        userId = profile.user_id
        userName = profile.username
        name = profile.fullname
        dob = profile.dob
        gender = if (profile.gender != null && profile.gender.isNotEmpty()
        ) profile.gender.toInt() else 0
        phoneNumber = profile.phoneNumber
        email = profile.user_email
        this.authToken = authToken
        this.userType = userType
        isLogin = true
    }

    /**
     * Removes one key. The matching getter then returns its own default, for example -1 for gender
     * or 2 for userType.
     */
    fun removeKey(key: String) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.remove(key)
        mEditor!!.apply()
    }

    /**
     * Drops only the full name, username, email and image in a single apply; their getters then
     * read "".
     */
    fun clearSocialDetails() {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.remove(FULL_NAME)
        mEditor!!.remove(USERNAME)
        mEditor!!.remove(EMAIL)
        mEditor!!.remove(IMAGE)
        mEditor!!.apply()
    }

    /**
     * Ends the session. All account and profile keys go in one batch, then each session flag is
     * reset through its setter, and the notification workers are cancelled last.
     */
    fun onLogout() {
        // One editor collects every removal, so the account data disappears in a single apply
        // rather than key by key.
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.remove(USER_ID)
        mEditor!!.remove(AUTH_TOKEN)
        mEditor!!.remove(FULL_NAME)
        mEditor!!.remove(USERNAME)
        mEditor!!.remove(EMAIL)
        mEditor!!.remove(IMAGE)
        mEditor!!.remove(PHONE_NUMBER)
        mEditor!!.remove(PASSWORD)

        // After this batch, gender reads -1 and userType reads 2, their getter defaults. The
        // device and backup tokens, the anonymous id, the string loginType, loginFrom, image512,
        // profileCompleted and the invite code are not removed.
        mEditor!!.remove(GENDER)
        mEditor!!.remove(DOB)
        mEditor!!.remove(USER_TYPE)
        mEditor!!.remove(FB_LINK)
        mEditor!!.remove(YOUTUBE_LINK)
        mEditor!!.remove(TWITTER_LINK)
        mEditor!!.remove(TWITCH_LINK)
        mEditor!!.remove(ABOUT)
        mEditor!!.remove(PROFESSIONAL_STREAMER)
        mEditor!!.remove(EMAIL_VERIFIED)
        mEditor!!.remove(INSTA_LINK)
        mEditor!!.remove(COVER_IMAGE)
        mEditor!!.remove(COD_ID)
        mEditor!!.remove(FF_ID)
        mEditor!!.remove(UPLOADS)
        mEditor!!.remove(FOLLOWERS)
        mEditor!!.remove(FOLLOWING)
        mEditor!!.remove(GAMES_SUBSCRIPTION)
        mEditor!!.remove(HOME_PROFILE_COMPLITION)
        mEditor!!.apply()
        // Each of these resets is its own editor and apply through the property setter.
        // isUserRating goes back to true, which equals its absent-key default.
        isTournamentJoined = false
        isUserRating = true
        ratingDate = ""
        loginPlatform = ""
        isLogin = false
        isLoginFromCall = false
        alreadyProfileFetched = false
        isChatDialogShown = false
        isLeaderBoardShown = false
        shortcutClicked = false
        isGuestLogin = false
        isGuestRegister = false
        // Called only after the preference changes have been applied.
        NotificationHelper.getInstance().cancelAllCurrentWorker()
    }

    /**
     * Writes "" instead of removing the key; the getter reads "" either way.
     */
    fun clearInviteCode() {
        inviteCode = ""
    }

    /**
     * Not removed by onLogout, so the token outlives a logout; only clear or an explicit write
     * replaces it.
     */
    var deviceToken: String
        get() {
            // Every property getter fetches the handle again from mContext before reading and
            // stores it back into the shared companion field.
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(DEVICE_TOKEN, "")!!
        }
        set(value) {
        // Setters don't fetch the handle again. They use the one held in the companion, which the
        // constructor's init block sets.
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(DEVICE_TOKEN, value)
        mEditor!!.apply()
    }
    var backUpToken: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(BACKUP_TOKEN, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(BACKUP_TOKEN, value)
        mEditor!!.apply()
    }

    /**
     * Stored as a string, and "" when absent. The login and register savers write it, and onLogout
     * removes it.
     */
    var userId: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(USER_ID, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(USER_ID, value)
        mEditor!!.apply()
    }
    /**
     * Written under the is_LEADERBOARD_SHOWN key. onLogout sets it to false.
     */
    var isLeaderBoardShown: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(is_LEADERBOARD_SHOWN, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(is_LEADERBOARD_SHOWN, value)
        mEditor!!.apply()
    }
    var bottomCoachMarkShown: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(BOTTOM_COACH_MARK, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(BOTTOM_COACH_MARK, value)
        mEditor!!.apply()
    }
    /**
     * onLogout resets this flag and isGuestRegister below to false.
     */
    var isGuestLogin: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(IS_GUEST_LOGIN, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(IS_GUEST_LOGIN, value)
        mEditor!!.apply()
    }
    var isGuestRegister: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(IS_GUEST_REGISTER, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(IS_GUEST_REGISTER, value)
        mEditor!!.apply()
    }
    var shortcutClicked: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(SHORTCUT_CLICKED, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(SHORTCUT_CLICKED, value)
        mEditor!!.apply()
    }
    /**
     * Reads "" once onLogout has removed the token. The login and register savers set it.
     */
    var authToken: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(AUTH_TOKEN, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(AUTH_TOKEN, value)
        mEditor!!.apply()
    }
    /**
     * onLogout writes "" here instead of removing the key.
     */
    var loginPlatform: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(LOGIN_PLATFORM, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(LOGIN_PLATFORM, value)
        mEditor!!.apply()
    }
    /**
     * The save methods set this to true and onLogout sets it to false; a key that was never
     * written reads as false.
     */
    var isLogin: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(LOGIN, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(LOGIN, value)
        mEditor!!.apply()
    }

    /**
     * The stored key keeps the same spelling as the property name.
     */
    var isUserAllowMentrization: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(IS_ALLOWED_MONETIZATION, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(IS_ALLOWED_MONETIZATION, value)
        mEditor!!.apply()
    }

    /**
     * onLogout sets this back to false.
     */
    var isChatDialogShown: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(IS_CHAT_DIALOG_SHOWN, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(IS_CHAT_DIALOG_SHOWN, value)
        mEditor!!.apply()
    }
    /**
     * Set to true by saveProfileData and back to false by onLogout.
     */
    var alreadyProfileFetched: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(PROFILE_ALREADY_FETCHED, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(PROFILE_ALREADY_FETCHED, value)
        mEditor!!.apply()
    }
    /**
     * Stored under APP_INSTALLED. onLogout doesn't touch it, so it survives a logout.
     */
    var installedEventSent: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(APP_INSTALLED, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(APP_INSTALLED, value)
        mEditor!!.apply()
    }

    /**
     * Not reset by onLogout.
     */
    var tipsScreenAlreadyShown: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(TIPS_SCREEN_ALREADY_SHOWN, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(TIPS_SCREEN_ALREADY_SHOWN, value)
        mEditor!!.apply()
    }

    /**
     * Stored under PREVIOUS_EVENT. Not reset by onLogout.
     */
    var previousEvent: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(PREVIOUS_EVENT, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(PREVIOUS_EVENT, value)
        mEditor!!.apply()
    }
    // The counter is stored under the PiP-permission key.
    var appOpenCounter: Int
        get() {
            // An absent key reads as 0, so the first read on a fresh install returns 0.
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(PIP_PERMISSION_ALREADY_CANCELLED, 0)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(PIP_PERMISSION_ALREADY_CANCELLED, value)
        mEditor!!.apply()
    }

    /**
     * Has no reset in onLogout, so its value carries across sessions.
     */
    var updateTournamentEvents: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(UPDATE_EVENTS, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(UPDATE_EVENTS, value)
        mEditor!!.apply()
    }
    /**
     * clearInviteCode sets this to "". onLogout doesn't touch it.
     */
    var inviteCode: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(INVITE_CODE, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(INVITE_CODE, value)
        mEditor!!.apply()
    }

    /**
     * Not reset by onLogout.
     */
    var clipTourAlreadyShown: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(CLIP_TOUR_SHOWN, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(CLIP_TOUR_SHOWN, value)
        mEditor!!.apply()
    }

    /**
     * Removed by onLogout, after which it reads false.
     */
    var isProfessionalStreamer: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(PROFESSIONAL_STREAMER, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(PROFESSIONAL_STREAMER, value)
        mEditor!!.apply()
    }

    /**
     * Carries across sessions because onLogout doesn't touch it.
     */
    var updateHomeScreen: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(UPDATED_HOME_SCREEN, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(UPDATED_HOME_SCREEN, value)
        mEditor!!.apply()
    }
    /**
     * The type stays nullable because the getter has no !!. An absent key still reads as "",
     * because that is the default passed in.
     */
    var videoPlayingInPIP: String?
        get() {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
        return mSharedPreferences!!.getString(VIDEO_PLAYING_IN_PIP, "")
    }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putString(VIDEO_PLAYING_IN_PIP, value)
            mEditor!!.apply()
        }
    /**
     * Stored under FULL_NAME. clearSocialDetails and onLogout remove it.
     */
    var name: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(FULL_NAME, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(FULL_NAME, value)
        mEditor!!.apply()
    }
    /**
     * Stored under USERNAME. saveUpdateProfile writes it only when the incoming username is
     * non-empty.
     */
    var userName: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(USERNAME, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(USERNAME, value)
        mEditor!!.apply()
    }

    /**
     * Stored under DOB as a plain string, with no format check.
     */
    var dob: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(DOB, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(DOB, value)
        mEditor!!.apply()
    }
    /**
     * This flag and firstTimeStream below survive logout.
     */
    var firstTimeGame: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(FIRST_TIME_GAME, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(FIRST_TIME_GAME, value)
        mEditor!!.apply()
    }
    var firstTimeStream: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(FIRST_TIME_STREAM, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(FIRST_TIME_STREAM, value)
        mEditor!!.apply()
    }

    /**
     * An absent key reads as -1. The social, update and register savers store 0 for a blank
     * gender, whereas saveProfileData stores -1.
     */
    var gender: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(GENDER, -1)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(GENDER, value)
        mEditor!!.apply()
    }

    /**
     * This count and the following and followers counts below read 0 when absent, and onLogout
     * removes all three.
     */
    var uploads: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(UPLOADS, 0)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(UPLOADS, value)
        mEditor!!.apply()
    }

    var following: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(FOLLOWING, 0)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(FOLLOWING, value)
        mEditor!!.apply()
    }

    var followers: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(FOLLOWERS, 0)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(FOLLOWERS, value)
        mEditor!!.apply()
    }

    /**
     * Stored under GAMES_SUBSCRIPTION from gamesSubscribedCount in saveProfileData.
     */
    var games: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(GAMES_SUBSCRIPTION, 0)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(GAMES_SUBSCRIPTION, value)
        mEditor!!.apply()
    }

    /**
     * Removed by onLogout.
     */
    var about: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(ABOUT, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(ABOUT, value)
        mEditor!!.apply()
    }

    /**
     * Stored as a plain Int; an absent key reads as 0.
     */
    var liveBackColor: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(LIVE_BACKGROUND, 0)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(LIVE_BACKGROUND, value)
        mEditor!!.apply()
    }

    /**
     * An absent key reads as 1, not 0, so a fresh install starts with the value 1.
     */
    var showHtmlGames: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(SHOW_HTML_GAMES, 1)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(SHOW_HTML_GAMES, value)
        mEditor!!.apply()
    }

    /**
     * Survives logout.
     */
    var homePlusInvert: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(HOME_PLUS_INVERT, false)
        }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putBoolean(HOME_PLUS_INVERT, value)
            mEditor!!.apply()
        }

    /**
     * Survives logout; an absent key reads as false.
     */
    var showNewRegisterFlow: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(NEW_REGISTER_FLOW, false)
        }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putBoolean(NEW_REGISTER_FLOW, value)
            mEditor!!.apply()
        }

    /**
     * An absent key reads as 0.
     */
    var viewAllType: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(VIEW_ALL_TYPE, 0)
        }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putInt(VIEW_ALL_TYPE, value)
            mEditor!!.apply()
        }

    /**
     * An absent key reads as 1.
     */
    var followBtnType: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(FOLLOW_BTN_TYPE, 1)
        }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putInt(FOLLOW_BTN_TYPE, value)
            mEditor!!.apply()
        }

    /**
     * Survives logout.
     */
    var topLiveVisible: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(TOP_LIVE_VISIBLE, false)
        }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putBoolean(TOP_LIVE_VISIBLE, value)
            mEditor!!.apply()
        }

    /**
     * onLogout sets this to false.
     */
    var isTournamentJoined: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(USER_TOUR_JOINED, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(USER_TOUR_JOINED, value)
        mEditor!!.apply()
    }

    /**
     * An absent key reads as true. onLogout also writes true, so a logged-out user and a fresh
     * install read the same value.
     */
    var isUserRating: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(USER_RATING_VISIBLE, true)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(USER_RATING_VISIBLE, value)
        mEditor!!.apply()
    }

    /**
     * onLogout writes "" here.
     */
    var ratingDate: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(RATING_DATE, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(RATING_DATE, value)
        mEditor!!.apply()
    }
    /**
     * Survives logout.
     */
    var uxCamId: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(UX_CAM_ID, "")!!
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(UX_CAM_ID, value)
        mEditor!!.apply()
    }

    /**
     * An absent key reads as 0.
     */
    var homeMenuIcons: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(HOME_MENU_ICONS, 0)
        }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putInt(HOME_MENU_ICONS, value)
            mEditor!!.apply()
        }

    /**
     * An absent key reads as 0.
     */
    var androidGoLiveDialog: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(ANDROID_GO_LIVE_DIALOG, 0)
        }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putInt(ANDROID_GO_LIVE_DIALOG, value)
            mEditor!!.apply()
        }

    /**
     * Set by saveSocialLoginData and removed by onLogout.
     */
    var emailVerified: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(EMAIL_VERIFIED, false)
        }
        set(value) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(EMAIL_VERIFIED, value)
        mEditor!!.apply()
    }

    /**
     * Uses the same key as saveAnonymousId and isn't removed by onLogout, so the id survives a
     * logout.
     */
    var anonymousId: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(ANONYMOUS_ID, 0)
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(ANONYMOUS_ID, status)
        mEditor!!.apply()
    }

    /**
     * Survives logout. Its boolean key is separate from the int profileComplition key.
     */
    var profileCompleted: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(PROFILE_COMPLETED, false)
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(PROFILE_COMPLETED, status)
        mEditor!!.apply()
    }

    /**
     * Removed by both clearSocialDetails and onLogout, after which it reads "".
     */
    var email: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(EMAIL, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(EMAIL, status)
        mEditor!!.apply()
    }

    /**
     * Written by saveProfileData, saveUpdateProfile and the register savers; removed by onLogout.
     */
    var phoneNumber: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(PHONE_NUMBER, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(PHONE_NUMBER, status)
        mEditor!!.apply()
    }
    /**
     * An absent key reads as 2, and onLogout removes the key, so after a logout it reads 2.
     */
    var userType: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(USER_TYPE, 2)
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(USER_TYPE, status)
        mEditor!!.apply()
    }
    /**
     * An absent key reads as "A". onLogout doesn't remove it.
     */
    var loginType: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(LOGIN_TYPE, "A")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(LOGIN_TYPE, status)
        mEditor!!.apply()
    }
    /**
     * An absent key reads as 1, the same fallback saveProfileData uses when login_type doesn't
     * parse.
     */
    var loginFrom: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(LOGIN_FROM, 1)
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(LOGIN_FROM, status)
        mEditor!!.apply()
    }
    /**
     * Stored under IMAGE. clearSocialDetails and onLogout remove it.
     */
    var image: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(IMAGE, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(IMAGE, status)
        mEditor!!.apply()
    }
    /**
     * A separate key from image, and onLogout doesn't remove it.
     */
    var image512: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(IMAGE512, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(IMAGE512, status)
        mEditor!!.apply()
    }
    /**
     * Removed by onLogout.
     */
    var password: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(PASSWORD, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(PASSWORD, status)
        mEditor!!.apply()
    }
    /**
     * This property and the link properties below are removed by onLogout, after which they read
     * "".
     */
    var fbLink: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(FB_LINK, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(FB_LINK, status)
        mEditor!!.apply()
    }
    var youtubeLink: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(YOUTUBE_LINK, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(YOUTUBE_LINK, status)
        mEditor!!.apply()
    }
    var instaLink: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(INSTA_LINK, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(INSTA_LINK, status)
        mEditor!!.apply()
    }

    var twitchLink: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(TWITCH_LINK, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(TWITCH_LINK, status)
        mEditor!!.apply()
    }
    var twitterLink: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(TWITTER_LINK, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(TWITTER_LINK, status)
        mEditor!!.apply()
    }
    /**
     * Stored under COD_ID from saveProfileData. onLogout removes it, as it does ffId below.
     */
    var codId: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(COD_ID, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(COD_ID, status)
        mEditor!!.apply()
    }
    var ffId: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(FF_ID, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(FF_ID, status)
        mEditor!!.apply()
    }
    /**
     * An Int kept under HOME_PROFILE_COMPLITION, separate from the boolean profileCompleted.
     * onLogout removes it, after which it reads 0.
     */
    var profileComplition: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(HOME_PROFILE_COMPLITION, 0)
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(HOME_PROFILE_COMPLITION, status)
        mEditor!!.apply()
    }
    /**
     * saveProfileData stores "" when the cover image is blank; onLogout removes the key.
     */
    var coverImage: String
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getString(COVER_IMAGE, "")!!
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putString(COVER_IMAGE, status)
        mEditor!!.apply()
    }
    /**
     * An absent key reads as 0. Not reset by onLogout.
     */
    var leaderboardExperimentValue: Int
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getInt(LEADERBOARD_EXP, 0)
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putInt(LEADERBOARD_EXP, status)
        mEditor!!.apply()
    }

    /**
     * Stored under IS_LOGIN_FROM ("login_from"), which is a different key from LOGIN_FROM
     * ("loginFrom") used by loginFrom. onLogout sets it to false.
     */
    var isLoginFromCall: Boolean
        get() {
            mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
            return mSharedPreferences!!.getBoolean(IS_LOGIN_FROM, false)
        }
        set(status) {
        mEditor = mSharedPreferences!!.edit()
        mEditor!!.putBoolean(IS_LOGIN_FROM, status)
        mEditor!!.apply()
    }




    // Install-referrer UTM values. The session's requests read them from Constants, so the setter
    // hands them on there as well as keeping them.
    var source: String
        get() = getString(UTM_SOURCE)
        set(value) {
            // The value is stored first and then copied to Constants. Reading the property doesn't
            // refresh Constants, so Constants holds a value only after this setter has run in the
            // current process.
            saveString(UTM_SOURCE, value)
            Constants.source = value
        }
    /**
     * Works the same way as source, under UTM_MEDIUM; an absent key reads as "".
     */
    var medium: String
        get() = getString(UTM_MEDIUM)
        set(value) {
            saveString(UTM_MEDIUM, value)
            Constants.medium = value
        }

    // The same settings under the names and accessor forms that the Kotlin callers use.
    var isShortcutClicked: Boolean
        get() = shortcutClicked
        /**
         * The setter of isShortcutClicked and the setter of shortcutClicked would both compile to
         * setShortcutClicked(boolean). The JVM name is changed so that both can exist.
         */
        @JvmName("setIsShortcutClicked") set(value) { shortcutClicked = value }
    /**
     * Renamed to putShortcutClicked on the JVM for the same clash; Kotlin callers still write
     * setShortcutClicked.
     */
    @JvmName("putShortcutClicked") fun setShortcutClicked(value: Boolean) { shortcutClicked = value }
    /**
     * The userId property getter already compiles to getUserId(), so on the JVM this function is
     * readUserId.
     */
    @JvmName("readUserId") fun getUserId(): String = userId
    /**
     * Clashes with the videoPlayingInPIP setter, so on the JVM this function is
     * putVideoPlayingInPIP.
     */
    @JvmName("putVideoPlayingInPIP") fun setVideoPlayingInPIP(value: String?) { videoPlayingInPIP = value }
    /**
     * The setter of isUserRating already compiles to setUserRating(boolean), so this property's
     * setter is renamed setUserRatingValue.
     */
    var userRating: Boolean
        get() = isUserRating
        @JvmName("setUserRatingValue") set(value) { isUserRating = value }
    /**
     * Renamed to putUserRating because the setter of isUserRating already holds the setUserRating
     * name.
     */
    @JvmName("putUserRating") fun setUserRating(value: Boolean) { isUserRating = value }
    /**
     * The setter of isTournamentJoined already holds setTournamentJoined, so this property's
     * setter and the function below get other JVM names.
     */
    var tournamentJoined: Boolean
        get() = isTournamentJoined
        @JvmName("setTournamentJoinedValue") set(value) { isTournamentJoined = value }
    @JvmName("putTournamentJoined") fun setTournamentJoined(value: Boolean) { isTournamentJoined = value }
    @JvmName("putUpdateHomeScreen") fun setUpdateHomeScreen(value: Boolean) { updateHomeScreen = value }
    @JvmName("putImage512") fun setImage512(value: String) { image512 = value }
    /**
     * Each get or set function in this run matches the accessor that its property already
     * generates, so each one gets a read or put JVM name.
     */
    @JvmName("readLiveBackColor") fun getLiveBackColor(): Int = liveBackColor
    @JvmName("putAuthToken") fun setAuthToken(value: String) { authToken = value }
    @JvmName("readDeviceToken") fun getDeviceToken(): String = deviceToken
    @JvmName("putDeviceToken") fun setDeviceToken(value: String) { deviceToken = value }
    @JvmName("putBackUpToken") fun setBackUpToken(value: String) { backUpToken = value }
    @JvmName("readAnonymousId") fun getAnonymousId(): Int = anonymousId
    @JvmName("putUserAllowMentrization") fun setUserAllowMentrization(value: Boolean) { isUserAllowMentrization = value }
    /**
     * The setter of isProfessionalStreamer already compiles to setProfessionalStreamer, so this
     * property's setter is renamed.
     */
    var professionalStreamer: Boolean
        get() = isProfessionalStreamer
        @JvmName("setProfessionalStreamerValue") set(value) { isProfessionalStreamer = value }
    @JvmName("putFirstTimeGame") fun setFirstTimeGame(value: Boolean) { firstTimeGame = value }
    @JvmName("putFirstTimeStream") fun setFirstTimeStream(value: Boolean) { firstTimeStream = value }
    @JvmName("putGuestRegister") fun setGuestRegister(value: Boolean) { isGuestRegister = value }
    @JvmName("putGuestLogin") fun setGuestLogin(value: Boolean) { isGuestLogin = value }
    /**
     * Each is… function matches the getter that its is-named property already generates, so on the
     * JVM it is named read….
     */
    @JvmName("readGuestLogin") fun isGuestLogin(): Boolean = isGuestLogin
    @JvmName("readIsLogin") fun isLogin(): Boolean = isLogin
    @JvmName("readTournamentJoined") fun isTournamentJoined(): Boolean = isTournamentJoined
    @JvmName("readUserRating") fun isUserRating(): Boolean = isUserRating
    @JvmName("readUserAllowMentrization") fun isUserAllowMentrization(): Boolean = isUserAllowMentrization
    /**
     * The setter of isHomePlusInvert would compile to the same setHomePlusInvert as the setter of
     * homePlusInvert. The same applies to isTopLiveVisible below.
     */
    var isHomePlusInvert: Boolean
        get() = homePlusInvert
        @JvmName("setIsHomePlusInvert") set(value) { homePlusInvert = value }
    var isTopLiveVisible: Boolean
        get() = topLiveVisible
        @JvmName("setIsTopLiveVisible") set(value) { topLiveVisible = value }
    @JvmName("putLeaderboardExperimentValue") fun setLeaderboardExperimentValue(value: Int) { leaderboardExperimentValue = value }
    @JvmName("putRatingDate") fun setRatingDate(value: String) { ratingDate = value }
    /**
     * Both this property's setter and the function below it would compile to
     * setUpdateTournamentEvents, so each gets another JVM name.
     */
    var isUpdateTournamentEvents: Boolean
        get() = updateTournamentEvents
        @JvmName("setIsUpdateTournamentEvents") set(value) { updateTournamentEvents = value }
    @JvmName("putUpdateTournamentEvents") fun setUpdateTournamentEvents(value: Boolean) { updateTournamentEvents = value }
    /**
     * Delegates to previousEvent, with the setter renamed for the same reason as the other
     * is-named aliases.
     */
    var isPreviousEvent: Boolean
        get() = previousEvent
        @JvmName("setIsPreviousEvent") set(value) { previousEvent = value }

    /**
     * Holds the file name, the key strings, the preferences handle shared by every instance, and
     * the single shared instance.
     */
    companion object {
        /**
         * The name of the preferences file. Every getter and the constructor open the file under
         * this name in private mode.
         */
        private val APP_PREFS = "application_preferences"
        const val AUTH_TOKEN = "authToken"
        const val USER_ID = "userId"
        const val FULL_NAME = "fullName"
        const val PASSWORD = "password"
        const val USERNAME = "userName"
        const val EMAIL = "email"
        const val IMAGE = "profileImage"
        /**
         * "login_from" and LOGIN_FROM's "loginFrom" are two different keys, because preference
         * keys are case-sensitive strings.
         */
        const val IS_LOGIN_FROM = "login_from"
        const val IMAGE512 = "profileImage512"
        const val PHONE_NUMBER = "phoneNumber"
        const val PROFESSIONAL_STREAMER = "professionalStreamer"
        const val ANONYMOUS_ID = "anonymousId"
        const val IS_ALLOWED_MONETIZATION = "isUserAllowMentrization"
        const val DEVICE_TOKEN = "deviceToken"
        const val BACKUP_TOKEN = "backUpToken"
        const val LOGIN = "login"
        const val NEW_REGISTER_FLOW = "showNewRegisterFlow"
        const val GAMES_SUBSCRIPTION = "gameSusbcriptions"
        const val VIDEO_PLAYING_IN_PIP = "videoPlayingInPIP"
        const val LOGIN_PLATFORM = "loginPlatform"
        const val LOGIN_TYPE = "loginType"
        const val LOGIN_FROM = "loginFrom"
        const val DOB = "dateOfBirth"
        const val GENDER = "gender"
        const val HOME_PLUS_INVERT = "homePlusInvert"
        const val VIEW_ALL_TYPE = "viewAllType"
        const val FOLLOW_BTN_TYPE = "followBtnType"
        const val USER_TYPE = "userType"
        const val UPLOADS = "uploads"
        const val FOLLOWING = "following"
        const val FOLLOWERS = "followers"
        const val ABOUT = "about"
        const val LIVE_BACKGROUND = "liveBackground"
        const val UX_CAM_ID = "uxCamId"
        const val HOME_MENU_ICONS = "homeMenuIcons"
        const val ANDROID_GO_LIVE_DIALOG = "androidGoLiveDialog"
        const val SHOW_HTML_GAMES = "htmlGameVisibility"
        const val USER_TOUR_JOINED = "usertournamentjoined"
        const val USER_RATING_VISIBLE = "userRatingVisible"
        const val FIRST_TIME_GAME = "firstTimeGame"
        const val FIRST_TIME_STREAM = "firstTimeStream"
        const val TOP_LIVE_VISIBLE = "topLiveVisible"
        const val EMAIL_VERIFIED = "emailVerified"
        const val PROFILE_COMPLETED = "profileCompleted"
        const val IS_GUEST_LOGIN = "guest_login"
        const val IS_GUEST_REGISTER = "guest_register"
        const val FB_LINK = "fbLink"
        const val INSTA_LINK = "instaLink"
        const val YOUTUBE_LINK = "youtubeLink"
        const val TWITCH_LINK = "twitchLink"
        const val TWITTER_LINK = "twitterLink"
        const val RATING_DATE = "ratingDate"
        const val COD_ID = "CallOfDuty_ID"
        const val FF_ID = "FreeFire_Id"
        const val HOME_PROFILE_COMPLITION = "profile_complition"
        const val COVER_IMAGE = "coverImage"
        const val BOTTOM_COACH_MARK = "bottomCoachMark"
        const val TOP_COACH_MARK = "topCoachMark"
        const val SHORTCUT_CLICKED = "shortcut_clicked"
        const val IS_CHAT_DIALOG_SHOWN = "isChatDialogShoen"
        const val PROFILE_ALREADY_FETCHED = "profileAlreadyFetched"
        const val APP_INSTALLED = "appInstalled"
        const val TIPS_SCREEN_ALREADY_SHOWN = "tipsScreenAlreadyShown"
        const val PREVIOUS_EVENT = "previous"
        /**
         * appOpenCounter uses this key.
         */
        const val PIP_PERMISSION_ALREADY_CANCELLED = "pipPermissionCancelled"
        const val UPDATE_EVENTS = "updateEvents"
        const val INVITE_CODE = "inviteCode"
        const val CLIP_TOUR_SHOWN = "clipTourAlreadyShown"
        const val UPDATED_HOME_SCREEN= "updateHomeScreen"
        const val LEADERBOARD_EXP = "leaderboard_exp"
        const val REMEMBER_EMAIL = "rememberEmail"
        const val REMEMBER_PASSWORD = "rememberPassword"
        const val APP_OPENING_DATE = "APP_OPENING_DATE"
        const val is_LEADERBOARD_SHOWN = "isLeaderboardShown"
        const val UTM_SOURCE = "utmSource"
        const val UTM_MEDIUM = "utmMedium"
        /**
         * Lives in the companion, so the constructor, getters and setters of every instance read
         * and replace this one handle.
         */
        private var mSharedPreferences: SharedPreferences? = null
        /**
         * Created on the first call to init or getInstance and then reused.
         */
        private var sharedPrefUtil: SharedPrefUtil? = null
        /**
         * Creates the instance only if none exists yet. Later calls do nothing, even when they
         * pass a different context.
         */
        fun init(context: Context) {
            if (sharedPrefUtil == null) {
                sharedPrefUtil = SharedPrefUtil(context)
            }
        }

        @JvmStatic
        fun getInstance(): SharedPrefUtil {
            if (sharedPrefUtil == null) {
                sharedPrefUtil = SharedPrefUtil(App.getInstance())
            }
            return sharedPrefUtil!!
        }

        /**
         * The getter would compile to getInstance() and clash with the function above, so on the
         * JVM it is named instance().
         */
        val instance: SharedPrefUtil
            @JvmName("instance") get() = getInstance()
    }
    /**
     * Runs on every construction and stores the handle in the companion field, which the setters
     * and the save helpers use without fetching it again.
     */
    init {
        mSharedPreferences = mContext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
    }
}
