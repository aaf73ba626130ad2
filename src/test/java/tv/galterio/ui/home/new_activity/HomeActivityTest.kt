/*
 * Robolectric tests of HomeActivity's own screen, opened as a signed-in user through the
 * preferences alone, with no stub server started. One checks the page count and that the plus
 * button's menu starts the upload, analytics and go-live screens and hides itself again; the other
 * reloads home and checks that only the rebuilt pages are attached to the pager.
 */
package tv.galterio.ui.home.new_activity

import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tv.galterio.R
import tv.galterio.databinding.ViewHomeActivityBinding
import tv.galterio.ui.gameAnalytics.activity.AnalyticsActivity
import tv.galterio.ui.home.dialog.GoLiveDialog
import tv.galterio.ui.video.activity.UploadVideoActivity
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /** Every sign-in path opens home with a stored user. */
    private fun signedInHome(): HomeActivity {
        // Only the login flag, a user id and a user type are set; no token is stored.
        SharedPrefUtil.getInstance().isLogin = true
        SharedPrefUtil.getInstance().userId = "7"
        SharedPrefUtil.getInstance().userType = 1
        // setup() takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @Test
    fun homeOpensWithItsPagesAndThePlusMenuStartsItsScreens() {
        val home = signedInHome()
        // The generated binding is bound to the existing lay_upper view, so the test reaches
        // home's views by field rather than by id.
        val vb = ViewHomeActivityBinding.bind(home.findViewById(R.id.lay_upper))
        // Home builds four pages for this user type.
        assertEquals(4, vb.viewPagerHome.adapter!!.count)

        // The plus button opens the general menu while the live menu stays hidden.
        vb.ivHomeAdd.performClick()
        assertEquals(View.VISIBLE, vb.layMenuItems.visibility)
        assertEquals(View.GONE, vb.layMenuItemsLive.visibility)

        vb.itemUpload.performClick()
        assertEquals(UploadVideoActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, vb.layMenuItems.visibility)
        // Starting a screen from the menu closes it and leaves the shared Constants.addRotated
        // flag false.
        assertEquals(false, Constants.addRotated)

        vb.ivHomeAdd.performClick()
        vb.itemAnalytics.performClick()
        // nextStartedActivity removes what it returns, so each assertion sees only the start of
        // the latest click.
        assertEquals(AnalyticsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        vb.ivHomeAdd.performClick()
        vb.itemGoLive.performClick()
        // Showing the dialog commits a fragment transaction on the main looper, so it is idled
        // before the lookup by tag.
        ShadowLooper.idleMainLooper()
        assertTrue(home.supportFragmentManager.findFragmentByTag("dialog") is GoLiveDialog)
    }

    @Test
    fun homeReloadedShowsThePagesItBuiltAgain() {
        val home = signedInHome()
        // Lets the first build of the pages finish before the reload replaces them.
        ShadowLooper.idleMainLooper()
        home.reloadThisScreen()
        // The next frame lays the pager out.
        home.window.decorView.apply {
            // ViewPager creates and attaches its page fragments while it populates during measure
            // and layout, so an explicit 480 by 800 pass makes it build the reloaded pages.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
        ShadowLooper.idleMainLooper()
        val vb = ViewHomeActivityBinding.bind(home.findViewById(R.id.lay_upper))
        val pages = vb.viewPagerHome.adapter as FragmentPagerAdapter
        // Each page the pager shows is the fragment the reload built, and only those are in it.
        (0 until pages.count).forEach { assertTrue("page $it shown", pages.getItem(it).isAdded) }
        // The count of fragments whose container is the pager must equal the page count, so no
        // fragment from before the reload is still attached there.
        assertEquals(pages.count, home.supportFragmentManager.fragments.count { it.id == R.id.viewPagerHome })
    }
}
