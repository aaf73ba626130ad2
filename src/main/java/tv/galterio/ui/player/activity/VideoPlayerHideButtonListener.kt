/*
 * Animation listener that sets a view to GONE once its animation ends, so the view stays laid out
 * and shown for the whole animation.
 */
package tv.galterio.ui.player.activity

import android.animation.Animator
import android.view.View

class VideoPlayerHideButtonListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE also gives up the view's layout space, letting neighbouring
        // views move into it.
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        /* NA */
    }

    override fun onAnimationRepeat(animation: Animator) {
        /* NA */
    }


}
