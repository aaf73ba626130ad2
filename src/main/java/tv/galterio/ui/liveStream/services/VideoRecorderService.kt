/*
 * Runs a started Android service that records the screen through VideoRecorder and keeps an
 * ongoing notification with id 1 in the foreground. A start intent carries a nested Intent as
 * INTENT_EXTRA. The service shows a three-second countdown in the notification, then builds the
 * recorder and starts a CustomTimer whose ticks rewrite that notification with the elapsed time.
 * Stop, pause and resume requests arrive as service actions, which the nested NotificationReceiver
 * also sends from notification buttons, and are passed on to the recorder. The recorder reports
 * back through VideoRecordingCallback methods, which move the timer, set the recorder's
 * liveStreamingStatus, log events and finally stop the service.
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
import android.graphics.Bitmap
import android.graphics.Point
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import tv.galterio.R
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.features.floatingMenu.library.menu.MainFloatingMenu
import tv.galterio.ui.features.floatingMenu.library.utils.MenuType
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.utils.customs.CustomTimer
import tv.galterio.utils.helper.VideoRecorder
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

/**
 * Acts as both the recorder's callback and the floating menu's listener, so every state change
 * reported by either one lands in this instance and its fields.
 */
class VideoRecorderService : Service(), VideoRecorder.VideoRecordingCallback, MainFloatingMenu.MainMenuListener {

    private lateinit var windowManager: WindowManager
    /**
     * Channel for the ongoing recording notification, id 1.
     */
    private val notificationChannelId = "GO_LIVE"
     /**
      * Channel for the end-of-stream notice, id 11, kept apart from the ongoing channel.
      */
     private val ChannelId = "stream_ended"

    /**
     * Stays null until the start countdown finishes and startLocalRecordingStream builds the
     * recorder.
     */
    private var mVideoRecorder: VideoRecorder? = null
    private lateinit var mainFloatingMenu: MainFloatingMenu
    /**
     * Reconnect countdown; null means none is running.
     */
    private var countDownTimer: CountDownTimer? = null
    private var pauseOverlay: String = ""
    private var frameOverlay: String = ""

    private lateinit var timer: CustomTimer
    /**
     * Replaced by every call to createNotification or updateStreamNotification, so it holds the
     * last notification built.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder

    override fun onCreate() {
        super.onCreate()

        // Cached for setupFloatingMenu, which hands it to MainFloatingMenu.
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
    }

    override fun onBind(intent: Intent): IBinder? {
        // Returning null makes this a started-only service: callers reach it through startService
        // intents, never by binding.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {


        try {
            // A null intent makes intent!! throw, and the catch below then stops the service. An
            // intent with no action is ignored and the service keeps running.
            if (intent!!.action != null) {
                when (intent.action) {
                    Constants.ACTION_START_FOREGROUND_SERVICE -> {
                        // The nested Intent is passed unchanged through the countdown to
                        // VideoRecorder.getNewInstance. A missing extra is null here and only
                        // fails there.
                        val mData = intent.getParcelableExtra<Intent>(Constants.INTENT_EXTRA)
                        var streamingLink = "streamLink"

                        // The service is promoted to the foreground before the countdown starts.
                        // It uses id 1, the same id that every later notify and cancel targets, so
                        // those calls replace or remove this notification.
                        startForeground(1, createNotification("Recording...", "Starting your recording", false))
                        startingYouStreamIn(streamingLink, mData)

                    }

                    Constants.ACTION_STOP_FOREGROUND_SERVICE -> {

                       // With no recorder yet, as during the start countdown, the request does
                       // nothing.
                       mVideoRecorder?.stopRecording()
                    }

                    Constants.ACTION_PAUSE_FOREGROUND_SERVICE ->{

                        mVideoRecorder?.pauseRecording()

                    }

                    Constants.ACTION_RESUME_FOREGROUND_SERVICE ->{

                        mVideoRecorder?.resumeRecording()
                    }

                    Constants.ACTION_MUTE_LIVE_STREAM -> {

                        ToastUtils.shortToast("Recording Muted...")
                        val audio = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        // Sets MODE_IN_CALL and then flips the microphone mute flag, so each mute
                        // request toggles: a second request unmutes.
                        audio.mode = AudioManager.MODE_IN_CALL
                        audio.isMicrophoneMute = !audio.isMicrophoneMute
                    }

                    else ->{

                        // Any other non-null action ends the service.
                        stopSelf()
                    }

                }
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
            stopSelf()
        }

        // START_STICKY asks Android to recreate the service after it is killed. Such a restart may
        // pass a null intent, which takes the catch path above and stops the service.
        return START_STICKY
    }

    /**
     * Precondition: timer must already be initialized, which happens only in initializeTimer after
     * the recorder is built. Otherwise the lateinit access throws.
     */
    private fun stopLiveStreaming() {
        Log.e("GalteRio", "VideoRecorder Called::: stopLiveStreaming ")
        timer.stopTimer()
        clearNotification()
        stopSelf()

        // If stopTimer left the status at TIMER_STARTED, the whole stop sequence runs again.
        if (timer.timerStatus() == CustomTimer.TIMER_STARTED || timer.timerStatus() == CustomTimer.TIMER_STARTED) {
            stopLiveStreaming()
        }
    }

