/*
 * Holds the shared constants in one companion object: server URLs derived from one base, deep-link
 * segments, request and screen codes, preference and Remote Config keys, and a few mutable fields
 * that act as process-wide state. The non-const values are computed once, when the companion is
 * first touched, so the system properties must be set before then. Codes are grouped by use and
 * repeat across groups, so a value has meaning only within its group.
 */
package tv.galterio.utils.others

/**
 * App-wide keys, codes and server addresses, read as Constants.NAME. The servers are taken from
 * the system properties galterio.server and galterio.socket.
 */
class Constants {

    /**
     * const vals are inlined at each use site, so changing one requires every user to be
     * recompiled.
     */
    companion object {
        // Servers
        private val SERVER: String = System.getProperty("galterio.server", "http://127.0.0.1:8480")!!.trimEnd('/')
        /**
         * SERVER drops trailing slashes from the property, so a base given with a final "/" still
         * yields ".../api/" with a single slash. Each URL here is that base plus a path that ends
         * in a slash.
         */
        val BASE_URL = "$SERVER/api/"
        val DEV_URL = "$SERVER/dev/"
        val ANALYTICS_URL = "$SERVER/analytics/"
        val WATCHING_LIVE_URL = "$SERVER/watching/"
        val STEAM_URL = "$SERVER/steam/"
        val TWITCH_BASE_URL = "$SERVER/twitch/"
        /**
         * SOCKET_URL reads its own property and is used as given, without the trailing-slash trim.
         */
        val SOCKET_URL: String = System.getProperty("galterio.socket", "http://127.0.0.1:8481")!!
        const val AUTHORIZATION_KEY = "galterio-android"

        // Share links and the deep-link path segments that lead back into the app
        val DEEP_LINK_PREFIX = "$SERVER/link"
        /**
         * STREAM_, VIDEO_, EVENT_ and PROFILE_BASE_URL below are built from these segments, so
         * renaming a segment changes the matching base URL too.
         */
        const val DEEP_LINK_STREAM = "stream"
        const val DEEP_LINK_VIDEO = "video"
        const val DEEP_LINK_LIVE_VIDEO = "live"
        const val DEEP_LINK_EVENT = "event"
        const val DEEP_LINK_PROFILE = "profile"
        const val DEEP_LINK_PROFILE1 = "u"
        const val DEEP_LINK_REFER_EARN = "invite"
        val STREAM_BASE_URL = "$SERVER/$DEEP_LINK_STREAM/"
        val VIDEO_BASE_URL = "$SERVER/$DEEP_LINK_VIDEO/"
        val EVENT_BASE_URL = "$SERVER/$DEEP_LINK_EVENT/"
        val PROFILE_BASE_URL = "$SERVER/$DEEP_LINK_PROFILE/"
        val POST_BASE_URL = "$SERVER/post/"
        val SHOTS_BASE_URL = "$SERVER/shots/"
        val REFER_EARM_URL = "$SERVER/$DEEP_LINK_REFER_EARN/"

        // Build and update flavours (1 is the Play Store build)
        const val BUILD_TYPE = 1
        /**
         * These share values with other groups: 1 is also UPDATE_FROM_WEB and
         * PRIORITY_LEVEL_FLEXIBLE, so codes from different groups must not be compared with each
         * other.
         */
        const val BUILD_TYPE_GIONEE = 2
        const val UPDATE_FROM_WEB = 1
        const val UPDATE_FROM_PLAYSTORE = 2
        const val PRIORITY_LEVEL_FLEXIBLE = 1
        const val PRIORITY_LEVEL_IMMEDIATE = 2

        // Log tags
        const val LOG_KEY = "Galterio"
        const val API_RESPONSE = "ApiResponse"

        // Intent and bundle extra keys (Java reads the first three through Companion getters)
        val INTENT_KEY = "intentKey"
        val INTENT_EXTRA = "intent_extra"
        val FROM_DEEP_LINK = "from_deep_link"
        const val INTENT_EXTRA_2 = "intent_extra_2"
        const val INTENT_EXTRA_3 = "intent_extra_3"
        const val INTENT_EXTRA_4 = "intent_extra_4"
        const val INTENT_EXTRA_5 = "intent_extra_5"
        const val INTENT_KEY_STREAM = "intent_key_stream"
        const val INTENT_KEY_UPDATE_USER_RANK = "intent_key_update_user_rank"
        const val INTENT_SCREEEN_MODE = "intent_screen_mode"
        const val INTENT_CAN_STREAM = "intent_can_stream"
        const val INTENT_COIN_AVAILED = "intent_coin_availed"
        const val FROM_NOTI_PROFILE = "from_noti_profile"
        const val HOW_EARN_EXTRA = "how_earn_extra"
        const val NOTIFICATION_EXTRA = "notification_extra"
        const val NOTIFICATION_EXTRA_1 = "notification_extra_1"
        const val OTP_USED_FOR = "otp_used_for"
        const val RECORD = "record"
        const val SELECTED_FRAME = "selected_frame"
        const val SHOW_MENU = "show_menu"

        // Shared preference keys
        const val EVENT_EDIT_CODE = "event_edit_code"
        const val NEW_USERNAME = "new_username"

        // Firebase Remote Config keys and fetch intervals (seconds)
        const val AWS_ACCESS_KEY = "aws_access_key"
        /**
         * These are the names of Remote Config keys, not the values behind them.
         */
        const val AWS_SECRET_KEY = "aws_secret_key"
        const val AWS_BUCKET_NAME = "aws_bucket_name"
        const val AWS_END_POINTS = "aws_end_points"
        const val AWS_REGION = "aws_region"
        const val AWS_SECURITY_PROPERTY = "aws_security_property"
        const val SKIP_VISIBILITY = "skip_visibility"
        const val inAppNewVersionCode = "inAppNewVersionCode"
        const val inAppPriority = "inAppPriority"
        const val inAppStalenessDays = "inAppStalenessDays"
        /**
         * 3600 seconds is one hour between fetches.
         */
        const val firebaseRemoteConfigDataSettings = 3600L
        const val inAppUpdateConfigSettings = 3600L
        const val liveIconColorConfigSettings = 3600L
        const val updateForDistributionConfigSettings = 3600L

        // Screen modes and values put under INTENT_KEY
        const val LOGIN = 1
        /**
         * LOGIN/REGISTER and EVENT_ADD/EVENT_EDIT both use 1 and 2, so a value under INTENT_KEY
         * means something only together with the screen that reads it.
         */
        const val REGISTER = 2
        const val EVENT_ADD = 1
        const val EVENT_EDIT = 2

        // login_from and from_register of the social-login requests
        const val FROM_LOGIN = 1
        /**
         * FROM_REGISTER is the String "1" and FROM_LOGIN is the Int 1, so the two are not
         * interchangeable in typed code.
         */
        const val FROM_REGISTER = "1"

        // Event status codes
        const val EVENT_UPCOMING = 0
        const val EVENT_ONGOING = 1
        const val EVENT_CANCEL = 3
        const val EVENT_DELETE = 4

        // Follow and subscription actions
        const val DO_FOLLOW = "follow"
        const val DO_UNFOLLOW = "unfollow"
        const val DO_SUBSCRIBE = "subscribe"
        const val DO_UNSUBSCRIBE = "unsubscribe"

        // Report stream types
        const val STREAM = "stream"
        const val VIDEO = "video"
        const val SHOTS = "shots"

        // Dialog and action codes
        const val DIALOG_DELETE = 201
        const val DIALOG_LOGIN = 202
        const val LOGIN_DIALOG = 203
        const val ANONYMOUS_DIALOG = 204
        const val ITEM_VIEW_TYPE_TOLLOW = 205
        const val SEND_MESSAGE = 206

        // Server codes
        const val USER_NOT_FOUND = 404
        const val OFFICIAL_GAMER = 1
        /**
         * App.isIndiaUser() compares INDIAN with TelephonyManager.networkCountryIso, a lowercase
         * ISO country code. App.onTokenExpired() checks INDIAN_USER to choose the landing screen.
         */
        const val INDIAN = "in"
        const val INDIAN_USER = 1

        // Room user types and status of the live chat
        const val NORMAL = 0
        const val CELEB = 1
        const val CELEB_CONTRIBUTOR = 2
        const val ENDED = 3
        const val ASK_FOR_COIN = "/coin"

        // Video quality codes
        const val VQ_DEFAULT = 0
        /**
         * Each quality code equals the number in its name, and VQ_DEFAULT (0) stands outside that
         * scale.
         */
        const val VQ_720P = 720
        const val VQ_360P = 360
        const val VQ_160P = 160

        // Clip limits (milliseconds)
        const val MAX_TIME_LIMIT = 30000
        /**
         * 30000 ms is 30 s and 5000 ms is 5 s. MIN_TIME_LIMIT_FOR_RANGE holds the same 5 s as a
         * Float.
         */
        const val MIN_TIME_LIMIT = 5000
        const val MIN_TIME_LIMIT_FOR_RANGE = 5000f

        // Ads and remote-config switches
        const val HIDE_ADS = 0
        const val SHOW_ADS = 1
        /**
         * These vars are process-wide and mutable; they return to these initial values whenever
         * the process restarts.
         */
        var VIDEO_ADS_VISIBILITY = HIDE_ADS
        var QUREKA_ADS_VISIBILITY_VALUE = HIDE_ADS
        const val canShowAds = false
        var MINI_GAMES_ADS_COUNTER = 0
        const val MINI_GAMES_ADS_FREQUENCY = 3
        const val LIVE_RED_DOT = 1
        const val LIVE_BOX_PRIMARY = 2
        const val LIVE_BOX_RED = 3
        const val go_LIVE_DEFAULT = 0
        const val go_LIVE_ONE = 1

        // RecyclerView view types and personalisation sections
        const val ITEM = 0
        /**
         * ITEM and LOADER form one set of view types; HOME_TOP_VIDEO also has the value 1 but
         * belongs to a separate set.
         */
        const val LOADER = 1
        const val HOME_TOP_VIDEO = 1

        // Local folders and overlay paths
        const val FRAME_LANDSCAPE = "frame_landscape"
        const val FRAME_PORTRAIT = "frame_portrait"
        const val STREAM_GRAPHIC_START_LAND = "stream_graphic_start_land"
        const val STREAM_GRAPHIC_START_PORT = "stream_graphic_start_port"
        const val STREAM_GRAPHIC_END_LAND = "stream_graphic_end_land"
        const val STREAM_GRAPHIC_END_PORT = "stream_graphic_end_port"
        /**
         * Only the pause paths end with a slash, so a file name can be appended to them directly.
         */
        const val PAUSE_LANDSCAPE = "pause/landscape/"
        const val PAUSE_PORTRAIT = "pause/portrait/"
        const val IC_LANDSCAPE_MODE = "landscape"
        const val IC_PORTRAIT_MODE = "portrait"

        // Foreground service actions
        const val ACTION_START_FOREGROUND_SERVICE = "tv.galterio.action.START_FOREGROUND_SERVICE"
        /**
         * Each action carries the app's package prefix, which keeps it distinct from other apps'
         * intent actions.
         */
        const val ACTION_STOP_FOREGROUND_SERVICE = "tv.galterio.action.STOP_FOREGROUND_SERVICE"
        const val ACTION_PAUSE_FOREGROUND_SERVICE = "tv.galterio.action.PAUSE_FOREGROUND_SERVICE"
        const val ACTION_RESUME_FOREGROUND_SERVICE = "tv.galterio.action.RESUME_FOREGROUND_SERVICE"
        const val ACTION_MUTE_LIVE_STREAM = "tv.galterio.action.MUTE_LIVE_STREAM"
        const val ACTION_UNMUTE_LIVE_STREAM = "tv.galterio.action.UNMUTE_LIVE_STREAM"

        // In-memory state
        var addRotated = false
        var PIP_PERMISSION_ALREADY_CANCELLED = false
        var livePlayerUserId = 0
        var ROW_DATA = -1

        // UTM values from the install referrer
        @JvmField
        var source = ""
        @JvmField
        var medium = ""
        fun getSource(): String = source
        fun getMedium(): String = medium
    }
}
