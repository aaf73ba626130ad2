/*
 * Base for view-binding fragments: the subclass supplies the binding, and its root becomes the
 * fragment's view. It also offers helpers for the keyboard, sharing, Firebase short links, opening
 * URLs and country or language checks, plus a logout flow. Logout runs as a chain:
 * refreshDeviceToken deletes the Firebase installation on a background thread through
 * DeleteCurrentToken, then fetches a messaging token and stores it. onLogoutCalled then asks
 * AuthViewModel for an anonymous user and, on success, calls moveToLandingScreen, which clears the
 * session and restarts the task. Dialog button codes reach this chain through onClick.
 */
package tv.galterio.ui.baseViewbinding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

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

abstract class BaseFragment<V : ViewBinding> : Fragment(), DialogListener {

    /**
     * Assigned in onCreateView; reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: V
    /**
     * The JvmName keeps this method's JVM signature from clashing with the getter the compiler
     * generates for the vb property.
     */
    @JvmName("vbValue") fun getVb(): V = vb

    /**
     * Called once per onCreateView; the returned binding's root is what the fragment displays.
     */
    abstract fun getContentId(): V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are not used here; inflation is left entirely to
        // getContentId.
        vb = getContentId()
        return vb.root

    }

    /**
     * A null view does nothing; flag 0 hides the keyboard with no extra hide conditions.
     */
    protected fun hideKeyboard(view: View?) {
        if (view != null) {
            val manager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // 1: back to the login screen, 2: log out this profile
    override fun onClick(dialogCode: Int) {
        // Any code other than 1 or 2 is ignored.
        when (dialogCode) {
            1 -> {
                moveToLoginScreen()
            }
            2 -> {
                refreshDeviceToken()
            }
        }
    }


    protected fun isIndiaUser(): Boolean {
        // networkCountryIso reflects the registered mobile network and can be empty when there is
        // none, in which case the comparison fails.
        val manager = this.requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.networkCountryIso == Constants.INDIAN

    }
    /**
     * The result arrives asynchronously: onSuccess gets the short link as a string, and onFailure
     * gets the exception's toString text.
     */
    fun createDynamicLink(deepLink: String, callback: BaseListener) {
        Log.e(Constants.LOG_KEY, "Deeplink : $deepLink")
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(deepLink)
            domainUriPrefix = Constants.DEEP_LINK_PREFIX
            androidParameters {

            }
            iosParameters("com.example.tournament") {

            }
        }.addOnSuccessListener { (shortLink, _) ->
            callback.onSuccess(shortLink.toString())

        }.addOnFailureListener {
            callback.onFailure(it.toString())
        }
    }

    fun shareLinkByMessage(shareBody: String) {
        Log.e(Constants.LOG_KEY, "Share : $shareBody")
        // The fixed promotional line is appended after a blank line, so shared text reads as the
        // link, an empty line, then the promo.
        val sharingBody = "$shareBody\n\nCheckout this link on GalteRio platform"
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, "GalteRio")
        share.putExtra(Intent.EXTRA_TEXT, sharingBody)
        startActivity(Intent.createChooser(share, resources.getString(R.string.share_using)))
    }

    /**
     * Both branches clear the stored session and start a landing activity with CLEAR_TASK and
     * NEW_TASK, so the old back stack is gone. The user type only selects which landing activity
     * opens.
     */
    private fun moveToLoginScreen() {
        if (CommonMethod.getCurrentUserType(requireActivity()) == Constants.INDIAN_USER) {
            SharedPrefUtil.getInstance().onLogout()
            val intent = Intent(activity, LoginLandingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            requireActivity().finish()
        } else {
            SharedPrefUtil.getInstance().onLogout()
            val intent2 = Intent(activity, NonIndianLandingActivity::class.java)
            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent2)
            requireActivity().finish()
        }

    }

    /**
     * Same steps as moveToLoginScreen; reached at the end of a successful logout and from each
     * failure path in refreshDeviceToken.
     */
    internal fun moveToLandingScreen() {
        if (CommonMethod.getCurrentUserType(requireActivity()) == Constants.INDIAN_USER) {
            SharedPrefUtil.getInstance().onLogout()
            val intent = Intent(activity, LoginLandingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            requireActivity().finish()
        } else {
            SharedPrefUtil.getInstance().onLogout()
            val intent2 = Intent(activity, NonIndianLandingActivity::class.java)
            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent2)
            requireActivity().finish()
        }

    }
    protected fun logoutThisProfile() {
        refreshDeviceToken()
    }

    /**
     * The new token is requested only after the installation delete succeeds. A failure at either
     * step falls back to a forced landing-screen move. With no network, it shows only a toast and
     * changes nothing.
     */
    private fun refreshDeviceToken(){
        if (App.hasNetwork()) {
            DeleteCurrentToken(object : BaseListener {
                override fun onSuccess(str: String) {
                    FirebaseMessaging.getInstance().token.addOnSuccessListener {
                        Log.e(Constants.LOG_KEY, "Refreshed token received")
                        // The new token must be stored before onLogoutCalled, because that method
                        // copies deviceToken into backUpToken on success.
                        SharedPrefUtil.getInstance().deviceToken = it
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
     * The observer is attached before the request so that the response is delivered to it. It is
     * bound to the fragment's lifecycle, so it stops receiving once the fragment is destroyed.
     */
    internal fun onLogoutCalled() {
        val manager =
            requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val instance = SharedPrefUtil.getInstance()
        val countryCode = manager.networkCountryIso
        val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        val version = pInfo.versionName
        // An empty ISO, such as on a device with no network registration, falls back to "in".
        val country = if (countryCode.isEmpty()) {
            "in"
        } else {
            countryCode
        }
        val viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        viewModel.anonymousUserData.observe(this) {
            CommonMethods.hideProgress()
            // Only success == 1 moves on. Any other value shows the server message and leaves the
            // user on the current screen.
            if (it.success == 1) {
                instance.backUpToken = instance.deviceToken
                // The double-bang assumes data is always present when success is 1; a null here
                // throws.
                instance.saveAnonymousId(it.data!!.aId)
                moveToLandingScreen()
            } else {
                ToastUtils.longToast(it.message)
            }
        }
        viewModel.anonymousUser(country, version)

    }

    /**
     * doInBackground blocks on Tasks.await off the main thread. onPostExecute runs on the main
     * thread and turns the boolean into a listener call.
     */
    class DeleteCurrentToken(private val listener: BaseListener) :
        AsyncTask<Void?, Void?, Boolean>() {
        override fun doInBackground(vararg params: Void?): Boolean {
            return try {
                // Any exception, including a failed or interrupted delete, is caught and reported
                // as false.
                Tasks.await(FirebaseInstallations.getInstance().delete())
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        override fun onPostExecute(success: Boolean) {
            super.onPostExecute(success)
            if (success) {
                listener.onSuccess("Success")
            } else listener.onFailure("Error")
        }

    }

    protected fun isQurekaAvailable():Boolean{
        val quListOfCountryCode =
            resources.getStringArray(R.array.qureka_countries)
        val countryCode = CommonMethods.getCountryCode()
        val quLanguageCode = arrayOf("en", "eng")
        // Returns false whenever the visibility setting equals HIDE_ADS. Otherwise, it returns
        // true only when the upper-cased country is missing from qureka_countries and the
        // lower-cased language is "en" or "eng". For example, country "us" becomes "US" and
        // language "EN" becomes "en", so the result is true if "US" is not in the list.
        return if (Constants.QUREKA_ADS_VISIBILITY_VALUE == Constants.HIDE_ADS) false else !quListOfCountryCode.contains(
            countryCode.uppercase(
                Locale.getDefault()
            )
        ) && quLanguageCode.contains(CommonMethods.getLanguageCode().lowercase())

    }

    /**
     * If no app can handle ACTION_VIEW for the URI, the resulting exception is caught and a
     * link-expired toast is shown instead.
     */
    protected fun openUrlFromIntent(url: String){
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.longToast(R.string.link_expired)
        }
    }

}
