/*
 * Drives both upload paths through the app's real activities and services under Robolectric,
 * against stub servers started once for the class on the port of Constants.BASE_URL, and checks
 * what the servers' store ends up holding. Each test signs a user in through SharedPrefUtil, then
 * either picks a gallery clip served from a registered content URI or records a mini-game through
 * VideoRecorderService. It then submits UploadVideoActivity and runs, by hand, the
 * UploadVideoService that the screen starts. Robolectric only records started services and
 * activities, so each one is built from its recorded intent and results are passed back
 * explicitly. The upload runs on network threads, so the tests wait by idling the main looper in
 * short steps while real time passes.
 */
package tv.galterio.host

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.ui.games.activity.HtmlGamesActivity
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.ui.liveStream.services.VideoRecorderService
import tv.galterio.ui.video.activity.UploadVideoActivity
import tv.galterio.ui.video.service.UploadVideoService
import tv.galterio.utils.helper.VideoRecorder
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import veg.mediacapture.sdk.MediaCapture
import java.io.File
import java.net.URI
import java.net.URL
import java.time.Duration

/** The two uploads, from the app's screens to v2/upload-video: a video picked from the gallery, a recorded mini-game. */
@RunWith(RobolectricTestRunner::class)
class VideoUploadsTest {

    companion object {
        /**
         * Set in startServers before any test runs, and shared by every test in the class.
         */
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // URI.port is the port written in BASE_URL; a URL with no explicit port would give -1
            // here.
            servers = StubServers().start(URI(Constants.BASE_URL).port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // Releases the servers only after the last test of the class, so all tests share one
            // store and tell their uploads apart by title.
            servers.stop()
        }
    }

    /**
     * A getter rather than a stored value, because Robolectric builds a fresh application for each
     * test and a stored one would still point at the first test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // VideoRecorder's instance is process-wide (getInstance is static). Removing it keeps a
        // recorder from one test from satisfying the STREAM_STARTED wait in the next.
        VideoRecorder.removeInstance()
    }

    /**
     * Unlike tv.galterio.start.idleUntil, this fails the test once 30 s of real time have passed
     * instead of returning quietly. Each round advances the looper's clock 100 ms and sleeps 30
     * ms, so network threads can post their results.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            // done() is checked before any idling, so a condition that already holds returns at
            // once.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    /**
     * Creates a user in the stub store and writes its token, id and login flag into
     * SharedPrefUtil, so the app's later requests are made as that user.
     */
    private fun signIn() = servers.store.newUser("email").also {
        SharedPrefUtil.getInstance().authToken = it.token
        SharedPrefUtil.getInstance().userId = it.id.toString()
        SharedPrefUtil.getInstance().isLogin = true
    }

