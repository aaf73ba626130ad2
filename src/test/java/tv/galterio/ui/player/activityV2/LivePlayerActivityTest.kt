package tv.galterio.ui.player.activityV2

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

@RunWith(RobolectricTestRunner::class)
class LivePlayerActivityTest {

    // Creating the player itself needs the Cast framework's Play services module, which a JVM
    // does not have, so this checks the hand-off: the registered player and the extras it reads.
    @Test
    fun openLiveScreenActivityStartsTheRegisteredLivePlayerWithItsStreamKey() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonMethods.openLiveScreenActivity(caller, 7, "stream-7")

        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(LivePlayerActivity::class.java.name, intent.component!!.className)
        assertNotNull(caller.packageManager.resolveActivity(intent, 0))
        assertEquals("stream-7", intent.getStringExtra(Constants.INTENT_EXTRA))
        assertEquals(7, intent.getIntExtra(Constants.INTENT_KEY, 0))
    }
}
