/*
 * Ticks every second for the given span, and while a player exists each tick asks the adapter to
 * update the holder's player time.
 */
package tv.galterio.ui.home.adapter

import android.os.CountDownTimer

class PlayerCountDownTimer(
    private val adapter: HomeMainAdapter,
    private val holder: HomeMainAdapter.MyViewHolder,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        if (adapter.player != null) {
            adapter.handlePlayerTimer(holder, adapter.player!!)
        }
    }

    override fun onFinish() {
    }
}