    private fun pauseLiveStreaming() {
        timer.pauseTimer()
        // Posted to the main looper so the toast is shown on the main thread, whichever thread
        // delivered the callback.
        Handler(Looper.getMainLooper()).post { ToastUtils.longToast("Recording paused") }
    }

    private fun resumeLiveStreaming() {
        timer.resumeTimer()
        // Same main-thread posting as in pauseLiveStreaming.
        Handler(Looper.getMainLooper()).post { ToastUtils.longToast("Recording Resumed") }
    }

    private fun initializeTimer() {

        // The timer and its callback are created once per service instance. Later calls only start
        // it again.
        if (!::timer.isInitialized) {
            timer = CustomTimer(object : CustomTimer.TimerCallback {

                override fun onTick(seconds: Int) {

                    Log.e("GalteRio", " :::: " + timer.getTimeToDisplay(seconds))

                    // seconds is CustomTimer's elapsed count. updateNotification formats it and
                    // reposts id 1 with a Pause button.
                    updateNotification("Recording in progress", seconds, false)
                }

                override fun onStop(totalSeconds: Int) {
                    // When the timer stops by itself, the ongoing notification is removed and the
                    // service ends.
                    clearNotification()
                    stopSelf()
                }

                override fun onTimerStatusChanged(totalSeconds: Int, timerStatus: Int) {

                    // Only PAUSED and RESUMED change the notification, and other statuses are
                    // ignored. A paused build shows Resume and a resumed build shows Pause.
                    if (timerStatus == CustomTimer.TIMER_PAUSED) {

                        updateNotification("Recording is paused", totalSeconds, true)
                    } else if (timerStatus == CustomTimer.TIMER_RESUMED) {

                        updateNotification("Recording in progress", totalSeconds, false)
                    }

                }
            })
        }

        timer.startTimer()
    }

    /**
     * Posts a separate notice with id 11 on the stream_ended channel. Because clearNotification
     * cancels only id 1, this notice stays. Tapping it opens HomeActivity, and auto-cancel removes
     * it.
     */
    private fun createFinalNotification(title: String, description: String) {

        val context: Context = this

        // open app when notification is clicked
        val myIntent = Intent(context, HomeActivity::class.java)
        // From API 31 every PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_ONE_SHOT lets the intent fire once.
        val appIntent = PendingIntent.getActivity(context, 0, myIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // notification pointers
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager;

        // notification builder
        val builder = NotificationCompat.Builder(context, ChannelId)
                .setSmallIcon(getNotificationIcon()).setContentTitle(title)
                .setContentText(description).setAutoCancel(true)
                .setContentIntent(appIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(description))

        // On API 26 and up, lights and vibration go on the channel; below that, the same settings
        // go on the builder. Creating a channel that already exists only refreshes fields such as
        // name and description, so the first call's vibration pattern and importance stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(ChannelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)

        } else {

            builder.setVibrate(longArrayOf(100, 250))
                    .setLights(ContextCompat.getColor(context, R.color.colorPrimary), 500, 5000)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }

        builder.setChannelId(ChannelId)
        notificationManager.notify(11, builder.build())
    }


