/*
 * Runs the sign-in screen, which offers login by phone number, Google or Facebook. On creation it
 * wires the buttons and social helpers, subscribes to the view model's two result streams, and
 * then opens the Google phone-number hint picker, whose choice fills the phone field. A phone
 * login sends the full number to the view model and, on success, opens the OTP screen with a phone
 * AuthModel. A social login records its provider in socialType and keeps the account, so the
 * social-result observer can build the matching AuthModel when it routes the user.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.URLUtil
import com.facebook.FacebookException
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.GoogleApiClient
import java.util.Locale
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.databinding.ActivityLoginBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.utils.helper.GoogleHelper
import tv.galterio.utils.helper.facebookHelper.FacebookHelper
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.Validator
import androidx.lifecycle.ViewModelProvider

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Request code that tells the hint picker's result apart in onActivityResult, where every
     * result is also passed to both social helpers.
     */
    private val RC_HINT = 2
    /**
     * Prefixed to the phone text for the login call and the phone AuthModel, so "9876543210" is
     * sent as "+919876543210". Only the picker's change listener replaces it.
     */
    private var countryCode: String = "+91"

    private var mGoogleApiClient: GoogleApiClient? = null
    private lateinit var viewModel: AuthViewModel
    private lateinit var googleHelper: GoogleHelper
    private lateinit var facebookHelper: FacebookHelper
    /**
     * Set only in the Facebook success callback. getSocialAuthModel reads this field or
     * googleAccount according to socialType, so it must run after the matching callback.
     */
    private lateinit var fbAccount: FacebookHelper.FacebookAccount
    private lateinit var googleAccount: GoogleSignInAccount


    /*1-> Google,2->Facebook*/
    private var socialType = 1

    override fun getContentId(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setListener creates the helpers that onActivityResult uses, and the view model is only
        // used inside callbacks. The hint picker is launched last, once everything is wired.
        setListener()
        getMVVMObserver()
        setGoogleApiClient()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to both helpers before the hint code is checked. This depends
        // on setListener having run in onCreate.
        googleHelper.onResult(requestCode, resultCode, data)
        facebookHelper.onResult(requestCode, resultCode, data)

        if (requestCode == RC_HINT && resultCode == RESULT_OK) {
            val credential: Credential =
                data!!.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")!!
            // Only a leading "+91" is stripped, so "+919876543210" becomes "9876543210". A number
            // with another prefix is entered unchanged.
            vb.etPhone.setText(credential.id.replace("+91", ""))
        }
    }

    private fun setGoogleApiClient() {
        // Getting the mobile number from Google dialog
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addApi(Auth.CREDENTIALS_API)
            .build()

        // Runs on every creation of the activity, so the phone-number picker shows each time the
        // screen opens.
        this@LoginActivity.requestHint()
    }

    // Displays the google dialog
    private fun requestHint() {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

        val intent = Auth.CredentialsApi.getHintPickerIntent(
            mGoogleApiClient!!, hintRequest
        )
        // If launching the picker fails, the error is printed and the screen stays usable for
        // typing the number by hand.
        try {
            startIntentSenderForResult(intent.intentSender, RC_HINT, null, 0, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        // Progress is hidden for every emission, but only success == 1 navigates. Other results
        // leave the user here. This activity is not finished, so back returns from the OTP screen.
        viewModel.loginData.observe(this, {
            // Hide loading view
            CommonMethods.hideProgress()

            if (null != it.success && it.success == 1) {
                val intent = Intent(this, EnterOtpActivity::class.java)
                intent.putExtra(Constants.INTENT_EXTRA, getPhoneAuthModel())
                intent.putExtra(Constants.OTP_USED_FOR, 1)//FROM LOGIN ACTIVITY
                startActivity(intent)
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
        })

        viewModel.socialLoginData.observe(this, {
            // Hide loading view
            CommonMethods.hideProgress()

            // Data is treated as LoginByPhoneData only after isSuccessful is true. A failed result
            // just hides the progress.
            if (it.isSuccessful!!) {
                val data: LoginByPhoneData = it.data as LoginByPhoneData
                // A null or empty full_name is normalised to "" before the data is saved or passed
                // on.
                if (data.full_name.isNullOrEmpty()) data.full_name = ""

                // A non-blank user_name routes to HomeActivity after the data is saved, with the
                // task cleared. Otherwise EditProfileActivity opens on top of this screen to
                // complete the profile.
                if (!data.user_name.isNullOrBlank()) {

                    data.userType = Constants.INDIAN_USER
                    SharedPrefUtil.instance.saveLoginData(data)
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

                } else {
                    val intent = Intent(this, EditProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(data))
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        })
    }

    /*For register from facebook or google*/
    private fun getSocialAuthModel(data: LoginByPhoneData): AuthModel {
        // socialType 1 takes the name, email and photo from the Google account. The photo is kept
        // only if URLUtil accepts it, otherwise it is "". The Facebook branch joins first and last
        // name with a space and parses gender with toInt.
        return if (socialType == 1)
            AuthModel(
                1, 1, 1, data.user_id,
                googleAccount.displayName!!, googleAccount.email!!, "", "", "", "", -1,
                googleAccount.photoUrl?.toString()
                    ?.let { if (URLUtil.isValidUrl(it.toString())) it.toString() else "" } ?: "", data.access_token
            )

        else AuthModel(
            1, 2, 2, data.user_id, "${fbAccount.firstName!!} ${fbAccount.lastName!!}",
            fbAccount.email!!, "", fbAccount.birthday!!,
            "", "",
            fbAccount.gender!!.toInt(), fbAccount.profilePicture!!, data.access_token
        )
    }

    private fun getPhoneAuthModel(): AuthModel {
        // Only the full number, for example "+919876543210", and the country code come from the
        // screen. The remaining arguments are fixed values.
        return AuthModel(-1, 1, 0, -1, "", "", "", "",
            countryCode + vb.etPhone.text, countryCode, -1, "", "")
    }

    private fun setListener() {
        facebookHelper = FacebookHelper(this, object : FacebookHelper.FacebookHelperCallback {
            override fun onSuccessFacebook(bundle: FacebookHelper.FacebookAccount?) {
                CommonMethods.showProgress(this@LoginActivity)
                // Log Facebook login event
                FirebaseEventLogger.instance.loginFacebookEvent(this@LoginActivity)
                FirebaseEventLogger.instance.loginFacebookEventUX()

                // Logs out of Facebook right after success. The account details survive in
                // fbAccount and bundle for the request below.
                facebookHelper.logout()

                // Set before socialLogin so that when socialLoginData emits, getSocialAuthModel
                // takes the Facebook branch.
                socialType = 2
                fbAccount = bundle!!

                viewModel.socialLogin(
                    ApiModel.Companion.SocialLoginModel(
                        CommonMethods.getCountryCode(), Locale.getDefault().displayLanguage,
                        SharedPrefUtil.instance.anonymousId, bundle!!.fbId!!,
                        "${bundle.firstName} ${bundle.lastName}", bundle.email!!,
                        0, bundle.profilePicture.toString(),
                        "", login_type = "A", login_from = 2, dev_make = Build.MANUFACTURER,
                        dev_model = Build.MODEL,
                        app_ver = this@LoginActivity.let {
                            // The app version sent with the request is read from the installed
                            // package info.
                            packageManager.getPackageInfo(
                                it.packageName, 0
                            ).versionName
                        },
                        android_ver = Build.VERSION.SDK_INT.toString(), "", "",
                        Constants.source, Constants.medium
                    )
                )
            }

            override fun onCancelFacebook() {
                // Todo: Log Facebook login Cancel event
            }

            override fun onErrorFacebook(ex: FacebookException) {
                // Todo: Log Facebook login error event
            }
        })

        googleHelper = GoogleHelper(this, object : GoogleHelper.GoogleHelperCallback {
            override fun onSuccessGoogle(account: GoogleSignInAccount?) {
                CommonMethods.showProgress(this@LoginActivity)

                // Log Google login event
                FirebaseEventLogger.instance.loginGoogleEvent(this@LoginActivity)
                FirebaseEventLogger.instance.loginGoogleEventUX()

                // Stored for getSocialAuthModel, which reads it again if the server result has no
                // user_name.
                googleAccount = account!!

                val photoUrl = googleAccount.photoUrl
                // A null photo URL or one URLUtil rejects becomes "". A valid URL is sent as its
                // string form.
                val profileImage =
                    photoUrl?.let { if (URLUtil.isValidUrl(photoUrl.toString())) photoUrl.toString() else "" }
                        ?: ""

                // Signs out of Google right after capture. The account values stay in
                // googleAccount for the request and for routing.
                googleHelper.signOut()

                // Marks Google so the social-result observer builds its AuthModel from
                // googleAccount.
                socialType = 1

                viewModel.socialLogin(
                    ApiModel.Companion.SocialLoginModel(
                        CommonMethods.getCountryCode(), Locale.getDefault().displayLanguage,
                        SharedPrefUtil.instance.anonymousId, account.id!!,
                        account.givenName ?: "", account.email!!,
                        0,
                        profileImage, "", login_type = "A", login_from = 1,
                        dev_make = Build.MANUFACTURER,
                        dev_model = Build.MODEL,
                        app_ver = this@LoginActivity.let {
                            packageManager.getPackageInfo(
                                it.packageName, 0
                            ).versionName
                        },
                        android_ver = Build.VERSION.SDK_INT.toString(), "", "",
                        Constants.source, Constants.medium
                    )
                )
            }

            override fun onErrorGoogle() {
                // Todo: Log Google login error event
            }
        })

        // The picker cannot be changed by the user, so its change listener only fires if the code
        // enables it again.
        vb.codePicker.isEnabled = false

        vb.btnLogin.setOnClickListener {
            // The request and progress only start when the validator accepts the phone layout and
            // field.
            if (Validator.loginValidator(this, vb.layPhoneNumber, vb.etPhone)) {
                CommonMethods.showProgress(this)

                // Log login with phone number event
                FirebaseEventLogger.instance.loginPhoneNumberEvent(this)
                FirebaseEventLogger.instance.loginPhoneNumberEventUX()
                viewModel.login(
                    countryCode + vb.etPhone.text,
                    SharedPrefUtil.instance.anonymousId
                )
            }
        }

        vb.codePicker.setOnCountryChangeListener {
            countryCode = vb.codePicker.selectedCountryCodeWithPlus
        }

        vb.tvCreateAccount.setOnClickListener {
            // Log Register from login page event
            FirebaseEventLogger.instance.registerFromLoginEvent(this)
            FirebaseEventLogger.instance.registerFromLoginEventUX()

            // Finishes this screen when moving to registration, so back does not return to login.
            startActivity(Intent(this, PhoneAuthActivity::class.java))
            finish()
            overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }

        vb.toolbarLogin.setNavigationOnClickListener {
            onBackPressed()
        }

        vb.btnGoogle.setOnClickListener { googleHelper.signIn() }

        // Facebook login is started with this activity. Its result comes back through
        // onActivityResult to facebookHelper.
        vb.btnFacebook.setOnClickListener { facebookHelper.login(this) }
    }


}
