/*
 * Pages through the walkthrough for AppStart: on a WalkThroughActivity it taps Next three times,
 * idling the main looper after each tap so the page turn completes before the next tap. It leaves
 * any other activity alone.
 */
package tv.galterio.start

import android.app.Activity
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import tv.galterio.R
import tv.galterio.ui.auth.activities.WalkThroughActivity
import java.util.function.Consumer

/** A driver for AppStart (-Dgalterio.drive=tv.galterio.start.WalkThroughDriver): pages through the walkthrough. */
class WalkThroughDriver : Consumer<Activity> {
    override fun accept(activity: Activity) {
        if (activity !is WalkThroughActivity) return
        repeat(3) {
            activity.findViewById<View>(R.id.tvNext).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
