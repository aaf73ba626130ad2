package tv.galterio.ui.features.giveaway.activity

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.hbb20.CountryCodePicker
import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.ClaimRewardModel
import tv.galterio.ui.features.giveaway.mvvm.GiveAwayViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.helper.ImagePicker
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

/**
 * Collects name, phone, address and three document images, then submits them as a reward claim.
 * Picked images arrive through ImagePicker's selectedImage callback.
 */
class ClaimRewardActivity : ImagePicker() {

    private var frontSide = ""
    private var backSide = ""
    private var panFrontSide = ""
    /**
     * frontSideSelected and isPanSelected together choose the slot the next picked image fills:
     * front first, then PAN front, otherwise back side. Each click listener sets both before
     * opening the picker.
     */
    private var frontSideSelected = true
    private var isPanSelected = false
    private var status = 0

    private var giveawayId = 0
    private var singleId = 0

    private lateinit var viewModel: GiveAwayViewModel

    /**
     * A null path leaves every slot and preview unchanged.
     */
    override fun selectedImage(imagePath: String?) {
        if (imagePath != null) {
            if (frontSideSelected) {
                frontSide = imagePath
                Glide.with(this).load(frontSide).into(findViewById(R.id.ivFront))
            } else {
                if (isPanSelected == false) {
                    backSide = imagePath
                    Glide.with(this).load(backSide).into(findViewById(R.id.ivBackSide))
                } else {
                    panFrontSide = imagePath
                    Glide.with(this).load(panFrontSide).into(findViewById(R.id.ivFrontPan))
                }
            }
        }
    }

    override fun selectedVideo(videoPath: String, thumbPath: String?) {
    }

    override fun getContentId(): Int {
        return R.layout.activity_claim_reward
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializer()

    }

    private fun initializer() {
        // When extras are absent, status falls back to 1 and both ids to 0.
        status = intent.getIntExtra(Constants.INTENT_EXTRA_2, 1)
        giveawayId = intent.getIntExtra(Constants.INTENT_KEY, 0)
        Log.e("DevLog_","initializer Claim Reward give away id : "+giveawayId)
        singleId = intent.getIntExtra(Constants.INTENT_EXTRA, 0)
        Log.e("DevLog_","initializer Claim Reward single id : "+singleId)
        // Guards against registering the observer twice.
        if (!::viewModel.isInitialized) {
            getMVVMObservers()
        }
        setListener()
    }

    private fun getMVVMObservers() {
        viewModel = ViewModelProvider(this)[GiveAwayViewModel::class.java]
        viewModel.claimRewardData.observe(this) {
            CommonMethods.hideProgress()
            // isSuccessful!! throws if the field is null. On failure the progress is hidden but
            // the screen stays open with no message.
            if (it.isSuccessful!!) {
                FirebaseEventLogger.getInstance().streamEarnClaimRewardEvent(this)
                FirebaseEventLogger.getInstance().streamEarnClaimRewardEvent()
                FirebaseEventLogger.getInstance().giveawayImageUploadSuccessEvent(this)
                FirebaseEventLogger.getInstance().giveawayImageUploadSuccessEvent()
                ToastUtils.shortToast(getString(R.string.reward_claimed_successfully))
                // RESULT_OK tells the caller that the claim went through.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun setListener() {

        findViewById<FrameLayout>(R.id.layFront).setOnClickListener {
            frontSideSelected = true
            FirebaseEventLogger.getInstance().giveawayImageUploadEvent(this)
            FirebaseEventLogger.getInstance().giveawayImageUploadEvent()

            checkPermissionCamera(false, false)
        }

        findViewById<FrameLayout>(R.id.flFrontPan).setOnClickListener {
            frontSideSelected = false
            isPanSelected = true
            checkPermissionCamera(false, false)
        }

        findViewById<FrameLayout>(R.id.layBack).setOnClickListener {
            frontSideSelected = false
            isPanSelected = false
            FirebaseEventLogger.getInstance().giveawayImageUploadEvent(this)
            FirebaseEventLogger.getInstance().giveawayImageUploadEvent()
            checkPermissionCamera(false, false)
        }

        findViewById<ImageView>(R.id.ivCross).setOnClickListener {
            onBackPressed()
        }

        findViewById<CustomButton>(R.id.btnSubmit).setOnClickListener {
            // Image paths are empty strings until picked, so the validator sees "" for any slot
            // not yet chosen.
            val isValid = Validator.claimRewardValidator(
                findViewById<EditTextMedium>(R.id.etFullName).text.toString(),
                findViewById<EditTextMedium>(R.id.etPhoneNumber).text.toString(),
                findViewById<EditTextMedium>(R.id.etAddress).text.toString(),
                frontSide, backSide,panFrontSide
            )

            if (isValid) {
                FirebaseEventLogger.getInstance().giveawayFormSubmitEvent(this)
                FirebaseEventLogger.getInstance().giveawayFormSubmitEvent()
                // The progress shown here is hidden only in the claimRewardData observer.
                CommonMethods.showProgress(this)
                // The phone is the country code joined to the typed number with no separator. For
                // example, "91" + "9876543210" gives "919876543210".
                viewModel.claimReward(
                    ClaimRewardModel(
                        singleId,
                        SharedPrefUtil.getInstance().userId,
                        giveawayId,
                        findViewById<EditTextMedium>(R.id.etAddress).text.toString(),
                        findViewById<CountryCodePicker>(R.id.codePicker).selectedCountryCode + findViewById<EditTextMedium>(
                            R.id.etPhoneNumber
                        ).text,
                        findViewById<EditTextMedium>(R.id.etFullName).text.toString(),
                        frontSide, backSide,
                        status,panFrontSide
                    )
                )
            }

        }

    }

}
