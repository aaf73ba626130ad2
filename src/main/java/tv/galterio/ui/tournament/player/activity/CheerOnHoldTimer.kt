/*
 * Counts down the cheer cooldown on the live player and updates the circular progress indicator
 * each second. When the countdown finishes, it re-enables cheers, restores the send icon and hides
 * the indicator.
 */
package tv.galterio.ui.tournament.player.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator

import tv.galterio.R

class CheerOnHoldTimer(millis: Long, private val activity: LivePlayerActivity) :
    CountDownTimer(millis, 1000) {
    override fun onFinish() {
        activity.canSendCheers = true
        activity.findViewById<ImageView>(R.id.ivSend).setImageResource(activity.getCheersIcon())
        activity.findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility =
            View.INVISIBLE
    }

    override fun onTick(millisLeft: Long) {
        // The maximum is fixed at 30 seconds whatever millis was passed, so 15000 ms left fills
        // half the ring.
        activity.findViewById<CircularProgressIndicator>(R.id.circularProgress)
            .setProgress(millisLeft.toDouble(), (30 * 1000).toDouble())

    }
}
