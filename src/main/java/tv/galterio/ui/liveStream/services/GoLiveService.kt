/*
 * Runs the live broadcast as a foreground service. A start action connects the shared socket,
 * reads the overlay and stream data from the intent and shows a three-second countdown in
 * notification 1; after that it creates a LiveStreamHelper and starts a CustomTimer whose ticks
 * rewrite that notification with the elapsed time. LiveStreamHelper reports back through the
 * StreamingCallback overrides, which publish status to AppObservers, update the floating-menu
 * icons and run a 40-second reconnect window that ends the stream if no reconnection arrives.
 * Notification buttons reach the service as broadcasts that NotificationReceiver turns back into
 * service actions, while floating-menu clicks call the helper directly.
 */
package tv.galterio.ui.liveStream.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import java.util.ArrayList

import org.json.JSONObject

import tv.galterio.R
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.features.floatingMenu.library.menu.MainFloatingMenu
import tv.galterio.ui.features.floatingMenu.library.utils.MenuType
import tv.galterio.ui.home.activities.LiveChatViewActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.utils.customs.CustomTimer
import tv.galterio.utils.helper.LiveStreamHelper
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.helper.dataHelper.LiveStreamData
import tv.galterio.utils.localNotfication.NotificationHelper
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

/**
 * Listens to three sources at once: streaming events from LiveStreamHelper, clicks from the
 * floating overlay menu, and chat events from SocketManager. Commands usually go out to the
 * helper, and the visible state (timer, notification, icons) changes only when the matching
 * callback comes back.
 */
