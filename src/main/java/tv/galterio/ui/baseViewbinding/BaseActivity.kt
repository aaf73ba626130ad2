/*
 * Abstract base activity that inflates a subclass's view binding and gives every screen shared
 * helpers for fragments, keyboard, snackbars, animations, time formatting, sharing and vibration.
 * Back presses can be routed through an interstitial ad. loadAdsOnBackPress sets a flag and
 * preloads the ad, and the ad callbacks clear that flag and call onBackPressed again, so the
 * second call falls through to the normal back behaviour. Logout first deletes the Firebase
 * installation on a background task, then fetches and stores a fresh messaging token, then
 * registers an anonymous user through AuthViewModel before sending the user to a landing activity.
 * Any failure on that path forces the landing screen instead. While the activity is between
 * onResume and onStop it is registered with AppObservers, and profile status codes 900 and 901
 * trigger that logout.
 */
package tv.galterio.ui.baseViewbinding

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
import androidx.viewbinding.ViewBinding

import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.component2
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

/**
 * Subclasses supply their binding through getContentId. onCreate stores it in vb and uses its root
 * as the content view, so vb is only usable from onCreate onward.
 */
abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() ,
    DialogListener, AppObservers.AppObserver{

    lateinit var vb: V
    /**
     * The property vb already produces a JVM method named getVb, so this explicit function is
     * renamed to vbValue for the JVM to avoid a signature clash.
     */
    @JvmName("vbValue") fun getVb(): V = vb
    protected var receiver: BroadcastReceiver? = null
    private var alert: AlertDialog? = null
    /**
     * Only assigned inside loadAdsOnBackPress. onBackPressed reads it only while
     * showAdsOnBackPress is true, and that flag is set true only on the same path that assigns
     * this field.
     */
    private lateinit var adsUtils: AdsUtils
    private var showAdsOnBackPress = false
    /**
     * Once set to true it is never reset here, so every later ad-driven back press keeps
     * incrementing the shared counter.
     */
    private var adsWithCounter = false
    private val lat= ""
    private val lang= ""
    /**
     * Called exactly once, from onCreate, before setContentView.
     */
    abstract fun getContentId(): V

    protected var recordedVideoPath: String = ""
    protected var recorderThumb: String = ""

    /**
     * vb is assigned before setContentView because the content view is the binding's root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = getContentId()
        setContentView(vb.root)
    }

    /**
     * replace removes whatever fragments are already in the container. The transaction is not
     * added to the back stack, so a back press will not restore the previous fragment. commit
     * schedules the change rather than running it immediately.
     */
    protected fun switchFragment(containerResourceId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .let {
                it.replace(
                    containerResourceId,
                    fragment
                )
            }
            .commit()
    }

    /**
     * Compares the country of the registered mobile network, not the SIM or locale, with
     * Constants.INDIAN. The result can change with roaming or when there is no network.
     */
    protected fun isIndiaUser(): Boolean {
        val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = tm.networkCountryIso
        return countryCodeValue == Constants.INDIAN

    }


    /**
     * A frequency of -1 means no cap, so an ad is always prepared. With frequency 3, a counter of
     * 3 gives no ad, while a counter of 2 loads one and sets adsWithCounter. The interstitial
     * starts loading right away, so it can be ready by the time the user presses back.
     */
    protected fun loadAdsOnBackPress(unitId: String, counter: Int, frequency: Int) {
        showAdsOnBackPress = !(frequency != -1 && counter >= frequency)
        if (showAdsOnBackPress) {
            if (frequency != -1)
                adsWithCounter = true
            // Every callback clears the flag. The failed and dismissed callbacks then call
            // onBackPressed again, which now reaches super and leaves the screen. onAdShowed does
            // not navigate, because leaving waits for the dismissal.
            adsUtils = AdsUtils(this, object : AdsUtils.AdsCallback {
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

                override fun onAdsRewardEarned() {}
            })
            adsUtils.loadInterstitialAds(unitId)
        }
    }


    /**
     * With the flag set, the counter is incremented even when ads are hidden. Showing the ad does
     * not leave the screen itself; the ad callbacks do that later.
     */
    override fun onBackPressed() {
        if (showAdsOnBackPress) {
            if (adsWithCounter)
                Constants.MINI_GAMES_ADS_COUNTER++
            if(Constants.VIDEO_ADS_VISIBILITY != Constants.HIDE_ADS) {
                Log.e("gurjant111","1")
                adsUtils.showInterstitialAds(AdsUtils.DEFAULT_ADS)
            }
            else {
                Log.e("gurjant111","2")
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Calendar.MONTH is zero-based, so January gives 0 + 1 = 1 and the result ranges from 1 to 12.
     */
    protected fun getCurrentMonth():Int{
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    /**
     * Space-separated input is checked piece by piece, so "12 34" is true. Because split keeps
     * empty pieces, "12 " and "1  2" are false. An empty string never sets flag and returns false,
     * and any non-digit such as in "12a" returns false at once.
     */
    protected fun onlyDigits(str: String): Boolean {
        var flag = false
        if (str.contains(" ")) {
            flag = str.split(' ').all { onlyDigits(it) }
        } else {
            for ((cnt, i) in str.withIndex()) {
                if(i in '0'..'9')
                    flag = true
                else{
                    return false
                }
            }
        }
        return flag
    }

    /**
     * Code 1 goes straight to the login landing without any network call. Code 2 runs the full
     * token-refresh logout. Any other code is ignored.
     */
    override fun onClick(dialogCode: Int) {
        when(dialogCode){
            1 -> moveToLoginScreen()
            2 -> refreshDeviceToken()
        }
    }

    protected fun logoutThisProfile(){
       refreshDeviceToken()
    }

    /**
     * Order matters. The installation is deleted first, then a new messaging token is requested
     * and saved, and only then is the anonymous user created in onLogoutCalled. Offline, only a
     * toast is shown and the user stays logged in.
     */
    private fun refreshDeviceToken(){
        if (App.hasNetwork()) {
            DeleteCurrentToken(object : BaseListener {
                override fun onSuccess(response: String) {
                    FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                        Log.e(Constants.LOG_KEY, "Refreshed token")
                        val sharedPrefUtil = SharedPrefUtil.instance
                        sharedPrefUtil.setDeviceToken(token)
                        onLogoutCalled()
                    }.addOnFailureListener {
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
     * A nested, non-inner class, so it holds only the listener and not the activity. onPostExecute
     * runs on the main thread, so the listener callbacks can touch the UI.
     */
    class DeleteCurrentToken(private val listener: BaseListener) : AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void): Boolean {
            return try {
                // Tasks.await blocks until deletion finishes. It is allowed here because
                // doInBackground runs off the main thread, and Tasks.await throws if called on the
                // main thread.
                Tasks.await(FirebaseInstallations.getInstance().delete())
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            // A failed delete is reported through onFailure.
            if (result) {
                listener.onSuccess("Success")
            } else {
                listener.onFailure("Error")
            }
        }
    }
    /**
     * An empty network country falls back to "in". The app's versionName is sent along with the
     * country. The observer is attached before anonymousUser is called, so the response is
     * delivered to this observer.
     */
    internal fun onLogoutCalled() {
        val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val mPrefs = SharedPrefUtil.instance
        val countryCode = tm.networkCountryIso.takeIf { it.isNotEmpty() } ?: "in"
        val versionCode = packageManager.getPackageInfo(packageName, 0).versionName
        val viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        viewModel.getAnonymousUserData().observe(this) {
            // The when has only an else branch, so it just casts. A value that is not a
            // DataResponse throws ClassCastException.
            when (val response = it as DataResponse) {
                else -> {
                    CommonMethods.hideProgress()
                    // Only success == 1 counts. A null or other value shows the server message and
                    // leaves the user on this screen.
                    if (response.success != null && response.success == 1) {
                        // The current device token is copied to the backup slot before the landing
                        // screen clears the login. data!! throws if a successful response carries
                        // no data.
                        mPrefs.setBackUpToken(mPrefs.deviceToken) // Backup device token
                        mPrefs.saveAnonymousId(response.data!!.aId)
                        moveToLandingScreen()
                    } else {
                        ToastUtils.longToast(response.message)
                    }
                }
            }

        }
        viewModel.anonymousUser(countryCode, versionCode)
    }

    protected fun openUrlFromIntent(url: String) {
        try {
            // If no activity can handle the URI, the exception is caught and a link-expired toast
            // is shown instead.
            startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
        } catch (e: Exception) {
            ToastUtils.longToast(R.string.link_expired)
        }
    }

    /**
     * Both branches clear the saved login, then start the landing activity that matches the user
     * type. NEW_TASK together with CLEAR_TASK removes every existing activity, so back cannot
     * return here.
     */
    private fun moveToLoginScreen() {
        if (CommonMethod.getCurrentUserType(this) == Constants.INDIAN_USER) {
            SharedPrefUtil.instance.onLogout()
            startActivity(Intent(this, LoginLandingActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        } else {
            SharedPrefUtil.instance.onLogout()
            startActivity(Intent(this, NonIndianLandingActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }
    }

    fun moveToLandingScreen() {
        if (SharedPrefUtil.instance.isLogin) {
            SharedPrefUtil.instance.userType
        } else {
            isIndiaUser()
        }
        // The user type is read before onLogout runs. The branch then picks the login landing or
        // the non-Indian landing and clears the task as in moveToLoginScreen.
        if (CommonMethod.getCurrentUserType(this) == Constants.INDIAN_USER) {
            SharedPrefUtil.instance.onLogout()
            startActivity(
                Intent(this, LoginLandingActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
            )
            finish()
        } else {
            SharedPrefUtil.instance.onLogout()
            startActivity(
                Intent(this, NonIndianLandingActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
            )
            finish()
        }
    }

    /**
     * Detaching and re-attaching in one transaction destroys and recreates the fragment's view
     * while keeping the same fragment instance and its state.
     */
    protected fun refreshFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .detach(fragment).attach(fragment)
            .commit()
    }

    protected fun showKeyBoard(view: View) {
        val inputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The flag value 1 is InputMethodManager.SHOW_IMPLICIT, so the system may decline to show
        // the keyboard if the user did not explicitly ask for it.
        inputMethodManager.showSoftInput(view, 1)
    }

    protected fun hideKeyboard(view: View?) {
        // A null view is ignored, because a window token is needed to hide the keyboard.
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    protected fun setUnderlineText(textView: TextView, text: String) {
        val spannableString = SpannableString(text)
        // The span runs from 0 to the full length, so the whole text is underlined. The flags
        // value of 0 is used for the span.
        spannableString.setSpan(
            UnderlineSpan(),
            0,
            spannableString.length,
            0
        )
        textView.text = spannableString
    }

    protected fun keepScrenOn() {
        // The flag holds only while this window is visible and stays until releaseScreen clears
        // it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected fun releaseScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun createDynamicLink(deepLink: String, callback: BaseListener) {
        Log.e(Constants.LOG_KEY, "Deeplink : $deepLink")
        // The short link is built asynchronously. Only the short link is passed to the callback on
        // success, and on failure the exception's string is passed.
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(deepLink)
            domainUriPrefix = Constants.DEEP_LINK_PREFIX
            // Set parameters
            androidParameters { }
            iosParameters("com.example.tournament") { }
        }.addOnSuccessListener { (shortLink, flowchartLink) ->
            callback.onSuccess(shortLink.toString())
        }.addOnFailureListener {
            callback.onFailure(it.toString())
        }
    }

    fun shareLinkByMessage(shareBody: String) {
        Log.e(Constants.LOG_KEY, "Share : $shareBody")
        // A fixed footer is appended after a blank line, and the result is offered through a
        // system chooser as plain text.
        val shareBodyNew ="$shareBody"+"\n\nCheckout this link on GalteRio platform"
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "GalteRio")
        shareIntent.putExtra(Intent.EXTRA_TEXT,shareBodyNew)
        startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_using)))
    }

    fun showFadeInAnimation(v: View) {
        // Alpha goes from 0 to 1 over 400 ms. Visibility becomes VISIBLE only when the animation
        // ends, so a view that starts GONE stays hidden for 400 ms and then appears at full alpha.
        val fadeAnimation = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
        fadeAnimation.duration = 400
        val animatorSet = AnimatorSet()
        animatorSet.play(fadeAnimation)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                v.visibility = View.VISIBLE
            }
        })
        animatorSet.start()
    }

    /**
     * Returns false below Android O. On Q and above it uses unsafeCheckOpNoThrow, and on O to P it
     * uses checkOpNoThrow. Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED gives false.
     */
    protected fun hasPIPPermission(): Boolean {
        val opsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager?
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) opsManager != null && opsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                packageName
            ) == AppOpsManager.MODE_ALLOWED else opsManager != null && opsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                packageName
            ) == AppOpsManager.MODE_ALLOWED
        } else false
    }

    fun convertPixelsToDp(px: Float): Float {
        val metrics = resources.displayMetrics
        // applyDimension with COMPLEX_UNIT_DIP multiplies the input by the display density, and
        // the result is truncated. At density 2.0, an input of 10.5 gives 21.0.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            px,
            metrics
        ).toInt().toFloat()
    }

    /**
     * Convert milliseconds to readable format
     * @param millis
     */
    fun getDisplayTime(millis: Long): String {
        // Example without rounding: 3,725,000 ms gives seconds 3725, minutes 62 and hour 1. That
        // reduces to 5 seconds and 2 minutes, giving "1:02:05". 5,000 ms gives "0:05".
        var minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        var seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        var hour = TimeUnit.MILLISECONDS.toHours(millis)
        // A remainder over 600 ms rounds up to the next second and recomputes minutes and hours.
        // For 59,700 ms the seconds go from 59 to 60 and minutes to 1, and the result is "01:00".
        if (millis - 1000 * seconds > 600) {
            seconds += 1
            minutes = seconds / 60
            hour = minutes / 60
        }
        if (seconds > 59)
            seconds -= 60 * minutes

        val sec = if (seconds >= 10)
            seconds.toString()
        else
            "0$seconds"
        if (minutes > 59)
            minutes -= 60 * hour
        val min = if (minutes >= 10) minutes.toString() else "0$minutes"
        return when {
            hour.toInt() == 0 && minutes.toInt() == 0 -> "0:$sec"
            hour.toInt() == 0 -> "$min:$sec"
            else -> "$hour:$min:$sec"
        }

    }

    /**
     * For 65 the result is "01 mins 05 secs". For 3725 the minutes are 62, which becomes 1 hour
     * and 2 minutes, giving "1 hrs 02 mins:05 secs". The hour form has a colon before the seconds.
     */
    fun getDisplayTimeFromSeconds(timer: Int): String {
        var sec = timer % 60
        var min = timer / 60

        var hrs = 0
        if (min > 59) {
            hrs = min / 60
            min %= 60
        }
        val seconds = if (sec < 10) "0${sec}" else sec
        val minutes = if (min < 10) "0${min}" else min
        return when {
            hrs == 0 -> {
                "$minutes mins $seconds secs"
            }
            else -> {
                "$hrs hrs $minutes mins:$seconds secs"
            }
        }
    }

    /**
     * Unlike getDisplayTime, this truncates instead of rounding and pads a zero hour as "00".
     * 65,000 ms gives "00:01:05", while 3,725,000 ms gives "1:02:05" with no padding on the hour.
     */
    fun getDisplayTimeForServer(millis: Long): String {
        var minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        var seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        var hour = TimeUnit.MILLISECONDS.toHours(millis)

        if (seconds > 59)
            seconds -= 60 * minutes

        val sec = if (seconds >= 10)
            seconds.toString()
        else
            "0$seconds"
        if (minutes > 59)
            minutes -= 60 * hour
        val min = if (minutes >= 10) minutes.toString() else "0$minutes"
        return when {
            hour.toInt() == 0 && minutes.toInt() == 0 -> "00:00:$sec"
            hour.toInt() == 0 -> "00:$min:$sec"
            else -> "$hour:$min:$sec"
        }

    }

    fun showFadeOutAnimation(v: View) {

        // The view is set to GONE only after the 400 ms fade, so it keeps its layout space until
        // then.
        val fadeAnimation = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f)
        fadeAnimation.duration = 400
        val animatorSet = AnimatorSet()
        animatorSet.play(fadeAnimation)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                v.visibility = View.GONE
            }
        })
        animatorSet.start()
    }

    protected fun setErrorView(view: View) {
        // The error background stays in place. Nothing here restores the original drawable, so the
        // caller has to reset it.
        view.background = ContextCompat.getDrawable(this, R.drawable.back_edit_text_error)
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_shake))
        makeDeviceVibrate()
    }

    protected fun showErrorSnackbar(message: String, action: String, callback: SnackbarListener) {
        // The snackbar is attached to the activity's content root, with a red background and white
        // action text. Tapping the action calls the listener and dismisses the snackbar.
        Snackbar.make(
            findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_SHORT
        )
            .setBackgroundTint(ContextCompat.getColor(this, R.color.colorRed))
            .setAction(action) {
                callback.onActionClick()
            }.setActionTextColor(ContextCompat.getColor(this, R.color.colorWhite)).show()
    }

    protected fun showSnackbar(message: String, action: String, callback: SnackbarListener) {
        Snackbar.make(
            findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_SHORT
        )
            .setAction(action) {
                callback.onActionClick()
            }.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary)).show()
    }

    protected fun showSnackbar(message: String) {
        Snackbar.make(
            findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    protected fun makeDeviceVibrate() {
        // Vibrates for 100 ms, using VibrationEffect on O and above and the older duration call
        // below it. Vibrating requires the VIBRATE permission.
        val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else
            v.vibrate(100)
    }

    protected fun fileSize(filePath: String): Long {
        val file = File(filePath)
        // Integer division truncates to whole mebibytes, so a 1.9 MiB file gives 1. A missing file
        // has length 0 and gives 0.
        return file.length() / 1024 / 1024
    }

    /**
     * Implemented by callers of the snackbar helpers to react to a tap on the action.
     */
    interface SnackbarListener {
        fun onActionClick()
    }

    protected fun getList(): MutableList<String> {
        // Each call builds a new mutable list of ten fixed labels, so callers may modify the list
        // they receive.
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
    /**
     * Registration starts here and ends in onStop, so the AppObserver callbacks below are
     * delivered only while the activity is resumed or paused.
     */
    override fun onResume() {
        super.onResume()
        AppObservers.newInstance().register(this)
    }

    override fun onStop() {
        super.onStop()
        AppObservers.newInstance().unRegister(this)
    }

    /**
     * With GPS off, a new blocking dialog is shown. With GPS on, only the dialog last stored in
     * alert is cancelled, and only if it is showing.
     */
    private fun checkLocation() {
        val manager: LocationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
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
     * Both codes show their own message and then run the same token-refresh logout. Any other
     * state is ignored.
     */
    override fun onProfileStatusChanged(profileState: Int) {
        when(profileState){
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

    override fun onStreamingStatusChanged(streamStatus: Int) {
    }

    override fun onCoinUpdateReceived(coinModel: ApiModel.Companion.CoinEarnedModel) {
    }

    /**
     * Stores the path from the observer into the protected field so subclasses can read it.
     */
    override fun recordedVideoPath(videoPath: String) {
        recordedVideoPath = videoPath
    }

    override fun onPlayerStatusUpdated(state: Int) {
    }

    private val mGpsSwitchStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // intent.action!! throws if a broadcast arrives without an action.
            if (Regex(LocationManager.PROVIDERS_CHANGED_ACTION).matches(intent.action!!)) {
                checkLocation()
            }
        }

    }

    private fun buildAlertMessageNoGps() {
        // Each call creates a new dialog and overwrites alert. The dialog cannot be dismissed by
        // back or outside taps; "Enable" opens the system location settings and "Cancel" closes
        // it.
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage("Your GPS seems to be disabled, please enable it to fetch nearby stylist.")
                .setCancelable(false)
                .setPositiveButton("Enable") { dialog, id -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                .setNegativeButton("Cancel") { dialog, id -> dialog.cancel() }
        alert = builder.create()
        alert!!.show()
    }

}
