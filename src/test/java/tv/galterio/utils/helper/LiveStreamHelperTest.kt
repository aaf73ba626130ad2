/*
 * Drives LiveStreamHelper through a whole go-live under Robolectric with an RTMP link on
 * 127.0.0.1. The helper is made from a bare Activity, and the test waits for the started callback
 * and checks that the capture is streaming and the publisher reports -999. It then stops in-app
 * and expects the matching stopped callback and a Closed capture. The listener records only the
 * start, stop, error and reconnect callbacks, as strings in events, and waitFor polls that list
 * while it runs the main looper.
 */
package tv.galterio.utils.helper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.galterio.utils.helper.dataHelper.LiveStreamData
import veg.mediacapture.sdk.MediaCapture
import veg.mediacapture.sdk.MediaCaptureConfig
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamHelperTest {

    /**
     * The list is copy-on-write, so waitFor can read and print it while callbacks add to it
     * without a ConcurrentModificationException.
     */
    private val events = CopyOnWriteArrayList<String>()

    private val listener = object : LiveStreamHelper.StreamingCallback {
        override fun onStartedStreaming() { events.add("started") }
        override fun onStopStreaming(actionCode: Int) { events.add("stopped:$actionCode") }
        override fun onErrorStreaming() { events.add("error") }
        override fun onStreamReconnected() { events.add("reconnected") }
        override fun onStreamMuteStatusChanged(isMuted: Boolean) {}
        override fun onFaceCamEnableSuccess(value: Boolean) {}
        override fun onStreamCameraOpen() {}
        override fun onStreamCameraClose() {}
        override fun onUpdateStreamingOptions() {}
        override fun onPauseStreaming() {}
        override fun onResumeStreaming() {}
    }

    @After
    fun tearDown() {
        LiveStreamHelper.removeInstance()
    }

    /**
     * Checks cond every 20 ms and idles the main looper between checks so posted callbacks run.
     * After 15 s of real time the assert fails and prints the events seen so far.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what; got $events", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun goingLiveOpensStartsAndStopsTheCapture_behindTheLicenceCheck() {
        // setup() takes the activity through create, start and resume, so the helper is handed a
        // resumed activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaCapture.RequestPermission(activity, MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())
        val link = "rtmp://127.0.0.1:1935/live/key"
        val data = LiveStreamData(link, "", "", "", "", null, null, null, null, 0)

        val helper = LiveStreamHelper.getNewInstance(activity, link, Intent(), Activity.RESULT_OK, "", "", "", data, listener)!!
        waitFor("the capture to start") { events.contains("started") }
        val capture = helper.mCapture!!
        assertTrue(capture.config.isStreaming)

        // Frames reach the RTMP publisher, which refuses without a licence.
        waitFor("the publisher's answer") { capture.streamStatus != -1 }
        assertEquals(-999, capture.streamStatus)

        helper.stopStreaming(LiveStreamHelper.STOP_INAPP)
        // The stop callback must carry the same action code that was passed to stopStreaming.
        waitFor("the stop") { events.contains("stopped:${LiveStreamHelper.STOP_INAPP}") }
        assertEquals(MediaCapture.CaptureState.Closed, capture.state)
    }
}
