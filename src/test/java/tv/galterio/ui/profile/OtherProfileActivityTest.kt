/*
 * Checks the profile screen of another user, OtherProfileActivity, under Robolectric against a
 * stub backend on the port of BASE_URL that all tests in the class share. One test stores a
 * streamer followed by the signed-in viewer and waits for the name, full name, follower count and
 * empty-uploads note to come from the backend. The other opens an id the store was never given,
 * then taps the screen's buttons and the report dialog after the failed load, and asserts only
 * that the activity is still running.
 */
package tv.galterio.ui.profile

import android.content.Intent
import android.os.Looper
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

@RunWith(RobolectricTestRunner::class)
class OtherProfileActivityTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Only the REST port is needed here, since the profile screen is checked through its
            // HTTP calls alone.
            servers = StubServers().start(Constants.BASE_URL.toHttpUrl().port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            servers.stop()
        }
    }

    /**
     * Polls the condition, running main-thread work between passes and sleeping so server answers
     * can arrive; fails after 15 seconds, naming what it waited for.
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
    fun opensWithAStreamersIdAndShowsTheirProfileFromTheBackend() {
        val viewer = servers.store.newUser("email")
        SharedPrefUtil.getInstance().authToken = viewer.token
        SharedPrefUtil.getInstance().userId = viewer.id.toString()
        val streamer = servers.store.newUser("email").apply { name = "streamer7"; fullName = "Seven Streams" }
        // This one follow pair, viewer to streamer, is the streamer's whole follower count.
        servers.store.follows.add(viewer.id to streamer.id)

        val intent = Intent(RuntimeEnvironment.getApplication(), OtherProfileActivity::class.java)
            .putExtra(Constants.INTENT_KEY, streamer.id)
        val activity = Robolectric.buildActivity(OtherProfileActivity::class.java, intent).setup().get()

        val userName = activity.findViewById<TextViewMedium>(R.id.userName_tv)
        waitFor("the profile") { userName.text.toString() == "streamer7" }
        assertEquals("Seven Streams", activity.findViewById<TextViewMedium>(R.id.fullName_tv).text.toString())
        // The count leads the text, so "1 " means one follower.
        assertTrue(activity.findViewById<TextViewMedium>(R.id.tvFollowers).text.startsWith("1 "))
        // no uploads: their videos tab says so, without the viewer's own Go live and Upload buttons
        val uploads = activity.supportFragmentManager.fragments.filterIsInstance<tv.galterio.ui.profile.fragment.ProfileUploadFragment>().single().requireView()
        waitFor("their uploads") { uploads.findViewById<android.view.View>(R.id.tvNoResult).isShown }
        // Neither button may show on someone else's profile.
        assertFalse(uploads.findViewById<android.view.View>(R.id.btnGoLive).isShown || uploads.findViewById<android.view.View>(R.id.btnUpload).isShown)
    }

    @Test
    fun aProfileThatDidNotLoadTakesTapsOnItsButtonsWithoutACrash() {
        val viewer = servers.store.newUser("email")
        // Unlike the first test, isLogin is set as well as the token and id.
        SharedPrefUtil.getInstance().isLogin = true
        SharedPrefUtil.getInstance().authToken = viewer.token
        SharedPrefUtil.getInstance().userId = viewer.id.toString()

        val intent = Intent(RuntimeEnvironment.getApplication(), OtherProfileActivity::class.java)
            .putExtra(Constants.INTENT_KEY, 987654)
        val activity = Robolectric.buildActivity(OtherProfileActivity::class.java, intent).setup().get()
        // the backend answers that no such user is there: the screen says so in a toast and the profile never loads
        waitFor("the answer") { org.robolectric.shadows.ShadowToast.getLatestToast() != null }

        // These taps land while no profile data has loaded, the case under test.
        for (id in listOf(R.id.ivShare, R.id.btnUnblock, R.id.ivUser)) activity.findViewById<android.view.View>(id).performClick()
        activity.findViewById<android.view.View>(R.id.ivReport).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The report dialog is found as a fragment; single() fails unless exactly one is open.
        val report = activity.supportFragmentManager.fragments.filterIsInstance<tv.galterio.ui.profile.dialog.ReportProfileDialog>().single()
        // The tap inside the dialog is made with the profile still unloaded.
        report.dialog!!.findViewById<android.view.View>(R.id.layReport).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The activity is still running after every tap, so none of them crashed it or closed it.
        assertFalse(activity.isFinishing)
    }
}
