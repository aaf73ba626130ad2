/*
 * Turns coin-earning events (signup, profile completion, stream watching) into a CoinEarnedModel
 * request and hands it to CoinEarnedService through an Intent. It also turns achievement ids back
 * into display text. Each public method pairs a private builder with startServiceForEarnedCoin:
 * the builder fills the model from the auth token and user id stored in SharedPrefUtil, and
 * startServiceForEarnedCoin starts the service. The companion holds fixed records for ids 1 to 5,
 * and getAchievementTitle maps an id or a comma-separated id list onto their messages. The class
 * keeps no state of its own, so its methods may be called in any order.
 */
package tv.galterio.ui.features.coinSystem.service

import android.app.Activity
import android.content.Intent
import android.util.Log
import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.CoinEarnedModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Token and user id are read each time a model is built, so a request carries whatever
 * SharedPrefUtil holds at the moment of the call.
 */
class CoinAchievements {

    /**
     * The caller's Int coin id is sent as its decimal string, so 3 becomes "3". The last
     * constructor argument is 0 in every builder of this class.
     */
    private fun getStreamWatchAchievementModel(streamKey: String, coinId: Int): CoinEarnedModel {
        return CoinEarnedModel(
            SharedPrefUtil.getInstance().authToken,
            coinId.toString(),
            SharedPrefUtil.getInstance().userId,
            streamKey, 0
        )

    }

    /**
     * Only the coinId the caller passes picks the milestone, not this method, so passing 5 here
     * still sends the 60-minute id.
     */
    private fun get10minAchievementModel(streamKey: String, coinId: Int): CoinEarnedModel {
        return CoinEarnedModel(
            SharedPrefUtil.getInstance().authToken,
            coinId.toString(),
            SharedPrefUtil.getInstance().userId,
            streamKey, 0
        )

    }

    private fun get30minAchievementModel(streamKey: String, coinId: Int): CoinEarnedModel {
        return CoinEarnedModel(
            SharedPrefUtil.getInstance().authToken,
            coinId.toString(),
            SharedPrefUtil.getInstance().userId,
            streamKey, 0
        )

    }

    private fun get60minAchievementModel(streamKey: String, coinId: Int): CoinEarnedModel {
        Stream60MinAchievement()
        return CoinEarnedModel(
            SharedPrefUtil.getInstance().authToken,
            coinId.toString(),
            SharedPrefUtil.getInstance().userId,
            streamKey, 0
        )

    }


    /**
     * Takes the id from a default SignupAchievement instance, so the request carries "1".
     */
    private fun getSignupAchievementModel(streamKey: String): CoinEarnedModel {
        return CoinEarnedModel(
            SharedPrefUtil.getInstance().authToken,
            SignupAchievement().id.toString(),
            SharedPrefUtil.getInstance().userId,
            streamKey, 0
        )

    }

    /**
     * Sends both ids in one request as "1,2", signup first, in the same comma-separated form that
     * getAchievementTitle splits.
     */
    private fun getSignupAndProfileAchievementModel(streamKey: String): CoinEarnedModel {
        return CoinEarnedModel(
            SharedPrefUtil.getInstance().authToken,
            "${SignupAchievement().id},${ProfileAchievement().id}",
            SharedPrefUtil.getInstance().userId,
            streamKey, 0
        )

    }

    /**
     * Takes the id from a default ProfileAchievement instance, giving "2".
     */
    private fun getProfileAchievementModel(streamKey: String): CoinEarnedModel {
        return CoinEarnedModel(
            SharedPrefUtil.getInstance().authToken,
            ProfileAchievement().id.toString(),
            SharedPrefUtil.getInstance().userId,
            streamKey, 0
        )

    }


    /**
     * Each public entry point builds one model and starts the service once. Nothing in this class
     * records a reward as already sent, so repeated calls send repeated requests.
     */
    fun streamWatchAchievement(context: Activity, streamKey: String, coinId: Int) {
        Log.e("ServiceCrash", "singupAndProfileAchievement")
        startServiceForEarnedCoin(
            context,
            getStreamWatchAchievementModel(streamKey, coinId)
        )
    }

   fun stream10minAchievement(context: Activity, streamKey: String, coinId: Int) {
        startServiceForEarnedCoin(
            context,
            get10minAchievementModel(streamKey, coinId)
        )
    }

   fun stream30minAchievement(context: Activity, streamKey: String, coinId: Int) {
        startServiceForEarnedCoin(
            context,
            get30minAchievementModel(streamKey, coinId)
        )
    }

   fun stream60minAchievement(context: Activity, streamKey: String, coinId: Int) {
        startServiceForEarnedCoin(
            context,
            get60minAchievementModel(streamKey, coinId)
        )
    }


    fun singupAchievement(context: Activity, streamKey: String) {
        Log.e("ServiceCrash", "singupAndProfileAchievement")
        startServiceForEarnedCoin(
            context,
            getSignupAchievementModel(streamKey)
        )
    }

    fun profileAchievement(context: Activity, streamKey: String) {
        Log.e("ServiceCrash", "singupAndProfileAchievement")
        startServiceForEarnedCoin(context, getProfileAchievementModel(streamKey))
    }

    fun singupAndProfileAchievement(context: Activity, streamKey: String) {
        Log.e("ServiceCrash", "singupAndProfileAchievement")
        startServiceForEarnedCoin(
            context,
            getSignupAndProfileAchievementModel(streamKey)
        )
    }

