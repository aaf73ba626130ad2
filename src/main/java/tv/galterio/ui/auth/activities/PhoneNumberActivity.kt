/*
 * Collects a phone number and sends the user on to the OTP screen for login or registration, or
 * straight to home for a test login. Startup reads the mode from the launching intent, wires the
 * button and country picker, registers three LiveData observers on AuthViewModel, and then opens
 * the Google phone-number hint picker, whose result fills the phone field. The Get OTP button
 * picks one of three view-model calls from the typed text and screenMode. When login reports
 * user-not-found, the observer switches screenMode to register and clicks the button again, so the
 * same number goes to registration.
 */
package tv.galterio.ui.auth.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.databinding.ActivityPhoneNumberBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.utils.others.AppConstants
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

class PhoneNumberActivity : BaseActivity<ActivityPhoneNumberBinding>() {
    /**
     * Request code for the hint picker; onActivityResult only acts on results carrying this value.
     */
    private val RC_HINT = 2
    private lateinit var viewModel: AuthViewModel
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Prefix for the typed digits in login, register and AuthModel values; it changes only when
     * the country picker reports a new country.
     */
    private var countryCode: String = "+91"
    // 1 = login, 2 = register
    private var screenMode = Constants.LOGIN

    override fun getContentId(): ActivityPhoneNumberBinding {
        return ActivityPhoneNumberBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_HINT) {
            if (resultCode == Activity.RESULT_OK) {
                // The double-bang calls throw if a successful result arrives without a credential.
                // The "+91" prefix is stripped, so an id "+919876543210" leaves "9876543210" in
                // the field.
                val credential: Credential = data!!.getParcelableExtra(Credential.EXTRA_KEY)!!
                vb.etPhone.setText(credential.id.replace("+91", ""))
            }
        }
    }

    /**
     * The client must exist before requestHint runs, because requestHint force-unwraps it.
     */
    private fun setGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addApi(Auth.CREDENTIALS_API)
            .build()
        requestHint()
    }

    private fun requestHint() {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

        val intent = Auth.CredentialsApi.getHintPickerIntent(
            mGoogleApiClient!!, hintRequest
        )
        // If the picker cannot start, the exception is only printed and the user can still type a
        // number by hand.
        try {
            startIntentSenderForResult(
                intent.intentSender,
                RC_HINT, null, 0, 0, 0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initializer() {
        // The mode is read before the listener is set, so the first click already uses the mode
        // passed by the caller, defaulting to login.
        screenMode = intent.getIntExtra(Constants.INTENT_KEY, Constants.LOGIN)
        setListener()
        getMVVMObserver()
        setGoogleApiClient()
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)

        // On success, the test-login data is saved as an Indian user, the task stack is cleared
        // and home is opened; a failed response only hides the progress.
        viewModel.getTestLoginData().observe(this) { response ->
            Log.i("ApiResponse", "Test Login ::: $response")
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                ToastUtils.shortToast("Logged In with test credentials")

                val data = response.data!!
                // data is the same reference as response.data, so the userType set here is
                // included in what saveLoginData stores.
                data.userType = Constants.INDIAN_USER
                SharedPrefUtil.getInstance().saveLoginData(response.data!!)
                val intent = Intent(this@PhoneNumberActivity, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                checkShortcutGameIntent(intent)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }

        viewModel.getRegisterNumberData()
            .observe(this) { apiResponse ->
                Log.i("ApiResponse", apiResponse.toString())
                CommonMethods.hideProgress()
                if (apiResponse.isSuccessful!!) {
                    val intent =
                        Intent(this@PhoneNumberActivity, EnterOtpActivity::class.java)
                    // The value 2 marks registration for the OTP screen, paired with the register
                    // AuthModel.
                    intent.putExtra(
                        Constants.OTP_USED_FOR,
                        2
                    )
                    intent.putExtra(Constants.INTENT_EXTRA, getRegisterPhoneAuthModel())
                    checkShortcutGameIntent(intent)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        viewModel.getLoginData().observe(this) { apiResponse ->
            CommonMethods.hideProgress()
            if (apiResponse.isSuccessful!!) {
                // A login call can succeed yet carry a user-not-found error code, which is treated
                // as a request to register instead.
                if (apiResponse.error!!.error_code != null && apiResponse.error!!.error_code == Constants.USER_NOT_FOUND) {
                    screenMode = Constants.REGISTER
                    // The click re-enters the listener with REGISTER mode, so
                    // registerNumberValidator and the progress dialog run again on the same input.
                    vb.btnGetOtp.performClick()
                    return@observe
                }
                CommonMethods.hideProgress()
                val intent = Intent(this@PhoneNumberActivity, EnterOtpActivity::class.java)
                intent.putExtra(Constants.INTENT_EXTRA, getPhoneAuthModel())
                intent.putExtra(Constants.OTP_USED_FOR, 1)
                checkShortcutGameIntent(intent)
                // Unlike the other two paths, the activity is not finished here, so going back
                // from the OTP screen returns to this screen.
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else {
                CommonMethods.hideProgress()
            }
        }
    }

    private fun checkShortcutGameIntent(intent: Intent) {
        // Shortcut extras are copied only when the name extra exists; a missing orientation
        // becomes 0, and the saved shortcutClicked flag is set.
        if (this.intent.hasExtra("shortcut_game_name")) {
            SharedPrefUtil.getInstance().shortcutClicked = true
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
                "shortcut_game_orientation",
                this.intent.getIntExtra("shortcut_game_orientation", 0)
            )
        }
    }

    private fun getPhoneAuthModel(): AuthModel {
        // The phone value joins the prefix and the digits, for example "+91" and "9876543210" give
        // "+919876543210". Only the first four integers differ from the register model.
        return AuthModel(-1, 1, 0, -1, "", "", "", "", countryCode + vb.etPhone.text.toString(), countryCode, -1, "", "")
    }

    private fun getRegisterPhoneAuthModel(): AuthModel {
        return AuthModel(1, 0, -1, -1, "", "", "", "", countryCode + vb.etPhone.text.toString(), countryCode, -1, "", "")
    }

    private fun setListener() {
        vb.codePicker.setEnabled(false)
        vb.btnGetOtp.setOnClickListener {
            // The raw field text must equal the test constant exactly, and this check comes before
            // any validation.
            val testCredentialsCheck = vb.etPhone.text.toString() == AppConstants.TEST_CREDENTIALS

            if (testCredentialsCheck){
                CommonMethods.showProgress(this)
                // The test-login payload always uses a fixed "+91" prefix, not countryCode.
                viewModel.testLogin(ApiModel.Companion.TestCredentialModel(SharedPrefUtil.getInstance().anonymousId.toString(), CommonMethods.getCountryCode(), CommonMethods.getLanguageCode(),  "+91"+vb.etPhone.text.toString()))
            }else{
                // Both analytics events fire for every non-test click, even when validation later
                // fails.
                FirebaseEventLogger.getInstance().getOtpEvent(this)
                FirebaseEventLogger.getInstance().getOtpEventUX()
                Log.e("phoneActivity", "btnGetOtp click Listener and screen Mode is :$screenMode ")
                if (screenMode == Constants.LOGIN) {
                    if (Validator.loginValidator(this, vb.layPhoneNumber, vb.etPhone)) {
                        CommonMethods.showProgress(this@PhoneNumberActivity)
                        viewModel.login(countryCode + vb.etPhone.text.toString(), SharedPrefUtil.getInstance().anonymousId)
                    }
                } else {
                    if (Validator.registerNumberValidator(this, vb.layPhoneNumber, vb.etPhone)) {
                        CommonMethods.showProgress(this@PhoneNumberActivity)
                        viewModel.registerPhoneNumber(
                            countryCode + vb.etPhone.text.toString(),
                            SharedPrefUtil.getInstance().anonymousId
                        )
                    } else {
                        // In register mode a failed validation hides any progress still showing;
                        // the login branch shows nothing in that case.
                        CommonMethods.hideProgress()
                    }
                }
            }

        }
        vb.codePicker.setOnCountryChangeListener {
            // The saved value includes the plus sign, matching the default's format.
            countryCode = vb.codePicker.selectedCountryCodeWithPlus
        }
        vb.toolbar.setNavigationOnClickListener { v: View? -> onBackPressed() }
    }
}
