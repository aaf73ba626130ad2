/*
 * Maps touch gestures on the video player to actions on VideoPlayerActivity, choosing by the
 * current screen orientation. A downward swipe in portrait clicks the picture-in-picture button
 * unless casting, and in landscape clicks the orientation button. A single tap is forwarded as a
 * click on the player layout. Pinches change the player's resize mode only in landscape and record
 * the choice in the activity's resizeIsFit flag.
 */
package tv.galterio.ui.player.activity

import android.content.res.Configuration
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

import tv.galterio.R
import tv.galterio.utils.customs.OnSwipeTouchListener

class VideoPlayerSwipeListener(private val activity: VideoPlayerActivity) : OnSwipeTouchListener(activity) {
    override fun onSwipeBottom() {
        super.onSwipeBottom()
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // While casting, a portrait swipe down only logs and does not trigger
            // picture-in-picture.
            if (!activity.isCastingEnabled) {
                // Uses the button's own click handler, so a swipe runs exactly what tapping the
                // button runs.
                activity.findViewById<ImageView>(R.id.ivPip).performClick()
            }
            Log.i("GalteRio", "onSwipe Down")
        } else if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the swipe acts regardless of casting.
            activity.findViewById<ImageView>(R.id.ivOrientation).performClick()
        }
    }

    override fun onClick() {
        super.onClick()
        // Routing the tap through the layout's click keeps tap handling in one place in the
        // activity.
        activity.findViewById<FrameLayout>(R.id.layPlayer).performClick()
    }

    override fun onDoubleClick() {
        super.onDoubleClick()
        val orientation = activity.resources.configuration.orientation
    }

    override fun onPinchIn() {
        super.onPinchIn()
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Pinching in fits the whole frame inside the view; pinching out, below, zooms to fill
            // the view and crops the edges. Portrait pinches leave the mode unchanged.
            activity.resizeIsFit = true
            activity.findViewById<PlayerView>(R.id.playerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    override fun onPinchOut() {
        super.onPinchOut()
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.resizeIsFit = false
            activity.findViewById<PlayerView>(R.id.playerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }


}
