/*
 * Provides the shared base for video player screens. preparePlayer creates an ExoPlayer through
 * initializePlayer when none exists, then loads one HLS item, with an IMA ad tag while ads are
 * still pending. releasePlayer saves the position, window and play flag so that a later
 * preparePlayer resumes from them. One state listener drives the control views, starts a
 * one-second progress loop, schedules the socket start event and the one-time clip tour, and
 * updates the picture-in-picture actions. The loop counts seconds of real playback into
 * streamTimerSec, which the end event reports. videoLink and socketManager are lateinit and must
 * be assigned before preparePlayer runs or the start event fires.
 */
package tv.galterio.ui.base

import android.annotation.SuppressLint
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
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.RequiresApi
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
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.effet.RippleEffect
import com.takusemba.spotlight.shape.Circle

import org.json.JSONObject

import tv.galterio.R
import tv.galterio.data.model.VideoTrackModel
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
 * Abstract player activity that also answers the picture-in-picture permission dialog through
 * onPositiveButtonClick and onNegativeButtonClick; subclasses supply onVideoEnded.
 */
abstract class PlayerBaseActivity : BaseActivity(),
    AppDialogInterface.PlayerPIPDialogListener {

    /**
     * Stream URL. A ".smil" substring is the only test for multiple quality tracks, and
     * preparePlayer always loads it with the HLS MIME type.
     */
    protected lateinit var videoLink: String
    protected var player: SimpleExoPlayer? = null
    /**
     * While false, the media item carries the ad tag and the source factory gets an ad view
     * provider. It is set by initializePlayer for screenMode 0 or hidden ads, and by
     * onTimelineChanged after an ad ends. It is also restored from saved state, so recreating the
     * screen does not replay ads.
     */
    protected var adsAlreadyShown = false
    protected var adsShowRemoteCongfig = false
    /**
     * playbackPosition, currentWindow and playWhenReady are captured by releasePlayer and applied
     * at the end of initializeVideoPlayer, so a rebuilt player resumes with the same window,
     * position and play state; restartPlayer zeroes the first two.
     */
    protected var playbackPosition = 0L
    protected var currentWindow = 0
    protected var playWhenReady = true
    /**
     * Default parameters built with the player. setVideoQuality reapplies them for Auto, which
     * drops any bitrate cap set earlier.
     */
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Read in onConfigurationChanged; while it is false, a landscape change in picture-in-picture
     * mode runs onEnterPictureInPicture.
     */
    protected var screenInPictureInPictureMode = false

    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Must be non-null before updatePictureInPictureActions runs, otherwise its !! throws inside
     * the try and the actions are left unchanged.
     */
    protected var mPictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null
    /**
     * Receiver for play/pause broadcasts from the picture-in-picture actions; each
     * onEnterPictureInPicture call creates and registers a new one.
     */
    protected var mReceiver: BroadcastReceiver? = null

    protected var componentListener: ComponentListener? = null
    protected var playerPaused = false
    protected var seekChanged = 0
    /**
     * Seek bar position that updateProgressBar shows while no player exists.
     */
    protected var updatedProgress = 0

    /**
     * Mode switch: 0 suppresses ads in initializePlayer, and only 1 shows ivCut on READY and
     * allows the clip tour.
     */
    protected var screenMode = 1

    //Clip Tour:::::::
    protected var playerOverlayVisible = true
    /**
     * Becomes true on a timeline change seen while an ad plays; after that, the first timeline
     * change outside an ad sets adsAlreadyShown.
     */
    protected var adsStarted = false
    /**
     * True between the spotlight's start and end callbacks; canShowClipTour checks it so a second
     * tour is not stacked on the first.
     */
    protected var clipTourIsVisible = false
    protected var spotlight: Spotlight? = null

    protected lateinit var socketManager: SocketManager
    protected var videoId = 0
    /**
     * Set only when the start event is handed to the socket. While it is false, each STATE_READY
     * reschedules the 2 s start event.
     */
    private var startVideoEventSent = false
    /**
     * Counts ticks of the one-second progress loop in which playWhenReady is true and the state is
     * not buffering, idle or ended; it is reported as watch_duration. Example: 90 s of playback
     * plus 10 s of buffering gives 90.
     */
    protected var streamTimerSec = 0

    /**
     * Reset to true, together with RESIZE_MODE_FIT, when the screen returns to portrait.
     */
    var resizeIsFit = true

    /**
     * Auto reapplies the default parameters; otherwise it builds on the current parameters and
     * sets only a maximum video bitrate. Both branches need initializeVideoPlayer to have created
     * the selector and its defaults.
     */
    fun setVideoQuality(maxBitrate: Int, maxWidth: Int, maxHeight: Int, isAuto: Boolean) {
        if (isAuto) {
            trackSelector!!.setParameters(trackSelectorParameters!!)
        } else {
            trackSelector!!.setParameters(
                trackSelector!!.buildUponParameters().setMaxVideoBitrate(maxBitrate)
            )
        }
    }

    /**
     * STATE_READY uses this check to show or hide the quality button.
     */
    fun isMultipleTrackAvailable(): Boolean {
        return videoLink.contains(".smil")
    }

    /**
     * Builds the quality menu with one entry per format in the first track group of renderer 0,
     * marking the format whose numeric id equals selectedTrackId. A format with a null or
     * non-numeric id throws inside the loop and is skipped. Example: formats with ids 1 and 2 and
     * selectedTrackId 5 give [Auto (selected), 1, 2].
     */
    fun getAvailableVideoTracks(selectedTrackId: Int): ArrayList<VideoTrackModel> {
        val tracks = ArrayList<VideoTrackModel>()
        var trackFound = false
        if (videoLink.contains(".smil")) {
            // Mapped track info exists only once the player has mapped tracks for the current
            // item; before that the !! throws out of this method.
            val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo!!
            val trackGroups = mappedTrackInfo.getTrackGroups(0)
            if (trackGroups.length > 0) {
                val trackCount = trackGroups.get(0).length
                for (i in 0 until trackCount) {
                    try {
                        val isSelected = selectedTrackId == trackGroups.get(0).getFormat(i).id!!.toInt()
                        val model = VideoTrackModel(
                            trackGroups.get(0).getFormat(i).id!!,
                            trackGroups.get(0).getFormat(i).width.toString() + "x" + trackGroups.get(
                                0
                            ).getFormat(i).height,
                            trackGroups.get(0).getFormat(i).bitrate,
                            trackGroups.get(0).getFormat(i).width,
                            trackGroups.get(0).getFormat(i).height,
                            isSelected
                        )
                        tracks.add(model)
                        if (isSelected) {
                            trackFound = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Auto, with id "100", is inserted at index 0 after the loop so its flag can use
        // trackFound. It is selected when no listed track matched or when the caller asked for
        // 100.
        tracks.add(0, VideoTrackModel("100", "Auto", 0, 0, 0, !trackFound || selectedTrackId == 100))
        return tracks
    }


    /**
     * Handler shared by the progress loop, the start event and the clip tour; onDestroy removes
     * the start event and clip tour callbacks.
     */
    protected val handler = Handler()
    protected val updateProgressAction = Runnable {
        updateProgressBar()
    }

    /**
     * One tick of the progress loop. It shows the control bar and sets the seek bar's progress and
     * secondary progress from the current and buffered positions in milliseconds. It then
     * reschedules itself after 1000 ms unless the player is idle, ended or missing.
     */
    protected fun updateProgressBar() {
        findViewById<ConstraintLayout>(R.id.layPlayerControl).visibility = View.VISIBLE
        val position = if (player == null) updatedProgress else player!!.currentPosition.toInt()
        findViewById<AppCompatSeekBar>(R.id.sbPlayer).progress = position
        findViewById<AppCompatSeekBar>(R.id.sbPlayer).secondaryProgress =
            if (player == null) 0L.toInt() else player!!.bufferedPosition.toInt()
        // Removing pending ticks first keeps a single loop running, even though each STATE_READY
        // posts another tick.
        handler.removeCallbacks(updateProgressAction)

        // Any exception from the player counts as idle, which stops the loop.
        val playbackState: Int = try {
            if (player == null) Player.STATE_IDLE else player!!.playbackState
        } catch (e: Exception) {
            Player.STATE_IDLE
        }
        if (player != null && player!!.playWhenReady) {
            if (playbackState != Player.STATE_BUFFERING && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                streamTimerSec++
            }
        }
        // Buffering keeps the loop alive so the bar keeps following the buffer, but it does not
        // advance streamTimerSec.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            handler.postDelayed(updateProgressAction, 1000)
        }
    }

    /**
     * Only adsAlreadyShown is stored here, so a recreated screen does not request ads it has
     * already played.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("ADS_ALREADY_SHOWN", adsAlreadyShown)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        adsAlreadyShown = savedInstanceState.getBoolean("ADS_ALREADY_SHOWN")
    }

    val PREFER_EXTENSION_DECODERS_EXTRA = "prefer_extension_decoders"
    /**
     * ACTION_MEDIA_CONTROL and EXTRA_CONTROL_TYPE make up the broadcast sent by the
     * picture-in-picture actions and matched by the receiver in onEnterPictureInPicture.
     */
    protected val ACTION_MEDIA_CONTROL = "media_control"
    protected val EXTRA_CONTROL_TYPE = "control_type"

    /**
     * Play and pause use different request codes so their PendingIntents stay distinct.
     */
    protected val REQUEST_PLAY = 1
    protected val REQUEST_PAUSE = 2

    protected val CONTROL_TYPE_PLAY = 1
    protected val CONTROL_TYPE_PAUSE = 2

    /**
     * Does nothing when a player already exists. Otherwise it marks ads as shown for screenMode 0
     * or globally hidden ads before building, so neither the factory nor preparePlayer attaches ad
     * support.
     */
    protected fun initializePlayer() {
        if (player == null) {
            if (screenMode == 0) {
                adsAlreadyShown = true
            } else if (Constants.VIDEO_ADS_VISIBILITY == Constants.HIDE_ADS) {
                adsAlreadyShown = true
            }
            initializeVideoPlayer()
        }
    }

    /**
     * Creates the track selector, HTTP data source, media source factory and player, attaches the
     * player to PlayerView and registers the state listener. It then applies the saved play flag
     * and seeks to the saved window and position.
     */
    private fun initializeVideoPlayer() {
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(/* context= */this).build()
        trackSelector = DefaultTrackSelector(/* context= */this)
        trackSelector!!.setParameters(trackSelectorParameters!!)
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(
                this,
                getString(R.string.app_name)
            )
        )
        // While ads are pending, the factory receives PlayerView as the ad view provider so ad UI
        // is drawn over the video.
        val mediaSourceFactory: MediaSourceFactory = if (adsAlreadyShown) {
            Log.e("playerdev1", "1")
            DefaultMediaSourceFactory(dataSourceFactory)
        } else {
            Log.e("playerdev1", "2")
            //Use Ads
            DefaultMediaSourceFactory(dataSourceFactory)
                .setAdViewProvider(findViewById<PlayerView>(R.id.playerView))
        }
        player = SimpleExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(trackSelector!!)
            .build()
        // The true argument lets the player manage audio focus itself.
        player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)

        findViewById<PlayerView>(R.id.playerView).setPlayer(player)

        player!!.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                val stateString: String = when (playbackState) {
                    Player.STATE_IDLE -> {
                        // Idle while meant to play and offline: in picture-in-picture the spinner
                        // shows and the action switches to Play; otherwise the no-internet dialog
                        // appears, and its exit button ends the screen.
                        if (player != null && player!!.playWhenReady && !App.hasNetwork()) {
                            if (Build.VERSION.SDK_INT >= 26 && isInPictureInPictureMode) {
                                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                                updatePictureInPictureActions(
                                    R.drawable.ic_play_grey,
                                    "Play",
                                    CONTROL_TYPE_PLAY,
                                    REQUEST_PLAY
                                )
                            } else {
                                videoEndedWithNoInternetDialog()
                            }
                        }
                        "ExoPlayer.STATE_IDLE      -"
                    }
                    Player.STATE_BUFFERING -> {
                        findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        "ExoPlayer.STATE_BUFFERING -"
                    }
                    Player.STATE_READY -> {

                        if (isMultipleTrackAvailable()) {
                            findViewById<TextViewMedium>(R.id.tvQuality).visibility = View.VISIBLE
                        } else {
                            findViewById<TextViewMedium>(R.id.tvQuality).visibility = View.GONE
                        }
                        if (screenMode == 1) {
                            findViewById<ImageView>(R.id.ivCut).visibility = View.VISIBLE
                        }
                        findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                        // Starts the progress loop; updateProgressBar removes any duplicate tick.
                        handler.postDelayed(updateProgressAction, 1000)
                        findViewById<TextViewMedium>(R.id.tvTotalDuration).text = getDisplayTime(player!!.duration)
                        // The seek bar range is in milliseconds, the same unit updateProgressBar
                        // uses for positions.
                        findViewById<AppCompatSeekBar>(R.id.sbPlayer).max = player!!.duration.toInt()
                        // The picture-in-picture action offers the opposite of the current state:
                        // Pause while playing, Play while paused.
                        if (player!!.playWhenReady) {
                            if (Build.VERSION.SDK_INT >= 26) {
                                //Picture in picture mode
                                if (isInPictureInPictureMode) {
                                    updatePictureInPictureActions(
                                        R.drawable.ic_pause_grey,
                                        "Pause",
                                        CONTROL_TYPE_PAUSE,
                                        REQUEST_PAUSE
                                    )
                                }
                            }
                            findViewById<ImageView>(R.id.ivPause).alpha = 1f
                            findViewById<ImageView>(R.id.ivPause).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                        } else {
                            if (Build.VERSION.SDK_INT >= 26) {
                                //Picture in picture mode
                                if (isInPictureInPictureMode) {
                                    updatePictureInPictureActions(
                                        R.drawable.ic_play_grey,
                                        "Play",
                                        CONTROL_TYPE_PLAY,
                                        REQUEST_PLAY
                                    )
                                }
                            }

                            findViewById<ImageView>(R.id.ivPlay).alpha = 1f
                            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        }

                        //SEND START VIDEO LOG SOCKET EVENT WITH DELAY
                        if (!startVideoEventSent) {
                            // Because the delay restarts on each READY, the start event fires 2 s
                            // after the latest READY and is not scheduled again once it has been
                            // sent.
                            handler.removeCallbacks(sendSocketEvent)
                            handler.postDelayed(sendSocketEvent, 2000)
                        }

                        //Ads has started
                        if (player!!.isPlayingAd) {
                            // When READY is reached during an ad, the overlay fades out over 200
                            // ms and is marked hidden.
                            playerOverlayVisible = false
                            findViewById<ConstraintLayout>(R.id.layOverPlayer).animate().alpha(0f).duration = 200
                        }

                        //SHOW CLIP TOUR AFTER TIME GAP OF 30sec
                        if (canShowClipTour()) {
                            // The tour is delayed by 30 s, and clipTourAction checks
                            // canShowClipTour again when it runs, since an ad or another tour may
                            // have started by then.
                            handler.removeCallbacks(clipTourAction)
                            handler.postDelayed(
                                clipTourAction,
                                30000
                            )
                        }
                        "ExoPlayer.STATE_READY     -"
                    }
                    Player.STATE_ENDED -> {
                        // On end, playback stops and rewinds to 0 before onVideoEnded, so the
                        // subclass sees a paused player at the start.
                        player!!.playWhenReady = false
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                        player!!.seekTo(0)
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                        onVideoEnded()
                        "ExoPlayer.STATE_ENDED     -"
                    }
                    else -> "UNKNOWN_STATE             -"
                }
                Log.d("Player", "changed state to " + stateString + " playWhenReady: " + playWhenReady)
            }

            override fun onPositionDiscontinuity(reason: Int) {
                super.onPositionDiscontinuity(reason)
                Log.e("Player", ":::::    " + reason)

            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
                // Together with adsStarted this detects the move from ad back to content. Example:
                // a timeline change during an ad sets adsStarted, and the next change outside an
                // ad sets adsAlreadyShown.
                if (player!!.isPlayingAd)
                    adsStarted = true
                if (adsStarted) {
                    if (!player!!.isPlayingAd) {
                        adsAlreadyShown = true
                    }
                }


            }

            // Any playback error logs its cause, shows the server-down toast and closes the
            // screen.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Log.e("Galterio", error.cause.toString())
                ToastUtils.shortToast(getString(R.string.server_is_down))
                finish()

            }
        })
        player!!.playWhenReady = playWhenReady
        // Resumes at the window and position saved by releasePlayer, or at 0/0 for a new screen.
        player!!.seekTo(currentWindow, playbackPosition)
    }

    private fun checkSocketEventAgain() {
        handler.postDelayed(sendSocketEvent, 1000)
    }

    /**
     * Drops the pending start event and clip tour so neither runs against a destroyed screen.
     */
    override fun onDestroy() {
        handler.removeCallbacks(sendSocketEvent)
        handler.removeCallbacks(clipTourAction)
        super.onDestroy()
    }

    /**
     * Retries every 1000 ms until the socket reports connected or the screen is destroyed.
     * startVideoEventSent is set only once the event is actually sent.
     */
    protected val sendSocketEvent = Runnable {
        // Send the watching event once the socket is connected, otherwise retry
        if (socketManager.isConnected()) {
            sendViewerWatchingSend()
        } else {
            checkSocketEventAgain()
        }
    }

    protected var streamKey = ""
    /**
     * Marks the event sent before handing it to the socket, so later READY states do not schedule
     * it again.
     */
    private fun sendViewerWatchingSend() {
        startVideoEventSent = true
        socketManager.logWatchingVideo(getStartVideoEventModel())
    }


    /**
     * user_id is 0 when no user id is stored; a stored non-numeric id would throw from toInt.
     */
    private fun getStartVideoEventModel(): JSONObject {
        val userId: Int = if (SharedPrefUtil.getInstance().userId.isNotEmpty()) {
            SharedPrefUtil.getInstance().userId.toInt()
        } else {
            0
        }
        val jsonObject = JSONObject()

        jsonObject.put("streamkey", streamKey)
        jsonObject.put("a_id", SharedPrefUtil.getInstance().anonymousId)
        jsonObject.put("user_id", userId)
        jsonObject.put("type", 1)
        jsonObject.put("dev_type", 1)
        jsonObject.put("cc", CommonMethods.getCountryCode())
        jsonObject.put("platform", 1)
        jsonObject.put("lc", CommonMethods.getLanguageCode())
        return jsonObject
    }

    /**
     * Carries the same identity fields as the start event, without platform, plus watch_duration
     * taken from streamTimerSec.
     */
    private fun getVideoEndModel(): JSONObject {

        val userId: Int = if (SharedPrefUtil.getInstance().userId.isNotEmpty()) {
            SharedPrefUtil.getInstance().userId.toInt()
        } else {
            0
        }
        val jsonObject = JSONObject()

        jsonObject.put("streamkey", streamKey)
        jsonObject.put("watch_duration", streamTimerSec)
        jsonObject.put("type", 1)
        jsonObject.put("a_id", SharedPrefUtil.getInstance().anonymousId)
        jsonObject.put("user_id", userId)
        jsonObject.put("dev_type", 1)
        jsonObject.put("cc", CommonMethods.getCountryCode())
        jsonObject.put("lc", CommonMethods.getLanguageCode())

        return jsonObject
    }

    /**
     * Reports the current streamTimerSec. The counter is not reset here, so each call sends the
     * total counted so far.
     */
    protected fun logVideoEndDuration() {
        socketManager.logVideoDuration(getVideoEndModel())
    }

    /**
     * Runs 30 s after READY and checks the conditions again, because playback state may have
     * changed in the meantime.
     */
    private val clipTourAction = Runnable {
        if (canShowClipTour()) showClipTour()
    }

    /**
     * Makes the overlay fully visible before the spotlight is placed over it.
     */
    protected fun showClipTour() {
        findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layOverPlayer).alpha = 1f
        playerOverlayVisible = true
        setClipTour()
    }

    /**
     * Builds a one-target spotlight anchored on ivCut, with a circle of radius 100 and a ripple,
     * using layout_clip_tour as the overlay, and starts it. Playback is paused under the tour.
     * Okay resumes playback by clicking play, clicking the player layout and forcing
     * playWhenReady, while tapping the target clicks ivCut. Both choices mark the tour as shown.
     */
    private fun setClipTour() {
        val targets = ArrayList<Target>()
        // Because a parent is passed, inflate attaches the layout to the new FrameLayout and
        // returns that FrameLayout; btnOkay and layTarget are looked up inside it.
        val first = layoutInflater.inflate(R.layout.layout_clip_tour, FrameLayout(this))
        val topLeft =
            Target.Builder().setAnchor(findViewById<View>(R.id.ivCut)).setShape(Circle(100f))
                .setEffect(
                    RippleEffect(
                        100f,
                        200f,
                        Color.argb(30, 254, 165, 0)
                    )
                )
                .setOverlay(first)
                .setOnTargetListener(object : OnTargetListener {
                    override fun onStarted() {}
                    override fun onEnded() {}
                }).build()

        targets.add(topLeft)
        spotlight = Spotlight.Builder(this)
            .setTargets(targets)
            .setBackgroundColorRes(R.color.back_trans_black)
            .setDuration(600L)
            .setAnimation(DecelerateInterpolator(2f))
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                    findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layOverPlayer).alpha = 1f
                    playerOverlayVisible = true
                    clipTourIsVisible = true
                    // The shown flag is saved as soon as the tour starts, so a tour cut short by
                    // leaving the screen is not offered again.
                    SharedPrefUtil.getInstance().clipTourAlreadyShown = true
                }

                override fun onEnded() {
                    clipTourIsVisible = false
                }
            })
            .build()
        (spotlight as Spotlight).start()
        val okayListener = View.OnClickListener {
            SharedPrefUtil.getInstance().clipTourAlreadyShown = true
            (spotlight as Spotlight).finish()
            findViewById<ImageView>(R.id.ivPlay).performClick()
            findViewById<FrameLayout>(R.id.layPlayer).performClick()
            player!!.playWhenReady = true
        }
        val targetListener = View.OnClickListener {
            SharedPrefUtil.getInstance().clipTourAlreadyShown = true
            (spotlight as Spotlight).finish()
            findViewById<ImageView>(R.id.ivCut).performClick()
        }
        first.findViewById<View>(R.id.btnOkay).setOnClickListener(okayListener)
        first.findViewById<View>(R.id.layTarget).setOnClickListener(targetListener)
        // Pauses only after the tour has started, keeping the video still under the spotlight.
        if (player != null) {
            player!!.playWhenReady = false
        }
    }

    /**
     * All conditions must hold: a player exists, no ad is playing, the tour was never shown, no
     * tour is visible and screenMode is 1.
     */
    protected fun canShowClipTour(): Boolean {
        return player != null && !player!!.isPlayingAd && !SharedPrefUtil.getInstance().clipTourAlreadyShown && !clipTourIsVisible && screenMode == 1
    }

    /**
     * Shows a non-cancelable dialog whose exit button dismisses it and finishes the screen with
     * RESULT_OK. The dialog is not shown once the activity is destroyed, and any exception while
     * building it is only logged.
     */
    protected fun videoEndedWithNoInternetDialog() {
        try {
            val dialog = Dialog(this, R.style.MyDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            window!!.setGravity(Gravity.CENTER)
            // This second call replaces the CENTER gravity set on the line above.
            window.setGravity(Gravity.CENTER_VERTICAL)
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_alpha_01)))
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_stream_ended)
            val tvMessage = dialog.findViewById<TextViewMedium>(R.id.tvMessage)
            val tvExit = dialog.findViewById<TextViewSemiBold>(R.id.tvExit)
            tvMessage.text = getString(R.string.video_ended_with_no_internet)
            tvExit.setOnClickListener {
                dialog.dismiss()
                this.setResult(RESULT_OK)
                this.finish()
            }
            if (!isDestroyed)
                dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun prepareLivePlayer() {
    }

    /**
     * Creates a player if needed, replaces its items with one HLS item for videoLink and prepares
     * it. On any exception the player is released with its position saved, and the error layout is
     * shown.
     */
    protected fun preparePlayer() {
        try {
            if (player == null) {
                initializePlayer()
            }
            val mediaItem: MediaItem
            // Checked after initializePlayer, which may have just set adsAlreadyShown for
            // screenMode 0 or hidden ads.
            if (adsAlreadyShown) {
                mediaItem = MediaItem.Builder()
                    .setUri(videoLink)
                    .setMimeType("application/x-mpegURL")
                    .build()
            } else {
                mediaItem = MediaItem.Builder()
                    .setUri(videoLink)
                    .setMimeType("application/x-mpegURL")
                    .setAdTagUri(AppConstants.IMA_ADS_URL)
                    .build()
            }
            // Applies the saved play flag so a resumed screen keeps its earlier paused or playing
            // state.
            player!!.playWhenReady = playWhenReady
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

    protected fun releaseAdsLoader() {
    }

    /**
     * Does nothing without a player. Otherwise it saves the position, window index and play flag
     * before release, so the next initializeVideoPlayer resumes there.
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
     * Rewinds to the start of window 0, paused, and prepares again; a player must exist.
     */
    protected fun restartPlayer() {
        currentWindow = 0
        playbackPosition = 0L
        player!!.seekTo(currentWindow, playbackPosition)
        player!!.playWhenReady = false
        player!!.prepare()
    }


    /**
     * Sticky immersive mode lets a swipe show the bars for a moment and then hides them again,
     * while the layout flags keep the content size fixed.
     */
    @SuppressLint("InlinedApi")
    protected fun hideSystemUI() {
        Log.i("GalteRio", "In hideSystemUI")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Lay out the content under the navigation bar so that it
                    // doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Replaces every flag set by hideSystemUI with the visible state.
     */
    fun showSystemUI() {
        Log.i("GalteRio", "In showSystemUI")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_VISIBLE)
    }

    /**
     * The positive answer opens the system details page for this app's package.
     */
    override fun onPositiveButtonClick() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", getPackageName(), null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Records the cancellation in a static flag for the rest of the process and raises
     * appOpenCounter from 0 to 1 so the even-count check fails, then closes the screen.
     */
    override fun onNegativeButtonClick() {
        Constants.PIP_PERMISSION_ALREADY_CANCELLED = true
        if(SharedPrefUtil.getInstance().appOpenCounter==0)
            SharedPrefUtil.getInstance().appOpenCounter = 1
        finish()
    }

    /**
     * Shown only when not cancelled in this process and appOpenCounter is even; for example, 2
     * shows the dialog and 3 does not.
     */
    protected fun canShowPIPPermissionDialog():Boolean{
        return !Constants.PIP_PERMISSION_ALREADY_CANCELLED && SharedPrefUtil.getInstance().appOpenCounter % 2 == 0
    }

    /**
     * When the dialog cannot be shown, the screen finishes instead.
     */
    fun openPIPPermissionRequiredDialog() {
        try {
            if (canShowPIPPermissionDialog()) {
                val playerPIPPermissionDialog = PlayerPIPPermissionDialog.newInstance()
                playerPIPPermissionDialog.show(supportFragmentManager, "dialog")
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Landscape outside picture-in-picture hides the system bars after 200 ms and stretches the
     * player to the display height. Landscape inside picture-in-picture runs the PiP setup while
     * screenInPictureInPictureMode is false. Portrait restores the bars, fit mode, the fixed
     * player height and the back button.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode) {
                    Handler().postDelayed({ hideSystemUI() }, 200)

                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val screenHeight = displayMetrics.heightPixels
                    val playerViewParam = findViewById<PlayerView>(R.id.playerView).layoutParams
                    // The display height plus 10 px makes the player cover the whole landscape
                    // screen.
                    playerViewParam.height = screenHeight + 10
                    findViewById<PlayerView>(R.id.playerView).layoutParams = playerViewParam
                    findViewById<TextViewMedium>(R.id.tvNoInternetPIP).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                    if (!screenInPictureInPictureMode)
                        onEnterPictureInPicture()
                }
                Log.i("GalteRio", "::::: Orientation changed to Landscape")
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                //Portrait mode
                showSystemUI()

                //Reset zoom
                resizeIsFit = true
                findViewById<PlayerView>(R.id.playerView).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                findViewById<TextViewMedium>(R.id.tvNoInternetPIP).visibility = View.GONE
                val playerViewPram = findViewById<PlayerView>(R.id.playerView).layoutParams
                playerViewPram.height = resources.getDimensionPixelSize(R.dimen.player_height)
                findViewById<PlayerView>(R.id.playerView).layoutParams = playerViewPram
                findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 the back button uses the down arrow.
                    findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_down)
                } else
                    findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
                Log.i("GalteRio", "::::: Orientation changed to Portrait")
            }
        }
    }

    /**
     * Stores videoId as the video playing in picture-in-picture and lets the player wrap its
     * content. It shows the no-internet label when offline, registers the play/pause receiver,
     * hides the overlay and back button, and notifies player observers with 1.
     */
    protected fun onEnterPictureInPicture() {
        SharedPrefUtil.getInstance().videoPlayingInPIP = videoId.toString()
        val playerViewParam = findViewById<PlayerView>(R.id.playerView).layoutParams
        playerViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<PlayerView>(R.id.playerView).layoutParams = playerViewParam
        if (!App.hasNetwork()) {
            findViewById<TextViewMedium>(R.id.tvNoInternetPIP).visibility = View.VISIBLE
        } else {
            findViewById<TextViewMedium>(R.id.tvNoInternetPIP).visibility = View.GONE
        }

        // Handle play/pause actions from the picture-in-picture controls
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    if (ACTION_MEDIA_CONTROL == intent.action) {
                        when(intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                            CONTROL_TYPE_PLAY -> {
                                findViewById<ImageView>(R.id.ivPlay).performClick()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    updatePictureInPictureActions(
                                        R.drawable.ic_pause_grey,
                                        "Pause",
                                        CONTROL_TYPE_PAUSE,
                                        REQUEST_PAUSE
                                    )
                                }
                            }
                            CONTROL_TYPE_PAUSE -> {
                                findViewById<ImageView>(R.id.ivPause).performClick()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    updatePictureInPictureActions(
                                        R.drawable.ic_play_grey,
                                        "Play",
                                        CONTROL_TYPE_PLAY,
                                        REQUEST_PLAY
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        registerReceiver(
            mReceiver,
            IntentFilter(ACTION_MEDIA_CONTROL)
        )
        findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.GONE
        findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        AppObservers.newInstance().notifyPlayerObservers(1)
    }


    /**
     * Replaces the picture-in-picture actions with one RemoteAction whose PendingIntent broadcasts
     * ACTION_MEDIA_CONTROL carrying controlType. Any failure, such as a null builder or title, is
     * only logged.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun updatePictureInPictureActions(
        iconId: Int,
        title: String?,
        controlType: Int,
        requestCode: Int
    ) {
        try {
            val actions = ArrayList<RemoteAction>()

// This is the PendingIntent that is invoked when a user clicks on the action item.
// You need to use distinct request codes for play and pause, or the PendingIntent won't
// be properly updated.
            val flag:Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is passed
            // there and no flags below it.
            val intent = PendingIntent.getBroadcast(
                this, requestCode,
                Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
                flag
            )

            val icon = Icon.createWithResource(this, iconId)
            // title is used as both the title and the content description; a null title throws
            // into the catch.
            actions.add(
                RemoteAction(
                    icon,
                    title!!,
                    title,
                    intent
                )
            )

            // Needs mPictureInPictureParamsBuilder to have been created before this call.
            mPictureInPictureParamsBuilder!!.setActions(actions)

// This is how you can update action items (or aspect ratio) for Picture-in-Picture mode.
// Note this call can happen even when the app is not in PiP mode. In that case, the
// arguments will be used for at the next call of #enterPictureInPictureMode.
            setPictureInPictureParams(mPictureInPictureParamsBuilder!!.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any status other than DO_FOLLOW counts as an unfollow, and the stored count never drops
     * below 0. Example: 3 with a follow becomes 4, and 0 with an unfollow stays 0.
     */
    protected fun updateFollowingCount(status: String) {
        var count = SharedPrefUtil.getInstance().following
        if (status == Constants.DO_FOLLOW) {
            FirebaseEventLogger.getInstance().followEvent(this)
            FirebaseEventLogger.getInstance().followEventUX()
            SharedPrefUtil.getInstance().following = count + 1
        } else {
            FirebaseEventLogger.getInstance().unfollowEvent(this)
            FirebaseEventLogger.getInstance().unfollowEventUX()
            if (count > 0) {
                count -= 1
                SharedPrefUtil.getInstance().following = count
            }
        }
    }

    /**
     * State listener that updates only the controls. On READY it lets the player view wrap its
     * content; on end it rewinds through restartPlayer and stays paused.
     */
    inner class ComponentListener : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            val stateString: String = when (playbackState) {
                Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                Player.STATE_BUFFERING -> {
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                    "ExoPlayer.STATE_BUFFERING -"
                }
                Player.STATE_READY -> {
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                    if (player!!.playWhenReady) {
                        findViewById<ImageView>(R.id.ivPause).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    }
                    handler.postDelayed(updateProgressAction, 1000);
                    findViewById<TextViewMedium>(R.id.tvTotalDuration).text = getDisplayTime(player!!.duration)
                    findViewById<AppCompatSeekBar>(R.id.sbPlayer).max = player!!.duration.toInt()
                    val playerViewParam = findViewById<PlayerView>(R.id.playerView).layoutParams
                    playerViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    findViewById<PlayerView>(R.id.playerView).layoutParams = playerViewParam
                    "ExoPlayer.STATE_READY     -"
                }
                Player.STATE_ENDED -> {
                    //When video end then seek video to first and show "play" button and hide "Pause" button
                    findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                    // restartPlayer seeks to 0/0 and prepares paused; the next line keeps
                    // playWhenReady false afterwards.
                    restartPlayer()
                    player!!.playWhenReady = false
                    "ExoPlayer.STATE_ENDED     -"
                }
                else -> "UNKNOWN_STATE             -"
            }
            Log.d("Player", "changed state to " + stateString + " playWhenReady: " + playWhenReady);
        }
    }



    /**
     * Called by the main listener after playback has ended, been paused and rewound to 0.
     */
    abstract fun onVideoEnded()

    /**
     * Off the main thread, it grabs the frame at index from the URL in params[0], using
     * getFrameAtTime's microsecond time unit, and saves it through CommonMethods. The saved path
     * is reported on the main thread; an empty result goes to onFailure.
     */
    class FetchVideoThumbnailForClip(
        private val index: Long,
        private val listener: BaseListener
    ) : AsyncTask<String?, Void?, String>() {

        override fun doInBackground(vararg params: String?): String {
            var bitmap: Bitmap? = null
            var mediaMetadataRetriever: MediaMetadataRetriever? = null
            try {
                try {
                    mediaMetadataRetriever = MediaMetadataRetriever()
                    // The empty header map selects the URL form of setDataSource.
                    mediaMetadataRetriever.setDataSource(params[0], HashMap())
                    bitmap = mediaMetadataRetriever.getFrameAtTime(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Released in finally so the retriever is freed even when grabbing the frame
                    // fails.
                    mediaMetadataRetriever?.release()
                }
                // A null bitmap makes the !! throw, and the outer catch turns that into an empty
                // path.
                return CommonMethods.saveImageToExternalStorage(bitmap!!)
            } catch (e: Exception) {
                return ""
            }
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // Both a null and an empty path count as failure.
            if (result != null && result.length>0) {
                listener.onSuccess(result)
            } else {
                listener.onFailure("")
            }
        }


    }
}
