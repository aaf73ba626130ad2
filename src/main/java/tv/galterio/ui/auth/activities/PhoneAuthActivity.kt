/*
 * Runs a sign-up screen where the user either registers a phone number or signs up through Google
 * or Facebook. On launch it opens the system phone-number hint picker to prefill the field. The
 * phone path validates the number and sends the country code plus the field text, along with the
 * anonymous id, to AuthViewModel. When that request succeeds, the observer opens EnterOtpActivity
 * with an AuthModel built from the same values. The social path works through the helper
 * callbacks: each one records the account and socialType, then sends a SocialLoginModel. When that
 * succeeds, the observer combines the stored account with the returned user id and token and opens
 * EditProfileActivity in a fresh task.
 */
package tv.galterio.ui.auth.activities

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookException
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import java.util.Locale
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.databinding.ActivityPhoneAuthBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.utils.helper.GoogleHelper
import tv.galterio.utils.helper.facebookHelper.FacebookHelper
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.Validator

class PhoneAuthActivity : AppCompatActivity(),
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built with only the credentials API; it is used solely to obtain the hint picker intent in
     * requestHint.
     */
    private lateinit var mGoogleApiClient: GoogleApiClient
    /**
     * Request code given to the hint picker and matched in onActivityResult to pick out its
     * result.
     */
    private val RC_HINT = 2

    private lateinit var mViewModel: AuthViewModel
    /**
     * Prefix used in three places: it is put before the typed number on register, stored in the
     * OTP model, and stripped from a hinted number. For example, after picking the US code it
     * becomes "+1", so a typed "5551234567" is sent as "+15551234567".
     */
    private var countryCode = "+91"
    /**
     * Set only in the Google success callback; getSocialAuthModel reads it only when socialType is
     * 1, since reading it unset would throw UninitializedPropertyAccessException.
     */
    private lateinit var googleAccount: GoogleSignInAccount
    /**
     * Set only in the Facebook success callback and read by getSocialAuthModel when socialType is
     * 2.
     */
    private lateinit var fbAccount: FacebookHelper.FacebookAccount
    /**
     * 1 after a Google success, 2 after a Facebook success; the most recent successful sign-in
     * decides which account getSocialAuthModel uses.
     */
    private var socialType: Int = 1
    private lateinit var googleHelper: GoogleHelper
    private lateinit var facebookHelper: FacebookHelper
    private val vb: ActivityPhoneAuthBinding by lazy { ActivityPhoneAuthBinding.inflate(layoutInflater) }

    /**
     * setListener must run first so the helpers exist before onActivityResult forwards results to
     * them. setGoogleApiClient opens the hint picker straight away, on every creation. The
     * listeners use mViewModel only when they fire, by which time getMVVMObserver has assigned it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        setListener()
        setGoogleApiClient()
        getMVVMObserver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to both helpers whatever its request code, and only then checked
        // for the hint picker code.
        googleHelper.onResult(requestCode, resultCode, data)
        facebookHelper.onResult(requestCode, resultCode, data)
        if (requestCode == RC_HINT) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result from the hint picker is expected to carry the credential, so both
                // data and the credential are asserted non-null.
                val credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                // The picked credential id carries a country prefix; the field is filled only when
                // it matches countryCode, which is removed, so registering sends the same number.
                // Any other number leaves the field for manual entry.
                val hintedId = credential!!.id
                if (hintedId.startsWith(countryCode)) {
                    vb.etPhone.setText(hintedId.removePrefix(countryCode))
                }
            }

        }
    }

    private fun setListener() {

        facebookHelper =
            FacebookHelper(this, object : FacebookHelper.FacebookHelperCallback {
                override fun onSuccessFacebook(bundle: FacebookHelper.FacebookAccount?) {
                    // The progress shown here is hidden in the socialLoginData observer once the
                    // response arrives.
                    CommonMethods.showProgress(this@PhoneAuthActivity)
                    // Logging out right after success means the next tap asks for an account
                    // again; the details used later are kept in fbAccount.
                    facebookHelper.logout()
                    socialType = 2
                    fbAccount = bundle!!
                    mViewModel.socialRegistration(
                        ApiModel.Companion.SocialLoginModel(
                            CommonMethods.getCountryCode(),
                            Locale.getDefault().language,
                            SharedPrefUtil.getInstance().anonymousId,
                            bundle.fbId!!,
                            "${bundle.firstName} ${bundle.lastName}",
                            bundle.email!!,
                            0,
                            bundle.profilePicture.toString(),
                            "",
                            "A",
                            2,
                            Build.MANUFACTURER,
                            Build.MODEL,
                            packageManager.getPackageInfo(packageName, 0).versionName,
                            Build.VERSION.SDK_INT.toString(),
                            Constants.FROM_REGISTER,
                            "",
                            Constants.source,
                            Constants.medium
                        )
                    )
                }

                override fun onCancelFacebook() {

                }

                override fun onErrorFacebook(ex: FacebookException) {

                }
            })

        googleHelper =
            GoogleHelper(this, object : GoogleHelper.GoogleHelperCallback {
                override fun onSuccessGoogle(account: GoogleSignInAccount?) {
                    // The progress shown here is hidden in the socialLoginData observer.
                    CommonMethods.showProgress(this@PhoneAuthActivity)
                    googleAccount = account!!
                    // The photo URL is sent only if it parses as a valid URL, otherwise an empty
                    // string; getSocialAuthModel repeats the same check.
                    val image: String =
                        if (account.photoUrl != null && URLUtil.isValidUrl(account.photoUrl.toString())) account.photoUrl.toString() else ""
                    // Signing out does not affect the stored googleAccount, which
                    // getSocialAuthModel reads later.
                    googleHelper.signOut()
                    socialType = 1
                    mViewModel.socialRegistration(
                        ApiModel.Companion.SocialLoginModel(
                            CommonMethods.getCountryCode(),
                            Locale.getDefault().language,
                            SharedPrefUtil.getInstance().anonymousId,
                            account.id!!,
                            account.givenName ?: "",
                            account.email!!,
                            0,
                            image,
                            "",
                            "A",
                            1,
                            Build.MANUFACTURER,
                            Build.MODEL,
                            packageManager.getPackageInfo(packageName, 0).versionName,
                            Build.VERSION.SDK_INT.toString(),
                            Constants.FROM_REGISTER,
                            "",
                            Constants.source,
                            Constants.medium
                        )
                    )

                }

                override fun onErrorGoogle() {

                }
            })

        vb.tvTerms.setOnClickListener {
            val intent = Intent(this, WebLinkActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, getString(R.string.term_of_use_link))
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        vb.tvPrivacyPolicy.setOnClickListener {
            val intent = Intent(this, WebLinkActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, getString(R.string.privacy_policy_link))
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        vb.btnRegister.setOnClickListener {
            // The request is sent only if the validator accepts the field; otherwise no progress
            // is shown and nothing is logged.
            if (Validator.registerNumberValidator(this, vb.layPhoneNumber, vb.etPhone)) {
                FirebaseEventLogger.getInstance().registerPhoneNumberEvent(this)
                FirebaseEventLogger.getInstance().registerPhoneNumberEventUX()
                CommonMethods.showProgress(this)
                mViewModel.registerPhoneNumber(
                    countryCode + vb.etPhone.text,
                    SharedPrefUtil.getInstance().anonymousId
                )
            }
        }

        vb.codePicker.setOnCountryChangeListener {
            // Updated only when the country changes, so the "+91" default stays in effect until
            // the user picks another country.
            countryCode = vb.codePicker.selectedCountryCodeWithPlus
        }

        vb.tvLogin.setOnClickListener {
            FirebaseEventLogger.getInstance().loginFromRegistrationEvent(this)
            FirebaseEventLogger.getInstance().loginFromRegistrationEventUX()
            // Finishing means back from the login screen does not return here.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }

        vb.toolSignUp.setNavigationOnClickListener { onBackPressed() }
        vb.btnGoogle.setOnClickListener { googleHelper.signIn() }
        vb.btnFacebook.setOnClickListener { facebookHelper.login(this) }
    }


    private fun getMVVMObserver() {
        // The provider ties the ViewModel to this activity, so it and its observed data survive
        // configuration changes.
        mViewModel = ViewModelProvider(this).get(AuthViewModel::class.java)

        val registerNumberData = mViewModel.getRegisterNumberData()
        registerNumberData.observe(this, Observer<BaseResponse> {
            Log.i("ApiResponse", it.toString())
            CommonMethods.hideProgress()
            // On failure the progress is hidden and the user stays on this screen to try again.
            if (it.isSuccessful!!) {
                val intent = Intent(this, EnterOtpActivity::class.java)
                intent.putExtra(Constants.OTP_USED_FOR, 2)
                // getPhoneAuthModel reads countryCode and the field when the response arrives, not
                // when the button was pressed.
                intent.putExtra(Constants.INTENT_EXTRA, getPhoneAuthModel())
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        })

        mViewModel.socialLoginData.observe(this, {
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                val intent = Intent(this, EditProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(it.data!!))
                // CLEAR_TASK together with NEW_TASK empties the back stack, so back from the
                // profile screen cannot return to sign-up.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        })
    }

    /**
     * Combines the server's user id and access token with the account that socialType selects. In
     * the Facebook branch, gender must parse as an Int, and the birthday and picture are asserted
     * non-null.
     */
    private fun getSocialAuthModel(data: LoginByPhoneData): AuthModel {
        return if (socialType == 1) {
            val image: String =
                if (googleAccount.photoUrl != null && URLUtil.isValidUrl(googleAccount.photoUrl.toString())) googleAccount.photoUrl.toString() else ""
            AuthModel(
                1,
                1,
                1,
                data.user_id,
                googleAccount.displayName!!,
                googleAccount.email!!,
                "",
                "",
                "",
                "",
                -1,
                image,
                data.access_token
            )
        } else {
            AuthModel(
                1,
                2,
                2,
                data.user_id,
                "${fbAccount.firstName!!} ${fbAccount.lastName!!}",
                fbAccount.email!!,
                "",
                fbAccount.birthday!!,
                "",
                "",
                fbAccount.gender!!.toInt(),
                fbAccount.profilePicture!!,
                data.access_token
            )
        }
    }

    /**
     * Same concatenation as the register request, so the OTP screen gets the number that was
     * actually sent, plus the bare prefix as its own field.
     */
    private fun getPhoneAuthModel(): AuthModel {
        return AuthModel(
            1, 0, -1, -1, "", "", "", "",
            countryCode + vb.etPhone.text, countryCode, -1, "", ""
        )
    }

    private fun setGoogleApiClient() {
        // Building the client does not start a connection; it is passed as is to
        // getHintPickerIntent.
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addApi(Auth.CREDENTIALS_API)
            .build()
        requestHint()
    }

    // Shows the system picker with the device's phone numbers to prefill the field
    private fun requestHint() {
        val hintRequest: HintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val intent: PendingIntent =
            Auth.CredentialsApi.getHintPickerIntent(mGoogleApiClient, hintRequest)
        try {
            // The picker result comes back through onActivityResult with RC_HINT; the flag and
            // extras arguments are left at zero and null.
            startIntentSenderForResult(
                intent.intentSender,
                RC_HINT,
                null,
                0,
                0,
                0
            )
        } catch (e: Exception) {
            // If launching the picker throws, the error is only printed and the user types the
            // number by hand.
            e.printStackTrace()
        }
    }


    override fun onConnected(p0: Bundle?) {

    }

    override fun onConnectionSuspended(cause: Int) {

    }

    override fun onConnectionFailed(result: ConnectionResult) {

    }
}
