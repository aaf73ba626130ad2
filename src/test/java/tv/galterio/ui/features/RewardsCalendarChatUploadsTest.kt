/*
 * Drives real app screens in Robolectric against stub HTTP and socket servers that are started
 * once for the whole class, then checks either the stub store or the views. Each test signs in by
 * creating a user in the store and writing that user's token and id into shared prefs. It then
 * builds an activity from the intent another screen would send, and advances the main looper until
 * a condition holds. The store is shared by every test in the class, and several writes to it are
 * wrapped in synchronized on the store itself.
 */
package tv.galterio.ui.features

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import tv.galterio.R
import tv.galterio.data.model.AuthModel
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.start.idleUntil
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.User
import tv.galterio.stubs.server.Video
import tv.galterio.ui.features.monetize.activity.MonetizeRecordActivity
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.player.activityV2.LivePlayerActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.ui.video.activity.UploadVideoActivity
import tv.galterio.ui.video.service.UploadVideoService
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI
import java.time.Duration

/** A shortcut play, the streamed days, a Facebook gender, the chat sheet, uploads. */
@RunWith(RobolectricTestRunner::class)
class RewardsCalendarChatUploadsTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The stubs listen on the ports parsed from BASE_URL and SOCKET_URL, so the app's
            // configured endpoints reach them without any rewriting.
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
            // socket.io's server binds without SO_REUSEADDR: wait until the next class can bind the port.
            val end = System.currentTimeMillis() + 90000
            // Polls every 100 ms, for up to 90 seconds, by binding a fresh socket to the socket
            // server's port with address reuse off. The first bind that succeeds ends the loop,
            // and use closes that socket at once. If the deadline passes, the loop ends silently
            // and nothing fails here.
            val port = InetSocketAddress("127.0.0.1", URI(Constants.SOCKET_URL).port)
            while (System.currentTimeMillis() < end &&
                runCatching { ServerSocket().apply { reuseAddress = false }.use { it.bind(port) } }.isFailure) {
                Thread.sleep(100)
            }
        }
    }

    /**
     * Robolectric's application serves as the context for the intents built here and provides the
     * cache directory.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Creates an email user in the store and marks the app as logged in with its token, id, name
     * and user type 1, so that screens built afterwards start with a session.
     */
    private fun signIn(): User = servers.store.newUser("email").also {
        val prefs = SharedPrefUtil.getInstance()
        prefs.isLogin = true
        prefs.authToken = it.token
        prefs.userId = it.id.toString()
        prefs.userName = it.name
        prefs.userType = 1
    }

    /**
     * idleUntil returns either when done holds or when it times out, so done is asserted once
     * more; a timeout then fails with the given label instead of letting the test go on.
     */
    private fun await(what: String, done: () -> Boolean) {
        idleUntil(done = done)
        assertTrue("timed out waiting for $what", done())
    }

    @Test
    fun aMiniGamePlayedFromItsHomeScreenShortcutEarnsItsFirstReward() {
        val me = signIn()
        // what Splash hands home from the shortcut of GameShortcuts
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)
            .putExtra("shortcut_game_name", "Block Stack").putExtra("shortcut_game_id", "101")
            .putExtra("shortcut_game_url", Constants.BASE_URL.removeSuffix("api/") + "media/art/mini-blockstack.html")
            .putExtra("shortcut_game_orientation", 1)).setup().get()
        // Each poll drains every activity started from home and keeps the first PlayGameActivity
        // intent; any other started activities are discarded.
        var play: Intent? = null
        idleUntil { play = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == PlayGameActivity::class.java.name }; play != null }
        assertNotNull("the game", play)
        // Robolectric does not launch started activities on its own, so the captured intent is
        // replayed into a real PlayGameActivity.
        val game = Robolectric.buildActivity(PlayGameActivity::class.java, play).setup().get()
        // The clock is advanced only after the dialog tagged "dialog" shows a non-empty coin list.
        await("the play-and-earn rewards") {
            (game.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)?.view
                ?.findViewById<RecyclerView>(R.id.rvCoinInfo)?.adapter?.itemCount ?: 0 > 0
        }
        // five minutes of play
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301))
        // After 301 seconds of virtual main-looper time, the store balance is expected to be
        // exactly 5.
        await("the first reward") { servers.store.balance(me.id) == 5 }
        // The reward's key is "<userId>:play:1:101"; the earned set is read under the store lock.
        assertTrue(synchronized(servers.store) { servers.store.earned.contains("${me.id}:play:1:101") })
    }

    @Test
    fun aRewardReceivedInAnEarlierPlayIsAskedForOnce() {
        val me = signIn()
        // Seeds the same key the first test checks, so the server already holds this reward as
        // given.
        synchronized(servers.store) { servers.store.earned.add("${me.id}:play:1:101") }
        // Opens the game directly with the game URL, id 101 and INTENT_KEY 1, skipping the home
        // shortcut.
        val game = Robolectric.buildActivity(PlayGameActivity::class.java, Intent(app, PlayGameActivity::class.java)
            .putExtra(Constants.INTENT_EXTRA_2, Constants.BASE_URL.removeSuffix("api/") + "media/art/mini-blockstack.html")
            .putExtra("game_id", 101).putExtra(Constants.INTENT_KEY, 1)).setup().get()
        await("the play-and-earn rewards") {
            (game.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)?.view
                ?.findViewById<RecyclerView>(R.id.rvCoinInfo)?.adapter?.itemCount ?: 0 > 0
        }
        // The baseline count makes later checks count only toasts shown after the five minutes of
        // play.
        val toasts = ShadowToast.shownToastCount()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301))
        await("the refusal") { ShadowToast.shownToastCount() > toasts }
        // some ten seconds more of play
        idleUntil(timeoutMs = 4000) { false }
        // idleUntil with a condition that never holds simply runs out its 4 seconds; exactly one
        // new toast afterwards means the reward was asked for only once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun theMonetizeCalendarMarksTodaysStreamOnToday() {
        val me = signIn()
        // A stored video owned by the signed-in user, with stream key "km" plus the user id.
        synchronized(servers.store) { Video(servers.store.id(), me.id, 1, "Today's run", "km" + me.id, "video").also { servers.store.videos[it.id] = it } }
        val record = Robolectric.buildActivity(MonetizeRecordActivity::class.java).setup().get()
        val calendar = record.findViewById<MaterialCalendarView>(R.id.calView)
        // layDays is clicked on every poll, not just once, until the calendar has any selected
        // date.
        await("the streamed days") {
            record.findViewById<View>(R.id.layDays).performClick()
            calendar.selectedDates.isNotEmpty()
        }
        // Exactly one selected date is expected, and it must be today.
        assertEquals(listOf(CalendarDay.today()), calendar.selectedDates)
    }

    @Test
    fun aGenderFromFacebookIsSavedAsShown() {
        val me = signIn()
        // what the landing screen's Facebook sign-up hands the profile step
        val model = AuthModel(userType = 2, profileType = 2, loginType = 2, userId = me.id, name = "Rita Plays",
            email = "rita@example.com", dob = "946684800000", gender = 1, authToken = me.token)
        // Gender 1 in the model must preselect rbFemale and must reach the store unchanged as "1";
        // dob is given as a millisecond string.
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java,
            Intent().putExtra(Constants.INTENT_EXTRA, model)).setup().get()
        // One second of looper time lets the screen bind the model before the radio button is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(profile.findViewById<android.widget.RadioButton>(R.id.rbFemale).isChecked)
        // Only the username is typed; every other field comes from the model.
        profile.findViewById<EditText>(R.id.etUserName).setText("ritaplays")
        profile.findViewById<View>(R.id.btnSave).performClick()
        // The save counts as done once the store marks the profile complete.
        await("the saved profile") { servers.store.users[me.id]!!.profileComplete }
        assertEquals("1", servers.store.users[me.id]!!.f["gender"])
    }

    @Test
    fun afterTwoDonationsTheChatSheetListsMessagesAndTakesATypedOne() {
        signIn()
        // The name is what tvOrganizer is matched against once the stream's details load.
        val streamer = servers.store.newUser("email").apply { name = "streamer7" }
        // A live video with game id 0, built and stored under the store lock.
        val live = synchronized(servers.store) {
            Video(servers.store.id(), streamer.id, 0, "Ranked grind", "key7" + streamer.id, "video").also {
                it.live = true
                servers.store.videos[it.id] = it
            }
        }
        // Two separate donors each record a negative coin entry tagged "Donated" with the stream
        // key, which is why the contributor list is expected to hold 2 entries.
        for (coins in listOf(30, 50))
            servers.store.newUser("email").also { synchronized(servers.store) { servers.store.addCoins(it.id, -coins, "Donated", live.streamKey) } }
        // a viewer's message, as the socket server keeps it for the chat history
        synchronized(servers.store) { servers.store.chat.getOrPut(live.streamKey) { ArrayList() }.add(mapOf("message_type" to 1, "message_model" to
            mapOf("message" to "glhf", "user_id" to streamer.id + 1, "stream_key" to live.streamKey, "user_image" to "", "user_name" to "viewer5", "unique_id" to "u5", "del_status" to 0))) }
        // A bare Activity gives openLiveScreenActivity a context, so the intent it starts can be
        // captured and used to build the player.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonMethods.openLiveScreenActivity(caller, live.id, live.streamKey)
        val player = Robolectric.buildActivity(LivePlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        await("the stream's details") { player.findViewById<TextView>(R.id.tvOrganizer).text.toString() == "streamer7" }
        // Opening the chat sheet comes before the contributors and chat rows are awaited.
        player.findViewById<View>(R.id.layChat).performClick()
        val chats = player.findViewById<RecyclerView>(R.id.rvChats)
        await("the contributors and the chat") {
            player.findViewById<RecyclerView>(R.id.rvLivePlayerContributor).adapter?.itemCount == 2 && (chats.adapter?.itemCount ?: 0) > 0
        }
        // A zero height would mean the list got no room in the sheet even though its adapter has
        // rows.
        assertTrue("the chat list has room: ${chats.height}", chats.height > 0)
        // The seeded "glhf" must sit in a child whose visible rect is non-empty, not merely be
        // bound.
        assertTrue("the message shows", (0 until chats.childCount).map { chats.getChildAt(it) }.any {
            it.getGlobalVisibleRect(android.graphics.Rect()) && it.findViewById<TextView>(R.id.tvMessage)?.text?.toString() == "glhf"
        })
        player.findViewById<EditText>(R.id.etMessage).setText("gg all")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The input and the send button must each be shown and fully visible: the visible rect's
        // height equals the view's height, and its bottom lies within the decor view.
        for (id in listOf(R.id.etMessage, R.id.ivSend)) {
            val v = player.findViewById<View>(id)
            val r = android.graphics.Rect()
            assertTrue("${v.resources.getResourceEntryName(id)} lies inside the window: $r",
                v.isShown && v.getGlobalVisibleRect(r) && r.height() == v.height && r.bottom <= player.window.decorView.height)
        }
    }

    @Test
    fun anUploadStartsTheTransferUtilitysServiceAndLogsNoMissingNetworkHandler() {
        signIn()
        // Copies the 61-second clip from the test resources into the cache dir, so the screen gets
        // a real file path.
        val clip = File(app.cacheDir, "run.mp4").apply { writeBytes(RewardsCalendarChatUploadsTest::class.java.getResourceAsStream("/media/gallery-61s.mp4")!!.readBytes()) }
        val game = Game("block-stack", "Puzzle", "", 1, 1, "", 101, "Block Stack", "block-stack",
            Constants.BASE_URL.removeSuffix("api/") + "media/art/mini-blockstack.html", "block-stack", 1)
        val upload = Robolectric.buildActivity(UploadVideoActivity::class.java,
            Intent().putExtra(Constants.INTENT_KEY, clip.path).putExtra(Constants.INTENT_EXTRA, game)).setup().get()
        upload.findViewById<EditText>(R.id.etTitle).setText("Stack run")
        upload.findViewById<View>(R.id.btnSubmit).performClick()
        // Drains every service the submit started, in start order.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        // single fails unless exactly one TransferService start is among them.
        val watcher = started.single { it.component?.className == TransferService::class.java.name }
        // resolveService returns null unless the manifest declares the service for this intent.
        assertNotNull("TransferService is declared", app.packageManager.resolveService(watcher, 0))
        // the device runs the services in the order they were started
        Robolectric.buildService(TransferService::class.java, watcher).create().startCommand(0, 1)
        // Each service is created and given one start command with flags 0 and start id 1.
        Robolectric.buildService(UploadVideoService::class.java, started.single { it.component?.className == UploadVideoService::class.java.name })
            .create().startCommand(0, 1)
        // The upload counts as finished once the store holds a video with the typed title.
        await("v2/upload-video") { servers.store.videos.values.any { it.title == "Stack run" } }
        // The log check runs after both services have been created and started.
        assertTrue(ShadowLog.getLogs().none { it.msg?.contains("TransferNetworkLossHandler is not created") == true })
    }
}
