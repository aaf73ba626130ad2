/*
 * Robolectric tests of UploadVideoService check three things. Presses on the upload notification,
 * sent to its NotificationReceiver, become service starts with the right action and upload id. A
 * cancel without a transfer id stops the service by itself. A service started twice registers one
 * network callback and leaves none once destroyed.
 */
package tv.galterio.ui.video.service

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.galterio.data.model.UploadVideoData
import tv.galterio.utils.others.Constants

@RunWith(RobolectricTestRunner::class)
class UploadVideoServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Calls the receiver directly with the press's type and upload id. It then drains the shadow's
     * started-service queue up to the upload service's intent, skipping other services; first()
     * throws if none was started.
     */
    private fun press(type: Int, uploadId: Int): Intent {
        UploadVideoService.NotificationReceiver()
            .onReceive(app, Intent().putExtra("type", type).putExtra("extras", uploadId))
        // the app's start also starts the messaging service
        return generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == UploadVideoService::class.java.name }
    }

    @Test
    fun notificationButtonsRetryOrCancelTheUpload_andCancelWithoutATransferStopsTheService() {
        val retry = press(300, 7)
        assertEquals(Constants.ACTION_RESUME_FOREGROUND_SERVICE, retry.action)
        assertEquals(7, retry.getIntExtra("extra", 0))

        val cancel = press(301, 7)
        assertEquals(Constants.ACTION_STOP_FOREGROUND_SERVICE, cancel.action)
        assertEquals(7, cancel.getIntExtra("extra", 0))

        // The first notification's Cancel sets no type and no transfer id yet.
        val early = press(0, 0)
        assertEquals(Constants.ACTION_STOP_FOREGROUND_SERVICE, early.action)
        // The service is started with that stop intent and must have stopped itself.
        val service = Robolectric.buildService(UploadVideoService::class.java, early).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun anUploadServiceLeavesNoNetworkWatchBehindOnceDestroyed() {
        // A one-byte file is enough to give the upload a real path.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(1)) }
        val video = UploadVideoData("Clutch", "", "42", "", clip.path, "", 5, 0, "1.0", 1, "")
        val start = Intent(app, UploadVideoService::class.java).setAction(Constants.ACTION_START_FOREGROUND_SERVICE)
            .putExtra(Constants.INTENT_KEY, video)
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // a second upload started on the running service
        val service = Robolectric.buildService(UploadVideoService::class.java, start).create().startCommand(0, 1).startCommand(0, 2)
        assertEquals(1, connectivity.networkCallbacks.size)
        service.destroy()
        // destroy() must unregister the callback, leaving the shadow's set empty.
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }
}
