/*
 * Lays out three children in a row, with the bar taking all the width the two time labels leave.
 * Player events come in through playerListener and update the labels and bar. User drags go out
 * through the OnSeekBarChangeListener methods. The seeking flag, set while the thumb is held,
 * stops player time updates from pulling the thumb away during a drag.
 */
package tv.galterio.utils.youtubePlayer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import tv.galterio.utils.youtubePlayer.listeners.YouTubePlayer

/**
 * Elapsed time, a seek bar and the video's length. Add playerListener to the player to keep it
 * in step; a drag by the user goes to youtubePlayerSeekBarListener.seekTo.
 */
class YouTubePlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    var youtubePlayerSeekBarListener: YouTubePlayerSeekBarListener? = null

    private val tvCurrentTime = TextView(context)
    private val tvDuration = TextView(context)
    private val seekBar = SeekBar(context)
    private var seeking = false

    val playerListener = object : AbstractYouTubePlayerListener() {
        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
            if (seeking) return
            tvCurrentTime.text = formatTime(second)
            // Progress and max are whole seconds, so a 90.7-second video gets max 90 and the thumb
            // moves once a second.
            seekBar.progress = second.toInt()
        }

        override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
            tvDuration.text = formatTime(duration)
            seekBar.max = duration.toInt()
        }

        override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
            // Scales the buffered fraction to the bar: 0.5 loaded of a 240-second video gives
            // secondary progress 120. Until a duration arrives, max is the SeekBar default of 100.
            seekBar.secondaryProgress = (loadedFraction * seekBar.max).toInt()
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
            if (state == PlayerConstants.PlayerState.ENDED) seekBar.progress = seekBar.max
        }
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        tvCurrentTime.text = formatTime(0f)
        tvDuration.text = formatTime(0f)
        addView(tvCurrentTime, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvDuration, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Runs for player updates and user drags alike, so the elapsed label follows the thumb
        // during a drag too.
        tvCurrentTime.text = formatTime(progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        seeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        seeking = false
        // Seeks only once, when the finger lifts, not on every move.
        youtubePlayerSeekBarListener?.seekTo(seekBar.progress.toFloat())
    }

    private fun formatTime(seconds: Float): String {
        val total = seconds.toInt()
        // Minutes are not capped at 59: 3725 seconds shows as 62:05.
        return "%d:%02d".format(total / 60, total % 60)
    }
}
