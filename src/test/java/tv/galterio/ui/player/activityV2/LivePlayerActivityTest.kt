/*
 * Drives the live-stream screen LivePlayerActivity and its contributors page under Robolectric
 * against stub servers bound to the ports of BASE_URL and SOCKET_URL. Each test seeds the shared
 * store with a signed-in viewer, a live video of a new streamer and, where needed, donations, chat
 * history or a reordered mini-games list. It then opens the screen through
 * CommonMethods.openLiveScreenActivity and waits for the organizer name, the sign that the details
 * call was handled. waitFor polls by idling the main looper and sleeping so answers from the
 * server threads can land, and fails after 20 seconds. The store outlives each test, so writes to
 * it are made under its lock, and the mini-games test restores the seeded list in a finally block.
 */
package tv.galterio.ui.player.activityV2

import android.app.Activity
import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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
import tv.galterio.stubs.server.Video
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class LivePlayerActivityTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Both the REST server and the socket server must sit on the ports the app is built to
            // call.
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    /**
     * Runs posted main-thread work and checks the condition until it holds; the assertion inside
     * the loop turns a hang into a failure named by what.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The sleep gives the server threads time to answer between passes.
            Thread.sleep(20)
        }
    }

    /** A signed-in viewer, and a live stream of a new streamer. */
    private fun signedInViewerAndLiveStream(streamerName: String, title: String, key: String): Video {
        val viewer = servers.store.newUser("email")
        SharedPrefUtil.getInstance().authToken = viewer.token
        SharedPrefUtil.getInstance().userId = viewer.id.toString()
        // The streamer's name is what tvOrganizer shows once the details arrive.
        val streamer = servers.store.newUser("email").apply { name = streamerName }
        return synchronized(servers.store) {
            // The key gets the streamer id appended, for example "key9" for streamer 12 becomes
            // "key912", so tests sharing the store never reuse a key.
            Video(servers.store.id(), streamer.id, 0, title, key + streamer.id, "video").also {
                it.live = true
                servers.store.videos[it.id] = it
            }
        }
    }

    @Test
    fun opensALiveStreamFromTheBackendAndShowsItsStreamerAndTitle() {
        val live = signedInViewerAndLiveStream("streamer9", "Night raid", "key9")

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The stream key travels with the id, so the screen knows which stream to join.
        CommonMethods.openLiveScreenActivity(caller, live.id, live.streamKey)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(LivePlayerActivity::class.java.name, intent.component!!.className)
        // A resolvable intent shows the activity is declared, so a real launch would find it.
        assertNotNull(caller.packageManager.resolveActivity(intent, 0))

        val player = Robolectric.buildActivity(LivePlayerActivity::class.java, intent).setup().get()
        val organizer = player.findViewById<TextViewMedium>(R.id.tvOrganizer)
        waitFor("the stream's details") { organizer.text.toString() == "streamer9" }
        assertEquals("Night raid", player.findViewById<TextViewMedium>(R.id.tvVideoTitle).text.toString())
        val video = player.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.playerView)
        // Each pass moves the looper clock on by 200 ms so timed work runs; isPlaying turns true
        // only once the stream actually plays.
        waitFor("the live stream to play") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            video.player?.isPlaying == true
        }
    }

    @Test
    fun theViewerCountFollowsTheViewersAndTheChatListsTheTopContributors() {
        val live = signedInViewerAndLiveStream("streamer8", "Late push", "key8")
        // two donations to the stream, as the gift sheet makes them
        val donors = listOf(30, 50).map { coins ->
            servers.store.newUser("email").also { synchronized(servers.store) { servers.store.addCoins(it.id, -coins, "Donated", live.streamKey) } }
        }

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonMethods.openLiveScreenActivity(caller, live.id, live.streamKey)
        val player = Robolectric.buildActivity(LivePlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        waitFor("the stream's details") { player.findViewById<TextViewMedium>(R.id.tvOrganizer).text.toString() == "streamer8" }

        // two more people start watching (their apps tell the counter, not this player's socket); the
        // player's poll asks for the count every 5 seconds
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Two session ids are added to the set kept for this key; a set counts each id once.
        synchronized(servers.store) { servers.store.viewers.getOrPut(live.streamKey) { HashSet() }.addAll(listOf("s1", "s2")) }
        val viewers = player.findViewById<TextViewMedium>(R.id.tvViewers)
        // the counter's figure (this player's own socket may join it later, under load)
        waitFor("the counter's viewers") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            // The expected figure is read from the store on every pass, so it still matches if
            // this player's own socket joins later; a count of 3, for example, needs text starting
            // "3 ".
            viewers.text.startsWith("${synchronized(servers.store) { servers.store.watching(live.streamKey) }} ")
        }

        // Tapping the chat bar opens the sheet that holds the contributor list.
        player.findViewById<android.view.View>(R.id.layChat).performClick()
        val ranked = player.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvLivePlayerContributor)
        // Two donors give two rows.
        waitFor("the contributors") { ranked.adapter?.itemCount == 2 }
        // The name in tvUserName is the 50-coin donor, ahead of the one who gave 30.
        assertEquals(donors[1].name, player.findViewById<TextViewMedium>(R.id.tvUserName).text.toString())
    }

    @Test
    fun theChatSheetOpenedAgainRanksEachContributorOnce() {
        val live = signedInViewerAndLiveStream("streamer6", "Duo queue", "key6")
        // The amounts fall 50, 35, 10, so the expected ranking is the listing order.
        for ((name, coins) in listOf("kaiwatch" to 50, "ritaplays" to 35, "lenafan" to 10))
            servers.store.newUser("email").also { it.name = name; synchronized(servers.store) { servers.store.addCoins(it.id, -coins, "Donated", live.streamKey) } }

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonMethods.openLiveScreenActivity(caller, live.id, live.streamKey)
        val player = Robolectric.buildActivity(LivePlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val ranked = player.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvLivePlayerContributor)
        player.findViewById<android.view.View>(R.id.layChat).performClick()
        waitFor("the contributors") { ranked.adapter?.itemCount == 3 }
        // The sheet is closed and reopened, with time for the timed work of each step to run.
        player.findViewById<android.view.View>(R.id.ivChatCancel).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        player.findViewById<android.view.View>(R.id.layChat).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        // the list is 72dp high: each row is scrolled to, as a person would, to read it
        assertEquals(listOf("kaiwatch", "ritaplays", "lenafan"), (0 until ranked.adapter!!.itemCount).map {
            // findViewByPosition finds only rows that are laid out, so each row is scrolled into
            // view first.
            ranked.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // The double-bang here fails the test if a scrolled-to row is still not laid out.
            ranked.layoutManager!!.findViewByPosition(it)!!.findViewById<TextViewMedium>(R.id.tvName).text.toString()
        })
    }

    @Test
    fun theContributorsPageListsItsFirstPageAndLoadsTheNextWhenScrolled() {
        val live = signedInViewerAndLiveStream("streamer5", "Long night", "key5")
        // twelve donors: a page of ten, then a second page
        repeat(12) { k -> servers.store.newUser("email").also { synchronized(servers.store) { servers.store.addCoins(it.id, -(k + 1), "Donated", live.streamKey) } } }
        // A bare FragmentActivity hosts the page alone, away from the player screen.
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val page = tv.galterio.ui.player.fragment.ContributorFragment.newInstance(live.streamKey)
        // commitNow attaches the fragment at once, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvContributors)
        // ten donors and the loader row, then the last two in place of the loader
        waitFor("the first page") { list.adapter?.itemCount == 11 }
        // Scrolling to the loader row at position 10 is what asks for the next page.
        list.scrollToPosition(10)
        // The first page's ten rows plus the last two make twelve, with the loader gone.
        waitFor("the second page") { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun fullScreenTheChatButtonShowsTheLandscapeChatWithItsHistory() {
        val live = signedInViewerAndLiveStream("streamer7", "Clutch hour", "key7")
        // One stored message stands as the stream's chat history, which the landscape chat must
        // load.
        synchronized(servers.store) { servers.store.chat[live.streamKey] = arrayListOf(mapOf("message_type" to 1, "message_model" to mapOf("message" to "gl hf",
            "user_id" to 9999, "stream_key" to live.streamKey, "user_image" to "", "user_name" to "fan"))) }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonMethods.openLiveScreenActivity(caller, live.id, live.streamKey)
        val controller = Robolectric.buildActivity(LivePlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val player = controller.get()
        waitFor("the stream's details") { player.findViewById<TextViewMedium>(R.id.tvOrganizer).text.toString() == "streamer7" }

        // As in portrait, the tap only requests landscape; the qualifiers and configurationChange
        // perform the turn.
        player.findViewById<android.view.View>(R.id.ivOrientation).performClick()
        // the device turns as the player asked
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        assertSame(player, controller.get())
        player.findViewById<android.view.View>(R.id.ivChat).performClick()
        val chat = player.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvLivePlayerLand)
        // A single item means the stored history message was loaded into the landscape list.
        waitFor("the chat's history") { chat.adapter?.itemCount == 1 }
        assertTrue(chat.isShown)
    }

    @Test
    fun aOneLetterMessageCanBeSent() {
        val live = signedInViewerAndLiveStream("streamer4", "Ranked", "key4")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonMethods.openLiveScreenActivity(caller, live.id, live.streamKey)
        val player = Robolectric.buildActivity(LivePlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        waitFor("the stream's details") { player.findViewById<TextViewMedium>(R.id.tvOrganizer).text.toString() == "streamer4" }

        player.findViewById<android.view.View>(R.id.layChat).performClick()
        player.findViewById<android.widget.EditText>(R.id.etMessage).setText("k")
        // The send button shows for a message only one character long.
        assertTrue(player.findViewById<android.view.View>(R.id.ivSend).isShown)
    }

    @Test
    fun theMiniGamesRowFindsTheCategoryWithEnoughGamesWhereverItIsListed() {
        // the backend lists a category of one game before the one of four
        val games = servers.store.seed.getAsJsonArray("mini_games")
        // A copy of the seeded order, so the finally block can put it back.
        val seeded = games.toList()
        // The array is emptied and refilled in place, so the store's seed object keeps the same
        // JSON array it serves.
        fun listGames(order: List<com.google.gson.JsonElement>) = synchronized(servers.store) {
            while (games.size() > 0) games.remove(0)
            order.forEach { games.add(it) }
        }
        // sortedBy on a Boolean puts false first, so the Arcade entries move to the front; the
        // sort is stable, so the rest keep their order.
        listGames(seeded.sortedBy { it.asJsonObject["category"].asString != "Arcade" })
        try {
            val live = signedInViewerAndLiveStream("streamer3", "Speed run", "key3")
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            CommonMethods.openLiveScreenActivity(caller, live.id, live.streamKey)
            val player = Robolectric.buildActivity(LivePlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            val row = player.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMiniGameLive)
            // The row turns visible only once a category has been picked and filled.
            waitFor("the mini games") { row.visibility == android.view.View.VISIBLE }
            // Four items show the category of four was chosen, not the one listed first.
            assertEquals(4, row.adapter!!.itemCount)
        } finally {
            // The seeded order is restored even when an assertion fails, since later tests read
            // the same store.
            listGames(seeded)
        }
    }
}
