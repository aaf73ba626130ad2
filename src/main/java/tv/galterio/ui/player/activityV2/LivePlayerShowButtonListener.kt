/*
 * Animation listener that sets a view to VISIBLE only after its animation ends; it is the
 * counterpart of the hide listener that sets GONE.
 */
package tv.galterio.ui.player.activityV2

import android.animation.Animator
import android.view.View

class LivePlayerShowButtonListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        /* nothing */
    }

    override fun onAnimationEnd(animation: Animator) {
        // Before this call the view keeps the visibility it had when the animation began.
        view.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
        /* nothing */
    }

    override fun onAnimationRepeat(animation: Animator) {
        /* nothing */
    }
}
