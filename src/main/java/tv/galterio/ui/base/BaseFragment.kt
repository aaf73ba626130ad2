/*
 * Provides an abstract fragment base with shared helpers for the keyboard, the keep-screen-on
 * flag, fragment swaps, link sharing, opening URLs, file-size checks and country or language
 * checks, plus a logout flow started from dialog callbacks. A dialog code arriving in onClick
 * either sends the user straight to a landing screen, or starts refreshDeviceToken. That method
 * deletes the Firebase installation on an AsyncTask, fetches and stores a new messaging token, and
 * then onLogoutCalled registers an anonymous user through AuthViewModel before leaving for the
 * landing screen. A failed delete or token fetch skips the anonymous registration and forces the
 * landing screen. SharedPrefUtil holds the login, token and anonymous-id state that these steps
 * read and write.
 */
package tv.galterio.ui.base

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.tasks.Tasks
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
import java.util.Locale

import tv.galterio.R
import tv.galterio.ui.auth.activities.LoginLandingActivity
import tv.galterio.ui.auth.activities.NonIndianLandingActivity
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

abstract class BaseFragment : Fragment(), DialogListener {

    private var downloadManager: DownloadManager? = null

    /**
     * A null view is ignored; the keyboard is hidden for whichever window the given view is
     * attached to.
     */
    protected fun hideKeyboard(view: View?) {
        if (view != null) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Code 1 logs out locally with no network call, code 2 runs the full token refresh and
     * anonymous re-registration, and any other code does nothing.
     */
    override fun onClick(dialogCode: Int) {
        when (dialogCode) {
            1 -> {
                moveToLoginScreen()
            }
            2 -> {
                refreshDeviceToken()
            }
        }
    }

    /**
     * Uses the country reported by the current mobile network, so with no network the ISO can be
     * empty and the check returns false.
     */
    protected fun isIndiaUser(): Boolean {
        val code =
            requireContext().getSystemService(Context.TELEPHONY_SERVICE)
                as TelephonyManager
        return (code.networkCountryIso == Constants.INDIAN)
    }

    /**
     * The result is asynchronous: the callback receives the short link as a string on success, or
     * the exception's text on failure; the second destructured value is not used.
     */
    fun createDynamicLink(deepLink: String, callback: BaseListener) {
        Log.e(Constants.LOG_KEY, "Deeplink : $deepLink")
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(deepLink)
            domainUriPrefix = Constants.DEEP_LINK_PREFIX
            androidParameters {}
            iosParameters("com.example.tournament") {}
        }.addOnSuccessListener { (shortLink, smallURL) ->
            callback.onSuccess(shortLink.toString())
        }.addOnFailureListener {
            callback.onFailure(it.toString())
        }
    }

