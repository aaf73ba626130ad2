/*
 * Runs a live HLS stream in ExoPlayer and handles everything around it: playback state and errors,
 * counting seconds actually watched so coin rewards can unlock, reporting watch start and end over
 * a socket, and picture-in-picture and orientation layouts. Subclasses supply the coin and
 * stream-ended callbacks, and must assign streamLink, streamKey, coinList and socketManager before
 * playback reaches READY, because the lateinit fields are read from there. Control runs from
 * preparePlayer into ComponentListener. Its READY branch starts the one-second
 * updateProgressAction loop and the socket start event on the shared main-thread handler. Its
 * error paths either re-prepare the player or release it and end the screen. Picture-in-picture
 * buttons send broadcasts, and a receiver turns those back into clicks on the play and pause
 * views.
 */
package tv.galterio.ui.player.base

import android.annotation.SuppressLint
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
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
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
import android.widget.ProgressBar

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes

import org.json.JSONObject

import tv.galterio.R
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.features.coinSystem.service.CoinAchievements
import tv.galterio.ui.player.dialog.PlayerPIPPermissionDialog
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Implements the PiP permission dialog listener, so that dialog's buttons land in
 * onPositiveButtonClick and onNegativeButtonClick below.
 */
abstract class LivePlayerBaseActivity : BaseActivity(),
    AppDialogInterface.PlayerPIPDialogListener {

    /// Used for updating the progressBar
    protected var streamTimerSec = 0
    /**
     * One main-looper handler is shared by the progress loop and the socket retry. removeCallbacks
     * only cancels posts made through this same instance, so all scheduling must go through it.
     */
    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Called from every progress tick for each coin whose coin_time has been reached while its
     * status is still false. Nothing here changes status, so the call repeats each second until
     * the subclass updates the coin.
     */
    abstract fun onNewAchievementUnlocked(achievementUnlocked: Int)

    /**
     * timeLeft is the next locked coin_time minus streamTimerSec. For example, a coin at 120 with
     * the timer at 115 gives 5. It goes to zero or below once that time is passed and the coin is
     * still locked.
     */
    abstract fun onTickAchievementTimeLeft(timeLeft: Int, coinAvailable: Int)

    /**
     * Reached through streamEndedDialog when the stream fails while the device still reports a
     * network.
     */
    abstract fun onStreamEnded()

    lateinit var socketManager: SocketManager
        protected set

    protected var resizeIsFit: Boolean = true
    protected var playerPaused = false
    private val NO_ACHIEVEMENT: Int = 1

    protected var achievementUnlocked = NO_ACHIEVEMENT
    protected lateinit var coinList: ArrayList<CoinsDetail>
    /**
     * Countdown window in seconds. The time-left callback fires only while fewer than this many
     * seconds remain before the next locked coin.
     */
    protected val TIME_LEFT_BUFFER: Int = 10

    protected var componentListener: ComponentListener? = null
    protected var eventId: Int = 0
    protected var streamKey: String = ""

    protected var streamLink: String = ""

    /**
     * Null whenever released. initializePlayer builds a new instance only in that case, so the
     * null check is what prevents two players.
     */
    protected var player: SimpleExoPlayer? = null

    /**
     * playWhenReady, currentWindow and playbackPosition are saved by releasePlayer and fed back
     * into the next player by initializePlayer. On the first build they seek to window 0, position
     * 0.
     */
    protected var playWhenReady = true
    protected var playerOverlayVisible = true
    protected var currentWindow = 0
    protected var playbackPosition = 0L
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Default parameters captured when the player is built. setVideoQuality reapplies them to
     * return to automatic quality.
     */
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    protected var updatedProgress = 0

    protected lateinit var donateCoinDialog: SendCoinStickersDialog
    /**
     * inIdleState and isStreamCarshed let onPlayerError and the IDLE branch act in either order.
     * For a stuck playlist, whichever of the two runs second ends the stream. BUFFERING and READY
     * clear both flags.
     */
    protected var inIdleState = false
    protected var isStreamCarshed = false

    protected var landChatEnable: Boolean = false
    protected var mPictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null
    protected var screenInPictureInPictureMode: Boolean = false
    protected  var mReceiver: BroadcastReceiver? = null
    /**
     * The two request codes differ so the Play and Pause PendingIntents stay separate. Extras are
     * not part of a PendingIntent's identity, so one code would make both share a single intent.
     */
    protected   val ACTION_MEDIA_CONTROL = "media_control"
    protected  val EXTRA_CONTROL_TYPE = "control_type"
    protected  val REQUEST_PLAY = 1
    protected val REQUEST_PAUSE = 2
    protected val CONTROL_TYPE_PLAY = 1
    protected val CONTROL_TYPE_PAUSE = 2


    ///////////////////// Progress Bar
    protected fun updateProgressBar() {
        // Any exception from reading the state is treated as IDLE. That also stops the loop from
        // rescheduling itself.
        var playerState: Int
        try {
            playerState = if (player != null) player!!.playbackState else Player.STATE_IDLE
        } catch (e: Exception) {
            playerState = Player.STATE_IDLE
        }
        // Count watched seconds only while the stream is actually playing.
        if (player != null && player!!.playWhenReady && playerState != Player.STATE_BUFFERING && playerState != Player.STATE_IDLE && playerState != Player.STATE_ENDED) {
            streamTimerSec++

            for (coin in coinList) {
                if (streamTimerSec >= coin.coin_time) {
                    if (coin.status == false) {
                        onNewAchievementUnlocked(coin.coin_id)
                    }
                }
            }
        }

        // Runs even while paused or buffering. The same countdown value is then reported again,
        // because the timer has not moved.
        checkTimeLeftForCoinAchievement()

        Log.e("Progress ::: ", "$streamTimerSec")
        Log.e("Player State ::: ", playerState.toString())

        // Remove scheduled updates.
        handler.removeCallbacks(updateProgressAction)
        // Schedule an update if necessary.

        if (playerState != Player.STATE_IDLE && playerState != Player.STATE_ENDED) {
            // The loop stops in IDLE and ENDED. It restarts only when the READY branch of
            // ComponentListener posts updateProgressAction again.
            handler.postDelayed(updateProgressAction, 1000)
        }
    }

    /**
     * Because updateProgressBar removes pending copies of this Runnable before re-posting it,
     * extra posts from repeated READY events collapse back into one pending tick.
     */
    protected val updateProgressAction = Runnable { updateProgressBar() }

    ///////////// CHECKING FOR ALL ACHIEVEMENTS ///////////
    private fun getNextAvailableTime(): Int {
        var value = 0
        for (coin in coinList) {
            if (coin.status == false && value == 0) {
                value = coin.coin_time
            } else if (coin.status == false && coin.coin_time < value)
                value = coin.coin_time
        }
        return value
    }

    /**
     * Looks up the amount of the coin whose coin_time equals the next locked time. When several
     * coins share that time, the last one in the list wins, whether locked or not. Returns 0 when
     * nothing matches.
     */
    private fun getNextAvailableCoin(): Int {
        val timeToCheck = getNextAvailableTime()
        var coins = 0
        for (coin in coinList) {
            if (coin.coin_time == timeToCheck) {
                coins = coin.coins_Amount.toInt()
            }
        }
        return coins
    }

    /**
     * Linear search by coin_id. The last matching entry wins, and an unknown id gives 0.
     */
    protected fun getCoinAmount(coinId: Int): Int {
        var amount = 0
        for (coin in coinList) {
            if (coin.coin_id == coinId) {
                amount = coin.coins_Amount.toInt()
            }
        }
        return amount
    }

    /**
     * The body does not use the loop variable, so the callback runs once per list entry with the
     * same arguments. With 3 coins, the next locked at 130 and the timer at 125, it makes three
     * calls with timeLeft 5. An empty list makes no calls.
     */
    private fun checkTimeLeftForCoinAchievement() {
        for (coin in coinList) {
            val timeToCheck = getNextAvailableTime()
            if (timeToCheck != 0 && timeToCheck - streamTimerSec < TIME_LEFT_BUFFER) {
                onTickAchievementTimeLeft(timeToCheck - streamTimerSec, getNextAvailableCoin())
            }
        }
    }

    //// Handling the socket calls///
    private fun checkSocketEventAgain() {
        // Re-posts sendSocketEvent through the shared handler, which gives one retry per second.
        handler.postDelayed(sendSocketEvent, 1000);
    }

    /**
     * Retries every second until the socket reports connected, then sends once; it stops once the
     * screen is destroyed.
     */
    protected val sendSocketEvent = Runnable {
        // Reading socketManager here throws if a subclass has not assigned it before READY posts
        // this Runnable.
        if (socketManager.isConnected()) {
            sendViewerWatchingSend()
        } else if (!isDestroyed) {
            checkSocketEventAgain();
        }
    }

    /**
     * Set before sending, so later READY events do not schedule the start event again.
     */
    protected var startVideoEventSent = false
    private fun sendViewerWatchingSend() {
        startVideoEventSent = true
        socketManager.logWatchingVideo(getStartVideoEventModel())
    }

    /**
     * Guests never trigger the achievement request. The streamKey parameter hides the field of the
     * same name.
     */
    protected fun checkIsAchievementUnlocked(streamKey: String, coinId: Int) {
        if (SharedPrefUtil.getInstance().isLogin) {
            CoinAchievements().streamWatchAchievement(this, streamKey, coinId)
        }
    }

    /**
     * Does nothing while a player exists. Any failure during construction shows a toast and
     * finishes the activity, which leaves player null.
     */
    protected fun initializePlayer() {
        try {
            if (player == null) {
                // These default parameters are kept in trackSelectorParameters so the Auto quality
                // choice can restore them later.
                trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(this).build()
                trackSelector = DefaultTrackSelector(this)
                trackSelector!!.setParameters(trackSelectorParameters!!)

                player = SimpleExoPlayer.Builder(this)
                    .setTrackSelector(trackSelector!!)
                    .build()
                findViewById<PlayerView>(R.id.playerView).player = player

                player!!.addListener(ComponentListener())
                findViewById<PlayerView>(R.id.playerView).player = player
                player!!.playWhenReady = playWhenReady
                // Resumes from the window and position that releasePlayer last saved.
                player!!.seekTo(currentWindow, playbackPosition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            finish()
        }
    }

    /**
     * Always declares the link as HLS, whatever its extension. clearMediaItems makes repeated
     * calls, such as error recovery, replace the item instead of appending to a playlist.
     */
    protected fun preparePlayer() {
        try {
            if (player == null) {
                initializePlayer()
            }

            // Build the media item.
            val mediaItem = MediaItem.Builder()
                .setUri(streamLink)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build()
            // Set the media item to be played.
            player!!.clearMediaItems()
            // If initializePlayer failed, player is still null here, so the resulting exception
            // falls into the catch below and shows the error overlay.
            player!!.addMediaItem(mediaItem)
            // Prepare the player.
            player!!.prepare()
        } catch (e: Exception) {
            // Releases the player and shows the layError overlay. The subclass layout must contain
            // layError and tvErrorLay, or findViewById returns null and this handler throws.
            releasePlayer()
            e.printStackTrace()
            findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
            findViewById<TextViewMedium>(R.id.tvErrorLay).text = getString(R.string.some_error_occurred)
        }
    }

    /**
     * Saves position, window and play intent before releasing, so a later initializePlayer resumes
     * where playback stopped. Calling it with no player does nothing.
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
     * Unlike releasePlayer, this does not save the current position. The rebuilt player seeks to
     * whatever releasePlayer stored last, or to 0 on the first run. It does nothing when there is
     * no player.
     */
    protected fun restartPlayer() {
        if (player != null) {
            player!!.release()
            player = null
            preparePlayer()
        }
    }

    inner class ComponentListener : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            var stateString: String
            when (playbackState) {
                // IDLE acts only if an error has already set the crash flag. With a network, the
                // stream ends through onStreamEnded. Offline in PiP, the player is kept and a
                // spinner and a Play action are shown. Offline otherwise, the player is released
                // and the no-internet dialog is shown.
                Player.STATE_IDLE -> {
                    stateString = "ExoPlayer.STATE_IDLE      -"
                    Log.d("Player", "changed state to PLAYER IDEL")
                    inIdleState = true
                    if (isStreamCarshed) {
                        if (App.hasNetwork()) {
                            releasePlayer()
                            streamEndedDialog()
                        } else {
                            //check this condition on picture mode
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                                updatePictureInPictureActions(
                                    R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY
                                )
                            } else {
                                releasePlayer()
                                streamEndedWithNoInternetDialog()
                            }
                        }
                    }
                }

                Player.STATE_BUFFERING -> {
                    stateString = "ExoPlayer.STATE_BUFFERING -"
                    // Buffering means the stream is loading again, so the crash flag is cleared
                    // and a later IDLE won't end the screen.
                    isStreamCarshed = false
                    inIdleState = false
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                }

                Player.STATE_READY -> {
                    // The quality selector is shown only for links in the ngrp form; see
                    // isMultipleTrackAvailable.
                    if (isMultipleTrackAvailable()) {
                        findViewById<TextViewMedium>(R.id.tvQuality).visibility = View.VISIBLE
                    } else {
                        findViewById<TextViewMedium>(R.id.tvQuality).visibility = View.GONE
                    }

                    stateString = "ExoPlayer.STATE_READY     -"
                    isStreamCarshed = false
                    inIdleState = false

                    // Sends the start-watching event once per screen. Removing the callback first
                    // keeps repeated READY events from stacking parallel retry chains.
                    if (startVideoEventSent == false) {
                        handler.removeCallbacks(sendSocketEvent)
                        handler.postDelayed(sendSocketEvent, 1000)
                    }

                    // Keeps the in-app buttons and the PiP action in step with play intent. While
                    // playing, Pause is offered; while paused, Play.
                    if (player != null && player!!.playWhenReady) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                            updatePictureInPictureActions(
                                R.drawable.ic_pause_grey, "Pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE
                            )
                        }
                        findViewById<ImageView>(R.id.ivPause).alpha = 1f
                        findViewById<ImageView>(R.id.ivPause).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                            updatePictureInPictureActions(
                                R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY
                            )
                        }
                        findViewById<ImageView>(R.id.ivPlay).alpha = 1f
                        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    }
                    handler.postDelayed(updateProgressAction, 1000)
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                }
                // A finished stream is rebuilt on the same link, then held paused with the Play
                // button showing.
                Player.STATE_ENDED -> {
                    findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                    restartPlayer()
                    // Addresses the new player that restartPlayer created through preparePlayer.
                    player!!.playWhenReady = false
                    stateString = "ExoPlayer.STATE_ENDED     -"
                }
                else -> stateString = "UNKNOWN_STATE             -"
            }
            Log.d("Player", "changed state to $stateString playWhenReady: $playWhenReady")
        }

        /**
         * Dispatches on the error's cause. Behind-live-window errors and unmatched causes
         * re-prepare the same link from scratch. Stuck playlists and HTTP failures mark the stream
         * as crashed.
         */
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            when {
                error.cause is BehindLiveWindowException -> {
                    preparePlayer()
                }

                // A stuck playlist is acted on here only if IDLE was already seen. Otherwise the
                // IDLE branch handles it when the player gets there.
                error.cause is  HlsPlaylistTracker.PlaylistStuckException -> {
                    Log.d("Player", "changed state to PLAYER CRASHED")
                    isStreamCarshed = true
                    if (inIdleState) {
                        if (App.hasNetwork()) {
                            releasePlayer()
                            streamEndedDialog()
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                                updatePictureInPictureActions(
                                    R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY
                                )
                            } else {
                                releasePlayer()
                                streamEndedWithNoInternetDialog()
                            }
                        }
                    }
                }

                // HTTP failures act at once, without waiting for IDLE, using the same network and
                // PiP split as the IDLE branch.
                error.cause is HttpDataSource.HttpDataSourceException || error.cause is HttpDataSource.InvalidResponseCodeException -> {
                    isStreamCarshed = true
                    if (App.hasNetwork()) {
                        releasePlayer()
                        streamEndedDialog()
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                            findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                            updatePictureInPictureActions(
                                R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY
                            )
                        } else {
                            releasePlayer()
                            streamEndedWithNoInternetDialog()
                        }
                    }
                }

                else -> {
                    preparePlayer()
                }
            }
        }
    }

    /**
     * A plain substring test. With streamKey "abc", a link containing "ngrp:abc" counts as having
     * several tracks.
     */
    fun isMultipleTrackAvailable(): Boolean {
        return streamLink.contains("ngrp:$streamKey")
    }

    /**
     * Track details are read only for links containing ".smil"; any other link gets just the Auto
     * entry. The method uses renderer 0 and its first track group. It needs a player that has been
     * prepared, since the selector and its mapped track info are dereferenced with !!.
     */
    fun getAvailableVideoTracks(selectedTrackId: Int): ArrayList<VideoTrackModel> {
        var videoTrackList: ArrayList<VideoTrackModel> = ArrayList()
        var trackSelected = false

        if (streamLink.contains(".smil")) {
            //do video track checking
            val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo!!
            val trackGroupArray: TrackGroupArray = mappedTrackInfo.getTrackGroups(0)

            if (trackGroupArray.length > 0) {
                val videoTrackSize = trackGroupArray.get(0).length
                var videoTrackMaxIndex = 0
                var videoTrackMaxQuality = 0

                for (i in 0 until videoTrackSize) {
                    try {
                        // Format ids are compared as integers. A format with a null or non-numeric
                        // id throws here, and the catch below skips it.
                        val isSelected = selectedTrackId == trackGroupArray.get(0).getFormat(i).id!!.toInt()
                        val trackQuality =
                            trackGroupArray.get(0).getFormat(i).width + trackGroupArray.get(0)
                                .getFormat(i).height
                        // Quality is ranked by width plus height. For example, 640x360, 1280x720
                        // and 854x480 give 1000, 2000 and 1334, so the second entry becomes
                        // "High".
                        if (videoTrackMaxQuality < trackQuality) {
                            videoTrackMaxQuality = trackQuality
                            // The index is taken from the list size rather than the loop counter,
                            // so it stays correct when an earlier format was skipped by the catch.
                            videoTrackMaxIndex = videoTrackList.size
                        }
                        videoTrackList.add(
                            VideoTrackModel(
                                trackGroupArray.get(0).getFormat(i).id!!,
                                "Low",
                                trackGroupArray.get(0).getFormat(i).bitrate,
                                trackGroupArray.get(0).getFormat(i).width,
                                trackGroupArray.get(0).getFormat(i).height,
                                isSelected
                            )
                        )

                        if (isSelected) {
                            trackSelected = true
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // Done before "Auto" is inserted at 0, so the index still matches the list index.
                if (videoTrackList.isNotEmpty()) {
                    videoTrackList[videoTrackMaxIndex].name = "High"
                }
            }
        }

        // Auto is marked selected when no listed track matched selectedTrackId, or when the id is
        // 100, which is Auto's own id. A matching real track leaves Auto unselected.
        if (trackSelected == false || selectedTrackId == 100) {
            trackSelected = true
        } else {
            trackSelected = false
        }
        videoTrackList.add(
            0, VideoTrackModel(
                "100",
                "Auto",
                0, 0, 0,
                trackSelected
            )
        )

        return videoTrackList
    }

    /**
     * Auto reapplies the saved default parameters. Otherwise the current parameters are built upon
     * with only a video bitrate cap, which replaces any earlier cap. Throws if no player was ever
     * initialized.
     */
    fun setVideoQuality(
        maxBitrate: Int,
        maxWidth: Int,
        maxHeight: Int,
        isAuto: Boolean
    ) {
        if (isAuto) {
            //enable auto quality
            trackSelector!!.setParameters(trackSelectorParameters!!)
        } else {
            trackSelector!!.setParameters(
                trackSelector!!.buildUponParameters()
                    .setMaxVideoBitrate(maxBitrate)
            )
        }
    }

    @SuppressLint("InlinedApi")
    protected fun hideSystemUi() {
        // Sets immersive flags on the PlayerView itself. hideSystemUI below sets sticky flags on
        // the window's decor view instead.
        findViewById<PlayerView>(R.id.playerView).systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    protected fun showSystemUi() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Returns false for any non-source error. For source errors, it walks the cause chain looking
     * for a BehindLiveWindowException.
     */
    private fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }
        var cause: Throwable = e.sourceException
        while (cause.cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause!!
        }
        return false
    }


    /**
     * Hands the ended-stream case to the subclass.
     */
    fun streamEndedDialog() {
        onStreamEnded()
    }

    /**
     * Shows a non-cancelable dialog whose Exit button closes the screen with RESULT_OK. It is
     * shown only if the activity is not destroyed, and it also dismisses the coin dialog if that
     * is open. Any failure is only logged.
     */
    fun streamEndedWithNoInternetDialog() {
        try {
            val dialog = Dialog(this, R.style.MyDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setGravity(Gravity.CENTER_VERTICAL)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_alpha_01)))
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_stream_ended)

            val tvDescription: TextViewMedium = dialog.findViewById(R.id.tvMessage)
            val tvExit: TextViewSemiBold = dialog.findViewById(R.id.tvExit)

            tvDescription.text = getString(R.string.stream_ended_with_no_internet)
            tvExit.setOnClickListener {
                dialog.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            }
            if (!isDestroyed) {
                dialog.show()
            }

            // The isInitialized check is needed because donateCoinDialog is lateinit and may never
            // have been created.
            if (this::donateCoinDialog.isInitialized && donateCoinDialog.isVisible) {
                donateCoinDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the end-of-watch payload. Guests send user_id 0, and watch_duration is
     * streamTimerSec, which counts only seconds spent actually playing. A stored non-numeric
     * userId makes parseInt throw to the caller.
     */
    private fun getVideoEndModel(): JSONObject {
        val userId =
            if (SharedPrefUtil.getInstance().userId.isNotEmpty()) Integer.parseInt(SharedPrefUtil.getInstance().userId) else 0
        val jsonObject = JSONObject()
        jsonObject.put("streamkey", streamKey)
        jsonObject.put("watch_duration", streamTimerSec)
        jsonObject.put("type", 2)
        jsonObject.put("a_id", SharedPrefUtil.getInstance().anonymousId)
        jsonObject.put("user_id", userId)
        jsonObject.put("dev_type", 1)
        jsonObject.put("platform", 0)
        jsonObject.put("cc", CommonMethods.getCountryCode())
        jsonObject.put("lc", CommonMethods.getLanguageCode())

        return jsonObject
    }

    /**
     * Same identity fields as the end payload, but without watch_duration or platform.
     */
    protected fun getStartVideoEventModel(): JSONObject {
        val userId =
            if (SharedPrefUtil.getInstance().userId.isNotEmpty()) Integer.parseInt(SharedPrefUtil.getInstance().userId) else 0

        val jsonObject = JSONObject()
        jsonObject.put("streamkey", streamKey)
        jsonObject.put("a_id", SharedPrefUtil.getInstance().anonymousId)
        jsonObject.put("user_id", userId)
        jsonObject.put("type", 2)
        jsonObject.put("dev_type", 1)
        jsonObject.put("cc", CommonMethods.getCountryCode())
        jsonObject.put("lc", CommonMethods.getLanguageCode())

        return jsonObject
    }

    /**
     * Reports streamTimerSec as it stands at the moment of the call.
     */
    protected  fun logVideoEndDuration() {
        socketManager.logVideoDuration(getVideoEndModel())
    }

    /**
     * Opens this app's system settings page so the user can change its permissions there.
     */
    override fun onPositiveButtonClick() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Sets the shared flag checked by canShowPIPPermissionDialog. It then moves a zero counter to
     * 1, which makes the even-counter test fail, and closes the screen.
     */
    override fun onNegativeButtonClick() {
        Constants.PIP_PERMISSION_ALREADY_CANCELLED = true
        val counter: Int = SharedPrefUtil.getInstance().appOpenCounter
        if (counter == 0) {
            SharedPrefUtil.getInstance().appOpenCounter = 1
        }
        finish()
    }

    /**
     * True only when the dialog was not cancelled and appOpenCounter is even. Counters 0 and 2
     * allow it; 1 and 3 do not.
     */
    protected fun canShowPIPPermissionDialog(): Boolean {
        return (!Constants.PIP_PERMISSION_ALREADY_CANCELLED && (SharedPrefUtil.getInstance().appOpenCounter % 2 == 0))
    }

      /**
       * Either shows the permission dialog and keeps the screen open, or finishes the screen
       * straight away.
       */
      fun openPIPPermissionRequiredDialog() {
        try {
            if (canShowPIPPermissionDialog()) {
                val popupDialog: PlayerPIPPermissionDialog = PlayerPIPPermissionDialog.newInstance()
                popupDialog.show(this.supportFragmentManager, "dialog")
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Called by the system when the device configuration changes while your activity is running.
     *
     *
     * Note that this will only be called if you have selected configurations you would like to
     * handle with the [android.R.attr.configChanges] attribute in your manifest. If any configuration change occurs that is not selected to be reported by that attribute, then
     * instead of reporting it the system will stop and restart the activity (to have it launched with the new configuration).
     *
     *
     * At the time that this function has been called, your Resources object will have been updated to
     * return resource values matching the new configuration.
     *
     * @param newConfig The new device configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !this.isInPictureInPictureMode) {
                    // Remove navigation, status, toolbar all
                    val handler = Handler(Looper.getMainLooper())
                    // This local handler hides the field of the same name, so the delayed hide is
                    // not removed by callbacks cleared on the shared handler.
                    handler.postDelayed({hideSystemUI()}, 800)

                    //// Get full screen height of screen
                    val displayMetrics = DisplayMetrics()
                    this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
                    val height = displayMetrics.heightPixels

                    val params = findViewById<ConstraintLayout>(R.id.layTopPlayer).layoutParams
                    // The player area is made 20 px taller than the reported screen height.
                    params.height = height + 20
                    findViewById<ConstraintLayout>(R.id.layTopPlayer).layoutParams = params

                    //// Configure chat layout
                    if (landChatEnable) {
                        findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_disable)
                    } else {
                        findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_enable)
                    }

                    findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
                      findViewById<ImageView>(R.id.ivChat).visibility = View.VISIBLE
                      findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
                } else {
                    // Runs the PiP layout only if the system is in PiP and
                    // screenInPictureInPictureMode is still false. Nothing here sets that flag, so
                    // subclasses must maintain it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.isInPictureInPictureMode && !screenInPictureInPictureMode) {
                        onEnterPictureInPictureMode()
                    }
                }
                Log.i("GalteRio", "::::: Orientation changed to Landscape")
            }
            Configuration.ORIENTATION_PORTRAIT -> {

                // A missing tvVideoTitle means the current layout lacks the portrait views, so the
                // activity is recreated instead of adjusted.
                if(findViewById<TextViewMedium>(R.id.tvVideoTitle) == null) {
                    recreate()
                }
                else {
                    // Show navigation, status, toolbar all
                    showSystemUI()

                    // Portrait always returns to fit mode and hides the chat toggle, whatever the
                    // user chose in landscape.
                    resizeIsFit = true
                    findViewById<PlayerView>(R.id.playerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    findViewById<ImageView>(R.id.ivChat).visibility = View.GONE

                    //// Get 28% height of screen
                    setPlayerToDefaultHeight()
                      findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
                    if(findViewById<FrameLayout>(R.id.layMessageBottom) != null) findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.VISIBLE

                    // update back image resource
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_down) else findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
                }
                Log.i("GalteRio", "::::: Orientation changed to Portrait")
            }
        }
    }
    protected  fun setPlayerToDefaultHeight() {
        val displayMetrics = DisplayMetrics()
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
        // set in portrait mode to 28% of screen height, minus 30px margin from bottom
        val height: Double = displayMetrics.heightPixels * 0.28 - 30
        val view: ConstraintLayout = findViewById(R.id.layTopPlayer)
        val params = view.layoutParams
        params.height = height.toInt()
        view.layoutParams = params
    }

    /**
     * PICTURE IN PICTURE MODE
     */
    protected  fun onEnterPictureInPictureMode() {
        // Stores eventId as the stream playing in PiP. The player area then shrinks to wrap its
        // content.
        SharedPrefUtil.getInstance().setVideoPlayingInPIP(eventId.toString())

        val view: ConstraintLayout = findViewById(R.id.layTopPlayer)

        val params = view.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params

        // Each call registers a new receiver and overwrites mReceiver, so any unregistering must
        // use the latest reference.
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && ACTION_MEDIA_CONTROL == intent.action) {
                    val controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
                    // Play and Pause are routed through clicks on the in-app buttons, so both
                    // paths share the same handlers. The PiP action is then switched to the
                    // opposite control.
                    if (controlType == CONTROL_TYPE_PLAY) {
                        findViewById<ImageView>(R.id.ivPlay).performClick()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            updatePictureInPictureActions(
                                R.drawable.ic_pause_grey, "Pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE
                            )
                        }
                    } else if (controlType == CONTROL_TYPE_PAUSE) {
                        findViewById<ImageView>(R.id.ivPause).performClick()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            updatePictureInPictureActions(
                                R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY
                            )
                        }
                    }
                }
            }
        }
        registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL))

        // Hides the overlay controls, back button and message bar, which do not fit the PiP
        // window.
        findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = (View.GONE)
        findViewById<ImageView>(R.id.ivBack).visibility = (View.GONE)
        if(findViewById<FrameLayout>(R.id.layMessageBottom) != null) findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE

        // Notify all observers subscribed for this action
        AppObservers.newInstance().notifyPlayerObservers(1)
    }
    protected fun hideSystemUI() {
        Log.i("GalteRio", "In hideSystemUI")
        // Sticky immersive flags on the decor view let swiped-in system bars hide themselves
        // again.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }


    fun showSystemUI() {
        Log.i("GalteRio", "In showSystemUI")
        // Clears every system UI flag, which undoes both hideSystemUI and hideSystemUi.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun updatePictureInPictureActions(
        iconId: Int, title: String?, controlType: Int, requestCode: Int
    ) {
        try {
            val actions = ArrayList<RemoteAction>()
            // From Android 12 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there. Older versions pass 0.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
            val intent = PendingIntent.getBroadcast(
                this,
                requestCode,
                Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
                flag
            )
            val icon = Icon.createWithResource(this, iconId)
            // Only one action is shown at a time. A null title or an unset
            // mPictureInPictureParamsBuilder throws, and the catch below only logs it, leaving the
            // PiP actions unchanged.
            actions.add(RemoteAction(icon, title!!, title, intent))
            mPictureInPictureParamsBuilder!!.setActions(actions)
            // This is how you can update action items (or aspect ratio) for Picture-in-Picture mode.
            // Note this call can happen even when the app is not in PiP mode. In that case, the
            //  arguments will be used for at the next call of #enterPictureInPictureMode.
            setPictureInPictureParams(mPictureInPictureParamsBuilder!!.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
