package veg.mediacapture.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaCaptureConfigTest {

    @Test
    fun captureModeBitsDecideAudioAndVideo() {
        val c = MediaCaptureConfig()
        c.setCaptureMode(MediaCaptureConfig.CaptureModes.PP_MODE_VIDEO.`val`())
        assertTrue(c.isCaptureVideo)
        assertFalse(c.isCaptureAudio)
        c.setCaptureMode(MediaCaptureConfig.CaptureModes.PP_MODE_VIDEO.`val`() or MediaCaptureConfig.CaptureModes.PP_MODE_AUDIO.`val`())
        assertTrue(c.isCaptureVideo && c.isCaptureAudio)
    }

    /** Open works on a copy; the app keeps toggling its overlays on its own config afterwards. */
    @Test
    fun theCopyOpenTakesSharesOverlaysButNotOutputs() {
        val c = MediaCaptureConfig()
        val rtmp = MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.`val`()
        c.setUrl(rtmp, "rtmp://127.0.0.1/live/k")
        c.setVideoResolution(MediaCaptureConfig.CaptureVideoResolution.VR_1280x720)
        val pause = c.addOverlay(null, floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
        pause.hidden = true

        val copy = MediaCaptureConfig(c)
        pause.hidden = false
        c.setStreaming(true)

        assertFalse(copy.overlays[0].hidden)
        assertFalse(copy.isStreaming)
        assertEquals("rtmp://127.0.0.1/live/k", copy.getUrl(rtmp))
        assertEquals(1280, copy.videoWidth)
        assertEquals(720, copy.videoHeight)
    }
}
