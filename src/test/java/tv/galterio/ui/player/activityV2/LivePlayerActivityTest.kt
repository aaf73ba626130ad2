package tv.galterio.ui.player.activityV2

import android.app.Activity
import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.galterio.R
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class LivePlayerActivityTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
            // The player's socket.io connection leaves the port in TIME_WAIT, and socket.io's server
            // binds without SO_REUSEADDR: the next class to start it waits for the port to be free.
            val end = System.currentTimeMillis() + 90000
            val port = InetSocketAddress("127.0.0.1", URI(Constants.SOCKET_URL).port)
            while (System.currentTimeMillis() < end &&
                runCatching { ServerSocket().apply { reuseAddress = false }.use { it.bind(port) } }.isFailure) {
                Thread.sleep(100)
            }
        }
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun opensALiveStreamFromTheBackendAndShowsItsStreamerAndTitle() {
        val viewer = servers.store.newUser("email")
        SharedPrefUtil.getInstance().authToken = viewer.token
        SharedPrefUtil.getInstance().userId = viewer.id.toString()
        val streamer = servers.store.newUser("email").apply { name = "streamer9" }
        val live = synchronized(servers.store) {
            Video(servers.store.id(), streamer.id, 0, "Night raid", "key9" + streamer.id, "video").also {
                it.live = true
                servers.store.videos[it.id] = it
            }
        }

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonMethods.openLiveScreenActivity(caller, live.id, live.streamKey)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(LivePlayerActivity::class.java.name, intent.component!!.className)
        assertNotNull(caller.packageManager.resolveActivity(intent, 0))

        val player = Robolectric.buildActivity(LivePlayerActivity::class.java, intent).setup().get()
        val organizer = player.findViewById<TextViewMedium>(R.id.tvOrganizer)
        waitFor("the stream's details") { organizer.text.toString() == "streamer9" }
        assertEquals("Night raid", player.findViewById<TextViewMedium>(R.id.tvVideoTitle).text.toString())
    }
}
