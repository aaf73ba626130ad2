/*
 * Shows the signed-in user's invite link. On creation it registers an observer on the view model,
 * then sends the stored user id for encryption. The returned code is appended to a base URL and
 * passed to createDynamicLink, and the link that comes back is displayed. A progress indicator is
 * shown before the request, and each outcome branch of the observer and of the link callback hides
 * it. The copy and share buttons log an event and act on inviteLink.
 */
package tv.galterio.ui.others.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.referEarnResponse.IdEncryptData
import tv.galterio.databinding.ActivityReferEarnBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.others.mvvm.OthersViewModel
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class ReferEarnActivity : BaseActivity<ActivityReferEarnBinding>() {

    private lateinit var viewModel: OthersViewModel
    /**
     * Stays empty until the link callback succeeds, so copy or share pressed earlier acts on an
     * empty string.
     */
    private var inviteLink = ""

    override fun getContentId(): ActivityReferEarnBinding {
        return ActivityReferEarnBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        // The observer and viewModel must exist before fetchEncryptedCode runs, because that call
        // uses viewModel; touching an unset lateinit throws.
        if (!::viewModel.isInitialized)
            getMVVMObserver()
        setListener()
        fetchEncryptedCode()
    }

    private fun setListener() {
        vb.toolbar.setNavigationOnClickListener { onBackPressed() }

        vb.tvCopy.setOnClickListener {
            FirebaseEventLogger.getInstance().referAndEarnCopyLinkEvent(this)
            FirebaseEventLogger.getInstance().referAndEarnCopyLinkEvent()
            CommonMethods.copyToClipboard(inviteLink, "Invite Link")
        }

        vb.btnShare.setOnClickListener {
            FirebaseEventLogger.getInstance().referAndEarnShareEvent(this)
            FirebaseEventLogger.getInstance().referAndEarnShareEvent()
            shareLinkByMessage(inviteLink)
        }
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(OthersViewModel::class.java)

        viewModel.encryptUserIdData.observe(
            this
        ) { response: DataResponse<*> ->
            if (response.isSuccessful!!) {
                if (response.data != null) {
                    // The newData field of the payload is the code that getShareableLink turns
                    // into the final link.
                    val data = response.data as IdEncryptData?
                    getShareableLink(data!!.newData)
                } else {
                    CommonMethods.hideProgress()
                    ToastUtils.shortToast(getString(R.string.server_is_down))
                }
            } else {
                CommonMethods.hideProgress()
            }
        }
    }

    private fun getShareableLink(code: String) {
        // The code is appended as is, so a code "abc" gives REFER_EARM_URL followed directly by
        // "abc".
        val str = Constants.REFER_EARM_URL + code
        createDynamicLink(str, object : BaseListener {
            override fun onSuccess(link: String) {
                CommonMethods.hideProgress()
                inviteLink = link
                vb.tvInviteCode.text = link
            }

            override fun onFailure(error: String) {
                CommonMethods.hideProgress()
                ToastUtils.shortToast(getString(R.string.server_is_down))
            }
        })
    }

    private fun fetchEncryptedCode() {
        // Without a stored user id there is nothing to encrypt, so the screen shows a toast and
        // closes instead of requesting.
        if (SharedPrefUtil.getInstance().userId.isNotEmpty()) {
            CommonMethods.showProgress(this@ReferEarnActivity)
            viewModel.encryptUserId(
                ApiModel.Companion.IdEncryptModel(SharedPrefUtil.getInstance().userId.toInt())
            )
        } else {
            ToastUtils.shortToast("Login with credentials")
            finish()
        }
    }
}
