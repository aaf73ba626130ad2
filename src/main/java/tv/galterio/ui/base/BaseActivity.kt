/*
 * An abstract base activity that screens extend: it sets the layout from getContentId and provides
 * shared helpers for fragments, the keyboard, snackbars, fades, time formatting and link sharing.
 * Back navigation can be held behind an interstitial ad: loadAdsOnBackPress sets
 * showAdsOnBackPress, adsWithCounter and adsUtils, onBackPressed reads them, and the ad callbacks
 * call onBackPressed again to finish the navigation. Logout runs refreshDeviceToken, then
 * DeleteCurrentToken in the background, then a new messaging token, then onLogoutCalled for an
 * anonymous id, and ends in moveToLandingScreen. The activity registers with AppObservers in
 * onResume and unregisters in onStop.
 */
package tv.galterio.ui.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.AnonymousUserData
import tv.galterio.ui.auth.activities.LoginLandingActivity
import tv.galterio.ui.auth.activities.NonIndianLandingActivity
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.monetize.AdsUtils
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

abstract class BaseActivity : AppCompatActivity(), DialogListener, AppObservers.AppObserver {


    /**
     * Returning 0 skips setContentView in onCreate, so the subclass has to set its own view.
     */
    protected abstract fun getContentId(): Int
    /**
     * Assigned only in loadAdsOnBackPress. onBackPressed reads it only while showAdsOnBackPress is
     * true, and only loadAdsOnBackPress sets that flag, so the read never comes before the
     * assignment.
     */
    private lateinit var adsUtils: AdsUtils
    /**
     * Set once a frequency-limited ad is loaded and never cleared. From then on, each gated back
     * press adds one to Constants.MINI_GAMES_ADS_COUNTER.
     */
    private var adsWithCounter = false
    /**
     * Holds the most recently built GPS dialog, so checkLocation can cancel it once GPS is back
     * on.
     */
    private var alert: AlertDialog? = null

    private val lat = ""
    private val lang = ""