    /**
     * The model travels as an Intent extra under Constants.INTENT_KEY. CoinEarnedModel must
     * therefore be a type that putExtra accepts, and the service must read it back with the same
     * key.
     */
    private fun startServiceForEarnedCoin(context: Activity, coinModel: CoinEarnedModel) {
        val serviceIntent = Intent(context, CoinEarnedService::class.java)
        serviceIntent.putExtra(Constants.INTENT_KEY, coinModel)
        // From API 26 a background app may not start a plain service, so startForegroundService is
        // used there. The platform then requires the started service to call startForeground
        // within a short time.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            // Versions below API 26 accept a plain startService call.
            context.startService(serviceIntent)
        }

    }

    /**
     * These records act as constants through their defaults. The code here reads only their id and
     * message fields, each time from a freshly constructed default instance.
     */
    companion object {


        data class SignupAchievement(
            val id: Int = 1,
            val name: String = "signup",
            val description: String = "When users will SignUp in the application, they will be greeted with a few coins.",
            val coin: Int = 50,
            val occurence: String = "One Time",
            val random: Int = 0,
            val added_date: String = "2020-10-22T13:38:54.000Z",
            val updated_date: String = "2020-10-22T13:39:52.000Z",
            val message: String = "sign up"

        )

        /**
         * Its id is a String rather than an Int and matches the "1,2" list that the combined
         * builder sends.
         */
        data class SignupProfileAchievement(
            val id: String = "1,2",
            val name: String = "signup,profile",
            val description: String = "When users will SignUp in the application and complete profile, they will be greeted with a few coins.",
            val coin: Int = 100,
            val occurence: String = "One Time",
            val random: Int = 0,
            val added_date: String = "2020-10-22T13:38:54.000Z",
            val updated_date: String = "2020-10-22T13:39:52.000Z",
            val message: String = "sign up and completing profile"

        )

        data class ProfileAchievement(
            val id: Int = 2,
            val name: String = "profileCompletion",
            val description: String = "When the user complete galterio profile, we can reward him with coins",
            val coin: Int = 50,
            val occurence: String = "One Time",
            val random: Int = 0,
            val added_date: String = "2020-10-22T13:38:54.000Z",
            val updated_date: String = "2020-10-22T13:39:52.000Z",
            val message: String = "completing GalteRio profile."

        )

        /**
         * Ids 3 to 5 are the stream milestones. getAchievementMessage matches these numbers
         * literally, so changing an id default here also means changing that when.
         */
        data class Stream10MinAchievement(
            val id: Int = 3,
            val name: String = "stream10Mins",
            val description: String = "Watch Unique stream for 10 mins",
            val coin: Int = 2,
            val occurence: String = "One Time/Stream",
            val random: Int = 0,
            val added_date: String = "2020-10-22T13:38:54.000Z",
            val updated_date: String = "2020-10-22T13:39:52.000Z",
            val message: String = "watching a stream for 10 minutes"

        )
        data class Stream30MinAchievement(
            val id: Int = 4,
            val name: String = "stream30Mins",
            val description: String = "Watch Unique stream for 30 mins",
            val coin: Int = 5,
            val occurence: String = "One Time/Stream",
            val random: Int = 0,
            val added_date: String = "2020-10-22T13:38:54.000Z",
            val updated_date: String = "2020-10-22T13:39:52.000Z",
            val message: String = "watching a stream for 30 minutes"

        )

        data class Stream60MinAchievement(
            val id: Int = 5,
            val name: String = "stream60Mins",
            val description: String = "Watch Unique stream for 60 mins",
            val coin: Int = 10,
            val occurence: String = "One Time/Stream",
            val random: Int = 0,
            val added_date: String = "2020-10-22T13:38:54.000Z",
            val updated_date: String = "2020-10-22T13:39:52.000Z",
            val message: String = "watching a stream for 60 minutes"

        )

        /**
         * Maps one numeric id to its record's message. Any id outside 1 to 5 yields an empty
         * string rather than throwing.
         */
        private fun getAchievementMessage(eventId: Int): String {
            return when (eventId) {

                1 -> SignupAchievement().message
                2 -> ProfileAchievement().message
                3 -> Stream10MinAchievement().message
                4 -> Stream30MinAchievement().message
                5 -> Stream60MinAchievement().message
                else -> ""

            }
        }


        /**
         * Builds a readable title from one id or a comma-separated list of ids, joining their
         * messages with the localized "and" string. For "1,2" it gives "sign up", then the "and"
         * string, then "completing GalteRio profile.". Each part is parsed with toInt, so a
         * non-numeric part throws NumberFormatException, while a numeric id outside 1 to 5
         * contributes an empty message.
         */
        fun getAchievementTitle(eventId: String): String {
            var message = ""
            // Any comma sends the input down the list path; a single id skips splitting.
            if (eventId.contains(",")) {
                val events = eventId.split(",")

                for ((index, item) in events.withIndex()) {
                    // The first part starts the text with no separator. Each later part is
                    // appended after a space, the localized "and" string and another space. For
                    // "3,4" this gives the 10-minute message, "and", then the 30-minute message.
                    // For "1,9" the text ends in "and" plus a trailing space.
                    message = if (index == 0) {
                        // Parts are not trimmed, so "1, 2" fails on " 2". A trailing comma, as in
                        // "1,", leaves an empty last part that also fails to parse.
                        getAchievementMessage(item.toInt())
                    } else {
                        "$message ${App.getInstance().getString(R.string.and)} ${getAchievementMessage(item.toInt())}"

                    }


                }

            } else {
                message = getAchievementMessage(eventId.toInt())
            }

            // The result is empty when every id is outside 1 to 5.
            return message

        }
    }
}
