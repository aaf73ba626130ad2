/*
 * Runs app flows under Robolectric against stub servers that the companion starts once per class
 * on BASE_URL's port. signIn creates a user in the stub store and writes its token, id and
 * logged-in flag to SharedPrefUtil. The tests check the landing screen's skip button, a video
 * upload carried out by UploadVideoService, and a log-out that registers a new anonymous user with
 * a fresh push token. Where the answer comes from asynchronous work, idleUntil gets a limit of
 * 30_000.
 */
package tv.galterio.host

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.stubs.server.StubServers
import tv.galterio.ui.auth.activities.LoginLandingActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.video.activity.UploadVideoActivity
import tv.galterio.ui.video.service.UploadVideoService
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.io.File
import java.net.URI
import java.net.URL
import tv.galterio.start.idleUntil

/** Jobs that wait on Google's services, against their stand-ins: Remote Config, S3 uploads, the push token. */
@RunWith(RobolectricTestRunner::class)
class GoogleServicesStandInTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = StubServers().start(URI(Constants.BASE_URL).port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns the stub's user record so tests can compare ids against what the backend stored.
     */
    private fun signIn() = servers.store.newUser("email").also {
        SharedPrefUtil.getInstance().authToken = it.token
        SharedPrefUtil.getInstance().userId = it.id.toString()
        SharedPrefUtil.getInstance().isLogin = true
    }

    @Test
    fun theLandingScreenShowsSkipAsRemoteConfigSays() {
        val landing = Robolectric.buildActivity(LoginLandingActivity::class.java).setup().get()
        val skip = landing.findViewById<View>(R.id.btnSkip)
        idleUntil(30_000) { skip.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, skip.visibility)
    }

    @Test
    fun anUploadReachesTheBackendAndItsLinkServesTheVideo() {
        val user = signIn()
        // Uses 200,000 patterned bytes rather than zeros, so a truncated or reordered upload fails
        // the byte comparison at the end.
        val clip = File(app.getExternalFilesDir(null), "clip.mp4").apply { writeBytes(ByteArray(200_000) { (it * 7).toByte() }) }
        val thumb = File(app.cacheDir, "clip.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val upload = Robolectric.buildActivity(UploadVideoActivity::class.java).setup().get()
        // what the video picker and the game list hand back
        upload.selectedVideo(clip.path, thumb.path)
        // Stands in for a pick from the game list; the title typed next is what the test later
        // finds the video by.
        upload.onItemSelected(GameDetails(5, "", "Among Us", "0", "com.innersloth.spacemafia", false))
        upload.findViewById<EditText>(R.id.etTitle).setText("Clutch in the final circle")
        upload.findViewById<View>(R.id.btnSubmit).performClick()
        // Robolectric only records started services, so the upload service's intent is found in
        // that queue, skipping others, and the service is run by hand with it and start id 1.
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == UploadVideoService::class.java.name }
        Robolectric.buildService(UploadVideoService::class.java, start).create().startCommand(0, 1)

        idleUntil(30_000) { servers.store.videos.values.any { it.title == "Clutch in the final circle" } }
        val video = servers.store.videos.values.single { it.title == "Clutch in the final circle" }
        assertEquals(user.id, video.userId)
        // Downloads from the source URL the backend saved and compares it byte for byte with the
        // file.
        assertArrayEquals(clip.readBytes(), URL(video.source).readBytes())
    }

    @Test
    fun logOutMakesANewAnonymousUserWithANewPushToken() {
        signIn()
        SharedPrefUtil.getInstance().userType = 1
        // An anonymous id of 0 before log-out lets the later check show that a new id was issued.
        SharedPrefUtil.getInstance().saveAnonymousId(0)
        // result is read at once, which requires the token task to be complete already.
        val token = FirebaseMessaging.getInstance().token.result!!
        SharedPrefUtil.getInstance().deviceToken = token
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // the log-out dialog's answer
        home.onClick(2)
        var next: Intent? = null
        // The intent is captured inside the predicate because nextStartedActivity removes it from
        // the queue.
        idleUntil(30_000) { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        assertEquals(LoginLandingActivity::class.java.name, next!!.component!!.className)
        assertNotEquals("Unable to logout. Force Logout!!", ShadowToast.getTextOfLatestToast())
        assertNotEquals(0, SharedPrefUtil.getInstance().anonymousId)
        assertNotEquals(token, SharedPrefUtil.getInstance().deviceToken)
        // The stub's anonymous-user records must include one whose fcm_id is the new token,
        // showing the token reached the backend.
        assertNotNull(servers.store.anon.lastOrNull { it["fcm_id"] == SharedPrefUtil.getInstance().deviceToken })
    }
}
