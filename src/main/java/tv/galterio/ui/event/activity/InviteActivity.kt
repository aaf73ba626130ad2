/*
 * Screen built from activity_invite whose close icon leaves it the same way the system back action
 * does.
 */
package tv.galterio.ui.event.activity

import android.os.Bundle
import android.widget.ImageView
import tv.galterio.R
import tv.galterio.ui.base.BaseActivity

class InviteActivity : BaseActivity() {
    override fun getContentId(): Int {
    return R.layout.activity_invite
}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setListener()
    }
    private fun setListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onBackPressed() }
    }
}
