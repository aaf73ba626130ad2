package tv.galterio.utils.others

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.work.Configuration
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import tv.galterio.R
import tv.galterio.utils.helper.SocketManager

/**
 * The Application named in the manifest. It holds the process-wide context, the shared socket
 * connection and the session-expiry handling that the API callbacks hand error codes 900 and 901
 * to. WorkManager (NotificationHelper's reminders) initializes itself from it on first use.
 */
class App : Application(), Configuration.Provider {

    val socketManager: SocketManager by lazy { SocketManager() }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The Firebase and Facebook init providers do this where the host starts the manifest's providers;
        // a second call is a no-op.
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        SharedPrefUtil.init(this)
    }

    /**
     * The backend answered that the session is gone: 900 means the account was deactivated, any
     * other code that it was deleted. The session is cleared and the landing screen of the user's
     * region opens on a new task, so back can't return to signed-in screens.
     */
    fun onTokenExpired(errorCode: Int) {
        val prefs = SharedPrefUtil.getInstance()
        // The user type must be read before onLogout removes it.
        val userType = if (prefs.isLogin) prefs.userType else if (isIndiaUser()) Constants.INDIAN_USER else 2
        ToastUtils.longToast(
            if (errorCode == 900) R.string.user_account_deactivated else R.string.user_account_deleted
        )
        prefs.onLogout()
        startActivity(
            Intent().setClassName(this, if (userType == Constants.INDIAN_USER) LOGIN_LANDING else NON_INDIAN_LANDING)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun isIndiaUser(): Boolean {
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.networkCountryIso == Constants.INDIAN
    }

    companion object {
        private const val LOGIN_LANDING = "tv.galterio.ui.auth.activities.LoginLandingActivity"
        private const val NON_INDIAN_LANDING = "tv.galterio.ui.auth.activities.NonIndianLandingActivity"

        private lateinit var instance: App

        @JvmStatic
        var isAdFree = false

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun hasNetwork(): Boolean {
            val manager = instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
