/*
 * Lets a signed-in user edit their profile. It reads an AuthModel from the launching intent, fills
 * the form from it, and wires listeners that validate input, check username availability, verify a
 * phone number through an OTP screen, and pick a profile or cover image. The field imageType is
 * set by the two edit buttons before the picker starts, and selectedImage uses it to decide which
 * image a result belongs to. Network work goes through two view models: AuthViewModel registers
 * the phone number, while ProfileViewModel checks usernames, uploads the cover and saves the
 * profile, each answering through LiveData observed in getMVVMObserver. A successful save stores
 * the sent model, awards coin achievements and restarts at HomeActivity on a cleared task.
 */
package tv.galterio.ui.profile.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_edit_profile.*

import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.ProfileRegisterModel
import tv.galterio.data.model.AuthModel
import tv.galterio.ui.auth.activities.EnterOtpActivity
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.features.coinSystem.service.CoinAchievements
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.helper.ImagePicker
import tv.galterio.utils.helper.UrlDownloader
import tv.galterio.utils.listener.BaseDialogListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

/**
 * Overrides getContentId, selectedImage and selectedVideo from ImagePicker, and onClick from
 * BaseDialogListener, which re-runs the same permission check the profile-image button uses.
 */
class EditProfileActivity : ImagePicker() , BaseDialogListener{
    private lateinit var mViewModel: AuthViewModel
    /**
     * imageProfile and imageCover are the two tags imageType can hold; imageType starts as the
     * profile tag.
     */
    private val imageProfile = 0
    private val imageCover = 1
    private var imageType = imageProfile
    private var coverImagePath = ""
    /**
     * Becomes true only when the server reports the name as available and the current text still
     * has at least usernameMinLength characters; it is reset to false before each local rejection
     * or new server check.
     */
    private var mIsUserNameAvailable = false
    /**
     * Prefix added to the typed number when registering the phone, when passing it to the OTP
     * screen, and when building the saved profile.
     */
    private var countryCode = "+91"
    /**
     * Local path of a newly picked image, or of the social-account image downloaded during save;
     * it is sent as the profile image and counted by allFieldsAreFilled.
     */
    var profileImagePath = ""
    /**
     * Filled from the stored image512 value only when a new profile image is picked and that value
     * is non-empty; otherwise it stays empty.
     */
    private var profileAvatarPath = ""
    /**
     * Controls the phone widgets in setPhoneStatus and decides whether hitUpdateApi sends a phone
     * number or an empty string.
     */
    private var phoneVerified = false
    /**
     * Seconds since the epoch as a string, taken either from the date picker or from authModel.dob
     * divided by 1000; for example, dob "946684800000" gives "946684800".
     */
    private var dateOfBirth = ""
    /**
     * -1 means not chosen; 0, 1 and 2 match the male, female and other radio buttons, and spinner
     * positions 1 to 3.
     */
    private var gender = -1
    /**
     * Shared by the local length check in the username watcher, the check on the server reply, and
     * the save validator.
     */
    private var usernameMinLength = 6
    private var mGenderString = ""
    private lateinit var authModel: AuthModel
    /**
     * Read from the intent; unlockCoinAchievement uses it to choose which achievement to award.
     */
    private var coinWonAlready = false
    private lateinit var viewModel: ProfileViewModel
    private lateinit var profileModel : ProfileRegisterModel
    private lateinit var permissionManager: PermissionManager

    override fun getContentId(): Int {
        return R.layout.activity_edit_profile
    }

    /**
     * All setup happens in initializer, which must finish before any listener or observer can
     * fire, because the lateinit fields are assigned there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    /**
     * Only request codes 2 and 3 are handled. Both results must be granted before
     * checkPermissionCamera is retried with the profile-image arguments. A denied first result
     * goes to cameraPermissionDenied, and a denied second result goes to
     * externalStoragePermissionDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2 || requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionCamera(false, false)
                } else {
                    permissionManager.externalStoragePermissionDenied(this)
                }
            } else {
                permissionManager.cameraPermissionDenied(this)
            }
        }
    }

    /**
     * A null path is ignored. In the profile branch, authModel.userImage is cleared so that the
     * save button skips downloading the social-account image and sends this picked file instead.
     * In the cover branch, the new cover is uploaded at once.
     */
    override fun selectedImage(imagePath: String?) {
        imagePath?.let {
            if (imageType == imageProfile) {
                authModel.userImage = ""
                if (SharedPrefUtil.getInstance().image512.isNotEmpty()) {
                    profileAvatarPath = SharedPrefUtil.getInstance().image512
                }
                profileImagePath = imagePath
                Log.i(Constants.LOG_KEY, imagePath)
                Glide.with(this)
                    .load(imagePath)
                    .placeholder(R.mipmap.ic_default_profile)
                    .error(R.mipmap.ic_default_profile)
                    .into(profileImage)
            } else {
                coverImagePath = imagePath
                Glide.with(this)
                    .load(coverImagePath)
                    .placeholder(R.mipmap.ic_placeholder)
                    .error(R.mipmap.ic_placeholder)
                    .into(ivCover)
                updateCoverImage()
            }
        }
    }