    /**
     * Overwritten by the recordedVideoPath callback override below.
     */
    protected var recordedVideoPath = ""
    protected var recorderThumb: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (getContentId() != 0) {
            setContentView(getContentId())
        }
    }

    /**
     * Replaces whatever sits in the container. commit() runs later on the main thread, so the
     * fragment is not attached when this returns.
     */
    protected fun switchFragment(containerResourceId: Int, fragment: Fragment) {
        val manager = supportFragmentManager
        val transition = manager.beginTransaction()
        transition.replace(containerResourceId, fragment)
        transition.commit()
    }


    /**
     * True only while a loaded interstitial should take the next back press instead of navigation.
     */
    private var showAdsOnBackPress = false
    protected fun isIndiaUser(): Boolean {
        // networkCountryIso comes from the registered mobile network and can be empty without one,
        // which makes the result false.
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.networkCountryIso == Constants.INDIAN

    }

    protected fun loadAdsOnBackPress(unitId: String, counter: Int, frequency: Int) {
        // A frequency of -1 means no limit. For example, counter 2 with frequency 3 gives true,
        // while counter 3 with frequency 3 gives false and loads no ad.
        showAdsOnBackPress = (frequency == -1 || counter < frequency)
        if (showAdsOnBackPress) {
            if (frequency != -1) {
                adsWithCounter = true
            }
            // Every callback except the reward clears the flag. Load failure and dismissal then
            // call onBackPressed again, which now reaches super, so the pending back navigation
            // completes after the ad.
            adsUtils = AdsUtils(this, object : AdsUtils.AdsCallback {
                // Clearing the flag here keeps a second back press during the ad from trying to
                // show it again.
                override fun onAdShowed() {
                    showAdsOnBackPress = false
                }

                override fun onAdLoadFailed() {
                    showAdsOnBackPress = false
                    onBackPressed()
                }

                override fun onAdDismissed(adsId: Int) {
                    showAdsOnBackPress = false
                    onBackPressed()
                }

                override fun onAdsRewardEarned() {

                }

            })
            // Loading starts now so the ad may be ready when the user presses back.
            adsUtils.loadInterstitialAds(unitId)
        }
    }

    override fun onBackPressed() {
        // While the flag is set, this press shows the ad and does not navigate; the ad callbacks
        // carry out the navigation.
        if (showAdsOnBackPress) {
            if (adsWithCounter) {
                // The counter goes up before the visibility check, so it also counts presses when
                // ads are hidden.
                Constants.MINI_GAMES_ADS_COUNTER += 1
            }
            if (Constants.VIDEO_ADS_VISIBILITY != Constants.HIDE_ADS) {
                Log.e("adsdebug", "1")
                adsUtils.showInterstitialAds(AdsUtils.DEFAULT_ADS)
            } else {
                Log.e("adsdebug", "2")
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    protected val currentMonth: Int
        get() {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so January gives 1 and December gives 12.
            return calendar.get(Calendar.MONTH) + 1
        }

    protected fun onlyDigits(str: String): Boolean {
        val n = str.length

        // Space-separated input is checked part by part: "12 34" is true. A double or leading
        // space yields an empty part, so "1  2" is false.
        if (str.contains(" ")) {
            val parts = str.split(" ".toRegex())
            for (part in parts) {
                if (!onlyDigits(part)) return false
            }
            return true
        } else {
            // An empty string is false, and only ASCII 0 to 9 count, so "١٢" or "12a" is false.
            return n > 0 && (0 until n).all { str[it] in '0'..'9' }
        }

        return false
    }

    /**
     * Dialog code 1 goes straight to the login or landing screen; code 2 runs the full logout with
     * token refresh. Other codes do nothing.
     */
    override fun onClick(dialogCode: Int) {
        when (dialogCode) {
            1 -> moveToLoginScreen()
            2 -> refreshDeviceToken()
        }

    }

    protected fun logoutThisProfile() {
        refreshDeviceToken()
    }

    /**
     * Without network only a toast appears and nothing is cleared. After the installation delete
     * starts, any failure forces moveToLandingScreen, which clears preferences through onLogout.
     */
    private fun refreshDeviceToken() {
        if (App.hasNetwork()) {
            DeleteCurrentToken(object : BaseListener {
                override fun onSuccess(str: String) {
                    // After the installation is deleted, a new messaging token is fetched and
                    // saved as deviceToken before onLogoutCalled runs.
                    val task: Task<String>? = FirebaseMessaging.getInstance().token
                    task?.addOnSuccessListener { s ->
                        Log.e(Constants.LOG_KEY, "Refreshed token")
                        SharedPrefUtil.getInstance().deviceToken = s
                        onLogoutCalled()
                    }
                    task?.addOnFailureListener {
                        ToastUtils.shortToast("Unable to logout. Force Logout!!")
                        CommonMethods.hideProgress()
                        moveToLandingScreen()
                    }
                }

                override fun onFailure(error: String) {
                    ToastUtils.shortToast("Unable to logout. Force Logout!!")
                    CommonMethods.hideProgress()
                    moveToLandingScreen()
                }
            }).execute()


        } else {
            ToastUtils.shortToast(getString(R.string.no_internet))
        }
    }

    /**
     * Runs the installation delete off the main thread, waits for it there and reports back on the
     * main thread. The result is false when the delete fails.
     */
    class DeleteCurrentToken(private val listener: BaseListener) :
        AsyncTask<Void?, Void?, Boolean>() {
        /**
         * Tasks.await blocks the calling thread and must not run on the main thread, which is why
         * this sits in doInBackground. Any exception, including interruption, gives false.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            return try {
                Tasks.await(FirebaseInstallations.getInstance().delete())
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Runs on the main thread, so the listener may touch UI and start activities.
         */
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            if (result) {
                listener.onSuccess("Success")
            } else {
                listener.onFailure("Error")
            }
        }
    }

    internal fun onLogoutCalled() {
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val sharedPrefUtil = SharedPrefUtil.getInstance()
        val countryCode = manager.networkCountryIso
        val versionName =
            packageManager.getPackageInfo(this.packageName, 0).versionName
        // Holds the network country code, or "in" when the ISO is empty; it is passed as the first
        // argument of anonymousUser.
        val versionCode = if (countryCode.isNotEmpty()) countryCode else "in"
        // ViewModelProvider(this) returns the same AuthViewModel for this activity, so each call
        // of this method adds another observer to the same LiveData.
        val model = ViewModelProvider(this)[AuthViewModel::class.java]
        val response = model.anonymousUserData
        response.observe(this, { response: DataResponse<AnonymousUserData> ->
            CommonMethods.hideProgress()
            // Only success == 1 counts. The current device token is copied to backUpToken and the
            // anonymous id is saved before leaving. data!! throws if success is 1 but data is
            // null.
            if (response.success != null && response.success == 1) {
                sharedPrefUtil.backUpToken = sharedPrefUtil.deviceToken
                sharedPrefUtil.saveAnonymousId(response.data!!.aId)
                moveToLandingScreen()
            } else {
                // On any other result the user stays on this screen and sees the server message.
                ToastUtils.longToast(response.message)
            }
        })
        // The request starts after the observer is attached, so its result reaches the observer.
        model.anonymousUser(versionCode, versionName)
    }

    protected fun openUrlFromIntent(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.longToast(R.string.link_expired)
        }
    }

    /**
     * Clears preferences and starts the landing activity for the current user type. CLEAR_TASK
     * with NEW_TASK empties the back stack, so back cannot return to signed-in screens.
     */
    private fun moveToLoginScreen() {
        if (CommonMethod.getCurrentUserType(this) == Constants.INDIAN_USER) {
            SharedPrefUtil.getInstance().onLogout()
            startActivity(
                Intent(this, LoginLandingActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        } else {
            SharedPrefUtil.getInstance().onLogout()
            startActivity(
                Intent(this, NonIndianLandingActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        }
    }

    /**
     * Same steps as moveToLoginScreen, and public, so the logout callbacks and outside callers can
     * use it.
     */
    fun moveToLandingScreen() {

        if (CommonMethod.getCurrentUserType(this) == Constants.INDIAN_USER) {
            SharedPrefUtil.getInstance().onLogout()
            startActivity(
                Intent(this, LoginLandingActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        } else {
            SharedPrefUtil.getInstance().onLogout()
            startActivity(
                Intent(this, NonIndianLandingActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        }
    }


    protected fun registrationCompletionProcess() {

    }

    protected fun refreshFragment(fragment: Fragment) {
        val manager = supportFragmentManager
        val transition = manager.beginTransaction()
        // Detaching and then attaching in one transaction destroys and recreates the fragment's
        // view, so onCreateView runs again.
        transition.detach(fragment).attach(fragment).commit()
    }

    protected fun showKeyBoard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request the system may ignore; the view usually needs focus first.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    protected fun hideKeyboard(view: View?) {
        if (view != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Any view in this window works, because only its window token is used.
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    protected fun setUnderlineText(textView: TextView, text: String) {
        val content = SpannableString(text)
        // The span covers the whole string, from 0 to its length.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        textView.text = content
    }

    protected fun keepScrenOn() {
        // The flag works only while this window is visible; releaseScreen removes it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected fun releaseScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected var receiver: BroadcastReceiver? = null

    /**
     * Builds a short link under Constants.DEEP_LINK_PREFIX. The callback gets either the short URL
     * string or the exception text, delivered on the main thread by the task listeners.
     */
    fun createDynamicLink(deepLink: String, callback: BaseListener) {
        Log.e(Constants.LOG_KEY, "Deeplink : $deepLink")
        val task: Task<ShortDynamicLink> = Firebase.dynamicLinks.shortLinkAsync {

            link = Uri.parse(deepLink)

            domainUriPrefix = Constants.DEEP_LINK_PREFIX

            androidParameters {

            }

            iosParameters("com.example.tournament") {

            }
        }
        task.addOnSuccessListener { link ->
            val url = link.shortLink.toString()
            link.previewLink
            callback.onSuccess(url)
        }.addOnFailureListener {
            callback.onFailure(it.toString())
        }
    }

    fun shareLinkByMessage(shareBody: String) {
        var shareMessage = shareBody
        Log.e(Constants.LOG_KEY, "Share : $shareBody")
        // The fixed line is appended after a blank line, and a chooser is shown so the user picks
        // the target app.
        shareMessage = "$shareMessage\n\nCheckout this link on GalteRio platform"
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "GalteRio")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share_using)))
    }

    /**
     * The view is set VISIBLE when the 400 ms fade starts.
     */
    fun showFadeInAnimation(v: View) {
        // The fade always starts at alpha 0, so a partly visible view first jumps to transparent.
        val fadeIn = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
        fadeIn.duration = 400
        val animatorSet = AnimatorSet()
        animatorSet.play(fadeIn)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                v.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                v.visibility = View.VISIBLE
            }
        })
        animatorSet.start()
    }


    /**
     * Below Android O this is always false. Q and later use unsafeCheckOpNoThrow because
     * checkOpNoThrow is deprecated there. Only MODE_ALLOWED counts, so MODE_DEFAULT gives false.
     */
    fun hasPIPPermission(): Boolean {
        var result = false
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                (appOps != null &&
                        appOps.unsafeCheckOpNoThrow(
                            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                            Process.myUid(),
                            packageName
                        ) == AppOpsManager.MODE_ALLOWED)
            } else {
                (appOps != null &&
                        appOps.checkOpNoThrow(
                            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                            Process.myUid(),
                            packageName
                        ) == AppOpsManager.MODE_ALLOWED)
            }
        }
        return result
    }

    fun convertPixelsToDp(px: Float): Float {
        // For example, 300 px at density 3.0 gives 100 dp.
        return px / resources.displayMetrics.density
    }

    /**
     * A fractional part above 600 ms rounds up a whole second. For example, 59700 ms gives 60 s,
     * then 1 min, then "01:00". 3725000 ms gives "1:02:05", and 5000 ms gives "0:05". Hours are
     * not zero-padded.
     */
    fun getDisplayTime(milli: Long): String {
        var durationMinutes = TimeUnit.MILLISECONDS.toMinutes(milli)
        var durationSeconds = TimeUnit.MILLISECONDS.toSeconds(milli)
        var hours = TimeUnit.MILLISECONDS.toHours(milli)
        // A carry can change minutes and hours, so both are recomputed from the rounded seconds.
        if ((milli - 1000 * durationSeconds) > 600) {
            durationSeconds += 1
            durationMinutes = durationSeconds / 60
            hours = durationMinutes / 60
        }
        if (durationSeconds > 59) {
            // At this point durationMinutes is the total minutes, so this leaves the seconds
            // within the minute.
            durationSeconds -= 60 * durationMinutes
        }
        val sec =
            if (durationSeconds < 10) "0$durationSeconds".toString() else durationSeconds.toString()
        if (durationMinutes > 59) {
            durationMinutes -= 60 * hours
        }
        val min =
            if (durationMinutes < 10) "0$durationMinutes".toString() else durationMinutes.toString()
        return when {
            hours.toInt() == 0 && durationMinutes.toInt() == 0 -> "0:$sec"
            hours.toInt() == 0 -> "$min:$sec"
            else -> "$hours:$min:$sec"
        }
    }

    /**
     * The input is in seconds. For example, 125 gives "02 mins 05 secs" and 3725 gives "1 hrs 02
     * mins:05 secs".
     */
    fun getDisplayTimeFromSeconds(timer: Int): String {
        var e = timer
        var h = 0

        e /= 60
        // Hours are split off only at 60 minutes or more; below that, e is already the minute
        // count.
        if (e > 59) {
            h = e / 60
            e %= 60
        }
        val s = timer % 60
        val sec = if (s < 10) {
            "0$s".toString()
        } else {
            s
        }

        val min = if (e < 10) {
            "0$e".toString()
        } else {
            e
        }

        return if (h == 0) {
            "$min mins $sec secs"
        } else {
            "$h hrs $min mins:$sec secs"
        }
    }


    /**
     * Unlike getDisplayTime, this truncates without rounding and zero-fills hours and minutes when
     * they are zero. For example, 5000 ms gives "00:00:05", 125000 ms gives "00:02:05" and 3725000
     * ms gives "1:02:05".
     */
    fun getDisplayTimeForServer(milli: Long): String {
        var durationMinutes = TimeUnit.MILLISECONDS.toMinutes(milli)
        var durationSeconds = TimeUnit.MILLISECONDS.toSeconds(milli)
        val hours = TimeUnit.MILLISECONDS.toHours(milli)
        if (durationSeconds > 59) {
            durationSeconds -= 60 * durationMinutes
        }
        val sec =
            if (durationSeconds < 10) "0$durationSeconds".toString() else durationSeconds.toString()
        if (durationMinutes > 59) {
            durationMinutes -= 60 * hours
        }
        val min =
            if (durationMinutes < 10) "0$durationMinutes".toString() else durationMinutes.toString()
        return when {
            hours.toInt() == 0 && durationMinutes.toInt() == 0 -> "00:00:$sec"
            hours.toInt() == 0 -> "00:$min:$sec"
            else -> "$hours:$min:$sec"
        }
    }

    fun showFadeOutAnimation(v: View) {
        val fadeOut = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f)
        fadeOut.duration = 400
        val animatorSet = AnimatorSet()
        animatorSet.play(fadeOut)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // GONE takes the view out of layout once it is fully transparent;
                // showFadeInAnimation makes it visible again.
                v.visibility = View.GONE
            }
        })
        animatorSet.start()
    }

    protected fun setErrorView(view: View) {
        // The error background stays until the caller replaces it; the shake and the vibration
        // happen once.
        view.background = ContextCompat.getDrawable(this, R.drawable.back_edit_text_error)
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_shake))
        makeDeviceVibrate()
    }


    protected fun showErrorSnackbar(message: String, action: String, callback: SnackbarListener) {
        // Anchoring on android.R.id.content lets the snackbar work for any layout this activity
        // sets.
        val snackBar =
            Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_SHORT)
        snackBar.setBackgroundTint(ContextCompat.getColor(this, R.color.colorRed))
            .setAction(action) { callback.onActionClick() }
            .setActionTextColor(ContextCompat.getColor(this, R.color.colorWhite)).show()
    }

    protected fun showSnackbar(message: String, action: String, callback: SnackbarListener) {
        Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_SHORT)
            .setAction(action) { callback.onActionClick() }
            .setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary)).show()
    }

    protected fun showSnackbar(message: String) {
        Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    protected fun makeDeviceVibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 100 ms one-shot; older versions use the deprecated duration-only call.
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION") vibrator.vibrate(100)
        }
    }

    protected fun fileSize(filePath: String): Long {
        val file = File(filePath)
        // Whole megabytes by integer division, so 1.9 MB gives 1. A missing file has length 0 and
        // gives 0.
        return (file.length()/1024)/1024
    }

    private val mGpsSwitchStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any providers-changed broadcast rechecks GPS. action!! throws if the intent has no
            // action.
            if (intent.action!!.matches("android.location.PROVIDERS_CHANGED".toRegex())) checkLocation()
        }
    }
    /**
     * Returns a new list of ten fixed labels, "Option 1" to "Option 10", on each call.
     */
    protected fun getList(): List<String> {

        val items: MutableList<String> = ArrayList()

        items.add("Option 1")
        items.add("Option 2")
        items.add("Option 3")
        items.add("Option 4")
        items.add("Option 5")
        items.add("Option 6")
        items.add("Option 7")
        items.add("Option 8")
        items.add("Option 9")
        items.add("Option 10")

        return items
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
        // Registration runs on every resume, but removal runs only in onStop, so a pause and
        // resume without a stop registers again.
        AppObservers.newInstance().register(this)

    }

    override fun onStop() {
        super.onStop()
        AppObservers.newInstance().unRegister(this)

    }

    override fun onStreamingStatusChanged(streamStatus: Int) {

    }

    override fun onCoinUpdateReceived(coinModel: ApiModel.Companion.CoinEarnedModel) {

    }

    override fun onPlayerStatusUpdated(state: Int) {

    }

    /**
     * Code 900 shows the deactivated message and 901 the deleted message; both then log out with a
     * token refresh. Any other value is ignored.
     */
    override fun onProfileStatusChanged(profileState: Int) {
        when (profileState) {
            900 -> {
                ToastUtils.longToast(getString(R.string.user_account_deactivated))
                logoutThisProfile()
            }

            901 -> {
                ToastUtils.longToast(getString(R.string.user_account_deleted))
                logoutThisProfile()
            }
        }
    }


    private fun checkLocation() {

        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // GPS off builds a new dialog on each check. GPS on cancels the last dialog if it is still
        // showing.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps()
        } else {
            if (alert != null) {
                if (alert!!.isShowing) {
                    alert!!.cancel()
                }
            }
        }
    }

    /**
     * Stores the path from the callback in the protected field that subclasses read.
     */
    override fun recordedVideoPath(videoPath: String) {
        recordedVideoPath = videoPath
    }

    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(this)
        // The dialog cannot be dismissed by back or an outside tap. Enable opens location settings
        // and leaves the dialog up; only Cancel dismisses it.
        builder.setMessage("Your GPS seems to be disabled, please enable it to fetch nearby stylist.")
            .setCancelable(false)
            .setPositiveButton("Enable") { dialog, which ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }

        // Each call replaces alert, so only the newest dialog can be cancelled by checkLocation.
        alert = builder.create()
        alert!!.show()

    }

    /**
     * Used by both action snackbars; onActionClick runs when the action button is tapped.
     */
    interface SnackbarListener {
        fun onActionClick()
    }
}
