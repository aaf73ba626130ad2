/*
 * Robolectric tests check the paged lists of the profile screens against a stub server started
 * once on the port of Constants.BASE_URL. Each test makes a user, stores its token and id in
 * SharedPrefUtil, and seeds twelve followers or twelve clips. It then waits for a first page of
 * ten, scrolls to the end, and waits for the count to reach twelve.
 */
package tv.galterio.ui.profile.fragment

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.galterio.R
import tv.galterio.stubs.server.StubServers
import tv.galterio.ui.profile.activities.FollowerFollowingActivity
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

@RunWith(RobolectricTestRunner::class)
class FollowerFollowingFragmentTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServer() {
            servers = StubServers().start(Constants.BASE_URL.toHttpUrl().port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            servers.stop()
        }
    }

    /**
     * Unlike a clock-advancing wait, idle() only runs main-looper tasks already due. Real 20ms
     * sleeps give the stub server's threads time to answer, and the loop fails after 15 seconds.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun theFollowersListShowsItsFirstPageAndLoadsTheNextWhenScrolledToTheEnd() {
        val me = servers.store.newUser("email")
        SharedPrefUtil.getInstance().authToken = me.token
        SharedPrefUtil.getInstance().userId = me.id.toString()
        // twelve followers: a page of ten, then a second page
        repeat(12) { servers.store.follows.add(servers.store.newUser("email").id to me.id) }

        val intent = Intent(RuntimeEnvironment.getApplication(), FollowerFollowingActivity::class.java)
            .putExtra(Constants.INTENT_EXTRA, me.id.toString())
        val activity = Robolectric.buildActivity(FollowerFollowingActivity::class.java, intent).setup().get()
        // A lambda so the lookup is redone on each poll: the pager's page and its rvContent list
        // may not exist yet when polling starts.
        val list = { activity.findViewById<android.view.View>(R.id.vpFollowers)
            .let { pager -> (pager as android.view.ViewGroup).findViewById<RecyclerView>(R.id.rvContent) } }
        // Elvis binds tighter than >=, so a missing list or adapter counts as 0 and the wait
        // continues.
        waitFor("the first page") { list()?.adapter?.itemCount ?: 0 >= 10 }

        // scrolling to the loader row at the end asks the listener whether to load more
        val rv = list()!!
        // The last position is the loader row, and scrolling it into view triggers the request for
        // the second page.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        waitFor("the second page") { rv.adapter!!.itemCount == 12 }
    }

    @Test
    fun theShotsTabListsItsFirstPageAndLoadsTheNextWhenScrolled() {
        val me = servers.store.newUser("email")
        SharedPrefUtil.getInstance().authToken = me.token
        SharedPrefUtil.getInstance().userId = me.id.toString()
        // Twelve clips are stored directly, each with a fresh id from store.id() and owned by me.
        repeat(12) { tv.galterio.stubs.server.Video(servers.store.id(), me.id, 1, "Shot $it", "k$it", "clip").let { servers.store.videos[it.id] = it } }
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val tab = StreamerClipFragment.newInstance(me.id)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The tab is added directly with no pager, and menu visibility is set by hand after the
        // commit.
        tab.setMenuVisibility(true)
        val rv = tab.requireView().findViewById<RecyclerView>(R.id.rvClips)
        // ten shots and the loader row, then the last two in place of the loader: none twice
        waitFor("the first page") { rv.adapter?.itemCount == 11 }
        rv.scrollToPosition(10)
        // Twelve, not thirteen: the two new clips replace the loader row, and no clip from the
        // first page appears twice.
        waitFor("the second page") { rv.adapter!!.itemCount == 12 }
    }
}
