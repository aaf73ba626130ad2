/*
 * Lets the user pick either account deactivation or deletion with two mutually exclusive radio
 * buttons, then passes that choice to CaptchaActivity. Each radio listener logs analytics events,
 * reveals the action button, relabels it and records the choice in settingStatus. The action
 * button reads settingStatus to decide whether to move on or ask the user to choose.
 */
package tv.galterio.ui.others.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import tv.galterio.R
import tv.galterio.databinding.ActivityAccountActionBinding
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class AccountActionActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which happens in setContentView during onCreate, so every later
     * use of vb in the listeners sees the same view tree.
     */
    private val vb: ActivityAccountActionBinding by lazy {
        ActivityAccountActionBinding.inflate(layoutInflater)
    }

    /**
     * -1 means nothing chosen yet, 1 means deactivate and 2 means delete; this value is sent as
     * the INTENT_KEY extra to CaptchaActivity.
     */
    private var settingStatus = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        initializer()
    }

    private fun initializer() {
        vb.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Only a check acts. Unchecking the other button fires its listener with isChecked false,
        // which does nothing, so the two listeners cannot trigger each other in a loop.
        vb.rbDeactivate.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                FirebaseEventLogger.getInstance().accountDeactivateEvent(this)
                FirebaseEventLogger.getInstance().accountDeactivateEventUX()
                vb.btnAction.visibility = View.VISIBLE
                settingStatus = 1
                vb.rbDelete.isChecked = false
                vb.btnAction.text = getString(R.string.deactivate_account)
            }
        }

        vb.rbDelete.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                FirebaseEventLogger.getInstance().accountDeleteEvent(this)
                FirebaseEventLogger.getInstance().accountDeleteEventUX()
                vb.btnAction.visibility = View.VISIBLE
                settingStatus = 2
                vb.rbDeactivate.isChecked = false
                vb.btnAction.text = getString(R.string.delete_account)
            }
        }

        vb.btnCancel.setOnClickListener {
            onBackPressed()
        }

        vb.btnAction.setOnClickListener {
            // The button is hidden until a choice is made, so this branch mainly guards the -1
            // state.
            if (settingStatus != -1) {
                val intent = Intent(this, CaptchaActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, settingStatus)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                // Finishing here means that pressing back from the captcha screen does not return
                // to this chooser.
                finish()
            } else {
                ToastUtils.shortToast(getString(R.string.select_mode))
            }
        }
    }
}
