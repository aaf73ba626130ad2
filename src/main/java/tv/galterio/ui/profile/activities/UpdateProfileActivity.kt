/*
 * Lets the signed-in user edit their profile, upload or remove images, verify a phone number and
 * request verified-user status. initializer reads the profile parcel from the launching intent,
 * then wires listeners and LiveData observers, fills the fields mostly from SharedPrefUtil, and
 * derives the verification button state and the completeness percentage. Save builds a
 * ProfileModel and sends it through ProfileViewModel; its observer saves the model to preferences
 * and then opens the verification dialog, goes home or finishes. Picked images return through
 * selectedImage, routed by imageType, and both dialogs report back through numeric codes 11 and
 * 12.
 */
package tv.galterio.ui.profile.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_update_profile.*

import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.ui.auth.activities.EnterOtpActivity
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.features.coinSystem.service.CoinAchievements
import tv.galterio.ui.home.activities.HomeActivity
import tv.galterio.ui.profile.dialog.SaveProfileConfirmationDialog
import tv.galterio.ui.profile.dialog.VerificationDialog
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.helper.ImagePicker
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseDialogListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

/**
 * Dialog button callbacks arrive through onPositiveButtonClick and onNegativeButtonClick and
 * picker results through selectedImage; getContentId supplies the layout to the base class.
 */
class UpdateProfileActivity : ImagePicker(), BaseDialogListener, AppDialogInterface.BaseDialogCallback {

    //region Declarations
    private val TAG = "UpdateProfile"
    /**
     * Profile requests: update, username check, image removal, cover upload and verification
     * request.
     */
    private lateinit var viewModel: ProfileViewModel
    /**
     * Used only to register the phone number before the OTP screen.
     */
    private lateinit var mViewModel: AuthViewModel

    private lateinit var permissionManager: PermissionManager
    /**
     * imageType holds one of IMAGE_PROFILE (0) or IMAGE_COVER (1), set by the two edit icons, and
     * selectedImage reads it to decide where the picked path goes.
     */
    private val IMAGE_COVER = 1
    private var IMAGE_PROFILE = 0
    private var imageType = IMAGE_PROFILE

    /**
     * Prefixed to the typed number for registration and for the saved number; codePicker is
     * disabled in initializer, so nothing shown here changes it.
     */
    private var countryCode = "+91"
    /**
     * Loaded from preferences; setProfileData treats a non-empty value as an already verified
     * number.
     */
    private var profilePhoneNumber = ""
    /**
     * Holds either the stored remote image URL or a newly picked local path, is empty after a
     * removal, and is sent as-is in the ProfileModel.
     */
    private var profileImagePath = ""
    /**
     * Filled from the image512 preference when a new profile image is picked and cleared when an
     * image is removed.
     */
    private var profileAvatarPath = ""
    private var coverImagePath =""
    /**
     * Stays empty until the user picks a date; afterwards it holds epoch seconds as a string, and
     * getProfileModel falls back to profileData.dob while it is empty.
     */
    private var dateOfBirth =""
    /**
     * Keeps the dob string exactly as it arrived, before the local-time conversion, so
     * isDataUpdated can format it the same way as the displayed date.
     */
    private var backupDateOfBirth =""
    /**
     * -1 means no gender chosen; 0, 1 and 2 follow the radio button mapping in setListener.
     */
    private var gender = -1
    /**
     * Passed to the picker: true for the cover, false for the profile image.
     */
    private var cropRequired = false
    private var phoneVerified = false
    /**
     * Tells the permission and dialog callbacks which picker entry to reopen.
     */
    private var pickedForProfileImage = false
    private var USERNAME_MIN_LENGHT= 6
    /**
     * profileData drives verification status checks and changes; profileDataBackup is the baseline
     * isDataUpdated compares against. Both stay null if the intent carries no extra, and several
     * methods dereference them with !!.
     */
    private var profileData: StreamerProfileData? = null
    private var profileDataBackup: StreamerProfileData? = null
    /**
     * Created on the first date-of-birth click and kept, so a reopened picker starts at the last
     * chosen date.
     */
    private lateinit var cal : Calendar
    private var mGenderString: String = ""
    /**
     * Gate checked by the save click; set by the username watcher, the server check and
     * setProfileData.
     */
    private var mIsUserNameAvailable: Boolean = true
    /**
     * Tells the picker whether to offer a remove option; setProfileData sets it from whether a
     * stored profile image exists.
     */
    private var showRemoveForCameraPicker = true
    /**
     * Once true, the negative button of dialog 11 finishes the screen with RESULT_OK instead of
     * just closing the dialog.
     */
    private var dismissDialog = false
    /**
     * The model last sent on save; the update observer stores this exact model in preferences when
     * it exists.
     */
    private lateinit var profileModel: ApiModel.Companion.ProfileModel
    /**
     * Set when the user discards changes in dialog 12 so the unsaved-change check is skipped on
     * the way out.
     */
    private var updateDiscarded = false
    /**
     * True from the start of a cover upload until its response arrives; while true and online,
     * back press only shows a toast.
     */
    private var isUploadingCover = false
    //endregion

    //region on create
    override fun onCreate(savedInstanceState: Bundle?) {
        // initializer reads views through the synthetic accessors, so the layout must be in place
        // before it runs.
        super.onCreate(savedInstanceState)
        initializer()
    }
    //endregion

