/*
 * Collects a room ID and password for one event and sends them through EventViewModel. Setup reads
 * the event id from the intent, wires the click listeners, then creates the view model and
 * observes updateIdPasswordData. Submit shows a progress dialog and calls updateRoomIdPassword.
 * The observer hides the progress on every result and, only on success, logs two Firebase events,
 * toasts the server message and closes the screen.
 */
package tv.galterio.ui.event.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.databinding.ActivitySendRoomDetailsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class SendRoomDetailsActivity : BaseActivity<ActivitySendRoomDetailsBinding>() {

    /**
     * Created in setMVVMObservers; the submit listener can use it because initializer creates it
     * before any click can be delivered.
     */
    private lateinit var mViewModel: EventViewModel
    private var eventId = 0
    override fun getContentId(): ActivitySendRoomDetailsBinding {
        return ActivitySendRoomDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        // Falls back to 0 when the launching intent has no INTENT_KEY extra.
        eventId = intent.getIntExtra(Constants.INTENT_KEY, 0)
        setListeners()
        setMVVMObservers()
    }

    private fun setMVVMObservers() {
        mViewModel = ViewModelProvider(this@SendRoomDetailsActivity)[EventViewModel::class.java]
        mViewModel.updateIdPasswordData.observe(this@SendRoomDetailsActivity) {
            CommonMethods.hideProgress()
            // On a failed update the progress is hidden but the screen stays open with no message,
            // so the user can submit again.
            if (it.isSuccessful!!) {
                FirebaseEventLogger.getInstance().sendRoomDetailsFirebaseEvent(this)
                FirebaseEventLogger.getInstance().sendRoomDetailsFirebaseEventUX()
                ToastUtils.longToast(it.message)
                finish()
            }
        }
    }


    private fun setListeners() {
        vb.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        vb.btnSubmit.setOnClickListener {
            // Both fields must be non-empty; otherwise the tap does nothing and no request is
            // sent.
            if (vb.etRoomId.text.toString().isNotEmpty() && vb.etPassword.text.toString().isNotEmpty()) {
                CommonMethods.showProgress(this)
                mViewModel.updateRoomIdPassword(ApiModel.Companion.UpdateRoomIdPasswordModel(
                    SharedPrefUtil.getInstance().userId.toInt(), eventId, vb.etRoomId.text.toString(), vb.etPassword.text.toString()
                ))
            }
        }

        vb.ivPassEye.setOnClickListener {
            if(passVisibility){
                vb.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                vb.ivPassEye.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pass_invisible))
                passVisibility = false
            }else{
                vb.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                vb.ivPassEye.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pass_visible))
                passVisibility = true
            }
        }

    }

    /**
     * Decides what the next eye tap does: true reveals the text and shows ic_pass_invisible, false
     * masks it. Because it starts false, the first tap applies masking.
     */
    private var passVisibility = false
}
