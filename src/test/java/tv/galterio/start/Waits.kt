package tv.galterio.start

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, 100 ms of its clock at a time, until done() holds or timeoutMs of real time have passed. */
fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }
}

/** Starts the request and returns the first value that the LiveData gets after it. */
fun <T> answer(live: LiveData<T>, request: () -> Unit): T {
    val got = ArrayList<T>()
    val observer = Observer<T> { got.add(it) }
    live.observeForever(observer)
    got.clear()
    request()
    idleUntil { got.isNotEmpty() }
    live.removeObserver(observer)
    assertTrue("no answer on $live", got.isNotEmpty())
    return got.first()
}
