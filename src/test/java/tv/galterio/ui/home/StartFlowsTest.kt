/*
 * Robolectric tests that drive the app's start paths against stub HTTP servers, which are started
 * once for the class and shared by every test. The paths are a video player filling its
 * recommendations, a Remote Config flag routing phone sign-up, a push that opens its video, the
 * own profile's refresh adding a page, and a returning deep link reaching home. Each test starts
 * from cleared preferences with a device id given again, and most sign in by creating a user in
 * the servers' store and writing its token and id into SharedPrefUtil. Screens that a test expects
 * are found by draining the shadow's queue of started intents inside idleUntil.
 */
package tv.galterio.ui.home

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import tv.galterio.R
import tv.galterio.data.model.AuthModel
import tv.galterio.start.AppStart
import tv.galterio.start.idleUntil
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.ui.auth.activities.CompleteProfileActivity
import tv.galterio.ui.auth.activities.RegisterProfileActivity
import tv.galterio.ui.auth.activities.SplashActivity
import tv.galterio.ui.auth.activities.WalkThroughActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.player.activity.VideoPlayerActivity
import tv.galterio.ui.profile.fragment.ProfileAboutFragment
import tv.galterio.ui.profile.fragment.ProfileFragment
import tv.galterio.utils.fcm.MyFirebaseMessagingService
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/** Jobs that start from the splash, a push, a video's end and the own profile's refresh. */
@RunWith(RobolectricTestRunner::class)
class StartFlowsTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The HTTP server listens on the port of Constants.BASE_URL, so the app's requests
            // reach it without changing any URL; the second port, which the chat test takes from
            // SOCKET_URL, is 0 here.
            servers = StubServers().start(URI(Constants.BASE_URL).port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // Stopping after the class frees the port, which the other test classes bind again
            // with their own StubServers.
            servers.stop()
        }
    }

    /**
     * A getter rather than a stored value, so each use gets the application Robolectric built for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        // SharedPrefUtil is a singleton that outlives a test, so a sign-in left by an earlier test
        // would otherwise carry over; the device id is given after the clear so that the clear
        // does not wipe it.
        SharedPrefUtil.getInstance().clear()
        AppStart.giveDeviceId(app)
    }

    /**
     * Creates a user in the store and writes its token and id into the preferences, so the app's
     * requests carry a token the server knows; the user is returned for tests that change it
     * later.
     */
    private fun signIn() = servers.store.newUser("email").also {
        SharedPrefUtil.getInstance().isLogin = true
        SharedPrefUtil.getInstance().authToken = it.token
        SharedPrefUtil.getInstance().userId = it.id.toString()
        SharedPrefUtil.getInstance().userType = 1
    }

    /**
     * Returns the first intent aimed at screen that from started, or null if idleUntil gives up
     * first.
     */
    private fun started(from: Activity, screen: Class<*>): Intent? {
        val seen = ArrayList<Intent>()
        // nextStartedActivity removes each intent it returns, and generateSequence stops at the
        // first null, so every pass drains the whole queue into seen; intents to other screens
        // stay in seen, so a match queued behind them is still found.
        idleUntil { generateSequence { shadowOf(from).nextStartedActivity }.forEach { seen += it }; seen.any { it.component?.className == screen.name } }
        return seen.firstOrNull { it.component?.className == screen.name }
    }

    @Test
    fun aVideosEndBringsItsRecommendations() {
        signIn()
        val owner = servers.store.newUser("email")
        // Locked because the server's threads use the same store; only the first video is kept,
        // and the second stays in the store beside it from the same owner.
        val (short, _) = synchronized(servers.store) {
            listOf("Quick ace", "Long match").map { title ->
                Video(servers.store.id(), owner.id, 5, title, "rec${servers.store.id()}", "video").also { servers.store.videos[it.id] = it }
            }
        }
        // a recording of two seconds, which the transcoder stand-in serves as VOD
        short.ended = short.since + 2000
        // The link is the VOD playlist path built from the video's own stream key.
        short.link = "/media/vod/${short.streamKey}.m3u8"
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric does not launch started activities, so the intent this helper queues on
        // caller is read back and handed to VideoPlayerActivity in the next line.
        CommonMethods.openVideoScreenActivity(caller, short.id)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val list = player.findViewById<RecyclerView>(R.id.rvRecommendations)
        // Waits up to 60 seconds, because the recommendations only fill once playback reaches the
        // end of the two-second recording.
        idleUntil(60_000) { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue("no recommendation at the video's end", (list.adapter?.itemCount ?: 0) > 0)
        // The recommendations container must also be visible, not just filled.
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.layRecomnd).visibility)
    }

    /**
     * The PUT publishes android_register_flow with value "1" to the stub's Remote Config endpoint
     * before the app starts.
     */
    @Test
    fun withTheNewRegisterFlowOnAPhoneSignUpReachesRegisterProfile() {
        // the console publishes android_register_flow 1
        val put = URL(URL(Constants.BASE_URL), "/remote-config/v1/projects/galterio/remoteConfig")
            .openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write("""{"parameters":{"android_register_flow":{"defaultValue":{"value":"1"}}}}""".toByteArray()) }
        // A 200 confirms the stub stored the template, so a failure later is not caused by a
        // rejected publish.
        assertEquals(200, put.responseCode)

        // a new install, whose Remote Config has fetched nothing yet
        FirebaseApp.clearInstancesForTest()
        // Clearing and initialising FirebaseApp again gives Remote Config nothing fetched, so the
        // flag can only come from a fetch made during this start.
        FirebaseApp.initializeApp(app)
        // A device token is present before the splash, as after an FCM registration.
        SharedPrefUtil.getInstance().deviceToken = "fcm-token-1"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // No user is signed in, so the splash must lead to the walkthrough.
        assertTrue(started(splash, WalkThroughActivity::class.java) != null)

        // the phone sign-up's number is verified; the person goes on without a social account
        val intent = Intent(app, CompleteProfileActivity::class.java)
            .putExtra(Constants.INTENT_EXTRA, AuthModel(-1, 1, 0, -1, phoneNumber = "+919800011122", countryCode = "+91"))
        // CompleteProfileActivity is built directly with the verified number in its AuthModel,
        // skipping the screens between.
        val complete = Robolectric.buildActivity(CompleteProfileActivity::class.java, intent).setup().get()
        // Going on manually must open RegisterProfileActivity, the screen that the published flag
        // selects.
        complete.findViewById<View>(R.id.btnManually).performClick()
        assertTrue(started(complete, RegisterProfileActivity::class.java) != null)
    }

    @Test
    fun aVideoApprovedPushOpensItsVideo() {
        // The video belongs to the signed-in user and is stored, so its stream key resolves when
        // the push is opened.
        val me = signIn()
        val video = Video(servers.store.id(), me.id, 5, "Approved clutch", "ok${me.id}", "video")
        servers.store.videos[video.id] = video
        val push = RemoteMessage.Builder("app").setData(mapOf("notification_type" to "6", "title" to "Video approved",
            "body" to "Approved clutch is live", "thumb" to "", "streamkey" to video.streamKey)).build()
        // The data-only message is delivered by calling onMessageReceived on a created service, as
        // FCM would.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        idleUntil { notifications.allNotifications.isNotEmpty() }

        // single() fails if the push posted more than one notification; the tap is the intent
        // saved in its PendingIntent.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val home = Robolectric.buildActivity(HomeActivity::class.java, tap).setup().get()
        // Opening home from the tap must start the player with the pushed stream key in
        // INTENT_KEY.
        assertEquals(video.streamKey, started(home, VideoPlayerActivity::class.java)!!.getStringExtra(Constants.INTENT_KEY))
    }

    @Test
    fun pullToRefreshAfterTheEventsTabAppearsKeepsTheProfile() {
        val me = signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Page index 3 holds the ProfileFragment; single() fails if there is none or more than
        // one.
        home.findViewById<ViewPager>(R.id.viewPagerHome).currentItem = 3
        val profile = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        // A lambda, so each call reads the pager's current adapter, which the refresh may replace.
        val pages = { profile.view?.findViewById<ViewPager>(R.id.viewPagerProfile)?.adapter }
        // Four profile pages are expected while the profile is not complete.
        idleUntil { pages()?.count == 4 }
        assertEquals(4, pages()?.count)

        // Changes the user in the server's store, so only the refresh's new request sees the
        // completed profile.
        me.profileComplete = true   // the profile was completed on the edit screen
        val refresh = profile.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        // The listener is called through the private mListener field because
        // SwipeRefreshLayout.setRefreshing(true) does not notify it, and a real swipe gesture is
        // not simulated here.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        // After the refresh the completed profile gets a fifth page.
        idleUntil { pages()?.count == 5 }
        assertEquals(5, pages()?.count)
        // instantiateItem at index 4 returns the fragment of the fifth page, which must be the
        // about page and added.
        val about = pages()!!.instantiateItem(profile.requireView().findViewById(R.id.viewPagerProfile), 4)
        assertTrue(about is ProfileAboutFragment && about.isAdded)
    }

    @Test
    fun aSteamSignInThatComesBackReachesHomeThroughSplash() {
        val steamId = "76561198000012345"
        // The user's social_id field holds the Steam id, so the sign-in can match this returning
        // user.
        val player = servers.store.newUser("social").apply { f["social_id"] = steamId }   // signed in with Steam before
        SharedPrefUtil.getInstance().deviceToken = "fcm-token-1"
        // the Steam return hands back a dynamic link; Play services opens its deep link in the app
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/steamlogin?steamid=$steamId"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest's intent filters must send the link to SplashActivity; the name found is
        // then used to make the intent explicit.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, target)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link.setClassName(app, target)).setup().get()
        assertTrue(started(splash, HomeActivity::class.java) != null)
        // The splash must sign in the user whose social_id matches the link's steamid and store
        // that user's id.
        assertEquals(player.id.toString(), SharedPrefUtil.getInstance().userId)
    }
}