    /**
     * Rebuilds the ongoing notification for a running or paused recording. The Stop button is
     * always present, and isPaused picks Resume (true) or Pause (false) as the second button. Each
     * call recreates every PendingIntent and replaces notificationBuilder.
     */
    private fun updateStreamNotification(title: String, description: String, isPaused: Boolean): Notification {

        val myIntent = Intent()
        val appIntent = PendingIntent.getActivity(this, 0, myIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // notification pointers
        val manager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // stop stream intent
        val updateIntent = Intent(this, NotificationReceiver::class.java)
        // These type codes are read by NotificationReceiver: 301 stop, 304 pause, 305 resume.
        updateIntent.putExtra("type", 301)

        val pauseIntent = Intent(this, NotificationReceiver::class.java)
        pauseIntent.putExtra("type", 304)

        val resumeIntent = Intent(this, NotificationReceiver::class.java)
        resumeIntent.putExtra("type", 305)

        // Request codes 1, 2 and 3 keep the three broadcasts apart. Extras are not part of
        // PendingIntent matching, so with one shared code FLAG_UPDATE_CURRENT would make all
        // buttons carry the last type written.
        val pendingCommentsIntent = PendingIntent.getBroadcast(this, 1, updateIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val pendingPauseIntent = PendingIntent.getBroadcast(this, 2, pauseIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val pendingResumeIntent = PendingIntent.getBroadcast(this, 3, resumeIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // muteAction is the Stop button; it fires the type 301 broadcast.
        val muteAction = NotificationCompat.Action(R.mipmap.ic_launcher, getString(R.string.stop),
                pendingCommentsIntent)

        val pauseAction = NotificationCompat.Action(R.mipmap.ic_launcher, getString(R.string.pause),
                pendingPauseIntent)

        val resumeAction = NotificationCompat.Action(R.mipmap.ic_launcher, getString(R.string.resume),
                pendingResumeIntent)

        // setPriority only takes effect below API 26, where there are no channels.
        if (isPaused) {
            notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)
                    .setSmallIcon(getNotificationIcon()).setContentTitle(title)
                    .setContentText(description).setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .addAction(muteAction).addAction(resumeAction)
                    .setContentIntent(appIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(description))
        } else {

            notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)
                    .setSmallIcon(getNotificationIcon()).setContentTitle(title)
                    .setContentText(description)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true).addAction(muteAction).addAction(pauseAction)
                    .setContentIntent(appIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(description))
        }
        // GO_LIVE is first created by createNotification, with IMPORTANCE_LOW, when the service
        // starts. This later call with IMPORTANCE_HIGH does not raise the importance of an
        // existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(notificationChannelId,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)

        } else {

            notificationBuilder.setLights(ContextCompat.getColor(this, R.color.colorPrimary), 500, 5000)
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        // Repeats the channel already given to the builder's constructor.
        notificationBuilder.setChannelId(notificationChannelId)
        return notificationBuilder.build()
    }

    /**
     * Builds the start-phase notification used by startForeground and by the countdown ticks. Its
     * only button is Stop.
     */
    private fun createNotification(title: String, description: String, isMuted: Boolean): Notification {

        val myIntent = Intent()
        // Unlike updateStreamNotification, API 31 and up use FLAG_IMMUTABLE alone here, without
        // FLAG_ONE_SHOT.
        val appIntent = PendingIntent.getActivity(this, 0, myIntent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE)

        // notification pointers
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // stop stream intent
        val updateIntent = Intent(this, NotificationReceiver::class.java)
        updateIntent.putExtra("type", 301)

        // mute stream intent
        val muteIntent = Intent(this, NotificationReceiver::class.java)
        // NotificationReceiver maps type 302 to ACTION_MUTE_LIVE_STREAM.
        muteIntent.putExtra("type", 302)

        // Stop uses request code 1, as in updateStreamNotification, so both builders share one
        // PendingIntent for the 301 broadcast. Mute uses code 0, which keeps it distinct.
        val pendingCommentsIntent = PendingIntent.getBroadcast(this, 1, updateIntent,
                if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_IMMUTABLE)
        val pendingMuteIntent = PendingIntent.getBroadcast(this, 0, muteIntent,
                if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_IMMUTABLE)

        val muteAction = NotificationCompat.Action(R.mipmap.ic_launcher, getString(R.string.stop),
                pendingCommentsIntent)

        val muteUnMute = NotificationCompat.Action(R.mipmap.ic_launcher, getString(R.string.mute),
                pendingMuteIntent)

        notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)
                .setSmallIcon(getNotificationIcon()).setContentTitle(title)
                .setContentText(description).setAutoCancel(true).addAction(muteAction)
                .setContentIntent(appIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(description))

        // Because startForeground calls this builder before any other, IMPORTANCE_LOW is the
        // importance GO_LIVE gets on first creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(notificationChannelId,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)

        } else {

            notificationBuilder.setLights(ContextCompat.getColor(this, R.color.colorPrimary), 500, 5000)
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        notificationBuilder.setChannelId(notificationChannelId)
        return notificationBuilder.build()
    }

