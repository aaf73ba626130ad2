/*
 * Animation listener that removes a view from the layout by setting it to GONE when its animation
 * ends, leaving it visible while the animation runs.
 */
package tv.galterio.ui.player.activityV2

import android.animation.Animator
import android.view.View

class LivePlayerHideButtonListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // GONE also releases the space the view took, unlike INVISIBLE.
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        /* NA */
    }

    override fun onAnimationRepeat(animation: Animator) {
        /* NA */
    }


}
