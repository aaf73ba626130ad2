/*
 * Exercises the chat of the tournament live and replay players against StubServers started once
 * for the class. The tests cover history loading, sending, messages from another socket client,
 * restoring after recreation, turning between orientations and the full-screen controls.
 * tournamentStream seeds the store with a signed-in viewer, a streamer, a live video tied to an
 * event, and one chat message. Most tests open the player with that stream key as a deep link.
 * messages reads the chat back by binding each adapter position into a fresh view holder,
 * independent of which rows are on screen. turn, fullScreen and tap simulate rotation and touches,
 * and idleUntil does the waiting.
 */
package tv.galterio.ui.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.homeResponse.HomeData
import tv.galterio.data.response.homeResponse.LiveStream
import tv.galterio.start.idleUntil
import tv.galterio.start.socketCallsInto
import tv.galterio.start.textMessage
import tv.galterio.stubs.server.Event
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.tournament.fragment.TournamentFragment
import tv.galterio.ui.tournament.player.activity.LivePlayerActivity
import tv.galterio.ui.tournament.player.activity.VideoPlayerActivity
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TournamentChatTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The servers listen on the ports of BASE_URL and SOCKET_URL;
            // aDroppedConnectionIsReportedAsADisconnect replaces them mid-class, and stopServers
            // stops whichever instance is current.
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    /** A signed-in viewer, a live tournament stream and one message that another viewer sent to it. */
    private fun tournamentStream(): Video = synchronized(servers.store) {
        // Everything in this function runs under the store's lock. The viewer's token, id and name
        // go into SharedPrefUtil with isLogin set to true.
        servers.store.newUser("email").also {
            SharedPrefUtil.getInstance().authToken = it.token
            SharedPrefUtil.getInstance().userId = it.id.toString()
            SharedPrefUtil.getInstance().userName = it.name
            SharedPrefUtil.getInstance().isLogin = true
        }
        val streamer = servers.store.newUser("email")
        // As in the other player tests, the video id and the number in its stream key come from
        // two separate store ids.
        Video(servers.store.id(), streamer.id, 1, "Cup final", "key" + servers.store.id(), "video").also {
            it.live = true
            it.eventId = Event(servers.store.id(), streamer.id).also { e -> servers.store.events[e.id] = e }.id
            servers.store.videos[it.id] = it
            // The stream's stored chat starts with one text message, converted to a map so the
            // store holds plain values.
            servers.store.chat[it.streamKey] = arrayListOf(textMessage(it.streamKey, "gl hf").toMap())
        }
    }

    /**
     * Recursive: nested JSONObjects become maps, and any other value, a JSONArray included, is
     * kept as it is.
     */
    private fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith { get(it).let { v -> if (v is JSONObject) v.toMap() else v } }

    /** The message of each row, as the chat's adapter binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun messages(chat: RecyclerView) = (chat.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { a ->
        (0 until a.itemCount).map { i -> a.createViewHolder(chat, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView.findViewById<TextViewMedium>(R.id.tvMessage).text.toString() }
    }

    @Test
    fun liveChatShowsTheHistoryTheViewersMessageAndAnothersNewOne() {
        val stream = tournamentStream()
        // opened from the stream's link, as the landing screens open a tournament stream
        val player = Robolectric.buildActivity(LivePlayerActivity::class.java,
            Intent().putExtra(Constants.FROM_DEEP_LINK, true).putExtra(Constants.INTENT_KEY, stream.streamKey)).setup().get()
        val chat = { player.findViewById<RecyclerView>(R.id.rvChat) }
        // The lambda looks the list up again on each call. The safe calls let the wait go on while
        // the list or its adapter is still missing.
        idleUntil { chat()?.adapter?.itemCount == 1 }
        assertEquals(listOf("gl hf"), messages(chat()))

        player.findViewById<EditTextMedium>(R.id.etMessage).setText("go go")
        // Sending through the screen must add the viewer's own message as the second row.
        player.findViewById<ImageView>(R.id.ivSend).performClick()
        idleUntil { chat().adapter?.itemCount == 2 }
        // another viewer's app sends one
        SocketManager().apply { initializeSocket() }.sendMessage(textMessage(stream.streamKey, "what a clutch"))
        // The rows must be in this order: the history, the viewer's own message, then the other
        // client's message.
        idleUntil { chat().adapter?.itemCount == 3 }
        assertEquals(listOf("gl hf", "go go", "what a clutch"), messages(chat()))
    }

    @Test
    fun liveChatRestoredByTheSystemShowsTheHistory() {
        val stream = tournamentStream()
        val controller = Robolectric.buildActivity(LivePlayerActivity::class.java,
            Intent().putExtra(Constants.FROM_DEEP_LINK, true).putExtra(Constants.INTENT_KEY, stream.streamKey)).setup()
        idleUntil { controller.get().findViewById<RecyclerView>(R.id.rvChat)?.adapter?.itemCount == 1 }
        // the system restores the screen, as after the app was ended in the background
        controller.recreate()
        // The list is looked up through controller.get() each time, because recreate swaps in a
        // new activity instance.
        val chat = { controller.get().findViewById<RecyclerView>(R.id.rvChat) }
        idleUntil { chat()?.adapter?.itemCount == 1 }
        assertEquals(listOf("gl hf"), messages(chat()))
    }

    @Test
    fun eventsHeaderPlaysTheLiveTournamentStream() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = TournamentFragment()
        // commitNow adds the fragment at once, so its view exists before the LiveData is set.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, events).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val link = URI(Constants.BASE_URL).resolve("/media/live/cup.m3u8").toString()
        // the event list names a live stream with its game
        ViewModelProvider(events)[HomeViewModel::class.java].getEventListData().value = DataResponse<HomeData>("", true).apply {
            data = HomeData(LiveStream("Cup final", link, "streamer", "cup", "", 1, 2, "1", "Puzzle", "", "", "streamer"), ArrayList(), ArrayList())
        }
        shadowOf(Looper.getMainLooper()).idle()
        val player = events.requireView().findViewById<PlayerView>(R.id.pvHome).player
        assertEquals(link, player?.currentMediaItem?.playbackProperties?.uri.toString())
    }

    @Test
    fun liveStreamOpenedFromItsLinkShowsTheViewerCount() {
        val stream = tournamentStream()
        val player = Robolectric.buildActivity(LivePlayerActivity::class.java,
            Intent().putExtra(Constants.FROM_DEEP_LINK, true).putExtra(Constants.INTENT_KEY, stream.streamKey)).setup().get()
        val viewers = player.findViewById<TextViewMedium>(R.id.tvViewers)
        // The viewer-count text must end with R.string.watching once the stream's data is in.
        idleUntil { viewers.text.endsWith(player.getString(R.string.watching)) }
        assertTrue(viewers.text.toString(), viewers.text.endsWith(player.getString(R.string.watching)))
    }

    @Test
    fun liveChatOpenedInLandscapeTakesANewMessageOnceTurnedToPortrait() {
        val stream = tournamentStream()
        // The landscape qualifier applies to activities built afterwards, so the player opens in
        // landscape and binds rvLivePlayerLand.
        RuntimeEnvironment.setQualifiers("+land")
        val controller = Robolectric.buildActivity(LivePlayerActivity::class.java,
            Intent().putExtra(Constants.FROM_DEEP_LINK, true).putExtra(Constants.INTENT_KEY, stream.streamKey)).setup()
        // The same list instance is kept across the turn, since turn asserts that no recreation
        // happens. A message sent after turning to portrait must still reach it.
        val chat = controller.get().findViewById<RecyclerView>(R.id.rvLivePlayerLand)
        idleUntil { chat.adapter?.itemCount == 1 }
        turn(controller, "+port")
        SocketManager().apply { initializeSocket() }.sendMessage(textMessage(stream.streamKey, "what a clutch"))
        idleUntil { chat.adapter?.itemCount == 2 }
        assertEquals(listOf("gl hf", "what a clutch"), messages(chat))
    }

    @Test
    fun aDroppedConnectionIsReportedAsADisconnect() {
        val calls = CopyOnWriteArrayList<String>()
        // The listener is registered before initializeSocket, so onConnect cannot be missed.
        val socket = SocketManager().apply { register(socketCallsInto(calls)); initializeSocket() }
        idleUntil { "onConnect" in calls }
        // the server goes away, as when the network drops
        servers.stop()
        idleUntil { calls.count { it != "onError" } > 1 }
        socket.stopSocket()
        // New servers are started on the same ports for the tests that follow. The non-error calls
        // must then be exactly onConnect then onDisconnect.
        servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        assertEquals(listOf("onConnect", "onDisconnect"), calls.filter { it != "onError" })
    }

    @Test
    fun replayShowsTheChatHistory() {
        val stream = tournamentStream()
        // the broadcaster stops, as the ingest tells the backend
        URI(Constants.BASE_URL).resolve("/stub/end?streamkey=" + stream.streamKey).toURL().readText()
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            Intent().putExtra(Constants.FROM_DEEP_LINK, true).putExtra(Constants.INTENT_KEY, stream.streamKey)).setup().get()
        val chat = { player.findViewById<RecyclerView>(R.id.rvChat) }
        idleUntil { chat()?.adapter?.itemCount == 1 }
        assertEquals(listOf("gl hf"), messages(chat()))
    }

    /** The device turns as the player asked, and the player turns without being recreated. */
    private fun turn(controller: ActivityController<out AppCompatActivity>, qualifiers: String) {
        val player = controller.get()
        // setQualifiers followed by configurationChange hands the new configuration to the running
        // activity. assertSame fails if the controller recreated the activity instead.
        RuntimeEnvironment.setQualifiers(qualifiers)
        controller.configurationChange()
        assertSame(player, controller.get())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The player opened from the stream's link, with its chat history in, then turned by its full-screen button. */
    private fun <T : AppCompatActivity> fullScreen(type: Class<T>, stream: Video): ActivityController<T> {
        // Waits for the one history row, then presses ivOrientation and applies landscape
        // qualifiers, as the device would turn.
        val controller = Robolectric.buildActivity(type,
            Intent().putExtra(Constants.FROM_DEEP_LINK, true).putExtra(Constants.INTENT_KEY, stream.streamKey)).setup()
        idleUntil { controller.get().findViewById<RecyclerView>(R.id.rvChat)?.adapter?.itemCount == 1 }
        controller.get().findViewById<View>(R.id.ivOrientation).performClick()
        turn(controller, "+land")
        return controller
    }

    /** A finger down and up at the view's middle, sent to the window, so whatever lies on top there takes it. */
    private fun tap(v: View) {
        // getLocationInWindow gives window coordinates, which are offset to the view's centre.
        // Both events share one timestamp and meta state 0. The looper is idled afterwards, so the
        // click's posted work runs.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fullScreenLiveChatShowsTheHistoryAndANewMessage() {
        val stream = tournamentStream()
        val player = fullScreen(LivePlayerActivity::class.java, stream).get()
        // One press of ivChat must show the landscape chat list, already holding the history row.
        player.findViewById<ImageView>(R.id.ivChat).performClick()
        val chat = player.findViewById<RecyclerView>(R.id.rvLivePlayerLand)
        assertTrue(chat.isShown)
        assertEquals(listOf("gl hf"), messages(chat))

        // A second SocketManager acts as another viewer; its message must reach the landscape list
        // as the second row.
        SocketManager().apply { initializeSocket() }.sendMessage(textMessage(stream.streamKey, "what a clutch"))
        idleUntil { chat.adapter?.itemCount == 2 }
        assertEquals(listOf("gl hf", "what a clutch"), messages(chat))
    }

    @Test
    fun fullScreenChatLeavesItsToggleAndTheFullScreenButtonToTap() {
        val player = fullScreen(LivePlayerActivity::class.java, tournamentStream()).get()
        val chat = player.findViewById<View>(R.id.layChatLandscape)
        // Three taps on ivChat show, hide and show the chat. The orientation button must still
        // take a tap with the chat open, and must request portrait.
        tap(player.findViewById(R.id.ivChat))
        assertTrue(chat.isShown)
        tap(player.findViewById(R.id.ivChat))
        assertFalse(chat.isShown)
        tap(player.findViewById(R.id.ivChat))
        tap(player.findViewById(R.id.ivOrientation))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)
    }

    @Test
    fun reportChosenInFullScreenOpensOnceTurnedBack() {
        val live = tournamentStream()
        // A second tournament stream, ended through the stub endpoint, supplies the replay player.
        val ended = tournamentStream().also { URI(Constants.BASE_URL).resolve("/stub/end?streamkey=" + it.streamKey).toURL().readText() }
        // Both the live player and the replay player must take the same path from the menu to the
        // report sheet.
        for ((type, stream) in listOf(LivePlayerActivity::class.java to live, VideoPlayerActivity::class.java to ended)) {
            val controller = fullScreen(type, stream)
            val player = controller.get()
            player.findViewById<View>(R.id.ivOther).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single fails unless exactly one PlayerMenuDialog is open.
            player.supportFragmentManager.fragments.filterIsInstance<PlayerMenuDialog>().single().requireView().findViewById<View>(R.id.layReport).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // the player turns back to portrait first, and the report sheet opens once it has
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)
            turn(controller, "+port")
            // After the turn, exactly one ReportDialog must be present; the player type's name
            // labels a failure.
            assertEquals(type.simpleName, 1, player.supportFragmentManager.fragments.filterIsInstance<ReportDialog>().size)
        }
    }
}
