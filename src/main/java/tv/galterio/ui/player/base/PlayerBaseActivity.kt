/*
 * Abstract base for video player screens. It builds an ExoPlayer with a track selector and an HTTP
 * data source, loads one HLS item that carries an ad tag until ads are marked shown, and mirrors
 * player states onto play/pause icons, the seek bar, a spinner and picture-in-picture actions. A
 * main-looper handler drives two loops: updateProgressAction refreshes the seek bar every second
 * and counts played seconds into streamTimerSec, and sendSocketEvent retries until the socket
 * connects, then sends a one-time watching event. logVideoEndDuration later reports the counted
 * seconds. Subclasses must set videoLink, socketManager and screenMode before preparePlayer and
 * must implement onVideoEnded; releasePlayer saves position and play state so the next build
 * resumes there.
 */
package tv.galterio.ui.player.base

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.takusemba.spotlight.Spotlight

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

import tv.galterio.R
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.player.dialog.PlayerPIPPermissionDialog
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.AppConstants
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Implements the PIP permission dialog listener, so that dialog's buttons land in
 * onPositiveButtonClick and onNegativeButtonClick below.
 */
abstract class PlayerBaseActivity : BaseActivity(), AppDialogInterface.PlayerPIPDialogListener {

    /**
     * Null until initializeVideoPlayer builds it and null again after releasePlayer. Most methods
     * dereference it with !!, so they may run only while a player exists.
     */
    protected var player: SimpleExoPlayer? = null
    protected var videoId = 0
    /**
     * lateinit: it must be assigned before preparePlayer, isMultipleTrackAvailable or
     * getAvailableVideoTracks read it, or those calls throw.
     */
    protected lateinit var videoLink: String
    protected var playerPaused = false
    /**
     * Only 0 and 1 are checked. 0 marks ads as already shown in initializePlayer, and 1 shows the
     * create-shots layout when the player reaches READY.
     */
    protected var screenMode = 1
    /**
     * currentWindow, playbackPosition and playWhenReady are saved by releasePlayer and applied at
     * the end of initializeVideoPlayer, so a rebuilt player resumes at the same window, position
     * and play/pause state.
     */
    protected var currentWindow = 0
    protected var playbackPosition: Long = 0
    protected var playWhenReady = true
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * These default parameters are kept so setVideoQuality can return to automatic selection by
     * applying them again.
     */
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    protected var screenInPictureInPictureMode = false
    protected var clipTourIsVisible = false
    protected var playerOverlayVisible: Boolean = true
    protected var resizeIsFit: Boolean = true
    protected var componentListener: ComponentListener? = null
    protected var seekChanged = 0
    /**
     * Fallback seek bar position, used by updateProgressBar when no player exists.
     */
    protected var updatedProgress = 0

    /**
     * Set once an ad break has played (see onTimelineChanged) or when ads are skipped. While it is
     * false, preparePlayer attaches the ad tag URI. It survives recreation through the saved
     * instance state.
     */
    protected var adsAlreadyShown: Boolean = false

    /**
     * Turns true the first time a timeline change reports an ad playing, so the end of that ad can
     * be detected.
     */
    protected var adsStarted: Boolean = false

