/*
 * Robolectric tests of the instant app's player, run signed out against stub servers on the ports
 * of BASE_URL and SOCKET_URL. One stores a live stream, opens it from the instant home and checks
 * that a message sent by a second socket client appears in the player's chat; the other checks
 * that a player started without a stream finishes at once.
 */
package tv.galterio.ui.instantApp

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.galterio.R
import tv.galterio.data.instantAppResponse.homeResponse.LiveData
import tv.galterio.start.idleUntil
import tv.galterio.start.textMessage
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.ui.instantApp.activities.InstantHomeActivity
import tv.galterio.ui.instantApp.activities.InstantPlayerActivity
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class InstantPlayerChatTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Both the HTTP port and the socket port are taken from the app's own URLs, so its
            // requests and its socket reach the stub servers unchanged.
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    @Test
    fun liveChatShowsANewMessage() {
        SharedPrefUtil.getInstance().authToken = ""   // the instant app runs signed out
        // The store is locked while the server's threads may read it; marking the video live makes
        // it appear in the instant home's live list.
        synchronized(servers.store) {
            val streamer = servers.store.newUser("email")
            Video(servers.store.id(), streamer.id, 1, "Speedrun", "key" + servers.store.id(), "video").also {
                it.live = true
                servers.store.videos[it.id] = it
            }
        }
        // the instant home lists the live stream; a tap opens the instant player
        val home = Robolectric.buildActivity(InstantHomeActivity::class.java).setup().get()
        val lives = home.findViewById<RecyclerView>(R.id.rvLive)
        // Waits for a bound first row too, because only a laid-out row can be clicked.
        idleUntil { (lives.adapter?.itemCount ?: 0) > 0 && lives.findViewHolderForAdapterPosition(0) != null }
        lives.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap's intent is read from the shadow and handed to InstantPlayerActivity, as
        // Robolectric does not launch it.
        val intent = shadowOf(home).nextStartedActivity
        val player = Robolectric.buildActivity(InstantPlayerActivity::class.java, intent).setup().get()
        val chat = player.findViewById<RecyclerView>(R.id.rvPlayerChat)
        // The chat only receives messages once its adapter is set.
        idleUntil { chat.adapter != null }

        // another viewer's app sends a message to the stream
        val key = intent.getParcelableExtra<LiveData>(Constants.INTENT_EXTRA)!!.streamkey
        // A separate SocketManager acts as another viewer's app; its socket is initialised before
        // the message is sent.
        SocketManager().apply { initializeSocket() }.sendMessage(textMessage(key, "nice run"))
        // Checking childCount as well as itemCount makes sure the row is laid out before
        // getChildAt(0) reads it.
        idleUntil { chat.adapter!!.itemCount == 1 && chat.childCount == 1 }
        assertEquals("nice run", chat.getChildAt(0).findViewById<TextView>(R.id.tvMessage).text.toString())
    }

    @Test
    fun startedWithoutAStreamThePlayerCloses() {
        SharedPrefUtil.getInstance().authToken = ""
        // No extras are given, so no stream reaches the player and it must finish during setup.
        val player = Robolectric.buildActivity(InstantPlayerActivity::class.java).setup().get()
        assertTrue(player.isFinishing)
    }
}
