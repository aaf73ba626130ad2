/*
 * Checks under Robolectric, with native graphics, that the player screens and their chat, gift,
 * report and leaderboard sheets lay out reachable controls and come back after recreation. The
 * StubServers serving these screens are shared by the whole class. The companion starts the
 * servers once before all tests, stops them after all tests, and then waits until the socket port
 * can be bound again. Each test signs in a new user through SharedPrefUtil, adds videos to the
 * servers' store, launches a screen through Robolectric, and lets the main looper run with settle
 * or waitFor before asserting. assertTappable compares a view's visible rectangle with its own
 * size and the window. relayout reruns layout without letting posted server answers land.
 */
package tv.galterio.ui.player

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.socketMessageResponse.TextMessageData
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.User
import tv.galterio.stubs.server.Video
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.home.activities.LiveChatViewActivity
import tv.galterio.ui.home.dialog.LeaderboardDialog
import tv.galterio.ui.player.activity.VideoPlayerActivity
import tv.galterio.ui.player.activityV2.LivePlayerActivity
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.dialog.MessageOptionsDialog
import tv.galterio.ui.player.dialog.TimeOutOptionsDialog
import tv.galterio.ui.shots.activities.ShotsPlayerActivity
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI
import java.time.Duration

/** The player screens and their sheets show each control a person needs, in the 320x470dp window. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerLayoutTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The servers listen on the ports of BASE_URL and SOCKET_URL, so the app's REST and
            // socket clients reach them for every test in the class.
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
            // socket.io's server binds without SO_REUSEADDR: wait until the next class can bind the port.
            val end = System.currentTimeMillis() + 90000
            val port = InetSocketAddress("127.0.0.1", URI(Constants.SOCKET_URL).port)
            while (System.currentTimeMillis() < end &&
                runCatching { ServerSocket().apply { reuseAddress = false }.use { it.bind(port) } }.isFailure) {
                Thread.sleep(100)
            }
        }
    }

    /**
     * Runs the main-looper tasks that fall due within the next 200 ms of the looper's clock.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Each try runs one settle, and the wait fails after 20 s of wall time; a condition that is
     * already true returns at once.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            settle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * Each call creates a new user in the store and writes its token, id and name into
     * SharedPrefUtil, so the app's requests carry them. The user is returned for tests that need
     * its id.
     */
    private fun signIn(): User = servers.store.newUser("email").also {
        SharedPrefUtil.getInstance().authToken = it.token
        SharedPrefUtil.getInstance().userId = it.id.toString()
        SharedPrefUtil.getInstance().userName = it.name
    }

    /**
     * Runs under the store's lock. The store's id is called twice, once for the video id and once
     * more for the number appended to key. The stream key therefore differs from the video id, and
     * the link points at /media/<title>.mp4.
     */
    private fun video(owner: User, title: String, type: String, live: Boolean): Video = synchronized(servers.store) {
        Video(servers.store.id(), owner.id, 1, title, "key" + servers.store.id(), type).also {
            it.live = live
            it.link = "/media/$title.mp4"
            servers.store.videos[it.id] = it
        }
    }

    /**
     * Converts dp to pixels by the screen density and truncates; at density 2, 48dp gives 96 px.
     */
    private fun dp(v: View, dp: Int) = (dp * v.resources.displayMetrics.density).toInt()

    /** Shown whole inside its window, at least 48dp high, as a finger can reach it. */
    private fun assertTappable(v: View, what: String) {
        assertTrue("$what is shown", v.isShown)
        val r = Rect()
        // getGlobalVisibleRect fills r with the visible part only, so a width and height equal to
        // the view's own mean nothing is clipped.
        assertTrue("$what is on screen", v.getGlobalVisibleRect(r))
        assertTrue("$what lies whole inside the window: $r", r.width() == v.width && r.height() == v.height &&
            r.left >= 0 && r.top >= 0 && r.right <= v.rootView.width && r.bottom <= v.rootView.height)
        // The minimum is converted through dp(), so the 48dp floor scales with density.
        assertTrue("$what is at least 48dp high: ${v.height}", v.height >= dp(v, 48))
    }

    /** One layout pass at the window's size, without running the looper (so no answer of the stand-in lands). */
    private fun relayout(root: View) {
        // Measures the root exactly at its current size and lays it out at the origin, so
        // visibility changes made by a click take effect.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
    }

    private fun openLive(live: Video): LivePlayerActivity {
        // A throwaway activity calls openLiveScreenActivity. The intent it started is replayed
        // into the player, so the player gets exactly the extras the app sends.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonMethods.openLiveScreenActivity(caller, live.id, live.streamKey)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(LivePlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun livePlayerGivesVideoAndChatRoomAndOpensTheChatSheetQuickly() {
        signIn()
        val live = video(servers.store.newUser("email"), "Night raid", "video", true)
        val player = openLive(live)
        settle()
        val v = { id: Int -> player.findViewById<View>(id) }
        // The video area must be at least 150dp high.
        assertTrue("video area has room", v(R.id.layPlayer).height >= dp(v(R.id.layPlayer), 150))
        // isShown is false while the chat sheet is closed.
        assertTrue("the chat sheet starts closed", !v(R.id.layBottomChat).isShown)
        for ((id, what) in listOf(R.id.layLike to "like", R.id.layContributor to "gift", R.id.layChat to "chat",
                R.id.layBtnFollow to "follow", R.id.ivOther to "menu", R.id.media_route_button to "cast"))
            assertTappable(v(id), what)

        // Timing starts before the click and ends after a single relayout, so the five-second
        // bound covers the click handler and that layout pass only.
        val start = System.nanoTime()
        v(R.id.layChat).performClick()
        val root = player.window.decorView
        relayout(root)
        assertTrue("the chat sheet lays out in under 5s", System.nanoTime() - start < 5_000_000_000)
        // The chat list must be at least 100dp high once the sheet is open.
        assertTrue("chat list has room", v(R.id.rvChats).height >= dp(root, 100))
        assertTappable(v(R.id.ivSendGift), "gift in the message box")
        (v(R.id.etMessage) as TextView).text = "gg all"
        relayout(root)
        assertTappable(v(R.id.ivSend), "send")
    }

    @Test
    fun streamerLongPressesAChatRowAndPinsItFromTheOptions() {
        val me = signIn()
        // livePlayerUserId is set to the signed-in user, and the message's sender is me.id + 1.
        // The row therefore shows another user's message in the signed-in user's stream, and the
        // test looks it up by layOtherMessage.
        Constants.livePlayerUserId = me.id
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        val message = LiveChatResponse(1, TextMessageData("gg", me.id + 1, "key1", "", "viewer7", "u1", 0), null, null, null)
        var pressed: LiveChatResponse? = null
        list.adapter = LiveChatAdapter(host, arrayListOf(message), object : BaseClickListener<LiveChatResponse> {
            override fun onItemClick(item: LiveChatResponse) {}
        }) { m, _ -> pressed = m }
        settle()
        val row = list.getChildAt(0).findViewById<View>(R.id.layOtherMessage)
        assertTappable(row, "chat row")
        row.performLongClick()
        assertSame(message, pressed)

        var choice: String? = null
        // The callback receives the chosen option as a string; pressing layPin must yield pin.
        MessageOptionsDialog(message) { choice = it }.show(host.supportFragmentManager, "options")
        settle()
        val sheet = (host.supportFragmentManager.findFragmentByTag("options") as DialogFragment).requireView()
        // Each option row must be tappable inside the sheet.
        for ((id, what) in listOf(R.id.layPin to "pin", R.id.layDelete to "delete", R.id.layTimeOut to "time out"))
            assertTappable(sheet.findViewById(id), what)
        sheet.findViewById<View>(R.id.layPin).performClick()
        assertEquals("pin", choice)
    }

    @Test
    fun messageOptionsRecreatedWithoutTheirMessageCloseInsteadOfCrashing() {
        signIn()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val message = LiveChatResponse(1, TextMessageData("gg", 8, "key1", "", "viewer7", "u1", 0), null, null, null)
        // The message reaches the dialog only through its constructor.
        MessageOptionsDialog(message) {}.show(host.get().supportFragmentManager, "options")
        settle()
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog without that constructor argument. The dialog must be gone afterwards.
        host.recreate()
        settle()
        assertNull(host.get().supportFragmentManager.findFragmentByTag("options"))
    }

    @Test
    fun timeOutOptionsRecreatedWithoutTheirCallbackCloseInsteadOfTimingOutNobody() {
        signIn()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Same as the message options: the callback is passed only through the constructor, and
        // after recreation no dialog may remain under its tag.
        TimeOutOptionsDialog {}.show(host.get().supportFragmentManager, "timeout")
        settle()
        host.recreate()
        settle()
        assertNull(host.get().supportFragmentManager.findFragmentByTag("timeout"))
    }

    @Test
    fun giftSheetStartsReadyAndPayDonatesTheChosenCoins() {
        val viewer = signIn()
        // The viewer is credited 100 coins in the store, so the payment can go through.
        servers.store.addCoins(viewer.id, 100, "Test coins")
        val streamer = servers.store.newUser("email")
        val live = video(streamer, "Arena", "video", true)
        val player = openLive(live)
        // the stand-in may answer before the sheet's first frame: the sheet keeps those answers
        SendCoinStickersDialog.newInstance(live.streamKey, streamer.id.toString()).show(player.supportFragmentManager, "gift")
        settle()
        val sheet = (player.supportFragmentManager.findFragmentByTag("gift") as DialogFragment).requireView()
        val coins = sheet.findViewById<RecyclerView>(R.id.rvCoinStickers)
        // Once the coin list has rows, the loader must already be gone and pay must be tappable.
        waitFor("the coin packs") { coins.childCount > 0 }
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btnLoader).visibility)
        assertTappable(sheet.findViewById(R.id.btnPay), "pay")
        // Picking the first pack and paying must raise the streamer's balance in the store to
        // exactly 10.
        coins.getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.btnPay).performClick()
        waitFor("the donation") { servers.store.balance(streamer.id) == 10 }
    }

    @Test
    fun giftSheetClosedLeavesNothingOnThePlayer() {
        signIn()
        val streamer = servers.store.newUser("email")
        val player = openLive(video(streamer, "Arena", "video", true))
        settle()
        // LifecycleRegistry's observer count before the gift sheet opens; after dismiss it must be
        // back to the same number.
        val observers = (player.lifecycle as LifecycleRegistry).observerCount
        player.findViewById<View>(R.id.layContributor).performClick()
        settle()
        // single throws unless exactly one SendCoinStickersDialog was added by the click.
        val sheet = player.supportFragmentManager.fragments.single { it is SendCoinStickersDialog } as DialogFragment
        sheet.dismiss()
        settle()
        assertEquals(observers, (player.lifecycle as LifecycleRegistry).observerCount)
    }

    /**
     * AppCompatActivity that also implements DialogListener with a no-op onClick; it hosts the
     * report sheet.
     */
    class ReportHost : AppCompatActivity(), DialogListener {
        override fun onClick(dialogCode: Int) {}
    }

    @Test
    fun reportSheetShownWhileTheScreenIsRecreatedComesBackWithItsStream() {
        signIn()
        val live = video(servers.store.newUser("email"), "Arena", "video", true)
        val host = Robolectric.buildActivity(ReportHost::class.java).setup()
        // The screen is recreated right after the sheet is shown. The restored ReportDialog must
        // still load its reasons, so what it needs to find its stream must survive recreation.
        ReportDialog.newInstance(live.streamKey, Constants.STREAM, 4, 0) {}.show(host.get().supportFragmentManager, "report")
        settle()
        host.recreate()
        val sheet = host.get().supportFragmentManager.findFragmentByTag("report") as ReportDialog
        waitFor("the report reasons") { sheet.requireView().findViewById<RecyclerView>(R.id.rvReportContent).childCount > 0 }
    }

    @Test
    fun leaderboardShownWhileTheScreenIsRecreatedComesBackWithItsGame() {
        signIn()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Only the game data and host strings go into the constructor. After recreation the
        // restored dialog must still show flOldView.
        val game = HtmlGameData("block-stack", "", "/media/art/mini-blockstack.png", 101, "Block Stack", "block-stack", "/media/art/mini-blockstack.html", 1)
        LeaderboardDialog(host.get(), game, "LivePlayerActivity", 0).show(host.get().supportFragmentManager, "board")
        settle()
        host.recreate()
        val board = host.get().supportFragmentManager.findFragmentByTag("board") as LeaderboardDialog
        waitFor("the game's board") { board.requireView().findViewById<View>(R.id.flOldView).isShown }
    }

    @Test
    fun tournamentLivePlayerOpensWithItsCheerSheetHidden() {
        signIn()
        // The tournament player is named in full because the other LivePlayerActivity is imported.
        // Its intent carries only INTENT_KEY 1.
        val player = Robolectric.buildActivity(tv.galterio.ui.tournament.player.activity.LivePlayerActivity::class.java,
            Intent().putExtra(Constants.INTENT_KEY, 1)).setup().get()
        settle()
        // The cheer sheet's BottomSheetBehavior must start hidden.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(player.findViewById<View>(R.id.layBottom)).state)
        val pages = player.findViewById<View>(R.id.vpLivePlayer)
        // The chat and participants pager must be at least 100dp high.
        assertTrue("chat and participants pages have room: ${pages.height}", pages.height >= dp(pages, 100))
    }

    @Test
    fun tournamentLiveStreamFromItsLinkPlaysOn() {
        signIn()
        val streamer = servers.store.newUser("email")
        val live = video(streamer, "Cup final", "video", true)
        // Under the store's lock, an Event is created and stored, and its id is set on the video,
        // which ties the stream to an event.
        synchronized(servers.store) { live.eventId = tv.galterio.stubs.server.Event(servers.store.id(), streamer.id).also { servers.store.events[it.id] = it }.id }
        val player = Robolectric.buildActivity(tv.galterio.ui.tournament.player.activity.LivePlayerActivity::class.java,
            Intent().putExtra(Constants.FROM_DEEP_LINK, true).putExtra(Constants.INTENT_KEY, live.streamKey)).setup().get()
        val video = player.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.playerView)
        // The screen is opened as from a deep link with the stream key, and must reach a
        // PlayerView whose player is playing.
        waitFor("the tournament stream to play") { video.player?.isPlaying == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))   // the watch-time ticks run
        assertTrue(video.player!!.isPlaying)
    }

    @Test
    fun shotsPlayerPagesFillThePager() {
        signIn()
        val clip = video(servers.store.newUser("email"), "Clutch", "clip", false)
        // Screen mode 0 and the clip's id are the only extras.
        val shots = Robolectric.buildActivity(ShotsPlayerActivity::class.java,
            Intent().putExtra(Constants.INTENT_KEY, clip.id).putExtra(Constants.INTENT_SCREEEN_MODE, 0)).setup().get()
        val pager = shots.findViewById<ViewPager2>(R.id.vpShots)
        // The pager's first child is its internal RecyclerView, whose rows are the pages.
        waitFor("the first shot") { (pager.getChildAt(0) as RecyclerView).childCount > 0 }
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        // The first page must be exactly as high as the pager.
        assertEquals(pager.height, page.height)
        assertTappable(page.findViewById(R.id.layLike), "like")
        assertTappable(page.findViewById(R.id.btnUnblock), "follow")
    }

    @Test
    fun floatingChatWhileStreamingListsTheChatAboveItsMessageBox() {
        val me = signIn()
        val live = video(me, "My stream", "video", true)
        // Opened with the user's own live stream key; the chat list must be at least 200dp high,
        // with its send button tappable.
        val chat = Robolectric.buildActivity(LiveChatViewActivity::class.java,
            Intent().putExtra(Constants.INTENT_KEY_STREAM, live.streamKey)).setup().get()
        settle()
        val list = chat.findViewById<View>(R.id.rvFloatingChat)
        assertTrue("chat list has room", list.height >= dp(list, 200))
        assertTappable(chat.findViewById(R.id.laySendButtonLive), "send")
    }

    @Test
    fun videoPlayerShowsTitleFollowAndChatInsideTheWindow() {
        signIn()
        val recorded = video(servers.store.newUser("email"), "Final round", "video", false)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            Intent().putExtra(Constants.INTENT_KEY, recorded.id)).setup().get()
        val title = player.findViewById<TextView>(R.id.tvVideoTitle)
        // The title arrives from the server, so the wait ends only when it matches the stored
        // video's title.
        waitFor("the video's details") { title.text.toString() == "Final round" }
        assertTrue("title shown", title.isShown && title.height > 0)
        assertTappable(player.findViewById(R.id.layBtnFollow), "follow")
        val chat = player.findViewById<View>(R.id.rvVideoPlayer)
        // The message includes isShown and the height, so a failure shows which check failed.
        assertTrue("chat list has room: ${chat.isShown} ${chat.height}", chat.isShown && chat.height >= dp(chat, 100))
    }
}
