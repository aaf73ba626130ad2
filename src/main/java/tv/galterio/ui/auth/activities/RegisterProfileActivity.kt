/*
 * Finishes sign-up by collecting a username and a profile picture, then submitting them with the
 * account details passed in by the previous screen. Typing in the username field strips spaces,
 * screens the name locally and, if it passes, asks the ProfileViewModel whether it is free; the
 * reply sets the availability flag and the indicator icon. The Next button needs both local
 * validation and that flag before hitUpdateApi builds the profile model and sends it. The update
 * observer reads the same model, so it must be built first; on success it saves the profile, may
 * unlock a coin achievement and opens HomeActivity on a fresh task.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.CheckUserNameResponse
import tv.galterio.ui.features.coinSystem.service.CoinAchievements
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.helper.ImagePicker
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

class RegisterProfileActivity : ImagePicker(){

    private lateinit var viewModel: ProfileViewModel
    private lateinit var authModel: AuthModel
    /**
     * Only the check-username observer sets this true, and only when the reply matches the current
     * text; any edit that fails local screening resets it.
     */
    private var mIsUserNameAvailable = false
    /**
     * Last name sent for checking, kept so a late reply for an older name can be told apart from
     * one for the current text.
     */
    private var mRequestedUserName = ""
    /**
     * Names shorter than this are never sent to the server, and they get no error snackbar.
     */
    private var userNameMinLength = 6
    /**
     * Stays empty until selectedImage receives a non-blank path; it is passed to the validator and
     * into the profile model.
     */
    private var profileImagePath: String = ""
    private var profileAvatarPath: String = ""
    /**
     * Read from the launching intent; when true, the sign-up coin achievement is skipped.
     */
    private var coinWonAlready = false
    /**
     * Assigned in hitUpdateApi just before the update request, and read again by the update
     * observer when saving to preferences.
     */
    private lateinit var profileModel: ApiModel.Companion.ProfileRegisterModel

    /**
     * Layout resource id supplied to the ImagePicker base class.
     */
    override fun getContentId(): Int {
        return R.layout.activity_register_profile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        intent?.let {
            // The intent must carry an AuthModel under this key; if it is missing, the non-null
            // assertion throws and the activity crashes.
            authModel = it.getParcelableExtra(Constants.INTENT_EXTRA)!!
        }
        coinWonAlready = intent.getBooleanExtra(Constants.INTENT_COIN_AVAILED, false)
        if (!this::viewModel.isInitialized) getMVVMObserver()
        FirebaseEventLogger.getInstance().registerVisitSingleEvent(this)
        FirebaseEventLogger.getInstance().registerVisitSingleEventUX()
        setListener()
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        viewModel.getCheckUserNameData().observe(this) { response: DataResponse<CheckUserNameResponse> ->
            Log.i("ApiResponse", response.toString())
            findViewById<ProgressBar>(R.id.pbUserName).visibility = View.GONE
            findViewById<ImageView>(R.id.ivIndicator).visibility = View.VISIBLE
            // When the call itself fails, only the spinner and indicator visibility change, and
            // the flag keeps its previous value.
            if (response.isSuccessful!!) {
                if (response.data!!.response!!){
                    // The reply may belong to an earlier request, so the current field text is
                    // compared with the last name sent before the name counts as available; any
                    // other name stays rejected.
                    if (findViewById<EditTextMedium>(R.id.etUserName).text.toString() == mRequestedUserName){
                        mIsUserNameAvailable = true
                        findViewById<ImageView>(R.id.ivIndicator).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tick_green))
                    } else {
                        mIsUserNameAvailable = false
                        findViewById<ImageView>(R.id.ivIndicator).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cancel_red))
                    }
                } else{
                    mIsUserNameAvailable = false
                    findViewById<ImageView>(R.id.ivIndicator).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cancel_red))
                    CommonMethods.showErrorSnackBar(this, getString(R.string.username_already_exists))
                }
            }
        }

        viewModel.getUpdateProfileData().observe(this) { response: BaseResponse ->
            CommonMethods.hideProgress()
            if (response.success != null && response.success == 1) {
                FirebaseEventLogger.getInstance().registerSuccessSingleEvent(this)
                FirebaseEventLogger.getInstance().registerSuccessSingleEventUX()
                unlockCoinAchievement()
                // Stores the model built in hitUpdateApi together with the user type and token
                // from the AuthModel passed in.
                SharedPrefUtil.getInstance().saveRegisterProfileV2(profileModel, authModel.userType, authModel.authToken)

                ToastUtils.longToast(response.message)
                if (SharedPrefUtil.getInstance().isGuestRegister) {
                    SharedPrefUtil.getInstance().setGuestLogin(true)
                }
                val intent = Intent(this, HomeActivity::class.java)
                // Clearing the task means Back from home cannot return to the registration
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                // Shortcut game extras received by this screen are passed on to HomeActivity; the
                // orientation defaults to 0 when absent.
                if (getIntent().hasExtra("shortcut_game_name")){
                    SharedPrefUtil.getInstance().setShortcutClicked(true)
                    intent.putExtra ("shortcut_game_name", getIntent().getStringExtra("shortcut_game_name"))
                    intent.putExtra ("shortcut_game_id", getIntent().getStringExtra("shortcut_game_id"))
                    intent.putExtra("shortcut_game_url", getIntent().getStringExtra("shortcut_game_url"))
                    intent.putExtra("shortcut_game_orientation", getIntent().getIntExtra("shortcut_game_orientation", 0))
                }
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else{
                FirebaseEventLogger.getInstance().registerFailSingleEvent(this)
                FirebaseEventLogger.getInstance().registerFailSingleEventUX()
            }
        }
    }
    private fun setListener(){

        findViewById<ImageView>(R.id.btnNext).setOnClickListener {
            // A click does nothing until a matching availability reply has arrived, even when the
            // local rules pass.
            if (Validator.saveRegisterProfileValidatorV2(this, findViewById<EditTextMedium>(R.id.etUserName).text.toString(),
                    userNameMinLength, profileImagePath) && mIsUserNameAvailable){
                hitUpdateApi()
            }
        }

        findViewById<ImageView>(R.id.ivEdit).setOnClickListener {
            checkPermissionCameraForProfile(false, true, profileImagePath)
        }

        findViewById<EditTextMedium>(R.id.etUserName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    // Calling setText runs afterTextChanged again with the cleaned text, which
                    // then takes one of the other branches; for example "ab cd" becomes "abcd"
                    // with the cursor at the end.
                    if (s.toString().contains(" ")) {
                        findViewById<EditTextMedium>(R.id.etUserName).setText(s!!.replace("\\s".toRegex(), ""))
                        findViewById<EditTextMedium>(R.id.etUserName).setSelection(findViewById<EditTextMedium>(R.id.etUserName).text!!.length)
                    } else if (s.toString().length >= userNameMinLength &&
                        // Names containing the app's brand are rejected without asking the server
                        !s.toString().lowercase().contains("games") &&
                        !s.toString().lowercase().contains("gamese") &&
                        !s.toString().lowercase().contains("galterio")) {
                        findViewById<ProgressBar>(R.id.pbUserName).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivIndicator).visibility = View.GONE

                        mRequestedUserName = s.toString()
                        viewModel.checkUserName(s.toString())
                    } else{
                        mIsUserNameAvailable = false
                        findViewById<ImageView>(R.id.ivIndicator).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivIndicator).setImageDrawable(
                            ContextCompat.getDrawable(
                                this@RegisterProfileActivity,
                                R.drawable.ic_cancel_red
                            )
                        )
                        if (s.toString().length >= userNameMinLength){
                            CommonMethods.showErrorSnackBar(this@RegisterProfileActivity, getString(R.string.username_invalid))
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }

    private fun unlockCoinAchievement() {
        val achievement = CoinAchievements()
        // CoinAchievements is created on every call, but the sign-up achievement is only requested
        // when the intent did not mark the coin as already availed.
        if (!coinWonAlready) {
            achievement.singupAchievement(this, "")
        }
    }

    private fun hitUpdateApi() {
        // Arguments are positional: the username text fills two slots, and fields this screen does
        // not collect are sent as empty strings.
        profileModel = ApiModel.Companion.ProfileRegisterModel(
            SharedPrefUtil.getInstance().anonymousId.toString(),
            Locale.getDefault().language,
            authModel.userId.toString(),
            findViewById<EditTextMedium>(R.id.etUserName).text.toString(),
            findViewById<EditTextMedium>(R.id.etUserName).text.toString(),
            authModel.email,
            "",
            "",
            "",
            "",
            "",
            "",
            authModel.dob,
            authModel.gender.toString(),
            authModel.phoneNumber,
            "",
            "",
            profileImagePath,
            profileAvatarPath
        )
        // A userId of 0 counts as missing, so no request is sent and only a toast is shown.
        if (authModel.userId != 0) {
            CommonMethods.showProgress(this)
            viewModel.updateRegisterProfile(profileModel)
        } else {
            CommonMethods.hideProgress()
            ToastUtils.shortToast(getString(R.string.user_id_missing_error))
        }
    }

    /**
     * ImagePicker calls this once an image is chosen; a null or blank path leaves the earlier
     * picture and paths unchanged.
     */
    override fun selectedImage(imagePath: String?) {
        if (!imagePath.isNullOrBlank()) {
            profileImagePath = imagePath
            findViewById<ProgressBar>(R.id.pbProfile).visibility = View.GONE
            Glide.with(this)
                .load(profileImagePath)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivUserProfile))
            // Inside this branch imagePath is never empty, so profileAvatarPath always takes the
            // stored image512 value.
            profileAvatarPath =
                if (imagePath != "") SharedPrefUtil.getInstance().image512 else ""
        }
    }

    /**
     * Videos are not used on this screen, so the callback ignores them.
     */
    override fun selectedVideo(videoPath: String, thumbPath: String?) {

    }
}
