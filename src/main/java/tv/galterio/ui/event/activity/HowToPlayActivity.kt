/*
 * Shows the rules text passed in the launching intent, and shows a no-rules placeholder when that
 * text is empty or only whitespace.
 */
package tv.galterio.ui.event.activity

import android.os.Bundle
import android.view.View
import tv.galterio.databinding.ActivityHowToPlayBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.utils.others.Constants

class HowToPlayActivity : BaseActivity<ActivityHowToPlayBinding>() {

    override fun getContentId(): ActivityHowToPlayBinding {
        return ActivityHowToPlayBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        vb.tvRules.text = intent.getStringExtra(Constants.INTENT_KEY)
        // Whitespace-only text such as "   " counts as no rules, so the placeholder becomes
        // visible.
        if (vb.tvRules.text.toString().isNotEmpty() && !vb.tvRules.text.toString().isBlank()) {
            vb.tvNoRules.visibility = View.GONE
        } else {
            vb.tvNoRules.visibility = View.VISIBLE
        }
        vb.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