    /**
     * Video results are ignored on this screen.
     */
    override fun selectedVideo(videoPath: String, thumbPath: String?) {
    }

    /**
     * The upload starts only when userId is non-zero; the progress shown here is hidden by the
     * updateCoverData observer.
     */
    private fun updateCoverImage() {
        if (authModel.userId != 0) {
            CommonMethods.showProgress(this)
            viewModel.updateCoverImage(coverImagePath, authModel.userId.toString())
        }
    }

    override fun onClick() {
        checkPermissionCamera(false, false)
    }

    /**
     * 100 is the request code used to launch EnterOtpActivity. Only RESULT_OK marks the phone as
     * verified and refreshes its widgets; any other result leaves the phone unverified.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            phoneVerified = true
            setPhoneStatus()
        }
    }

    /**
     * The order matters. authModel must be read before setFields uses it, and the !! throws if the
     * extra is absent. setFields runs before setListener, so loading etUserName from authModel
     * does not trigger the username watcher, which calls viewModel before getMVVMObserver has
     * assigned it.
     */
    private fun initializer() {
        mViewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        if (intent != null) {
            authModel = intent.getParcelableExtra<AuthModel>(Constants.INTENT_EXTRA)!!
        }
        coinWonAlready = intent.getBooleanExtra(Constants.INTENT_COIN_AVAILED, false)
        permissionManager = PermissionManager(this)
        setFields()
        setListener()
        getMVVMObserver()
    }

    /**
     * Verified locks the number field, hides the verify button and shows green text; unverified
     * reverses all three and shows red text.
     */
    private fun setPhoneStatus() {
        if (phoneVerified) {
            tvPhoneVerified.setText(R.string.verified)
            btnVerify.visibility = View.GONE
            etPhoneNumber.isEnabled = false
            tvPhoneVerified.setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
            layPhone.background =
                ContextCompat.getDrawable(this, R.drawable.back_edit_disabled)
        } else {
            btnVerify.visibility = View.VISIBLE
            etPhoneNumber.isEnabled = true
            tvPhoneVerified.setText(R.string.not_verified)
            tvPhoneVerified.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
            layPhone.setBackgroundColor(ContextCompat.getColor(this, R.color.background_black))
        }
    }

