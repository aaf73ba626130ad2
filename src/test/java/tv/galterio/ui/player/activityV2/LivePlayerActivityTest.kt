package tv.galterio.ui.player.activityV2

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.galterio.utils.others.CommonMethods

@RunWith(RobolectricTestRunner::class)
class LivePlayerActivityTest {

    @Test
    fun livePlayerOpensFromOpenLiveScreenActivityIntent() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonMethods.openLiveScreenActivity(caller, 7, "stream-7")

        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(LivePlayerActivity::class.java.name, intent.component!!.className)

        // The player finishes itself when the intent does not carry the stream key.
        val player = Robolectric.buildActivity(LivePlayerActivity::class.java, intent).create().get()
        assertFalse(player.isFinishing)
    }
}
