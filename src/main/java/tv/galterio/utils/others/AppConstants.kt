package tv.galterio.utils.others

/**
 * Holds app-wide string values in the companion object, read as AppConstants.NAME without creating
 * an instance.
 */
class AppConstants {
    /**
     * These are plain vals, not const, so they are not inlined at call sites and each read goes
     * through a generated getter.
     */
    companion object {
        // Google play store related link
        val APP_PLAY_STORE_LINK =
            "https://play.google.com/store/apps/details?id=tv.streamhub&hl=en_IN&gl=US"

        // Support mail id
        val SUPPORT_MAIL_ID = "support@streamhub.example"

        // Social Media Application Link
        val ABOUT_TWITTER = "https://twitter.com/StreamHubTv"
        val ABOUT_FACEBOOK = "https://www.facebook.com/streamhubtv/"
        val ABOUT_INSTA = "https://www.instagram.com/streamhubtv/"
        val ABOUT_YOUTUBE = "https://www.youtube.com/channel/YOUR_CHANNEL_ID"
        val ABOUT_DISCORD = "https://discord.gg/YOUR_INVITE_CODE"

        // IMA SDK VOD Ads URL
        val IMA_ADS_URL =
            "https://pubads.g.doubleclick.net/gampad/ads?iu=/YOUR_NETWORK_CODE/YOUR_AD_UNIT&description_url=https%3A%2F%2Fwww.streamhub.example%2F&tfcd=0&npa=0&sz=640x480&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator="

        // Database Name
        val DATABASE_NAME = "database-galterio"

        // Qureka navigation URL
        val QUREKA_NAVIGATION_LINK = "http://388.win.qureka.com/"

        // Twitch client id
        val TWITCH_CLIENT_ID = "YOUR_TWITCH_CLIENT_ID"

        // Valid mobile number for testing
        val TEST_CREDENTIALS = "0000000009"
    }

}
