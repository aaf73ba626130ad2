/*
 * Runs a two-step email sign-in screen: the user first enters an email, which is checked with the
 * auth view model, then a password, which is sent as a login request. The field screeMode records
 * which step is showing, and the button, keyboard actions and back key all act on it. LiveData
 * observers on AuthViewModel and ProfileViewModel receive the results. A verified account with a
 * user name goes to HomeActivity. A verified account without one has its profile fetched and is
 * sent to a profile-registration screen. Unknown emails are sent to EmailRegisterActivity, and on
 * return the screen fills in the returned credentials. Shortcut-game extras received by this
 * activity are copied onto each onward intent.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProvider
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.databinding.ActivityEmailLoginBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.customs.CustomEditText
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

class EmailLoginActivity : BaseActivity<ActivityEmailLoginBinding>() {
    private val enterEmail = 0
    private val enterPassword = 1
    private lateinit var viewModel: AuthViewModel
    private lateinit var profileViewModel: ProfileViewModel
    private val registerUserScreen = 101
    /**
     * Starts at enterEmail; only emailAlreadyExist sets it to enterPassword and only backPressed
     * sets it back.
     */
    private var screeMode = enterEmail
    /**
     * Holds the sub-heading text from the layout so backPressed can restore it after
     * emailAlreadyExist replaces it.
     */
    private var emailSubHeading: CharSequence = ""
    /**
     * Set from the login response just before the profile request, and read later by getAuthModel
     * and getSocialAuthModel when the profile result arrives, so that request must come after this
     * assignment.
     */
    private var authToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        emailSubHeading = vb.tvLoginSubHeading.text
        vb.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        setListeners()
        // The view models are lateinit, so these checks register each set of observers only when
        // its model has not been created yet.
        if (!this::viewModel.isInitialized) {
            getMVVMObservers()
        }
        if (!this::profileViewModel.isInitialized) {
            getProfileMVVMObservers()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return with data switches to the password step; a cancelled
        // registration leaves the email step unchanged.
        if (requestCode == registerUserScreen && resultCode == RESULT_OK && data != null) {
            emailAlreadyExist()
            // Prefills both fields from the registration screen's extras, so the user can log in
            // straight away.
            vb.etEmail.setText(data.getStringExtra(Constants.INTENT_EXTRA_2))
            vb.etPassword.setText(data.getStringExtra(Constants.INTENT_EXTRA_3))
        }
    }

    override fun getContentId(): ActivityEmailLoginBinding {
        return ActivityEmailLoginBinding.inflate(layoutInflater)
    }

    private fun setListeners() {
        vb.btnLogin.setOnClickListener {
            // In the email step only the email is validated and checked for existence; in the
            // password step both fields are validated and the login request is sent.
            if (screeMode == enterEmail) {
                if (Validator.emailValidator(this, vb.etEmail)) {
                    checkEmailExist(vb.etEmail.text.toString())
                }
            } else {
                if (Validator.emailPasswordValidator(this, vb.etEmail,vb.etPassword)) {
                    loginThroughEmail()
                }
            }
        }

        // Passes the current email text on to the reset screen, even when it is empty.
        vb.tvForgotPassword.setOnClickListener {
            val intent= Intent(this,ResetPasswordActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY,vb.etEmail.text.toString())
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        vb.etEmail.setOnEditorActionListener { v, actionId, event ->
            when(actionId){
                // Both NEXT and DONE on the email field run the same handler as the button, so the
                // keyboard follows the current step.
                EditorInfo.IME_ACTION_NEXT ->
                {
                    vb.btnLogin.performClick()
                    true
                }
                EditorInfo.IME_ACTION_DONE -> {
                    vb.btnLogin.performClick()
                    true
                }
                else -> false
            }
        }

        vb.etPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                vb.btnLogin.performClick()
                true
            } else {
                false
            }
        }
    }

    private fun getProfileMVVMObservers(){
        profileViewModel= ViewModelProvider(this)[ProfileViewModel::class.java]
        // Receives the profile fetched for a verified user who has no user name; an unsuccessful
        // response only hides the progress indicator.
        profileViewModel.streamerProfileData.observe(this) {response->
            CommonMethods.hideProgress()
            if (response.isSuccessful!!){
                // An empty login_type is treated as 3 and takes the else branch; for example "2"
                // picks the social branch and getSocialAuthModel's second model.
                val signupType=
                    if (response.data!!.login_type.isNullOrEmpty()){
                        3
                    }else{
                        response.data!!.login_type.toInt()
                    }
                when(signupType){
                    1,
                    2->{
                        // Both branches start the same registration screen and finish this one;
                        // they differ only in which AuthModel is attached.
                        val intent= Intent(this, getRegisterProfileScreen())
                        intent.putExtra(Constants.INTENT_EXTRA,getSocialAuthModel(response.data!!))
                        intent.putExtra(Constants.INTENT_COIN_AVAILED,coinAlreadyWon(response.data!!))
                        checkShortcutGameIntent(intent)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                    else->{
                        val intent= Intent(this, getRegisterProfileScreen())
                        intent.putExtra(Constants.INTENT_EXTRA, getAuthModel(response.data!!))
                        intent.putExtra(Constants.INTENT_COIN_AVAILED,coinAlreadyWon(response.data!!))
                        checkShortcutGameIntent(intent)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }
            }
        }
    }

    private fun getMVVMObservers() {
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // After a successful existence check, error_code 299 shows the server message and keeps
        // the email step. Any other success moves to the password step. An unsuccessful result
        // opens registration for a result.
        viewModel.emailExistData.observe(this) { response ->
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                if (response.error?.error_code == 299) {
                    ToastUtils.longToast(response.message)
                    return@observe
                }
                emailAlreadyExist()
            } else {
                ToastUtils.longToast("Please register this email.")
                val intent= Intent(this, EmailRegisterActivity::class.java)
                // Sends the text of the view with id etEmail, and uses registerUserScreen so
                // onActivityResult can recognise the return.
                intent.putExtra(Constants.INTENT_EXTRA,findViewById<CustomEditText>(R.id.etEmail).text.toString())
                checkShortcutGameIntent(intent)
                startActivityForResult(intent, registerUserScreen)
            }
        }
        // Handles the login result. An unsuccessful response only hides progress, and an
        // unverified email only shows a toast.
        viewModel.loginData.observe(this) { response ->
            Log.i("ApiResponse",response.toString())
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                if (response.data!!.email_verified){
                    val streamerProfileData=response.data!!
                    // A null or empty full name is replaced with an empty string before the data
                    // is passed on.
                    if (streamerProfileData.full_name.isNullOrEmpty()) {
                        streamerProfileData.full_name = ""
                    }
                    val username=streamerProfileData.user_name
                    if (username.isNullOrEmpty() || username.isBlank()) {
                        // Progress is shown again here because the profile request continues the
                        // flow; the profile observer hides it.
                        CommonMethods.showProgress(this)

                        authToken=streamerProfileData.access_token
                        profileViewModel.getStreamerProfile(streamerProfileData.user_id.toString(),"")
                    } else {
                        // Marks the user type before the whole response is saved as the login
                        // data.
                        streamerProfileData.userType = Constants.INDIAN_USER
                        SharedPrefUtil.getInstance().saveLoginData(streamerProfileData)
                        FirebaseEventLogger.getInstance().loginEmailSuccessEvent(this)
                        FirebaseEventLogger.getInstance().loginEmailSuccessEvent()
                        SharedPrefUtil.getInstance().isGuestLogin=false
                        SharedPrefUtil.getInstance().setGuestRegister(false)
                        val intent = Intent(this, HomeActivity::class.java)
                        // CLEAR_TASK with NEW_TASK leaves HomeActivity alone in the task, so back
                        // does not return to the login screens.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        checkShortcutGameIntent(intent)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }else{
                    ToastUtils.longToast(getString(R.string.please_verify_email_from_verification_link))
                }

            }
        }
    }

    private fun loginThroughEmail() {
        CommonMethods.showProgress(this)
        val countryCode: String = CommonMethods.getCountryCode()
        val languageCode: String = CommonMethods.getLanguageCode()
        val anonymousId=SharedPrefUtil.getInstance().anonymousId.toString()
        val password = vb.etPassword.text.toString()
        val email = vb.etEmail.text.toString()
        // Arguments go in the order country, language, anonymous id, password, email; the
        // anonymous id is turned into a string, so a missing value is sent as text.
        viewModel.loginThroughEmail(ApiModel.Companion.LoginThroughEmailModel(countryCode, languageCode, anonymousId,password , email))
    }

    /**
     * Locks the email field and shows the password field and the forgot-password link, which puts
     * the screen into the password step.
     */
    private fun emailAlreadyExist() {
        vb.etEmail.isClickable = false
        vb.etEmail.isEnabled = false
        vb.tvLoginHeading.text = getString(R.string.enter_password)
        vb.tvLoginSubHeading.text = getString(R.string.type_your_password_below)
        vb.etPassword.visibility = View.VISIBLE
        vb.tvForgotPassword.visibility = View.VISIBLE
        vb.btnLogin.text = getString(R.string.login)
        screeMode = enterPassword
    }

    private fun checkEmailExist(email: String) {
        CommonMethods.showProgress(this)
        viewModel.checkUserExist(ApiModel.Companion.CheckEmailExistModel(email))
    }

    /**
     * Reverses emailAlreadyExist: unlocks the email, hides the password field and the link, and
     * restores the saved sub-heading.
     */
    private fun backPressed() {
        vb.etEmail.isClickable = true
        vb.etEmail.isEnabled = true
        vb.tvLoginHeading.text = getString(R.string.enter_your_email_address)
        vb.tvLoginSubHeading.text = emailSubHeading
        vb.etPassword.visibility = View.GONE
        vb.tvForgotPassword.visibility = View.GONE
        vb.btnLogin.text = getString(R.string.next)
        screeMode = enterEmail
    }

    /**
     * In the password step back returns to the email step instead of closing the activity.
     */
    override fun onBackPressed() {
        if (screeMode == enterPassword) {
            backPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Chooses the registration screen from a stored flag, so the profile observer needs no branch
     * of its own.
     */
    private fun getRegisterProfileScreen(): Class<*> {
        return if (SharedPrefUtil.getInstance().showNewRegisterFlow){
            RegisterProfileActivity::class.java
        }else{
            EditProfileActivity::class.java
        }
    }
    private fun coinAlreadyWon(profileData: StreamerProfileData): Boolean {
        // True whenever coinsAvailed has at least one element.
        return profileData.coinsAvailed.isNotEmpty()
    }
    /**
     * Builds the model for non-social logins with fixed leading values 1, 0, 3, blank unused
     * strings, -1, and the token saved from the login response.
     */
    private fun getAuthModel(data: StreamerProfileData):AuthModel {
        return AuthModel(
            1,
            0,
            3,
            data.user_id,
            data.full_name,
            data.email,
            data.username,
            "",
            "",
            "",
            -1,
            data.profile_image,
            authToken
        )
    }
    private fun getSocialAuthModel(data: StreamerProfileData):AuthModel {
        // For login_type 1 an invalid profile image URL is replaced with an empty string. In both
        // models the second and third values equal the login type, and the user name is left
        // blank.
        return if (data.login_type.toInt()==1){
            AuthModel(
                1,
                1,
                1,
                data.user_id,
                data.full_name,
                data.email,
                "",
                "",
                "",
                "",
                -1,
                if (!URLUtil.isValidUrl(data.profile_image)) "" else data.profile_image,
                authToken
            )
        }else{
            AuthModel(
                1,
                2,
                2,
                data.user_id,
                data.full_name,
                data.email,
                "",
                "",
                "",
                "",
                -1,
                data.profile_image,
                authToken
            )
        }
    }

    private fun checkShortcutGameIntent(intent: Intent) {

        // Copies the four shortcut extras only when this activity received a shortcut game name,
        // and marks the shortcut as clicked. A missing orientation is sent as 0.
        if (this.intent.hasExtra("shortcut_game_name")) {
            SharedPrefUtil.getInstance().setShortcutClicked(true)
            intent.putExtra("shortcut_game_name",this.intent.getStringExtra("shortcut_game_name"))
            intent.putExtra("shortcut_game_id",this.intent.getStringExtra("shortcut_game_id"))
            intent.putExtra("shortcut_game_url",this.intent.getStringExtra("shortcut_game_url"))
            intent.putExtra("shortcut_game_orientation",this.intent.getIntExtra("shortcut_game_orientation",0))
        }

    }
}
