/*
 * End-to-end Robolectric tests that run the app's screens against local stub servers instead of
 * mocked view models. The companion starts StubServers once for the class on the ports of the
 * app's API and socket URLs, and every test seeds the shared store under its lock, signs in
 * through SharedPrefUtil or through a real login, then drives activities and waits with idleUntil
 * for the replies. Helpers sign a user in, open the home and lay out a chosen feed row, put a
 * 61-second MP4 on the stub's S3 path, and complete the profile step a new account lands on.
 * Started intents are taken off the shadow's list as they are checked, so each later wait sees
 * only the start it waits for.
 */
package tv.galterio.ui.home

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.galterio.R
import tv.galterio.start.idleUntil
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.ui.auth.activities.EmailLoginActivity
import tv.galterio.ui.auth.activities.EmailRegisterActivity
import tv.galterio.ui.auth.activities.NonIndianLandingActivity
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.home.fragment.HomeFragment
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.player.activity.VideoPlayerActivity
import tv.galterio.ui.player.activityV2.LivePlayerActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.ui.profile.activities.LeaderboardHistoryActivity
import tv.galterio.ui.profile.activities.StreamAnalyticsActivity
import tv.galterio.ui.search.activity.SearchActivity
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/** Sign-up's profile step, the feed's trending row and lengths, the last five results; a social sign-up's profile step, search's stream counts, an upload's analytics. */
@RunWith(RobolectricTestRunner::class)
class SignUpFeedSearchJobsTest {

    /**
     * One set of servers serves the whole class, and its store keeps users, videos and plays
     * across tests, so each test makes its own users and stream keys.
     */
    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The ports come from the app's own BASE_URL and SOCKET_URL, so the app under test
            // reaches the stubs with its URLs unchanged.
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    /**
     * A getter, so it reads servers after startServers has set the lateinit field.
     */
    private val store get() = servers.store

    /**
     * Creates an email user in the store and writes its token and id into preferences as a
     * logged-in session, returning the id; calling it again replaces the session, which the
     * analytics test does to switch users.
     */
    private fun signIn(): Int {
        val me = store.newUser("email")
        SharedPrefUtil.getInstance().apply { isLogin = true; authToken = me.token; userId = me.id.toString(); userType = 1 }
        return me.id
    }

    /** Home's feed, first page, scrolled to the row at position; returns the row. */
    private fun feedRow(position: Int): Pair<HomeActivity, View> {
        // The feed here comes from the stub server, so the wait below lasts until more than the 11
        // fixed sections are listed, that is, until at least one video has arrived.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val rvHome = fragment.requireView().findViewById<RecyclerView>(R.id.rvHome)
        idleUntil { (rvHome.adapter?.itemCount ?: 0) > 11 }
        // scrollToPosition only requests a layout; measuring and laying out at the list's current
        // size runs it, so the holder at that position exists before the lookup.
        rvHome.scrollToPosition(position)
        rvHome.measure(View.MeasureSpec.makeMeasureSpec(rvHome.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rvHome.height, View.MeasureSpec.EXACTLY))
        rvHome.layout(rvHome.left, rvHome.top, rvHome.right, rvHome.bottom)
        return home to rvHome.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A 61-second MP4 put on S3 as the uploader's TransferUtility puts it; its link. */
    private fun uploaded61s(name: String): String {
        // Swaps the API path for an S3-style object path on the same stub host and port.
        val link = Constants.BASE_URL.replace("/api/", "/s3/galterio-videos/$name.mp4")
        // The MP4 comes from the test resources; a missing resource fails at the !!.
        val mp4 = javaClass.getResourceAsStream("/media/gallery-61s.mp4")!!.readBytes()
        (URL(link).openConnection() as HttpURLConnection).apply {
            requestMethod = "PUT"; doOutput = true
            // The Authorization header uses the AWS4-HMAC-SHA256 scheme, the one the S3 client
            // signs its requests with.
            setRequestProperty("Authorization", "AWS4-HMAC-SHA256 Credential=GALTERIOLOCALKEY0001/20261217/us-east-1/s3/aws4_request")
            outputStream.use { it.write(mp4) }
            // Reading responseCode sends the request; any answer but 200 fails the test before a
            // video points at the link.
            assertEquals(200, responseCode)
        }
        return link
    }

    /** A new account's first screen is the profile step, with no user name yet; saving one goes Home. */
    private fun namesItselfInTheProfileStep(step: Intent, userName: String) {
        // The intent has to target EditProfileActivity, and the screen is started with it so its
        // extras reach the profile step.
        assertEquals(EditProfileActivity::class.java.name, step.component!!.className)
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java, step).setup().get()
        assertEquals("", profile.findViewById<EditText>(R.id.etUserName).text.toString())
        profile.findViewById<EditText>(R.id.etUserName).setText(userName)
        profile.findViewById<View>(R.id.btnSave).performClick()
        // Waits for the save to go to the server and start HomeActivity.
        idleUntil { shadowOf(profile).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
        shadowOf(profile).nextStartedActivity   // taken off the app's list of starts, so a later wait sees only its own start
        // The saved name is what preferences now hold.
        assertEquals(userName, SharedPrefUtil.getInstance().userName)
    }

    @Test
    fun anEmailSignUpsFirstLogInOpensTheProfileStepWhereThePersonPicksTheName() {
        val app = RuntimeEnvironment.getApplication()
        // Sets a fixed ANDROID_ID on the simulated device before the sign-up flow starts.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0de5a11ce5e2")
        SharedPrefUtil.getInstance().apply { authToken = ""; showNewRegisterFlow = false }   // the app's default register flow
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etEmail).setText("rita@example.com")
        // An email with no account yet: login starts the register screen for a result.
        login.findViewById<View>(R.id.btnLogin).performClick()
        idleUntil { shadowOf(login).peekNextStartedActivityForResult() != null }
        val started = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).nextStartedActivity   // the same start, in the list of all starts
        // The register screen is built from the very intent login started, so the email reaches
        // it.
        val register = Robolectric.buildActivity(EmailRegisterActivity::class.java, started.intent).setup().get()
        listOf(R.id.etPassword, R.id.etConfirmPassword).forEach { register.findViewById<EditText>(it).setText("secret123") }
        register.findViewById<View>(R.id.btnCreateAccount).performClick()
        // Once the account is made, register finishes; its result code and intent are handed back
        // to login by hand, as Robolectric does not deliver them between built activities.
        idleUntil { register.isFinishing }
        shadowOf(login).receiveResult(started.intent, shadowOf(register).resultCode, shadowOf(register).resultIntent)

