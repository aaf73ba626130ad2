/*
 * Shows the account settings screen and wires its rows to navigation. The account-action row logs
 * two analytics events and then opens the account action screen. The blocked-users row opens the
 * blocked list, and both rows use a slide-in-from-right transition. The toolbar arrow acts like
 * the back button.
 */
package tv.galterio.ui.profile.activities

import android.content.Intent
import android.os.Bundle
import tv.galterio.R
import tv.galterio.databinding.ActivityAccountSettingsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.others.activity.AccountActionActivity
import tv.galterio.ui.others.activity.BlockedUsersActivity
import tv.galterio.utils.others.FirebaseEventLogger

class AccountSettingsActivity : BaseActivity<ActivityAccountSettingsBinding>() {

    /**
     * Inflates the binding that setListener later reads through vb.
     */
    override fun getContentId(): ActivityAccountSettingsBinding {
        return ActivityAccountSettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setListener()
    }

    private fun setListener() {
        vb.layAccountAction.setOnClickListener {
            // Only this row logs analytics, and both events fire before navigation starts.
            FirebaseEventLogger.instance.accountSettingsEvent(this)
            FirebaseEventLogger.instance.accountSettingsEventUX()
            startActivity(Intent(this, AccountActionActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        vb.layBlockedUser.setOnClickListener {
            startActivity(Intent(this, BlockedUsersActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        vb.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
