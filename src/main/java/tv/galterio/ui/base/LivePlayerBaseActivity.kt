/*
 * Plays a live HLS stream with one ExoPlayer instance, reacts to its states and errors, counts
 * watched seconds to drive coin rewards, and rearranges the screen for portrait, landscape and
 * picture-in-picture. initializePlayer builds the player once and restores the position that
 * releasePlayer saved. preparePlayer loads streamLink as an HLS item, and ComponentListener turns
 * state changes into UI updates, retries or end-of-stream handling through the four abstract
 * hooks. After each READY, updateProgressBar reschedules itself on handler every second, adding to
 * streamTimerSec only while playing and comparing it with coinList to fire the unlock and
 * countdown hooks. In picture-in-picture, a receiver turns the RemoteAction broadcasts built by
 * updatePictureInPictureActions into play/pause clicks, and that action is swapped whenever the
 * play state changes.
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
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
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
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes

import org.json.JSONException
import org.json.JSONObject

import tv.galterio.R
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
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
 * Implements PlayerPIPDialogListener, so the PiP-permission dialog reports its buttons to
 * onPositiveButtonClick and onNegativeButtonClick below; subclasses supply the layout with every
 * view id looked up here.
 */
abstract class LivePlayerBaseActivity : BaseActivity(), AppDialogInterface.PlayerPIPDialogListener {
    /**
     * Resume point written by releasePlayer and applied by initializePlayer through seekTo; with
     * currentWindow and playWhenReady it lets a rebuilt player continue where the released one
     * stopped (0, 0 and true before any release).
     */
    protected var playbackPosition: Long = 0
    protected var currentWindow = 0
    protected var playWhenReady = true
    protected var playerOverlayVisible = true
    private var trackSelector: DefaultTrackSelector? = null
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    protected lateinit var socketManager: SocketManager
    protected var player: SimpleExoPlayer? = null


    protected var componentListener: ComponentListener? = null
    /**
     * Created without a Looper argument while the activity is constructed, so it posts to the main
     * thread; it carries the one-second updateProgressAction loop.
     */
    protected val handler = Handler()
    /**
     * URL that preparePlayer always loads as HLS; a ".smil" substring in it is the only signal
     * used to offer quality choices.
     */
    protected var streamLink: String = ""
    protected var resizeIsFit = true
    /**
     * inIdleState and isStreamCarshed form a handshake between the IDLE state callback and the
     * error callback: whichever arrives second sees the other flag already set and runs the
     * end-of-stream handling. BUFFERING and READY clear both.
     */
    protected var inIdleState = false
    protected var playerPaused = false
    protected var isStreamCarshed = false

    protected var min10Achieved = false
    protected var min30Achieved = false
    protected var min60Achieved = false

    protected var updatedProgress = 0
    /**
     * Seconds of real playback, added once per tick only while the player wants to play and is not
     * buffering, idle or ended, so paused or stalled time is not counted; it is reported as
     * watch_duration.
     */
    protected var streamTimerSec = 0
    protected var eventId = 0

    protected val NO_ACHIEVEMENT = 1
    protected var achievementUnlocked = NO_ACHIEVEMENT
    protected val MIN_10_ACHIEVEMENT = 20
    protected val MIN_30_ACHIEVEMENT = 40
    protected val MIN_60_ACHIEVEMENT = 60

    /**
     * Seconds before the next unclaimed coin_time within which onTickAchievementTimeLeft starts
     * firing on each tick.
     */
    protected val TIME_LEFT_BUFFER = 10

    /**
     * Fires on every tick while playing for each coin whose coin_time is reached and whose status
     * is still false, so the same coin_id keeps arriving until something sets that status.
     */
    abstract fun onNewAchievementUnlocked(achievementUnlocked: Int)
    /**
     * Called on every transition to READY, which can happen many times in one session, for example
     * after each buffering pause.
     */
    abstract fun videoPlayerReady()
    abstract fun onTickAchievementTimeLeft(timeLeft: Int, coinAvailable: Int)
    /**
     * Reached through streamEndedDialog when the stream is judged over while the network is up;
     * the player has already been released by then.
     */
    abstract fun onStreamEnded()