        // A second login with the now registered email goes on to the profile step.
        login.findViewById<View>(R.id.btnLogin).performClick()
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        namesItselfInTheProfileStep(shadowOf(login).nextStartedActivity, "ritaplays")
    }

    @Test
    fun theFeedsTrendingRowListsTheLiveStreamsAndOpensTheirPlayer() {
        signIn()
        val streamer = store.newUser("email").apply { name = "streamer7" }
        // Both videos belong to the new streamer: a recorded upload with 50 views and a live
        // stream; the block returns the live one.
        val live = synchronized(store) {
            Video(store.id(), streamer.id, 0, "Old upload", "rec7" + streamer.id, "video").also { it.views = 50; store.videos[it.id] = it }
            Video(store.id(), streamer.id, 0, "Night raid", "live7" + streamer.id, "video").also { it.live = true; store.videos[it.id] = it }
        }
        // Row 3 of the feed is the trending row, and it must show the live stream first.
        val (home, row) = feedRow(3)
        val pager = row.findViewById<ViewPager2>(R.id.viewPager2)
        // Child 0 of a ViewPager2 is its inner RecyclerView, which holds the page views.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Night raid", page.findViewById<TextView>(R.id.tvUserTitle).text.toString())
        page.performClick()
        // The click starts LivePlayerActivity with the stream key in INTENT_EXTRA.
        val open = shadowOf(home).nextStartedActivity
        assertEquals(LivePlayerActivity::class.java.name, open.component!!.className)
        assertEquals(live.streamKey, open.getStringExtra(Constants.INTENT_EXTRA))
    }

    @Test
    fun theFeedShowsEachUploadsLength() {
        signIn()
        // the uploader's app put the file on S3, as TransferUtility does, and named it in v2/upload-video
        val link = uploaded61s("feed-61s")
        synchronized(store) {
            // The video's source is the uploaded 61-second file.
            Video(store.id(), store.newUser("email").id, 0, "Sixty-one", "len61", "video").also { it.source = link; store.videos[it.id] = it }
        }
        // the first video of the feed follows its 11 fixed sections
        val (_, row) = feedRow(11)
        assertEquals("Sixty-one", row.findViewById<TextView>(R.id.tvUserTitle).text.toString())
        // Worked: 61 seconds is 1 minute 1 second, shown as two-digit minutes and seconds, 01:01.
        assertEquals("01:01", row.findViewById<TextView>(R.id.tvTime).text.toString())
    }

    @Test
    fun lastFiveResultsShowTheRankAndScoreOfThePlays() {
        val me = signIn()
        val rival = store.newUser("email").id
        // each play as PlayGameActivity records it (v2/store-games-played)
        synchronized(store) { listOf(rival, rival, rival, me, me).forEach { store.miniPlays.add(mapOf("user_id" to it, "game_id" to 101)) } }
        val screen = Robolectric.buildActivity(LeaderboardHistoryActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.rvLeaderboardHistory)
        idleUntil { rows.childCount > 0 }
        // The signed-in user has 2 plays and the rival 3, so the newest result shows rank 2 and
        // score 2.
        assertEquals("2", rows.getChildAt(0).findViewById<TextView>(R.id.tvRank).text.toString())
        assertEquals("2", rows.getChildAt(0).findViewById<TextView>(R.id.tvScore).text.toString())
    }

    @Test
    fun aNewGoogleAccountOnTheLandingPicksItsUserNameInTheProfileStepThenSignsInStraightHome() {
        // Same fixed ANDROID_ID as in the email sign-up.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f1c0de5a11ce5e2")
        SharedPrefUtil.getInstance().apply { authToken = ""; showNewRegisterFlow = false }
        fun signInWithGoogle(): Intent {
            val landing = Robolectric.buildActivity(NonIndianLandingActivity::class.java).setup().get()
            // Ticks the terms box, then the Google button starts the account picker for a result.
            landing.findViewById<CompoundButton>(R.id.cbTerms).isChecked = true
            landing.findViewById<View>(R.id.btnGoogle).performClick()
            val picker = shadowOf(landing).nextStartedActivityForResult
            shadowOf(landing).nextStartedActivity   // the same start, in the list of all starts
            // the account the person picked, as Google's sign-in activity hands it back
            val account = GoogleSignInAccount.zab("""{"id":"g-4401","email":"jonas.weber@example.de","displayName":"Jonas Weber",
                "givenName":"Jonas","familyName":"Weber","expirationTime":"${Long.MAX_VALUE / 1000}","obfuscatedIdentifier":"g-4401","grantedScopes":[]}""")
            // The picked account goes back under the googleSignInAccount extra, the key Google
            // sign-in's result intent uses.
            shadowOf(landing).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
            // Waits for the landing to finish signing in with the server and start its next
            // screen.
            idleUntil { shadowOf(landing).peekNextStartedActivity() != null }
            return shadowOf(landing).nextStartedActivity
        }
        // The first sign-in of this account lands on the profile step, where a name is saved.
        namesItselfInTheProfileStep(signInWithGoogle(), "jonasplays")
        // the same account signs in again: straight Home
        SharedPrefUtil.getInstance().authToken = ""
        assertEquals(HomeActivity::class.java.name, signInWithGoogle().component!!.className)
    }

    @Test
    fun searchsGamesListGivesAGameTheStreamCountOfItsPage() {
        signIn()
        val streamer = store.newUser("email").id
        synchronized(store) {
            // Two streams for game 1, with 4 and 3 views; the search row and the game's page must
            // both count 2 streams.
            listOf(4, 3).forEach { n -> Video(store.id(), streamer, 1, "Booyah $n", "ff$n$streamer", "video").also { it.views = n; store.videos[it.id] = it } }
        }
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val games = search.findViewById<RecyclerView>(R.id.rvGames)
        idleUntil { games.childCount > 0 }
        // Picks the game's row among the laid-out children by its shown name.
        val row = (0 until games.childCount).map { games.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName).text.toString() == "Free Fire" }
        row.performClick()
        // Opens GameDetailsActivity with the intent the click started.
        val page = Robolectric.buildActivity(GameDetailsActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val streams = page.findViewById<TextView>(R.id.tvStreams)
        idleUntil { streams.text.isNotEmpty() }
        assertEquals("2 Streams", streams.text.toString())
        // The row in the search list shows the same count as the game's page.
        assertEquals("2 Streams", row.findViewById<TextView>(R.id.tvCounts).text.toString())
    }

    @Test
    fun anUploadsAnalyticsShowItsLengthAndItsDistinctViewers() {
        val owner = signIn()
        val link = uploaded61s("stats-61s")
        val video = synchronized(store) {
            // The video keeps the uploaded file as its source and an HLS playlist as its playback
            // link.
            Video(store.id(), owner, 0, "Stats run", "stats61", "video").also { it.source = link; it.link = "/media/vod/stats61.m3u8"; store.videos[it.id] = it }
        }
        // one viewer opens it twice, and its owner once
        val viewer = signIn()
        // Worked: the viewer, the viewer again, then the owner are three openings by two users, so
        // unique views must read 2 though three watching events arrive.
        listOf(viewer, viewer, owner).forEach { id ->
            SharedPrefUtil.getInstance().apply { authToken = store.users[id]!!.token; userId = "$id"; anonymousId = 7000 }
            // Clearing the stream's viewer entry lets the next wait see only this pass's event.
            synchronized(store) { store.viewers.remove(video.streamKey) }
            val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            CommonMethods.openVideoScreenActivity(caller, video.id)
            val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
            idleUntil { player.get().findViewById<TextView>(R.id.tvVideoTitle).text.toString() == "Stats run" }
            // its watching event (sent on the socket once playback is ready, with the device's anonymous id)
            idleUntil { synchronized(store) { store.viewers[video.streamKey] != null } }
            // Pause, stop and destroy close the player, so the next pass starts a fresh one.
            player.pause().stop().destroy()
        }
        val stats = Robolectric.buildActivity(StreamAnalyticsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), StreamAnalyticsActivity::class.java).putExtra(Constants.INTENT_KEY, video.streamKey)).setup().get()
        idleUntil { stats.findViewById<TextView>(R.id.tvVideoTitle).text.toString() == "Stats run" }   // the layout's own title is "Stream"
        // Worked: 61 seconds shows as 01 mins 01 secs.
        assertEquals("01 mins 01 secs", stats.findViewById<TextView>(R.id.tvStreamDuration).text.toString())
        assertEquals("2", stats.findViewById<TextView>(R.id.tvUniqueViews).text.toString())
    }
}
