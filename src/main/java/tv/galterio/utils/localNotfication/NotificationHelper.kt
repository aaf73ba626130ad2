/*
 * Stores notification flags, counters and timestamps in the app's private preferences file, and
 * schedules one-shot WorkManager requests that pass a title, description and numeric type to
 * NotificationWorker. Types 1 and 2 (first stream, complete profile) use the small worker tag and
 * are gated by stored done-flags. Types 3 to 6 use the long worker tag and are picked from an
 * order list kept as JSON in preferences. Callers record activity with maintainNotificationOrder
 * and the timestamp setters, then call scheduleNextNotification. That call walks the list from its
 * newest end, drops types whose recorded event is outside its time window, and enqueues the first
 * type that remains.
 */
package tv.galterio.utils.localNotfication

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import tv.galterio.utils.others.App

/**
 * Reached through init or getInstance, but the constructor is public. Every instance shares the
 * companion's preferences handle.
 */
class NotificationHelper(private val mContext: Context) {

    /**
     * Each setter replaces this with a fresh editor, so no pending edits carry over from one write
     * to the next.
     */
    private var mEditor: SharedPreferences.Editor? = null

    private val APP_ALREADY_OPENED = "appAlreadyOpened"

    companion object {
        /**
         * Whichever of init or getInstance runs first fixes the context this instance keeps.
         */
        private var instance: NotificationHelper? = null

        private const val APP_PREFS = "application_preferences"
        /**
         * The preference and scheduling code below spells these keys as literal strings with the
         * same values, so renaming one here does not change what is read or written.
         */
        private const val SMALL_WORKER_TAG = "smallWorkerTag"
        private const val LONG_WORKER_TAG = "longWorkerTag"
        private const val NOTI_ORDER_TAG = "notiOrderTag"
        private const val FIRST_STREAM_FREQUENCY_TAG = "firstStreamFrequencyTag"
        private const val PROFILE_FREQUENCY_TAG = "profileFrequencyTag"
        private const val GAME_CATEGORY_TAG = "gameCategoryTag"
        private const val PROFILE_VISITED_TAG = "profileVisitedTag"
        private const val PROFILE_VISITED_TIMER_TAG = "profileVisitedTimerTag"
        private const val WATCHED_STREAM_TAG = "watchedStreamTag"
        private const val WATCHED_VIDEO_TAG = "watchedVideoTag"

        const val FIRST_STREAM_FREQUENCY = 3

        //Common
        const val TITLE = "title"
        const val DESCRIPTION = "desc"
        /**
         * Keys of the Data given to NotificationWorker. TYPE holds 1 to 6, the same numbers kept
         * in the order list and matched in scheduleNextNotification.
         */
        const val TYPE = "type"

        /**
         * Hours; the delay used by the repeat first-stream and complete-profile requests.
         */
        const val FIRST_STREAM_INTERVAL_TIME = 24

        const val PROFILE_INTERVAL_TIME = 24


        /**
         * Both values are keys on disk, so changing their spelling makes previously saved flags
         * read as false.
         */
        const val FIRST_STREAM_DOME = "firstStreamDone"
        const val PROFILE_COMPELTED = "profileCompleted"

        /**
         * Initial delays. FIRST_STREAM_DELAY and the last four are applied in minutes, and
         * PROFILE_DELAY is applied in hours.
         */
        const val FIRST_STREAM_DELAY = 30
        const val PROFILE_DELAY = 24
        const val GAME_CATEGORY_DELAY = 45
        const val PROFILE_VISITED_DELAY = 15
        const val WATCHED_STREAM_DELAY = 10
        const val WATCHED_VIDEO_DELAY = 75


        /**
         * Minutes after a recorded event during which that type can still be picked; the
         * canSchedule methods apply them.
         */
        const val GAME_CATEGORY_TIME_PERIOD = 15
        const val PROFILE_VISITED_TIME_PERIOD = 15
        const val WATCHED_STREAM_TIME_PERIOD = 10
        const val WATCHED_VIDEO_TIME_PERIOD = 10


        const val PROFILE_FREQUENCY = 2



        // Shared across instances; only the appAlreadyOpened and orderSet setters rely on their
        // getter having loaded it
        private var mSharedPreferences: SharedPreferences? = null

        /**
         * Only the first call creates the instance. Later calls do nothing, even when they pass a
         * different context.
         */
        fun init(context: Context) {
            if (instance == null) {
                instance = NotificationHelper(context)
            }
        }

        /**
         * When init has not run, App.getInstance() is used as the context.
         */
        fun getInstance(): NotificationHelper {
            if (instance == null) {
                instance = NotificationHelper(
                    App.getInstance()
                )
            }
            return instance!!
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. A missing key reads as false.
     */
    var appAlreadyOpened: Boolean
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getBoolean(APP_ALREADY_OPENED, false)
        }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putBoolean(APP_ALREADY_OPENED, value)
            mEditor!!.apply()
        }

