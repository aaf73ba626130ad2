/*
 * Animator listener that sets the given view to GONE once an animation ends; start, cancel and
 * repeat do nothing.
 */
package tv.galterio.ui.player.activityV2

import android.animation.Animator
import android.view.View

internal class HideButtonAnimatorListener(private val view: View) : Animator.AnimatorListener {
    /**
     * A cancelled Animator also calls onAnimationEnd, so the view is hidden even when the
     * animation is cut short.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
