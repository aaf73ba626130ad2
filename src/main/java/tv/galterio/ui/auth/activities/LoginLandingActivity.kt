/*
 * Presents the sign-in choices and turns each one into a stored session or a follow-up screen. The
 * Google and Facebook callbacks record which provider answered in socialType, keep the account,
 * and call socialLogin on AuthViewModel; the guest button calls the guest login API instead.
 * Replies come back through the LiveData observers in getMVVMObserver, which either save the login
 * and open HomeActivity or pass an AuthModel built by getSocialAuthModel to a profile screen. A
 * user-not-found reply starts a registration call for the same provider, so socialType and the
 * accounts are kept across configuration changes. On creation the screen also fetches a messaging
 * token, reads a remote flag that shows or hides the skip button, and routes any Firebase dynamic
 * link in the launch intent.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.Locale
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.guestLogin.GuestLoginResponse
import tv.galterio.data.response.guestLogin.GuestRegisterResponse
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.data.response.videoPlayerResponse.VideoTypeData
import tv.galterio.databinding.ActivityLoginLandingBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.event.activity.EventDetailsActivity
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.player.activity.VideoPlayerActivity as PlayerV2VideoPlayerActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.tournament.player.activity.LivePlayerActivity
import tv.galterio.ui.tournament.player.activity.VideoPlayerActivity
import tv.galterio.utils.helper.GoogleHelper
import tv.galterio.utils.helper.facebookHelper.FacebookHelper
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * The Google and Facebook flows are asynchronous: a helper callback fills the provider fields, and
 * a later view-model reply reads them back through registerThisUser and getSocialAuthModel. Those
 * fields therefore have to be set before any social reply is handled.
 */
class LoginLandingActivity : BaseActivity<ActivityLoginLandingBinding>() {
    override fun getContentId() = ActivityLoginLandingBinding.inflate(layoutInflater)

    /**
     * A single builder is kept, and each Steam tap builds a fresh CustomTabsIntent from it.
     */
    private val builder = CustomTabsIntent.Builder()

    /**
     * Holds the Google photo URL, or "" when the account has none or it is not a valid URL. It is
     * set in onSuccessGoogle and sent again by registerThisUser, so registration sends the same
     * image that login sent.
     */
    private var userImage = ""

    /**
     * Provider tag shared by the flows: 1 is set by the Google callback, 2 by the Facebook
     * callback and 4 by the guest button. registerThisUser treats 1 as Google and any other value
     * as Facebook. getSocialAuthModel has separate branches for 1 and 4 and treats every other
     * value as Facebook. The default of 1 applies until a flow sets it.
     */
    private var socialType = 1