    /**
     * This property and the ones after it, except orderSet, reload the handle in both the getter
     * and the setter, so they work in any call order. Missing keys read as false or 0.
     */
    var firstStreamDone: Boolean
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getBoolean(FIRST_STREAM_DOME, false)
        }
        set(value) {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putBoolean(FIRST_STREAM_DOME, value)
            mEditor!!.apply()
        }

    var profileCompleted: Boolean
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getBoolean(PROFILE_COMPELTED, false)
        }
        set(value) {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putBoolean(PROFILE_COMPELTED, value)
            mEditor!!.apply()
        }

    var completeProfileCount: Int
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getInt("profileFrequencyTag", 0)
        }
        set(value) {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putInt("profileFrequencyTag", value)
            mEditor!!.apply()
        }

    var firstStreamCount: Int
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getInt("firstStreamFrequencyTag", 0)
        }
        set(value) {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putInt("firstStreamFrequencyTag", value)
            mEditor!!.apply()
        }

    /**
     * canScheduleGameCategoryNotify reads this value as epoch milliseconds. The default 0 makes
     * that check fail.
     */
    var gameCategoryCount: Long
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getLong("gameCategoryTag", 0)
        }
        set(value) {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putLong("gameCategoryTag", value)
            mEditor!!.apply()
        }

    /**
     * Epoch-millisecond time checked by canScheduleWatchedStreamNotify against a 10-minute window.
     */
    var watchedStreamCount: Long
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getLong("watchedStreamTag", 0)
        }
        set(value) {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putLong("watchedStreamTag", value)
            mEditor!!.apply()
        }

    /**
     * Epoch-millisecond time checked by canScheduleWatchedVideoNotify against a 10-minute window.
     */
    var watchedVideoCount: Long
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getLong("watchedVideoTag", 0)
        }
        set(value) {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putLong("watchedVideoTag", value)
            mEditor!!.apply()
        }

    var profileVisitedCount: Int
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getInt("profileVisitedTag", 0)
        }
        set(value) {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putInt("profileVisitedTag", value)
            mEditor!!.apply()
        }

    /**
     * Epoch-millisecond time checked by canScheduleProfileVisitedNotify against a 15-minute
     * window.
     */
    var profileVisitedTimer: Long
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getLong("profileVisitedTimerTag", 0)
        }
        set(value) {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putLong("profileVisitedTimerTag", value)
            mEditor!!.apply()
        }

    /**
     * A JSON array of type numbers as strings, oldest first. It reads as an empty string when
     * nothing has been saved.
     */
    private var orderSet: String
        get() {
            mSharedPreferences =
                mContext.getSharedPreferences("application_preferences", 0)
            return mSharedPreferences!!.getString("notiOrderTag", "")!!
        }
        set(value) {
            mEditor = mSharedPreferences!!.edit()
            mEditor!!.putString("notiOrderTag", value)
            mEditor!!.apply()
        }

    /**
     * If serialization throws, the trace is printed and the stored list stays as it was.
     */
    private fun saveListInLocal(list: ArrayList<String>) {
        try {
            val gson = Gson()
            val jsonString = gson.toJson(list)
            orderSet = jsonString
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when parsing yields nothing or throws. The exception is swallowed, and callers
     * treat null as an empty list.
     */
    private fun getListFromLocal(): java.util.ArrayList<String>? {
        var list: java.util.ArrayList<String>? = null

        try {
            val gson = Gson()
            val json = orderSet
            val type = object : TypeToken<java.util.ArrayList<String>?>() {}.type
            list = gson.fromJson(json, type)
        } catch (e: Exception) {
        }

        return list
    }

    /**
     * Moves type to the end, so the list has no duplicates and its last entry is the type reported
     * most recently. Example: ["3","5"] with "3" becomes ["5","3"]. The string must parse as an
     * Int, because getLastCategoryType calls toInt on the entries it inspects.
     */
    fun maintainNotificationOrder(type: String) {
        var list: java.util.ArrayList<String> = arrayListOf()
        // The stored JSON is read and parsed twice, and the second result is the one kept.
        if(getListFromLocal() != null)
            list = getListFromLocal()!!

        // Both branches end by appending type. remove drops at most one earlier copy, because this
        // method never stores duplicates.
        if (list.size == 0) {
            list.add(type)
        } else {
            if (list.contains(type))
                list.remove(type)
            list.add(type)
        }
        saveListInLocal(list)
    }

    /**
     * The log call already runs getLastCategoryType, including its pruning, so the call in when
     * sees the pruned list. Only 3 to 6 enqueue anything. A result of -1, or a 1 or 2 at the end
     * of the list (those always pass the check), schedules nothing. Existing long-tag work is not
     * cancelled here.
     */
    fun scheduleNextNotification() {
        Log.e("GalteRio", "scheduleNextNotification ::: " + getLastCategoryType())
        when (getLastCategoryType()) {
            3 -> scheduleInitialGameCategoryNotify()
            4 -> scheduleInitialProfileVisitedNotify()
            5 -> scheduleInitialWatchedStreamNotify()
            6 -> scheduleInitialWatchedVideoNotify()
        }
    }

    /**
     * Cancels only long-tag work (types 3 to 6). First-stream and profile requests stay pending.
     */
    fun cancelLongCurrentWorker() {
        Log.e("GalteRio", "cancelCurrentWorker");
        WorkManager.getInstance(mContext).cancelAllWorkByTag("longWorkerTag")
    }

    /**
     * Clears both tags, so every request enqueued by this helper is cancelled.
     */
    fun cancelAllCurrentWorker() {
        Log.e("GalteRio", "cancelCurrentWorker");
        WorkManager.getInstance(mContext).cancelAllWorkByTag("smallWorkerTag")
        WorkManager.getInstance(mContext).cancelAllWorkByTag("longWorkerTag")
    }

    private fun getLastCategoryType() : Int {
        // Drops entries from the end until one can still be scheduled; -1 if none is left
        var list: java.util.ArrayList<String> = arrayListOf()
        if(getListFromLocal() != null)
            list = getListFromLocal()!!

        if(list.size > 0) {
            var lastIndex = list.size - 1
            // toInt throws NumberFormatException for a non-numeric entry, and nothing here catches
            // it.
            var lastItem = list[lastIndex].toInt()
            return if(canScheduleNotificationForType(lastItem))
                lastItem
            else {
                // The list must be saved before recursing, because the recursive call reloads it
                // from preferences. Without the save it would see the same last entry and recurse
                // forever. Example: ["3","5","4"] with the profile visit older than 15 minutes
                // becomes ["3","5"], and "5" is tested next.
                list.removeAt(lastIndex)
                saveListInLocal(list)
                if(list.size > 0)
                    getLastCategoryType()
                else
                    -1
            }
        }

        return -1
    }

    /**
     * Types outside 3 to 6 have no time window and always pass.
     */
    private fun canScheduleNotificationForType(index: Int) : Boolean {
        when(index) {
            3 -> return canScheduleGameCategoryNotify()
            4 -> return canScheduleProfileVisitedNotify()
            5 -> return canScheduleWatchedStreamNotify()
            6 -> return canScheduleWatchedVideoNotify()
        }
        return true
    }

    /**
     * Enqueues without checking firstStreamDone and waits 24 hours, unlike the initial variant.
     */
    fun scheduleFirstStreamNotify() {
        val data = getFirstStreamData()
        val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .addTag("smallWorkerTag")
            .setInputData(data)
            .setInitialDelay(FIRST_STREAM_INTERVAL_TIME.toLong(), TimeUnit.HOURS)
            .build()
        WorkManager.getInstance(mContext).enqueue(notificationWork)
    }

    /**
     * Only the done-flag gates this. Each call enqueues a new request, so two calls leave two
     * pending notifications.
     */
    fun scheduleInitialFirstStreamNotify() {
        if(!firstStreamDone) {
            val data = getFirstStreamData()
            val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .addTag("smallWorkerTag")
                .setInputData(data)
                .setInitialDelay(FIRST_STREAM_DELAY.toLong(), TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(mContext).enqueue(notificationWork)
        }
    }

    /**
     * PROFILE_DELAY is applied in hours, so this first reminder and the repeat one both wait 24
     * hours.
     */
    fun scheduleInitialCompleteProfileNotify() {
        if(!profileCompleted) {
            val data = getCompleteProfileData()
            val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .addTag("smallWorkerTag")
                .setInputData(data)
                .setInitialDelay(PROFILE_DELAY.toLong(), TimeUnit.HOURS)
                .build()
            WorkManager.getInstance(mContext).enqueue(notificationWork)
        }
    }

    fun scheduleCompleteProfileNotify() {
        val data = getCompleteProfileData()
        val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .addTag("smallWorkerTag")
            .setInputData(data)
            .setInitialDelay(PROFILE_INTERVAL_TIME.toLong(), TimeUnit.HOURS)
            .build()
        WorkManager.getInstance(mContext).enqueue(notificationWork)
    }

    /**
     * Long-tag requests are the ones scheduleNextNotification chooses among and
     * cancelLongCurrentWorker clears.
     */
    private fun scheduleInitialGameCategoryNotify() {

        val data = getGameCategoryData()
        val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .addTag("longWorkerTag")
            .setInputData(data)
            .setInitialDelay(GAME_CATEGORY_DELAY.toLong(), TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(mContext).enqueue(notificationWork)
    }

    private fun scheduleInitialWatchedStreamNotify() {

        val data = getWatchedStreamData()
        val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .addTag("longWorkerTag")
            .setInputData(data)
            .setInitialDelay(WATCHED_STREAM_DELAY.toLong(), TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(mContext).enqueue(notificationWork)
    }

    private fun scheduleInitialWatchedVideoNotify() {

        val data = getWatchedVideoData()
        val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .addTag("longWorkerTag")
            .setInputData(data)
            .setInitialDelay(WATCHED_VIDEO_DELAY.toLong(), TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(mContext).enqueue(notificationWork)
    }

    private fun scheduleInitialProfileVisitedNotify() {

        val data = getProfileVisitedData()
        val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .addTag("longWorkerTag")
            .setInputData(data)
            .setInitialDelay(PROFILE_VISITED_DELAY.toLong(), TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(mContext).enqueue(notificationWork)
    }

    /**
     * True while now falls within 15 minutes after the stored time. Example: a stored 1,000,000 ms
     * gives a cutoff of 1,900,000, so the check passes at 1,500,000 and fails at 2,000,000. A
     * stored 0 puts the cutoff 15 minutes after the epoch, so the check fails.
     */
    private fun canScheduleGameCategoryNotify(): Boolean {
        val cal = Calendar.getInstance()
        cal.time = Date(gameCategoryCount)
        cal.add(Calendar.MINUTE, GAME_CATEGORY_TIME_PERIOD)
        val lastTime = cal.time.time
        return lastTime > System.currentTimeMillis()
    }

    /**
     * The same window test, 10 minutes wide, against watchedStreamCount.
     */
    private fun canScheduleWatchedStreamNotify(): Boolean {
        val cal = Calendar.getInstance()
        cal.time = Date(watchedStreamCount)
        cal.add(Calendar.MINUTE, WATCHED_STREAM_TIME_PERIOD)
        val lastTime = cal.time.time
        return lastTime > System.currentTimeMillis()
    }

    /**
     * The same window test, 10 minutes wide, against watchedVideoCount.
     */
    private fun canScheduleWatchedVideoNotify(): Boolean {
        val cal = Calendar.getInstance()
        cal.time = Date(watchedVideoCount)
        cal.add(Calendar.MINUTE, WATCHED_VIDEO_TIME_PERIOD)
        val lastTime = cal.time.time
        return lastTime > System.currentTimeMillis()
    }

    /**
     * The log line reads the clock separately from the return statement, so its printed result can
     * differ from the returned one right at the boundary.
     */
    private fun canScheduleProfileVisitedNotify(): Boolean {
        val cal = Calendar.getInstance()
        cal.time = Date(profileVisitedTimer)
        cal.add(Calendar.MINUTE, PROFILE_VISITED_TIME_PERIOD)
        val lastTime = cal.time.time
        Log.e("GalteRio", "prfoile visit check :: saved time -> " + profileVisitedTimer + " :: last time -> "  + lastTime + "  :::: current time -> " + System.currentTimeMillis() + " ::: Result -> " + (lastTime > System.currentTimeMillis()))

        return lastTime > System.currentTimeMillis()
    }

    /**
     * Each data builder pairs fixed text with its type number. For types 3 to 6, that number must
     * match the branches in scheduleNextNotification and canScheduleNotificationForType.
     */
    private fun getFirstStreamData(): Data {
        var title = "Join the league of streamers"
        var desc = "Hey Star Streamer, Begin your streamer journey with your first stream"

        return Data.Builder().putString(TITLE, title).
            putString(DESCRIPTION, desc)
            .putInt(TYPE, 1).build()
    }

    private fun getCompleteProfileData(): Data {
        var title = "Forgot Something?"
        var desc = "Complete your profile for better visibility"

        return Data.Builder().putString(TITLE, title).
            putString(DESCRIPTION, desc)
            .putInt(TYPE, 2).build()
    }

    private fun getGameCategoryData(): Data {
        var title = "Dive into World of Gaming"
        var desc = "Pick your favorite ones from plethora of games"

        return Data.Builder().putString(TITLE, title).
        putString(DESCRIPTION, desc)
            .putInt(TYPE, 3).build()
    }

    private fun getWatchedVideoData(): Data {
        var title = "OMG! That's OP"
        var desc = "Check out the key moments of stream at a glance"

        return Data.Builder().putString(TITLE, title).
        putString(DESCRIPTION, desc)
            .putInt(TYPE, 6).build()
    }

    private fun getWatchedStreamData(): Data {
        var title = "Keep an eye on your wallet"
        var desc = "Check out your wallet and keep filling by watching live streams"

        return Data.Builder().putString(TITLE, title).
        putString(DESCRIPTION, desc)
            .putInt(TYPE, 5).build()
    }

    private fun getProfileVisitedData(): Data {
        var title = "Go with Pros!"
        var desc = "Follow our PRO gamers. Watch. Learn. Interact"

        return Data.Builder().putString(TITLE, title).
        putString(DESCRIPTION, desc)
            .putInt(TYPE, 4).build()
    }

    // The same settings under the accessor forms that the Kotlin callers use.
    var isFirstStreamDone: Boolean
        get() = firstStreamDone
        /**
         * The default JVM setter name, setFirstStreamDone, is already taken by the firstStreamDone
         * property, so this setter is renamed.
         */
        @JvmName("setIsFirstStreamDone") set(value) { firstStreamDone = value }
    /**
     * These JvmName renames keep each function from clashing with the JVM accessor of the property
     * with the same name. Kotlin callers still use the written names.
     */
    @JvmName("putFirstStreamDone") fun setFirstStreamDone(value: Boolean) { firstStreamDone = value }
    @JvmName("putProfileCompleted") fun setProfileCompleted(value: Boolean) { profileCompleted = value }
    @JvmName("readProfileVisitedTimer") fun getProfileVisitedTimer(): Long = profileVisitedTimer
    @JvmName("putProfileVisitedTimer") fun setProfileVisitedTimer(value: Long) { profileVisitedTimer = value }
}
