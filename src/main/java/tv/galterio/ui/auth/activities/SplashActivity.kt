/*
 * Runs the app's launch screen: it sets up UXCam screen blurring, reads the Play install referrer,
 * logs install and retention events, then checks for an update before routing the user. The update
 * check depends on Constants.BUILD_TYPE, either the Play in-app update flow or a remote-config
 * choice between that flow and downloading an APK, which is offered for install only when its
 * signing certificates match the running app. Most update paths end by calling getMVVMObserver,
 * which registers the view-model observers that finish routing. Meanwhile checkDeepLinkData either
 * starts a Steam login from a dynamic link or calls checkUserLogin, which opens HomeActivity for a
 * logged-in user or obtains an anonymous id before the walkthrough. Shortcut game extras on the
 * launching intent are copied onto whichever screen opens next.
 */
package tv.galterio.ui.auth.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.wrappers.InstantApps
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import com.uxcam.screenshot.model.UXCamBlur

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Locale

import tv.galterio.BuildConfig
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.model.LeaderBoardNotificationData
import tv.galterio.data.model.NotificationData
import tv.galterio.data.model.UserRankUpdateData
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.data.response.socialLoginResponse.SteamLoginResponse
import tv.galterio.databinding.ActivitySplashBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.gameAnalytics.fragments.AnalyticsSearchFragment
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.instantApp.activities.InstantHomeActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.listener.DownloadListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.AppSignatureHelper
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.DownloadFileFromUrl
import tv.galterio.utils.others.DownloadTask
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Observers registered in getMVVMObserver use this activity as their LifecycleOwner, so they stop
 * delivering once it is destroyed.
 */
class SplashActivity : AppCompatActivity(), LifecycleOwner {

    /**
     * Created on first access and scoped to this activity, so getMVVMObserver, checkUserLogin and
     * the deep-link path all share one AuthViewModel and its LiveData.
     */
    private val viewModel by lazy { ViewModelProvider(this)[AuthViewModel::class.java] }
    /**
     * Inflated lazily on first use; setContentView in onCreate is that first use, so every later
     * vb access sees the attached views.
     */
    private val vb by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    /**
     * Assigned only in inAppUpdate; onDestroy and initializer check isInitialized before
     * unregistering, because paths that never reach inAppUpdate leave it unset.
     */
    private lateinit var listener: InstallStateUpdatedListener
    /**
     * Recreated by every initializer call; whenever listener is set, this is set too, since
     * inAppUpdate is reached only after initializer has created it.
     */
    internal lateinit var appUpdateManager: AppUpdateManager
    /**
     * Set when the user is sent to app settings from the storage permission dialog; onResume then
     * starts the download once and clears it.
     */
    private var cameFromSettings = false
    /**
     * Assigned only by the steamLoginData observer when the response has players;
     * getSocialAuthModel and registerThisUser read players[0] from it, so for Steam they must not
     * run before that assignment.
     */
    private lateinit var steamLoginData: SteamLoginResponse
    /**
     * Appended to the application id to form the FileProvider authority used for downloaded APKs;
     * the resulting authority must match the provider declared for the app or getUriForFile
     * throws.
     */
    private val providerPath = ".provider"
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val externalStorageRequestCode = 2
    sealed class DownloadStatus {
        data class Progress(val progress: Int) : DownloadStatus()
        object Success : DownloadStatus()
        data class Error(val message: String) : DownloadStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while the splash waits on network calls and any APK download.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // requestWindowFeature must run before setContentView adds content, otherwise the
        // framework throws, so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(vb.root)


        // Screens are matched by simple class name and blurred with radius 20 in UXCam recordings,
        // so renaming one of these classes changes which screen gets blurred.
        val blur = UXCamBlur.Builder()
            .blurRadius(20)
            .screens(
                listOf(
                    EmailLoginActivity::class.java.simpleName,
                    ResetPasswordActivity::class.java.simpleName,
                    EditProfileActivity::class.java.simpleName,
                    EmailRegisterActivity::class.java.simpleName,
                    EditProfileActivity::class.java.simpleName,
                    AnalyticsSearchFragment::class.java.simpleName
                )
            )
            .build()

        // The blur built above is attached as an occlusion; UXCam starts here, before any branch,
        // so the instant-app path is recorded as well.
        val config = UXConfig.Builder("YOUR_UXCAM_APP_KEY")
            .occlusions(listOf(blur))
            .enableAutomaticScreenNameTagging(true)
            .enableImprovedScreenCapture(true)
            .build()
        UXCam.startWithConfiguration(config)