    fun shareLinkByMessage(shareBody: String) {
        Log.e(Constants.LOG_KEY, "Share : $shareBody")
        // The fixed promotional line is appended after a blank line, below the caller's text.
        val shareText = "$shareBody\n\nCheckout this link on GalteRio platform"
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "GalteRio")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // Wrapping the intent in a chooser makes the user pick the target app each time.
        startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share_using)))
    }

    private fun moveToLoginScreen() {
        if (SharedPrefUtil.getInstance().isLogin()) {
            SharedPrefUtil.getInstance().userType
        } else {
            isIndiaUser()
        }

        // Login state is cleared before the landing activity starts. NEW_TASK with CLEAR_TASK
        // empties the back stack, so Back cannot return to the logged-in screens.
        if (CommonMethod.getCurrentUserType(requireActivity()) == Constants.INDIAN_USER) {
            SharedPrefUtil.getInstance().onLogout()
            val intent = Intent(activity, LoginLandingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            requireActivity().finish()
        } else {
            SharedPrefUtil.getInstance().onLogout()
            val intent = Intent(activity, NonIndianLandingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            requireActivity().finish()
        }
    }

    /**
     * Shares the branch logic of moveToLoginScreen and is the exit used by every logout outcome
     * that leaves this screen.
     */
    private fun moveToLandingScreen() {
        if (CommonMethod.getCurrentUserType(requireActivity()) == Constants.INDIAN_USER) {
            SharedPrefUtil.getInstance().onLogout()
            val intent = Intent(activity, LoginLandingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            requireActivity().finish()
        } else {
            SharedPrefUtil.getInstance().onLogout()
            val intent = Intent(activity, NonIndianLandingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            requireActivity().finish()
        }
    }

    protected fun logoutThisProfile() {
        refreshDeviceToken()
    }

    private fun refreshDeviceToken() {
        // When offline, only a toast is shown and the user stays logged in.
        if (App.hasNetwork()) {
            DeleteCurrentToken(object : BaseListener {
                override fun onSuccess(str: String) {
                    // A new token is requested only after the installation delete has succeeded.
                    // It is saved before onLogoutCalled, which later copies it into backUpToken.
                    FirebaseMessaging.getInstance().token.addOnSuccessListener { newToken ->
                        Log.e(Constants.LOG_KEY, "Refreshed token: $newToken")
                        SharedPrefUtil.getInstance().deviceToken = newToken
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
     * Blocks its background thread on Tasks.await until the delete finishes. Any exception turns
     * into a false result, so the listener hears only success or failure, never the cause.
     */
    class DeleteCurrentToken(private val listener: BaseListener) :
        AsyncTask<Void, Void, Boolean>() {
        override fun doInBackground(vararg params: Void?): Boolean {
            try {
                Tasks.await(FirebaseInstallations.getInstance().delete())
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        }

        /**
         * Runs on the main thread. A failed delete goes to onFailure.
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

    /**
     * Registers the device as an anonymous user, using the network country and the installed
     * version name.
     */
    internal fun onLogoutCalled() {
        val manager = requireActivity().getSystemService(Context.TELEPHONY_SERVICE)
            as TelephonyManager
        val pref = SharedPrefUtil.getInstance()
        val country = manager.networkCountryIso
        val versionName: String = requireActivity().packageManager.getPackageInfo(
            requireActivity().packageName,
            0
        ).versionName
        // An empty network ISO falls back to "in"; for example "us" is sent as is, while ""
        // becomes "in".
        val countryName = if (country.isNotEmpty()) {
            country
        } else {
            "in"
        }
        // The observer is attached before anonymousUser is called, so the response emitted by that
        // request is received.
        val viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        viewModel.getAnonymousUserData().observe(this) { res ->
            CommonMethods.hideProgress()
            // Only success equal to 1 counts. The fresh device token is then kept as the backup
            // token, the anonymous id is saved, and the user moves to the landing screen. Any
            // other result shows the server message and stays put.
            if (res.success != null && res.success == 1) {
                pref.backUpToken = pref.deviceToken
                pref.saveAnonymousId(res.data!!.aId)
                moveToLandingScreen()
            } else {
                ToastUtils.longToast(res.message)
            }
        }
        viewModel.anonymousUser(countryName, versionName)
    }

    protected fun isQurekaAvailable(): Boolean {
        val qurekaCountriesCode = resources.getStringArray(R.array.qureka_countries)
        val currentUserCountryCode = CommonMethods.getCountryCode()

        // Returns true only when the visibility constant is not HIDE_ADS, the uppercased country
        // code is absent from the qureka_countries array, and the lowercased language code is "en"
        // or "eng". For example, country "us" becomes "US"; if that is not listed and the language
        // is "EN", the result is true.
        if (Constants.QUREKA_ADS_VISIBILITY_VALUE != Constants.HIDE_ADS && !qurekaCountriesCode.contains(
                currentUserCountryCode.uppercase(Locale.getDefault())
            )
        ) {
            val userLanguageCode = CommonMethods.getLanguageCode().lowercase()
            if (userLanguageCode == "en" || userLanguageCode == "eng") {
                return true
            }
        }
        return false
    }

    protected fun openUrlFromIntent(url: String) {
        // Any failure, such as no app being able to handle the URI, is reported with the
        // link_expired toast.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.longToast(R.string.link_expired)
        }
    }

    protected fun switchFragment(containerResourceId: Int, fragment: Fragment) {
        val fragmentManager = parentFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The transaction is not added to the back stack, so Back does not restore the replaced
        // fragment.
        fragmentTransaction.replace(containerResourceId, fragment)
        fragmentTransaction.commit()
    }

    protected fun refreshFragment(fragment: Fragment) {
        // Detaching and then attaching in one transaction makes the fragment rebuild its view in
        // place.
        parentFragmentManager.beginTransaction()
            .detach(fragment)
            .attach(fragment)
            .commit()
    }

    protected fun showKeyBoard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    /**
     * Holds the flag until releaseScreen clears it on the same activity window.
     */
    protected fun keepScrenOn() {
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected fun releaseScreen() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected fun isValidFileSize(path: String): Boolean {
        val file: File = File(path)
        val fileSizeInBytes: Long = file.length()
        // Integer division truncates at each step: 104,857,599 bytes gives 102,399 KB and then 99
        // MB, which passes, while 104,857,600 bytes gives exactly 100 MB, which fails. A missing
        // file has length 0 and passes.
        val fileSizeInKB: Long = fileSizeInBytes / 1024
        val fileSizeInMB: Long = fileSizeInKB / 1024
        if(fileSizeInMB<100)
            return true
        return false
    }
}