    /** Submits the upload screen with a title, runs the upload service it starts, and returns the video the backend got. */
    private fun submit(upload: UploadVideoActivity, title: String): Video {
        // The title is the only key used to find the upload in the store afterwards, so each test
        // uses its own title.
        upload.findViewById<EditText>(R.id.etTitle).setText(title)
        upload.findViewById<View>(R.id.btnSubmit).performClick()
        // Pulls the recorded service starts one by one until one names UploadVideoService. When
        // nextStartedService returns null the sequence ends, and first() throws, failing the test.
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == UploadVideoService::class.java.name }
        // The recorded intent is replayed into a real service instance, so it gets the same extras
        // the screen put in.
        Robolectric.buildService(UploadVideoService::class.java, start).create().startCommand(0, 1)
        idleUntil("v2/upload-video") { servers.store.videos.values.any { it.title == title } }
        // single() also fails if two uploads carry the same title.
        return servers.store.videos.values.single { it.title == title }
    }

    /** Opens the upload screen, taps the video picker and hands back the gallery's video (a file of test resources). */
    private fun pickFromGallery(name: String): Pair<UploadVideoActivity, ByteArray> {
        // ShadowApplication.grantPermissions makes permission checks answer granted for these,
        // before the screen is set up.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val upload = Robolectric.buildActivity(UploadVideoActivity::class.java).setup().get()
        upload.findViewById<View>(R.id.ivVideoSelect).performClick()
        val pick = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The clip comes from the test classpath under /media/; the !! fails the test at once if
        // the resource is missing.
        val clip = javaClass.getResourceAsStream("/media/$name")!!.readBytes()
        // The content URI is made per file name, so different clips get different URIs. The shadow
        // content resolver serves the clip's bytes when the app opens it.
        val uri = Uri.parse("content://media/external/video/media/" + name.hashCode())
        shadowOf(app.contentResolver).registerInputStream(uri, clip.inputStream())
        // Delivers RESULT_OK with the URI as data to the screen's onActivityResult, as a gallery
        // pick would. The bytes are returned so the test can compare them with what the server
        // stored.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        return upload to clip
    }

    @Test
    fun aGalleryVideoPickedThroughThePickerIsUploadedAndPlaysForItsLength() {
        signIn()
        // 61 s, 160x90
        val (upload, clip) = pickFromGallery("gallery-61s.mp4")
        // The game is selected by calling the listener directly. The refusal test does the same,
        // so only the clip's length differs between the two.
        upload.onItemSelected(GameDetails(5, "", "Among Us", "0", "com.innersloth.spacemafia", false))

        val video = submit(upload, "Sixty-one seconds of clutch")
        // The stored source must match the picked clip byte for byte.
        assertArrayEquals(clip, URL(video.source).readBytes())
        assertTrue(video.image.isNotEmpty())
        // the player is handed the transcoder's HLS: a VOD playlist of the video's length
        val playlist = URI(Constants.BASE_URL).resolve(video.link).toURL().readText()
        // Adds up every "#EXTINF:<seconds>," entry. For example, six segments of 10 s and one of 1
        // s give 61.0.
        val seconds = Regex("#EXTINF:([0-9.]+),").findAll(playlist).sumOf { it.groupValues[1].toDouble() }
        assertEquals(61.0, seconds, 0.01)
        assertTrue(playlist.contains("#EXT-X-ENDLIST"))
    }

    @Test
    fun aGalleryVideoUnderAMinuteIsRefusedWithTheDurationMessage() {
        signIn()
        val (upload, _) = pickFromGallery("gallery-20s.mp4")
        // The refusal is shown as soon as the clip is picked, before anything is submitted.
        assertEquals(upload.getString(R.string.selected_video_duration), ShadowToast.getTextOfLatestToast())
        upload.findViewById<EditText>(R.id.etTitle).setText("Twenty seconds")
        upload.onItemSelected(GameDetails(5, "", "Among Us", "0", "com.innersloth.spacemafia", false))
        upload.findViewById<View>(R.id.btnSubmit).performClick()
        // firstOrNull walks all recorded starts; null means none of them named the upload service.
        assertNull(generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == UploadVideoService::class.java.name })
    }

    @Test
    fun aRecordedMiniGameIsOfferedForUploadAndUploaded() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // a new process: the screen-capture grant has not been asked for yet
        ReflectionHelpers.setStaticField(MediaCapture::class.java, "mProjectionManager", null)
        // Game id 101 is asserted on the uploaded video at the end. The game's URL is the
        // mini-game page on the stub server, made by stripping "api/" from BASE_URL.
        val game = Game("block-stack", "Puzzle", "", 1, 1, "", 101, "Block Stack", "block-stack",
            Constants.BASE_URL.removeSuffix("api/") + "media/art/mini-blockstack.html", "block-stack", 1)
        val games = Robolectric.buildActivity(HtmlGamesActivity::class.java).setup().get()
        // what a game's tile does when tapped
        games.requestLayOverPermission(game, false)
        // The first activity started for result is taken as the capture grant request; answering
        // RESULT_OK with an empty intent grants it.
        val grant = shadowOf(games).nextStartedActivityForResult
        shadowOf(games).receiveResult(grant.intent, Activity.RESULT_OK, Intent())

        // Granting starts VideoRecorderService, which is run by hand like the upload service.
        val record = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == VideoRecorderService::class.java.name }
        val recorder = Robolectric.buildService(VideoRecorderService::class.java, record).create().startCommand(0, 1)
        // Four seconds of looper clock are run first, then the test waits in real time until the
        // recorder reports STREAM_STARTED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        idleUntil("the recording") { VideoRecorder.getInstance()?.liveStreamingStatus == VideoRecorder.STREAM_STARTED }
        // Starts other than PlayGameActivity are skipped until the games screen opens the game
        // itself.
        val play = generateSequence { shadowOf(games).nextStartedActivityForResult }
            .first { it.intent.component?.className == PlayGameActivity::class.java.name }
        val player = Robolectric.buildActivity(PlayGameActivity::class.java, play.intent).setup().get()
        // Real time passes so something is recorded before back ends the game.
        Thread.sleep(1500)
        player.onBackPressed()
        // Waits until the recorder service has stopped itself, and only then reads the recording.
        idleUntil("the recorded file") { shadowOf(recorder.get()).isStoppedBySelf }
        // Robolectric does not carry results between activities, so the player's result code and
        // intent are handed to the games screen by hand.
        shadowOf(games).receiveResult(play.intent, shadowOf(player).resultCode, shadowOf(player).resultIntent)

        idleUntil("the upload offer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnYes) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        // Yes starts UploadVideoActivity with the recording's path under INTENT_KEY. The file is
        // read before the upload, so the bytes can be compared with the stored source.
        val next = shadowOf(games).nextStartedActivity
        val recorded = File(next.getStringExtra(Constants.INTENT_KEY)!!).readBytes()
        val upload = Robolectric.buildActivity(UploadVideoActivity::class.java, next).setup().get()
        val video = submit(upload, "Block Stack run")
        assertEquals(101, video.gameId)
        assertTrue(video.image.isNotEmpty())
        assertArrayEquals(recorded, URL(video.source).readBytes())
    }

    @Test
    fun anUploadCancelledFromItsFirstNotificationPostsNothing() {
        signIn()
        val (upload, _) = pickFromGallery("gallery-61s.mp4")
        upload.onItemSelected(GameDetails(5, "", "Among Us", "0", "com.innersloth.spacemafia", false))
        upload.findViewById<EditText>(R.id.etTitle).setText("Cancelled at once")
        upload.findViewById<View>(R.id.btnSubmit).performClick()
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == UploadVideoService::class.java.name }
        // Built with create() only, so onStartCommand can be called twice directly: first with the
        // recorded start, then with the stop action.
        val service = Robolectric.buildService(UploadVideoService::class.java, start).create().get()
        service.onStartCommand(start, 0, 1)
        // the first notification's Cancel, tapped before the upload's credentials have come
        service.onStartCommand(Intent(app, UploadVideoService::class.java).setAction(Constants.ACTION_STOP_FOREGROUND_SERVICE), 0, 2)
        // The shared idleUntil returns quietly after 15 s. Here that timeout is the expected
        // outcome, and the assertion below then checks that nothing arrived.
        tv.galterio.start.idleUntil(15_000) { servers.store.videos.values.any { it.title == "Cancelled at once" } }
        assertTrue(servers.store.videos.values.none { it.title == "Cancelled at once" })
    }

    @Test
    fun aStickyRestartWithNoIntentDoesNotCrashTheUploadService() {
        val service: Service = Robolectric.buildService(UploadVideoService::class.java).create().get()
        // A null intent with START_FLAG_RETRY is the shape of a sticky restart. The service must
        // return START_STICKY without throwing.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 2))
    }

    @Test
    fun aRecordedMiniGameKeepsItsVideoWhenTheUploadScreenTurns() {
        signIn()
        // Stands in for a recording: the 61 s clip is copied into the cache, and the screen is
        // handed its path with a Game extra.
        val recorded = File(app.cacheDir, "recorded.mp4")
        recorded.writeBytes(javaClass.getResourceAsStream("/media/gallery-61s.mp4")!!.readBytes())
        val game = Game("block-stack", "Puzzle", "", 1, 1, "", 101, "Block Stack", "block-stack", "", "block-stack", 1)
        val upload = Robolectric.buildActivity(UploadVideoActivity::class.java, Intent(app, UploadVideoActivity::class.java)
            .putExtra(Constants.INTENT_KEY, recorded.path).putExtra(Constants.INTENT_EXTRA, game)).setup()
        // Recreating the screen, as a rotation does, must leave the recorded file on disk.
        upload.recreate()
        assertTrue(recorded.exists())
    }
}
