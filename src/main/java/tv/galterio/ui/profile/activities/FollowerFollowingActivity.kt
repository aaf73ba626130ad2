/*
 * Builds a two-page pager of FollowerFollowingFragment instances, types 0 and 1, for the same
 * user. It keeps the pager in step with a two-sided switch: picking a side sets the page, and
 * swiping sets the switch item. The starting page is applied last, after both listeners exist, so
 * a start on page 1 also moves the switch.
 */
package tv.galterio.ui.profile.activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import tv.galterio.R
import tv.galterio.databinding.ActivityFollowerFollowingBinding
import tv.galterio.ui.base.HomeBaseActivity
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.profile.fragment.FollowerFollowingFragment
import tv.galterio.utils.others.Constants

/**
 * Followers (page 0) and following (page 1) of the user in INTENT_EXTRA. INTENT_KEY picks the
 * page that opens first.
 */
class FollowerFollowingActivity : BaseActivity<ActivityFollowerFollowingBinding>() {

    override fun getContentId(): ActivityFollowerFollowingBinding {
        return ActivityFollowerFollowingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = intent.getIntExtra(Constants.INTENT_KEY, 0)
        // A missing extra becomes an empty id, which is passed unchanged to both fragments.
        val userId = intent.getStringExtra(Constants.INTENT_EXTRA) ?: ""

        vb.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Titles are blank because the switch, not a tab strip, labels the pages.
        val adapter = HomeBaseActivity.HomePagerAdapter(supportFragmentManager)
        adapter.addFragment(FollowerFollowingFragment.newInstance(0, userId), "")
        adapter.addFragment(FollowerFollowingFragment.newInstance(1, userId), "")
        vb.vpFollowers.adapter = adapter

        vb.switchMenu.setLeftText(getString(R.string.followers))
        vb.switchMenu.setRightText(getString(R.string.following))
        // Flag true is the left item (followers), false the right one (following).
        vb.switchMenu.addListener { flag ->
            vb.vpFollowers.currentItem = if (flag) 0 else 1
        }
        vb.vpFollowers.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                vb.switchMenu.currentItem = position
            }
        })
        // ViewPager clamps values outside 0..1 to the nearest valid page.
        vb.vpFollowers.currentItem = page
    }
}
