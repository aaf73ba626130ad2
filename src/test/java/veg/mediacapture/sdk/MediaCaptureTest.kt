package veg.mediacapture.sdk

import android.app.Activity
import android.content.Intent
import android.media.MediaRecorder
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaCaptureTest {

    private val codes = CopyOnWriteArrayList<MediaCapture.CaptureNotifyCodes?>()

    private val callback = object : MediaCaptureCallback {
        override fun OnCaptureStatus(status: Int): Int {
            codes.add(MediaCapture.CaptureNotifyCodes.forValue(status))
            return 0
        }

        override fun OnCaptureReceiveData(buffer: ByteBuffer?, type: Int, size: Int, pts: Long): Int = 0
    }

    /** The screen-capture permission, as the app's activities ask for it before going live. */
    private fun grantScreenCapture(): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaCapture.RequestPermission(activity, MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())
        MediaCapture.SetPermissionRequestResults(Activity.RESULT_OK, Intent())
        return activity
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what; got $codes", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun goingLiveOpensStartsAndStops_andTheStreamIsRefusedWithoutLicence() {
        val activity = grantScreenCapture()
        val capture = MediaCapture(activity, null)
        val config = capture.config
        config.setStreaming(false)
        config.setRecording(false)
        config.setTranscoding(false)
        config.setCaptureSource(MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())
        val rtmp = MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.`val`()
        config.setUrl(rtmp, "rtmp://127.0.0.1:1935/live/key")
        config.setVideoResolution(MediaCaptureConfig.CaptureVideoResolution.VR_1280x720)
        config.setVideoBitrate(2000)
        config.setVideoFramerate(30)
        config.setAudioSource(MediaRecorder.AudioSource.MIC)

        assertEquals(0, capture.Open(config, callback))
        capture.StartStreaming(rtmp)
        waitFor("the start and the stream engine's answer") {
            codes.contains(MediaCapture.CaptureNotifyCodes.CAP_STARTED) && codes.contains(MediaCapture.CaptureNotifyCodes.CAP_ERROR)
        }

        assertEquals(MediaStreaming.ERR_NO_LICENSE, capture.streamStatus)
        assertEquals(MediaCapture.CaptureNotifyCodes.CAP_OPENED, codes[0])

        capture.StopStreaming(rtmp)
        capture.Stop()
        capture.Close()
        waitFor("close") { codes.contains(MediaCapture.CaptureNotifyCodes.CAP_CLOSED) }
        assertEquals(MediaCapture.CaptureState.Closed, capture.state)
    }

    @Test
    fun recordingWritesTheFileAndReportsItsName() {
        val activity = grantScreenCapture()
        val dir = File(activity.cacheDir, "rec").apply { mkdirs() }
        val capture = MediaCapture(activity, null)
        val config = capture.config
        config.setCaptureSource(MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())
        config.setCaptureMode(MediaCaptureConfig.CaptureModes.PP_MODE_VIDEO.`val`())
        config.setVideoResolution(MediaCaptureConfig.CaptureVideoResolution.VR_1280x720)
        config.setVideoBitrate(2000)
        config.setRecordPath(dir.absolutePath)
        config.setRecordPrefix("GS")
        config.setRecordFlags(MediaCapture.PlayerRecordFlags.forType(MediaCapture.PlayerRecordFlags.PP_RECORD_AUTO_START))

        assertEquals(0, capture.Open(config, callback))
        capture.StartRecording()
        waitFor("recording") { codes.contains(MediaCapture.CaptureNotifyCodes.CAP_RECORD_STARTED) }
        Thread.sleep(1000)

        capture.StopRecording()
        capture.Stop()
        capture.Close()
        waitFor("the stopped file") { codes.contains(MediaCapture.CaptureNotifyCodes.CAP_RECORD_STOPPED) }
        val name = capture.getPropString(MediaCapture.PlayerRecordStat.forType(MediaCapture.PlayerRecordStat.PP_RECORD_STAT_FILE_NAME_STOPPED))
        assertTrue("file $name", File(name).length() > 0)
    }
}
