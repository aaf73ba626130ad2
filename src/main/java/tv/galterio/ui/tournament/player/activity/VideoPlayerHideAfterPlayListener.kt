/*
 * Animator listener that sets the given view to GONE when the animation ends, so it no longer
 * takes layout space. Start, cancel and repeat events are ignored.
 */
package tv.galterio.ui.tournament.player.activity

import android.animation.Animator
import android.view.View

class VideoPlayerHideAfterPlayListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
