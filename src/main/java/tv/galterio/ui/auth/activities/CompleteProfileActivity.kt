/*
 * Lets a user who arrived with a phone number finish registration through Google, Facebook or a
 * manual form, and sends them on to a profile screen. Each path builds a request model from device
 * info, saved preferences and the phone number carried in the incoming AuthModel, then calls
 * AuthViewModel. LiveData observers registered in getMVVMObserver receive the responses. On
 * success they store the user id and token in SharedPrefUtil and start the next screen with a
 * cleared task. The socialType field, set inside the sign-in callbacks, tells getSocialAuthModel
 * which provider's account data to copy into the AuthModel that is forwarded.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.util.Locale
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.databinding.ActivityCompleteProfileBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.utils.helper.GoogleHelper
import tv.galterio.utils.helper.facebookHelper.FacebookHelper
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class CompleteProfileActivity : BaseActivity<ActivityCompleteProfileBinding>() {
    private lateinit var viewModel: AuthViewModel
    private lateinit var authModel: AuthModel
    /**
     * Copied from authModel in initializer; each callback and the manual listener shadow it with a
     * local of the same name that holds the same value.
     */
    private lateinit var phoneNumber: String
    private lateinit var googleHelper: GoogleHelper
    /**
     * Set only in the Google success callback. getSocialAuthModel reads it when socialType is 1,
     * so it must be assigned before a social response arrives.
     */
    private lateinit var googleAccount: GoogleSignInAccount
    // 1 = Google, 2 = Facebook
    private var socialType = 1
    /**
     * Set only in the Facebook success callback, and read by getSocialAuthModel when socialType is
     * 2.
     */
    private lateinit var fbAccount: FacebookHelper.FacebookAccount
    private lateinit var facebookHelper: FacebookHelper

    override fun getContentId(): ActivityCompleteProfileBinding =
        ActivityCompleteProfileBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    /**
     * Every result is passed to both helpers. Both are created in initializer, so this depends on
     * onCreate having run first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        googleHelper.onResult(requestCode, resultCode, data)
        facebookHelper.onResult(requestCode, resultCode, data)
    }


    /**
     * The order matters. viewModel and authModel must exist before any callback can fire, and the
     * observers are attached before the buttons become active, so no response can arrive
     * unobserved.
     */
    private fun initializer() {
        viewModel = ViewModelProvider(this).get(
            AuthViewModel::class.java
        )
        // Precondition: the launching intent must carry an AuthModel under Constants.INTENT_EXTRA.
        // If it is missing, the !! throws, and a different Parcelable type makes the cast fail.
        authModel = intent!!.getParcelableExtra<Parcelable>(Constants.INTENT_EXTRA)!! as AuthModel
        phoneNumber = authModel.phoneNumber
        vb.toolbar.setNavigationOnClickListener { onBackPressed() }
        googleHelper = GoogleHelper(this, object : GoogleHelper.GoogleHelperCallback {
            override fun onSuccessGoogle(account: GoogleSignInAccount?) {
                CommonMethods.showProgress(this@CompleteProfileActivity)
                // account, displayName and email are force-unwrapped, so a Google account without
                // a name or email throws here.
                googleAccount = account!!
                authModel.profileType = 1
                authModel.name = account.displayName!!
                authModel.email = account.email!!
                // A missing photo becomes an empty string rather than null.
                val imgUrl: String = if (googleAccount.photoUrl == null) "" else
                    googleAccount.photoUrl.toString()
                // The client is signed out right after the data is read. The captured account
                // object stays in googleAccount for getSocialAuthModel.
                googleHelper.signOut()
                // Recorded so that getSocialAuthModel copies Google data when the registration
                // response comes back.
                socialType = 1
                val countryCode = CommonMethods.getCountryCode()
                // This takes the language code, for example "en", while the Facebook and manual
                // paths use displayLanguage, for example "English".
                val currentLanguage = Locale.getDefault().language
                val anonymousID = SharedPrefUtil.getInstance().anonymousId
                val googleID = account.id!!
                val name = account.displayName!!
                val email = account.email!!
                val phoneNumber = phoneNumber
                val deviceName = Build.MANUFACTURER
                val modelName = Build.MODEL
                val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
                val osVersion = Build.VERSION.SDK_INT.toString()
                val inviteCode = SharedPrefUtil.getInstance().inviteCode
                val source: String = Constants.source
                val medium: String = Constants.medium
                // Positional arguments. The slot after "A" carries 1 here and 2 in the Facebook
                // call, matching the socialType set in each callback.
                val model = ApiModel.Companion.SocialLoginModel(
                    countryCode, currentLanguage, anonymousID,
                    googleID, name, email, 0, imgUrl, phoneNumber, "A",
                    1, deviceName, modelName,
                    appVersion, osVersion, "", inviteCode, source, medium
                )
                viewModel.socialRegistration(model)
            }

            override fun onErrorGoogle() {
                ToastUtils.shortToast(getString(R.string.google_login_error))
            }
        })
        // Progress is shown only on success. The error and cancel callbacks below do nothing, so
        // no message appears for those cases.
        facebookHelper = FacebookHelper(this, object : FacebookHelper.FacebookHelperCallback {
            override fun onSuccessFacebook(account: FacebookHelper.FacebookAccount?) {
                CommonMethods.showProgress(this@CompleteProfileActivity)
                facebookHelper.logout()
                socialType = 2
                // Kept so getSocialAuthModel can later read name, email, picture, birthday and
                // gender when socialType is 2.
                fbAccount = account!!
                val countryCode = CommonMethods.getCountryCode()
                val currentLanguage = Locale.getDefault().displayLanguage
                val anonymousID = SharedPrefUtil.getInstance().anonymousId
                val fbID = account.fbId
                val name = account.firstName + " " + account.lastName
                val email = account.email
                val imgUrl = account.profilePicture.toString()
                val phoneNumber = phoneNumber
                val deviceName = Build.MANUFACTURER
                val modelName = Build.MODEL
                val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
                val osVersion = Build.VERSION.SDK_INT.toString()
                val inviteCode = SharedPrefUtil.getInstance().inviteCode
                val source: String = Constants.source
                val medium: String = Constants.medium
                // fbID and email are force-unwrapped, so a Facebook account that returns no email
                // throws before any request is sent.
                val model = ApiModel.Companion.SocialLoginModel(
                    countryCode, currentLanguage, anonymousID, fbID!!,
                    name, email!!, 0, imgUrl, phoneNumber, "A",
                    2, deviceName, modelName,
                    appVersion, osVersion, "", inviteCode, source, medium
                )
                viewModel.socialRegistration(model)
            }

            override fun onErrorFacebook(e: FacebookException) {}
            override fun onCancelFacebook() {}
        })
        getMVVMObserver()
        setListener()
    }

    /**
     * Re-evaluated on each access from the showNewRegisterFlow preference, choosing
     * RegisterProfileActivity when it is true and EditProfileActivity otherwise.
     */
    private val registerProfileScreen: Class<*>
        get() = if (SharedPrefUtil.getInstance().showNewRegisterFlow) RegisterProfileActivity::class.java
        else EditProfileActivity::class.java

    /**
     * Three observers share the same success steps: clear the invite code, save the user id and
     * token, then open registerProfileScreen.
     */
    private fun getMVVMObserver() {
        viewModel.registeredManuallyData.observe(this, { response ->
            CommonMethods.hideProgress()
            // isSuccessful is force-unwrapped, so a response with a null flag throws instead of
            // taking the failure branch.
            if (response.isSuccessful!!) {
                SharedPrefUtil.getInstance().clearInviteCode()
                FirebaseEventLogger.getInstance().registerPhoneSuccessEvent(this)
                FirebaseEventLogger.getInstance().registerPhoneSuccessEventUX()
                // The id and token are persisted before the next screen starts, so that screen can
                // read them from SharedPrefUtil.
                SharedPrefUtil.getInstance().userId = response.data!!.user_id.toString()
                SharedPrefUtil.getInstance().authToken = response.data!!.access_token
                authModel.userId = response.data!!.user_id
                // The manual path marks the forwarded model with profile type 3, whereas
                // getSocialAuthModel sets 1 for Google or 2 for Facebook.
                authModel.profileType = 3
                authModel.authToken = response.data!!.access_token
                val intent = Intent(this, registerProfileScreen)
                intent.putExtra(Constants.INTENT_EXTRA, authModel)
                // NEW_TASK together with CLEAR_TASK removes this screen and everything below it
                // from the back stack, so Back from the profile screen cannot return here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else {
                FirebaseEventLogger.getInstance().registerPhoneFailEvent(this)
                FirebaseEventLogger.getInstance().registerPhoneFailEventUX()
            }
        })
        viewModel.socialRegisterData.observe(
            this,
            { response: DataResponse<LoginByPhoneData> ->
                CommonMethods.hideProgress()
                // An unsuccessful social response only hides the progress indicator. No message or
                // event is logged, unlike the manual path.
                if (response.isSuccessful!!) {
                    SharedPrefUtil.getInstance().clearInviteCode()
                    SharedPrefUtil.getInstance().userId = response.data!!.user_id.toString()
                    SharedPrefUtil.getInstance().authToken = response.data!!.access_token
                    val intent = Intent(this, registerProfileScreen)
                    intent.putExtra(
                        Constants.INTENT_EXTRA,
                        getSocialAuthModel(response.data!!)
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            })
        // Handled the same way as socialRegisterData, including the cleared task.
        viewModel.socialLoginData.observe(
            this,
            { response: DataResponse<LoginByPhoneData> ->
                CommonMethods.hideProgress()
                if (response.isSuccessful!!) {
                    SharedPrefUtil.getInstance().clearInviteCode()
                    SharedPrefUtil.getInstance().userId = response.data!!.user_id.toString()
                    SharedPrefUtil.getInstance().authToken = response.data!!.access_token
                    val intent = Intent(this, registerProfileScreen)
                    intent.putExtra(
                        Constants.INTENT_EXTRA,
                        getSocialAuthModel(response.data!!)
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            })
    }

    /**
     * Fills the shared authModel in place and returns that same instance. It uses socialType to
     * choose the provider, and reading the other provider's lateinit account would throw. For
     * Google, a null photo or one that fails URLUtil.isValidUrl gives an empty userImage. For
     * Facebook, every field is force-unwrapped, so a missing birthday or gender throws.
     */
    private fun getSocialAuthModel(data: LoginByPhoneData): AuthModel {
        if (socialType == 1) {
            authModel.userId = data.user_id
            authModel.profileType = 1
            authModel.name = googleAccount.displayName!!
            authModel.email = googleAccount.email!!
            val profileImage =
                if (googleAccount.photoUrl != null && URLUtil.isValidUrl(googleAccount.photoUrl.toString())) googleAccount.photoUrl.toString() else ""
            authModel.userImage = profileImage
            return authModel
        } else {
            authModel.userId = data.user_id
            authModel.profileType = 2
            authModel.name = fbAccount.firstName!! + " " + fbAccount.lastName!!
            authModel.email = fbAccount.email!!
            authModel.userImage = fbAccount.profilePicture!!
            authModel.dob = fbAccount.birthday!!
            // gender arrives as a string and is parsed. A value such as "1" becomes 1, and any
            // non-numeric text throws NumberFormatException.
            authModel.gender = fbAccount.gender!!.toInt()
            return authModel
        }
    }

    /**
     * Google and Facebook only start the provider flow, and their callbacks send the request. The
     * manual button sends its request directly.
     */
    private fun setListener() {
        vb.btnGoogle.setOnClickListener { googleHelper.signIn() }
        vb.btnFacebook.setOnClickListener { facebookHelper.login(this) }
        // Progress is shown before the call and hidden by the registeredManuallyData observer once
        // a response arrives.
        vb.btnManually.setOnClickListener {
            CommonMethods.showProgress(this)
            val countryCode = CommonMethods.getCountryCode()
            val currentLanguage = Locale.getDefault().displayLanguage
            val phoneNumber = phoneNumber
            val anonymousID = SharedPrefUtil.getInstance().anonymousId
            val deviceName = Build.MANUFACTURER
            val modelName = Build.MODEL
            val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
            val osVersion = Build.VERSION.SDK_INT.toString()
            val inviteCode = SharedPrefUtil.getInstance().inviteCode
            val model = ApiModel.Companion.RegisterManuallyModel(
                countryCode, currentLanguage, phoneNumber,
                anonymousID, "",
                deviceName, modelName,
                appVersion,
                2,
                osVersion, "A",
                3, inviteCode
            )
            // The result is handled by the registeredManuallyData observer. Success sends the user
            // to registerProfileScreen with profileType 3, and failure logs the fail events.
            viewModel.registeredManually(model)
        }
    }
}
