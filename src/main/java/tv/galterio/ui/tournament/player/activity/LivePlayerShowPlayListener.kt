/*
 * Animator listener that makes the live activity's play button visible once the animation ends,
 * looking the view up by id each time. Start, cancel and repeat events do nothing.
 */
package tv.galterio.ui.tournament.player.activity

import android.animation.Animator
import android.view.View
import android.widget.ImageView

import tv.galterio.R

class LivePlayerShowPlayListener(private val activity: LivePlayerActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