    protected var spotlight: Spotlight? = null
    /**
     * Guards the one-time watching event: sendViewerWatchingSend sets it, and every READY state
     * checks it.
     */
    private var startVideoEventSent: Boolean = false
    /**
     * Seconds of actual playback, counted as one per updateProgressBar run while playing; it is
     * sent as watch_duration.
     */
    private var streamTimerSec: Int = 0
    protected lateinit var socketManager: SocketManager
    /**
     * Main-looper handler shared by the progress loop and the socket retry loop.
     */
    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Refreshes the seek bar from the player, or from updatedProgress when there is none, then
     * reschedules itself one second later while the player is neither idle nor ended. Removing
     * pending callbacks before reposting collapses duplicate queued runs into one. Example: three
     * runs with playWhenReady true in state READY add 3 to streamTimerSec; during BUFFERING the
     * loop keeps running but adds nothing.
     */
    protected fun updateProgressBar() {
        findViewById<ConstraintLayout>(R.id.layPlayerControl).visibility = View.VISIBLE
        val playerPosition = if (player == null) updatedProgress else player!!.currentPosition.toInt()
        findViewById<AppCompatSeekBar>(R.id.sbPlayer).progress = playerPosition

        // The buffered position fills the secondary progress. Both values are milliseconds
        // truncated to Int, the same unit as the max set from duration on READY.
        val bufferedPosition = if (player == null) 0L else player!!.bufferedPosition
        findViewById<AppCompatSeekBar>(R.id.sbPlayer).secondaryProgress = bufferedPosition.toInt()

        handler.removeCallbacks(updateProgressAction)

        // Count watched seconds only while the video is actually playing
        val state = try {
            if (player != null) player!!.playbackState else Player.STATE_IDLE
        } catch (e: Exception) {
            // A failure while reading the state counts as idle, so the loop stops instead of
            // rescheduling.
            Player.STATE_IDLE
        }
        if (player != null && player!!.playWhenReady && state != Player.STATE_BUFFERING &&
            state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            streamTimerSec += 1
        }
        // Idle and ended states stop the loop; the next READY state starts it again.
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            // Check again in one second
            handler.postDelayed(updateProgressAction, 1000)
        }
    }

    /**
     * Posted on the handler. Each run calls updateProgressBar, which posts this same Runnable
     * again.
     */
    protected val updateProgressAction = Runnable {
        updateProgressBar()
    }

    /**
     * Persists only adsAlreadyShown, so a recreated screen does not request the ad tag again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("ADS_ALREADY_SHOWN", adsAlreadyShown)
    }

    /**
     * Reads the flag back, with false as the default when the key is absent.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        adsAlreadyShown = savedInstanceState.getBoolean("ADS_ALREADY_SHOWN")
    }

    /**
     * Stream identifier sent in both socket payloads; it stays empty until a subclass sets it.
     */
    protected var streamKey: String = ""

    /**
     * Auto applies the stored default parameters again, which clears earlier limits. Otherwise a
     * bitrate cap is added on top of the current parameters. initializeVideoPlayer must have run
     * first, because both selector fields are dereferenced with !!.
     */
    fun setVideoQuality(maxBitrate: Int, maxWidth: Int, maxHeight: Int, isAuto: Boolean) {
        if (isAuto) {
            trackSelector!!.setParameters(trackSelectorParameters!!)
        } else {
            val builder = trackSelector!!.buildUponParameters()
            trackSelector!!.setParameters(builder.setMaxVideoBitrate(maxBitrate))
        }
    }

    /**
     * Multiple renditions are assumed only for links containing .smil. The result decides whether
     * the quality button shows on READY.
     */
    fun isMultipleTrackAvailable(): Boolean {
        return videoLink.contains(".smil")
    }

    /**
     * Builds the quality menu. For .smil links it lists every format of the first track group of
     * renderer 0, labels each Low, then renames the one with the largest width plus height to
     * High, and marks the entry whose id equals selectedTrackId. An Auto entry with id 100 is
     * always inserted at index 0. Example: formats 640x360, 1280x720 and 854x480 give Auto, Low,
     * High, Low.
     */
    fun getAvailableVideoTracks(selectedTrackId: Int): java.util.ArrayList<VideoTrackModel> {
        val list = java.util.ArrayList<VideoTrackModel>()
        var isTrackSelected = false
        if (videoLink.contains(".smil")) {
            val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo
            // Needs currentMappedTrackInfo, which is null before tracks are known. Only renderer
            // index 0 and its first group are read.
            val trackGroups = mappedTrackInfo!!.getTrackGroups(0)
            if(trackGroups.length>0) {
                val trackGroup = trackGroups[0]
                val totalTrack = trackGroup.length
                var highTrackIndex = 0
                var maxValue = 0
                for(i in 0 until totalTrack) {
                    try {
                        var trackSelected = false
                        // A format whose id is null or not an integer throws here and the catch
                        // skips it, so it never enters the list.
                        val selectedMediaId = trackGroup.getFormat(i).id!!
                        if (selectedTrackId == selectedMediaId.toInt()) {
                            trackSelected = true
                        }
                        // The comparison is strict, so on a tie the earlier format stays High.
                        if (maxValue < (trackGroup.getFormat(i).width + trackGroup.getFormat(i).height)) {
                            maxValue = trackGroup.getFormat(i).width + trackGroup.getFormat(i).height
                            // list.size before the add is the index this format is about to take,
                            // which stays correct even when earlier formats were skipped.
                            highTrackIndex = list.size
                        }
                        list.add(
                            VideoTrackModel(
                                trackGroup.getFormat(i).id!!,
                                "Low",
                                trackGroup.getFormat(i).bitrate,
                                trackGroup.getFormat(i).width,
                                trackGroup.getFormat(i).height,
                                trackSelected
                            )
                        )
                        if(trackSelected)isTrackSelected=true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The rename happens after the loop, so exactly one entry is High.
                if (list.isNotEmpty()) list[highTrackIndex].name="High"
            }
        }

        // Auto is selected when nothing matched or when 100 was passed. A .smil link whose track
        // matched leaves Auto unselected.
        val autoSelected = !isTrackSelected || selectedTrackId==100
        list.add(0, VideoTrackModel("100", "Auto", 0, 0, 0, autoSelected))

        return list
    }


    /**
     * Does nothing when a player already exists. With screenMode 0 or hidden ads, ads are marked
     * shown before the build, so preparePlayer leaves out the ad tag.
     */
    protected fun initializePlayer() {
        if (player == null) {
            if (screenMode == 0) {
                adsAlreadyShown = true
                initializeVideoPlayer()
            } else {
                if (Constants.VIDEO_ADS_VISIBILITY == Constants.HIDE_ADS) {
                    adsAlreadyShown = true
                    initializeVideoPlayer()
                } else {
                    initializeVideoPlayer()
                }
            }
        }
    }

    /**
     * Creates the track selector from default parameters (kept for setVideoQuality), an HTTP data
     * source with the app's user agent, and a media source factory that uses the PlayerView for ad
     * overlays. It then builds the player, binds it to the view and restores the saved play state
     * and position.
     */
    private fun initializeVideoPlayer() {
        // Setup the player.
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(this).build()
        trackSelector = DefaultTrackSelector(this)
        trackSelector!!.parameters = trackSelectorParameters!!

        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSourceFactory(
                Util.getUserAgent(this, getString(R.string.app_name)))

        var mediaSourceFactory: DefaultMediaSourceFactory
        if (adsAlreadyShown) {
            mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
                    .setAdViewProvider(findViewById<PlayerView>(R.id.playerView))
        } else {
            mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
                    .setAdViewProvider(findViewById<PlayerView>(R.id.playerView))
        }

        // Create a SimpleExoPlayer and set it as the player for content and ads.
        player = SimpleExoPlayer.Builder(this)
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector!!)
                .build()
        // true hands audio focus handling for these attributes to ExoPlayer.
        player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)
        findViewById<PlayerView>(R.id.playerView).player = player
        // Drives the visible controls from the playback state; this anonymous listener, not
        // ComponentListener, is the one attached to the player.
        player!!.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                var stateString = ""
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        // Idle while still meant to play and with no network means the stream
                        // dropped. In picture-in-picture the spinner shows and the action becomes
                        // Play; otherwise a blocking dialog offers exit.
                        if (player != null && player!!.playWhenReady && !App.hasNetwork()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                                updatePictureInPictureActions(R.drawable.ic_play_grey, "Play", controlTypePlay, requestPlay)
                            } else {
                                videoEndedWithNoInternetDialog()
                            }
                        }
                        stateString = "ExoPlayer.STATE_IDLE      -"
                    }
                    Player.STATE_BUFFERING -> {
                        findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        stateString = "ExoPlayer.STATE_BUFFERING -"
                    }
                    Player.STATE_READY -> {
                        if(isMultipleTrackAvailable()) {
                            findViewById<TextViewMedium>(R.id.tvQuality).visibility = View.VISIBLE
                        }else findViewById<TextViewMedium>(R.id.tvQuality).visibility = View.GONE

                        // The create-shots layout shows only when screenMode is 1.
                        if(screenMode == 1)
                            findViewById<LinearLayout>(R.id.layCreateShots).visibility = View.VISIBLE

                        findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE

                        // Starts the progress loop. updateProgressBar removes duplicate callbacks,
                        // so repeated READY states end up with one queued run.
                        handler.postDelayed(updateProgressAction, 1000)

                        // Duration is in milliseconds, so the seek bar max and its progress share
                        // one unit.
                        findViewById<TextViewMedium>(R.id.tvTotalDuration).text = getDisplayTime(player!!.duration)
                        findViewById<AppCompatSeekBar>(R.id.sbPlayer).max = player!!.duration.toInt()

                        // The icons and the PIP action offer the opposite of the current state:
                        // while playing, the button offers Pause.
                        if (player!!.playWhenReady) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                                updatePictureInPictureActions(R.drawable.ic_pause_grey, "Pause", controlTypePause, requestPause)
                            }

                            findViewById<ImageView>(R.id.ivPause).alpha = 1f
                            findViewById<ImageView>(R.id.ivPause).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                                updatePictureInPictureActions(R.drawable.ic_play_grey, "Play", controlTypePlay, requestPlay)
                            }
                            findViewById<ImageView>(R.id.ivPlay).alpha = 1f
                            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        }

                        // Schedules the watching event two seconds after READY. Removing before
                        // posting keeps a single pending send, and startVideoEventSent stops later
                        // READY states from scheduling it again.
                        if (!startVideoEventSent){
                            handler.removeCallbacks(sendSocketEvent)
                            handler.postDelayed(sendSocketEvent, 2000)
                        }
                        // During an ad the custom overlay fades out over 200 ms and is marked
                        // hidden.
                        if (player!!.isPlayingAd) {
                            playerOverlayVisible = false
                            findViewById<ConstraintLayout>(R.id.layOverPlayer).animate().alpha(0f).setDuration(200)
                        }
                        stateString = "ExoPlayer.STATE_READY     -"
                    }
                    Player.STATE_ENDED -> {
                        // Stops playback, shows the play icon, rewinds to 0 and hands off to the
                        // subclass.
                        player!!.playWhenReady = false
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE

                        player!!.seekTo(0)
                        onVideoEnded()
                        stateString = "ExoPlayer.STATE_ENDED     -"
                    }
                    else -> stateString = "UNKNOWN_STATE             -"
                }
                Log.d("Player", "changed state to $stateString playWhenReady: $playWhenReady")
            }

            override fun onPositionDiscontinuity(reason: Int) {
                super.onPositionDiscontinuity(reason)
                Log.e("Player", ":::::    $reason")
            }

            // Ad completion is detected in two steps. Seeing an ad playing sets adsStarted, and
            // the next timeline change with no ad playing sets adsAlreadyShown, so later prepares
            // skip the ad tag.
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
                if (player!!.isPlayingAd) {
                    adsStarted = true
                }
                if (adsStarted){
                    if (!player!!.isPlayingAd){
                        adsAlreadyShown = true
                    }
                }

            }

            // Any playback error shows a server-down toast and closes the screen.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Log.e("Galterio", "${error.cause}")
                ToastUtils.shortToast(getString(R.string.server_is_down))
                finish()
            }
        })
        // Restore the playback state.
        player!!.playWhenReady = playWhenReady
        // Restores the window and position saved by releasePlayer; both are 0 on the first build.
        player!!.seekTo(currentWindow, playbackPosition)
    }

    /**
     * Distinct request codes keep the Play and Pause PendingIntents apart.
     */
    val requestPlay = 1
    val requestPause = 2

    /**
     * Broadcast action and extra key shared by the PIP RemoteAction intents and the receiver
     * registered in onEnterPictureInPicture.
     */
    protected val actionMediaControl = "media_control"
    protected val extraControlType = "control_type"
    /**
     * Values carried in the control_type extra; the receiver maps them to clicks on ivPlay or
     * ivPause.
     */
    val controlTypePlay = 1
    val controlTypePause = 2

    /**
     * Retries every second until the socket connects or the screen is destroyed.
     */
    protected val sendSocketEvent = Runnable {
        // Dereferences socketManager, so it must be initialised before the first READY state
        // schedules this Runnable.
        if (socketManager.isConnected()) {
            sendViewerWatchingSend()
        } else {
            checkSocketEventAgain()
        }
    }

    /**
     * One-second retry that posts the same Runnable back into sendSocketEvent.
     */
    private fun checkSocketEventAgain() {
        handler.postDelayed(sendSocketEvent, 1000)
    }

    /**
     * Removing the socket callback stops the retry loop once the screen is gone.
     */
    override fun onDestroy() {
        handler.removeCallbacks(sendSocketEvent)
        super.onDestroy()
    }

    /**
     * The flag is set before sending, so READY states after this never schedule another event.
     */
    private fun sendViewerWatchingSend() {
        startVideoEventSent = true
        socketManager.logWatchingVideo(getStartVideoEventModel())
    }

    /**
     * userId falls back to 0 when the stored id is empty; a stored id that is not numeric makes
     * toInt throw NumberFormatException.
     */
    private fun getStartVideoEventModel(): JSONObject {
        val userId = if (SharedPrefUtil.instance.userId.isNotEmpty()) SharedPrefUtil.instance.userId.toInt() else 0
        val jsonObject = JSONObject()
        jsonObject.put("streamkey", streamKey)
        jsonObject.put("a_id", SharedPrefUtil.instance.anonymousId)
        jsonObject.put("user_id", userId)
        jsonObject.put("type", 1)
        jsonObject.put("dev_type", 1)
        jsonObject.put("cc", CommonMethods.getCountryCode())
        jsonObject.put("lc", CommonMethods.getLanguageCode())

        return jsonObject
    }

    /**
     * Carries the same identity fields as the watching event, plus platform and watch_duration,
     * the seconds counted by updateProgressBar.
     */
    private fun getVideoEndModel(): JSONObject {
        val userId = if (SharedPrefUtil.instance.userId.isNotEmpty()) SharedPrefUtil.instance.userId.toInt() else 0

        val jsonObject = JSONObject()
        jsonObject.put("streamkey", streamKey)
        jsonObject.put("watch_duration", streamTimerSec)
        jsonObject.put("type", 1)
        jsonObject.put("a_id", SharedPrefUtil.instance.anonymousId)
        jsonObject.put("user_id", userId)
        jsonObject.put("platform", 1)
        jsonObject.put("dev_type", 1)
        jsonObject.put("cc", CommonMethods.getCountryCode())
        jsonObject.put("lc", CommonMethods.getLanguageCode())

        return jsonObject
    }

    /**
     * Sends the end payload. streamTimerSec is not reset, so a second call reports the running
     * total.
     */
    protected fun logVideoEndDuration() {
        socketManager.logVideoDuration(getVideoEndModel())
    }

    /**
     * Shows a dialog that cannot be cancelled; its only exit button dismisses it, sets RESULT_OK
     * and finishes. The dialog is skipped when the activity is already destroyed, and any failure
     * while building it is only logged.
     */
    protected fun videoEndedWithNoInternetDialog() {
        try {
            val dialog = Dialog(this, R.style.MyDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window!!
            window.setGravity(Gravity.CENTER)
            window.setGravity(Gravity.CENTER_VERTICAL)
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_alpha_01)))
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_stream_ended)
            val tvMessage = dialog.findViewById<TextViewMedium>(R.id.tvMessage)
            val tvExit = dialog.findViewById<TextViewSemiBold>(R.id.tvExit)
            tvMessage.text = getString(R.string.video_ended_with_no_internet)

            tvExit.setOnClickListener {
                dialog.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            }
            if (!isDestroyed) {
                dialog.show()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    protected fun prepareLivePlayer(){}
    protected fun releaseAdsLoader(){}

    /**
     * Called from the ended state after the player has been paused and rewound to 0.
     */
    abstract fun onVideoEnded()

    /**
     * Builds the player if needed, then replaces any queued items with one HLS item for videoLink;
     * the ad tag URI is attached only while adsAlreadyShown is false. Any exception releases the
     * player and shows the error layout.
     */
    protected fun preparePlayer() {
        try {
            if (player == null) {
                initializePlayer()
            }

            val mediaItem = if (adsAlreadyShown) {
                MediaItem.Builder().setUri(videoLink).setMimeType("application/x-mpegURL").build()
            }else MediaItem.Builder().setUri(videoLink).setMimeType("application/x-mpegURL").setAdTagUri(AppConstants.IMA_ADS_URL).build()

            // Set before prepare, so playback starts on its own when playWhenReady is true.
            player!!.setPlayWhenReady(playWhenReady)
            player!!.clearMediaItems()
            player!!.addMediaItem(mediaItem)
            player!!.prepare()
        } catch (e: Exception) {
            releaseAdsLoader()
            releasePlayer()
            e.printStackTrace()
            findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
            findViewById<TextViewMedium>(R.id.tvErrorLay).text = getString(R.string.some_error_occurred)
        }
    }

    /**
     * Copies position, window and play flag into the fields before releasing, so
     * initializeVideoPlayer can resume; does nothing when there is no player.
     */
    protected fun releasePlayer() {
        if (player != null) {
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentWindowIndex
            playWhenReady = player!!.playWhenReady
            player!!.release()
            player = null
        }
    }

    /**
     * Rewinds to the start of the first window and prepares again, paused; a live player is
     * required.
     */
    protected fun restartPlayer() {

        currentWindow = 0
        playbackPosition = 0
        player!!.seekTo(currentWindow, playbackPosition)
        player!!.playWhenReady = false
        player!!.prepare()
    }

    /**
     * Sticky immersive fullscreen that hides the status and navigation bars while keeping the
     * layout stable.
     */
    protected fun hideSystemUI() {
        Log.i("GalteRio", "In hideSystemUI")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Clearing all flags brings the system bars back.
     */
    private fun showSystemUI() {
        Log.i("GalteRio", "In showSystemUI")
        window.decorView.systemUiVisibility = 0
    }

    /**
     * Opens this app's system settings page, where picture-in-picture can be enabled.
     */
    override fun onPositiveButtonClick() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Remembers the refusal for the process and turns a zero open counter into 1, which makes
     * canShowPIPPermissionDialog return false; then the screen closes.
     */
    override fun onNegativeButtonClick() {
        Constants.PIP_PERMISSION_ALREADY_CANCELLED = true
        if (SharedPrefUtil.instance.appOpenCounter == 0) {
            SharedPrefUtil.instance.appOpenCounter = 1
        }
        finish()
    }

    /**
     * Shows the dialog only if it was not refused in this process and the app-open counter is
     * even. Example: a counter of 4 shows it, 5 does not.
     */
    protected fun canShowPIPPermissionDialog(): Boolean {
        return !Constants.PIP_PERMISSION_ALREADY_CANCELLED &&
                SharedPrefUtil.instance.appOpenCounter % 2 == 0
    }

    /**
     * Either shows the permission dialog or closes the screen directly.
     */
    fun openPIPPermissionRequiredDialog() {
        try {
            if (canShowPIPPermissionDialog()) {
                PlayerPIPPermissionDialog.newInstance().show(supportFragmentManager, "dialog")
            } else {
                finish()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Player height is 28 percent of the screen height minus 30 px. Example: a 2000 px tall screen
     * gives 560 - 30 = 530.
     */
    protected fun setPlayerToDefaultHeight() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val heightForPlayer = height * 0.28 - 30
        val params: ViewGroup.LayoutParams = findViewById<ConstraintLayout>(R.id.layTopPlayer).layoutParams
        params.height = heightForPlayer.toInt()
        findViewById<ConstraintLayout>(R.id.layTopPlayer).layoutParams = params
    }

    /**
     * Landscape outside picture-in-picture stretches the player to screen height plus 12 and hides
     * the system UI after 800 ms. Landscape reached through picture-in-picture runs
     * onEnterPictureInPicture unless screenInPictureInPictureMode is already set. Portrait
     * restores the system bars, fit resize mode and default height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode) {
                    // Runs 800 ms later on a new main-looper handler, not the shared one.
                    Handler(Looper.getMainLooper()).postDelayed({ hideSystemUI() }, 800)
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val height = displayMetrics.heightPixels
                    val params: ViewGroup.LayoutParams = findViewById<ConstraintLayout>(R.id.layTopPlayer).layoutParams
                    params.height = height + 12
                    findViewById<ConstraintLayout>(R.id.layTopPlayer).layoutParams = params
                    findViewById<TextViewMedium>(R.id.tvNoInternetPIP).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode && !screenInPictureInPictureMode) {
                    onEnterPictureInPicture()
                }
                Log.i("GalteRio", "::::: Orientation changed to Landscape")
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                showSystemUI()
                resizeIsFit = true
                findViewById<PlayerView>(R.id.playerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                findViewById<TextViewMedium>(R.id.tvNoInternetPIP).visibility = View.GONE
                setPlayerToDefaultHeight()
                findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
                // On O and later the back icon becomes a down arrow; older versions keep the back
                // arrow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_down)
                } else {
                    findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
                }
                Log.i("GalteRio", "::::: Orientation changed to Portrait")
            }
        }
    }

    /**
     * Records the video id as playing in PIP, collapses the player to wrap content, hides the
     * landscape recommendations, overlay and back button, and shows a no-internet label when
     * offline. It registers a receiver for the media-control action, and each call assigns a new
     * receiver to mReceiver.
     */
    protected fun onEnterPictureInPicture() {
        SharedPrefUtil.instance.videoPlayingInPIP = "$videoId"
        val params: ViewGroup.LayoutParams = findViewById<ConstraintLayout>(R.id.layTopPlayer).layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<ConstraintLayout>(R.id.layTopPlayer).layoutParams = params
        findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
        Log.i("Galterio", " onResume ::: Entered in PIP")
        if (!App.hasNetwork()) {
            findViewById<TextViewMedium>(R.id.tvNoInternetPIP).visibility = View.VISIBLE
        } else findViewById<TextViewMedium>(R.id.tvNoInternetPIP).visibility = View.GONE

        // Turns PIP button broadcasts into clicks on the on-screen play or pause icon, then swaps
        // the PIP action to the opposite control.
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null) {
                    if ((actionMediaControl == intent.action)) {
                        val type = intent.getIntExtra(extraControlType, 0)
                        if (type == controlTypePlay) {
                            findViewById<ImageView>(R.id.ivPlay).performClick()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                updatePictureInPictureActions(R.drawable.ic_pause_grey, "Pause", controlTypePause, requestPause)
                            }
                        } else if (type == controlTypePause) {
                            findViewById<ImageView>(R.id.ivPause).performClick()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                updatePictureInPictureActions(R.drawable.ic_play_grey, "Play", controlTypePlay, requestPlay)
                            }
                        }
                    }
                }
            }
        }
        registerReceiver(mReceiver, IntentFilter(actionMediaControl))

        findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.GONE
        findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        val observers = AppObservers.newInstance()
        observers.notifyPlayerObservers(1)

        observers.notifyPlayerObservers(1)

    }

    /**
     * Must be set before updatePictureInPictureActions runs; otherwise the !! throws and the catch
     * only logs it.
     */
    protected var mPictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null
    protected var mReceiver: BroadcastReceiver? = null

    /**
     * Replaces the PIP actions with a single button that broadcasts actionMediaControl with
     * controlType as its extra. Below API level S no PendingIntent flags are passed. RemoteAction
     * needs Android O, and title must not be null.
     */
    fun updatePictureInPictureActions(
            @DrawableRes iconId: Int, title: String?,
            controlType: Int, requestCode: Int
    ) {
        try {
            val actions = ArrayList<RemoteAction>()
            val mode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                0
            } else {
                PendingIntent.FLAG_IMMUTABLE // You need to specify FLAG_IMMUTABLE or FLAG_MUTABLE
            }
            val intent = PendingIntent.getBroadcast(
                    this@PlayerBaseActivity, requestCode, Intent(actionMediaControl)
                    .putExtra(extraControlType, controlType), mode
            )
            val icon = Icon.createWithResource(
                    this@PlayerBaseActivity, iconId
            )
            actions.add(RemoteAction(icon, title!!, title, intent))
            mPictureInPictureParamsBuilder!!.setActions(actions)
            setPictureInPictureParams(mPictureInPictureParamsBuilder!!.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the frame at index microseconds from the source in params[0], saves it through
     * CommonMethods and returns the saved path, or an empty string on any failure. onPostExecute
     * sends a non-empty path to onSuccess and anything else to onFailure with an empty message.
     */
    class FetchVideoThumbnailForClip(private val index: Long, private val listener: BaseListener) :
            AsyncTask<String, Void, String>() {
        protected override fun doInBackground(vararg params: String): String {
            var retriever: MediaMetadataRetriever? = null
            var bitmap: Bitmap? = null
            try {
                retriever = MediaMetadataRetriever()
                // The header-map overload is used for network sources; the map is empty.
                retriever.setDataSource(params[0], HashMap())
                bitmap = retriever.getFrameAtTime(index)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // If release fails, the task returns an empty string even when a frame was read.
                try {
                    retriever?.release()
                } catch (e: Exception) {
                    return ""
                }
            }
            return try {
                // A null bitmap from a failed retrieve throws here and yields an empty path.
                CommonMethods.saveImageToExternalStorage(bitmap!!)
            } catch (e: Exception) {
                ""
            }
        }

        override fun onPostExecute(imagePath: String?) {
            super.onPostExecute(imagePath)
            if (imagePath != null && imagePath.isNotEmpty()) {
                listener.onSuccess(imagePath)
            } else {
                listener.onFailure("")
            }
        }
    }

    /**
     * DO_FOLLOW adds one to the stored following count, and any other status subtracts one, never
     * going below 0. Both branches log the matching analytics events first.
     */
    protected fun updateFollowingCount(status: String) {
        var following = SharedPrefUtil.instance.following
        if (status == Constants.DO_FOLLOW) {
            FirebaseEventLogger.instance.followEvent(this)
            FirebaseEventLogger.instance.followEventUX()
            following += 1
            SharedPrefUtil.instance.following = following
        } else {
            FirebaseEventLogger.instance.unfollowEvent(this)
            FirebaseEventLogger.instance.unfollowEventUX()
            if (following > 0) {
                following--
                SharedPrefUtil.instance.following = following
            }
        }
    }

    /**
     * Alternative listener with the same idle, buffering and ready handling of the controls. On
     * ended, it rewinds through restartPlayer and stays paused instead of calling onVideoEnded.
     */
    inner class ComponentListener : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            var stateString = ""
            when (playbackState) {
                Player.STATE_IDLE -> stateString = "ExoPlayer.STATE_IDLE      -"
                Player.STATE_BUFFERING -> {
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                    stateString = "ExoPlayer.STATE_BUFFERING -"
                }
                Player.STATE_READY -> {

                    if (player!!.playWhenReady) {
                        findViewById<ImageView>(R.id.ivPause).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    }
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE

                    handler.postDelayed(updateProgressAction, 1000)

                    findViewById<TextViewMedium>(R.id.tvTotalDuration).text = getDisplayTime(player!!.duration)
                    findViewById<AppCompatSeekBar>(R.id.sbPlayer).max = player!!.duration.toInt()
                    stateString = "ExoPlayer.STATE_READY     -"
                }
                Player.STATE_ENDED -> {
                    findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                    // restartPlayer already prepares paused; setting the flag to false again keeps
                    // it paused.
                    restartPlayer()
                    player!!.playWhenReady = false
                    stateString = "ExoPlayer.STATE_ENDED     -"
                }
                else -> stateString = "UNKNOWN_STATE             -"
            }
            Log.d("Player", "changed state to $stateString playWhenReady: $playWhenReady")
        }
    }
}
