/*
 * Screen that requests a password reset for an email address. onCreate pre-fills the email from
 * the intent extra, then creates the AuthViewModel and its observer before wiring the listeners. A
 * valid send shows progress and calls forgotPassword. Each forgotPasswordData emission hides the
 * progress and opens ResetPasswordDialog only on success.
 */
package tv.galterio.ui.auth.activities

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import tv.galterio.databinding.ActivityResetPasswordBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.dialog.ResetPasswordDialog
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.Validator

class ResetPasswordActivity : AppCompatActivity() {

    private val vb: ActivityResetPasswordBinding by lazy {
        ActivityResetPasswordBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)

        if (intent.hasExtra(Constants.INTENT_KEY))
            vb.etEmail.setText(intent.getStringExtra(Constants.INTENT_KEY))

        getMVVMObserver()

        setListener()

    }

    private fun setListener() {

        vb.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        vb.btnSend.setOnClickListener {
            if (Validator.resetPasswordValidator(this@ResetPasswordActivity, vb.etEmail)) {

                CommonMethods.showProgress(this)

                viewModel.forgotPassword(vb.etEmail.text.toString())

            }
        }


        vb.etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done on the keyboard runs the same validation and send path as tapping the
                // button, and returning true consumes the action.
                vb.btnSend.performClick()
                true
            } else
                false
        }

    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]

        viewModel.forgotPasswordData.observe(
            this
        ) {

            CommonMethods.hideProgress()

            // isSuccessful is nullable, so !! throws if an emitted result leaves it null. A failed
            // result only hides the progress.
            if (it.isSuccessful!!) showResetPasswordDialog()
        }

    }

    private fun showResetPasswordDialog() {
        val transaction = supportFragmentManager.beginTransaction()
        // The dialog's transaction goes on the back stack, so Back pops it and removes the dialog.
        transaction.addToBackStack(null)
        ResetPasswordDialog.newInstance()
            .show(transaction, "dialog")
    }

}
