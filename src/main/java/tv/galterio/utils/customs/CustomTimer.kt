/*
 * Counts elapsed seconds upward by re-posting one Runnable through a Handler every second and
 * reports each new count and some status changes to a TimerCallback. Start the timer before
 * pausing, resuming or stopping it; stop reports the final count, then resets count and status so
 * the timer can start again.
 */
package tv.galterio.utils.customs

import android.os.Handler

class CustomTimer(private var callback: TimerCallback) {

    private val handler = Handler()

    private var timerStatus = TIMER_IDLE

    /**
     * Starts at -1 so the first tick increments it to 0 and onTick reports 0 at once.
     */
    private var timer = INITIAL_TIME

    /**
     * A tick that runs while the status is neither started nor resumed does nothing and posts no
     * further tick.
     */
    private val updateProgressAction = Runnable { if (timerStatus == TIMER_STARTED || timerStatus == TIMER_RESUMED) updateProgress() }

    fun timerStatus() = timerStatus

    fun startTimer() {
        timerStatus = TIMER_STARTED
        callback.onTimerStatusChanged(TIMER_IDLE, timerStatus)
        updateProgress()
    }

    /**
     * Fires no status callback; the first tick reports seconds + 1, so startTimerFrom(10) gives
     * onTick(11).
     */
    fun startTimerFrom(seconds: Int) {
        timerStatus = TIMER_STARTED
        timer = seconds
        updateProgress()
    }

    fun stopTimer() {
        stop()
    }

    fun pauseTimer() {
        pause()
    }

    fun resumeTimer() {
        resume()
    }

    private fun resume() {
        timerStatus = TIMER_RESUMED
        updateProgress()
        callback.onTimerStatusChanged(timer, timerStatus)
    }

    private fun pause() {
        timerStatus = TIMER_PAUSED
        handler.removeCallbacks(updateProgressAction)
        callback.onTimerStatusChanged(timer, timerStatus)
    }

    private fun stop() {
        timerStatus = TIMER_STOPPED
        handler.removeCallbacks(updateProgressAction)
        // onStop receives the count before it is reset to INITIAL_TIME.
        callback.onStop(timer)
        timerStatus = TIMER_IDLE
        timer = INITIAL_TIME
    }

    // Advances one second and schedules the next tick
    private fun updateProgress() {
        timer++
        callback.onTick(timer)
        handler.postDelayed(updateProgressAction, 1000L)
    }

    fun getTimeToDisplay(timer: Int): String {
        // Example: 3725 gives 62 minutes, so hours 1, minutes 2 and seconds 5, returning
        // "1:02:05"; 125 stays "02:05".
        var minutes = timer / 60
        val hours: Int
        if (minutes > 59) {
            hours = minutes / 60
            minutes %= 60
        } else hours = 0
        val seconds = timer % 60

        val secondsT = if (seconds >= 10) seconds else "0$seconds"
        val minutesT = if (minutes >= 10) minutes else "0$minutes"
        return if (hours == 0) "$minutesT:$secondsT" else "$hours:$minutesT:$secondsT"
    }

    companion object {
        val TIMER_IDLE = 0

        val INITIAL_TIME = -1

        val TIMER_STARTED = 1

        val TIMER_PAUSED = 2

        val TIMER_RESUMED = 3

        val TIMER_STOPPED = 4
    }

    interface TimerCallback {
        fun onTick(seconds: Int)
        fun onStop(totalSeconds: Int)
        fun onTimerStatusChanged(totalSeconds: Int, timerStatus: Int)
    }
}
