/*
 * Landing screen for social sign-in: Google and Facebook buttons, both gated on the terms
 * checkbox, hand an account to AuthViewModel.socialRegistration. Each LiveData observer then
 * routes on the server's reply. A blank user_name opens a profile registration screen with an
 * AuthModel built from the retained account; any other name saves the login data and opens
 * HomeActivity. onCreate restores retained social state before initializer registers those
 * observers, so a reply re-delivered after recreation can still read the account. It then resolves
 * any Firebase dynamic link in the intent and dispatches on the link's second-to-last path
 * segment.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.URLUtil

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Locale

import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.data.response.videoPlayerResponse.VideoTypeData
import tv.galterio.databinding.ActivityNonIndianLandingBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.event.activity.EventDetailsActivity
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.tournament.player.activity.LivePlayerActivity
import tv.galterio.ui.tournament.player.activity.VideoPlayerActivity
import tv.galterio.utils.helper.GoogleHelper
import tv.galterio.utils.helper.facebookHelper.FacebookHelper
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class NonIndianLandingActivity : AppCompatActivity() {

    /**
     * Set to 1 by the Google callback and 2 by the Facebook callback; getSocialAuthModel reads it
     * to choose which account to use, treating any value other than 1 as Facebook.
     */
    private var socialType = 1
    /**
     * Assigned in the Facebook success callback before the request is sent; reading it
     * uninitialized throws, so only the Facebook branch of getSocialAuthModel touches it.
     */
    private lateinit var fbAccount: FacebookHelper.FacebookAccount
    /**
     * Assigned in the Google success callback before the request is sent, and read back when the
     * server reply arrives.
     */
    private lateinit var googleAccount: GoogleSignInAccount
    private lateinit var googleHelper: GoogleHelper
    private lateinit var facebookHelper: FacebookHelper
    /**
     * Replaced in initializer by the intent extra; it only selects the login or register label
     * texts.
     */
    private var screenType = Constants.LOGIN
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val vb by lazy { ActivityNonIndianLandingBinding.inflate(layoutInflater) }
    private lateinit var viewModel: AuthViewModel
    /**
     * Assigned only inside the video and stream deep-link branches.
     */
    private lateinit var homeViewModel: HomeViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)

        // Must run before initializer: the observers registered there may receive a re-delivered
        // reply and then call getSocialAuthModel, which needs socialType and the account.
        restoreSocialState()
        initializer()
        checkDeepLinkInIntent()
    }

    /**
     * Every result is passed to both helpers, Google first. Both are assigned in onCreate, so they
     * exist before any result returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        googleHelper.onResult(requestCode, resultCode, data)
        facebookHelper.onResult(requestCode, resultCode, data)
    }

    /**
     * Keeps the social type and accounts across a configuration change, so a response that
     * arrives after recreation still finds them.
     */
    @Deprecated("Deprecated in Java")
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        // Slot order 0, 1, 2 must match the indices read in restoreSocialState. Uninitialized
        // lateinit accounts are stored as null because reading them would throw.
        return arrayOf<Any?>(
            socialType,
            if (::googleAccount.isInitialized) googleAccount else null,
            if (::fbAccount.isInitialized) fbAccount else null
        )
    }

    @Suppress("DEPRECATION")
    private fun restoreSocialState() {
        // Returns early on a fresh launch, when nothing was retained. Safe casts skip null slots,
        // so missing accounts stay uninitialized and socialType keeps its default.
        val saved = lastCustomNonConfigurationInstance as? Array<*> ?: return
        (saved[0] as? Int)?.let { socialType = it }
        (saved[1] as? GoogleSignInAccount)?.let { googleAccount = it }
        (saved[2] as? FacebookHelper.FacebookAccount)?.let { fbAccount = it }
    }

    private fun initializer() {
        Log.e("googlesign","Google sign success:::2")
        // Scoped to this activity through ViewModelProvider, so the ViewModel and its LiveData
        // outlive a configuration change.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // Falls back to LOGIN when the launching intent has no extra.
        screenType = intent.getIntExtra(Constants.INTENT_KEY, Constants.LOGIN)
        googleHelper = GoogleHelper(this, object : GoogleHelper.GoogleHelperCallback {
            override fun onSuccessGoogle(account: GoogleSignInAccount?) {
                Log.e("googlesign","Google sign success")
                // Progress is shown only once an account has arrived; the observers hide it when
                // the reply comes.
                CommonMethods.showProgress(this@NonIndianLandingActivity)
                viewModel.apply {
                    googleHelper.signOut()
                    socialType = 1
                    // Stored before the request because getSocialAuthModel reads googleAccount
                    // when the reply arrives. The !! throws if the helper delivers a null account.
                    googleAccount = account!!
                    // Google requests use login_from 1 and Facebook requests use 2, with
                    // login_type "A" for both. user_image is sent only when photoUrl passes
                    // URLUtil.isValidUrl and is "" otherwise. When givenName is null, user_name
                    // falls back to displayName or "", so no given and no display name sends "".
                    socialRegistration(
                        ApiModel.Companion.SocialLoginModel(
                            cc_code = CommonMethods.getCountryCode(),
                            lc_code = Locale.getDefault().language,
                            a_id = SharedPrefUtil.instance.anonymousId,
                            instance_id = account.id!!,
                            user_name = if (account.givenName == null) account.displayName ?: "" else account.displayName!!,
                            user_email = account.email!!,
                            user_gender = 0,
                            user_image = if (
                                googleAccount.photoUrl != null && URLUtil.isValidUrl(
                                    googleAccount.photoUrl.toString()
                                )
                            ) googleAccount.photoUrl.toString() else "",
                            phone_no = "",
                            login_type = "A",
                            login_from = 1,
                            dev_make = Build.MANUFACTURER,
                            dev_model = Build.MODEL,
                            app_ver = packageManager.getPackageInfo(packageName, 0).versionName,
                            android_ver = Build.VERSION.SDK_INT.toString(),
                            from_register = Constants.FROM_LOGIN.toString(),
                            invite_user = SharedPrefUtil.instance.inviteCode,
                            source = Constants.source,
                            utm_medium = Constants.medium
                        )
                    )
                }
            }

            // No progress has been shown before this point, so there is nothing to hide.
            override fun onErrorGoogle() {

            }
        })

        facebookHelper = FacebookHelper(this, object : FacebookHelper.FacebookHelperCallback {
            override fun onSuccessFacebook(bundle: FacebookHelper.FacebookAccount?) {
                CommonMethods.showProgress(this@NonIndianLandingActivity)
                viewModel.apply {
                    facebookHelper.logout()
                    socialType = 2
                    // Stored before the request for the same reason as googleAccount; the !!
                    // throws on a null account.
                    fbAccount = bundle!!
                    // user_name joins firstName and lastName with one space. Other fields mirror
                    // the Google request except instance_id, email and image, which come from the
                    // Facebook account.
                    socialRegistration(
                        ApiModel.Companion.SocialLoginModel(
                            cc_code = CommonMethods.getCountryCode(),
                            lc_code = Locale.getDefault().language,
                            a_id = SharedPrefUtil.instance.anonymousId,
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
                            app_ver = packageManager.getPackageInfo(packageName, 0).versionName,
                            android_ver = Build.VERSION.SDK_INT.toString(),
                            from_register = Constants.FROM_LOGIN.toString(),
                            invite_user = SharedPrefUtil.instance.inviteCode,
                            source = Constants.source,
                            utm_medium = Constants.medium
                        )
                    )
                }
            }

            // As with Google, progress is not yet shown when this is called.
            override fun onCancelFacebook() {

            }

            override fun onErrorFacebook(ex: FacebookException) {

            }
        })

        setListener()

        // A token is requested only when none is stored and App.hasNetwork is true. The task
        // completes asynchronously: success saves the token for later use, while cancel or failure
        // only shows a toast.
        if(SharedPrefUtil.instance.deviceToken.isEmpty() && App.hasNetwork()){
            val task = FirebaseMessaging.getInstance().token
            task.addOnSuccessListener{token->
                Log.e(Constants.LOG_KEY, "Refreshed token")
                SharedPrefUtil.instance.deviceToken = token
            }.addOnCanceledListener {
                ToastUtils.longToast(getString(R.string.unable_to_fetch_device_token))
            }.addOnFailureListener {
                ToastUtils.longToast(getString(R.string.unable_to_fetch_device_token))
            }
        }

        // Observers are registered inside onCreate, before any button tap can start a sign-in.
        getMVVMObserver()

        /**
         * Setup view for different screen type
         */
        if (screenType == Constants.LOGIN) {
            // Any screenType other than LOGIN gets the register wording.
            vb.tvLabelGoogle.text = getString(R.string.login_with)
            vb.tvLabelFacebook.text = getString(R.string.login_with)
            vb.tvLabelUsing.text = getString(R.string.or_login_using)
        } else {
            vb.tvLabelGoogle.text = getString(R.string.register_with)
            vb.tvLabelFacebook.text = getString(R.string.register_with)
            vb.tvLabelUsing.text = getString(R.string.or_register_using)
        }
        // Runs after setListener attached the skip handler, and always sets the skip button to
        // GONE.
        skipVisibility()
    }

    /**
     * Re-evaluated on every access, so it reads the showNewRegisterFlow preference at the moment
     * of navigation.
     */
    private val registerProfileScreen: Class<*>
        get() {
            return if (SharedPrefUtil.instance.showNewRegisterFlow) {
                RegisterProfileActivity::class.java
            } else {
                EditProfileActivity::class.java
            }
        }

    /**observe live data and response from mvvm*/
    private fun getMVVMObserver() {
        // Both observers below apply the same routing to their LiveData; each hides the progress
        // first.
        viewModel.apply {
            socialLoginData.observe(this@NonIndianLandingActivity, Observer { response ->
                CommonMethods.hideProgress()
                // The !! throws if isSuccessful is null. A false value only hides the progress and
                // stays on this screen without a message.
                if (response.isSuccessful!!) {
                    // The invite code, sent as invite_user in the request, is cleared once a reply
                    // succeeds.
                    SharedPrefUtil.instance.clearInviteCode()
                    val data = response.data as LoginByPhoneData
                    // isNullOrEmpty covers null and "", and isBlank covers whitespace-only names.
                    // A name of "  " therefore still opens the registration screen.
                    if (data.user_name.isNullOrEmpty() || data.user_name.isBlank()) {
                        //open screen for register
                        startActivity(Intent(this@NonIndianLandingActivity, registerProfileScreen).apply {
                            // The AuthModel combines the retained social account with the server's
                            // user_id and access_token.
                            putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(response.data as LoginByPhoneData))
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot
                            // return to this landing screen.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })
                        finish()
                        // Applies the slide animation to this transition; it is called after
                        // finish.
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

                    } else {
                        //open home screen
                        data.userType = 2
                        // userType is set to 2 just before this save, so the stored login data
                        // carries it.
                        SharedPrefUtil.instance.saveLoginData(data)
                        startActivity(Intent(this@NonIndianLandingActivity, HomeActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })
                        finish()
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }
            })

            // Same routing as socialLoginData: a blank name opens registration, otherwise login
            // data is saved and HomeActivity opens.
            socialRegisterData.observe(this@NonIndianLandingActivity, Observer { response ->
                CommonMethods.hideProgress()
                if (response.isSuccessful!!) {
                    SharedPrefUtil.instance.clearInviteCode()
                    val data = response.data as LoginByPhoneData
                    // A null, empty or whitespace-only user_name opens the registration screen, as
                    // in the observer above.
                    if (data.user_name.isNullOrEmpty() || data.user_name.isBlank()) {
                        //open screen for register
                        startActivity(Intent(this@NonIndianLandingActivity, registerProfileScreen).apply {
                            putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(response.data as LoginByPhoneData))
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })
                        finish()
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

                    } else {
                        //open home screen
                        data.userType = 2
                        // userType is set to 2 just before this save, so the stored login data
                        // carries it.
                        SharedPrefUtil.instance.saveLoginData(data)
                        startActivity(Intent(this@NonIndianLandingActivity, HomeActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })
                        finish()
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }
            })
        }
    }

    private fun getSocialAuthModel(data: LoginByPhoneData): AuthModel {
        // Google branch: gender is -1, dob is "", and the image uses the same photoUrl check as
        // the request.
        return if (socialType == 1) {
            // userId is the server's user_id, not the provider id. userType is fixed at 2.
            AuthModel(
                userType = 2,
                profileType = 1,
                loginType = 1,
                userId = data.user_id,
                name = googleAccount.displayName ?: "",
                email = googleAccount.email!!,
                userName = "",
                dob = "",
                phoneNumber = "",
                countryCode = "",
                gender = -1,
                userImage = if (
                    googleAccount.photoUrl != null && URLUtil.isValidUrl(
                        googleAccount.photoUrl.toString()
                    )
                ) googleAccount.photoUrl.toString() else "",
                authToken = data.access_token
            )
        } else {
            // Facebook branch: firstName, lastName, email, birthday, gender and profilePicture are
            // all asserted non-null. gender is parsed with toInt, so a non-numeric string throws
            // NumberFormatException; a "1", for example, gives 1.
            AuthModel(
                userType = 2,
                profileType = 2,
                loginType = 2,
                userId = data.user_id,
                name = "${fbAccount.firstName!!} ${fbAccount.lastName!!}",
                email = fbAccount.email!!,
                userName = "",
                dob = fbAccount.birthday!!,
                phoneNumber = "",
                countryCode = "",
                gender = fbAccount.gender!!.toInt(),
                userImage = fbAccount.profilePicture!!,
                authToken = data.access_token
            )
        }
    }


    /** setup view listeners */

    private fun setListener() {
        // Both sign-in buttons do nothing beyond a toast until cbTerms is checked.
        vb.btnFb.setOnClickListener {
            if (isPolicyAndTermChecked()) {
                facebookHelper.login(this@NonIndianLandingActivity)
            }
        }

        vb.btnGoogle.setOnClickListener {
            if (isPolicyAndTermChecked()) {
                googleHelper.signIn()
                Log.e("googlesign","Google sign success:::1")
            }
        }

        // Logs the skip event through both logger overloads, marks userType 2 and opens
        // HomeActivity without clearing the task, unlike the login routes.
        vb.btnSkip.setOnClickListener {
            FirebaseEventLogger.instance.logSkipEvent(this)
            FirebaseEventLogger.instance.logSkipEvent()
            SharedPrefUtil.instance.userType = 2
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

        vb.tvTerms.setOnClickListener { openLink(R.string.term_of_use_link) }
        vb.tvPrivacyPolicy.setOnClickListener { openLink(R.string.privacy_policy_link) }
    }

    /**
     * link is a string resource id; its text is resolved and sent under INTENT_KEY to
     * WebLinkActivity.
     */
    private fun openLink(link: Int) {
        startActivity(Intent(this, WebLinkActivity::class.java).putExtra(Constants.INTENT_KEY, getString(link)))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Returns cbTerms' state and shows a toast when it is unchecked.
     */
    private fun isPolicyAndTermChecked(): Boolean {
        return if (vb.cbTerms.isChecked) {
            true
        } else {
            ToastUtils.shortToast("Please read privacy policy and terms of use")
            false
        }
    }

    private fun skipVisibility() {
        vb.btnSkip.visibility = View.GONE
    }

    /**
     * Public and called at the end of onCreate. Progress is shown until the lookup finishes; both
     * the success and failure listeners hide it.
     */
    fun checkDeepLinkInIntent() {
        CommonMethods.showProgress(this)

        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                CommonMethods.hideProgress()
                // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                // The data is null when the intent carries no dynamic link; then nothing further
                // happens and the progress is already hidden.
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                    Log.e(
                        "GalteRio",
                        "getDynamicLink:onSuccess :: HOMEACTIVITY ::  " + deepLink
                    )

                    val deepLinkStr = deepLink.toString()
                    // Split on "/", a link such as a/b/x/42 gives [a, b, x, 42]. The
                    // second-to-last part, x, selects the branch and the last part, 42, is the id.
                    // A segment matching no constant falls through the when and does nothing.
                    val deepLinkPart = deepLinkStr.split("/")
                    when (deepLinkPart[deepLinkPart.size - 2]) {
                        Constants.DEEP_LINK_VIDEO -> {
                            //open video details page with video id deepLinkPart last
                            homeViewModel =
                                ViewModelProvider(this@NonIndianLandingActivity).get(HomeViewModel::class.java)
                            // The observer is attached before checkVideoType runs, so the reply it
                            // triggers is received. This activity is the lifecycle owner.
                            homeViewModel.getVideoTypeData().observe(this, Observer { response ->
                                CommonMethods.hideProgress()
                                if (response.isSuccessful!!) {
                                    when (val vData = response.data as VideoTypeData) {
                                        vData -> {
                                            // When event is true, the tournament
                                            // VideoPlayerActivity opens. Otherwise the same-named
                                            // class in ui.player opens, written fully qualified,
                                            // with task-clearing flags.
                                            if (vData.event) {
                                                startActivity(
                                                    Intent(
                                                        this,
                                                        VideoPlayerActivity::class.java
                                                    ).apply {
                                                        putExtra(Constants.FROM_DEEP_LINK, true)
                                                        putExtra(
                                                            Constants.INTENT_KEY,
                                                            deepLinkPart[deepLinkPart.size - 1]
                                                        )
                                                    })
                                            } else {
                                                startActivity(
                                                    Intent(
                                                        this,
                                                        tv.galterio.ui.player.activity.VideoPlayerActivity::class.java
                                                    ).apply {
                                                        putExtra(Constants.FROM_DEEP_LINK, true)
                                                        putExtra(
                                                            Constants.INTENT_KEY,
                                                            deepLinkPart[deepLinkPart.size - 1]
                                                        )
                                                        flags =
                                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    })
                                            }
                                        }
                                    }
                                } else {
                                    // An unsuccessful reply means the link cannot be opened; the
                                    // progress is hidden again here.
                                    ToastUtils.longToast(getString(R.string.deep_link_expired))
                                    CommonMethods.hideProgress()
                                }
                            })
                            // The id is the last path part, passed as a string.
                            homeViewModel.checkVideoType(deepLinkPart[deepLinkPart.size - 1])
                        }

                        Constants.DEEP_LINK_STREAM -> {
                            //open stream page with stream id deepLinkPart last
                            homeViewModel =
                                ViewModelProvider(this@NonIndianLandingActivity).get(HomeViewModel::class.java)
                            homeViewModel.getVideoTypeData().observe(this, Observer { response ->
                                CommonMethods.hideProgress()
                                if (response.isSuccessful!!) {
                                    when (val vData = response.data as VideoTypeData) {
                                        vData -> {
                                            // When event is true, LivePlayerActivity opens with
                                            // the id. Otherwise
                                            // CommonMethods.openLiveScreenActivity receives the
                                            // id, an empty string and true.
                                            if (vData.event) {
                                                startActivity(
                                                    Intent(
                                                        this,
                                                        LivePlayerActivity::class.java
                                                    ).apply {
                                                        putExtra(Constants.FROM_DEEP_LINK, true)
                                                        putExtra(
                                                            Constants.INTENT_KEY,
                                                            deepLinkPart[deepLinkPart.size - 1]
                                                        )
                                                    })
                                            } else {
                                                CommonMethods.openLiveScreenActivity(
                                                    this@NonIndianLandingActivity,
                                                    deepLinkPart[deepLinkPart.size - 1], "", true
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    // An unsuccessful reply is handled as in the video branch.
                                    ToastUtils.longToast(getString(R.string.deep_link_expired))
                                    CommonMethods.hideProgress()
                                }
                            })
                            homeViewModel.checkVideoType(deepLinkPart[deepLinkPart.size - 1])
                        }

                        Constants.DEEP_LINK_EVENT -> {
                            //open event page with event id deepLinkPart last
                            CommonMethods.hideProgress()
                            // The event id is parsed with toInt, so a non-numeric last segment
                            // throws NumberFormatException. The profile branch passes its id as a
                            // String instead.
                            startActivity(Intent(this, EventDetailsActivity::class.java).apply {
                                putExtra(Constants.FROM_DEEP_LINK, true)
                                putExtra(
                                    Constants.INTENT_KEY,
                                    deepLinkPart[deepLinkPart.size - 1].toInt()
                                )
                            })
                        }

                        Constants.DEEP_LINK_PROFILE -> {
                            //open profile page with user id deepLinkPart last
                            CommonMethods.hideProgress()
                            startActivity(
                                Intent(
                                    this@NonIndianLandingActivity,
                                    OtherProfileActivity::class.java
                                ).apply {
                                    putExtra(Constants.FROM_DEEP_LINK, true)
                                    putExtra(
                                        Constants.INTENT_KEY,
                                        deepLinkPart[deepLinkPart.size - 1]
                                    )
                                })
                        }

                        // No screen opens. The code stays in preferences and is sent as
                        // invite_user on the next social sign-in request, until a successful reply
                        // clears it.
                        Constants.DEEP_LINK_REFER_EARN -> {
                            //save referer code for use
                            try {
                                val inviteCode = deepLinkPart[deepLinkPart.size - 1]
                                SharedPrefUtil.instance.inviteCode = inviteCode
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }

            }
            .addOnFailureListener(this) { e ->
                CommonMethods.hideProgress()
                // Any failure to resolve the link shows the expired-link toast, and the activity
                // stays on the landing screen.
                ToastUtils.longToast(getString(R.string.deep_link_expired))
            }

    }
}
