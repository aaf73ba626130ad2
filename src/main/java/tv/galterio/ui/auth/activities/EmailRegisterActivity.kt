/*
 * Runs the email sign-up screen: a tap on the create button validates the fields, shows a progress
 * dialog and asks AuthViewModel to register the user. The observer on registerData closes the
 * dialog and handles the reply. On success it hands the entered email and password back to the
 * calling screen as an OK result and closes. On failure it shows the server message.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import tv.galterio.R
import tv.galterio.databinding.ActivityEmailRegisterBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

class EmailRegisterActivity : AppCompatActivity(), LifecycleOwner {
    private val vb by lazy {
        ActivityEmailRegisterBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: AuthViewModel
    private var authToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        initializer()
    }

    private fun initializer() {
        // The caller may pass an email in INTENT_EXTRA so the user does not have to type it again.
        if (this.intent.hasExtra(Constants.INTENT_EXTRA)) {
            vb.etEmail.setText(intent.getStringExtra(Constants.INTENT_EXTRA))
        }
        setListener()
        getMVVMObserver()
    }

    private fun getMVVMObserver() {
        // The click listener set up just before this reads viewModel only when the button is
        // tapped, which is after onCreate has assigned it.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        viewModel.registerData.observe(this){
            // The dialog opened in the click handler is closed for every reply, whether it
            // succeeded or failed.
            CommonMethods.hideProgress()
            // Success needs both the flag and a non-null data body; anything else falls through to
            // the message toast.
            if (it.isSuccessful!! && it.data != null) {
                FirebaseEventLogger.getInstance().registerEmailSuccessEvent(this)
                FirebaseEventLogger.getInstance().registerEmailSuccessEvent()
                // The access token is kept in authToken, but the result sent back below carries
                // only the email and password.
                authToken = it.data!!.access_token
                ToastUtils.longToast(getString(R.string.please_verify_email_from_verification_link))
                val intent = Intent()
                // The caller reads the email from INTENT_EXTRA_2 and the password from
                // INTENT_EXTRA_3.
                intent.putExtra(Constants.INTENT_EXTRA_2, vb.etEmail.text.toString())
                intent.putExtra(Constants.INTENT_EXTRA_3, vb.etPassword.text.toString())
                setResult(AppCompatActivity.RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            } else {
                ToastUtils.shortToast(it.message)
            }
        }
    }

    private fun setListener() {
        vb.btnCreateAccount.setOnClickListener {
            if (Validator.singUpValidator(this, vb.etEmail, vb.etPassword, vb.etConfirmPassword)){
                // The value sent to the backend is the installed package's versionName, despite
                // the variable's name.
                val versionCode = this.packageManager.getPackageInfo(packageName, 0).versionName
                CommonMethods.showProgress(this)
                viewModel.registerUser(vb.etEmail.text.toString(), vb.etPassword.text.toString(),SharedPrefUtil.getInstance().anonymousId,versionCode)
            }
        }
        vb.toolSignUp.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