    private fun setFields() {
        // User type 1 shows the phone fields; the email fields then depend on the login type.
        // Otherwise only the email fields are shown.
        if (authModel.userType == Constants.INDIAN_USER) {
            layPhone.visibility = View.VISIBLE
            layPhoneTitle.visibility = View.VISIBLE

            // Login type 0 counts the phone as already verified, so the phone is marked mandatory
            // and email is shown only for a linked profile.
            when (authModel.loginType) {
                0 -> {
                    phoneVerified = true
                    layEmailTitle.visibility = View.GONE
                    layEmailContent.visibility = View.GONE
                    tvPhoneMandatory.visibility = View.VISIBLE

                    // Show the email of a linked Google (1) or Facebook (2) profile
                    if (authModel.profileType == 1) {
                        layEmailTitle.visibility = View.VISIBLE
                        layEmailContent.visibility = View.VISIBLE
                        etEmail.text = SharedPrefUtil.getInstance().email
                        ivSocialIcon.setImageResource(R.mipmap.ic_profile_google)
                    } else if (authModel.profileType == 2) {
                        layEmailTitle.visibility = View.VISIBLE
                        layEmailContent.visibility = View.VISIBLE
                        etEmail.text = SharedPrefUtil.getInstance().email
                        ivSocialIcon.setImageResource(R.mipmap.ic_profile_fb)
                    }
                }
                // Login types 1 and 2 show the email fields and leave the phone unverified; they
                // differ only in the icon.
                1 -> {
                    phoneVerified = false
                    layEmailTitle.visibility = View.VISIBLE
                    layEmailContent.visibility = View.VISIBLE
                    tvPhoneMandatory.visibility = View.GONE
                    etEmail.text = SharedPrefUtil.getInstance().email
                    ivSocialIcon.setImageResource(R.mipmap.ic_profile_google)
                }
                2 -> {
                    phoneVerified = false
                    layEmailTitle.visibility = View.VISIBLE
                    layEmailContent.visibility = View.VISIBLE
                    tvPhoneMandatory.visibility = View.GONE
                    etEmail.text = SharedPrefUtil.getInstance().email
                    ivSocialIcon.setImageResource(R.mipmap.ic_profile_fb)
                }
            }
        } else {
            // Users who are not type 1 have no phone section and always see email, with the Google
            // icon only for login type 1.
            phoneVerified = false
            layPhoneTitle.visibility = View.GONE
            layPhone.visibility = View.GONE

            layEmailTitle.visibility = View.VISIBLE
            layEmailContent.visibility = View.VISIBLE
            if (authModel.loginType == 1)
                ivSocialIcon.setImageResource(R.mipmap.ic_profile_google)
            else
                ivSocialIcon.setImageResource(R.mipmap.ic_profile_fb)
        }
        // setPhoneStatus runs last so the phone widgets reflect the phoneVerified value chosen by
        // the branches above.
        setProfileData()
        setPhoneStatus()
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // On success, the full number is written into authModel before it is passed to the OTP
        // screen. The screen is started with purpose 3 and request code 100, which
        // onActivityResult checks for.
        mViewModel.registerNumberData.observe(this) { baseResponse ->
            Log.i("ApiResponse", baseResponse.toString())
            CommonMethods.hideProgress()
            if (baseResponse.isSuccessful!!) {
                val intent = Intent(this, EnterOtpActivity::class.java)
                authModel.phoneNumber = countryCode + etPhoneNumber.text
                intent.putExtra(Constants.OTP_USED_FOR, 3)
                intent.putExtra(Constants.INTENT_EXTRA, authModel)
                startActivityForResult(intent, 100)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
        // Hides both the cover spinner and the progress dialog whether or not the upload
        // succeeded; on failure, the server message is shown.
        viewModel.updateCoverData.observe(this) {
            pbCover.visibility = View.GONE
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                ToastUtils.shortToast(getString(R.string.updated_successfully))
            } else {
                ToastUtils.shortToast(it.message)
            }
        }
        // A true data.response means the name is free. The current text is re-measured because the
        // user may have shortened it while the request was pending. An unsuccessful reply leaves
        // the indicator without a new image.
        viewModel.checkUserNameData.observe(this) {
            Log.i("ApiResponse", it.toString())
            pbUserName.visibility = View.GONE
            ivIndicator.visibility = View.VISIBLE
            if (it.isSuccessful!!) {
                if (it.data!!.response!!) {
                    if (etUserName.text!!.length >= usernameMinLength) {
                        mIsUserNameAvailable = true
                        ivIndicator.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_tick_green
                            )
                        )
                    } else {
                        mIsUserNameAvailable = false
                        ivIndicator.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_cancel_red
                            )
                        )
                    }
                } else {
                    mIsUserNameAvailable = false
                    ivIndicator.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_cancel_red
                        )
                    )
                    CommonMethods.showErrorSnackBar(this, getString(R.string.username_already_exists))
                }
            }
        }

        // profileModel was assigned in hitUpdateApi before the request, so it is initialised by
        // the time this runs. Any success value other than 1 only hides the progress dialog.
        viewModel.updateProfileData.observe(this, {
            CommonMethods.hideProgress()
            if (it.success == 1) {
                unlockCoinAchievement()
                // For updating data in sharedPref
                SharedPrefUtil.getInstance()
                    .saveRegisterProfile(profileModel, authModel.userType, authModel.authToken)
                ToastUtils.longToast(it.message)
                val intent = Intent(this, HomeActivity::class.java)
                // The two flags clear the back stack, so pressing back from HomeActivity cannot
                // return to this form.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        })
    }

    /**
     * Filled and not yet won awards signup plus profile; filled and already won awards profile;
     * not filled and not won awards signup; not filled and already won awards nothing.
     */
    private fun unlockCoinAchievement() {
        val achievements = CoinAchievements()
        if (allFieldsAreFilled() && !coinWonAlready)
            achievements.singupAndProfileAchievement(this, "")
        else if (allFieldsAreFilled() && coinWonAlready)
            achievements.profileAchievement(this, "")
        else if (!allFieldsAreFilled() && !coinWonAlready)
            achievements.singupAchievement(this, "")
    }

    private fun setListener() {
        val gendersAdapter =
            ArrayAdapter(
                this, R.layout.selected_spinner_item, resources.getStringArray(R.array.genders)
            )
        gendersAdapter.setDropDownViewResource(R.layout.selected_spinner_item)
        spGender.adapter = gendersAdapter
        // Spinner position 0 is the unselected entry, so a loaded gender of 0 to 2 selects
        // position gender + 1. Both the spinner and the radio group write to gender, and the last
        // change wins.
        if (gender in 0..2) spGender.setSelection(gender + 1, false)
        spGender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                tvGender.visibility = View.GONE
                when (position) {
                    0 -> {
                        tvGender.visibility = View.VISIBLE
                        gender = -1
                    }
                    1 -> gender = 0
                    2 -> gender = 1
                    3 -> gender = 2
                    else -> gender = 0
                }
            }
        }
        etFullName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.i("GalteRio", "beforeTextChanged ::: $s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.i("GalteRio", "onTextChanged ::: $s")
            }

            override fun afterTextChanged(s: Editable?) {
                // When the field holds a single character that is a space, or for which onlyDigits
                // is true, the field is cleared, so a name cannot start with either.
                if (s.toString().length == 1 && (s.toString().contains(" ") || onlyDigits(s.toString()))) {
                    etFullName.setText("")
                }
            }
        })

        etUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    // setText with the spaces removed fires this watcher again with the cleaned
                    // text, and that second pass runs the length and availability checks.
                    if (s.toString().contains(" ")) {
                        etUserName.setText(s!!.replace("\\s".toRegex(), ""))
                        etUserName.setSelection(s.length - 1)
                    } else {
                        if (s.toString().length >= usernameMinLength) {
                            // Names containing any of these words, in any letter case, are
                            // rejected locally without a server call.
                            if (!s.toString()
                                    .lowercase(Locale.ROOT)
                                    .contains("games") && !s.toString().lowercase(Locale.ROOT)
                                    .contains("gamese") && !s.toString().lowercase(Locale.ROOT)
                                    .contains("galterio")
                            ) {

                                // Offline, only a toast is shown; the indicator and
                                // mIsUserNameAvailable keep their previous values.
                                if (App.hasNetwork()) {
                                    pbUserName.visibility = View.VISIBLE
                                    ivIndicator.visibility = View.GONE
                                    mIsUserNameAvailable = false
                                    viewModel.checkUserName(s.toString())
                                } else
                                    ToastUtils.shortToast(getString(R.string.no_internet))
                            } else {
                                mIsUserNameAvailable = false
                                ivIndicator.visibility = View.VISIBLE
                                ivIndicator.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this@EditProfileActivity,
                                        R.drawable.ic_cancel_red
                                    )
                                )
                                CommonMethods.showErrorSnackBar(
                                    this@EditProfileActivity,
                                    getString(R.string.username_invalid)
                                )
                            }
                        } else {
                            mIsUserNameAvailable = false
                            ivIndicator.visibility = View.VISIBLE
                            ivIndicator.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@EditProfileActivity,
                                    R.drawable.ic_cancel_red
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in this handling, including one from setSelection, is printed
                    // and the edit is otherwise left as it is.
                    e.printStackTrace()
                }
            }
        })


        etDob.setOnClickListener {
            // A new Calendar is created on each click, so the picker opens on today's date. The
            // maxDate set below blocks future dates.
            val calendar = Calendar.getInstance()
            val datePickerDialog =
                DatePickerDialog(this, { _, year, month, dayOfMonth ->
                    Log.i(Constants.LOG_KEY, "year -> $year ::: month -> $month :::  day -> $dayOfMonth")
                    // Sets year, month and day but keeps the current time of day, so dateOfBirth
                    // carries that time too. Month is zero-based: month = 0 with dayOfMonth = 5, year = 2000
                    // shows "5 Jan, 2000".
                    calendar[year, month] = dayOfMonth
                    // The month name uses the device's default locale.
                    val sdf = SimpleDateFormat("MMM")
                    etDob.text = "$dayOfMonth ${sdf.format(calendar.time)}, $year"
                    dateOfBirth =
                        (calendar.timeInMillis / 1000).toString()
                }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        }

        tvCancel.setOnClickListener {
            onBackPressed()
        }

        // imageType must be set before the permission check so that selectedImage routes the
        // result correctly; the cover button passes true as the second argument, and the profile
        // button passes false.
        ivEditCover.setOnClickListener {
            imageType = imageCover
            checkPermissionCamera(false, true)
        }

        ivEdit.setOnClickListener {
            imageType = imageProfile
            checkPermissionCamera(false, false)
        }

        btnSave.setOnClickListener {
            // An unchosen gender reaches the validator as "-1".
            mGenderString = gender.toString()
            if (Validator.saveRegisterProfileValidator(
                    this,
                    etFullName.text.toString(),
                    etUserName.text.toString(),
                    etPhoneNumber.text.toString(),
                    dateOfBirth,
                    mGenderString,
                    usernameMinLength
                )
            ) {
                if (verifySocialLink()) {
                    // The social-account image is downloaded only when the profile type is not 3
                    // and userImage holds a real link. Picking a new image clears userImage, so
                    // that case goes straight to hitUpdateApi.
                    if (authModel.profileType == 3 || authModel.userImage.isEmpty() || authModel.userImage == "null") {
                        hitUpdateApi()
                    } else {

                        try {
                            CommonMethods.showProgress(this)
                            // On success, the downloaded local path replaces profileImagePath
                            // before the update is sent. On error, the progress is hidden and no
                            // update is sent.
                            val downloader = UrlDownloader(this, object : UrlDownloader.UrlDownloaderCallback {
                                override fun onSuccess(imagePath: String) {
                                    profileImagePath = imagePath
                                    hitUpdateApi()
                                }

                                override fun onError(error: String) {
                                    ToastUtils.longToast(error)
                                    CommonMethods.hideProgress()
                                }
                            })

                            // The URL constructor throws on a malformed link, and that case is
                            // caught below with a toast.
                            downloader.execute(URL(authModel.userImage))
                        } catch (e: Exception) {
                            CommonMethods.hideProgress()
                            ToastUtils.longToast("Unable to use Social account profile image link. Try Another!!")
                        }
                    }
                } else {
                    ToastUtils.longToast(getString(R.string.enter_valid_social_link))
                }
            }
        }
        rgGender.setOnCheckedChangeListener { group, checkedId ->
            gender = when (checkedId) {
                R.id.rbMale -> 0
                R.id.rbFemale -> 1
                R.id.rbOther -> 2
                else -> 0
            }
        }

        btnVerify.setOnClickListener {
            // The number is sent only if the validator accepts it; the registerNumberData observer
            // hides the progress dialog.
            if (Validator.registerNumberValidator(this, layPhone, etPhoneNumber)) {
                CommonMethods.showProgress(this)
                mViewModel.registerPhoneNumber(
                    countryCode + etPhoneNumber.text,
                    SharedPrefUtil.getInstance().anonymousId
                )
            }
        }
    }

    /**
     * Used only to pick the achievement, never to block saving. coverImagePath is non-empty only
     * after a cover was picked in this session.
     */
    private fun allFieldsAreFilled(): Boolean {
        if (etFullName.text.toString().isEmpty()) return false
        if (etUserName.text.toString().isEmpty()) return false
        if (!phoneVerified) return false
        if (etEmail.text.toString().isEmpty()) return false
        if (etDob.text.toString().isEmpty()) return false
        if (etAbout.text.toString().isEmpty()) return false
        if (gender == -1) return false
        if (etFacebook.text.toString().isEmpty()) return false
        if (etTwitter.text.toString().isEmpty()) return false
        if (etInsta.text.toString().isEmpty()) return false
        if (etYoutube.text.toString().isEmpty()) return false
        if (etTwitch.text.toString().isEmpty()) return false
        if (profileImagePath.isEmpty()) return false
        if (coverImagePath.isEmpty()) return false
        if (etCallofDuty.text.toString().isEmpty())
            return false
        if (etFreefire.text.toString().isEmpty())
            return false
        return true
    }

    fun hitUpdateApi() {
        // An unverified phone is sent as an empty string rather than the typed digits. Social
        // links are trimmed, but the name and other text fields are sent as typed.
        val mPhone = if (phoneVerified) countryCode + etPhoneNumber.text else ""
        val mAnonymousId = SharedPrefUtil.getInstance().anonymousId.toString()
        val mUserId = (authModel.userId).toString()
        val mName = etFullName.text.toString()
        val mUserName = etUserName.text.toString()
        val mEmail = etEmail.text.toString()
        val mAbout = etAbout.text.toString()
        val mFacebookLink = etFacebook.text.toString().trim()
        val mYoutubeLink = etYoutube.text.toString().trim()
        val mTwitchLink = etTwitch.text.toString().trim()
        val mTwitterLink = etTwitter.text.toString().trim()
        val mInstaLink = etInsta.text.toString().trim()
        val mGender = gender.toString()
        val mDeviceLanguage = Locale.getDefault().language
        val mFreefire = etFreefire.text.toString()
        val mCOD = etCallofDuty.text.toString()

        profileModel = ProfileRegisterModel(
            mAnonymousId, mDeviceLanguage, mUserId, mName,
            mUserName, mEmail, mAbout, mFacebookLink, mYoutubeLink, mTwitchLink,
            mTwitterLink, mInstaLink, dateOfBirth,
            mGender, mPhone, mFreefire, mCOD, profileImagePath, profileAvatarPath
        )

        // A zero userId aborts with a toast. Hiding the progress here also covers the save path
        // that showed it before downloading the social image.
        if (authModel.userId != 0) {
            CommonMethods.showProgress(this)
            viewModel.updateRegisterProfile(profileModel)
        } else {
            CommonMethods.hideProgress()
            ToastUtils.shortToast(getString(R.string.user_id_missing_error))
        }
    }

    private fun setProfileData() {
        etFullName.setText(authModel.name)
        etUserName.setText(authModel.userName)
        // The prefix is removed wherever it occurs, so that only the local digits are shown next
        // to the fixed country code.
        if (authModel.phoneNumber.contains("+91"))
            etPhoneNumber.setText(authModel.phoneNumber.replace("+91", ""))
        else
            etPhoneNumber.setText(authModel.phoneNumber)
        etEmail.text = authModel.email

        Glide.with(this)
            .load(authModel.userImage)
            .placeholder(R.mipmap.ic_default_profile)
            .error(R.mipmap.ic_default_profile)
            .into(profileImage)

        // A stored gender of 2 sets gender but checks no radio button, because only 0 and 1 are
        // mapped here.
        if (authModel.gender != -1) {
            gender = authModel.gender

            when (authModel.gender) {
                0 -> rbMale.isChecked = true
                1 -> rbFemale.isChecked = true
            }
        }

        // authModel.dob is in milliseconds: it is formatted for display as is, and divided by 1000
        // for dateOfBirth.
        if (authModel.dob.isNotEmpty()) {
            etDob.setText(
                CommonMethods.utcLongToNormal(
                    authModel.dob.toLong(),
                    "dd MMM, yyyy"
                )
            )
            dateOfBirth = ((authModel.dob.toLong() / 1000)).toString()
        }
    }


    private fun verifySocialLink(): Boolean {
        if (etFacebook.text.toString().isNotEmpty() && !etFacebook.text.toString()
                .lowercase(Locale.ROOT).contains("facebook")
        )
            return false
        if (etYoutube.text.toString().isNotEmpty() && !etYoutube.text.toString()
                .lowercase(Locale.ROOT).contains("youtube")
        )
            return false
        if (etTwitch.text.toString().isNotEmpty() && !etTwitch.text.toString()
                .lowercase(Locale.ROOT).contains("twitch")
        )
            return false
        if (etTwitter.text.toString().isNotEmpty() && !etTwitter.text.toString()
                .lowercase(Locale.ROOT).contains("twitter")
        )
            return false
        if (etInsta.text.toString().isNotEmpty() && !etInsta.text.toString()
                .lowercase(Locale.ROOT).contains("instagram")
        )
            return false
        return true
    }
}
