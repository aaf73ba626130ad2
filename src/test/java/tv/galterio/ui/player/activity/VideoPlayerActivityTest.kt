/*
 * Exercises the recorded-video player screen under Robolectric against stub servers that are
 * started once for the class on the port of Constants.BASE_URL. Each test sets an auth token in
 * the shared prefs, puts a video in the servers' store and starts VideoPlayerActivity with an
 * intent carrying that video's id. It then idles the main looper until the title view shows the
 * stored title, which marks the details response as handled. Only after that wait does it check
 * the player view, the orientation handling or the recommendations spinner.
 */
package tv.galterio.ui.player.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Looper
import com.google.android.exoplayer2.ui.PlayerView
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import tv.galterio.start.idleUntil
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The backend must listen on the very port BASE_URL names so the app's requests reach
            // it; it lives for the whole class, so every test adds its own users and videos
            // instead of resetting it.
            servers = StubServers().start(Constants.BASE_URL.toHttpUrl().port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Runs once after all tests, because the servers are shared across them.
            servers.stop()
        }
    }

    /** A video of a new streamer, in the store as an upload. */
    private fun storedVideo(title: String): Video {
        // The streamer's id makes the stream key and link unique: for example, streamer 7 gives
        // "vod7" and "/media/vod7.m3u8".
        val streamer = servers.store.newUser("email")
        // The id is taken, the link set and the video inserted under the store's lock, so other
        // code that locks the store sees either no video or a complete one.
        return synchronized(servers.store) {
            Video(servers.store.id(), streamer.id, 0, title, "vod" + streamer.id, "video").also {
                it.link = "/media/vod${streamer.id}.m3u8"
                servers.store.videos[it.id] = it
            }
        }
    }

    @Test
    fun aVideoTappedInAListOpensInThePlayerWithItsPlayerBuilt() {
        val viewer = servers.store.newUser("email")
        // The player reads the session from these shared prefs, so the viewer counts as signed in.
        SharedPrefUtil.getInstance().authToken = viewer.token
        SharedPrefUtil.getInstance().userId = viewer.id.toString()
        val video = storedVideo("Clutch round")

        // as the home feed, search and profile lists open a video
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Under Robolectric the helper's startActivity is only recorded; nextStartedActivity hands
        // back that intent to prove the helper targets the player.
        CommonMethods.openVideoScreenActivity(caller, video.id)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // The helper's own intent is used unchanged, so its extras are the ones under test.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()

        val title = player.findViewById<TextViewMedium>(R.id.tvVideoTitle)
        // Each pass runs the main-thread work that is due, then sleeps so the HTTP threads can
        // answer; after 15 seconds it fails and shows the title text it last saw.
        val end = System.currentTimeMillis() + 15000
        while (title.text.toString() != "Clutch round") {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("the video's details never came: ${title.text}", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        // A player set on the PlayerView shows that the activity built one once the details had
        // come.
        assertNotNull(player.findViewById<PlayerView>(R.id.playerView).player)
        // isShown is false whether the error layout is hidden or not attached.
        assertFalse("the player shows its error", player.findViewById<android.view.View>(R.id.layError).isShown)
    }

    @Test
    fun aClipOpenedInClipModeShowsItsDetailsAndItsPlayer() {
        SharedPrefUtil.getInstance().authToken = servers.store.newUser("email").token
        val video = storedVideo("Full round")
        // A clip shares its parent's link and names the parent in parentId and the streamer in
        // trimUserId.
        val clip = synchronized(servers.store) {
            Video(servers.store.id(), video.userId, 0, "Ace clip", "clip" + video.id, "clip").also {
                it.link = video.link
                it.parentId = video.id
                it.trimUserId = video.userId
                servers.store.videos[it.id] = it
            }
        }
        // The intent is built by hand with screen mode 0, the value this test opens clip mode
        // with.
        val intent = Intent().putExtra(Constants.INTENT_KEY, clip.id).putExtra(Constants.INTENT_SCREEEN_MODE, 0)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()

        idleUntil { player.findViewById<TextViewMedium>(R.id.tvVideoTitle).text.toString() == "Ace clip" }
        assertEquals("Ace clip", player.findViewById<TextViewMedium>(R.id.tvVideoTitle).text.toString())
        assertNotNull(player.findViewById<PlayerView>(R.id.playerView).player)
        // The activity has not closed itself on the clip's details.
        assertFalse(player.isFinishing)
        // the clip's details hold no follower count to show
        assertEquals(android.view.View.GONE, player.findViewById<TextViewMedium>(R.id.tvFollowers).visibility)
    }

    @Test
    fun theFullScreenButtonTurnsThePlayerToLandscapeAndBackWithoutRestartingIt() {
        SharedPrefUtil.getInstance().authToken = servers.store.newUser("email").token
        val video = storedVideo("Ace")
        // The controller is kept so that configuration changes can be driven later.
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent().putExtra(Constants.INTENT_KEY, video.id)).setup()
        val player = controller.get()
        val view = player.findViewById<PlayerView>(R.id.playerView)
        idleUntil { player.findViewById<TextViewMedium>(R.id.tvVideoTitle).text.toString() == "Ace" }
        val playing = view.player
        assertNotNull(playing)
        // The portrait height is kept so it can be compared after returning from landscape.
        val firstHeight = view.layoutParams.height

        // The tap only sets requestedOrientation; Robolectric does not turn the device, so the
        // qualifiers and configurationChange below do that.
        player.findViewById<android.view.View>(R.id.ivOrientation).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
        // the device turns as the player asked
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        // The same instance proves the activity handled the change itself instead of being
        // recreated.
        assertSame(player, controller.get())
        // In landscape the player view's height is the display height plus 10 pixels.
        assertEquals(player.resources.displayMetrics.heightPixels + 10, view.layoutParams.height)

        player.findViewById<android.view.View>(R.id.ivOrientation).performClick()
        RuntimeEnvironment.setQualifiers("+port")
        controller.configurationChange()
        assertSame(player, controller.get())
        // The same Player instance means playback was not rebuilt by the two turns.
        assertSame(playing, view.player)
        assertEquals(firstHeight, view.layoutParams.height)
    }

    @Test
    fun aVideoEndingOfflineStopsTheRecommendationsSpinner() {
        SharedPrefUtil.getInstance().authToken = servers.store.newUser("email").token
        val video = storedVideo("Offline end")
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent().putExtra(Constants.INTENT_KEY, video.id)).setup().get()
        idleUntil { player.findViewById<TextViewMedium>(R.id.tvVideoTitle).text.toString() == "Offline end" }

        // With no active network, the app sees the device as offline.
        shadowOf(player.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Called directly, since playback in the test never reaches the end.
        player.onVideoEnded()
        shadowOf(Looper.getMainLooper()).idle()
        // The spinner is gone, so the offline path hid it instead of leaving it spinning.
        assertEquals(android.view.View.GONE, player.findViewById<android.view.View>(R.id.pbRecomnd).visibility)
    }
}