    //region View initializer
    private fun initializer() {
        // Read before setProfileData, which uses it to decide the verified state of the phone
        // field.
        profilePhoneNumber = SharedPrefUtil.instance.phoneNumber
        permissionManager = PermissionManager(this)
        // A failing read or conversion shows an error toast and finishes the screen, but the rest
        // of initializer still runs in this call.
        try {
            if (intent.hasExtra(Constants.INTENT_KEY)) {

                profileData = intent.getParcelableExtra(Constants.INTENT_KEY)
                profileDataBackup = intent.getParcelableExtra(Constants.INTENT_KEY)

                // The raw value is saved first because the next line overwrites profileData.dob
                // with the converted local-time string, which the backup then also receives.
                backupDateOfBirth = profileData!!.dob
                profileData!!.dob = CommonMethods.utcToLocalTimeConverter(profileData!!.dob).toString()
                profileDataBackup!!.dob = profileData!!.dob

            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            finish()
        }
        // Keeps the country code fixed, so countryCode stays at its initial value.
        codePicker.setEnabled(false)
        // Listeners are attached before setProfileData fills the fields, so the username watcher
        // runs on the stored name and sets the indicator; updateVerificationButton comes last
        // because its eligibility check reads the filled views.
        setListener()
        getMVVMObserver()
        setProfileData()
        updateVerificationButton()
        // Example: 12 of the 16 counted items filled gives 1200/16 = 75, shown as "75% complete"
        // and as the bar progress.
        var profilePercentage = getProfilePercentage()
        tvPercent.text = profilePercentage.toString()+"% complete"
        sbPercent.max = 100
        sbPercent.progress = profilePercentage
    }

    /**
     * Handles request codes 2 and 3. Index 0 is handled as the camera grant and index 1 as the
     * storage grant; when both are granted the same picker entry that triggered the request is
     * opened again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2 || requestCode == 3) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults.size > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (pickedForProfileImage)
                        checkPermissionCameraForProfile(
                            showRemoveForCameraPicker,
                            cropRequired,
                            profileImagePath
                        )
                    else
                        checkPermissionCamera(showRemoveForCameraPicker, cropRequired);

                } else {
                    permissionManager.externalStoragePermissionDenied(this)
                }
            } else {

                permissionManager.cameraPermissionDenied(this)
            }
        }

    }

    /**
     * Reopens the picker for whichever image was last being edited, using the same flags as the
     * edit icon that started it.
     */
    override fun onClick() {

        if (pickedForProfileImage)
            checkPermissionCameraForProfile(showRemoveForCameraPicker, cropRequired, profileImagePath)
        else
            checkPermissionCamera(showRemoveForCameraPicker, cropRequired);

    }

    /**
     * Code 102 is the OTP screen started by the registerNumberData observer. On success the typed
     * number, without the country code, becomes the verified number used by the completeness
     * checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            phoneVerified = true
            profilePhoneNumber = etPhoneNumber.text.toString()
            // Only the phone fields are switched to the verified state, so unsaved edits in other
            // fields are kept.
            showPhoneVerified()
        }
    }
    //endregion

    //region Get auth object for phone number
    private fun getPhoneAuthModel(): AuthModel {
        // Arguments are positional; only the full number (country code plus typed digits) and the
        // country code come from this screen, the rest are fixed values.
        return AuthModel(
            1, 0, -1, -1, "", "",
            "", "", countryCode + etPhoneNumber.text, countryCode, -1,
            "",
            ""
        )
    }
    //endregion

    //region MVVM observer
    private fun getMVVMObserver() {

        // Both are scoped to this activity, so the observers below survive configuration changes
        // with the same ViewModel instances.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        mViewModel = ViewModelProvider(this).get(AuthViewModel::class.java)

        // On a successful removal the backup's profile_image is also cleared, so the now-empty
        // profileImagePath does not count as an unsaved change in isDataUpdated; RESULT_OK tells
        // the caller the profile changed.
        viewModel.removeProfileImageData.observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                profileImagePath = ""
                profileImage.setImageResource(R.mipmap.ic_default_profile)
                SharedPrefUtil.instance.image = ""
                profileDataBackup!!.profile_image = ""
                setResult(Activity.RESULT_OK)
            }
        }

        // A successful registration opens the OTP screen with purpose code 3 and the same phone
        // AuthModel; its result comes back to onActivityResult under code 102.
        mViewModel.registerNumberData.observe(this) {
            Log.i("ApiResponse", it.toString())
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                val otpIntent = Intent(this, EnterOtpActivity::class.java)
                otpIntent.putExtra(Constants.OTP_USED_FOR, 3)
                otpIntent.putExtra(
                    Constants.INTENT_EXTRA,
                    getPhoneAuthModel()
                )
                startActivityForResult(otpIntent, 102)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }

        viewModel.requestVerificationData.observe(this) {
            CommonMethods.hideProgress()
            ToastUtils.shortToast(it.message)
            // On success the status is set to 1. isAvailableForVerifiedUser then
            // returns false, so the click below opens the dialog in its true mode. dismissDialog
            // lets that dialog's negative button close the screen with RESULT_OK.
            if (it.isSuccessful!!) {
                profileData!!.verified_user_status = 1
                updateVerificationButton()
                dismissDialog = true
                btnRequest.performClick()
            }
        }

        // Both outcomes clear the upload flag and hide the cover spinner, so back press is
        // unblocked whether the upload worked or not.
        viewModel.updateCoverData.observe(this) {
            pbCover.visibility = View.GONE
            isUploadingCover = false
            if (it.isSuccessful!!) {
                setResult(Activity.RESULT_OK)
                ToastUtils.shortToast(getString(R.string.updated_successfully))
            } else ToastUtils.shortToast(it.message)
        }

        // A successful response marks the name available only if the field still has at least
        // USERNAME_MIN_LENGHT characters, since the user may have shortened it while the request
        // ran. A taken name shows the red cross and a snackbar; a failed response only swaps the
        // spinner for the indicator and leaves mIsUserNameAvailable unchanged.
        viewModel.checkUserNameData.observe(this) { response ->
            Log.i("ApiResponse", response.toString())
            pbUserName.visibility = View.GONE
            ivIndicator.visibility = View.VISIBLE
            if (response.isSuccessful!!) {
                if (response.data!!.response!!) {
                    if (etUserName.text!!.length >= USERNAME_MIN_LENGHT) {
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
                    CommonMethods.showErrorSnackBar(
                        this,
                        getString(R.string.username_already_exists)
                    )
                }
            }
        }

        // Only success equal to 1 counts. The saved model is the one sent on save when it exists,
        // otherwise one rebuilt from the current fields.
        viewModel.updateProfileData.observe(this) {
            pbCover.visibility = View.GONE
            CommonMethods.hideProgress()

            if (it.success != null && it.success!!.toInt() == 1) {

                if (::profileModel.isInitialized)
                    SharedPrefUtil.instance.saveUpdateProfile(profileModel)//save updated data
                else
                    SharedPrefUtil.instance.saveUpdateProfile(getProfileModel())//save updated data

                ToastUtils.longToast(it.message)

                FirebaseEventLogger.instance.editProfileSuccessEvent(this)
                FirebaseEventLogger.instance.editProfileSuccessEventUX()

                // When the profile now qualifies for verification, the button is enabled and the
                // percentage refreshed, then the programmatic click opens the dialog in its false
                // mode; dismissDialog lets its negative button close the screen with RESULT_OK.
                if (isAvailableForVerifiedUser()) {
                    dismissDialog = true
                    btnRequest.isClickable = true
                    btnRequest.setActive(true)
                    btnRequest.isEnabled = true
                    var profilePercentage = getProfilePercentage()
                    tvPercent.text = profilePercentage.toString()+"% complete"
                    sbPercent.max = 100
                    sbPercent.progress = profilePercentage
                    btnRequest.performClick()

                } else if (intent.getBooleanExtra(Constants.INTENT_KEY, false)) {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } else {
                    // The achievement check runs before finish while the views still hold the
                    // saved values.
                    checkCoinAchievementUnlocked()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Awards the profile achievement only once: when preferences say the profile is not yet marked
     * complete and allFieldsAreFilled passes on the current fields.
     */
    private fun checkCoinAchievementUnlocked(){
        if(SharedPrefUtil.instance.profileCompleted.not() && allFieldsAreFilled()){
            CoinAchievements().profileAchievement(this,"")
        }
    }
    //endregion

    //region View listener
    private fun setListener() {

        //set gender list on spinner
        val genders =
            ArrayAdapter<String>(
                this,
                R.layout.selected_spinner_item,
                resources.getStringArray(R.array.genders)
            )
        // The same item layout is used for the closed spinner and its drop-down rows.
        genders.setDropDownViewResource(R.layout.selected_spinner_item)
        spGender.adapter = genders

        spGender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The hint is hidden on every selection and shown again only by the fallback
                // branch below.
                tvGender.visibility = View.GONE
                // Position 0 keeps the current gender, positions 1 and 2 map to the same gender
                // value. Any other position gives -1 and shows the tvGender hint.
                gender = when (position) {
                    0 -> {
                        //0 -> select
                        gender
                    }
                    1 -> {
                        //1->male
                        1
                    }
                    2 -> {
                        2
                    }
                    else -> {
                        tvGender.visibility = View.VISIBLE
                        -1
                    }
                }
            }
        }

