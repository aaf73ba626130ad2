/*
 * Static helpers shared across the app, kept in a companion object so callers use CommonMethod.x
 * without an instance. They format durations and counts for display, parse server timestamps,
 * build paths under the app's external Pictures folder, detect the soft keyboard and connectivity,
 * and show a custom toast and a login dialog. Several helpers take their context from
 * App.getInstance(), so the application instance must exist before they run. Helpers that wrap
 * their work in try/catch return a fallback such as "", 0, null, "N/A" or false instead of
 * throwing; getStreamDate and readHTMLFromUTF8File let failures reach the caller.
 */
package tv.galterio.utils.others

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.ThumbnailUtils
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ln
import kotlin.math.pow
import tv.galterio.R
import tv.galterio.ui.auth.activities.LoginLandingActivity
import tv.galterio.ui.player.activity.VideoPlayerActivity
import tv.galterio.utils.customs.CustomButton

class CommonMethod {

    companion object {
        /**
         * Formats a millisecond duration as H:MM:SS, MM:SS or 0:SS. For example, 3,725,000 ms
         * gives minutes=62, seconds=3725 and hours=1. Seconds become 3725-3720=5 and minutes
         * become 62-60=2, so the result is "1:02:05". 65,000 ms gives "01:05", and 5,000 ms gives
         * "0:05".
         */
        fun getDisplayTime(millis: Long): String {
            var minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
            var seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            // toSeconds returns total seconds, so the whole minutes are taken off here to leave
            // 0..59.
            if (seconds > 59) {
                seconds -= (60 * minutes)
            }
            var secondsText: String = if (seconds >= 10) {
                seconds.toString()
            } else {
                "0$seconds"
            }
            // The same reduction for minutes, which then fall in the range 0..59 within the hour.
            if (minutes > 59) {
                minutes -= (60 * hours)
            }
            var minutesText = if (minutes >= 10) minutes.toString() else "0$minutes"
            val hoursInt = hours.toInt()
            return if (hoursInt == 0 && minutes.toInt() == 0) "0:$secondsText" else if (hoursInt == 0) "$minutesText:$secondsText" else "$hours:$minutesText:$secondsText"
        }

        /**
         * Formats a whole-second count. 3725 gives minutes=62, which splits into hours=1 and
         * minutes=2 with seconds=5, so the result is "1:02:05". Under an hour the minutes stay
         * zero-padded, so 5 gives "00:05", unlike getDisplayTime's "0:05".
         */
        fun getPlayerTimeFromSeconds(timer: Int): String {
            var minutes = timer / 60
            var hours = 0
            if (minutes > 59) {
                hours = minutes / 60
                minutes %= 60
            }
            val seconds = timer % 60

            val secondsText = if (seconds < 10) "0$seconds" else seconds
            val minutesText = if (minutes < 10) "0$minutes" else minutes
            return if (hours == 0) "$minutesText:$secondsText" else "$hours:$minutesText:$secondsText"
        }

        /**
         * Uses the country of the mobile network (networkCountryIso), not the device locale, and
         * compares it with Constants.INDIAN.
         */
        fun isIndiaUser(context: Context): Boolean {
            return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso == Constants.INDIAN
        }

        /**
         * A logged-in user gets the type stored in SharedPrefUtil. A guest gets
         * Constants.INDIAN_USER when isIndiaUser is true and 2 otherwise.
         */
        fun getCurrentUserType(context: Context): Int {
            return if (SharedPrefUtil.getInstance().isLogin)
                SharedPrefUtil.getInstance().userType
            else
                (if (isIndiaUser(context)) Constants.INDIAN_USER else 2)
        }

        /**
         * Shortens a count with a K/M/G suffix, truncating rather than rounding. For 1500, exp is
         * the integer part of ln(1500)/ln(1000), which is 1, so 1.5 is formatted as "1" and the
         * result is "1K". For 2,500,000, exp is 2 and the result is "2M".
         */
        fun getCountDisplay(num: Int): String {
            val number: Double = num.toDouble()
            return try {
                val df = DecimalFormat("####")

                df.roundingMode = RoundingMode.DOWN

                if (number < 1000) {
                    //No need to format this
                    df.format(number)
                } else {
                    // exp picks the power of 1000 and the suffix letter at index exp-1. A value
                    // below 1000 never reaches this branch, so the index is never negative.
                    val exp: Int = (ln(number) / ln(1000.0)).toInt()
                    df.format(number / 1000.0.pow(exp.toDouble())) + "KMGTPE"[exp - 1]
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "N/A"
            }
        }

        /**
         * Returns whatever string CommonMethods.saveImageToExternalStorage gives for the
         * thumbnail, or "" if any step fails. A null bitmap or a null save result hits a !! and
         * lands in the catch.
         */
        fun createThumbFromVideoPath(videoPath: String): String {
            return try {
                val bitmap: Bitmap
                // Android Q and later take a File and a 500x500 target size. Older versions take
                // the path and MINI_KIND.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bitmap = ThumbnailUtils.createVideoThumbnail(
                        File(videoPath),
                        Size(500, 500), null
                    )
                } else {
                    bitmap = ThumbnailUtils.createVideoThumbnail(
                        videoPath,
                        MediaStore.Video.Thumbnails.MINI_KIND
                    )!!
                }
                CommonMethods.saveImageToExternalStorage(bitmap)!!
            } catch (ex: Exception) {
                ex.printStackTrace()
                ""
            }
        }