    protected var streamKey: String = ""

    /**
     * The stream's watch rewards, read by updateProgressBar on every tick; empty until a screen
     * assigns them (the tournament player has none).
     */
    protected var coinList: ArrayList<CoinsDetail> = ArrayList()

    /**
     * Touched here only behind an isInitialized check in streamEndedWithNoInternetDialog, so a
     * screen that never assigns it still works there.
     */
    protected lateinit var donateCoinDialog: SendCoinStickersDialog

    // picture-in-picture
    protected var mPictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null
    /**
     * Replaced by a new receiver on each onEnterPictureInPictureMode call; it turns PiP action
     * broadcasts into clicks on ivPlay or ivPause.
     */
    protected var mReceiver: BroadcastReceiver? = null
    /**
     * Read in onConfigurationChanged to avoid re-running onEnterPictureInPictureMode; nothing in
     * this class sets it.
     */
    protected var screenInPictureInPictureMode = false

    protected var landChatEnable = false // Flag to identify chat is enable/ disable in landscape mode
    /**
     * The action and extra key are shared by the PendingIntent in updatePictureInPictureActions
     * and by the filter and reader in onEnterPictureInPictureMode, so both sides must change
     * together.
     */
    protected val ACTION_MEDIA_CONTROL = "media_control"
    protected val EXTRA_CONTROL_TYPE = "control_type"
    /**
     * The REQUEST_* values are PendingIntent request codes, kept different so that Play and Pause
     * become two distinct PendingIntents instead of one reused with old extras; the CONTROL_TYPE_*
     * values are the extras the receiver switches on.
     */
    protected val REQUEST_PLAY = 1
    protected val REQUEST_PAUSE = 2
    protected val CONTROL_TYPE_PLAY = 1
    protected val CONTROL_TYPE_PAUSE = 2