        //verify phone number click listener
        btnVerify.setOnClickListener {
            // The validator shows its own errors on layPhone; only a valid number starts the
            // progress dialog and the registration request.
            if (Validator.registerNumberValidator(this, layPhone, etPhoneNumber)) {
                CommonMethods.showProgress(this)
                mViewModel.registerPhoneNumber(
                    countryCode + etPhoneNumber.text,
                    SharedPrefUtil.instance.anonymousId
                )
            }
        }

        //request for verified user click listener
        btnRequest.setOnClickListener { view ->
            if (view.isClickable) {
                // performClick calls this listener even when the button is not clickable, so the
                // isClickable check above keeps a disabled button from opening the dialog. The
                // dialog mode is false while the user is eligible and true otherwise, for example
                // just after a request set the status to 1.
                if (isAvailableForVerifiedUser())
                    VerificationDialog.newInstance(false, 11).show(supportFragmentManager, "dialog")
                else
                    VerificationDialog.newInstance(true, 11).show(supportFragmentManager, "dialog")
            }
            Log.e("GalteRio", "user profile verified")
        }
        // The cover is always cropped, and the remove option is offered only when a cover path
        // exists.
        ivEditCover.setOnClickListener {
            imageType = IMAGE_COVER
            cropRequired = true
            pickedForProfileImage = false
            if (coverImagePath.isBlank())
                checkPermissionCamera(false, cropRequired);
            else
                checkPermissionCamera(showRemoveForCameraPicker, cropRequired);
        }
        // A first character that is a space, or that onlyDigits accepts, is removed at once; the
        // counter shows the length against 18, e.g. "Alex" gives "4/18". Clearing the text re-runs
        // this watcher with an empty string, which stops there.
        etFullName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length == 1 && (s.toString().contains(" ") || onlyDigits(s.toString()))) {
                    etFullName.setText("")
                }
                tvNameCount.setText(etFullName.text.toString().length.toString()+"/18")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                Log.i("GalteRio", "beforeTextChanged ::: $s")
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                Log.i("GalteRio", "onTextChanged ::: $s")
            }
        })
        // Rules in order: spaces are stripped, and setText re-runs this watcher on the stripped
        // text; five or fewer characters gives the red cross; the stored name gives the tick with
        // no request; names containing the listed reserved words are rejected locally; anything
        // else goes to the server check. Example: "ab cdef" becomes "abcdef", six characters,
        // which triggers checkUserName. The catch swallows any failure inside these steps.
        etUserName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try{
                    if (s.toString().contains(" ")) {
                        etUserName.setText(s!!.replace("\\s".toRegex(), ""))
                        etUserName.setSelection(s.length - 1)
                    } else if (s.toString().length >= USERNAME_MIN_LENGHT) {

                        if (s.toString() != SharedPrefUtil.instance.userName) {

                            if (!(s.toString().lowercase().contains(other = "games") ||
                                                s.toString().lowercase().contains("gamese") ||
                                                    s.toString().lowercase().contains("galterio"))) {
                                pbUserName.visibility = View.VISIBLE
                                ivIndicator.visibility = View.GONE
                                viewModel.checkUserName(s.toString())

                            }else {
                                mIsUserNameAvailable = false
                                ivIndicator.visibility = View.VISIBLE
                                ivIndicator.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this@UpdateProfileActivity,
                                        R.drawable.ic_cancel_red
                                    )
                                )
                                CommonMethods.showErrorSnackBar(
                                    this@UpdateProfileActivity,
                                    getString(R.string.username_invalid)
                                )
                            }
                        } else {
                            ivIndicator.visibility = View.VISIBLE
                            mIsUserNameAvailable = true
                            ivIndicator.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@UpdateProfileActivity,
                                    R.drawable.ic_tick_green
                                )
                            )
                        }
                    } else {
                        mIsUserNameAvailable = false
                        ivIndicator.visibility = View.VISIBLE
                        ivIndicator.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@UpdateProfileActivity,
                                R.drawable.ic_cancel_red
                            )
                        )
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                Log.i("GalteRio", "beforeTextChanged ::: $s")
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                Log.i("GalteRio", "onTextChanged ::: $s")
            }
        })
        etDob.setOnClickListener {
            // The calendar is seeded from the profile's dob (read as epoch milliseconds) only
            // while no date has been picked in this session.
            if (!::cal.isInitialized) cal = Calendar.getInstance();

            if (dateOfBirth.isEmpty()) {
                cal.time = Date(profileData!!.dob.toLong())
            }

            val dpd = DatePickerDialog(
                this,
                { _, year, month, day ->  // Display Selected date in textbox
                    Log.i(Constants.LOG_KEY, "year -> $year ::: month -> $month :::  day -> $day")

                    // cal.set keeps the current time-of-day fields, so the stored seconds include
                    // that time. Example: picking 5 March 2000 shows "05 Mar, 2000" and stores the
                    // epoch seconds of that moment; the month name follows the device locale.
                    cal.set(year, month, day)
                    val sdf = SimpleDateFormat("MMM")
                    val monthName: String = sdf.format(cal.getTime())

                    etDob.text = "${"%02d".format(day)} $monthName, $year"
                    dateOfBirth = (cal.time.time / 1000).toString()

                },
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )

            // Dates after now cannot be picked.
            dpd.datePicker.maxDate = (System.currentTimeMillis())
            dpd.show()
        }
        // Cancel goes through onBackPressed so the upload and unsaved-change checks still apply.
        tvCancel.setOnClickListener { onBackPressed() }
        // The profile image is not cropped, and the current path is handed to the picker with the
        // remove option only when a path exists.
        ivEdit.setOnClickListener {
            imageType = IMAGE_PROFILE
            cropRequired = false
            pickedForProfileImage = true
            if (profileImagePath.isBlank())
                checkPermissionCameraForProfile(false, cropRequired, profileImagePath);
            else
                checkPermissionCameraForProfile(showRemoveForCameraPicker, cropRequired, profileImagePath);
        }
        // Checks run in order: network, username availability, field validation, then social
        // links. The model is kept in profileModel so the update observer saves exactly what was
        // sent.
        tvSave.setOnClickListener {
            if (App.hasNetwork()) {
                if (mIsUserNameAvailable) {
                    mGenderString = gender.toString()
                    if (Validator.saveProfileValidator(
                            this,
                            etFullName.text.toString(),
                            etUserName.text.toString(),
                            etPhoneNumber.text.toString(),
                            dateOfBirth,
                            mGenderString,
                            USERNAME_MIN_LENGHT
                        )
                    ) {
                        if (verifySocialLink()) {
                            CommonMethods.showProgress(this)

                            profileModel = getProfileModel()
                            viewModel.updateProfile(profileModel)
                        } else {
                            ToastUtils.longToast(getString(R.string.enter_valid_social_link))
                        }
                    }

                } else
                    CommonMethods.showErrorSnackBar(this, getString(R.string.invalid_username_error))
            } else ToastUtils.shortToast(getString(R.string.no_internet))
        }
        // Runs alongside the spinner listener; whichever of the two changes last sets gender.
        rgGender.setOnCheckedChangeListener { _, checkedId ->
            gender = when (checkedId) {
                //0 -> Male
                R.id.rbFemale -> 1
                R.id.rbOther -> 2
                else -> 0
            }
        }
    }

    /**
     * Returns false at the first empty trimmed field or path; the phone must be verified only when
     * isIndiaUser returns true. It also requires profileAvatarPath, which getProfilePercentage
     * does not count, so 100% does not by itself make this pass.
     */
    private fun allFieldsAreFilled() : Boolean {

        if(etFullName.text.toString().trim().isEmpty())
            return false

        if(etUserName.text.toString().trim().isEmpty())
            return false

        if(isIndiaUser() && phoneVerified.not())
            return false

        if(etEmail.text.toString().trim().isEmpty())
            return false

        if(etDob.text.toString().trim().isEmpty())
            return false

        if(etAbout.text.toString().trim().isEmpty())
            return false

        if(spGender.selectedItemPosition == -1)
            return false

        if(etFacebook.text.toString().trim().isEmpty())
            return false

        if(etTwitter.text.toString().trim().isEmpty())
            return false

        if(etYoutube.text.toString().trim().isEmpty())
            return false

        if(etTwitch.text.toString().trim().isEmpty())
            return false

        if(etInsta.text.toString().trim().isEmpty())
            return false

        if(profileImagePath.isEmpty())
            return false

        if(profileAvatarPath.isEmpty())
            return false

        if(coverImagePath.isEmpty())
            return false

        if(etCallofDuty.text.toString().trim().isEmpty())
            return false

        if(etFreefire.text.toString().trim().isEmpty())
            return false


        return true
    }

    /**
     * Builds the save request from the current views; argument order must match the ProfileModel
     * constructor (the links go Facebook, YouTube, Twitch, Twitter, Instagram). Only the social
     * links are trimmed.
     */
    private fun getProfileModel(): ApiModel.Companion.ProfileModel {
        // An unverified number is sent as an empty string.
        var phnNumber = ""
        if (phoneVerified) phnNumber = countryCode + etPhoneNumber.text

        var userName = ""
        // Once NEW_USERNAME is stored in preferences, the field is locked in setProfileData and an
        // empty username is sent.
        if (SharedPrefUtil.instance.getString(Constants.NEW_USERNAME).isEmpty())
            userName = etUserName.text.toString()

        var dob = dateOfBirth

        if(dob.isEmpty())
            // Falls back to the profile's dob converted from milliseconds to seconds, e.g.
            // "946684800000" becomes "946684800", matching the unit the date picker stores.
            dob = (profileData!!.dob.toLong()/1000).toString()

        return ApiModel.Companion.ProfileModel(
            SharedPrefUtil.instance.getString("userId"),
            etFullName.text.toString(),
            userName,
            etEmail.text.toString(), etAbout.text.toString(),
            etFacebook.text.toString().trim(),
            etYoutube.text.toString().trim(),
            etTwitch.text.toString().trim(),
            etTwitter.text.toString().trim(),
            etInsta.text.toString().trim(),
            dob,
            gender.toString(),
            phnNumber,
            etFreefire.text.toString(),
            etCallofDuty.text.toString(),
            profileImagePath,
            profileAvatarPath
        )
    }
    //endregion

    //region set the profile data
    /** Locks the phone field and shows it as verified. */
    private fun showPhoneVerified() {
        etPhoneNumber.isEnabled = false
        layPhone.background = ContextCompat.getDrawable(this, R.drawable.back_edit_disabled)
        btnVerify.visibility = View.GONE
        tvVerified.text = getString(R.string.verified)
        tvVerified.setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    /**
     * Most values come from SharedPrefUtil, not from the intent's profile data; only the email
     * text and login type are read from profileDataBackup.
     */
    private fun setProfileData() {
        // The phone section is shown only for Indian users.
        if (SharedPrefUtil.instance.userType == Constants.INDIAN_USER) {
            layPhoneTitle.visibility = View.VISIBLE
            layPhone.visibility = View.VISIBLE
        } else {
            layPhoneTitle.visibility = View.GONE
            layPhone.visibility = View.GONE
        }


        etFullName.setText(SharedPrefUtil.instance.name)
        tvNameCount.setText(etFullName.text.toString().length.toString()+"/18")

        // The stored username is marked available without a server check; the watcher attached
        // earlier also sees this text and lands on the tick branch.
        if (SharedPrefUtil.instance.userName.isNotEmpty()) {
            etUserName.setText(SharedPrefUtil.instance.userName)
            mIsUserNameAvailable = true
            ivIndicator.visibility = View.VISIBLE
            ivIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_tick_green))
        } else {
            mIsUserNameAvailable = false
        }

        // The email row appears only when an email is stored; it is read-only, labeled as a unique
        // id for login type "10", and its icon follows loginFrom codes 1, 2, 4 and 10, with no
        // icon set for other codes.
        if (SharedPrefUtil.instance.email.isNotEmpty()) {
            layEmailTitle.visibility = View.VISIBLE
            layEmailContent.visibility = View.VISIBLE
            etEmail.text = profileDataBackup?.email
            if (profileDataBackup?.login_type == "10") {
                txtEmail.text = getString(R.string.unique_id)
            }else{
                txtEmail.text = getString(R.string.email)
            }
            etEmail.isEnabled = false
            when (SharedPrefUtil.instance.loginFrom) {
                1 -> ivSocialIcon.setImageResource(R.mipmap.ic_profile_google)
                2 -> ivSocialIcon.setImageResource(R.mipmap.ic_profile_fb)
                4 -> ivSocialIcon.setImageResource(R.mipmap.ic_email)
                10 -> ivSocialIcon.setImageResource(R.drawable.steam)
            }
        } else {
            layEmailTitle.visibility = View.GONE
            layEmailContent.visibility = View.GONE
        }

        // A dob that cannot be formatted leaves the field empty; the exception is swallowed.
        try {
            etDob.text = CommonMethods.getDisplayTime(SharedPrefUtil.instance.dob, "dd MMM, yyyy")

        } catch (e: Exception) {
            e.localizedMessage
        }

        etAbout.setText(SharedPrefUtil.instance.about)
        // Spinner and radio group are both set from the stored gender; any value other than 0, 1
        // or 2 leaves them untouched and shows the hint.
        gender = SharedPrefUtil.instance.gender


        when (gender) {
            1 -> { spGender.setSelection(1); rgGender.check(R.id.rbFemale) }
            2 -> { spGender.setSelection(2); rgGender.check(R.id.rbOther) }
            0 -> { spGender.setSelection(0); rgGender.check(R.id.rbMale) }
            else -> tvGender.visibility = View.VISIBLE
        }

        // The stored image is loaded with a time-based signature and no disk cache, so each screen
        // open fetches it again. Both listener callbacks hide the spinner and return false, so
        // Glide still applies its own error image or result.
        var imagePath = SharedPrefUtil.instance.image

        if (imagePath.isNullOrEmpty()) {
            pbProfile.visibility = View.GONE
            profileImage.setImageResource(R.mipmap.ic_default_profile)
        } else {

            pbProfile.visibility = View.VISIBLE
            profileImagePath = SharedPrefUtil.instance.image
            // Here profileImagePath is non-empty, so the picker will offer the remove option.
            showRemoveForCameraPicker = profileImagePath.isNotEmpty()
            Glide.with(this)
                .load(SharedPrefUtil.instance.image)
                .placeholder(R.mipmap.ic_default_profile)
                .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        pbProfile.visibility = View.GONE
                        profileImage.setImageResource(R.mipmap.ic_default_profile)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        pbProfile.visibility = View.GONE
                        return false
                    }
                })
                .error(R.mipmap.ic_default_profile)
                .into(profileImage)
        }

        // A stored cover becomes coverImagePath, which the cover icon uses to decide whether to
        // offer removal.
        if (SharedPrefUtil.instance.coverImage.isNotEmpty()) {
            coverImagePath = SharedPrefUtil.instance.coverImage
            Glide.with(this)
                .load(SharedPrefUtil.instance.coverImage)
                .placeholder(R.mipmap.ic_placeholder)
                .into(ivCover)
        }

        // Any stored number counts as verified. "+91" is removed for display, e.g. "+919876543210"
        // shows "9876543210"; the field is then locked.
        if (profilePhoneNumber.isNotEmpty()) {
            phoneVerified = true
            if (profilePhoneNumber.contains("+91")) {
                etPhoneNumber.setText(profilePhoneNumber.replace("+91", ""))
            } else {
                etPhoneNumber.setText(profilePhoneNumber)
            }
            showPhoneVerified()
        } else {
            etPhoneNumber.setText("")
            etPhoneNumber.isEnabled = true
            layPhone.setBackgroundColor(ContextCompat.getColor(this, R.color.background_black))
            phoneVerified = false

            btnVerify.visibility = View.VISIBLE
            tvVerified.text = getString(R.string.not_verified)
            tvVerified.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
        }

        // A stored NEW_USERNAME locks the username field.
        if (!SharedPrefUtil.instance.getString(Constants.NEW_USERNAME, "").isNullOrEmpty()) {
            layUsername.background =
                ContextCompat.getDrawable(this, R.drawable.back_edit_disabled)
            etUserName.isEnabled = false
        }

        // Login types 1 and 2 hide the marker that the phone is mandatory.
        if (SharedPrefUtil.instance.loginFrom == 1
            || SharedPrefUtil.instance.loginFrom == 2
        ) {
            tvPhoneMandatory.visibility = View.GONE
        }
        etFacebook.setText(SharedPrefUtil.instance.fbLink)
        etYoutube.setText(SharedPrefUtil.instance.youtubeLink)
        etTwitch.setText(SharedPrefUtil.instance.twitchLink)
        etTwitter.setText(SharedPrefUtil.instance.twitterLink)
        etInsta.setText(SharedPrefUtil.instance.instaLink)
        etFreefire.setText(SharedPrefUtil.instance.ffId)
        etCallofDuty.setText(SharedPrefUtil.instance.codId)
    }
    //endregion

    private fun verifySocialLink(): Boolean {
        if (etFacebook.text.toString().isNotEmpty() && !etFacebook.text.toString().lowercase().contains("facebook")) return false
        if (etYoutube.text.toString().isNotEmpty() && !etYoutube.text.toString().lowercase().contains("youtube")) return false
        if (etTwitch.text.toString().isNotEmpty() && !etTwitch.text.toString().lowercase().contains("twitch")) return false
        if (etInsta.text.toString().isNotEmpty() && !etInsta.text.toString().lowercase().contains("instagram")) return false
        if (etTwitter.text.toString().isNotEmpty() && !etTwitter.text.toString().lowercase().contains("twitter")) return false
        return true
    }

    /**
     * Sixteen items are counted and integer division truncates: 13 filled gives 1300/16 = 81. The
     * phone counts as done for non-India users or once verified, and gender counts unless the
     * spinner reports no selection.
     */
    private fun getProfilePercentage() : Int{
        var total = 16
        var completed = 0

        if(etFullName.text.toString().length > 0) completed++
        if(etUserName.text.toString().length > 0) completed++
        if(isIndiaUser() && phoneVerified.not()) else completed++
        if(etEmail.text.toString().length > 0) completed++
        if(etDob.text.toString().length > 0) completed++
        if(etAbout.text.toString().length > 0) completed++
        if(spGender.selectedItemPosition == -1) else completed++
        if(etFacebook.text.toString().length > 0) completed++
        if(etTwitter.text.toString().length > 0) completed++
        if(etYoutube.text.toString().length > 0) completed++
        if(etTwitch.text.toString().length > 0) completed++
        if(etInsta.text.toString().length > 0) completed++
        if(profileImagePath.length > 0) completed++
        if(coverImagePath.length > 0) completed++
        if(etCallofDuty.text.toString().length > 0) completed++
        if(etFreefire.text.toString().length > 0) completed++

        return (completed*100)/total
    }
    //region verified dialog buttons functionality
    override fun onPositiveButtonClick(dialogCode: Int) {
        // Code 12 is the save-confirmation dialog, whose positive button runs the normal save
        // chain; code 11 is the verification dialog, which sends the request for the stored user
        // id. A non-numeric id throws in toInt and is caught, leaving the progress dialog shown.
        when (dialogCode) {
            12 -> {
                try {
                    tvSave.performClick()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                try {
                    CommonMethods.showProgress(this)
                    viewModel.requestVerification(
                        ApiModel.Companion.VerificationModel(SharedPrefUtil.instance.userId.toInt(), 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * For 11 the screen closes only after a save or request set dismissDialog. For 12 the edits
     * are discarded and the screen finishes without setting a result.
     */
    override fun onNegativeButtonClick(dialogCode: Int) {
        when (dialogCode) {
            11 -> {
                if (dismissDialog) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            12 -> {
                updateDiscarded = true
                finish()
            }
        }

    }
    //endregion

    //region will check if user is eligible for verification
    private fun isAvailableForVerifiedUser(): Boolean {
        // Eligible only while the status is neither 1 nor 2, every field is filled, followers
        // reach the requirement and streamed seconds reach the required hours times 3600. Example:
        // a requirement of 10 hours needs at least 36000 streaming_secs. Needs profileData to be
        // non-null.
        return !(
                profileData!!.verified_user_status == 2
                        || profileData!!.verified_user_status == 1
                        || allFieldsAreFilled().not()
                        || profileData!!.followers_count < profileData!!.required_followers
                        || profileData!!.streaming_secs < profileData!!.required_streaming_hour * 60 * 60
                )
    }
    //endregion

    //region set the verification button status
    private fun updateVerificationButton() {
        // Without profile data the whole button row is hidden. Status 0 enables the request only
        // when eligible, 1 keeps the button clickable with the pending text so the dialog can
        // still open, 2 shows the verified text disabled, and any other status just disables it.
        if (profileData != null) {
            layButton.visibility = View.VISIBLE
            when (profileData!!.verified_user_status) {
                0 -> {

                    if (isAvailableForVerifiedUser()) {
                        btnRequest.isEnabled = true
                        btnRequest.isClickable = true
                        btnRequest.setActive(true)
                        btnRequest.text = getString(R.string.request_verification)
                        btnRequest.background =
                            ContextCompat.getDrawable(this, R.drawable.back_button_round)
                        btnRequest.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.button_text_black
                            )
                        )
                    } else {
                        btnRequest.isEnabled = false
                        btnRequest.isClickable = false
                        btnRequest.setActive(false)
                        btnRequest.text = getString(R.string.request_verification)
                        btnRequest.background =
                            ContextCompat.getDrawable(this, R.drawable.btn_filled_grey_round)
                        btnRequest.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                    }
                }
                1 -> {
                    btnRequest.isEnabled = true
                    btnRequest.isClickable = true
                    btnRequest.setActive(true)
                    btnRequest.text = getString(R.string.request_pending)
                    btnRequest.background =
                        ContextCompat.getDrawable(this, R.drawable.btn_filled_grey_round)
                    btnRequest.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                }
                2 -> {
                    btnRequest.isEnabled = false
                    btnRequest.isClickable = false
                    btnRequest.setActive(false)

                    btnRequest.text = getString(R.string.verified)
                    btnRequest.background =
                        ContextCompat.getDrawable(this, R.drawable.btn_filled_grey_round)
                    btnRequest.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                }
                else -> btnRequest.isEnabled = false
            }
        } else layButton.visibility = View.GONE
    }
    //endregion

    override fun selectedImage(imagePath: String?) {
        // A blank path means the user chose remove. A picked profile image is only previewed and
        // kept for the next save, while a picked cover is uploaded at once; without network the
        // cover preview and path stay unchanged.
        CommonMethods.hideProgress()
        if (imagePath!!.isNotBlank()) {

            if (imageType == IMAGE_PROFILE) {
                profileImagePath = imagePath
                pbProfile.visibility = View.GONE
                Log.i(Constants.LOG_KEY, imagePath)
                Glide.with(this)
                    .load(profileImagePath)
                    .placeholder(R.mipmap.ic_default_profile)
                    .error(R.mipmap.ic_default_profile)
                    .into(profileImage)

                if(imagePath != ""){
                    // The avatar path is copied from the image512 preference, or left empty when
                    // that preference is empty.
                    val image512 = SharedPrefUtil.instance.image512

                    if(image512.length > 0)
                        profileAvatarPath = image512
                    else
                        profileAvatarPath = ""
                }

            } else {
                if(App.hasNetwork()) {
                    isUploadingCover = true
                    coverImagePath = imagePath
                    Glide.with(this)
                        .load(coverImagePath)
                        .placeholder(R.mipmap.ic_placeholder)
                        .error(R.mipmap.ic_placeholder)
                        .into(ivCover)
                    updateCoverImage()
                }else{
                    ToastUtils.shortToast(getString(R.string.no_internet))
                }
            }
        } else {
            // Removal clears the avatar first; a profile removal calls the server, while a cover
            // removal clears the view and uploads the now-empty path.
            profileAvatarPath = ""

            if (imageType == IMAGE_PROFILE) {
                removeProfileImage()

            } else {
                if(App.hasNetwork()) {
                    ivCover.setImageResource(0)
                    isUploadingCover = true
                    coverImagePath = imagePath
                    updateCoverImage()
                }else{
                    ToastUtils.shortToast(getString(R.string.no_internet))
                }
            }
        }
    }

    /**
     * image512 is cleared as soon as the request is sent, before the response arrives.
     */
    private fun removeProfileImage() {
        CommonMethods.showProgress(this)
        viewModel.removeProfileImage(ApiModel.Companion.RemoveProfileImageModel(SharedPrefUtil.instance.userId.toInt()))
        SharedPrefUtil.instance.image512 = ""
    }

    /**
     * The cover spinner stays visible until the updateCoverData observer hides it.
     */
    private fun updateCoverImage() {
        pbCover.visibility = View.VISIBLE
        viewModel.updateCoverImage(coverImagePath, SharedPrefUtil.instance.userId)
    }

    /**
     * Compares the views with the backup in a fixed order and returns true at the first
     * difference, logging which field it was. The dob is compared by formatting the raw backup
     * value the same way setProfileData formats the stored dob.
     */
    private fun isDataUpdated() : Boolean{
        if(etFullName.text.toString() != profileDataBackup!!.full_name) {

            Log.e(TAG, "isDataUpdated: etFullName")
            return true
        }
        if(etUserName.text.toString() != profileDataBackup!!.username) {

            Log.e(TAG, "isDataUpdated: etUserName")
            return true
        }
        if(etEmail.text.toString() != profileDataBackup!!.email) {

            Log.e(TAG, "isDataUpdated: etEmail")
            return true
        }
        if(etDob.text.toString() != CommonMethods.getDisplayTime(backupDateOfBirth, "dd MMM, yyyy")) {

            Log.e(TAG, "isDataUpdated: etDob")
            return true
        }
        if(etAbout.text.toString() != profileDataBackup!!.about) {

            Log.e(TAG, "isDataUpdated: etAbout")
            return true
        }
        // The radio buttons' gender code (-1 while none is stored or picked) is compared as a
        // string with the backup value.
        if(gender.toString() != profileDataBackup!!.gender) {

            Log.e(TAG, "isDataUpdated: gender")
            Log.e(TAG, "gender: $gender" )
            Log.e(TAG, "profileDataBackup!!.gender: ${profileDataBackup!!.gender}" )

            return true
        }
        if(etFacebook.text.toString() != profileDataBackup!!.facebook_link) {

            Log.e(TAG, "isDataUpdated: etFacebook")
            return true
        }
        if(etTwitter.text.toString() != profileDataBackup!!.twitter_link) {

            Log.e(TAG, "isDataUpdated: etTwitter")
            return true
        }
        if(etYoutube.text.toString() != profileDataBackup!!.youtube_link) {

            Log.e(TAG, "isDataUpdated: etYoutube")
            return true
        }
        if(etTwitch.text.toString() != profileDataBackup!!.twitch_link) {

            Log.e(TAG, "isDataUpdated: etTwitch")
            return true
        }
        // After a successful removal the backup's profile_image is also empty, so this does not
        // report a change.
        if(profileImagePath != profileDataBackup!!.profile_image) {
            Log.e(TAG, "isDataUpdated: profileImagePath")
            return true
        }
        if(etCallofDuty.text.toString() != profileDataBackup!!.callofduty_username) {

            Log.e(TAG, "isDataUpdated: etCallofDuty")
            return true
        }
        if(etFreefire.text.toString() != profileDataBackup!!.freefire_username) {

            Log.e(TAG, "isDataUpdated: etFreefire")
            return true
        }

        return false
    }

    /**
     * While a cover upload is running and the device is online, back only shows a toast. Otherwise
     * unsaved changes open the confirmation dialog with code 12, whose callbacks save or discard.
     */
    override fun onBackPressed() {

        if(isUploadingCover && App.hasNetwork()){
            ToastUtils.shortToast("Uploading cover image")
        }
        else if ((updateDiscarded.not() && isDataUpdated())) {
            run {
                SaveProfileConfirmationDialog.newInstance(12).show(supportFragmentManager, "dialog")
            }

        } else super.onBackPressed()
    }

    /**
     * The base class inflates this layout.
     */
    override fun getContentId(): Int {
        return R.layout.activity_update_profile
    }

    /**
     * Left empty; picked videos are not used on this screen.
     */
    override fun selectedVideo(videoPath: String, thumbPath: String?) {}
}
