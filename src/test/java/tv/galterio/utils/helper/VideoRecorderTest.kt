package tv.galterio.utils.helper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.galterio.stubs.server.Mp4Info
import veg.mediacapture.sdk.MediaCapture
import veg.mediacapture.sdk.MediaCaptureConfig
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoRecorderTest {

    private val events = CopyOnWriteArrayList<String>()
    @Volatile private var stoppedPath: String? = null

    private val listener = object : VideoRecorder.VideoRecordingCallback {
        override fun onPauseRecording() {}
        override fun onResumeRecording() {}
        override fun onStopRecording(filePath: String?) { stoppedPath = filePath; events.add("stopped") }
        override fun onSaveScreenShot(image: Bitmap) {}
        override fun onCameraOpen() {}
        override fun onCameraClose() {}
        override fun onErrorListener() { events.add("error") }
        override fun onUpdateRecordingFloatMenu() {}
        override fun onUpdateNotification(recordingStatus: Int) {}
        override fun onStreamMuteStatusChanged(mute: Boolean) {}
        override fun onRegisterReceiver() { events.add("registered") }
        override fun onUnregisterReceiver() { events.add("unregistered") }
    }

    @After
    fun tearDown() {
        VideoRecorder.removeInstance()
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what; got $events", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun recordingOpensStartsAndStopsTheCapture_andHandsOnTheFile() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaCapture.RequestPermission(activity, MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())

        val recorder = VideoRecorder.getNewInstance(activity, 1341, Intent(), Activity.RESULT_OK, listener)!!
        waitFor("the recording to start") { events.contains("registered") }
        Thread.sleep(1000)

        recorder.stopRecording()
        waitFor("the recorded file") { events.contains("stopped") }
        assertTrue(events.contains("unregistered"))
        assertTrue("file $stoppedPath", File(stoppedPath!!).length() > 0)
        assertTrue("no error: $events", !events.contains("error"))
    }

    @Test
    fun theRecordedFileIsClosedWithItsIndex_soItPlaysForItsLength() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaCapture.RequestPermission(activity, MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())

        val recorder = VideoRecorder.getNewInstance(activity, 1341, Intent(), Activity.RESULT_OK, listener)!!
        waitFor("the recording to start") { events.contains("registered") }
        Thread.sleep(1500)

        recorder.stopRecording()
        waitFor("the recorded file") { events.contains("stopped") }
        val info = Mp4Info.read(File(stoppedPath!!))
        assertTrue("no index (moov) in $stoppedPath", info != null && info.durationMs > 0 && info.width > 0)
    }
}
