/*
 * Lets the user enter a one-time code for the phone number passed in an AuthModel extra, and
 * verifies it through AuthViewModel. The code can also be filled in automatically from an SMS
 * caught by the SMS Retriever. onCreate wires the observers, click listeners and the SMS receiver,
 * then starts the retriever. The value of otpUsedFor decides which verify call Submit makes. A
 * login verify either saves the session and opens HomeActivity, or fetches the streamer profile
 * and opens a registration screen. A register verify opens CompleteProfileActivity or returns
 * RESULT_OK, and a 60-second countdown gates Resend.
 */
package tv.galterio.ui.auth.activities

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.webkit.URLUtil

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.auth.api.phone.SmsRetriever

import tv.galterio.R
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.databinding.ActivityEnterOtpBinding
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator
import tv.galterio.utils.receivers.MySMSBroadcastReceiver

/**
 * Implements OTPReceiveListener so that MySMSBroadcastReceiver can hand a retrieved code to
 * onOTPReceived.
 */
class EnterOtpActivity : BaseActivity<ActivityEnterOtpBinding>(),
    MySMSBroadcastReceiver.OTPReceiveListener {
    private lateinit var mViewModel: AuthViewModel
    private lateinit var viewModel: ProfileViewModel
    private lateinit var mSmsBroadcastReceiver: MySMSBroadcastReceiver
    private var mNumberString = ""
    private var mOtpString = ""
    private val intentFilter = IntentFilter()
    /**
     * The initial 1 is overwritten in initializer by the extra, which defaults to 0; 2 and 3
     * choose the register verify call, and 2 alone continues to CompleteProfileActivity.
     */
    private var otpUsedFor: Int = 1
    /**
     * Filled from the verify response just before the profile fetch, then copied into the
     * AuthModel built once the profile arrives.
     */
    private var authToken = ""
    private lateinit var authModel: AuthModel
    /**
     * Kept so onDestroy can cancel the running countdown.
     */
    private var mCountDownTimer: CountDownTimer? = null

    override fun getContentId(): ActivityEnterOtpBinding {
        return ActivityEnterOtpBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    /**
     * Method to initialize views
     */
    private fun initializer() {
        // If the extra is missing this is 0, which takes the login verifyOtpCode path.
        otpUsedFor = intent.getIntExtra(Constants.OTP_USED_FOR, 0)
        // The AuthModel extra is required; the !! throws if the caller did not supply it.
        authModel = intent.getParcelableExtra(Constants.INTENT_EXTRA)!!
        mNumberString = authModel.phoneNumber

        // Must run before setListener, because the click handlers use the lateinit view models
        // created here.
        getMVVMObserver()

        setListener()
        // Registers the receiver and starts the first countdown before startSmsListener, so a
        // retrieved SMS has a receiver to land on.
        setReceiver()
        startSmsListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they do not write to views after the activity is destroyed.
        mCountDownTimer?.cancel()
        try {
            // Wrapped because unregisterReceiver throws for a receiver that was never registered,
            // and the lateinit access throws if setReceiver never ran.
            unregisterReceiver(mSmsBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //After Receiving the OTP, we are setting it in OTP view, and clicking on submit in which we are checking its validity
    override fun onOTPReceived(otp: String) {
        mOtpString = otp
        vb.firstPinView.setText(otp)
        // Reuses the Submit handler, so an auto-filled code goes through the same validation and
        // verify call as a typed one.
        vb.btnSubmit.performClick()
    }

    private fun getRegisterProfileScreen() : Class<*> {
        // A preference flag switches between the new registration screen and EditProfileActivity.
        if(SharedPrefUtil.getInstance().showNewRegisterFlow)
            return RegisterProfileActivity::class.java

        return EditProfileActivity::class.java;
    }

    /**
     * Observer to listen the api data
     */
    private fun getMVVMObserver() {
        mViewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        // Reached only after a login verify whose user_name was blank; it routes the user to
        // finish registration.
        viewModel.streamerProfileData.observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful()!!) {
                // A null or empty login_type is treated as 3 (phone); "1" or "2" builds a social
                // AuthModel, and any other number builds the phone model; a non-numeric value
                // makes toInt throw.
                val loginType: Int = if (it.data!!.login_type.isNullOrEmpty()) {
                    3
                } else {
                    it.data!!.login_type.toInt()
                }
                if (loginType == 1 || loginType == 2) {
                    startActivity(
                        Intent(this, getRegisterProfileScreen()).putExtra(Constants.INTENT_EXTRA, getSocialAuthModel(it.data!!)).putExtra(Constants.INTENT_COIN_AVAILED, coinAlreadyWon(it.data!!))
                    )
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } else {
                    startActivity(
                        Intent(this, getRegisterProfileScreen()).putExtra(Constants.INTENT_EXTRA, getAuthModel(it.data!!)).putExtra(Constants.INTENT_COIN_AVAILED, coinAlreadyWon(it.data!!))
                    )
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        }
        mViewModel.resendOtpData.observe(this) {
            Log.i("ApiResponse", it.toString())
            CommonMethods.hideProgress()
            // A failed request (a wrong code too) arrives here as well; its error is toasted by
            // the ViewModel. The countdown restarts only on success, which disables resend again
            // for another 60 s.
            if (it.isSuccessful()!!) {
                ToastUtils.shortToast(getString(R.string.otp_sent_successfully))
                setCountDownTimer()
            }
        }

        mViewModel.verifyOtpData.observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful()!!) {

                // Replaces a null name with an empty string before the data is saved or used.
                if (it.data!!.full_name.isNullOrEmpty()) {

                    it.data!!.full_name = ""
                }

                FirebaseEventLogger.getInstance().otpSubmitLoginEvent(this)
                FirebaseEventLogger.getInstance().otpSubmitLoginEventUX()

                // A blank user_name means the account is incomplete, so the token is kept and the
                // profile is fetched; otherwise the session is saved and Home opens.
                if (it.data!!.user_name.isNullOrEmpty() || it.data!!.user_name.isBlank()) {
                    CommonMethods.showProgress(this)
                    authToken = it.data!!.access_token
                    viewModel.getStreamerProfile(it.data!!.user_id.toString(), "")
                } else {
                    SharedPrefUtil.getInstance().isGuestLogin = false
                    SharedPrefUtil.getInstance().isGuestRegister = false
                    it.data!!.userType = Constants.INDIAN_USER
                    SharedPrefUtil.getInstance().saveLoginData(it.data!!)
                    FirebaseEventLogger.getInstance().loginPhoneSuccessEvent(this)
                    FirebaseEventLogger.getInstance().loginPhoneSuccessEventUX()

                    val intent = Intent(this, HomeActivity::class.java)
                    // Clearing the task keeps Back from returning to the login screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            } else {
                FirebaseEventLogger.getInstance().loginPhoneFailEvent(this)
                FirebaseEventLogger.getInstance().loginPhoneFailEventUX()
            }

        }

        mViewModel.verifyRegisterOtpData.observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful()!!) {

                FirebaseEventLogger.getInstance().otpSubmitRegEvent(this)
                FirebaseEventLogger.getInstance().otpSubmitRegEventUX()

                // Value 2 continues registration with the same AuthModel; any other value (3 here)
                // reports success to the caller.
                if (otpUsedFor == 2) {
                    val intent = Intent(this, CompleteProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_EXTRA, authModel)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Any non-empty coinsAvailed counts as already won.
     */
    private fun coinAlreadyWon(profileData: StreamerProfileData): Boolean {
        return profileData.coinsAvailed.isNotEmpty()
    }

    private fun getSocialAuthModel(data: StreamerProfileData): AuthModel {
        // For login_type 1 the profile image is kept only if URLUtil accepts it as a URL,
        // otherwise it is blank; the other branch passes the image unchecked, and the two models
        // differ in their leading integers (1,1,1 versus 1,2,2).
        if (data.login_type.toInt() == 1) {
            val image =
                if (URLUtil.isValidUrl(data.profile_image)) {
                    data.profile_image
                } else {
                    ""
                }
            return AuthModel(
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
                image,
                authToken
            )
        }
        return AuthModel(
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

    /**
     * Phone-login model: unlike the social ones it carries the username and the entered number,
     * with leading integers 1,0,3.
     */
    private fun getAuthModel(data: StreamerProfileData): AuthModel {
        return AuthModel(
            1,
            0,
            3,
            data.user_id,
            data.full_name,
            data.email,
            data.username,
            "",
            mNumberString,
            "",
            -1,
            data.profile_image,
            authToken
        )
    }

    //setting up the broadcast receiver to receive the OTP Code
    private fun setReceiver() {
        mSmsBroadcastReceiver = MySMSBroadcastReceiver()
        //initializing and assigning the listener class
        mSmsBroadcastReceiver.initOTPListener(this)

        //Setting up Intent filter for SMS Retrieval
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        //registering our receiver, accepting broadcasts only from the SMS Retriever service
        this.registerReceiver(
            mSmsBroadcastReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )

        //setting the mobile no in which we have sent the code
        val text = getString(R.string.otp_code_sent_on) + " " + mNumberString
        vb.idNumberTv.text = text

        setCountDownTimer()
    }

    private fun setCountDownTimer() {
        // Counts 60000 ms in 1000 ms steps and shows whole seconds by integer division, so 59999
        // ms reads "59 sec".
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                vb.idTimeCounterTv.text = "${millisUntilFinished / 1000} sec"
                // Resend stays disabled on every tick and is re-enabled only in onFinish.
                vb.tvResendOtp.isEnabled = false
                vb.tvResendOtp.setTextColor(
                    ContextCompat.getColor(
                        this@EnterOtpActivity,
                        R.color.colorPrimaryTrans
                    )
                )
            }

            override fun onFinish() {
                vb.tvResendOtp.isEnabled = true
                vb.tvResendOtp.setTextColor(
                    ContextCompat.getColor(
                        this@EnterOtpActivity,
                        R.color.colorPrimary
                    )
                )
            }
        }.start()
    }

    /**
     * Method to initialize click listeners
     */
    private fun setListener() {
        vb.apply {
            //listener to handle toolbar back button click event
            toolbar.setNavigationOnClickListener { onBackPressed() }

            //listener to handle submit button click event. Initiates a request in view model class to make an api call
            btnSubmit.setOnClickListener {
                //getting entered otp from view
                mOtpString = vb.firstPinView.text.toString()
                // Nothing is sent, and no progress is shown, unless the number and code pass
                // validation.
                if (Validator.verifyOtpValidator(this@EnterOtpActivity, mNumberString, mOtpString)) {
                    CommonMethods.showProgress(this@EnterOtpActivity)
                    FirebaseEventLogger.getInstance().otpSubmitEvent(this@EnterOtpActivity)
                    FirebaseEventLogger.getInstance().otpSubmitEventUX()

                    // Values 2 and 3 use the register verify endpoint; every other value,
                    // including 0 and 1, uses the login endpoint.
                    if (otpUsedFor == 2 ||
                        otpUsedFor == 3
                    ) mViewModel.verifyRegisterOtpCode(
                        SharedPrefUtil.getInstance().anonymousId,
                        mNumberString,
                        mOtpString,
                        Constants.source,
                        Constants.medium
                    )
                    else mViewModel.verifyOtpCode(
                        SharedPrefUtil.getInstance().anonymousId,
                        mNumberString,
                        mOtpString,
                        Constants.source,
                        Constants.medium
                    )
                }
            }

            //view to handle Resend Otp Text Click Event
            tvResendOtp.setOnClickListener {
                // Passes otpUsedFor along so the resent code is requested for the same purpose as
                // the first.
                if (Validator.resendOtpValidator(this@EnterOtpActivity, mNumberString)) {
                    FirebaseEventLogger.getInstance().resendOTPEvent(this@EnterOtpActivity)
                    FirebaseEventLogger.getInstance().resendOTPEventUX()
                    CommonMethods.showProgress(this@EnterOtpActivity)
                    mViewModel.resendOtp(mNumberString, otpUsedFor)
                }
            }
        }
    }

    private fun startSmsListener() {
        // The retriever waits a limited time for a matching SMS; success and failure are only
        // logged, and manual entry keeps working either way.
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { aVoid: Void? ->
            Log.i("SMSReceiver", "Success")
        }
        task.addOnFailureListener { e: Exception ->
            Log.i("SMSReceiver", "Failed : ${e.localizedMessage}")
        }
    }
}