        // Reads the Play install referrer asynchronously; its result is stored later and is not
        // awaited here.
        customInstallRefferrer()
        // Instant apps skip the whole update and login flow: they open InstantHomeActivity and
        // this activity finishes at once.
        if (InstantApps.isInstantApp(this)) {
            Log.e(
                "GalteRio",
                "onCreate: Splash Fragment InstantApps.isInstantApp\n Splash Fragment Instant Home Activity call "
            )
            startActivity(
                Intent(
                    this, InstantHomeActivity::class.java
                )
            )
            finish()
        } else {
            Log.e("GalteRioSplash", "onCreate: Not logged In ")
            printHashKey(this)
            // Starts the update check, whose callbacks mostly end in getMVVMObserver;
            // checkDeepLinkData at the end of this branch runs right after, without waiting for
            // that check.
            initializer()
            AppSignatureHelper(this).getAppSignatures()
            // The install event is logged once per install, because the persisted flag stops later
            // launches from logging it again. Apps on the system image log the system-app event,
            // other installs the Play event.
            if (!SharedPrefUtil.getInstance().installedEventSent) {
                val ai: ApplicationInfo = applicationInfo
                if (checkIfSystemApp(ai)) {
                    Log.e("Alex_", "onCreate: splash screen system app")
                    FirebaseEventLogger.getInstance().systemAppInstallEvent(this)
                    FirebaseEventLogger.getInstance().systemAppInstallEventUX()
                    SharedPrefUtil.getInstance().installedEventSent = true
                } else {
                    Log.e("Alex_", "onCreate: splash screen not system app")
                    FirebaseEventLogger.getInstance().gpAppInstallEvent(this)
                    FirebaseEventLogger.getInstance().gpAppInstallEventUX()
                    SharedPrefUtil.getInstance().installedEventSent = true
                }
            }
            try {
                // firstInstallTime is in epoch milliseconds, compared with the current time below.
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val firstInstallTime = packageInfo.firstInstallTime

                // Retention events are sent only with network and only for day differences 0, 2
                // and 6: a difference of 2 logs day3, while 1, 3, 5 or 7 log nothing. The
                // difference is converted to Int before matching.
                if (App.hasNetwork()) {
                    when (CommonMethod.twoDatesDaysDifference(
                        Calendar.getInstance().timeInMillis,
                        firstInstallTime
                    ).toInt()) {
                        0 -> {
                            FirebaseEventLogger.getInstance().day1()
                            // first day installed
                        }

                        2 -> {
                            FirebaseEventLogger.getInstance().day3()
                            // 3rd day
                        }

                        6 -> {
                            FirebaseEventLogger.getInstance().day7()
                            // 7th day
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure to read package info only skips retention logging; checkDeepLinkData
                // still runs below.
                e.printStackTrace()
            }
            // Routing starts here: logged-in users go straight to checkUserLogin, others first
            // check for a dynamic link.
            checkDeepLinkData()
        }
    }

    /**
     * Tests the FLAG_SYSTEM bit, which is set for apps installed on the system image rather than
     * by the user or a store.
     */
    private fun checkIfSystemApp(ai: ApplicationInfo): Boolean {
        return ai.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    /**
     * Gates installing a downloaded APK. It returns true only when the archive parses, declares
     * this app's package name, both sides report at least one signature, and the two signature
     * sets are equal regardless of order. An APK of another package, or of this package signed
     * with a different key, gives false. A null archive info or any exception also gives false, so
     * callers continue the splash instead of installing.
     */
    private fun hasSameSigningCertificate(path: String): Boolean {
        return try {
            val archive = packageManager.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES)
                ?: return false
            val installed = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val archiveSignatures = archive.signatures
            val installedSignatures = installed.signatures
            archive.packageName == packageName &&
                    !archiveSignatures.isNullOrEmpty() &&
                    !installedSignatures.isNullOrEmpty() &&
                    archiveSignatures.toSet() == installedSignatures.toSet()
        } catch (e: Exception) {
            Log.e("FileDownloader", "signature check failed", e)
            false
        }
    }

    /**
     * Static nested receiver, so it holds no reference to a SplashActivity; it only logs the
     * referrer extra. A null intent or missing extra throws on the not-null assertion, and that is
     * caught and printed.
     */
    class CustomInstallTrackersReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                val bundle = intent!!.getStringExtra("referrer")
                Log.e("referrer", "referrer:::" + bundle!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returning from app settings retries the APK download once, whatever the user chose there;
     * the flag is cleared so later resumes do not download again.
     */
    override fun onResume() {
        super.onResume()
        if (cameFromSettings) {
            updateDialog()
            cameFromSettings = false
        }
    }

    /**
     * Unregisters the install listener before the activity goes; appUpdateManager is always set
     * when listener is, so guarding on listener alone is enough.
     */
    override fun onDestroy() {
        if (::listener.isInitialized) appUpdateManager.unregisterListener(listener)
        super.onDestroy()
    }

    /**
     * Called from onCreate and again from the retry button.
     */
    private fun initializer() {
        Log.i("Galterio", "initializer")
        // A retry builds a new manager, so the listener is removed from the old one first;
        // otherwise the old manager would keep delivering install states to it.
        if (::listener.isInitialized) appUpdateManager.unregisterListener(listener)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        Log.i("DeviceToken", SharedPrefUtil.getInstance().deviceToken)
        // Build type 1 uses the Play in-app update flow and BUILD_TYPE_GIONEE the remote-config
        // distribution flow; any other value starts no update check, so nothing here leads to
        // getMVVMObserver.
        when (Constants.BUILD_TYPE) {
            1 -> {
                updateForPlayStoreApk()
            }

            Constants.BUILD_TYPE_GIONEE -> {
                updateForDistributionApk()
            }
        }

        // Replaces any earlier click listener. Retry restarts both the update check and routing,
        // but only when a network is present; offline it just shows a toast.
        vb.btnRetry.setOnClickListener {
            if (App.hasNetwork()) {
                vb.progressBar1.visibility = View.VISIBLE
                vb.btnRetry.visibility = View.GONE
                initializer()
                checkDeepLinkData()
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        }

    }

    /**
     * Downloads the APK for the distribution path. Progress drives the download bar, and
     * completion checks the signature and opens the package installer with request code 202, whose
     * result is handled in onActivityResult.
     */
    private fun downloadLatestApk() {
        vb.layDownload.visibility = View.VISIBLE
        vb.progressBar1.visibility = View.GONE
        DownloadFileFromUrl(this, object : DownloadListener {
            override fun onCompleted(path: String) {
                // A mismatched or unreadable APK is not offered for install; the spinner returns
                // and the splash continues through getMVVMObserver.
                if (!hasSameSigningCertificate(path)) {
                    vb.layDownload.visibility = View.GONE
                    vb.progressBar1.visibility = View.VISIBLE
                    ToastUtils.shortToast(getString(R.string.some_error_occurred))
                    getMVVMObserver()
                    return
                }
                // The installer gets a content URI from FileProvider rather than a file path, and
                // FLAG_GRANT_READ_URI_PERMISSION lets it read that URI.
                val uri = FileProvider.getUriForFile(
                    this@SplashActivity,
                    "tv.galterio" + providerPath,
                    File(path)
                )
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                intent.data = uri
                // startActivityForResult is used so the installer outcome comes back to
                // onActivityResult under 202.
                startActivityForResult(intent, 202)
                Log.i("FileDownloader", "onCompleted ::: $path")
            }

            // Online errors show the message and continue the splash; offline errors stop and show
            // the retry button instead, since routing needs the network too.
            override fun onError(error: String) {
                Log.e("FileDownloader", "onError ::: $error")
                vb.layDownload.visibility = View.GONE
                if (App.hasNetwork()) {
                    ToastUtils.shortToast(error)
                    vb.progressBar1.visibility = View.VISIBLE

                    getMVVMObserver()
                } else {
                    ToastUtils.shortToast(getString(R.string.please_retry_update))
                    vb.btnRetry.visibility = View.VISIBLE
                }
            }

            // A progress of 45 sets the bar progress to 45 and the text to Downloading 45%.
            override fun onProgress(progress: Int) {
                Log.i("FileDownloader", "progress ::: $progress")
                vb.pbDownload.progress = progress
                vb.tvProgress.text = "Downloading $progress%"
            }
        }).execute("https://www.studio.example/getandroidapp")
    }

    /**
     * Play path entry: offline it stops with a retry button instead of starting the update check.
     */
    private fun updateForPlayStoreApk() {
        if (App.hasNetwork()) {
            Log.i("Galterio", "updateforplaystoreapk")
            inAppUpdate()
        } else {
            ToastUtils.longToast(getString(R.string.no_internet))
            vb.progressBar1.visibility = View.GONE
            vb.btnRetry.visibility = View.VISIBLE
        }
    }

    /**
     * Distribution builds choose the update source from remote config. Only a remote versionCode
     * above 1150 triggers an update: 1151 with UPDATE_FROM_PLAYSTORE runs the Play flow, 1151 with
     * UPDATE_FROM_WEB or any other type downloads the APK, and 1150 or lower continues straight to
     * getMVVMObserver. A failed fetch also continues without updating.
     */
    private fun updateForDistributionApk() {
        val firebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds =
                Constants.updateForDistributionConfigSettings
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.e("taskValue", "taskvalue:::" + task.result)
                    val newVersionCode =
                        firebaseRemoteConfig.getLong("versionCode")
                    val buildUpdateType =
                        firebaseRemoteConfig.getLong("buildUpdateType").toInt()

                    Log.i("Galterio", "buildUpdateType ::: $buildUpdateType")
                    if (newVersionCode > 1150L) {
                        when (buildUpdateType) {
                            Constants.UPDATE_FROM_WEB -> {
                                downloadLatestApk()
                            }

                            Constants.UPDATE_FROM_PLAYSTORE -> {
                                updateForPlayStoreApk()
                            }

                            else -> {
                                downloadLatestApk()
                            }
                        }
                    } else {
                        getMVVMObserver()
                    }


                } else {
                    getMVVMObserver()
                }
            }
    }

    /**
     * Runs after the Play update flow returns RESULT_OK. When update_from_play_store is true a
     * dialog pointing to the Play listing is shown, but getMVVMObserver is called either way, so
     * routing can continue behind the dialog.
     */
    private fun getFirebaseRemoteConfigData() {
        val firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = Constants.firebaseRemoteConfigDataSettings
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val states = firebaseRemoteConfig.getBoolean("update_from_play_store")
                    Log.d("Galterio", "Config params updated: $states")
                    if (states) updateFromPlayStoreDialog()
                    getMVVMObserver()
                } else {
                    getMVVMObserver()
                }
            }
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate. Base64 flag 0 is DEFAULT, which
     * appends a line break to the output. Failures are only logged, so onCreate carries on.
     */
    private fun printHashKey(pContext: Context) {
        try {
            val info: PackageInfo = pContext.getPackageManager()
                .getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES)
            val signatures: Array<Signature> = info.signatures
            for (signature in signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), 0))
                Log.i("Galterio", "printHashKey() Hash Key: $hashKey")
            }
        } catch (e: NoSuchAlgorithmException) {
            Log.e("Galterio", "printHashKey()", e)
        } catch (e: Exception) {
            Log.e("Galterio", "printHashKey()", e)
        }
    }

    /**
     * Request code 100 is the Play update flow and 202 the APK installer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("Galterio", "On Activity Result code: $resultCode requestcode: " + requestCode)
        when (requestCode) {
            // For 100, RESULT_OK moves on to the update_from_play_store check; any other result,
            // such as the user declining, continues the splash directly.
            100 -> {
                if (resultCode == RESULT_OK) {
                    Log.i("Galterio", "Update flow failed! Result code: $resultCode")
                    getFirebaseRemoteConfigData()
                } else {
                    Log.i("Galterio", "resultCode != RESULT_OK")
                    getMVVMObserver()
                }
            }

            // For 202, OK and CANCELED both restore the spinner and continue the splash; other
            // result codes change nothing here.
            202 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        vb.layDownload.visibility = View.GONE
                        vb.progressBar1.visibility = View.VISIBLE
                        getMVVMObserver()
                    }

                    Activity.RESULT_CANCELED -> {
                        vb.layDownload.visibility = View.GONE
                        vb.progressBar1.visibility = View.VISIBLE
                        getMVVMObserver()
                    }
                }
            }
        }
    }

    /**
     * Shown when a flexible update has finished downloading; the action calls completeUpdate,
     * which installs the update and restarts the app. LENGTH_INDEFINITE keeps it up until acted
     * on.
     */
    private fun popupSnackBarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            findViewById(R.id.drawer_layout),
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction("RESTART") {
            appUpdateManager.completeUpdate()
        }

        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        snackbar.show()
    }

    /**
     * This reads Play update info and registers the install listener, then picks an update type
     * from remote config. With no update, splash continues through getLiveIconColor; every other
     * path that starts no flow, and any exception, continues through getMVVMObserver.
     */
    private fun inAppUpdate() {
        Log.i("Galterio", "inAppUpdate")
        try {
            // getAppUpdateInfo returns a task whose listeners run later, so the surrounding try
            // catches only exceptions thrown while setting up, not failures inside those
            // callbacks.
            val appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()

            val firebaseRemoteConfig = Firebase.remoteConfig

            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds =
                    Constants.inAppUpdateConfigSettings
            }
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // The listener is built and registered before the info task resolves, so install
            // states from a flexible flow started below reach it.
            listener = InstallStateUpdatedListener { state ->
                Log.i("Galterio", "installErrorCode" + state.installErrorCode())
                Log.i("Galterio", "installStatus" + state.installStatus())
                when (state.installStatus()) {
                    InstallStatus.PENDING -> {
                        Log.i("Galterio", "InstallStatus.PENDING")
                    }

                    // DOWNLOADED arrives for flexible updates; the update is installed only once
                    // the user taps the snackbar action.
                    InstallStatus.DOWNLOADED -> {
                        popupSnackBarForCompleteUpdate()
                        Log.i("Galterio", "InstallStatus.DOWNLOADED")

                    }

                    InstallStatus.INSTALLING -> {
                        Log.i("Galterio", "InstallStatus.INSTALLING")

                    }

                    InstallStatus.INSTALLED -> {
                        // Within the listener only INSTALLED unregisters it. After FAILED or
                        // UNKNOWN it stays registered until destroy or the next initializer.
                        appUpdateManager.unregisterListener(listener)
                        Log.i("Galterio", "InstallStatus.INSTALLED")

                    }

                    // FAILED and UNKNOWN both show a toast and continue the splash without the
                    // update.
                    InstallStatus.FAILED -> {
                        ToastUtils.shortToast(getString(R.string.failed_to_install_update))
                        getMVVMObserver()
                    }

                    InstallStatus.UNKNOWN -> {
                        ToastUtils.shortToast(getString(R.string.failed_to_install_update))
                        getMVVMObserver()
                    }

                    else -> {
                        Log.i("Galterio", "InstallStatus.ELSE ::: ${state.installStatus()}")
                    }
                }
            }

            appUpdateManager.registerListener(listener)
            // If update info cannot be read, the splash continues without updating.
            appUpdateInfo.addOnFailureListener {
                Log.i("Galterio", "addOnFailureListener")
                getMVVMObserver()
            }
            appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                Log.i("Galterio", "addOnSuccesListener")

                // Remote config is fetched only after update info arrives, so both are available
                // when choosing a flow.
                firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this) { task ->
                        if (task.isSuccessful) {
                            val inAppNewVersionCode =
                                firebaseRemoteConfig.getLong(Constants.inAppNewVersionCode)
                            val inAppPriority =
                                firebaseRemoteConfig.getLong(Constants.inAppPriority).toInt()

                            val inAppStalenessDays =
                                firebaseRemoteConfig.getLong(Constants.inAppStalenessDays).toInt()


                            // Without an available update that allows IMMEDIATE, the remote style
                            // flags are loaded through getLiveIconColor, which then calls
                            // getMVVMObserver.
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                            ) {

                                Log.i("Galterio", "newVersionCode ::: $inAppNewVersionCode")
                                Log.i("Galterio", "PriorityLevel ::: $inAppPriority")
                                Log.i("Galterio", "staleness days ::: $inAppStalenessDays")
                                // Both sides are scaled by 10, so this orders the version codes
                                // themselves: installed 40 against remote 41 gives 400 < 410 and a
                                // flow starts, while a remote value of 40 or lower continues the
                                // splash.
                                if (BuildConfig.VERSION_CODE * 10 < inAppNewVersionCode * 10) {
                                    try {
                                        // A FLEXIBLE priority downloads in the background and
                                        // reports through the listener; every flow here uses
                                        // request code 100.
                                        if (inAppPriority == Constants.PRIORITY_LEVEL_FLEXIBLE) {
                                            Log.i("Galterio", "Flexible")
                                            appUpdateManager.startUpdateFlowForResult(
                                                appUpdateInfo,
                                                AppUpdateType.FLEXIBLE,
                                                this,
                                                100
                                            )
                                        } else {
                                            // With any other priority, a staleness of at least one
                                            // day forces IMMEDIATE: staleness 3 starts IMMEDIATE
                                            // whatever the priority value. With staleness 0,
                                            // priority PRIORITY_LEVEL_IMMEDIATE also starts
                                            // IMMEDIATE.
                                            if (inAppStalenessDays >= 1) {
                                                Log.i("Galterio", "inStalenessDays ::: $inAppStalenessDays")
                                                appUpdateManager.startUpdateFlowForResult(
                                                    appUpdateInfo,
                                                    AppUpdateType.IMMEDIATE,
                                                    this,
                                                    100
                                                )
                                            } else if (inAppPriority == Constants.PRIORITY_LEVEL_FLEXIBLE
                                                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                                            ) {
                                                appUpdateManager.startUpdateFlowForResult(
                                                    appUpdateInfo,
                                                    AppUpdateType.FLEXIBLE,
                                                    this,
                                                    100
                                                )
                                            } else if (inAppPriority == Constants.PRIORITY_LEVEL_IMMEDIATE) {
                                                appUpdateManager.startUpdateFlowForResult(
                                                    appUpdateInfo,
                                                    AppUpdateType.IMMEDIATE,
                                                    this,
                                                    100
                                                )
                                            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                                appUpdateManager.startUpdateFlowForResult(
                                                    appUpdateInfo,
                                                    AppUpdateType.IMMEDIATE,
                                                    this,
                                                    100
                                                )
                                            } else {
                                                getMVVMObserver()
                                            }
                                        }
                                    } catch (e: IntentSender.SendIntentException) {
                                        Log.i("Galterio", "exception :" + e.message)
                                        e.printStackTrace()
                                        getMVVMObserver()
                                    }

                                } else {
                                    getMVVMObserver()
                                }
                            } else {
                                getLiveIconColor()
                            }
                        } else {
                            // A failed fetch makes no update decision and continues the splash.
                            Log.i("Galterio", "addOnSuccesListener else")

                            getMVVMObserver()
                        }
                    }

            }
        } catch (e: Exception) {
            // Any exception during setup continues the splash.
            Log.i("Galterio", "inappUpdate failed")
            e.printStackTrace()
            getMVVMObserver()

        }
    }

    /**
     * Loads display and experiment flags from remote config into SharedPrefUtil, then continues
     * through getMVVMObserver. The complete listener also runs for failed tasks, so on failure
     * both listeners run: liveBackColor becomes 0 and routing still continues.
     */
    internal fun getLiveIconColor() {
        Log.e("robin_track", "getLiveIconColor()")
        val firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = Constants.liveIconColorConfigSettings
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Remote values are read as Long and narrowed with toInt; uxcam_appid is
                    // turned into its decimal string.
                    val jsonData =
                        firebaseRemoteConfig.getLong("android_live_style")
                    val htmlColor =
                        firebaseRemoteConfig.getLong("android_html_games").toInt()

                    val invertStates = firebaseRemoteConfig.getBoolean("android_plus_invert")
                    val registerFlowState =
                        firebaseRemoteConfig.getLong("android_register_flow").toInt()
                    val viewAllType =
                        firebaseRemoteConfig.getLong("view_all_design").toInt()
                    val followBtnType =
                        firebaseRemoteConfig.getLong("livestream_follow_button").toInt()
                    val topLiveVisible =
                        firebaseRemoteConfig.getBoolean("top_golive_button")

                    val homeMenuIcons =
                        firebaseRemoteConfig.getLong("homebar_buttons_styles").toInt()
                    val androidGoLiveDialog =
                        firebaseRemoteConfig.getLong("android_go_live_dialog").toInt()
                    val leaderboardExperimentValue =
                        firebaseRemoteConfig.getLong("android_leaderboard_design_exp").toInt()
                    val uxCamId =
                        firebaseRemoteConfig.getLong("uxcam_appid").toString()

                    Log.e("TAG", "Config params updated: $invertStates")
                    // If any store throws IllegalArgumentException, the stores after it are
                    // skipped and liveBackColor is reset to 0.
                    try {
                        SharedPrefUtil.getInstance().showHtmlGames = htmlColor
                        SharedPrefUtil.getInstance().isHomePlusInvert = invertStates
                        SharedPrefUtil.getInstance().liveBackColor = jsonData.toInt()
                        SharedPrefUtil.getInstance().viewAllType = viewAllType
                        SharedPrefUtil.getInstance().followBtnType = followBtnType
                        SharedPrefUtil.getInstance().isTopLiveVisible = topLiveVisible
                        SharedPrefUtil.getInstance().homeMenuIcons = homeMenuIcons
                        SharedPrefUtil.getInstance().uxCamId = uxCamId
                        SharedPrefUtil.getInstance().setLeaderboardExperimentValue(
                            leaderboardExperimentValue
                        )
                        SharedPrefUtil.getInstance().androidGoLiveDialog = androidGoLiveDialog
                        // Only the value 1 enables the new register flow, which
                        // getRegisterProfileScreen reads to pick RegisterProfileActivity; 0 or 2
                        // picks EditProfileActivity.
                        SharedPrefUtil.getInstance().showNewRegisterFlow =
                            registerFlowState == 1
                    } catch (ex: IllegalArgumentException) {
                        ex.printStackTrace()
                        SharedPrefUtil.getInstance().liveBackColor = 0
                    }
                } else {
                    SharedPrefUtil.getInstance().liveBackColor = 0
                }
                Log.e("Galterio", "remote config complete listener")
                getMVVMObserver()
            }.addOnFailureListener { e ->
                Log.e("Galterio", "remote config failure listener")
                SharedPrefUtil.getInstance().liveBackColor = 0
            }
    }

    /**
     * Builds a non-cancelable dialog, so back and outside taps do not close it; the tvExit view
     * opens the Play listing but does not dismiss the dialog.
     */
    private fun updateFromPlayStoreDialog() {
        val dialog = Dialog(this, R.style.MyDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogWindow = dialog.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL)
        dialogWindow.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this, R.color.black_alpha_01
                )
            )
        )
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_update_application)

        (dialog.findViewById<View>(R.id.tvExit) as TextViewSemiBold).setOnClickListener {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=tv.galterio")
            startActivity(intent)
        }

        dialog.show()
    }

    /**
     * A denial goes to externalStoragePermissionDenied; a grant starts the APK download in
     * updateDialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            externalStorageRequestCode -> {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    externalStoragePermissionDenied()
                } else {
                    updateDialog()
                }
            }
        }
    }

    /**
     * Asks for write access to external storage; the answer comes back through
     * onRequestPermissionsResult with externalStorageRequestCode.
     */
    private fun requestPermissionForExternalStorage() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
            externalStorageRequestCode
        )
    }

    /**
     * When the system will still show the prompt, a dialog offers to ask again or to continue
     * without updating. Otherwise the permission can only be granted in app settings, so the
     * dialog opens them and sets cameFromSettings, letting onResume start the download on return.
     */
    private fun externalStoragePermissionDenied() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            AlertDialog.Builder(this).setTitle("Alert")
                .setMessage("Storage permission required to download latest update of the application")
                .setPositiveButton("Ok") { dialog, _ ->
                    requestPermissionForExternalStorage()
                }.setNegativeButton("Cancel") { dialog, _ ->
                    getMVVMObserver()
                }.create().show()
        } else {
            // setCancelable(false) means back and outside taps do not close this dialog, so the
            // user must pick settings or cancel.
            androidx.appcompat.app.AlertDialog.Builder(this).apply {
                setTitle("Alert")
                setMessage("Storage permission required to download latest update of the application")
                setCancelable(false)
                setPositiveButton("Open Settings") { dialog, _ ->
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    cameFromSettings = true
                }
                setNegativeButton("Cancel") { dialog, _ ->
                    getMVVMObserver()
                }
            }.create().show()
        }
    }

    /**
     * Same download, verify and install sequence as downloadLatestApk but through DownloadTask,
     * reached after the storage permission is granted or on return from settings. Any exception
     * while verifying or building the install intent continues the splash with an error toast.
     */
    private fun updateDialog() {
        vb.layDownload.visibility = View.VISIBLE
        vb.progressBar1.visibility = View.GONE
        DownloadTask(this, object : DownloadListener {
            override fun onCompleted(path: String) {
                try {
                    if (!hasSameSigningCertificate(path)) {
                        vb.layDownload.visibility = View.GONE
                        vb.progressBar1.visibility = View.VISIBLE
                        getMVVMObserver()
                        ToastUtils.shortToast(getString(R.string.some_error_occurred))
                        return
                    }
                    val uri = FileProvider.getUriForFile(
                        this@SplashActivity,
                        "tv.galterio" + providerPath,
                        File(path)
                    )

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    intent.data = uri
                    startActivityForResult(intent, 202)
                } catch (e: Exception) {
                    getMVVMObserver()
                    ToastUtils.shortToast(getString(R.string.some_error_occurred))
                }
            }

            // Unlike downloadLatestApk, errors here continue the splash whatever the network
            // state.
            override fun onError(error: String) {
                ToastUtils.shortToast(error)
                vb.layDownload.visibility = View.GONE
                vb.progressBar1.visibility = View.VISIBLE

                getMVVMObserver()
            }

            override fun onProgress(progress: Int) {
                vb.pbDownload.progress = progress
                vb.tvProgress.text = "Downloading $progress%"
            }
        }).execute("https://www.studio.example/getandroidapp")
    }

    private fun isIndiaUser(): Boolean {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkCountryIso == Constants.INDIAN
    }

    /**
     * Registers observers on four view-model LiveData streams that finish routing. LiveData
     * delivers the latest value to a newly active observer, so results posted by checkUserLogin or
     * the Steam call before this runs still arrive. Each call adds a new set of observers, and
     * several paths call it.
     */
    internal fun getMVVMObserver() {
        Log.e(Constants.LOG_KEY, "getMVVMObserver: called")
        viewModel.anonymousUserData.observe(this) {
            it.let {
                // success 1 means the anonymous user was created: the current device token is
                // copied to backUpToken, and checkUserLogin later treats a token equal to
                // backUpToken with a nonzero id as already registered. Any other value shows the
                // message and the retry button.
                if (it.success == 1) {
                    SharedPrefUtil.getInstance().backUpToken =
                        SharedPrefUtil.getInstance().deviceToken
                    SharedPrefUtil.getInstance().saveAnonymousId(it.data!!.aId)
                    Log.e(Constants.LOG_KEY, "getAnonymousUserData called")

                    openLandingScreens()
                } else {
                    ToastUtils.longToast(it.message)
                    vb.progressBar1.visibility = View.GONE
                    vb.btnRetry.visibility = View.VISIBLE
                }
            }
        }

        viewModel.socialLoginData.observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                // A successful response carrying USER_NOT_FOUND means no account exists for this
                // login, so registration is attempted instead.
                if (it.error != null && it.error?.error_code == Constants.USER_NOT_FOUND) {
                    registerThisUser()
                } else {
                    SharedPrefUtil.getInstance().isGuestRegister = false
                    SharedPrefUtil.getInstance().isGuestLogin = false
                    if (it.data!!.full_name.isNullOrEmpty()) {
                        it.data!!.full_name = ""
                    }
                    // A non-blank user name means the profile is complete and the user goes home;
                    // otherwise the token is saved and the profile screen opens so the user can
                    // fill it in.
                    if (!it.data!!.user_name.isNullOrEmpty() && !it.data!!.user_name.isNullOrBlank()) {
                        //home screen
                        it.data!!.userType = Constants.INDIAN_USER
                        SharedPrefUtil.getInstance().saveLoginData(it.data!!)
                        // With shortcut extras, home opens without clearing the task; without them
                        // CLEAR_TASK and NEW_TASK start home as a fresh task.
                        if (intent.hasExtra("shortcut_game_name")) {
                            SharedPrefUtil.getInstance().isShortcutClicked = true
                            startActivity(Intent(this, HomeActivity::class.java).putExtra(
                                "shortcut_game_name",
                                intent.getStringExtra("shortcut_game_name")
                            ).putExtra(
                                "shortcut_game_id",
                                intent.getStringExtra("shortcut_game_id")
                            ).putExtra(
                                "shortcut_game_url",
                                intent.getStringExtra("shortcut_game_url")
                            ).putExtra(
                                "shortcut_game_orientation", intent.getIntExtra(
                                    "shortcut_game_orientation", 0
                                )
                            ))

                        } else {
                            startActivity(
                                Intent(
                                    this,
                                    HomeActivity::class.java
                                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                        // Finishing after starting home keeps back from returning to the splash.
                        this.finish()
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    } else {
                        //fill info screen
                        val nextScreen = Intent(
                            this, getRegisterProfileScreen()
                        )
                        // The profile screen gets the auth model from getSocialAuthModel, which is
                        // null unless the platform is Steam; this branch does not finish the
                        // splash.
                        SharedPrefUtil.getInstance().setAuthToken(it.data!!.access_token)
                        nextScreen.putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(it.data!!))
                        if (intent.hasExtra("shortcut_game_name")) {
                            SharedPrefUtil.getInstance().isShortcutClicked = true
                            nextScreen.putExtra(
                                "shortcut_game_name",
                                intent.getStringExtra("shortcut_game_name")
                            )
                            nextScreen.putExtra(
                                "shortcut_game_id",
                                intent.getStringExtra("shortcut_game_id")
                            )
                            nextScreen.putExtra(
                                "shortcut_game_url",
                                intent.getStringExtra("shortcut_game_url")
                            )
                            nextScreen.putExtra(
                                "shortcut_game_orientation", intent.getIntExtra(
                                    "shortcut_game_orientation", 0
                                )
                            )
                        }
                        startActivity(nextScreen)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }
            }
        }

        // A Steam profile response with at least one player is kept in steamLoginData and used for
        // a social login with that player's id, name and avatar. An empty player list counts as a
        // failed login: it is logged and the landing screens open. Exceptions are only logged,
        // leaving the splash where it is.
        viewModel.steamLoginData.observe(this) {
            try {
                if (it.response.players.isNotEmpty()) {
                    steamLoginData = it
                    Log.e(Constants.LOG_KEY, "Steam Login response called")
                    viewModel.socialLogin(
                        ApiModel.Companion.SocialLoginModel(
                            CommonMethods.getCountryCode(),
                            Locale.getDefault().displayLanguage,
                            SharedPrefUtil.getInstance().anonymousId,
                            it.response.players[0].steamid,
                            it.response.players[0].personaname,
                            it.response.players[0].steamid,
                            0,
                            it.response.players[0].avatar,
                            "",
                            "A",
                            10,
                            Build.MANUFACTURER,
                            Build.MODEL,
                            packageManager.getPackageInfo(packageName, 0).versionName,
                            Build.VERSION.SDK_INT.toString(),
                            "",
                            SharedPrefUtil.getInstance().inviteCode,
                            source = Constants.source,
                            utm_medium = Constants.medium
                        )
                    )
                } else {
                    ToastUtils.shortToast("Please check your steam credentials and try again")
                    Log.e(Constants.LOG_KEY, "getAnonymousUserData called login failed")
                    FirebaseEventLogger.getInstance().loginSteamFail(this)
                    FirebaseEventLogger.getInstance().loginSteamFailUX()
                    openLandingScreens()
                }
            } catch (ex: Exception) {
                Log.e(Constants.LOG_KEY, " steam login getMVVMObserver exception is :${ex.message} ")
            }

        }

        // An unsuccessful registration does nothing here, so the splash stays on screen; success
        // opens the profile screen as a new task and finishes.
        viewModel.socialRegisterData.observe(this) {
            Log.e(Constants.LOG_KEY, "Steam Login social register api call")
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                SharedPrefUtil.getInstance().isGuestRegister = false
                SharedPrefUtil.getInstance().isGuestLogin = false
                FirebaseEventLogger.getInstance().registerGoogleEvent(this)
                FirebaseEventLogger.getInstance().registerGoogleEventUX()
                SharedPrefUtil.getInstance().setAuthToken(it.data!!.access_token)
                //fill info screen
                val nextScreen = Intent(
                    this, getRegisterProfileScreen()
                )
                nextScreen.putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(it.data!!))
                nextScreen.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                if (intent.hasExtra("shortcut_game_name")) {
                    SharedPrefUtil.getInstance().isShortcutClicked = true
                    nextScreen.putExtra(
                        "shortcut_game_name",
                        intent.getStringExtra("shortcut_game_name")
                    )
                    nextScreen.putExtra(
                        "shortcut_game_id",
                        intent.getStringExtra("shortcut_game_id")
                    )
                    nextScreen.putExtra(
                        "shortcut_game_url",
                        intent.getStringExtra("shortcut_game_url")
                    )
                    nextScreen.putExtra(
                        "shortcut_game_orientation", intent.getIntExtra(
                            "shortcut_game_orientation", 0
                        )
                    )
                }
                startActivity(nextScreen)
                this.finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * Routes the user from stored state in three cases. A logged-in user with an anonymous id
     * opens HomeActivity. A stored device token equal to backUpToken with an anonymous id means
     * anonymous registration already happened, so the landing screens open after a short delay.
     * Otherwise an anonymous user is requested, fetching a device token first when none is stored.
     */
    private fun checkUserLogin() {
        val tvManager: TelephonyManager =
            this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val sharedPref = SharedPrefUtil.getInstance()
        Log.e(
            "GalteRio",
            "checkUserLogin: Splash Activity \nUser Already Login : ${SharedPrefUtil.getInstance().isLogin}\nDevice Token : ${sharedPref.deviceToken} \nbackup Token : ${sharedPref.backUpToken}\nAnonymous Id : ${sharedPref.anonymousId}"
        )

        if (SharedPrefUtil.getInstance().isLogin && sharedPref.anonymousId != 0) {
            // This local intent shadows the activity's own, so this.intent below is the launching
            // intent and intent is the one being built.
            val intent = Intent(this, HomeActivity::class.java)
            if (this.intent.extras != null) {
                if (!this.intent.extras!!.getString("notification_type").isNullOrEmpty()) {
                    Log.e(Constants.LOG_KEY, this.intent.extras.toString())
                    // notification_type must parse as an Int, since toInt throws otherwise. Type
                    // 12 builds a profile model, 13 and 14 a stream model, 17 a link model, and
                    // any other type a console model. A null model adds no extra.
                    val model = when (this.intent.extras!!.getString("notification_type")!!
                        .toInt()) {
                        12 -> {
                            getNotificationModelForProfile(this.intent.extras!!)
                        }
                        13 -> {
                            getNotificationModel(this.intent.extras!!)
                        }
                        14 -> {
                            getNotificationModel(this.intent.extras!!)
                        }
                        17 -> {
                            getNotificationModelToOpenLink(this.intent.extras!!)
                        }
                        18, 19 -> {
                            getConsoleNotificationModel(this.intent.extras!!)
                        }
                        else -> {
                            getConsoleNotificationModel(this.intent.extras!!)
                        }
                    }
                    if (model != null) {
                        intent.putExtra(Constants.NOTIFICATION_EXTRA, model)
                    }
                    //if notification related to leader-board then it will work
                    if (this.intent.extras!!.getString("notification_type")!!.toInt() == 55) {
                        // Types 55 and 56 add a second extra on top of the console model chosen
                        // above: 55 a leaderboard winner model, 56 a rank update.
                        intent.putExtra(
                            Constants.NOTIFICATION_EXTRA_1, getLeaderBoardWinnerModel(
                                this.intent.extras!!
                            )
                        )
                    }
                    if (this.intent.extras!!.getString("notification_type")!!.toInt() == 56) {
                        intent.putExtra(
                            Constants.INTENT_KEY_UPDATE_USER_RANK, getNotifyUserRank(
                                this.intent.extras!!
                            )
                        )
                    }
                } else {
                    // Without a notification type, shortcut extras are forwarded so home can open
                    // the game directly.
                    if (this.intent.hasExtra("shortcut_game_name")) {
                        SharedPrefUtil.getInstance().isShortcutClicked = true
                        intent.putExtra(
                            "shortcut_game_name",
                            this.intent.getStringExtra("shortcut_game_name")
                        )
                        intent.putExtra(
                            "shortcut_game_id",
                            this.intent.getStringExtra("shortcut_game_id")
                        )
                        intent.putExtra(
                            "shortcut_game_url",
                            this.intent.getStringExtra("shortcut_game_url")
                        )
                        intent.putExtra(
                            "shortcut_game_orientation", this.intent.getIntExtra(
                                "shortcut_game_orientation", 0
                            )
                        )
                    }
                }
            }
            // The splash finishes after starting home, so back does not return here.
            startActivity(intent)
            this.finish()
        } else if (sharedPref.deviceToken == sharedPref.backUpToken && sharedPref.anonymousId != 0) {
            // The 1500 ms delay keeps the splash visible; if the network is gone when it fires,
            // nothing happens and no retry button is shown.
            Handler(Looper.getMainLooper()).postDelayed({
                Log.e(Constants.LOG_KEY, "checkUserLogin: handler called")
                if (App.hasNetwork()) openLandingScreens()
            }, 1500)
        } else {
            // Every case left here reaches one of the branches below: an anonymous id of 0 takes
            // the first, and otherwise the token must differ from backUpToken, taking the second
            // when empty and the third when not. An empty network country ISO falls back to in.
            val countryIso = tvManager.networkCountryIso
            val app_ver = packageManager.getPackageInfo(packageName, 0).versionName
            val countryCode = if (countryIso.isEmpty()) "in" else countryIso


            if (sharedPref.anonymousId == 0) {
                if (SharedPrefUtil.getInstance().deviceToken != "" && sharedPref.deviceToken.isNotEmpty()) {
                    Log.e(
                        Constants.LOG_KEY,
                        "SharedPrefUtil.getInstance().deviceToken is not empty and anonymous id 0 "
                    )
                    // The anonymous observer is set up only once, then the request is sent; its
                    // result is handled by the anonymousUserData observer in getMVVMObserver.
                    if (!viewModel.anonymousObserverInitialised()) {
                        viewModel.anonymousObserver()
                    }
                    viewModel.anonymousUser(countryCode, app_ver)
                } else {
                    // With no stored token, a new one is fetched and saved before the anonymous
                    // user is requested; a failed fetch shows the retry button.
                    FirebaseMessaging.getInstance().token.addOnSuccessListener { newToken ->
                        Log.e(Constants.LOG_KEY, "Sam1:::" + newToken)
                        SharedPrefUtil.getInstance().deviceToken = newToken
                        Log.e(
                            Constants.LOG_KEY,
                            "SharedPrefUtil.getInstance().deviceToken is empty and anonymous id 0 "
                        )
                        if (!viewModel.anonymousObserverInitialised()) {
                            viewModel.anonymousObserver()
                        }
                        viewModel.anonymousUser(countryCode, app_ver)
                    }
                    FirebaseMessaging.getInstance().token.addOnFailureListener {
                        ToastUtils.longToast(getString(R.string.unable_to_fetch_device_token))
                        vb.progressBar1.visibility = View.GONE
                        vb.btnRetry.visibility = View.VISIBLE
                    }
                }
            } else if (sharedPref.deviceToken.isEmpty()) {
                Log.e(Constants.LOG_KEY, " sharedPref.deviceToken.isEmpty()")
                // Here the anonymous id is known but the token is missing, so a new token is
                // fetched and a new anonymous user requested; offline, cancel and failure all show
                // the retry button.
                if (App.hasNetwork()) {
                    FirebaseMessaging.getInstance().token.addOnSuccessListener { newToken ->
                        Log.e(Constants.LOG_KEY, "Refreshed token: " + newToken)
                        SharedPrefUtil.getInstance().deviceToken = newToken
                        Log.e(
                            Constants.LOG_KEY,
                            "Device  token: " + sharedPref.deviceToken
                        )
                        if (!viewModel.anonymousObserverInitialised()) {
                            viewModel.anonymousObserver()
                        }

                        viewModel.anonymousUser(countryCode, app_ver)
                    }.addOnCanceledListener {
                        ToastUtils.longToast(getString(R.string.unable_to_fetch_device_token))
                        vb.progressBar1.visibility = View.GONE
                        vb.btnRetry.visibility = View.VISIBLE
                    }.addOnFailureListener { e ->
                        ToastUtils.longToast(getString(R.string.unable_to_fetch_device_token))
                        vb.progressBar1.visibility = View.GONE
                        vb.btnRetry.visibility = View.VISIBLE
                    }
                } else {
                    ToastUtils.longToast(getString(R.string.no_internet))
                    vb.progressBar1.visibility = View.GONE
                    vb.btnRetry.visibility = View.VISIBLE
                }
            } else if (sharedPref.deviceToken != sharedPref.backUpToken) {
                Log.e(
                    Constants.LOG_KEY,
                    "sharedPref.deviceToken != sharedPref.backUpToken called"
                )
                // A changed token with a known id also requests a new anonymous user, so a success
                // refreshes backUpToken.
                if (!viewModel.anonymousObserverInitialised()) {
                    viewModel.anonymousObserver()
                }

                viewModel.anonymousUser(countryCode, app_ver)
            }
        }
    }

    /**
     * Opens WalkThroughActivity and finishes; shortcut extras are carried over, with a missing
     * orientation defaulting to 0, and the shortcut flag is stored.
     */
    private fun openLandingScreens() {
        val nextScreen = Intent(this, WalkThroughActivity::class.java)
        if (intent.hasExtra("shortcut_game_name")) {
            SharedPrefUtil.getInstance().isShortcutClicked = true
            nextScreen.putExtra(
                "shortcut_game_name", intent.getStringExtra("shortcut_game_name")
            )
            nextScreen.putExtra(
                "shortcut_game_id", intent.getStringExtra("shortcut_game_id")
            )
            nextScreen.putExtra(
                "shortcut_game_url", intent.getStringExtra("shortcut_game_url")
            )
            nextScreen.putExtra(
                "shortcut_game_orientation", intent.getIntExtra(
                    "shortcut_game_orientation", 0
                )
            )
        }
        startActivity(nextScreen)
        this.finish()
    }

    /**
     * Only an exact, case-sensitive Steam platform yields a model; it combines the server user id
     * and token with the Steam persona name, so steamLoginData must already be set. Any other
     * platform returns null.
     */
    private fun getSocialAuthModel(data: LoginByPhoneData): AuthModel? {
        Log.e(Constants.LOG_KEY, "getSocialAuthModel: get auth model data")
        return if (SharedPrefUtil.getInstance().loginPlatform.equals(
                "Steam", ignoreCase = false
            )
        ) {
            AuthModel(
                1,
                10,
                10,
                data.user_id,
                steamLoginData.response.players[0].personaname,
                "",
                "",
                "",
                "",
                "",
                -1,
                "",
                data.access_token
            )
        } else {
            null
        }
    }

    /**
     * Chooses the profile completion screen from the flag stored by getLiveIconColor.
     */
    private fun getRegisterProfileScreen(): Class<*> {
        return if (SharedPrefUtil.getInstance().showNewRegisterFlow) {
            RegisterProfileActivity::class.java
        } else {
            EditProfileActivity::class.java
        }
    }

    /**
     * toString turns a missing key into the text null, so a missing numeric field fails in toInt;
     * that exception, like any other, makes the result null. A game_orientation of 1 parses, while
     * an absent one gives null.
     */
    private fun getNotifyUserRank(remoteMessage: Bundle): UserRankUpdateData? {
        return try {
            UserRankUpdateData(
                remoteMessage.getString("title").toString(),
                remoteMessage.getString("body").toString(),
                remoteMessage.getString("game_url").toString(),
                remoteMessage.getString("game_orientation").toString().toInt(),
                remoteMessage.getString("notification_type").toString().toInt(),
                remoteMessage.getString("game_id").toString().toInt(),
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same parsing rule as getNotifyUserRank; notification_type is fixed at 55 and stream_key is
     * empty, and any missing numeric field makes the whole model null.
     */
    private fun getLeaderBoardWinnerModel(bundle: Bundle): LeaderBoardNotificationData? {
        return try {
            LeaderBoardNotificationData(
                description = bundle.getString("description").toString(),
                notification_type = 55,
                stream_key = "",
                game_id = bundle.getString("game_id").toString().toInt(),
                user_id = bundle.getString("user_id").toString().toInt(),
                title = bundle.getString("title").toString(),
                game_icon = bundle.getString("game_icon").toString(),
                game_name = bundle.getString("game_name").toString(),
                leaderboard_id = bundle.getString("leaderboard_id").toString().toInt()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Any missing key throws on the not-null assertion and yields null. The fifth argument is a
     * random number from 0 to 10000 inclusive, and the last carries stream_key.
     */
    private fun getNotificationModel(bundle: Bundle): NotificationData? {
        return try {
            NotificationData(
                bundle.getString("title")!!,
                bundle.getString("description")!!,
                "",
                bundle.getString("notification_type")!!.toInt(),
                (0..10000).random(),
                bundle.getString("stream_key")!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Console variant: the fifth argument is 0 and the last is empty, so only title, description
     * and type must be present.
     */
    private fun getConsoleNotificationModel(bundle: Bundle): NotificationData? {
        return try {
            NotificationData(
                bundle.getString("title")!!,
                bundle.getString("description")!!,
                "",
                bundle.getString("notification_type")!!.toInt(),
                0,
                ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Registers only for the Steam platform, reusing the first player from steamLoginData; other
     * platforms send nothing, leaving the splash in place. The result arrives in the
     * socialRegisterData observer. This call passes the language code and FROM_REGISTER, where the
     * login call passes the display language and an empty value.
     */
    private fun registerThisUser() {
        if (SharedPrefUtil.getInstance().loginPlatform.equals(
                "Steam", ignoreCase = false
            )
        ) {
            Log.e(Constants.LOG_KEY, "steam login registerThisUser api called")
            viewModel.socialRegistration(
                ApiModel.Companion.SocialLoginModel(
                    CommonMethods.getCountryCode(),
                    Locale.getDefault().language,
                    SharedPrefUtil.getInstance().anonymousId,
                    steamLoginData.response.players[0].steamid,
                    steamLoginData.response.players[0].personaname,
                    steamLoginData.response.players[0].steamid,
                    0,
                    steamLoginData.response.players[0].avatar,
                    "",
                    "A",
                    10,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    packageManager.getPackageInfo(packageName, 0).versionName,
                    Build.VERSION.SDK_INT.toString(),
                    Constants.FROM_REGISTER,
                    SharedPrefUtil.getInstance().inviteCode,
                    source = Constants.source,
                    utm_medium = Constants.medium
                )
            )
        }

    }

    /**
     * Same as getNotificationModel except the last argument carries link.
     */
    private fun getNotificationModelToOpenLink(bundle: Bundle): NotificationData? {
        return try {
            NotificationData(
                bundle.getString("title")!!,
                bundle.getString("description")!!,
                "",
                bundle.getString("notification_type")!!.toInt(),
                (0..10000).random(),
                bundle.getString("link")!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same as getNotificationModel except the last argument carries user_id.
     */
    private fun getNotificationModelForProfile(bundle: Bundle): NotificationData? {
        return try {
            NotificationData(
                bundle.getString("title")!!,
                bundle.getString("description")!!,
                "",
                bundle.getString("notification_type")!!.toInt(),
                (0..10000).random(),
                bundle.getString("user_id")!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Logged-in users skip dynamic links. Otherwise a link with the expected prefix is split on
     * the equals sign and the second piece is sent as the Steam token: a link ending in id=abc
     * sends abc, and with more equals signs only the text between the first two is used. Any other
     * outcome, including no link or a failed lookup, falls back to checkUserLogin.
     */
    private fun checkDeepLinkData() {
        if (SharedPrefUtil.getInstance().isLogin) {
            checkUserLogin()
        } else {
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this@SplashActivity) { pendingDynamicLinkData ->
                    val deeplink: Uri?
                    deeplink = if (pendingDynamicLinkData != null) {
                        pendingDynamicLinkData.link
                    } else null
                    Log.e(Constants.LOG_KEY, "onSuccess: checkDeepLinkData $deeplink")
                    deeplink?.let {
                        if (deeplink.toString().startsWith("https://studio.example")) {
                            val splitSteamToken = it.toString().split("=")
                            if (splitSteamToken.size > 1) {
                                // The Steam observer is set up only once before the API call.
                                if (!viewModel.checkSteamObserverInitialised()) {
                                    viewModel.initialiseSteamObserver()
                                }
                                viewModel.hitSteamLoginApi(splitSteamToken[1])
                            } else {
                                checkUserLogin()
                            }
                        } else {
                            checkUserLogin()
                        }
                    } ?: checkUserLogin()
                }.addOnFailureListener(this@SplashActivity) {
                    Log.e(Constants.LOG_KEY, "onFailure: checkDeepLinkData exception is $it")
                    checkUserLogin()
                }
        }
    }

    /**
     * Splits the referrer on ampersands and stores the first two pieces as source and medium only
     * when there are at least four: a&b&c&d stores a and b, while a&b&c stores nothing. The
     * connection is closed after any setup response and on disconnect.
     */
    private fun customInstallRefferrer() {
        val referrerClient: InstallReferrerClient =
            InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val response: ReferrerDetails = referrerClient.installReferrer

                        val referrerUrl: String = response.installReferrer
                        Log.e("Referrer", "Referrer:-$referrerUrl")
                        val utm = referrerUrl.split("&")
                        if (utm.size >= 4) {
                            SharedPrefUtil.getInstance().source = utm[0]
                            SharedPrefUtil.getInstance().medium = utm[1]
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.e("Referrer", "FEATURE_NOT_SUPPORTED")
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Log.e("Referrer", "SERVICE_UNAVAILABLE")
                    }
                }
                referrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
                referrerClient.endConnection()
            }
        })
    }
}