    private fun updateNotification(title: String, seconds: Int, isPaused: Boolean) {

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Needs timer initialized. The body is the formatted elapsed time, and reusing id 1
        // replaces the foreground notification in place.
        val description = timer.getTimeToDisplay(seconds)
        manager.notify(1, updateStreamNotification(title, description, isPaused));

    }

    private fun updateStartingNotification(seconds: Int) {

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Shows the countdown value; for example, 2 gives "Recording your game in 2".
        manager.notify(1, createNotification("Recording in progress", "Recording your game in $seconds", false))

    }

    private fun clearNotification() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Removes only id 1, the ongoing notification; the id 11 notice is left alone.
        manager.cancel(1)
    }

    private fun updateNotificationToUnMute() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Resets id 1 to the start-phase notification with a 00:00 body.
        manager.notify(1, createNotification("Recording...", "00:00", true))
    }

    private fun startingYouStreamIn(streamLink: String, data: Intent?) {

        // Counts down 3000 ms in 1000 ms steps. millisUntilFinished / 1000 truncates, so a tick at
        // 2999 ms shows 2. The recorder is built only in onFinish, so stop, pause or resume
        // requests before then find mVideoRecorder null.
        object : CountDownTimer(3000, 1000) {

            override fun onTick(millisUntilFinished: Long) {

                updateStartingNotification((millisUntilFinished / 1000).toInt())

            }

            override fun onFinish() {
                // data is the INTENT_EXTRA read in onStartCommand.
                startLocalRecordingStream(data)

            }
        }.start()
    }


    private fun startLocalRecordingStream(mData: Intent?) {
        try {

            val resolutionSize = 0
            val bitRate = -1

            // A fresh VideoRecorder is always built, and any existing shared instance is removed
            // first. mData!! throws when the start intent had no INTENT_EXTRA. The catch below
            // then removes the ongoing notification and stops the service.
            mVideoRecorder = when (VideoRecorder.getInstance() == null) {
                true ->
                    VideoRecorder.getNewInstance(this, resolutionSize, mData!!, bitRate, this)
                else -> {
                    VideoRecorder.removeInstance()
                    VideoRecorder.getNewInstance(this, resolutionSize, mData!!, bitRate, this)
                }
            }

            // The timer starts as soon as the recorder object is built and does not wait for
            // onRegisterReceiver.
            initializeTimer()

        } catch (e: Exception) {
            e.printStackTrace()
            clearNotification()
            stopSelf()
        }

    }

    /**
     * Starts one 40-second countdown; while countDownTimer is non-null, another call does nothing.
     * If the countdown runs out, a toast is shown and the recording is stopped.
     */
    private fun startReconnectingTimer() {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(40000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Log.e("GalteRio", " :::: Reconnecting count $millisUntilFinished")
                }

                override fun onFinish() {
                    ToastUtils.longToast("Recording has been ended!! Due to some error")

                    if (mVideoRecorder != null) {
                        mVideoRecorder!!.stopRecording()
                    }
                }
            }.start()
        }
    }

    /**
     * Cancels the countdown and clears the field, so the next startReconnectingTimer builds a
     * fresh one.
     */
    private fun stopReconnectingTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    private fun getNotificationIcon(): Int {
        // API 21 and up use the dedicated notification icon; older versions fall back to the
        // launcher icon.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.mipmap.ic_notification_icon else R.mipmap.ic_launcher
    }

    override fun onCameraOpen() {}

    override fun onCameraClose() {}

    override fun onMenuDeleted() {}

    /**
     * Needs mainFloatingMenu built by setupFloatingMenu, or the lateinit access throws. Index 0 is
     * the first item added, the mute button. While muted it shows the unmute icon, and
     * updateMenuItem(0) redraws it. Each branch logs through both FirebaseEventLogger overloads.
     */
    override fun onStreamMuteStatusChanged(isMuted: Boolean) {

        if (isMuted) {

            FirebaseEventLogger.getInstance().micMuteFloatingEvent(this);
            FirebaseEventLogger.getInstance().micMuteFloatingEvent();

            mainFloatingMenu.menuItems[0].setIcon(R.mipmap.ic_floating_unmute)
        } else {

            FirebaseEventLogger.getInstance().micUnmuteFloatingEvent(this);
            FirebaseEventLogger.getInstance().micUnmuteFloatingEvent();
            mainFloatingMenu.menuItems[0].setIcon(R.mipmap.ic_floating_mute)
        }

        mainFloatingMenu.updateMenuItem(0)
    }

    override fun onMenuPositionChanged(point: Point) {}

    private fun setupFloatingMenu() {

        // Built once per service instance; later calls return at once.
        if (!::mainFloatingMenu.isInitialized) {
            mainFloatingMenu = MainFloatingMenu(this@VideoRecorderService, windowManager)
            mainFloatingMenu.setImageResource(R.mipmap.gs_floating, 45, 45)

            // Items are added in loop order, so the item tagged "1" (mute) sits at index 0, the
            // index that onStreamMuteStatusChanged changes.
            for (i in 1..3) {

                val menuItem = MainFloatingMenu.MenuItem()
                menuItem.setTag(i.toString())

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
                }


                mainFloatingMenu.addMenuItem(menuItem)
            }

            mainFloatingMenu.addMenuItemClickListener(this)
            mainFloatingMenu.build()
        }
    }

    override fun onMenuItemClick(position: Int, menuItem: MainFloatingMenu.MenuItem) {

        // Positions 1 to 3 act on the recorder: 1 toggles mute, 2 stops, 3 toggles pause. Each
        // toggle reads the recorder's current state to pick the opposite call. Nothing happens
        // while mVideoRecorder is null.
        when (position) {
            1 -> {
                if (mVideoRecorder != null) {
                    if (mVideoRecorder!!.isStreamingMuted()) {
                        mVideoRecorder!!.unMuteLiveStream()
                    } else {
                        mVideoRecorder!!.muteLiveStream()
                    }
                }
            }

            2 -> {
               mVideoRecorder?.stopRecording()
            }

            3 -> {
                if (mVideoRecorder != null) {
                    if (mVideoRecorder!!.isStreamingPaused()) {
                        mVideoRecorder!!.resumeRecording()
                    } else {
                        mVideoRecorder!!.pauseRecording()
                    }
                }
            }

            4 ->{
                ToastUtils.shortToast(getString(R.string.under_development))
            }
        }
    }

    override fun onErrorListener() {
        // Posted to the main looper so the countdown is cancelled on the main thread.
        Handler(Looper.getMainLooper()).post {
            stopReconnectingTimer()
        }
    }

    override fun onRegisterReceiver() {
        // Throws if it runs before startLocalRecordingStream has set mVideoRecorder. The status
        // written here is what onStopRecording later reports.
        mVideoRecorder!!.liveStreamingStatus = VideoRecorder.STREAM_STARTED
        FirebaseEventLogger.getInstance().miniGamesRecStartEvent(this);
        FirebaseEventLogger.getInstance().miniGamesRecStartEvent();

        Log.e("GalteRio", " :::: Video Recording :::: started")
    }

    override fun onUnregisterReceiver() {
        // The toast is posted to the main thread, then stopLiveStreaming, which needs the timer
        // initialized, clears id 1 and stops the service.
        Handler(Looper.getMainLooper()).post { ToastUtils.longToast("Recording ended") }
        FirebaseEventLogger.getInstance().miniGamesRecStopEvent(this);
        FirebaseEventLogger.getInstance().miniGamesRecStopEvent()

        stopLiveStreaming()
    }

    override fun onSaveScreenShot(screenshot: Bitmap) {

    }

    override fun onUpdateNotification(type: Int) {

    }

    override fun onUpdateRecordingFloatMenu() {

    }

    override fun onPauseRecording() {

        pauseLiveStreaming()
        // The timer and toast are handled first, then the status is recorded for onStopRecording
        // to report.
        mVideoRecorder!!.liveStreamingStatus = VideoRecorder.STREAM_PAUSED
    }

    override fun onResumeRecording() {

        resumeLiveStreaming()
        // Mirrors onPauseRecording with the RESUMED status.
        mVideoRecorder!!.liveStreamingStatus = VideoRecorder.STREAM_RESUMED
    }

    /**
     * Reports the recorder's last liveStreamingStatus first, then the file path only when it is
     * non-null. mVideoRecorder must still be set at this point.
     */
    override fun onStopRecording(recordingFilePath: String?) {

        val appObservers = AppObservers.newInstance()
        appObservers.notifyStreamObservers(mVideoRecorder!!.liveStreamingStatus)

        recordingFilePath?.let {
            appObservers.recordedVideoPath(it)
        }
    }

    /**
     * Turns notification button broadcasts into service start intents. The type extra picks the
     * action, and a missing extra (0) or any other code does nothing. Each request is handled in
     * the service's onStartCommand.
     */
    class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 0 is the default when the broadcast has no type extra, and it matches no branch
            // below.
            val type = intent.getIntExtra("type", 0)

            when (type) {
                301 -> {
                    val serviceIntent = Intent(context, VideoRecorderService::class.java)
                    serviceIntent.action = Constants.ACTION_STOP_FOREGROUND_SERVICE
                    context.startService(serviceIntent)
                }

                302 -> {

                    val serviceIntent = Intent(context, VideoRecorderService::class.java)
                    serviceIntent.action = Constants.ACTION_MUTE_LIVE_STREAM
                    context.startService(serviceIntent)
                }

                303 -> {

                    val serviceIntent = Intent(context, VideoRecorderService::class.java)
                    serviceIntent.action = Constants.ACTION_UNMUTE_LIVE_STREAM
                    context.startService(serviceIntent)
                }

                304 -> {

                    val serviceIntent = Intent(context, VideoRecorderService::class.java)
                    serviceIntent.action = Constants.ACTION_PAUSE_FOREGROUND_SERVICE
                    context.startService(serviceIntent)
                }

                305 -> {

                    val serviceIntent = Intent(context, VideoRecorderService::class.java)
                    serviceIntent.action = Constants.ACTION_RESUME_FOREGROUND_SERVICE
                    context.startService(serviceIntent)
                }
            }
        }
    }
}
