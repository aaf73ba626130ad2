/*
 * Drives GoLiveService and VideoRecorderService under Robolectric, from their start intents
 * through notification-button broadcasts to their stop. It also checks what the shared
 * AppObservers registry reports to a listening screen. Each service test registers the observer
 * field and requests screen capture through MediaCapture. It then builds the service with a
 * controller, idles the main looper past the countdown, and polls with waitFor until the
 * LiveStreamHelper or VideoRecorder singleton reports the expected state. A button press goes
 * through the service's NotificationReceiver. The service intent it starts is pulled from the
 * application's started-service queue and handed back to the same controller.
 */
package tv.galterio.ui.liveStream.services

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.start.socketCallsInto
import tv.galterio.start.textMessage
import tv.galterio.stubs.server.StubServers
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.utils.helper.LiveStreamHelper
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.helper.VideoRecorder
import tv.galterio.utils.helper.dataHelper.LiveStreamData
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import veg.mediacapture.sdk.MediaCapture
import veg.mediacapture.sdk.MediaCaptureConfig
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LiveStreamServicesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * CopyOnWriteArrayList lets the test thread read these lists while observer callbacks append
     * to them from whatever thread sends the notification.
     */
    private val statuses = CopyOnWriteArrayList<Int>()
    private val recorded = CopyOnWriteArrayList<String>()

    // Stands for the open screens (BaseActivity) that follow the stream's status.
    private val observer = object : AppObservers.AppObserver {
        override fun onCoinUpdateReceived(coinModel: ApiModel.Companion.CoinEarnedModel) {}
        // Every reported status is appended in arrival order, so tests can check either the last
        // one or the whole sequence.
        override fun onStreamingStatusChanged(streamStatus: Int) { statuses.add(streamStatus) }
        override fun onPlayerStatusUpdated(state: Int) {}
        override fun onProfileStatusChanged(profileState: Int) {}
        // Each finished recording's path is collected; the recording test expects exactly one.
        override fun recordedVideoPath(videoPath: String) { recorded.add(videoPath) }
    }

    @After
    fun tearDown() {
        // The observer was registered into the process-wide AppObservers instance, so it is
        // unregistered here. Both helper singletons are then removed, so the next test starts
        // without them.
        AppObservers.newInstance().unRegister(observer)
        LiveStreamHelper.removeInstance()
        VideoRecorder.removeInstance()
    }

    /**
     * Runs queued main-looper work before each retry and fails once 15000 ms of wall time have
     * passed. The 20 ms sleep gives other threads time to post their results. A condition that is
     * already true returns at once, without idling.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The screen-capture request that the app makes before it starts either service. */
    private fun askForScreenCapture() {
        // A bare Activity is created and resumed only to give RequestPermission a host.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaCapture.RequestPermission(activity, MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())
    }

    /** GoLiveService's start intent, as HomeActivity sends it. */
    private fun goLiveIntent(link: String) = Intent(app, GoLiveService::class.java)
        .setAction(Constants.ACTION_START_FOREGROUND_SERVICE)
        .putExtra(Constants.INTENT_KEY, link)
        // The screen-capture grant that HomeActivity hands on.
        .putExtra(Constants.INTENT_EXTRA, Intent())
        .putExtra(Constants.INTENT_EXTRA_2, "")
        .putExtra(Constants.INTENT_EXTRA_3, "")
        .putExtra(Constants.INTENT_EXTRA_4, "")
        .putExtra(Constants.INTENT_EXTRA_5, LiveStreamData(link, "", "", "", "", null, null, null, null, 0))
        .putExtra(Constants.INTENT_KEY_STREAM, "key")

    @Test
    fun statusNewsBeforeAnyScreenRegisteredReachesNoOneAndLaterScreensHearIt() {
        // a service that reports before any screen has listened, as after the system restarts it
        val observers = AppObservers()
        observers.notifyStreamObservers(LiveStreamHelper.STREAM_STARTED)
        observers.unRegister(observer)
        observers.register(observer)
        observers.notifyStreamObservers(LiveStreamHelper.STREAM_PAUSED)
        assertEquals(listOf(LiveStreamHelper.STREAM_PAUSED), statuses)
    }

    @Test
    fun startIntentGoesForegroundAndStreams_andTheStopButtonEndsTheStream() {
        AppObservers.newInstance().register(observer)
        askForScreenCapture()
        val link = "rtmp://127.0.0.1:1935/live/key"
        val start = goLiveIntent(link)

        val controller = Robolectric.buildService(GoLiveService::class.java, start).create()
        val service = controller.get()
        // create() alone must already have called startForeground with notification id 1, before
        // any start command is delivered.
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)

        controller.startCommand(0, 1)
        // The stream starts after the three-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Idling for four seconds only runs delayed looper tasks; the stream start itself is
        // awaited by polling the statuses the observer collected.
        waitFor("the stream to start") { statuses.contains(LiveStreamHelper.STREAM_STARTED) }
        val helper = LiveStreamHelper.getInstance()!!
        // The capture config and the helper must both report streaming.
        assertTrue(helper.mCapture!!.config.isStreaming)
        assertTrue(helper.isStreamingLive())

        // The notification's stop button reaches the service as its stop action.
        GoLiveService.NotificationReceiver().onReceive(app, Intent().putExtra("type", 301))
        // nextStartedService pops the started-service queue, and the sequence drains it until the
        // first intent aimed at GoLiveService. It ends at null, so first throws if no such intent
        // was started.
        val stop = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == GoLiveService::class.java.name }
        assertEquals(Constants.ACTION_STOP_FOREGROUND_SERVICE, stop.action)
        // The popped intent is delivered to the same service instance with a new start id, as the
        // system would deliver it.
        controller.withIntent(stop).startCommand(0, 2)

        // Once stopping completes, the service has stopped itself, the last status is
        // STREAM_STOPED, and HomeActivity is started with isRating set to true.
        waitFor("the stream to stop") { shadowOf(service).isStoppedBySelf }
        assertEquals(LiveStreamHelper.STREAM_STOPED, statuses.last())
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("isRating", false))
    }

    @Test
    fun anEndedStreamsServiceTakesNoMoreChat() {
        // StubServers listen on the ports of BASE_URL and SOCKET_URL, so the app's REST and socket
        // clients reach them. The finally block stops the servers even when an assertion fails.
        val servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        try {
            AppObservers.newInstance().register(observer)
            askForScreenCapture()
            val controller = Robolectric.buildService(GoLiveService::class.java, goLiveIntent("rtmp://127.0.0.1:1935/live/key")).create().startCommand(0, 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            // Both the stream and the app-wide socket connection must be up before the stop, so
            // the service has a live chat connection to give up.
            waitFor("the stream to start") { LiveStreamHelper.getInstance()?.isStreamingLive() == true && App.getInstance().socketManager.isConnected() }
            controller.withIntent(Intent(app, GoLiveService::class.java).setAction(Constants.ACTION_STOP_FOREGROUND_SERVICE)).startCommand(0, 2)
            waitFor("the stream to stop") { shadowOf(controller.get()).isStoppedBySelf }
            // destroy runs onDestroy; after that the service must not react to chat.
            controller.destroy()

            // a screen that follows the chat, registered after the service
            val calls = CopyOnWriteArrayList<String>()
            // The listener registered here sees every message the app-wide socket receives. A
            // second SocketManager acts as another client and sends one message.
            App.getInstance().socketManager.register(socketCallsInto(calls))
            SocketManager().apply { initializeSocket() }.sendMessage(textMessage("key", "gg"))
            waitFor("the message") { "onMessageReceiverV2" in calls }
            // The message has arrived once the listener saw onMessageReceiverV2. No line under the
            // galteRio log tag may start with that name.
            assertTrue(ShadowLog.getLogsForTag("galteRio").none { it.msg.startsWith("onMessageReceiverV2") })
        } finally {
            servers.stop()
        }
    }

    @Test
    fun recordingStartIntentGoesForegroundAndRecords_andTheStopButtonHandsOnTheFile() {
        AppObservers.newInstance().register(observer)
        // UXCam is started because the end of this test reads the UXCam log tag for the
        // recording's events.
        UXCam.startWithConfiguration(UXConfig.Builder("key").build())
        askForScreenCapture()
        val start = Intent(app, VideoRecorderService::class.java)
            .setAction(Constants.ACTION_START_FOREGROUND_SERVICE)
            .putExtra(Constants.INTENT_EXTRA, Intent())

        // Unlike the GoLiveService test, startCommand is chained straight after create, and the
        // foreground id is checked afterwards.
        val controller = Robolectric.buildService(VideoRecorderService::class.java, start).create().startCommand(0, 1)
        val service = controller.get()
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor("the recording to start") {
            VideoRecorder.getInstance()?.liveStreamingStatus == VideoRecorder.STREAM_STARTED
        }
        // One more second of real time passes before the stop, so the recorder has time to write
        // data; the file checked below must be non-empty.
        Thread.sleep(1000)

        // Type 301 is sent to this service's receiver; the assertion below checks that it yields
        // the stop action.
        VideoRecorderService.NotificationReceiver().onReceive(app, Intent().putExtra("type", 301))
        // the app's own start, past any that the libraries make meanwhile
        val stop = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == VideoRecorderService::class.java.name }
        assertEquals(Constants.ACTION_STOP_FOREGROUND_SERVICE, stop.action)
        controller.withIntent(stop).startCommand(0, 2)

        waitFor("the recording to stop") { shadowOf(service).isStoppedBySelf }
        // Stopping must hand exactly one path to the observers, and the file at that path must
        // have content.
        assertEquals(1, recorded.size)
        assertTrue("file ${recorded[0]}", File(recorded[0]).length() > 0)
        // the analytics name the recording's start, then its stop
        assertEquals(listOf("MiniGamesRecStart", "MiniGamesRecStop"), ShadowLog.getLogsForTag("UXCam")
            .map { it.msg.removePrefix("event not recorded: ") }.filter { it.startsWith("MiniGamesRec") }.distinct())
    }

    @Test
    fun theNotificationsPauseButtonPausesAStreamWhoseFloatingMenuWasNeverBuilt() {
        AppObservers.newInstance().register(observer)
        askForScreenCapture()
        val link = "rtmp://127.0.0.1:1935/live/key"
        val start = goLiveIntent(link)
        val controller = Robolectric.buildService(GoLiveService::class.java, start).create().startCommand(0, 1)
        val service = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor("the stream to start") { statuses.contains(LiveStreamHelper.STREAM_STARTED) }

        // The overlay permission is granted only now, so no floating menu was built.
        ShadowSettings.setCanDrawOverlays(true)
        // The type 304 broadcast yields a GoLiveService intent, which is fed back. The service
        // must stay running with STREAM_PAUSED as the last status.
        GoLiveService.NotificationReceiver().onReceive(app, Intent().putExtra("type", 304))
        val pause = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == GoLiveService::class.java.name }
        controller.withIntent(pause).startCommand(0, 2)

        assertEquals(LiveStreamHelper.STREAM_PAUSED, statuses.last())
        assertFalse(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun theRecordingNotificationsPauseButtonPausesTheRecording() {
        // No observer is registered here; the checks read the posted notification itself.
        askForScreenCapture()
        val start = Intent(app, VideoRecorderService::class.java)
            .setAction(Constants.ACTION_START_FOREGROUND_SERVICE)
            .putExtra(Constants.INTENT_EXTRA, Intent())
        val controller = Robolectric.buildService(VideoRecorderService::class.java, start).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor("the recording to start") {
            VideoRecorder.getInstance()?.liveStreamingStatus == VideoRecorder.STREAM_STARTED
        }
        // Shadow of the NotificationManager. Notification id 1 is read from it before and after
        // the pause.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // The pause action is found by its title rather than its position among the actions.
        val pauseButton = notifications.getNotification(1).actions
            .firstOrNull { it.title == app.getString(R.string.pause) }
        assertTrue("the recording notification has a pause button", pauseButton != null)
        // savedIntent is the broadcast intent wrapped in the action's PendingIntent, so the
        // receiver gets exactly what the button would send.
        VideoRecorderService.NotificationReceiver().onReceive(app, shadowOf(pauseButton!!.actionIntent).savedIntent)
        val pause = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == VideoRecorderService::class.java.name }
        controller.withIntent(pause).startCommand(0, 2)

        // After the pause command, notification 1 must be reposted with the paused title and an
        // action titled with R.string.resume.
        val paused = notifications.getNotification(1)
        assertEquals("Recording is paused", paused.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(paused.actions.any { it.title == app.getString(R.string.resume) })
    }
}
