/*
 * Runs the registration landing screen, where the user can sign up with Google, Facebook or a
 * phone number, skip to home, switch to login or open the terms and privacy pages. A social button
 * starts its helper, and the result reaches the helper through onActivityResult. The helper's
 * callback then stores the account and socialType, signs out of the provider and sends a
 * SocialLoginModel to AuthViewModel. The socialLoginData observer turns the stored account into an
 * AuthModel and replaces the task with a profile screen. Remote Config decides whether Skip is
 * shown.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.Locale
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.databinding.ActivityRegisterLandingBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.utils.helper.GoogleHelper
import tv.galterio.utils.helper.facebookHelper.FacebookHelper
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class RegisterLandingActivity : BaseActivity<ActivityRegisterLandingBinding>() {

    private lateinit var facebookHelper: FacebookHelper
    private lateinit var googleHelper: GoogleHelper
    private lateinit var mViewModel: AuthViewModel
    private lateinit var fbAccount: FacebookHelper.FacebookAccount
    private lateinit var googleAccount: GoogleSignInAccount
    /**
     * 1 means Google and 2 means Facebook; this picks the branch in getSocialAuthModel and must
     * match whichever account field was set last.
     */
    private var socialType = 1

    override fun getContentId(): ActivityRegisterLandingBinding {
        return ActivityRegisterLandingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores retained state before the observer is registered, so a response handled after
        // recreation finds the account and type it needs.
        restoreSocialState()
        initializer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both helpers; requestCode is not checked here.
        googleHelper.onResult(requestCode, resultCode, data)
        facebookHelper.onResult(requestCode, resultCode, data)
    }

    /**
     * Keeps the social type and accounts across a configuration change, so a response that
     * arrives after recreation still finds them.
     */
    @Deprecated("Deprecated in Java")
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        // Slot order (type, Google account, Facebook account) must match the indices read in
        // restoreSocialState. An uninitialized lateinit is stored as null because reading it would
        // throw.
        return arrayOf<Any?>(
            socialType,
            if (::googleAccount.isInitialized) googleAccount else null,
            if (::fbAccount.isInitialized) fbAccount else null
        )
    }

    @Suppress("DEPRECATION")
    private fun restoreSocialState() {
        // Returns on a fresh start, when nothing was retained. Each as? cast leaves its field
        // unchanged when the slot is null or of another type.
        val saved = lastCustomNonConfigurationInstance as? Array<*> ?: return
        (saved[0] as? Int)?.let { socialType = it }
        (saved[1] as? GoogleSignInAccount)?.let { googleAccount = it }
        (saved[2] as? FacebookHelper.FacebookAccount)?.let { fbAccount = it }
    }

    /**
     * The helpers are built before setListener because the Google and Facebook buttons call them
     * directly.
     */
    private fun initializer() {
        facebookHelper = FacebookHelper(this, facebookCallback)
        googleHelper = GoogleHelper(this, googleCallback)
        skipVisibility()
        setListener()
        getMVVMObserver()
    }

    /**
     * A stored preference chooses between the new registration profile screen and the edit-profile
     * screen.
     */
    private fun getRegisterProfileScreen(): Class<*> {
        return if (SharedPrefUtil.getInstance().showNewRegisterFlow) {
            RegisterProfileActivity::class.java
        } else {
            EditProfileActivity::class.java
        }
    }

    private fun getMVVMObserver() {
        mViewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        mViewModel.socialLoginData.observe(this) {
            CommonMethods.hideProgress()
            // Only a successful response navigates; otherwise the progress indicator is hidden and
            // the user stays on this screen.
            if (it.isSuccessful!!) {
                Intent(this, getRegisterProfileScreen()).apply {
                    putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(it.data!!))
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the profile
                    // screen cannot return to the auth screens.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(this)
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        }
    }

    private fun setListener() {

        vb.tvTerms.setOnClickListener {
            Intent(this, WebLinkActivity::class.java).let {
                it.putExtra(Constants.INTENT_KEY, getString(R.string.term_of_use_link))
                startActivity(it)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }

        vb.tvPrivacyPolicy.setOnClickListener {
            Intent(this, WebLinkActivity::class.java).let {
                it.putExtra(Constants.INTENT_KEY, getString(R.string.privacy_policy_link))
                startActivity(it)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }

        vb.btnSkip.setOnClickListener {
            FirebaseEventLogger.getInstance().logSkipEvent(this)
            FirebaseEventLogger.getInstance().logSkipEvent()
            // Skipping stores the INDIAN_USER type before opening home without an account.
            SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

        vb.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        vb.btnGoogle.setOnClickListener {
            googleHelper.signIn()
        }

        vb.btnFacebook.setOnClickListener {
            facebookHelper.login(this)
        }

        vb.btnPhone.setOnClickListener {
            // This activity stays open, so Back from the phone screen returns here.
            Intent(this, PhoneNumberActivity::class.java).apply {
                putExtra(
                    Constants.INTENT_KEY,
                    Constants.REGISTER
                )
                startActivity(this)
            }
        }

        vb.tvLogin.setOnClickListener {
            FirebaseEventLogger.getInstance().loginFromRegistrationEvent(this)
            FirebaseEventLogger.getInstance().loginFromRegistrationEventUX()
            startActivity(Intent(this, LoginLandingActivity::class.java))
            finish()
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private val googleCallback = object : GoogleHelper.GoogleHelperCallback {
        override fun onSuccessGoogle(account: GoogleSignInAccount?) {
            CommonMethods.showProgress(this@RegisterLandingActivity)
            // Keeps the account for getSocialAuthModel, which reads it again when the server
            // answers.
            googleAccount = account!!

            var imageUrl = ""
            // A photo URL is sent only if URLUtil accepts it; otherwise an empty string is sent.
            if (googleAccount.photoUrl != null && URLUtil.isValidUrl(googleAccount.photoUrl.toString())) {
                imageUrl = googleAccount.photoUrl.toString()
            }

            // Signing out happens after the needed values are copied; the request below uses only
            // those stored values.
            googleHelper.signOut()

            // Set before the request so that the observer builds the Google variant of AuthModel.
            socialType = 1
            // login_from is 1 here and 2 in the Facebook callback, matching socialType.
            mViewModel.socialRegistration(
                ApiModel.Companion.SocialLoginModel(
                    cc_code = CommonMethods.getCountryCode(),
                    lc_code = Locale.getDefault().language,
                    a_id = SharedPrefUtil.getInstance().anonymousId,
                    instance_id = account.id!!,
                    user_name = account.givenName ?: "",
                    user_email = account.email!!,
                    user_gender = 0,
                    user_image = imageUrl,
                    phone_no = "",
                    login_type = "A",
                    login_from = 1,
                    dev_make = Build.MANUFACTURER,
                    dev_model = Build.MODEL,
                    app_ver = packageManager.getPackageInfo(
                        packageName,
                        0
                    ).versionName,
                    android_ver = Build.VERSION.SDK_INT.toString(),
                    from_register = Constants.FROM_REGISTER,
                    invite_user = "",
                    source = Constants.source,
                    utm_medium = Constants.medium,
                )
            )
        }

        // Failures are ignored. No progress indicator was shown on this path, so nothing needs
        // hiding.
        override fun onErrorGoogle() {

        }
    }

    private val facebookCallback = object : FacebookHelper.FacebookHelperCallback {
        override fun onSuccessFacebook(bundle: FacebookHelper.FacebookAccount?) {
            CommonMethods.showProgress(this@RegisterLandingActivity)
            // Logs out of Facebook right away; the account data has already been delivered in
            // bundle.
            facebookHelper.logout()

            // Set before the request so the observer takes the Facebook branch.
            socialType = 2
            fbAccount = bundle!!

            mViewModel.socialRegistration(
                ApiModel.Companion.SocialLoginModel(
                    cc_code = CommonMethods.getCountryCode(),
                    lc_code = Locale.getDefault().language,
                    a_id = SharedPrefUtil.getInstance().anonymousId,
                    instance_id = bundle.fbId!!,
                    user_name = bundle.firstName + " " + bundle.lastName,
                    user_email = bundle.email!!,
                    user_gender = 0,
                    user_image = bundle.profilePicture.toString(),
                    phone_no = "",
                    login_type = "A",
                    login_from = 2,
                    dev_make = Build.MANUFACTURER,
                    dev_model = Build.MODEL,
                    app_ver = packageManager.getPackageInfo(
                        packageName,
                        0
                    ).versionName,
                    android_ver = Build.VERSION.SDK_INT.toString(),
                    from_register = Constants.FROM_REGISTER,
                    invite_user = "",
                    source = Constants.source,
                    utm_medium = Constants.medium,
                )
            )
        }

        // Cancel does nothing and leaves the user on this screen.
        override fun onCancelFacebook() {

        }

        // Errors are dropped with no message, and progress is not shown on this path.
        override fun onErrorFacebook(ex: FacebookException) {

        }

    }

    /**
     * Combines the server's user_id and access_token with the stored social account. Google uses
     * profileType and loginType 1 with gender -1, and Facebook uses 2 with its own gender. The !!
     * operators require every listed field to be present, and Facebook gender must be a numeric
     * string, for example "1" becomes 1.
     */
    private fun getSocialAuthModel(data: LoginByPhoneData): AuthModel {
        return if (socialType == 1) {
            // Repeats the URL check from the Google callback, so the profile screen gets the same
            // image value that was sent to the server.
            var imageUrl = ""
            if (googleAccount.photoUrl != null && URLUtil.isValidUrl(googleAccount.photoUrl.toString())) {
                imageUrl = googleAccount.photoUrl.toString()
            }
            AuthModel(
                1,
                profileType = 1,
                loginType = 1,
                userId = data.user_id,
                name = googleAccount.displayName!!,
                email = googleAccount.email!!,
                phoneNumber = "",
                dob = "",
                userName = "",
                countryCode = "",
                gender = -1,
                userImage = imageUrl,
                authToken = data.access_token
            )
        } else {
            AuthModel(
                1,
                profileType = 2,
                loginType = 2,
                userId = data.user_id,
                name = "${fbAccount.firstName!!} ${fbAccount.lastName!!}",
                email = fbAccount.email!!,
                phoneNumber = "",
                dob = fbAccount.birthday!!,
                userName = "",
                countryCode = "",
                gender = fbAccount.gender!!.toInt(),
                userImage = fbAccount.profilePicture!!,
                authToken = data.access_token
            )
        }
    }

    private fun skipVisibility() {
        // Remote Config controls whether the Skip button appears.
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Within 30 seconds of the last fetch, fetchAndActivate reuses cached values instead
            // of calling the backend.
            minimumFetchIntervalInSeconds = 30
        })

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    CommonMethods.hideProgress()
                    val updated = remoteConfig.getLong("skip_visibility")
                    Log.d(
                        "TAG",
                        "Config params updated: $updated"
                    )
                    // Only a value of 1 shows Skip. Any other value, including the default 0
                    // returned for a missing key, hides it.
                    if (updated.toInt() == 1) {
                        vb.btnSkip.visibility = View.VISIBLE
                    } else {
                        vb.btnSkip.visibility = View.GONE
                    }
                } else {
                    // If the fetch fails, Skip is shown, so a network error never hides it.
                    vb.btnSkip.visibility = View.VISIBLE
                    CommonMethods.hideProgress()
                }
            }
    }
}