        /**
         * The two frame paths end with "/", so callers can append a file name. The four
         * stream-graphic paths below have no trailing slash.
         */
        fun getLandFramePath(): String {
            return "${
                App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }/${Constants.FRAME_LANDSCAPE}/"
        }

        fun getPortFramePath(): String {
            return "${
                App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }/${Constants.FRAME_PORTRAIT}/"
        }

        fun getLandStreamGraphicStartPath(): String {
            return "${
                App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }/${Constants.STREAM_GRAPHIC_START_LAND}"
        }

        fun getPortStreamGraphicStartPath(): String {
            return "${
                App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }/${Constants.STREAM_GRAPHIC_START_PORT}"
        }

        fun getLandStreamGraphicEndPath(): String {
            return "${
                App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }/${Constants.STREAM_GRAPHIC_END_LAND}"
        }

        fun getPortStreamGraphicEndPath(): String {
            return "${
                App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }/${Constants.STREAM_GRAPHIC_END_PORT}"
        }

        /**
         * On Android O and later, only the calendar date is kept, at midnight in the device's
         * zone, so the time of day is dropped. Before O, SimpleDateFormat keeps the full time. The
         * 'Z' is matched as a literal in both branches, so the text is read in the local zone, not
         * as UTC. Returns null on any parse failure.
         */
        fun getLocalDate(date: String): Date? {
            return try {
                val localDateTime: Date?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val formatter: DateTimeFormatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                    val odt = LocalDateTime.parse(date, formatter)
                    localDateTime = Date.from(
                        odt.toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()
                    )
                } else {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    localDateTime = sdf.parse(date)
                }
                localDateTime
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Parses the date the same way as getLocalDate and returns its day of month (1..31). It
         * returns 0 on failure, a value a real day never has.
         */
        fun getDateOfMonth(date: String): Int {
            return try {
                val localDateTime: Date
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val formatter: DateTimeFormatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                    val odt = LocalDateTime.parse(date, formatter)
                    localDateTime = Date.from(
                        odt.toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()
                    )
                } else {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    localDateTime = sdf.parse(date)!!
                }
                val cal = Calendar.getInstance()
                cal.time = localDateTime
                cal.get(Calendar.DAY_OF_MONTH)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        /**
         * Reformats the timestamp as "dd MMM yyyy" with English month abbreviations. A
         * ParseException from malformed text is not caught here.
         */
        fun getStreamDate(text: String): String {
            val originalFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            val targetFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            val date = originalFormat.parse(text)
            return targetFormat.format(date ?: "")
        }

        /**
         * Heuristic check. The visible window frame shrinks when the keyboard covers the screen.
         * For example, with a 2000 px root and r.bottom at 1200, the difference of 800 exceeds 15%
         * (300), so the result is true.
         */
        fun isKeyboardShown(rootView: View): Boolean {
            return try {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val heightDiff: Int = rootView.rootView.height - r.bottom
                Log.d("qwerty", "keypadHeight = $heightDiff")
                // Confirm if the keyboard is visible through heuristic check if the
                // diff is more than it should be.

                heightDiff > rootView.rootView.height * 0.15
            } catch (ex: Exception) {
                Log.e("isKeyboardShown", "isKeyboardShown exception is ${ex.message}: ")
                false
            }
        }

        // The frame and graphic paths under the property form that the Kotlin callers use.
        val landFramePath: String
            @JvmName("landFramePathValue") get() = getLandFramePath()
        val portFramePath: String
            @JvmName("portFramePathValue") get() = getPortFramePath()
        val landStreamGraphicStartPath: String
            @JvmName("landStreamGraphicStartPathValue") get() = getLandStreamGraphicStartPath()
        val portStreamGraphicStartPath: String
            @JvmName("portStreamGraphicStartPathValue") get() = getPortStreamGraphicStartPath()
        val landStreamGraphicEndPath: String
            @JvmName("landStreamGraphicEndPathValue") get() = getLandStreamGraphicEndPath()
        val portStreamGraphicEndPath: String
            @JvmName("portStreamGraphicEndPathValue") get() = getPortStreamGraphicEndPath()

        /** showCustomToast for callers that hand the Toast in as an argument. */
        @JvmName("showCustomToastOn")
        fun showCustomToast(toast: Toast, message: String, userName: String, streamKey: String) {
            toast.showCustomToast(message, userName, streamKey)
        }

        /**
         * Replaces the toast's content with custom_toast_layout showing the user name and message,
         * pinned to the top and shown for LENGTH_LONG. The layout is inflated with the application
         * context, so it does not take the calling activity's theme.
         */
        fun Toast.showCustomToast(message: String, userName: String, streamKey: String) {
            val inflater: LayoutInflater =
                LayoutInflater.from(App.getInstance())
            val layout: View = inflater.inflate(
                R.layout.custom_toast_layout,
                null, false
            )
            val toastText = layout.findViewById<TextView>(R.id.toast_text)
            val toastUserName = layout.findViewById<TextView>(R.id.tv_ttl)
            toastUserName.text = userName
            toastText.text = message
            toastText.setOnClickListener {
            }
            setGravity(Gravity.TOP, 0, 0)
            duration = Toast.LENGTH_LONG
            // The custom view must be set before show(), or the toast shows no content.
            view = layout
            show()
        }

        /**
         * Truncates toward zero, so 36 hours gives 1 day. The result is negative when
         * installedDate is later than currentDate.
         */
        fun twoDatesDaysDifference(currentDate: Long, installedDate: Long): Long {
            return try {

                val current = Date(currentDate)
                val installed = Date(installedDate)

                val diff = current.time - installed.time

                TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            } catch (ex: Exception) {
                ex.printStackTrace()
                0
            }
        }

        /**
         * Dialog to show login dialog
         */
        fun showLoginDialog(context: Context) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.dialog_login)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.setCancelable(false)
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val close = dialog.findViewById<ImageView>(R.id.ivClose)
            val login = dialog.findViewById<CustomButton>(R.id.btnLoginD)
            close.setOnClickListener { dialog.dismiss() }
            login.setOnClickListener {
                // Offline taps only show a toast, and the dialog stays open for another try.
                if (App.hasNetwork()) {
                    FirebaseEventLogger.getInstance()
                        .loginButtonGuestDialog(context)
                    FirebaseEventLogger.getInstance()
                        .loginButtonGuestDialog()
                    // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context.
                    // CLEAR_TOP drops activities above an existing LoginLandingActivity.
                    context.startActivity(
                        Intent(
                            context,
                            LoginLandingActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    dialog.dismiss()
                } else {
                    ToastUtils.shortToast(context.getString(R.string.no_internet))
                }
            }
            dialog.show()
        }

        /**
         * Reads Settings.Secure.ANDROID_ID through the application's content resolver.
         */
        fun getDeviceId(): String =
            Settings.Secure.getString(
                App.getInstance().contentResolver,
                Settings.Secure.ANDROID_ID
            )

        fun isOnline(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network, which counts as offline.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

        /**
         * Reads the whole stream as UTF-8 and ends every line, including the last, with "\n", so
         * original line endings become "\n". Any read error becomes a RuntimeException without the
         * original cause. The stream is closed in every case, so callers must not reuse it.
         */
        fun readHTMLFromUTF8File(inputStream: InputStream): String {
            try {
                try {
                    val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
                    var line = reader.readLine()
                    val sb = StringBuilder()
                    while (line != null) {
                        sb.append(line).append("\n")
                        line = reader.readLine()
                    }
                    return sb.toString()
                } catch (ex: Exception) {
                    throw RuntimeException("Can't parse HTML file.")
                }
            } finally {
                inputStream.close()
            }
        }

        /**
         * Only writes a log entry when the app's front task holds a single activity whose top is
         * VideoPlayerActivity, matched by full or simple class name. It changes no state.
         */
        private fun removePIP() {
            val manager: ActivityManager =
                App.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // tasks[0] is taken to be the app's own foreground task.
            val tasks: List<ActivityManager.RunningTaskInfo> = manager.getRunningTasks(10)
            if (tasks[0].numActivities == 1) { // If only 1 activities running in this app
                if (tasks[0].topActivity?.className.equals(VideoPlayerActivity::class.java.getName()) || tasks[0].topActivity?.className.equals(
                        VideoPlayerActivity::class.java.getSimpleName()
                    )
                ) {
                    // and the top activity of this task is your PIP activity, you know
                    // this activity is the last activity of your app in the activity stack
                    Log.i("lastActivityStack", "This is last activity in the stack")
                }
            }
        }
    }
}
