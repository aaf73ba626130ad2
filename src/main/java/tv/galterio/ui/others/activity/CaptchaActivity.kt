/*
 * Shows a locally drawn text captcha and, once the typed answer matches, asks OthersViewModel to
 * change the account status taken from the launching intent, which is 1 for the deactivate texts
 * and any other value for the delete texts. initializer sets the labels, wires the buttons, draws
 * the first captcha and then creates the ViewModel and its observer. On a successful response the
 * observer logs the analytics events, shows a toast and calls logoutThisProfile; on failure it
 * only hides the progress shown before the request.
 */
package tv.galterio.ui.others.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.databinding.ActivityCaptchaBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.others.mvvm.OthersViewModel
import tv.galterio.utils.customs.TextCaptcha
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class CaptchaActivity : BaseActivity<ActivityCaptchaBinding>() {

    private var firstCaptcha = false
    private lateinit var textCaptcha: TextCaptcha
    private var userId = 0
    private lateinit var viewModel: OthersViewModel
    /**
     * Defaults to 1 when the intent carries no extra, and is sent unchanged as the requested
     * status.
     */
    private var accountStatus = 1

    override fun getContentId(): ActivityCaptchaBinding {
        return ActivityCaptchaBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        accountStatus = intent.getIntExtra(Constants.INTENT_KEY, 1)
        val id = SharedPrefUtil.instance.userId
        // userId keeps 0 when no id is stored.
        if(!id.isNullOrEmpty()) userId = id.toInt()
        if (accountStatus == 1) {
            vb.tvTitle.text = getString(R.string.captcha_title_content_deactivate)
            vb.btnAction.text = getString(R.string.deactivate_account)
        } else {
            vb.tvTitle.text = getString(R.string.captcha_title_content_delete)
            vb.btnAction.text = getString(R.string.delete_account)
        }
        setListener()
        getCaptcha()

        // The ViewModel is created after setListener has run, which works because the click
        // handler reads viewModel only when the button is pressed.
        if (!::viewModel.isInitialized) getMVVMObserver()
    }

    private fun setListener() {
        vb.apply {
            toolbar.setNavigationOnClickListener { onBackPressed() }
            btnAction.setOnClickListener {
                // Empty or whitespace-only input gets the "enter captcha" toast without any check;
                // trimming affects only this emptiness test, because isValidCaptcha receives the
                // untrimmed text.
                if (etCaptcha.text!!.trim().toString().isNotEmpty()) {
                    if (isValidCaptcha()) {
                        // This progress is hidden by the observer only on failure; on success the
                        // screen goes straight to logout.
                        CommonMethods.showProgress(this@CaptchaActivity)
                        val languageCode = CommonMethods.getLanguageCode()
                        val countryCode = CommonMethods.getCountryCode()
                        viewModel.changeAccountSettings(
                            ApiModel.Companion.AccountSettingsModel(
                                userId,
                                languageCode,
                                countryCode,
                                accountStatus
                            )
                        )
                    } else ToastUtils.shortToast(getString(R.string.invalid_captcha))
                } else ToastUtils.shortToast(getString(R.string.enter_captcha))
            }
            btnCancel.setOnClickListener { onBackPressed() }
            layRefresh.setOnClickListener { getCaptcha() }
        }
    }

    private fun getCaptcha() {
        // Each call builds a new 600x150 image with 5 characters and replaces the stored answer,
        // so a refresh invalidates whatever was typed for the previous image.
        textCaptcha = TextCaptcha(600, 150, 5, TextCaptcha.TextOptions.NUMBERS_AND_LETTERS)
        vb.ivCaptcha.setImageBitmap(textCaptcha.image)
        if (!firstCaptcha) {
            makeDeviceVibrate()
        }
    }

    private fun isValidCaptcha(): Boolean {
        return textCaptcha.checkAnswer(vb.etCaptcha.text.toString())
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[OthersViewModel::class.java]

        viewModel.accountSettingsData.observe(this) { resource ->
            if (resource.isSuccessful!!) {
                FirebaseEventLogger.instance.accountProceedEvent(this)
                FirebaseEventLogger.instance.accountProceedEventUX()

                if (accountStatus == 1) ToastUtils.shortToast(getString(R.string.your_account_deactivated_successfully))
                else ToastUtils.shortToast(getString(R.string.your_account_deleted_successfully))
                logoutThisProfile()
            } else {
                CommonMethods.hideProgress()
            }
        }
    }
}
