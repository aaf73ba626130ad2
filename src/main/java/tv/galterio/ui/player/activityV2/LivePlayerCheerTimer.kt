/*
 * Counts down the cheer cooldown in one-second ticks, driving a circular progress ring, and
 * re-enables cheering when it ends. The duration is read from the LongRef's value when the timer
 * is built. On finish it sets canSendCheers, restores the send icon and hides the ring.
 */
package tv.galterio.ui.player.activityV2

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator

import kotlin.jvm.internal.Ref

import tv.galterio.R

class LivePlayerCheerTimer(timer:Ref.LongRef,private val activity: LivePlayerActivity) : CountDownTimer(timer.element,1000){
    override fun onFinish() {
        activity.canSendCheers = true
        activity.findViewById<ImageView>(R.id.ivSend).setImageResource(activity.getCheersIcon())
        activity.findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.INVISIBLE
    }

    override fun onTick(millisUntilFinished: Long) {
        // The maximum is fixed at 30000, so a 30000 ms timer starts with the ring full; with 15000
        // ms remaining it shows half.
        activity.findViewById<CircularProgressIndicator>(R.id.circularProgress)
            .setProgress(millisUntilFinished.toDouble(),30000.0)
    }
}