class GoLiveService : Service(), LiveStreamHelper.StreamingCallback, MainFloatingMenu.MainMenuListener,
    SocketManager.SocketCallback {
    /**
     * Read from the start intent and passed to the chat screen and to chat toasts; stays empty
     * until a start action has been handled.
     */
    private var streamKey: String = ""
    /**
     * Channel used by notification id 1, the ongoing stream notification. Every builder below that
     * posts id 1 uses this channel.
     */
    private val notificationChannelId = "GO_LIVE"
    /**
     * Separate channel for the end-of-stream notification (id 11), which vibrates while the
     * ongoing channel has vibration turned off.
     */
    private val channelId = "stream_ended"
    /**
     * Replaced each time one of the notification-building methods runs.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    /**
     * Stays null until the start countdown finishes and startLiveStream runs. Actions that arrive
     * before then use ?. or null checks and do nothing.
     */
    private var mLiveStreaming: LiveStreamHelper? = null
    /**
     * Taken from the App singleton. It is lateinit, so onDestroy checks isInitialized in case the
     * service is destroyed before any start action.
     */
    lateinit var socketManager : SocketManager
    /**
     * The three overlay strings are passed unchanged to LiveStreamHelper.getNewInstance.
     */
    private var pauseOverlay: String = ""
    private var frameOverlay: String = ""
    private var frameOverlayPort: String = ""
    /**
     * Must be set by the start action before startLiveStream runs. The three-second countdown
     * guarantees that order.
     */
    private lateinit var liveStreamData: LiveStreamData

    /**
     * Created once in initializeTimer. The stop, pause, resume and ending paths call it without a
     * check, so they need a stream to have been started first.
     */
    private lateinit var timer: CustomTimer
    /**
     * Non-null only while a reconnect window is running. Null acts as the "not running" flag that
     * startReconnectingTimer checks.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Built only when overlay permission is granted, which is why most uses first check
     * isInitialized.
     */
    private lateinit var mainFloatingMenu: MainFloatingMenu
    private lateinit var windowManager: WindowManager
    /**
     * Mirrors the last onFaceCamEnableSuccess result. Menu item 4 reads it to choose between
     * enabling and disabling the camera.
     */
    private var isFaceCamOn = false
    /**
     * Set from outside this class. When false, chat messages from the socket are dropped without a
     * toast.
     */
    var isActivityOpen = false


    /**
     * Works as a started service only; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Puts the service in the foreground before any command is handled, using id 1 so later
     * notifications replace this one instead of adding to it.
     */
    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        startForeground(1, createNotification("Live Stream...", "Starting your stream", false))
    }

    /**
     * Dispatches on the intent action. Any exception, including the one from intent!! when a
     * sticky restart delivers a null intent, is caught and stops the service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // An intent with no action is ignored and the service keeps running.
            if (intent!!.action != null) {
                when (intent.action) {
                    Constants.ACTION_START_FOREGROUND_SERVICE -> {
                        val streamURL = intent.getStringExtra(Constants.INTENT_KEY)
                        // A start action without a stream URL does nothing.
                        if (streamURL != null) {
                            Log.e("galteRio", "onStartCommand: getting stream link $streamURL ")
                            // Passed through untouched to LiveStreamHelper.getNewInstance.
                            val data = intent.getParcelableExtra<Intent>(Constants.INTENT_EXTRA)
                            socketManager = App.getInstance().socketManager
                            // Connects only if the shared socket is not already connected. A
                            // failure is logged and registration still goes ahead, so the stream
                            // can run without chat events.
                            if(!socketManager.isConnected()){
                                try {
                                    socketManager.initializeSocket()
                                } catch (e: Exception) {
                                    Log.e("galteRio", "onCreate ,${javaClass.simpleName}: ${e.message}")
                                    e.printStackTrace()
                                }
                            }
                            // Registers this service for socket callbacks; onDestroy unregisters
                            // it.
                            socketManager.register(this)

                            // Each !! throws if its extra is missing, and the outer catch then
                            // stops the service. So all five extras are required for a start.
                            pauseOverlay = intent.getStringExtra(Constants.INTENT_EXTRA_2)!!
                            frameOverlay = intent.getStringExtra(Constants.INTENT_EXTRA_3)!!
                            frameOverlayPort = intent.getStringExtra(Constants.INTENT_EXTRA_4)!!
                            liveStreamData = intent.getParcelableExtra(Constants.INTENT_EXTRA_5)!!
                            streamKey = intent.getStringExtra(Constants.INTENT_KEY_STREAM)!!

                            // Reposts id 1 with the same starting text. Because the id matches, it
                            // updates the foreground notification in place.
                            val mNotificationManager =
                                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            mNotificationManager.notify(
                                1,
                                createNotification("Live Stream...", "Starting your stream", false)
                            )
                            // The helper is created only after this roughly three-second countdown
                            // ends.
                            startingYouStreamIn(streamURL, data)
                        }
                    }
                    // The camera is disabled before stopping. STOP_SERVICE later makes
                    // onStopStreaming open HomeActivity with the rating flag.
                    Constants.ACTION_STOP_FOREGROUND_SERVICE -> {
                        mLiveStreaming?.disableCamera()
                        mLiveStreaming?.stopStreaming(LiveStreamHelper.STOP_SERVICE)
                    }
                    // Only asks the helper to pause. The timer and icons change when the helper
                    // calls onPauseStreaming.
                    Constants.ACTION_PAUSE_FOREGROUND_SERVICE -> {
                        mLiveStreaming?.pauseLiveStream()
                    }
                    // Only asks the helper to resume. The rest happens in onResumeStreaming.
                    Constants.ACTION_RESUME_FOREGROUND_SERVICE -> {
                        mLiveStreaming?.resumePausedStream()
                    }
                    // Works on the device microphone through AudioManager, not through
                    // LiveStreamHelper, and sets MODE_IN_CALL before touching the mute flag.
                    Constants.ACTION_MUTE_LIVE_STREAM -> {
                        ToastUtils.shortToast("Stream Muted...")
                        val audioManager =
                            applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        audioManager.mode = AudioManager.MODE_IN_CALL
                        // Flips the current microphone mute state: muted becomes unmuted and the
                        // other way round.
                        if (!audioManager.isMicrophoneMute)
                            audioManager.isMicrophoneMute = true
                        else if (audioManager.isMicrophoneMute)
                            audioManager.isMicrophoneMute = false
                    }
                    else -> stopSelf()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stopSelf()
        }
        // START_STICKY asks the system to recreate the service after it is killed. A recreated
        // service gets a null intent, which the catch above handles.
        return START_STICKY
    }

    /**
     * Only unregisters the socket callback. It does not stop the helper or the timers.
     */
    override fun onDestroy() {
        if (this::socketManager.isInitialized) socketManager.unRegister(this)
        super.onDestroy()
    }


    /**
     * Posts the ended notification on its own channel (id 11), then stops the timer before
     * cancelling id 1 so that no later tick posts id 1 again, and finally stops the service.
     */
    private fun stopLiveStreaming() {
        createFinalNotification("GalteRio", "Livestream has successfully ended")
        timer.stopTimer()
        clearNotification()
        stopSelf()
    }

    /**
     * Runs when the helper confirms a pause. The timer's onTimerStatusChanged callback handles the
     * paused notification.
     */
    private fun pauseLiveStreaming() {
        timer.pauseTimer()

        // The menu exists only with overlay permission. isInitialized also covers the case where
        // permission was granted after onStartedStreaming skipped building the menu.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this) && ::mainFloatingMenu.isInitialized) {
                // Index 2 is the third item added in setupFloatingMenu (tag 3), the pause/play
                // button. Here it switches to the play icon.
                mainFloatingMenu.menuItems[2].setIcon(R.mipmap.ic_floating_play)
                mainFloatingMenu.updateMenuItem(2)
            }
        }

        FirebaseEventLogger.getInstance().streamPauseFloatingEvent(this)
        FirebaseEventLogger.getInstance().streamPauseFloatingEvent()
    }

    /**
     * Mirror of pauseLiveStreaming: resumes the timer and puts the pause icon back on item index
     * 2.
     */
    private fun resumeLiveStreaming() {
        timer.resumeTimer()

        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this) && ::mainFloatingMenu.isInitialized) {
                mainFloatingMenu.menuItems[2].setIcon(R.mipmap.ic_floating_pause)
                mainFloatingMenu.updateMenuItem(2)
            }
        }

        FirebaseEventLogger.getInstance().streamResumeFloatingEvent(this)
        FirebaseEventLogger.getInstance().streamResumeFloatingEvent()
    }

    /**
     * Creates the timer only on the first call, so a later stream reuses the same instance and
     * callbacks. startTimer runs on every call.
     */
    private fun initializeTimer() {
        if (!::timer.isInitialized) {
            timer = CustomTimer(object : CustomTimer.TimerCallback {
                override fun onTick(seconds: Int) {
                    // The callback reads the timer field. That works because the field is assigned
                    // before startTimer can produce a tick.
                    Log.e("GalteRio", " :::: ${timer.getTimeToDisplay(seconds)}")
                    // Each tick rewrites notification 1 with the formatted elapsed time and the
                    // Stop and Pause buttons.
                    updateNotification("Streaming in progress", seconds, mute = false)
                }

                override fun onStop(seconds: Int) {

                }

                // Paused passes mute = true, which picks the Resume button. Resumed passes false,
                // which picks Pause.
                override fun onTimerStatusChanged(seconds: Int, timerStatus: Int) {
                    if (timerStatus == CustomTimer.TIMER_PAUSED) {
                        updateNotification("Streaming is paused", seconds, mute = true)
                    } else if (timerStatus == CustomTimer.TIMER_RESUMED) {
                        updateNotification("Streaming in progress", seconds, mute = false)
                    }
                }
            })
        }
        timer.startTimer()
    }

    /**
     * Builds a one-off notification on channel stream_ended with id 11. Tapping it opens
     * HomeActivity. From API 31 the PendingIntent must declare mutability, so FLAG_IMMUTABLE is
     * added there.
     */
    private fun createFinalNotification(title: String, message: String) {
        val resultIntent = Intent(this, HomeActivity::class.java)
        val resultPendingIntent = PendingIntent.getActivity(
            this, 0, resultIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val mNotificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(resultPendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))

        // On API 26+ the channel carries lights and vibration. Older versions set them on the
        // builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel =
                NotificationChannel(channelId, getString(R.string.app_name), importance)
            mChannel.description = message
            mChannel.enableLights(true)
            mChannel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            mChannel.enableVibration(true)
            // Android reads vibration patterns as alternating off and on durations in
            // milliseconds, starting with a 100 ms delay.
            mChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            mNotificationManager.createNotificationChannel(mChannel)
        } else {
            mBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(
                    ContextCompat.getColor(this, R.color.colorPrimary),
                    500, 5000
                )
                .color = ContextCompat.getColor(this, R.color.colorPrimary)
        }

        mBuilder.setChannelId(channelId)

        // Id 11 differs from the ongoing notification's id 1, so clearNotification leaves this one
        // visible.
        mNotificationManager.notify(11, mBuilder.build())
    }

    /**
     * Builds the running-stream notification with Stop plus either Resume (mute true, meaning
     * paused) or Pause (mute false). The message shown is the formatted elapsed time.
     */
    private fun updateStreamNotification(
        title: String,
        message: String,
        mute: Boolean
    ): Notification {
        val resultIntent = Intent(this, HomeActivity::class.java)
        val resultPendingIntent = PendingIntent.getActivity(
            this, 0, resultIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val mNotificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Stop, pause and resume buttons
        val stopIntent = Intent(this, NotificationReceiver::class.java)
        // NotificationReceiver decodes these type codes: 301 stop, 304 pause, 305 resume.
        stopIntent.putExtra("type", 301)
        val pauseIntent = Intent(this, NotificationReceiver::class.java).putExtra("type", 304)
        val resumeIntent = Intent(this, NotificationReceiver::class.java).putExtra("type", 305)

        // FLAG_UPDATE_CURRENT makes a matching PendingIntent take the newest extras. Android 12
        // and up also requires a mutability flag.
        val flagType = if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // Request codes 1, 2 and 3 keep the three broadcasts separate. PendingIntent matching
        // ignores extras, so without distinct codes all three buttons would share a single intent.
        val stopPendingIntent = PendingIntent.getBroadcast(this, 1, stopIntent, flagType)
        val pausePendingIntent = PendingIntent.getBroadcast(this, 2, pauseIntent, flagType)
        val resumePendingIntent = PendingIntent.getBroadcast(this, 3, resumeIntent, flagType)

        val stopAction =
            NotificationCompat.Action(R.mipmap.ic_launcher, getString(R.string.stop), stopPendingIntent)
        val pauseAction =
            NotificationCompat.Action(R.mipmap.ic_launcher, getString(R.string.pause), pausePendingIntent)
        val resumeAction =
            NotificationCompat.Action(R.mipmap.ic_launcher, getString(R.string.resume), resumePendingIntent)

        // Paused state: show Resume instead of Pause.
        if(mute){
            notificationBuilder =
                NotificationCompat.Builder(this, notificationChannelId)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .addAction(stopAction)
                .addAction(resumeAction)
                .setContentIntent(resultPendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }else{
            notificationBuilder =
                NotificationCompat.Builder(this, notificationChannelId)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .addAction(stopAction)
                .addAction(pauseAction)
                .setContentIntent(resultPendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }



        // Registers the ongoing channel with high importance and vibration off on API 26+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel =
                NotificationChannel(notificationChannelId, getString(R.string.app_name), importance)
            mChannel.description = message
            mChannel.enableLights(true)
            mChannel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            mChannel.enableVibration(false)
            mNotificationManager.createNotificationChannel(mChannel)
        } else {
            notificationBuilder.setLights(
                ContextCompat.getColor(this, R.color.colorPrimary),
                500, 5000
            ).color = ContextCompat.getColor(this, R.color.colorPrimary)
        }

        notificationBuilder.setChannelId(notificationChannelId)

        return notificationBuilder.build()
    }

    /**
     * Builds the starting notification with a single Stop button on the ongoing channel,
     * registered at low importance. onCreate, the start action and each countdown tick use it.
     */
    private fun createNotification(
        title: String,
        message: String,
        mute: Boolean
    ): Notification {
        val resultIntent = Intent(this, HomeActivity::class.java)
        val resultPendingIntent = PendingIntent.getActivity(
            this, 0, resultIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE
        )

        val mNotificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Stop Button
        val stopIntent = Intent(this, NotificationReceiver::class.java)
        // Same type code 301 and request code 1 as the Stop button in updateStreamNotification, so
        // both resolve to the same broadcast.
        stopIntent.putExtra("type", 301)
        val muteIntent = Intent(this, NotificationReceiver::class.java).putExtra("type", 302)
        val stopPendingIntent = PendingIntent.getBroadcast(
            this,
            1,
            stopIntent,
            if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_IMMUTABLE
        )

        val stopAction = NotificationCompat.Action(
            R.mipmap.ic_launcher,
            getString(R.string.stop),
            stopPendingIntent
        )

        val mBuilder =
                NotificationCompat.Builder(this, notificationChannelId)
                    .setSmallIcon(getNotificationIcon())
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .addAction(stopAction)
                    .setContentIntent(resultPendingIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))

        // Keeps this builder as the current ongoing-notification builder.
        notificationBuilder = mBuilder

        // Registers the ongoing channel at low importance with vibration off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel =
                NotificationChannel(notificationChannelId, getString(R.string.app_name), importance)
            mChannel.description = message
            mChannel.enableLights(true)
            mChannel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            mChannel.enableVibration(false)
            mNotificationManager.createNotificationChannel(mChannel)
        } else {
            mBuilder.setLights(
                ContextCompat.getColor(this, R.color.colorPrimary),
                500, 5000
            ).color = ContextCompat.getColor(this, R.color.colorPrimary)
        }

        mBuilder.setChannelId(notificationChannelId)

        return mBuilder.build()
    }

    /**
     * Like createNotification, but the builder gets no action buttons, so the ending notification
     * offers only the tap to open HomeActivity.
     */
    private fun createEndingNotification(title: String, message: String): Notification {

        val resultIntent = Intent(this, HomeActivity::class.java)
        val resultPendingIntent = PendingIntent.getActivity(
            this, 0, resultIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE
        )

        val mNotificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val stopIntent = Intent(this, NotificationReceiver::class.java).putExtra("type", 301)
        val muteIntent = Intent(this, NotificationReceiver::class.java).putExtra("type", 302)

        val mBuilder =
            NotificationCompat.Builder(this, notificationChannelId)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))

        // Keeps this builder as the current ongoing-notification builder.
        notificationBuilder = mBuilder

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel =
                NotificationChannel(notificationChannelId, getString(R.string.app_name), importance)
            mChannel.description = message
            mChannel.enableLights(true)
            mChannel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            mChannel.enableVibration(false)
            mNotificationManager.createNotificationChannel(mChannel)
        } else {
            mBuilder.setLights(
                ContextCompat.getColor(this, R.color.colorPrimary),
                500, 5000
            ).color = ContextCompat.getColor(this, R.color.colorPrimary)
        }

        mBuilder.setChannelId(notificationChannelId)

        return mBuilder.build()
    }

    /**
     * Formats seconds with the timer and reposts id 1, replacing whatever version of the ongoing
     * notification is showing.
     */
    private fun updateNotification(title: String, seconds: Int, mute: Boolean) {
        val mNotificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(
            1,
            updateStreamNotification(title, timer.getTimeToDisplay(seconds), mute)
        )
    }

    /**
     * Public entry for the ending state. It uses timer.getTimeToDisplay, so the timer must already
     * exist.
     */
    fun updateNotificationForEnding(title: String, seconds: Int) {
        val mNotificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(
            1,
            createEndingNotification(title, timer.getTimeToDisplay(seconds))
        )
    }

    /**
     * Countdown text, for example "Starting your stream in 2", posted on id 1 over the starting
     * notification.
     */
    private fun updateStartingNotification(seconds: Int) {
        val mNotificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(
            1, createNotification(
                "Streaming in progress",
                "Starting your stream in $seconds",
                false
            )
        )
    }

    /**
     * Removes only the ongoing notification (id 1). The ended notification (id 11) stays.
     */
    private fun clearNotification() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1)
    }

    /**
     * A 3000 ms countdown with 1000 ms steps. Integer division truncates, so 2999 ms left shows as
     * 2. When it finishes, the helper is created.
     */
    private fun startingYouStreamIn(url: String, data: Intent?) {
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateStartingNotification((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                startLiveStream(url, data)
            }
        }.start()
    }

    /**
     * Stops the timer and closes the floating menu on the main thread. It does not stop the stream
     * itself.
     */
    fun endingYourStreamIn() {
        timer.stopTimer()

        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                Handler(Looper.getMainLooper()).post {
                    if (::mainFloatingMenu.isInitialized) mainFloatingMenu.closeMainMenu()
                }
            }
        }
    }

    /**
     * Creates a fresh LiveStreamHelper singleton, passing this service both as the context and as
     * the streaming callback, then starts the elapsed timer. If creation throws, the error is
     * printed and the timer is not started.
     */
    private fun startLiveStream(
        url: String,
        data: Intent?
    ) {
        try {
            // Both branches make the same getNewInstance call. When an instance already exists it
            // is removed first, so each start works with a new helper.
            mLiveStreaming = if (LiveStreamHelper.getInstance() == null) {
                LiveStreamHelper.getNewInstance(
                    this,
                    url,
                    data,
                    -1,
                    pauseOverlay,
                    frameOverlay,
                    frameOverlayPort,
                    liveStreamData,
                    this
                )
            } else {
                LiveStreamHelper.removeInstance()
                LiveStreamHelper.getNewInstance(
                    this,
                    url,
                    data,
                    -1,
                    pauseOverlay,
                    frameOverlay,
                    frameOverlayPort,
                    liveStreamData,
                    this
                )
            }

            // The elapsed timer starts when the helper is created, not when onStartedStreaming
            // arrives.
            initializeTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a 40-second reconnect window. If onStreamReconnected does not cancel it, onFinish
     * stops the stream with STOP_NOT_DEFINED. onStopStreaming then ends the service without
     * opening HomeActivity.
     */
    private fun startReconnectingTimer() {
        // While a window is running, further errors keep the original deadline instead of
        // restarting the 40 seconds.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(40000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Log.e("GalteRio", " :::: Reconnecting count $millisUntilFinished")
                }

                override fun onFinish() {
                    ToastUtils.longToast("Live stream has been ended!! Due to bad internet connection")
                    if (mLiveStreaming != null) {
                        mLiveStreaming?.disableCamera()
                        mLiveStreaming!!.stopStreaming(LiveStreamHelper.STOP_NOT_DEFINED)
                    }
                }
            }

            countDownTimer!!.start()
        }
    }

    /**
     * Cancels the window and resets the field to null so the next error starts a full new
     * 40-second window.
     */
    private fun stopReconnectingTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * API 21 and up use ic_notification_icon; older versions use the launcher icon.
     */
    private fun getNotificationIcon(): Int {
        val useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        return if (useWhiteIcon) R.mipmap.ic_notification_icon else R.mipmap.ic_launcher
    }

    /**
     * Runs when the helper reports a stop. It publishes STREAM_STOPED, cancels any reconnect
     * window, closes the menu, logs the event and tears down notifications and the service through
     * stopLiveStreaming.
     */
    override fun onStopStreaming(code: Int) {
        if (mLiveStreaming != null) {
            mLiveStreaming!!.liveStreamingStatus = LiveStreamHelper.STREAM_STOPED
            AppObservers.newInstance().notifyStreamObservers(mLiveStreaming!!.liveStreamingStatus)
        }

        // Posted to the main looper so the toast and the CountDownTimer cancel run on the UI
        // thread, whatever thread delivers this callback.
        Handler(Looper.getMainLooper()).post {
            ToastUtils.longToast(getString(R.string.live_stream_ended))
            stopReconnectingTimer()
        }

        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                Handler(Looper.getMainLooper()).post {
                    if (::mainFloatingMenu.isInitialized) mainFloatingMenu.closeMainMenu()
                }
            }
        }
        FirebaseEventLogger.getInstance().streamStopFloatingEvent(this)
        FirebaseEventLogger.getInstance().streamStopFloatingEvent()

        stopLiveStreaming()

        // Only stops the user asked for (notification Stop gives STOP_SERVICE, menu stop gives
        // STOP_FLOATING) open HomeActivity with isRating. FLAG_ACTIVITY_NEW_TASK is needed to
        // start an activity from a service.
        if(code == LiveStreamHelper.STOP_SERVICE || code == LiveStreamHelper.STOP_FLOATING){
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("isRating",true)
            startActivity(intent)
        }
    }

    /**
     * Creates the reconnect CountDownTimer on the main thread, so its ticks and onFinish run on
     * the main looper.
     */
    override fun onErrorStreaming() {
        Handler(Looper.getMainLooper()).post {
            ToastUtils.longToast("Live stream interrupted. Due to bad internet connection")
            startReconnectingTimer()
        }
    }

    /**
     * A successful reconnection within the 40 seconds cancels the pending forced stop.
     */
    override fun onStreamReconnected() {
        Handler(Looper.getMainLooper()).post {
            stopReconnectingTimer()
        }
    }

    /**
     * Marks the first stream as done and, if overlay permission is granted, builds the floating
     * menu on the main thread. It then publishes STREAM_STARTED. mLiveStreaming!! relies on this
     * callback arriving only after startLiveStream has assigned the helper.
     */
    override fun onStartedStreaming() {
        NotificationHelper.getInstance().isFirstStreamDone = true
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                Handler(Looper.getMainLooper()).post {
                    setupFloatingMenu()
                }
            }
        }

        mLiveStreaming!!.liveStreamingStatus = LiveStreamHelper.STREAM_STARTED
        AppObservers.newInstance().notifyStreamObservers(mLiveStreaming!!.liveStreamingStatus)

        Log.e("GalteRio", " :::: streaming started")
    }

    /**
     * Updates the timer and menu icon, then publishes STREAM_PAUSED to observers.
     */
    override fun onPauseStreaming() {
        pauseLiveStreaming()

        mLiveStreaming!!.liveStreamingStatus = LiveStreamHelper.STREAM_PAUSED
        AppObservers.newInstance().notifyStreamObservers(mLiveStreaming!!.liveStreamingStatus)
    }

    /**
     * Updates the timer and menu icon, then publishes STREAM_RESUMED to observers.
     */
    override fun onResumeStreaming() {
        resumeLiveStreaming()

        mLiveStreaming!!.liveStreamingStatus = LiveStreamHelper.STREAM_RESUMED
        AppObservers.newInstance().notifyStreamObservers(mLiveStreaming!!.liveStreamingStatus)
    }

    /**
     * Index 0 is the mute item (tag 1). While muted it shows the unmute icon, otherwise the mute
     * icon. The item is redrawn only when the menu exists.
     */
    override fun onStreamMuteStatusChanged(isStreamMuted: Boolean) {
        if (isStreamMuted) {
            FirebaseEventLogger.getInstance().micMuteFloatingEvent(this)
            FirebaseEventLogger.getInstance().micMuteFloatingEvent()

            if (::mainFloatingMenu.isInitialized)
                mainFloatingMenu.menuItems[0].setIcon(R.mipmap.ic_floating_unmute)
        } else {
            FirebaseEventLogger.getInstance().micUnmuteFloatingEvent(this)
            FirebaseEventLogger.getInstance().micUnmuteFloatingEvent()

            if (::mainFloatingMenu.isInitialized)
                mainFloatingMenu.menuItems[0].setIcon(R.mipmap.ic_floating_mute)
        }

        if (::mainFloatingMenu.isInitialized) {
            mainFloatingMenu.updateMenuItem(0)
        }
    }

    /**
     * Index 3 is the face-cam item (tag 4). It switches to the "on" icon when the helper reports
     * the camera opened.
     */
    override fun onStreamCameraOpen() {
        Log.e("Servicesss" , "onStreamCameraOpen: called" )
        if (::mainFloatingMenu.isInitialized) {
            mainFloatingMenu.menuItems[3].setIcon(R.mipmap.ic_facecam_on)
            mainFloatingMenu.updateMenuItem(3)
        }
    }

    /**
     * Sets the face-cam item (index 3) back to its "off" icon.
     */
    override fun onStreamCameraClose() {
        Log.e("Servicesss" , "onStreamCameraClose: called" )
        if (::mainFloatingMenu.isInitialized) {
            mainFloatingMenu.menuItems[3].setIcon(R.mipmap.ic_facecam_off)
            mainFloatingMenu.updateMenuItem(3)
        }
    }

    // Floating Menu

    private fun setupFloatingMenu() {
        // Builds the menu only once. Items are added in tag order 1 to 5, so their menuItems
        // indices are 0 to 4. The icon updates elsewhere rely on index 0 for mute, 2 for
        // pause/play and 3 for face cam.
        if (!::mainFloatingMenu.isInitialized) {
            mainFloatingMenu = MainFloatingMenu(this@GoLiveService, windowManager)
            mainFloatingMenu.setImageResource(R.mipmap.gs_floating, 45, 45)

            var i = 1
            while (i < 6) {
                val menuItem: MainFloatingMenu.MenuItem = MainFloatingMenu.MenuItem()
                menuItem.setTag(i.toString())

                // Tag to role: 1 mute at the top left, 2 stop at the bottom right, 3 pause at the
                // bottom left, 4 face cam at the top right, 5 chat at the bottom.
                when (i) {
                    1 -> {
                        menuItem.setType(MenuType.MainMenuType.TOP_LEFT)
                        menuItem.setIcon(R.mipmap.ic_floating_mute)
                    }

                    2 -> {
                        menuItem.setType(MenuType.MainMenuType.BOTTOM_RIGHT)
                        menuItem.setIcon(R.mipmap.ic_floating_livestream_stop)
                    }

                    3 -> {
                        menuItem.setType(MenuType.MainMenuType.BOTTOM_LEFT)
                        menuItem.setIcon(R.mipmap.ic_floating_pause)
                    }

                    4 -> {
                        menuItem.setType(MenuType.MainMenuType.TOP_RIGHT)
                        menuItem.setIcon(R.mipmap.ic_facecam_off)
                    }

                    5 -> {
                        menuItem.setType(MenuType.MainMenuType.BOTTOM)
                        menuItem.setIcon(R.drawable.ic_chat_live)
                    }
                }

                mainFloatingMenu.addMenuItem(menuItem)
                i++
            }
            // build is called last, after every item and the click listener have been added.
            mainFloatingMenu.addMenuItemClickListener(this@GoLiveService)
            mainFloatingMenu.build()
        }
    }

    /**
     * Helper error messages are ignored by this service.
     */
    override fun onError(error: String) {
        //not used here
    }

    override fun onUpdateStreamingOptions() {
        //not used here
    }

    /**
     * Position 1 toggles mute, 2 stops, 3 toggles pause, 4 toggles the face cam and 5 opens chat.
     * For 1 to 4, icons change only when the helper calls back.
     */
    override fun onMenuItemClick(menuItemPosition: Int, menuItem: MainFloatingMenu.MenuItem?) {
        when (menuItemPosition) {
            1 -> {
                if (mLiveStreaming != null) {
                    if (mLiveStreaming!!.isStreamingMuted()) mLiveStreaming!!.unMuteLiveStream()
                    else mLiveStreaming!!.muteLiveStream()
                }
            }

            // STOP_FLOATING makes onStopStreaming open HomeActivity with the rating flag.
            2 -> {
                if (mLiveStreaming != null) {
                    mLiveStreaming!!.disableCamera()
                    mLiveStreaming!!.stopStreaming(LiveStreamHelper.STOP_FLOATING)

                    if (Build.VERSION.SDK_INT >= 23) {
                        if (Settings.canDrawOverlays(this)) {
                            Handler(Looper.getMainLooper()).post {
                                if (::mainFloatingMenu.isInitialized) mainFloatingMenu.closeMainMenu()
                            }
                        }
                    }
                }
            }

            3 -> {
                if (mLiveStreaming != null) {
                    if (mLiveStreaming!!.isStreamingPaused()) mLiveStreaming!!.resumePausedStream()
                    else mLiveStreaming!!.pauseLiveStream()
                }
            }

            // isFaceCamOn changes only in onFaceCamEnableSuccess. Until that callback arrives,
            // another tap sends the same request again.
            4 -> {
                if (!isFaceCamOn) {
                    if (mLiveStreaming != null) {
                        FirebaseEventLogger.getInstance().facecamEnableFloatingEvent(applicationContext)
                        FirebaseEventLogger.getInstance().facecamEnableFloatingEvent()

                        mLiveStreaming!!.enableCamera()
                    }
                } else {
                    if (mLiveStreaming != null) {
                        FirebaseEventLogger.getInstance().facecamDisableFloatingEvent(applicationContext)
                        FirebaseEventLogger.getInstance().facecamDisableFloatingEvent()

                        mLiveStreaming!!.disableCamera()
                    }
                }
            }

            // Opens the chat screen for this stream's key. A service needs FLAG_ACTIVITY_NEW_TASK
            // to start an activity.
            5 -> {
                // Open Chat Activity
                mainFloatingMenu.clicked()
                val intent = Intent(
                    this,
                    LiveChatViewActivity()::class.java
                ).putExtra(Constants.INTENT_KEY_STREAM,streamKey)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    /**
     * The helper's face-cam result sets the flag that menu item 4 reads.
     */
    override fun onFaceCamEnableSuccess(isEnable: Boolean) {
        isFaceCamOn = isEnable
    }

    /**
     * Connection state and the older message events are not used here; only onMessageReceiverV2
     * acts.
     */
    override fun onConnect() {
    }

    override fun onDisconnect() {
    }

    override fun onMessageReceiver(message: MessageData) {
    }

    override fun onTournamentMessageReceiver(message: EventMessageData) {

    }

    /**
     * While isActivityOpen is true, shows each chat event as a custom toast. message_type 1 is
     * text, 2 is cheer, 3 is sticker (fixed text), and any other value is read as coins. For
     * example, coin_amount 50 gives "You have received 50 coins". A missing model makes toString()
     * on the null value produce the text "null".
     */
    override fun onMessageReceiverV2(message: LiveChatResponse) {
        Log.e("galteRio", "onMessageReceiverV2: Go Live Service called" )
        if (isActivityOpen){
            var message_show = ""
            var user_name = ""
            if (message.message_type == 1) {
                user_name = "${message.text_model?.user_name}"
                message_show = message.text_model?.message.toString()
            } else if (message.message_type == 2) {
                user_name = "${message.cheer_model?.user_name}"
                message_show = message.cheer_model?.message.toString()
            } else if (message.message_type == 3) {
                message_show = "You have received a sticker."
                user_name = message.sticker_model?.user_name.toString()
            } else {
                user_name = message.coin_model?.user_name.toString()
                message_show = "You have received " + message.coin_model?.coin_amount + " coins"
            }

            CommonMethod.showCustomToast(Toast(this),message_show,user_name,streamKey)
        }
    }

    /**
     * Pin, unpin, delete, contributor and viewer-count events are ignored by this service.
     */
    override fun onMessagePinned(messageKey: JSONObject) {

    }

    override fun onMessageUnPinned(messageKey: JSONObject) {

    }

    override fun onMessageDeleted(messageUniqueId: String) {

    }

    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {

    }

    override fun liveCountReceived(countOfViewer: Int, streamKey: String) {

    }

    /**
     * Menu drag and delete events are ignored.
     */
    override fun onMenuPositionChanged(position: Point?) {
    }

    override fun onMenuDeleted() {
    }

    // Notification Broadcast Receiver
    class NotificationReceiver : BroadcastReceiver() {
        /**
         * Turns a notification button broadcast into a service action: 301 stop, 302 mute, 303
         * unmute, 304 pause, 305 resume. A missing extra reads as 0, which matches no branch, so
         * nothing happens.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("type", 0)) {
                301 -> {
                    val intentStop = Intent(
                        context,
                        GoLiveService::class.java
                    )
                    intentStop.action = Constants.ACTION_STOP_FOREGROUND_SERVICE
                    context.startService(intentStop)
                }

                302 -> {
                    val intentStop = Intent(
                        context,
                        GoLiveService::class.java
                    )
                    intentStop.action = Constants.ACTION_MUTE_LIVE_STREAM
                    context.startService(intentStop)
                }

                303 -> {
                    val intentStop = Intent(
                        context,
                        GoLiveService::class.java
                    )
                    intentStop.action = Constants.ACTION_UNMUTE_LIVE_STREAM
                    context.startService(intentStop)
                }

                304 -> {
                    val intentStop = Intent(
                        context,
                        GoLiveService::class.java
                    )
                    intentStop.action = Constants.ACTION_PAUSE_FOREGROUND_SERVICE
                    context.startService(intentStop)
                }

                305 -> {
                    val intentStop = Intent(
                        context,
                        GoLiveService::class.java
                    )
                    intentStop.action = Constants.ACTION_RESUME_FOREGROUND_SERVICE
                    context.startService(intentStop)
                }
            }
        }
    }

    companion object {
        val FLAG_SHOW_FLOATING = "FLAG_SHOW_FLOATING"
        val FLAG_RUNNING_SERVICE = "FLAG_RUNNING_SERVICE"
    }
}
