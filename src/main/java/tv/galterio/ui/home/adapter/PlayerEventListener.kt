/*
 * Reacts to ExoPlayer state changes for one home video row. It shows the progress bar while idle
 * or buffering. Once ready, it restarts the adapter's shared countdown timer and hides the spinner
 * and thumbnail. When playback ends, it writes the clip's listed duration into the time label and
 * reports the row to the adapter listener. Errors are only logged.
 */
package tv.galterio.ui.home.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.HttpDataSource
import tv.galterio.R
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethod

class PlayerEventListener(
    private val holder: HomeMainAdapter.MyViewHolder,
    private val adapter: HomeMainAdapter,
    private val position: Int
) : Player.EventListener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val stateString: String
        when (playbackState) {
            Player.STATE_IDLE -> {
                stateString = "ExoPlayer.STATE_IDLE      -"
                holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility = View.VISIBLE
            }
            Player.STATE_BUFFERING -> {
                stateString = "ExoPlayer.STATE_BUFFERING -"
                holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility = View.VISIBLE
            }
            Player.STATE_READY -> {
                stateString = "ExoPlayer.STATE_READY     -"
                // The previous countdown is cancelled so it stops updating the time label before
                // its replacement starts.
                if (adapter.counter != null) {
                    adapter.counter!!.cancel()
                }
                // The player's duration in milliseconds becomes the countdown span; for example, a
                // 30000 ms clip gives about 30 one-second ticks.
                val duration: Long = adapter.player!!.duration
                // Restart the countdown that drives the time display for the new clip
                adapter.counter = PlayerCountDownTimer(adapter, holder, duration)
                adapter.counter!!.start()
                holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer)
                    .visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivThumb).visibility =
                    View.GONE
            }
            Player.STATE_ENDED -> {
                try {
                    holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer)
                        .visibility = View.GONE
                    // No text is written when the response has no duration. Otherwise the string
                    // is parsed as whole seconds, so "95" is passed as 95 for formatting.
                    if (adapter.homeResponse.videos[position].video_details.duration.isNullOrEmpty()) {
                    } else {
                        holder.itemView.findViewById<TextViewMedium>(R.id.tvTime).text =
                            CommonMethod.getPlayerTimeFromSeconds(adapter.homeResponse.videos[position].video_details.duration.toString().toInt())
                    }
                    // The reported index is offset by numOfOtherSections; for example, video index
                    // 2 with 4 other sections reports 6.
                    adapter.listener.onPlayerStateEnded(position + adapter.numOfOtherSections)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                stateString = "ExoPlayer.STATE_ENDED     -"
            }
            else -> stateString = "UNKNOWN_STATE             -"
        }
        Log.d("Player", "changed state to " + stateString + " playWhenReady: " + playWhenReady)
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Log.e("Player", " ::::  " + error.cause?.message)
        if (error.cause is HttpDataSource.InvalidResponseCodeException) {
            Log.e("Player", " ::::  " + error.cause!!.message)
        }
    }

}
