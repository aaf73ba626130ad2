/*
 * Lets a user cut a highlight clip out of an HLS stream. The screen plays the video named in the
 * intent's model. The first time the player is ready while playing, it picks a time window that
 * ends at the clicked time, and a range seek bar then narrows that window. The seek bar works in
 * fractions of the initial window, so bufferPosition and totalLenght turn its 0..1 values back
 * into the millisecond positions held in startPosition and endPosition. While the player is
 * active, a main-thread Runnable checks once a second and jumps back to startPosition when
 * playback passes endPosition, so the chosen clip loops. The create button pauses playback and
 * sends the window to HighlightViewModel, whose successful response closes the screen.
 */
package tv.galterio.ui.features.highlights.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.rangeview.RangeSeekBarView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import kotlinx.android.synthetic.main.activity_create_highlight.*
import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.CreateHighlightApiModel
import tv.galterio.data.model.ApiModel.Companion.CreateHighlightModel
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.features.highlights.mvvm.HighlightViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class CreateHighlightActivity : BaseActivity() {
    private var videoLink: String = ""
    /**
     * Playback position in milliseconds, taken from the intent model, that becomes the initial end
     * of the highlight window.
     */
    private var clickTime: Long = 0
    protected var player: SimpleExoPlayer? = null
    protected var seekChanged = 0
    protected var startPosition: Long = 0
    protected var endPosition: Long = 0
    /**
     * Holds the full media duration in milliseconds only until the first qualifying ready state.
     * initializeRangeTime then replaces it with the length of the initial window, which is the
     * span the seek bar represents. Zero means the window is not set up yet.
     */
    private var totalLenght = 0
    /**
     * These three playback settings are applied by initializePlayer and saved by releasePlayer
     * when the player is torn down.
     */
    protected var playWhenReady = true
    protected var currentWindow = 0
    protected var playbackPosition: Long = 0
    /**
     * Millisecond position of the seek bar's left edge; subtracting it turns an absolute position
     * into an offset within the window.
     */
    protected var bufferPosition: Long = 0
    /**
     * Bound to the main looper, so the progress Runnable runs on the UI thread, where it can touch
     * the player and the views.
     */
    protected val handler = Handler(Looper.getMainLooper())
    private lateinit var highlightViewModel: HighlightViewModel
    private lateinit var model: CreateHighlightModel
    override fun getContentId(): Int {
        return R.layout.activity_create_highlight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        // Any failure here, including a missing intent extra that makes the !! throw, hides the
        // progress dialog and shows a generic error toast. The player must exist before
        // preparePlayer loads media into it.
        try {
            // The dialog stays up until the player reaches STATE_READY, where the player listener
            // hides it.
            CommonMethods.showProgress(this)
            highlightViewModel = ViewModelProvider(this@CreateHighlightActivity).get(
                HighlightViewModel::class.java)
            model = intent.getParcelableExtra(Constants.INTENT_EXTRA)!!
            videoLink = model.videoLink
            clickTime = model.clickedTime
            initializePlayer()
            preparePlayer()
            setListener()
            getMVVMObservers()
        } catch (e: Exception) {
            CommonMethods.hideProgress()
            ToastUtils.longToast(R.string.some_error_occurred)
            e.printStackTrace()
        }
    }

    private fun setListener() {
        btnCreate.setOnClickListener(View.OnClickListener {
            // Going through the pause icon's listener stops playback and shows the play icon
            // before the request goes out.
            ivPause.performClick()
            CommonMethods.showProgress(this)
            FirebaseEventLogger.getInstance().createHighlightCustomEvent(this)
            FirebaseEventLogger.getInstance().createHighlightCustomEventUX()
            // Start and end are sent as strings formatted by getDisplayTimeForServer from the
            // current millisecond positions.
            highlightViewModel.createHighlight(CreateHighlightApiModel(
                CommonMethods.getCountryCode(),
                CommonMethods.getLanguageCode(),
                model.user_id,
                model.trim_user_id,
                model.video_id,
                model.streamkey,
                model.trim_video_title,
                getDisplayTimeForServer(startPosition),
                getDisplayTimeForServer(endPosition),
                0
            ))
        })
        // The icons cross-fade. The incoming icon is made visible when its 300 ms fade-in starts,
        // and the outgoing one is set to GONE only after its 100 ms fade-out ends, so neither
        // vanishes mid-animation.
        ivPlay.setOnClickListener(View.OnClickListener { v ->
            ivPause.animate().alpha(1f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        ivPause.visibility = View.VISIBLE
                    }
                })
            v.animate().alpha(0f).setDuration(100)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        v.visibility = View.GONE
                    }
                })
            playWhenReady = true
            player!!.playWhenReady = playWhenReady
            player!!.playbackState
        })
        // Mirror of the play listener. The create button also triggers it through performClick.
        ivPause.setOnClickListener(View.OnClickListener { v ->
            player!!.playWhenReady = false
            player!!.playbackState
            ivPlay.animate().alpha(1f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        ivPlay.visibility = View.VISIBLE
                    }
                })
            v.animate().alpha(0f).setDuration(100)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        v.visibility = View.GONE
                    }
                })
        })
    }

    private fun getMVVMObservers() {
        // The progress dialog is hidden on every response, but only a successful one closes the
        // screen. A failure leaves the user on it, with the error that the ViewModel shows.
        highlightViewModel.createHighlightData.observe(this, { createHighlightResponseModel ->
            CommonMethods.hideProgress()
            if (createHighlightResponseModel.isSuccessful!!) {
                ToastUtils.longToast(createHighlightResponseModel.message)
                finish()
            }
        })
    }

    /**
     * Runs after every range change. It resumes playback from the new start, so the clip plays
     * from its beginning. It redraws the span from offsets relative to bufferPosition, because the
     * bar measures fractions of the window, not of the whole video.
     */
    private fun updateViewsOnProgressChanged() {
        ivPlay.visibility = View.GONE
        ivPause.alpha = 1f
        ivPause.visibility = View.VISIBLE
        pbPLayer.visibility = View.GONE
        playWhenReady = true
        player!!.playWhenReady = playWhenReady
        player!!.seekTo(startPosition)
        seekBarView.updateSpanDimensions(
            convertToRangeBarValue(
                (startPosition - bufferPosition).toFloat(), totalLenght.toFloat()
            ), convertToRangeBarValue(
                (endPosition - bufferPosition).toFloat(), totalLenght.toFloat()
            ), false
        )
        // Integer division truncates, so a 12500 ms range shows as 12 seconds.
        val totalSeconds =
            ((endPosition - startPosition) / 1000).toString() + " " + getString(R.string.seconds)
        tvSeconds!!.text = totalSeconds
    }

    /**
     * Converts the bar's fractional handle positions back to milliseconds. Only onRangeChanged
     * updates the positions; onRangeMove does nothing.
     */
    var listener: RangeSeekBarView.TimeLineChangeListener =
        object : RangeSeekBarView.TimeLineChangeListener {
            override fun onRangeChanged(
                leftProgress: Float, rightProgress: Float
            ) {
                // With totalLenght 30000 and bufferPosition 60000, a left fraction of 0.25 gives
                // 60000 + 7500 = 67500 ms.
                val progressLeft = (totalLenght * leftProgress + bufferPosition).toLong()
                val progressRight = (totalLenght * rightProgress + bufferPosition).toLong()
                // A range longer than the limit is clamped from the side that was moved
                if (progressRight - progressLeft > Constants.MAX_TIME_LIMIT) {
                    // A left value below the previous start means the left handle moved. In that
                    // case the left edge is kept and the end is pulled to start plus
                    // MAX_TIME_LIMIT; otherwise the right edge is kept.
                    if (progressLeft < startPosition) {
                        startPosition = progressLeft
                        endPosition = startPosition + Constants.MAX_TIME_LIMIT
                        ToastUtils.shortToast(getString(R.string.maximum_time_limit))
                    } else {
                        endPosition = progressRight
                        startPosition = endPosition - Constants.MAX_TIME_LIMIT
                        ToastUtils.shortToast(getString(R.string.maximum_time_limit))
                    }
                } else {
                    startPosition = progressLeft
                    endPosition = progressRight
                }
                updateViewsOnProgressChanged()
            }

            override fun onRangeMove(leftProgress: Float, rightProgress: Float) {}
        }

    protected val updateProgressAction = Runnable { updateProgressBar() }

    /**
     * Loops the selection: each run sends a position at or past endPosition back to startPosition.
     */
    private fun updateProgressBar() {
        player?.let {

            if (it.currentPosition>=endPosition) {
                player!!.seekTo(startPosition)
            }
        }
        // Removing pending callbacks first keeps only one update scheduled. This matters because
        // STATE_READY also posts this Runnable each time it is entered.
        handler.removeCallbacks(updateProgressAction)
        // A missing player, or an exception while reading its state, counts as idle, which ends
        // the polling.
        val playbackState = try {
            if (player == null) Player.STATE_IDLE else player!!.playbackState
        } catch (e: Exception) {
            Player.STATE_IDLE
        }

        // The one-second loop stops in the idle and ended states, and the next STATE_READY starts
        // it again.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            handler.postDelayed(updateProgressAction, 1000)
        }
    }

    private fun initializePlayer() {
        // A player is built only when none exists, so repeated calls keep the current instance.
        if (player == null) {
            var dataSourceFactory: DataSource.Factory =
                DefaultHttpDataSourceFactory(Util.getUserAgent(this, getString(R.string.app_name)))
            val mediaSourceFactory =
                DefaultMediaSourceFactory(dataSourceFactory).setAdViewProvider(playerView)
            player =
                SimpleExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
            // The true flag lets ExoPlayer handle audio focus itself.
            player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)
            playerView.player = player
            player!!.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    var stateString: String
                    when (playbackState) {
                        Player.STATE_IDLE -> stateString = "ExoPlayer.STATE_IDLE      -"
                        Player.STATE_BUFFERING -> {
                            stateString = "ExoPlayer.STATE_BUFFERING -"
                            pbPLayer.visibility = View.VISIBLE
                            ivPause.visibility = View.GONE
                            ivPlay.visibility = View.GONE
                        }
                        // Each ready state hides the loading views and schedules progress polling.
                        Player.STATE_READY -> {
                            CommonMethods.hideProgress()
                            layLoading.visibility = View.GONE
                            stateString = "ExoPlayer.STATE_READY     -"
                            if (playWhenReady) {
                                ivPlay.visibility = View.GONE
                                ivPause.visibility = View.VISIBLE
                                pbPLayer.visibility = View.GONE
                                // The window is computed only on the first ready state while
                                // playing. After that, initializeRangeTime overwrites totalLenght
                                // with the window length, which leaves it non-zero.
                                if (totalLenght == 0) {
                                    totalLenght = player!!.duration.toInt()
                                    initializeRangeTime(clickTime)
                                }
                            } else {
                                ivPlay.visibility = View.VISIBLE
                                ivPause.visibility = View.GONE
                                pbPLayer.visibility = View.GONE
                            }
                            handler.postDelayed(updateProgressAction, 1000)
                        }
                        // At the end of the media, restartPlayer rewinds to 0 and pauses, leaving
                        // the play icon for the user.
                        Player.STATE_ENDED -> {
                            stateString = "ExoPlayer.STATE_ENDED     -"
                            ivPlay.visibility = View.VISIBLE
                            ivPause.visibility = View.GONE
                            pbPLayer.visibility = View.GONE
                            restartPlayer()
                        }
                        else -> stateString = "UNKNOWN_STATE             -"
                    }
                    Log.d("Player", "changed state to $stateString playWhenReady: $playWhenReady")
                }
            })
            // Applies the saved flag and position; for a fresh screen these are true, window 0 and
            // 0 ms.
            player!!.setPlayWhenReady(playWhenReady);
            player!!.seekTo(currentWindow, playbackPosition)
        }
    }

    override fun onPause() {
        super.onPause()
        // Up to API 23 an activity is no longer visible once paused, so playback stops here. From
        // API 24, multi-window can keep a paused activity visible, so onStop does the pausing
        // instead.
        if (Util.SDK_INT <= 23) {
            pausePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            pausePlayer()
        }
    }

    /**
     * Stops playback and the progress loop but keeps the player and its loaded media.
     */
    private fun pausePlayer() {
        player?.setPlayWhenReady(false);
        handler.removeCallbacks(updateProgressAction)
        ivPause.visibility = View.GONE
        ivPlay.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Saves position, window and play flag before releasing. Setting player to null is what makes
     * initializePlayer build a new instance.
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

    private fun restartPlayer() {
        try {
            player!!.seekTo(0)
            playWhenReady = false
            player!!.setPlayWhenReady(playWhenReady)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the initial window to end at the clicked time and to reach up to MAX_TIME_LIMIT before
     * it, clamped at 0. If clamping leaves it shorter than MIN_TIME_LIMIT, the end is pushed to
     * start plus MAX_TIME_LIMIT, capped at the duration still held in totalLenght.
     */
    private fun initializeRangeTime(timeClicked: Long) {
        endPosition = timeClicked
        startPosition = endPosition - Constants.MAX_TIME_LIMIT
        if (startPosition < 0) {
            startPosition = 0
        }
        // Example: a click at 2000 ms, with MAX_TIME_LIMIT above 2000, gives start 0 and a 2000 ms
        // window. If that is under MIN_TIME_LIMIT, the end moves to MAX_TIME_LIMIT, or to the
        // duration if the video is shorter.
        if (endPosition - startPosition < Constants.MIN_TIME_LIMIT) {
            endPosition = startPosition + Constants.MAX_TIME_LIMIT
            if (endPosition > totalLenght) {
                endPosition = totalLenght.toLong()
            }
        }
        // From here on, totalLenght and bufferPosition define the seek bar's scale. Fraction 0 is
        // this initial startPosition and fraction 1 is this initial endPosition.
        totalLenght = (endPosition - startPosition).toInt()
        bufferPosition = startPosition
        // The minimum handle distance is set as a fraction of the window; for example, a 5000 ms
        // minimum over a 30000 ms window is about 0.167.
        seekBarView!!.setMinValueFactor(
            convertToRangeBarValue(
                Constants.MIN_TIME_LIMIT_FOR_RANGE, totalLenght.toFloat()
            )
        )
        // The listener is attached only after the window scale is set, so range callbacks convert
        // fractions against the window length.
        seekBarView!!.addIndicatorChangeListener(listener)
        seekBarView!!.updateSpanDimensions(
            convertToRangeBarValue(
                (startPosition - bufferPosition).toFloat(),
                totalLenght.toFloat(),


                ), convertToRangeBarValue((endPosition - bufferPosition).toFloat(), totalLenght.toFloat()),

            false
        )
        player!!.seekTo(startPosition)
        val seconds =
            ((endPosition - startPosition) / 1000).toString() + " " + getString(R.string.seconds)
        tvSeconds!!.text = seconds
        tvEndTime!!.text = getDisplayTime(endPosition)
        tvStartTime!!.text = getDisplayTime(startPosition)
    }

    private fun preparePlayer() {
        try {
            if (player == null) {
                initializePlayer()
            }
            // The HLS MIME type makes the media source factory treat the link as an HLS playlist,
            // whatever its extension.
            val mediaSource = MediaItem.Builder().setUri(videoLink)
                .setMimeType(MimeTypes.APPLICATION_M3U8).build()
            // Clearing first leaves the player with only this one item.
            player!!.clearMediaItems()
            player!!.addMediaItem(mediaSource)
            player!!.prepare()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps a millisecond offset to the bar's 0..1 scale; for example, 15000 of 30000 gives 0.5.
     */
    private fun convertToRangeBarValue(clickedValue: Float, totalValue: Float): Float {
        return clickedValue / totalValue
    }
}
