/*
 * Screen built from activity_create, whose layout id getContentId hands to BaseActivity. Its
 * toolbar navigation goes back, and its create-invite button opens InviteActivity.
 */
package tv.galterio.ui.event.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import tv.galterio.R
import tv.galterio.ui.base.BaseActivity
import tv.galterio.utils.customs.CustomButton

class CreateEventActivity : BaseActivity() {
    override fun getContentId(): Int {
        return R.layout.activity_create
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
        setListener()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initializer() {
        setListener()
    }

    private fun setListener() {
        findViewById<Toolbar>(R.id.tbCreatEvent).setNavigationOnClickListener { onBackPressed() }
        findViewById<CustomButton>(R.id.btnCreateInvite).setOnClickListener {
            startActivity(Intent(this,InviteActivity::class.java))
            // Called right after startActivity so the new screen slides in from the right while
            // this one slides out left.
            overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
    }

}
