/*
 * Runs the screen where a user signed in by phone number sets a password. onCreate reads the
 * number from the "phoneNumber" extra. A tap sends the trimmed password, the number and the
 * anonymous id to AuthViewModel.createPassword. A successful reply stores the returned user id and
 * opens EditProfileActivity.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import tv.galterio.R
import tv.galterio.databinding.ActivityPasswordBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.Validator

class PasswordActivity : AppCompatActivity() {
    private val vb by lazy {
        ActivityPasswordBinding.inflate(layoutInflater)
    }
    private lateinit var mViewModel: AuthViewModel
    private var mNumberString = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        if (intent != null) {
            // The !! throws if the starting intent has no "phoneNumber" extra, so every caller
            // must supply it.
            mNumberString = intent.getStringExtra("phoneNumber")!!
        }
        setListener()
        getMVVMObserver()
    }

    private fun setListener() {
        vb.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        vb.btnCreatePassword.setOnClickListener {
            // Validation and the request both use trimmed text, so spaces at either end are never
            // part of the password.
            if (Validator.createPasswordValidator(
                    this,
                    vb.etPassword.text.toString().trim(),
                    vb.etConfirmPassword.text.toString().trim()
                )
            ) {
                CommonMethods.showProgress(this)
                mViewModel.createPassword(
                    vb.etPassword.text.toString().trim(),
                    mNumberString,
                    SharedPrefUtil.getInstance().anonymousId
                )
            }
        }
    }

    private fun getMVVMObserver() {
        mViewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        mViewModel.createPasswordData.observe(this) {
            Log.i("ApiResponse", it.toString())
            // On a failed reply the dialog closes but no message is shown, and the user stays on
            // this screen.
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                // The user id is saved before EditProfileActivity opens, so that screen can read
                // it from SharedPrefUtil.
                SharedPrefUtil.getInstance().saveUserId(it.data!!.userId)
                val intent = Intent(this@PasswordActivity, EditProfileActivity::class.java)
                // INTENT_KEY set to true and the phone number both go to EditProfileActivity, and
                // this screen stays open under it.
                intent.putExtra(Constants.INTENT_KEY, true)
                intent.putExtra("phoneNumber", mNumberString)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }
}