    /**
     * Assigned only inside the video and stream deep-link branches, so it is uninitialized on
     * every other path.
     */
    private lateinit var mViewModel: HomeViewModel
    private lateinit var viewModel: AuthViewModel
    private lateinit var googleHelper: GoogleHelper
    /**
     * Set by onSuccessGoogle or by restoreSocialState. It is read later when socialType is 1, so
     * it must be initialized before a Google login reply is processed.
     */
    private lateinit var googleAccount: GoogleSignInAccount
    private lateinit var facebookHelper: FacebookHelper
    /**
     * The Facebook counterpart of googleAccount, set by onSuccessFacebook or restored after
     * recreation. It is read whenever socialType is not 1 or 4.
     */
    private lateinit var fbAccount: FacebookHelper.FacebookAccount

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Must run before initializer. getMVVMObserver observes the view model, which outlives
        // recreation, and LiveData hands a new observer its latest value. A reply handled right
        // after recreation therefore needs socialType and the accounts to be back in place
        // already.
        restoreSocialState()
        initializer()
        // Runs after the observers and helpers exist, so a deep link that navigates away finds the
        // screen fully set up.
        checkDeepLinkInIntent()
    }

    /**
     * Every result is passed to both helpers in turn, and this method does no request-code
     * filtering of its own. The helpers must already exist, which initializer guarantees because
     * it runs in onCreate.
     */
    override fun onActivityResult(rC: Int, rC2: Int, data: Intent?) {
        super.onActivityResult(rC, rC2, data)
        val bundle = data?.data
        Log.e("data", "data::$bundle")
        googleHelper.onResult(rC, rC2, data)
        facebookHelper.onResult(rC, rC2, data)
    }

    /**
     * Keeps the social type and accounts across a configuration change, so a response that
     * arrives after recreation still finds them.
     */
    @Deprecated("Deprecated in Java")
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        // Slot order matters: restoreSocialState reads index 0 as socialType, 1 as the Google
        // account and 2 as the Facebook account. An account that was never set is stored as null,
        // because reading an uninitialized lateinit would throw.
        return arrayOf<Any?>(
            socialType,
            if (::googleAccount.isInitialized) googleAccount else null,
            if (::fbAccount.isInitialized) fbAccount else null
        )
    }

    @Suppress("DEPRECATION")
    private fun restoreSocialState() {
        // On a first launch there is nothing retained, so the method returns here and the defaults
        // stay. For a null slot the as? cast yields null, the let is skipped and that lateinit
        // stays uninitialized.
        val saved = lastCustomNonConfigurationInstance as? Array<*> ?: return
        (saved[0] as? Int)?.let { socialType = it }
        (saved[1] as? GoogleSignInAccount)?.let { googleAccount = it }
        (saved[2] as? FacebookHelper.FacebookAccount)?.let { fbAccount = it }
    }

    /**
     * Wires the whole screen in one pass: the two sign-in helpers with their callbacks, the token
     * fetch, the remote skip flag, the click listeners and the observers.
     */
    private fun initializer() {

        facebookHelper =
            FacebookHelper(this, object : FacebookHelper.FacebookHelperCallback {
                // Runs after the SDK hands back a profile. It shows progress, which the
                // socialLoginData observer hides, and records provider 2 with its account before
                // the network call, so registerThisUser and getSocialAuthModel can rebuild the
                // request and the AuthModel if the server reports user not found.
                override fun onSuccessFacebook(bundle: FacebookHelper.FacebookAccount?) {
                    CommonMethods.showProgress(this@LoginLandingActivity)
                    FirebaseEventLogger.getInstance().loginFacebookEvent(this@LoginLandingActivity)
                    FirebaseEventLogger.getInstance().loginFacebookEventUX()
                    // Ends the SDK session right after the callback. The profile is already held
                    // in bundle, which the request below reads from.
                    facebookHelper.logout()
                    socialType = 2
                    fbAccount = bundle!!

                    // The reply is delivered to the socialLoginData observer set up in
                    // getMVVMObserver. The name field joins first and last name with a space.
                    viewModel.socialLogin(
                        ApiModel.Companion.SocialLoginModel(
                            CommonMethods.getCountryCode(),
                            Locale.getDefault().displayLanguage,
                            SharedPrefUtil.getInstance().anonymousId,
                            bundle.fbId.toString(),
                            "${bundle.firstName} ${bundle.lastName}",
                            bundle.email.toString(),
                            0,
                            bundle.profilePicture.toString(),
                            "",
                            "A",
                            2,
                            Build.MANUFACTURER,
                            Build.MODEL,
                            packageManager.getPackageInfo(packageName, 0).versionName,
                            Build.VERSION.SDK_INT.toString(),
                            "",
                            SharedPrefUtil.getInstance().inviteCode,
                            Constants.getSource(),
                            Constants.getMedium()
                        )
                    )
                }


                // No progress indicator was shown before this point, so cancelling leaves nothing
                // to hide and no state to reset.
                override fun onCancelFacebook() {
                }

                override fun onErrorFacebook(ex: FacebookException) {
                }
            })

        googleHelper =
            GoogleHelper(this, object : GoogleHelper.GoogleHelperCallback {
                // Mirrors the Facebook path with provider 1. It shows progress, copies the
                // account, derives userImage and calls socialLogin; the reply is handled by the
                // socialLoginData observer.
                override fun onSuccessGoogle(account: GoogleSignInAccount?) {
                    CommonMethods.showProgress(this@LoginLandingActivity)

                    googleAccount = account!!
                    // Example: a null photoUrl gives "", and a URL that URLUtil.isValidUrl rejects
                    // also gives "". Only a URL it accepts is kept as a string.
                    userImage =
                        if (googleAccount.photoUrl != null && URLUtil.isValidUrl(googleAccount.photoUrl.toString())) googleAccount.photoUrl.toString() else ""
                    // Signs the helper out immediately. Every field used afterwards is read from
                    // googleAccount or account, which were captured above.
                    googleHelper.signOut()
                    socialType = 1

                    viewModel.socialLogin(
                        ApiModel.Companion.SocialLoginModel(
                            CommonMethods.getCountryCode(),
                            Locale.getDefault().displayLanguage,
                            SharedPrefUtil.getInstance().anonymousId,
                            account.id!!,
                            account.givenName ?: "",
                            account.email!!,
                            0,
                            userImage,
                            "",
                            "A",
                            1,
                            Build.MANUFACTURER,
                            Build.MODEL,
                            packageManager.getPackageInfo(packageName, 0).versionName,
                            Build.VERSION.SDK_INT.toString(),
                            "",
                            SharedPrefUtil.getInstance().inviteCode,
                            Constants.getSource(),
                            Constants.getMedium()
                        )
                    )
                }

                override fun onErrorGoogle() {

                }
            })


        //Save device token
        if (SharedPrefUtil.getInstance().deviceToken.isEmpty() && App.hasNetwork()) {
            // The token is fetched only when none is stored and a network is available. On success
            // it is persisted. Cancellation and failure show the same toast and leave the stored
            // token empty, so the next creation of this screen tries again.
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { s: String ->
                    Log.e(Constants.LOG_KEY, "Refreshed token")
                    SharedPrefUtil.getInstance().deviceToken = s
                }.addOnCanceledListener {
                    ToastUtils.longToast(getString(R.string.unable_to_fetch_device_token))
                }.addOnFailureListener { e ->
                    ToastUtils.longToast(getString(R.string.unable_to_fetch_device_token))
                }
        }

        // Starts an asynchronous remote-config fetch. The skip button's visibility is decided only
        // when that fetch completes.
        skipVisibility()
        setListener()
        // Assigns viewModel. The click listeners set up just before only use it when tapped, which
        // happens after this returns.
        getMVVMObserver()
    }

    //This function checks incoming deep links from firebase
    private fun checkDeepLinkInIntent() {
        // Resolves a Firebase dynamic link from the launch intent. Listeners registered with the
        // activity are bound to its lifecycle, so they are dropped once the activity stops.
        Firebase.dynamicLinks
            .getDynamicLink(intent).addOnSuccessListener(this) { pendingDynamicLinkData ->
                CommonMethods.hideProgress()
                // A null result means the intent carried no dynamic link, which is the case for an
                // ordinary launch. Nothing else happens then.
                if (pendingDynamicLinkData != null) {
                    val deepLink: Uri? = pendingDynamicLinkData.link
                    Log.e("GalteRio","getDynamicLink:onSuccess :: LOGINLANDINGACTIVITY ::  $deepLink")
                    // The path is split on "/". The second-to-last piece picks the branch and the
                    // last piece is the id. Example: ".../TYPE/42" splits into [..., "TYPE",
                    // "42"], giving branch TYPE and id "42".
                    val link: List<String> = deepLink.toString().split("/")

                    // A type that matches none of the constants falls through and the screen stays
                    // as it is.
                    when (link[link.size - 2]) {
                        Constants.DEEP_LINK_VIDEO -> {
                            // The observer is registered before checkVideoType is called, so the
                            // reply to the request below is received here.
                            mViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
                            mViewModel.videoTypeData.observe(this) { response: DataResponse<VideoTypeData> ->
                                CommonMethods.hideProgress()
                                // The response's event flag chooses between two players. When it
                                // is true, the tournament VideoPlayerActivity is pushed on top of
                                // this screen. Otherwise the player-v2 VideoPlayerActivity starts
                                // in a cleared task, which removes this screen.
                                if (response.isSuccessful!!) {
                                    SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
                                    if (response.data!!.event) {
                                        val intent = Intent(this, VideoPlayerActivity::class.java)
                                        intent.putExtra(Constants.FROM_DEEP_LINK, true)
                                        intent.putExtra(Constants.INTENT_KEY, link[link.size - 1])
                                        startActivity(intent)
                                    } else {
                                        SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
                                        val intent = Intent(this, PlayerV2VideoPlayerActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        intent.putExtra(Constants.FROM_DEEP_LINK, true)
                                        intent.putExtra(Constants.INTENT_KEY, link[link.size - 1])
                                        startActivity(intent)
                                    }
                                } else {
                                    // An unsuccessful type check leaves the user on this screen
                                    // with an expired-link toast.
                                    ToastUtils.longToast(getString(R.string.deep_link_expired))
                                    CommonMethods.hideProgress()
                                }
                            }
                            // Asks the server about the id; the reply arrives in the observer
                            // registered above.
                            mViewModel.checkVideoType(link[link.size - 1])
                        }

                        Constants.DEEP_LINK_STREAM -> {
                            // Same request as the video branch, but a positive event flag opens
                            // LivePlayerActivity, and otherwise the helper in CommonMethods opens
                            // the live screen for the id.
                            mViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
                            mViewModel.videoTypeData.observe(this) { response: DataResponse<VideoTypeData> ->
                                CommonMethods.hideProgress()
                                if (response.isSuccessful!!) {
                                    SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
                                    if (response.data!!.event) {
                                        val intent = Intent(this, LivePlayerActivity::class.java)
                                        intent.putExtra(Constants.FROM_DEEP_LINK, true)
                                        intent.putExtra(Constants.INTENT_KEY, link[link.size - 1])
                                        startActivity(intent)
                                    } else {
                                        SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
                                        CommonMethods.openLiveScreenActivity(this, link[link.size - 1], "", true)
                                    }
                                } else {
                                    ToastUtils.longToast(getString(R.string.deep_link_expired))
                                    CommonMethods.hideProgress()
                                }
                            }
                            mViewModel.checkVideoType(link[link.size - 1])
                            // Runs right after the request is sent, before its reply arrives.
                            CommonMethods.hideProgress()
                        }
                        // The event screen receives the id as an Int, so the last path piece must
                        // be numeric for Integer.parseInt to succeed.
                        Constants.DEEP_LINK_EVENT -> {
                            //shared pref
                            SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
                            val intent = Intent(this, EventDetailsActivity::class.java)
                            intent.putExtra(Constants.FROM_DEEP_LINK, true)
                            intent.putExtra(Constants.INTENT_KEY, Integer.parseInt(link[link.size - 1]))
                            startActivity(intent)
                        }
                        // Unlike the event branch, the profile id is passed on as a string.
                        Constants.DEEP_LINK_PROFILE -> {
                            //shared pref
                            SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
                            val intent = Intent(this, OtherProfileActivity::class.java)
                            intent.putExtra(Constants.FROM_DEEP_LINK, true)
                            intent.putExtra(Constants.INTENT_KEY, link[link.size - 1])
                            startActivity(intent)
                        }
                        // Does not navigate. It only stores the code, which the Google and
                        // Facebook calls and registerThisUser later send as inviteCode.
                        Constants.DEEP_LINK_REFER_EARN -> {
                            Log.e("Galterio", "FromInvite")
                            try {
                                val code = link[link.size - 1]
                                SharedPrefUtil.getInstance().inviteCode = code
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            .addOnFailureListener(this) { e ->
                CommonMethods.hideProgress()
                // A failed link resolution shows the same toast as a rejected video or stream id.
                ToastUtils.longToast(getString(R.string.deep_link_expired))
            }
    }

    /**
     * Runs with the binding as receiver, so the views are referenced directly. Unqualified intent
     * still resolves to the activity's launch intent, and this@LoginLandingActivity is written
     * wherever a Context is needed.
     */
    private fun setListener() = with(vb) {

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Opens email login only when the terms checkbox is ticked, and logs both analytics events
        // first.
        ivEmail.setOnClickListener {
            if (isPolicyAndTermChecked()) {
                FirebaseEventLogger.getInstance().emailSignInEvent(this@LoginLandingActivity)
                FirebaseEventLogger.getInstance().emailSignInEvent()

                // A launch from a game shortcut carries four extras. Their presence sets
                // isShortcutClicked and forwards all four to the next screen, with the orientation
                // defaulting to 0 when absent. The same forwarding is repeated on every route that
                // leaves this screen after sign-in.
                if (intent.hasExtra("shortcut_game_name")) {
                    SharedPrefUtil.getInstance().isShortcutClicked = true
                    startActivity(Intent(this@LoginLandingActivity, EmailLoginActivity::class.java)
                        .putExtra(
                            "shortcut_game_name", intent.getStringExtra("shortcut_game_name")
                        )
                        .putExtra("shortcut_game_id", intent.getStringExtra("shortcut_game_id"))
                        .putExtra("shortcut_game_url", intent.getStringExtra("shortcut_game_url"))
                        .putExtra(
                            "shortcut_game_orientation",
                            intent.getIntExtra("shortcut_game_orientation", 0)
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            this@LoginLandingActivity,
                            EmailLoginActivity::class.java
                        )
                    )
                }
            }
        }

        ivPhone.setOnClickListener {
            if (isPolicyAndTermChecked()) {
                // Delegates to btnPhone's listener, which checks the checkbox again. Nothing can
                // untick it between the two checks, so both pass.
                btnPhone.performClick()
            }

        }

        ivSteam.setOnClickListener {
            if (isPolicyAndTermChecked()) {
                // Opens the browser flow; its result does not come back through onActivityResult.
                steamLogin()
            }

        }

        tvTerms.setOnClickListener {
            // Terms and privacy both open WebLinkActivity with a string-resource link under
            // INTENT_KEY and slide in from the right.
            val intent = Intent(this@LoginLandingActivity, WebLinkActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, getString(R.string.term_of_use_link))
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        tvPrivacyPolicy.setOnClickListener {
            val intent = Intent(this@LoginLandingActivity, WebLinkActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, getString(R.string.privacy_policy_link))
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // Enters the app without any sign-in. It sets the user type, opens HomeActivity and
        // finishes this screen so back does not return to it.
        btnSkip.setOnClickListener {
            FirebaseEventLogger.getInstance().logSkipEvent(this@LoginLandingActivity)
            FirebaseEventLogger.getInstance().logSkipEvent()
            SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
            startActivity(Intent(this@LoginLandingActivity, HomeActivity::class.java))
            finish()
        }

        btnGuest.setOnClickListener {
            if (App.hasNetwork()) {
                // When guest login is already recorded, the button only goes back.
                if (SharedPrefUtil.getInstance().isGuestLogin) {
                    onBackPressed()
                } else {
                    // Set before the request so that getSocialAuthModel builds the guest variant
                    // when the guest replies arrive. Progress stays visible until an observer
                    // hides it.
                    socialType = 4
                    CommonMethods.showProgress(this@LoginLandingActivity)
                    viewModel.hitGuestLoginApi(
                        ApiModel.Companion.GuestLoginModel(
                            1,
                            CommonMethod.getDeviceId()
                        )
                    )
                }
            } else ToastUtils.shortToast(getString(R.string.no_internet))
        }

        btnGoogle.setOnClickListener {
            if (isPolicyAndTermChecked()) {
                // The account comes back through onActivityResult to googleHelper, and then
                // onSuccessGoogle runs.
                googleHelper.signIn()
            }
        }

        // The login result comes back through onActivityResult to facebookHelper, and then
        // onSuccessFacebook runs.
        btnFacebook.setOnClickListener { facebookHelper.login(this@LoginLandingActivity) }

        btnPhone.setOnClickListener {
            if (isPolicyAndTermChecked()) {
                FirebaseEventLogger.getInstance().phoneNumberEvent(this@LoginLandingActivity)
                FirebaseEventLogger.getInstance().phoneNumberEventUX()

                // Both variants put Constants.LOGIN under INTENT_KEY. The shortcut variant also
                // forwards the game extras.
                val intentForPhnNumber = if (intent.hasExtra("shortcut_game_name")) {
                    SharedPrefUtil.getInstance().isShortcutClicked = true
                    Intent(this@LoginLandingActivity, PhoneNumberActivity::class.java)
                        .putExtra(Constants.INTENT_KEY, Constants.LOGIN)
                        .putExtra("shortcut_game_name", intent.getStringExtra("shortcut_game_name"))
                        .putExtra("shortcut_game_id", intent.getStringExtra("shortcut_game_id"))
                        .putExtra("shortcut_game_url", intent.getStringExtra("shortcut_game_url"))
                        .putExtra(
                            "shortcut_game_orientation",
                            intent.getIntExtra("shortcut_game_orientation", 0)
                        )
                } else {
                    Intent(this@LoginLandingActivity, PhoneNumberActivity::class.java)
                        .putExtra(Constants.INTENT_KEY, Constants.LOGIN)
                }
                startActivity(intentForPhnNumber)
            }
        }

        tvCreateAccount.setOnClickListener {
            FirebaseEventLogger.getInstance().registerFromLoginEvent(this@LoginLandingActivity)
            FirebaseEventLogger.getInstance().registerFromLoginEventUX()

            // This screen finishes, so back from registration does not return here.
            startActivity(Intent(this@LoginLandingActivity, RegisterLandingActivity::class.java))
            finish()
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun isPolicyAndTermChecked(): Boolean {
        // Returns the checkbox state and shows a toast only when it is unticked. Every gated
        // button calls this first.
        return if (vb.cbTerms.isChecked) {
            true
        } else {
            ToastUtils.shortToast("Please check privacy policy and terms of use")
            false
        }
    }

    private fun getRegisterProfileScreen(): Class<*> {
        // The showNewRegisterFlow preference chooses which screen finishes profile setup. All
        // three "missing user name" paths use this method.
        return if (SharedPrefUtil.getInstance().showNewRegisterFlow) RegisterProfileActivity::class.java else EditProfileActivity::class.java
    }

    private fun discordLogin() {
        // Records the platform name only and starts no sign-in flow.
        SharedPrefUtil.getInstance().loginPlatform = "Discord"
    }

    private fun steamLogin() {
        // Records the platform before leaving the app.
        SharedPrefUtil.getInstance().loginPlatform = "Steam"
        val returnUrl =
            "login.example/socialmedia-login"

        val steamUrl =
            "https://steamcommunity.com/openid/login?openid.claimed_id=http://specs.openid.net/auth/2.0/identifier_select&openid.identity=http://specs.openid.net/auth/2.0/identifier_select&openid.mode=checkid_setup&openid.ns=http://specs.openid.net/auth/2.0&openid.realm=https://$returnUrl&openid.return_to=https://$returnUrl"

        // Each call builds a new CustomTabsIntent from the shared builder and opens the URL in a
        // Custom Tab.
        val customTabIntent = builder.build()

        customTabIntent.launchUrl(
            this, Uri.parse(steamUrl)
        )
    }

    /**
     * MVVM Observer
     */
    private fun getMVVMObserver() {

        // Assigns viewModel before any observer or click can use it. The observers are bound to
        // this activity's lifecycle.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        viewModel.guestloginData.observe(this) { res: GuestLoginResponse ->
            if (res.error.error_code == Constants.USER_NOT_FOUND) {
                viewModel.hitGuestRegisterApi(
                    ApiModel.Companion.GuestRegisterModel(
                        SharedPrefUtil.getInstance().anonymousId.toString(),
                        "", "", "", "", "",
                        "4", "Register", 1,
                        CommonMethod.getDeviceId(),
                        Constants.getSource(),
                        Constants.getMedium(),
                        CommonMethods.getCountryCode(),
                        Build.MANUFACTURER,
                        Build.MODEL,
                        packageManager.getPackageInfo(packageName, 0).versionName,
                        Build.VERSION.SDK_INT.toString(),
                        Locale.getDefault().displayLanguage
                    )
                )
                return@observe
            }
            CommonMethods.hideProgress()

            FirebaseEventLogger.getInstance().guestLoginSuccess(this)
            FirebaseEventLogger.getInstance().guestLoginSuccess()

            // A null or empty full name becomes "", so later code receives a string and not null.
            if (res.data.full_name.isNullOrEmpty())
                res.data.full_name = ""

            // A missing or blank user name sends the guest to profile setup. Only the access token
            // is stored on that path; saveLoginData is not called and isGuestLogin stays as it
            // was.
            if (res.data.user_name.isNullOrEmpty()
                || res.data.user_name.isBlank()
            ) {
                val profileIntent =
                    Intent(this, getRegisterProfileScreen())

                SharedPrefUtil.getInstance().authToken = res.data.access_token
                profileIntent.putExtra(
                    Constants.INTENT_EXTRA,
                    getSocialAuthModel(
                        LoginByPhoneData(
                            res.data.full_name,
                            res.data.user_id,
                            res.data.user_image,
                            res.data.user_name,
                            res.data.profileComplete,
                            1,
                            res.data.access_token,
                            false
                        )
                    )
                )

                if (intent.hasExtra("shortcut_game_name")) {
                    SharedPrefUtil.getInstance().isShortcutClicked = true
                    profileIntent.putExtra(
                        "shortcut_game_name",
                        intent.getStringExtra("shortcut_game_name")
                    )
                        .putExtra("shortcut_game_id", intent.getStringExtra("shortcut_game_id"))
                        .putExtra("shortcut_game_url", intent.getStringExtra("shortcut_game_url"))
                        .putExtra(
                            "shortcut_game_orientation",
                            intent.getIntExtra("shortcut_game_orientation", 0)
                        )
                }

                // This screen is not finished here, so back from the profile screen returns to it.
                startActivity(profileIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else {
                // A guest with a user name is treated as fully signed in: the flag is set, the
                // login data is saved and Home opens in a cleared task.
                SharedPrefUtil.getInstance().isGuestLogin = true
                SharedPrefUtil.getInstance().saveLoginData(
                    LoginByPhoneData(
                        res.data.full_name,
                        res.data.user_id,
                        res.data.user_image,
                        res.data.user_name,
                        res.data.profileComplete,
                        1,
                        res.data.access_token,
                        false
                    )
                )
                val mainIntent = Intent(this, HomeActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK

                if (intent.hasExtra("shortcut_game_name")) {
                    SharedPrefUtil.getInstance().isShortcutClicked = true
                    mainIntent.putExtra(
                        "shortcut_game_name", intent.getStringExtra("shortcut_game_name")
                    )
                        .putExtra("shortcut_game_id", intent.getStringExtra("shortcut_game_id"))
                        .putExtra("shortcut_game_url", intent.getStringExtra("shortcut_game_url"))
                        .putExtra(
                            "shortcut_game_orientation",
                            intent.getIntExtra("shortcut_game_orientation", 0)
                        )
                }

                startActivity(mainIntent)
                // Finishing here, on top of the clear-task flags, keeps this screen off the back
                // stack.
                finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

            }

        }

        // A guest registration always leads to profile setup. Name and image are sent as "", and
        // because socialType was set to 4 by the guest button, getSocialAuthModel builds the guest
        // AuthModel.
        viewModel.guestRegisterData.observe(this) { res: GuestRegisterResponse ->
            CommonMethods.hideProgress()
            SharedPrefUtil.getInstance().isGuestRegister = true
            FirebaseEventLogger.getInstance().guestRegisterSuccess(this)
            FirebaseEventLogger.getInstance().guestRegisterSuccess()

            SharedPrefUtil.getInstance().authToken = res.data.access_token
            val profileIntent =
                Intent(this, getRegisterProfileScreen())

            profileIntent.putExtra(
                Constants.INTENT_EXTRA,
                getSocialAuthModel(
                    LoginByPhoneData(
                        "",
                        res.data.user_id,
                        "",
                        res.data.user_name,
                        res.data.profileComplete,
                        1,
                        res.data.access_token,
                        false
                    )
                )
            )
            // Clearing the task removes this screen before the profile screen appears.
            profileIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (intent.hasExtra("shortcut_game_name")) {
                SharedPrefUtil.getInstance().isShortcutClicked = true
                profileIntent.putExtra(
                    "shortcut_game_name",
                    intent.getStringExtra("shortcut_game_name")
                )
                    .putExtra("shortcut_game_id", intent.getStringExtra("shortcut_game_id"))
                    .putExtra("shortcut_game_url", intent.getStringExtra("shortcut_game_url"))
                    .putExtra(
                        "shortcut_game_orientation",
                        intent.getIntExtra("shortcut_game_orientation", 0)
                    )
            }
            startActivity(profileIntent)
            finish()
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // Handles replies to both Google and Facebook logins. An unsuccessful reply only hides
        // progress and the user stays here.
        viewModel.socialLoginData.observe(this) { res ->
            CommonMethods.hideProgress()

            if (res.isSuccessful!!) {
                Log.e("googleLogin", "GoogleLogin")
                FirebaseEventLogger.getInstance().loginGoogleEvent(this)
                FirebaseEventLogger.getInstance().loginGoogleEventUX()
                val code = res.error?.error_code
                // A null error code counts as an existing account, and only USER_NOT_FOUND leads
                // to registration. registerThisUser uses socialType to resend the same provider's
                // data.
                if (code != null && code == Constants.USER_NOT_FOUND) {
                    registerThisUser()

                } else {
                    res.data!!.let {
                        if (it.full_name.isNullOrEmpty())
                            res.data!!.full_name = ""
                    }
                    // A social login replaces any guest session, so both guest flags are cleared.
                    SharedPrefUtil.getInstance().isGuestLogin = false
                    SharedPrefUtil.getInstance().isGuestRegister = false

                    // Without a user name the account still needs profile setup. Only the token is
                    // stored and the screen stays in the back stack. With a user name the login is
                    // saved and Home opens in a cleared task.
                    if (res.data!!.user_name.isNullOrEmpty()
                        || res.data!!.user_name.isBlank()
                    ) {
                        val profileIntent =
                            Intent(this@LoginLandingActivity, getRegisterProfileScreen())

                        SharedPrefUtil.getInstance().authToken = res.data!!.access_token
                        profileIntent.putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(res.data!!))

                        if (intent.hasExtra("shortcut_game_name")) {
                            SharedPrefUtil.getInstance().isShortcutClicked = true
                            profileIntent.putExtra(
                                "shortcut_game_name",
                                intent.getStringExtra("shortcut_game_name")
                            )
                                .putExtra(
                                    "shortcut_game_id",
                                    intent.getStringExtra("shortcut_game_id")
                                )
                                .putExtra(
                                    "shortcut_game_url",
                                    intent.getStringExtra("shortcut_game_url")
                                )
                                .putExtra(
                                    "shortcut_game_orientation",
                                    intent.getIntExtra("shortcut_game_orientation", 0)
                                )
                        }

                        startActivity(profileIntent)
                    } else {
                        // The user type is set on the data before saveLoginData stores it.
                        res.data!!.userType = Constants.INDIAN_USER
                        SharedPrefUtil.getInstance().saveLoginData(res.data!!)

                        val mainIntent = Intent(this@LoginLandingActivity, HomeActivity::class.java)
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK

                        if (intent.hasExtra("shortcut_game_name")) {
                            SharedPrefUtil.getInstance().isShortcutClicked = true
                            mainIntent.putExtra(
                                "shortcut_game_name", intent.getStringExtra(
                                    "shortcut_game_name"
                                )
                            )
                                .putExtra(
                                    "shortcut_game_id",
                                    intent.getStringExtra("shortcut_game_id")
                                )
                                .putExtra(
                                    "shortcut_game_url", intent.getStringExtra("shortcut_game_url")
                                )
                                .putExtra(
                                    "shortcut_game_orientation",
                                    intent.getIntExtra("shortcut_game_orientation", 0)
                                )
                        }

                        startActivity(mainIntent)
                        finish()
                    }
                    // Runs on both branches, so each navigation uses the same slide animation.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

                }
            }
        }

        // Receives replies to registerThisUser. An unsuccessful reply only hides progress.
        viewModel.socialRegisterData.observe(this) { res ->

            CommonMethods.hideProgress()

            if (res.isSuccessful!!) {

                // A fresh social account is never a guest, so both guest flags are cleared before
                // the token is stored.
                SharedPrefUtil.getInstance().isGuestRegister = false
                SharedPrefUtil.getInstance().isGuestLogin = false
                FirebaseEventLogger.getInstance().registerGoogleEvent(this)
                FirebaseEventLogger.getInstance().registerGoogleEventUX()
                SharedPrefUtil.getInstance().authToken = res.data!!.access_token

                val profileIntent =
                    Intent(this@LoginLandingActivity, getRegisterProfileScreen())
                profileIntent.putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(res.data!!))
                // Profile setup starts in a cleared task, and finish removes this screen too.
                profileIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                if (intent.hasExtra("shortcut_game_name")) {
                    SharedPrefUtil.getInstance().isShortcutClicked = true
                    profileIntent.putExtra(
                        "shortcut_game_name",
                        intent.getStringExtra("shortcut_game_name")
                    )
                        .putExtra(
                            "shortcut_game_id",
                            intent.getStringExtra("shortcut_game_id")
                        )
                        .putExtra(
                            "shortcut_game_url",
                            intent.getStringExtra("shortcut_game_url")
                        )
                        .putExtra(
                            "shortcut_game_orientation",
                            intent.getIntExtra("shortcut_game_orientation", 0)
                        )
                }
                startActivity(profileIntent)
                finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * Resends the provider data after login returned user not found. socialType 1 reads
     * googleAccount and any other value reads fbAccount, so the matching account must be set,
     * either by its callback or by restoreSocialState. It differs from the login call in two
     * fields: it sends Locale.language instead of the display language, and
     * Constants.FROM_REGISTER where login sends "".
     */
    private fun registerThisUser() {
        if (socialType == 1) {
            viewModel.socialRegistration(
                ApiModel.Companion.SocialLoginModel(
                    CommonMethods.getCountryCode(),
                    Locale.getDefault().language,
                    SharedPrefUtil.getInstance().anonymousId,
                    googleAccount.id!!,
                    googleAccount.givenName ?: "",
                    googleAccount.email!!,
                    0,
                    userImage,
                    "",
                    "A",
                    1,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    packageManager.getPackageInfo(packageName, 0).versionName,
                    Build.VERSION.SDK_INT.toString(),
                    Constants.FROM_REGISTER,
                    SharedPrefUtil.getInstance().inviteCode,
                    Constants.getSource(),
                    Constants.getMedium()
                )
            )
        } else {
            viewModel.socialRegistration(
                ApiModel.Companion.SocialLoginModel(
                    CommonMethods.getCountryCode(),
                    Locale.getDefault().language,
                    SharedPrefUtil.getInstance().anonymousId,
                    fbAccount.fbId!!,
                    "${fbAccount.firstName} ${fbAccount.lastName}",
                    fbAccount.email!!,
                    0,
                    fbAccount.profilePicture.toString(),
                    "",
                    "A",
                    2,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    packageManager.getPackageInfo(packageName, 0).versionName,
                    Build.VERSION.SDK_INT.toString(),
                    Constants.FROM_REGISTER,
                    SharedPrefUtil.getInstance().inviteCode,
                    Constants.getSource(),
                    Constants.getMedium()
                )
            )
        }

    }

    /**
     * This function will prepare AuthModel for activity to activity passing.
     *
     * @param data   status : LoginByPhone Model data class
     *
     * [socialType] decides which user fields to display
     * */
    private fun getSocialAuthModel(data: LoginByPhoneData) = when (socialType) {
        // Google branch: the name is displayName, the email is the account email and the gender
        // field is -1.
        1 -> {
            // Google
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
                googleAccount.photoUrl?.let {
                    // Same photo rule as userImage: a null URL gives "", an invalid one gives "",
                    // and only a URL that URLUtil accepts is kept.
                    if (URLUtil.isValidUrl(googleAccount.photoUrl.toString())
                    ) googleAccount.photoUrl.toString() else ""
                } ?: "",
                data.access_token
            )
        }

        // Guest branch: it uses only the server data, with an empty email and gender 0.
        4 -> {
            // Guest
            AuthModel(
                1,
                4,
                4,
                data.user_id,
                data.full_name,
                "",
                data.user_name,
                "",
                "",
                "",
                0,
                "",
                data.access_token
            )
        }

        else -> {
            // Facebook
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


    //This fun will determined whether to show skip option on login screen or not

    private fun skipVisibility() {
        // Sets a 30-second minimum fetch interval, so a fetch within 30 seconds of the last one is
        // served from cache instead of the network.
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 30
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    CommonMethods.hideProgress()
                    // Only the value 1 shows the button. For example 0 or 2 hides it, and a key
                    // the config does not define reads as 0, which also hides it.
                    val updated = remoteConfig.getLong("skip_visibility")
                    Log.d("TAG", "Config params updated: $updated")
                    if (updated.toInt() == 1) {
                        vb.btnSkip.visibility = View.VISIBLE
                    } else {
                        vb.btnSkip.visibility = View.GONE

                    }
                } else {
                    // A failed fetch hides the button, so skip appears only when the flag was read
                    // successfully.
                    vb.btnSkip.visibility = View.GONE
                    CommonMethods.hideProgress()
                }
            }
    }
}
