/*
 * Checks that a giveaway card's countdown does not call back into a screen that has been
 * destroyed. One giveaway, ending five seconds after now, is bound into a view holder of an
 * adapter hosted by a bare AppCompatActivity. The listener records every position passed to
 * onTimerFinished. The activity is then destroyed and fake time is moved past the end, so the
 * recorded list must stay empty.
 */
package tv.galterio.ui.features.giveaway.adapter

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.galterio.data.response.giveawayResponse.GiveAwayDataItem
import tv.galterio.data.response.giveawayResponse.GiveawayDetails
import tv.galterio.data.response.giveawayResponse.UserFeedbackData
import tv.galterio.utils.listener.GiveAwayListener
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A giveaway card counts down while its screen is open. */
@RunWith(RobolectricTestRunner::class)
class GiveAwayAdapterTest {

    /**
     * Formats epoch millis as a UTC timestamp with milliseconds and a literal Z, e.g. 0 becomes
     * 1970-01-01T00:00:00.000Z. Start and end are built from the real clock, one day (86_400_000
     * ms) before now and five seconds after it, so the giveaway is ongoing when bound.
     */
    private fun utc(millis: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    @Test
    fun anOngoingGiveawaysCountdownEndsWithItsScreen() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val now = System.currentTimeMillis()
        // a giveaway that ends in five seconds, its board loaded and its feedback given
        val giveaway = GiveAwayDataItem(
            GiveawayDetails(1, "Most coins wins.", utc(now + 5_000), 1, "", utc(now - 86_400_000), 1, "Monthly top supporter"),
            ArrayList(), ArrayList(), ArrayList(), UserFeedbackData(1)
        )
        // Every position the timer reports lands here, so an empty list at the end means no
        // callback ran.
        val finished = ArrayList<Int>()
        val adapter = GiveAwayAdapter(screen.get(), arrayListOf(giveaway), object : GiveAwayListener {
            override fun onTimerFinished(position: Int) { finished.add(position) }
            override fun getLeaderBoard(serialId: Int, giveawayId: Int, position: Int) {}
            override fun onGiveawayFeedback(giveawayStatus: Int, giveawayId: Int, giveawayPosition: Int) {}
            override fun onInfoClicked(description: String) {}
            override fun updateEndedPosition(position: Int) {}
        })
        adapter.bindViewHolder(adapter.createViewHolder(FrameLayout(screen.get()), 0), 0)

        // the person leaves the screen before the giveaway ends
        screen.pause().stop().destroy()
        // Ten seconds of virtual time on the main looper runs every task due by the five-second
        // end, so a countdown left running would have reported by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("timer reports to a screen that is gone", emptyList<Int>(), finished)
    }
}