    /**
     * One tick of the watch timer. It reads the state, using IDLE when there is no player or the
     * read throws, counts a second when playing, fires the unlock and countdown hooks, then
     * reschedules itself. removeCallbacks before postDelayed collapses duplicate pending ticks,
     * such as the extra one posted on each READY, into one. The loop stops at IDLE or ENDED and
     * starts again on the next READY.
     */
    protected fun updateProgressBar() {
        player?.duration
        player?.currentPosition
        var playbackState: Int
        try {
            playbackState = if (player != null) player!!.playbackState else Player.STATE_IDLE
        } catch (e: Exception) {
            playbackState = Player.STATE_IDLE
        }
        if (player != null) {
            if (player!!.playWhenReady && playbackState != Player.STATE_BUFFERING && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                streamTimerSec++

                for (coin in coinList) {
                    // A reached, unclaimed coin fires again on every counted second; for example,
                    // coin_time 600 with status false fires at 600, 601 and so on until status
                    // turns true.
                    if (streamTimerSec >= coin.coin_time && !coin.status) {
                        onNewAchievementUnlocked(coin.coin_id)
                    }
                }
            }
        }

        // Runs even when no second was counted, so the countdown hook can repeat the same value
        // while paused or buffering.
        checkTimeLeftForCoinAchievement()

        Log.e("Progress ::: ", streamTimerSec.toString())
        Log.e("Player State ::: ", playbackState.toString())

        handler.removeCallbacks(updateProgressAction)
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            handler.postDelayed(updateProgressAction, 1000)
        }
    }

    /**
     * Returns the smallest coin_time among coins whose status is false, or 0 when none remain, so
     * 0 doubles as the "nothing left" marker. Example: times 300 (claimed), 900 and 600 give 600.
     */
    private fun getNextAvailableTime(): Int {
        var nextAvailableTime = 0

        for (coin in coinList) {
            if (!coin.status && nextAvailableTime == 0) {
                nextAvailableTime = coin.coin_time
            } else if (!coin.status && coin.coin_time < nextAvailableTime) {
                nextAvailableTime = coin.coin_time
            }
        }

        return nextAvailableTime
    }

    /**
     * Returns the amount of the coin at the next available time. The last entry with exactly that
     * coin_time wins, status is not checked here, and 0 is returned when nothing matches.
     */
    private fun getNextAvailableCoin(): Int {
        val nextAvailableTime = getNextAvailableTime()
        var nextCoins = 0

        for (coin in coinList) {
            if (coin.coin_time == nextAvailableTime) {
                nextCoins = coin.coins_Amount.toInt()
            }
        }

        return nextCoins
    }

    /**
     * Looks up the amount for coinId in coinList; the last matching entry wins, and 0 is returned
     * when the id is absent.
     */
    protected fun getCoinAmount(coinId: Int): Int {
        var coinAmount = 0

        for (coin in coinList) {
            if (coin.coin_id == coinId) {
                coinAmount = coin.coins_Amount.toInt()
            }
        }

        return coinAmount
    }

    /**
     * Fires onTickAchievementTimeLeft when the next unclaimed coin is less than TIME_LEFT_BUFFER
     * seconds away; for example, next time 600 and timer 593 report 7 with that coin's amount. The
     * difference goes negative once the timer passes an unclaimed time. The check sits inside the
     * loop over coinList, so the hook fires once per list entry with the same arguments.
     */
    private fun checkTimeLeftForCoinAchievement() {
        for (coin in coinList) {
            val nextAvailableTime = getNextAvailableTime()
            if (nextAvailableTime != 0) {
                if ((nextAvailableTime-streamTimerSec) < TIME_LEFT_BUFFER) {
                    onTickAchievementTimeLeft((nextAvailableTime-streamTimerSec), getNextAvailableCoin())
                }
            }
        }
    }

    protected val updateProgressAction = Runnable { updateProgressBar() }

    /**
     * Makes the CoinAchievements call only for logged-in users; anonymous viewers still get the
     * unlock hook from updateProgressBar.
     */
    protected fun checkIsAchievementUnlocked(streamKey: String, coinId: Int) {
        if (SharedPrefUtil.getInstance().isLogin()) {
            CoinAchievements().streamWatchAchievement(this@LivePlayerBaseActivity, streamKey, coinId)
        }
    }

    /**
     * Builds the player only when none exists and keeps the default track parameters in
     * trackSelectorParameters as the baseline that setVideoQuality restores for Auto. Any failure
     * shows a toast and finishes the activity.
     */
    protected fun initializePlayer() {
        try {
            if (player == null) {
                trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(this).build()
                trackSelector = DefaultTrackSelector(this)
                trackSelector!!.parameters = trackSelectorParameters!!

                player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector!!).build()

                findViewById<PlayerView>(R.id.playerView).player = player

                // Each newly built player gets its own new ComponentListener instance.
                player!!.addListener(ComponentListener())

                findViewById<PlayerView>(R.id.playerView).player = player

                player!!.playWhenReady = playWhenReady

                // Seeks to the window and position saved by the last releasePlayer, so a player
                // rebuilt after a release resumes there.
                player!!.seekTo(currentWindow, playbackPosition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            Log.e("devlog", "devlog17")
            finish()
        }
    }

    /**
     * Loads streamLink as an HLS item whatever its extension and prepares it, building the player
     * first if needed. On failure the player is released and the error layout is shown; the
     * activity stays open.
     */
    protected fun preparePlayer() {
        try {
            if (player == null) {
                initializePlayer()
            }

            val uri = Uri.parse(streamLink)
            val mediaItem = MediaItem.Builder()
                    .setUri(uri)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()

            // Clearing first makes repeated calls, such as error retries and behind-live-window
            // recovery, replace the item instead of queueing duplicates.
            player!!.clearMediaItems()
            player!!.addMediaItem(mediaItem)

            player!!.prepare()
        } catch (e: Exception) {
            releasePlayer()
            e.printStackTrace()
            findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
            findViewById<TextViewMedium>(R.id.tvErrorLay).text = getString(R.string.some_error_occurred)
        }
    }

    /**
     * Saves position, window and play intent before releasing so that initializePlayer can resume
     * from them; does nothing when there is no player.
     */
    protected fun releasePlayer() {
        player?.let {
            playbackPosition = it.currentPosition
            currentWindow = it.currentWindowIndex
            playWhenReady = it.playWhenReady
            it.release()
            player = null
        }
    }

    /**
     * Unlike releasePlayer, this does not save the position first, so the rebuilt player seeks to
     * whatever releasePlayer last stored; nothing happens when player is already null.
     */
    protected fun restartPlayer() {
        player?.let {
            it.release()
            player = null
            preparePlayer()
        }
    }

    /**
     * Walks the whole cause chain of a source error looking for BehindLiveWindowException; any
     * other error type returns false at once.
     */
    private fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }
        var cause: Throwable? = e.sourceException
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    /**
     * Applies non-sticky immersive full-screen flags to the player view; hideSystemUI below uses
     * the sticky variant on the window's decor view.
     */
    @SuppressLint("InlinedApi")
    protected fun hideSystemUi() {
        findViewById<PlayerView>(R.id.playerView).systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Clears every flag on the decor view, the same effect as showSystemUI.
     */
    protected fun showSystemUi() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Maps player events onto overlay views, PiP actions and the handshake flags; it looks views
     * up by id on every event, so the layout must keep these ids.
     */
    inner class ComponentListener: Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)

            Log.d("Player", "onPlaybackStateChanged changed state playWhenReady")
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            var stateString = ""
            when (playbackState) {
                // IDLE comes both after a release and after an error, and acts only when an error
                // has already marked the stream as crashed. With the network up the stream is
                // treated as ended. Offline in PiP, the player is kept and a spinner plus a Play
                // action are shown so playback can resume. Otherwise the player is released and
                // the no-internet dialog opens.
                Player.STATE_IDLE -> {
                    Log.d("Player", "changed state to PLAYER IDEL")
                    inIdleState = true
                    if (isStreamCarshed) {
                        if (App.hasNetwork()) {
                            releasePlayer()
                            streamEndedDialog()
                        } else {
                            // isInPictureInPictureMode is read only from API 26 here; older
                            // devices always take the release-and-dialog path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (isInPictureInPictureMode) {
                                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                                    updatePictureInPictureActions(R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY)
                                } else {
                                    releasePlayer()
                                    streamEndedWithNoInternetDialog()
                                }
                            } else {
                                releasePlayer()
                                streamEndedWithNoInternetDialog()
                            }
                        }
                    }
                    stateString = "ExoPlayer.STATE_IDLE      -"
                }
                // Buffering means data is flowing again, so an earlier crash mark is cleared.
                Player.STATE_BUFFERING -> {
                    isStreamCarshed = false
                    inIdleState = false
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                    stateString = "ExoPlayer.STATE_BUFFERING -"
                }
                Player.STATE_READY -> {

                    // The quality button appears only for .smil links, matching the list that
                    // getAvailableVideoTracks builds.
                    if (isMultipleTrackAvailable()) {
                        findViewById<TextViewMedium>(R.id.tvQuality).visibility = View.VISIBLE
                    } else {
                        findViewById<TextViewMedium>(R.id.tvQuality).visibility = View.GONE
                    }

                    isStreamCarshed = false
                    inIdleState = false
                    videoPlayerReady()
                    stateString = "ExoPlayer.STATE_READY     -"

                    // The Pause icon shows while playing and the Play icon while paused; the PiP
                    // action mirrors the same choice, so both controls offer the opposite of the
                    // current state.
                    if (player!!.playWhenReady) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode)
                            updatePictureInPictureActions(R.drawable.ic_pause_grey, "Pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE)
                        findViewById<ImageView>(R.id.ivPause).alpha = 1f
                        findViewById<ImageView>(R.id.ivPause).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode)
                            updatePictureInPictureActions(R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY)
                        findViewById<ImageView>(R.id.ivPlay).alpha = 1f
                        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    }

                    // Starts the tick loop again; a duplicate pending post is dropped by
                    // removeCallbacks at the next tick.
                    handler.postDelayed(updateProgressAction, 1000)
                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                }
                // On ENDED the player is rebuilt and left paused showing Play, so the user
                // restarts the live stream with a tap. restartPlayer builds the new instance
                // through preparePlayer, so player on the next lines refers to that new player.
                Player.STATE_ENDED -> {
                    findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
                    restartPlayer()
                    player!!.playWhenReady = false
                    stateString = "ExoPlayer.STATE_ENDED     -"
                }
                else -> stateString = "UNKNOWN_STATE             -"
            }

            Log.d("Player", " onPlayerStateChanged, changed state to " + stateString + " playWhenReady: " + playWhenReady)
        }

        /**
         * Classifies errors by their direct cause only, not the full chain that isBehindLiveWindow
         * walks. Behind-live-window re-prepares the stream. A stuck playlist sets the crash mark
         * and acts only if IDLE was already reached. HTTP errors act at once. Anything else
         * re-prepares.
         */
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            if (error.cause is BehindLiveWindowException) {
                preparePlayer()
            } else {
                // condition which detect crashed state
                if (error.cause is HlsPlaylistTracker.PlaylistStuckException) {
                    // If IDLE has not arrived yet, only the flag is set here, and the IDLE branch
                    // finishes the handling when it comes.
                    Log.d("Player", "changed state to PLAYER CRASHED")
                    isStreamCarshed = true
                    if (inIdleState) {
                        if (App.hasNetwork()) {
                            releasePlayer()
                            streamEndedDialog()
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (isInPictureInPictureMode) {
                                    findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                                    updatePictureInPictureActions(R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY)
                                } else {
                                    releasePlayer()
                                    streamEndedWithNoInternetDialog()
                                }
                            } else {
                                releasePlayer()
                                streamEndedWithNoInternetDialog()
                            }
                        }
                    }

                    // condition which detect internet lost state
                } else if (error.cause is HttpDataSource.HttpDataSourceException || error.cause is HttpDataSource.InvalidResponseCodeException) {
                    // HTTP failures do not wait for IDLE; they decide straight away between ending
                    // the stream, holding in PiP and the no-internet dialog.
                    isStreamCarshed = true
                    if (App.hasNetwork()) {
                        releasePlayer()
                        streamEndedDialog()
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (isInPictureInPictureMode) {
                                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.VISIBLE
                                updatePictureInPictureActions(R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY)
                            } else {
                                releasePlayer()
                                streamEndedWithNoInternetDialog()
                            }
                        } else {
                            releasePlayer()
                            streamEndedWithNoInternetDialog()
                        }
                    }

                    // want to retry prepare player
                } else {
                    // Any other error retries by preparing the same streamLink again.
                    preparePlayer()
                }
            }
        }
    }

    /**
     * Delegates to the subclass hook onStreamEnded.
     */
    fun streamEndedDialog() {
        onStreamEnded()
    }

    /**
     * Builds a dialog that cannot be cancelled and whose only exit finishes the activity with
     * RESULT_OK. It is shown only while the activity is not destroyed, and an open coin-sticker
     * dialog is dismissed so it does not sit on top; any exception while building is printed and
     * swallowed.
     */
    fun streamEndedWithNoInternetDialog() {
        try {

            val alertDialog = Dialog(this@LivePlayerBaseActivity, R.style.MyDialog)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = alertDialog.window!!
            window.setGravity(Gravity.CENTER)
            window.setGravity(Gravity.CENTER_VERTICAL)
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@LivePlayerBaseActivity, R.color.black_alpha_01)))
            alertDialog.setCancelable(false)
            alertDialog.setContentView(R.layout.dialog_stream_ended)
            val tvMessage = alertDialog.findViewById<View>(R.id.tvMessage) as TextViewMedium
            val tvExit = alertDialog.findViewById<View>(R.id.tvExit) as TextViewSemiBold

            tvMessage.text = getString(R.string.stream_ended_with_no_internet)

            tvExit.setOnClickListener {
                alertDialog.dismiss()
                setResult(RESULT_OK)
                finish()
            }

            if (!isDestroyed) {
                alertDialog.show()
            }

            if (this::donateCoinDialog.isInitialized && donateCoinDialog.isVisible) {
                donateCoinDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Auto restores the baseline saved in initializePlayer; otherwise a maximum video bitrate is
     * applied on top of the current parameters. initializePlayer must have run first, since
     * trackSelector is used with !!.
     */
    fun setVideoQuality(maxBitrate: Int, maxWidth: Int, maxHeight: Int, isAuto: Boolean) {
        if (isAuto) {
            trackSelector!!.parameters = trackSelectorParameters!!
        } else {
            val parametersBuilder = trackSelector!!.buildUponParameters()
            trackSelector!!.setParameters(parametersBuilder
                                    .setMaxVideoBitrate(maxBitrate))
        }
    }

    /**
     * Quality choices are offered only for links that contain ".smil".
     */
    fun isMultipleTrackAvailable():Boolean {
        return streamLink.contains(".smil")
    }

    /**
     * Lists the formats of the first track group of renderer 0, which needs mapped track info and
     * so must be called after the player has prepared, because currentMappedTrackInfo is used with
     * !!. Each format id must parse as an Int; a format with a missing or non-numeric id throws
     * inside the try and is left out.
     */
    fun getAvailableVideoTracks(selectedTrackId: Int): ArrayList<VideoTrackModel> {
        var noneAutoTrackSelected = false
        val videoTracks = ArrayList<VideoTrackModel>()
        if (streamLink.contains(".smil")) {
            val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo
            val trackGroups = mappedTrackInfo!!.getTrackGroups(0)
            if (trackGroups.length > 0) {
                for (i in 0 until trackGroups.get(0).length) {
                    try {
                        if (selectedTrackId == trackGroups.get(0).getFormat(i).id!!.toInt()) {
                            noneAutoTrackSelected = true
                        }
                        videoTracks.add(VideoTrackModel(
                                trackGroups.get(0).getFormat(i).id!!,
                                trackGroups.get(0).getFormat(i).width.toString() + "x" + trackGroups.get(0).getFormat(i).height.toString(),
                                trackGroups.get(0).getFormat(i).bitrate,
                                trackGroups.get(0).getFormat(i).width,
                                trackGroups.get(0).getFormat(i).height,
                                selectedTrackId == trackGroups.get(0).getFormat(i).id!!.toInt()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The Auto entry uses id "100" and goes first. It is marked selected when no listed track
        // matched or when selectedTrackId is 100. Example: ids 1, 2 and 3 with selectedTrackId 2
        // mark track 2 only, while selectedTrackId 9 matches nothing, so Auto is marked.
        videoTracks.add(0, VideoTrackModel("100", "Auto", 0, 0, 0, !noneAutoTrackSelected || selectedTrackId == 100 ))
        return videoTracks;
    }

    /**
     * Builds the start-of-watch payload with the current streamKey; an empty stored userId becomes
     * 0, otherwise it is parsed as an Int.
     */
    @Throws(JSONException::class)
    protected fun getStartVideoEventModel(): JSONObject {
        val userId = if (SharedPrefUtil.getInstance().userId.isNotEmpty()) {
            SharedPrefUtil.getInstance().userId.toInt()
        } else {
            0
        }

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
     * Carries the same identity fields as the start payload plus a platform field and
     * watch_duration, which is streamTimerSec: counted playing seconds, not wall-clock time.
     */
    @Throws(JSONException::class)
    private fun getVideoEndModel(): JSONObject {
        val userId = if (SharedPrefUtil.getInstance().userId.isNotEmpty()) {
            SharedPrefUtil.getInstance().userId.toInt()
        } else {
            0
        }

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
     * socketManager is lateinit, so it must be assigned before this runs or the property access
     * throws.
     */
    @Throws(JSONException::class)
    protected fun logVideoEndDuration() {
        socketManager.logVideoDuration(getVideoEndModel())
    }

    /**
     * The positive answer of the PiP-permission dialog opens this app's system details page.
     */
    override fun onPositiveButtonClick() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * The negative answer sets the cancel flag and moves an appOpenCounter of 0 to 1, so the
     * even-counter test in canShowPIPPermissionDialog fails; then the activity closes.
     */
    override fun onNegativeButtonClick() {
        Constants.PIP_PERMISSION_ALREADY_CANCELLED = true
        if (SharedPrefUtil.getInstance().appOpenCounter == 0) {
            SharedPrefUtil.getInstance().appOpenCounter = 1
        }
        finish()
    }

    /**
     * True only while the cancel flag is unset and appOpenCounter is even; for example, 0 or 2
     * allows the dialog, while 1 or 3 does not.
     */
    protected fun canShowPIPPermissionDialog(): Boolean {
        return !Constants.PIP_PERMISSION_ALREADY_CANCELLED && SharedPrefUtil.getInstance().appOpenCounter % 2 == 0
    }

    /**
     * Either asks for the PiP permission or, when the dialog may not be shown, simply closes the
     * activity.
     */
    fun openPIPPermissionRequiredDialog() {
        try {
            if (canShowPIPPermissionDialog()) {
                PlayerPIPPermissionDialog.newInstance().show(supportFragmentManager, "dialog")
            } else {
                finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs for configuration changes the activity handles itself and rearranges the existing views
     * for the new orientation instead of rebuilding them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when(newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                Log.i("StreamViewer", "::::: Orientation changed to Landscape")
                // Landscape changes need API 24 for isInPictureInPictureMode; below that nothing
                // changes. Outside PiP the system bars hide after 200 ms and the player takes the
                // full display height. If the activity is already in PiP but not yet flagged, the
                // PiP layout is applied instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!isInPictureInPictureMode) {
                        Handler().postDelayed({
                            hideSystemUI()
                        }, 200)
                        // display player full screen in landscape
                        val displayMetrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(displayMetrics)
                        val displayMetricsHeight = displayMetrics.heightPixels
                        val paramsPlayer: ViewGroup.LayoutParams = findViewById<PlayerView>(R.id.playerView).layoutParams
                        paramsPlayer.height = displayMetricsHeight
                        findViewById<PlayerView>(R.id.playerView).layoutParams = paramsPlayer
                        // The chat icon shows the action a tap would take: the disable icon while
                        // the landscape chat is open, and the enable icon while it is closed.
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
                    } else if (!screenInPictureInPictureMode) {
                        onEnterPictureInPictureMode()
                    }
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                Log.i("StreamViewer", "::::: Orientation changed to Portrait")
                // A layout without tvVideoTitle cannot be switched in place, so the activity is
                // recreated and the rest of this branch is skipped.
                if (findViewById<TextViewMedium>(R.id.tvVideoTitle) == null) {
                    recreate()
                    return
                }
                showSystemUI()

                // Portrait always resets to fit mode and the fixed player_height dimension,
                // undoing the full-height landscape setting.
                resizeIsFit = true
                findViewById<PlayerView>(R.id.playerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                findViewById<ImageView>(R.id.ivChat).visibility = View.GONE
                // set height of player
                val paramsPlayer: ViewGroup.LayoutParams = findViewById<PlayerView>(R.id.playerView).layoutParams
                paramsPlayer.height = resources.getDimensionPixelSize(R.dimen.player_height)
                findViewById<PlayerView>(R.id.playerView).layoutParams = paramsPlayer
                findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
                if (findViewById<FrameLayout>(R.id.layMessageBottom) != null) {
                    findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.VISIBLE
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_down)
                } else {
                    findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
                }
            }
        }
    }

    /**
     * Stores eventId as the marker of the video playing in PiP, lets the player wrap its content,
     * hides the overlay, back button and message bar, and notifies player observers with 1. Each
     * call creates and registers a new receiver in mReceiver.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    protected fun onEnterPictureInPictureMode() {
        SharedPrefUtil.getInstance().videoPlayingInPIP = eventId.toString()
        val paramsPlayer: ViewGroup.LayoutParams = findViewById<PlayerView>(R.id.playerView).layoutParams
        paramsPlayer.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<PlayerView>(R.id.playerView).layoutParams = paramsPlayer

        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // This is where we are called back from Picture-in-Picture action
                // items.
                if (intent != null && ACTION_MEDIA_CONTROL == intent.action) {
                    // Clicks the on-screen play/pause views instead of calling the player, so
                    // their own click handlers run, then flips the PiP action to the opposite
                    // control.
                    val controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
                    if (controlType == CONTROL_TYPE_PLAY) {
                        // play
                        findViewById<ImageView>(R.id.ivPlay).performClick()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            updatePictureInPictureActions(R.drawable.ic_pause_grey, "Pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE)
                    } else if (controlType == CONTROL_TYPE_PAUSE) {
                        // pause
                        findViewById<ImageView>(R.id.ivPause).performClick()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            updatePictureInPictureActions(R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY)
                    }
                }
            }
        }
        registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL))
        findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.GONE
        findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        if (findViewById<FrameLayout>(R.id.layMessageBottom) != null) {
            findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
        }

        // notify pip mode to player observers
        AppObservers.newInstance().notifyPlayerObservers(1)
    }

    /**
     * Sticky immersive mode on the decor view: the bars come back on a swipe and hide again by
     * themselves.
     */
    @SuppressLint("InlineApi")
    protected fun hideSystemUI() {
        Log.i("StreamViewer", "In hideSystemUI")
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @SuppressLint("InlineApi")
    fun showSystemUI() {
        Log.i("StreamViewer", "In showSystemUI")
        // Shows the system bars by removing all the flags
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Replaces every PiP action with a single one for the given icon and control type; its
     * broadcast carries controlType under EXTRA_CONTROL_TYPE for the receiver registered in
     * onEnterPictureInPictureMode. From Android 12 (S) a mutability flag is required, so
     * FLAG_IMMUTABLE is used there. A null title or an unassigned mPictureInPictureParamsBuilder
     * throws inside the try and leaves the actions unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun updatePictureInPictureActions(iconId: Int, title: String?, controlType: Int, requestCode: Int) {
        try {
            val mActions = ArrayList<RemoteAction>()
            val flags = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) { 0 } else { PendingIntent.FLAG_IMMUTABLE }
            val intent =
                    PendingIntent.getBroadcast(this@LivePlayerBaseActivity, requestCode, Intent(ACTION_MEDIA_CONTROL)
                            .putExtra(EXTRA_CONTROL_TYPE, controlType), flags)
            val icon = Icon.createWithResource(this@LivePlayerBaseActivity, iconId)
            mActions.add(RemoteAction(icon, title!!, title, intent))
            mPictureInPictureParamsBuilder!!.setActions(mActions)
            setPictureInPictureParams(mPictureInPictureParamsBuilder!!.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
