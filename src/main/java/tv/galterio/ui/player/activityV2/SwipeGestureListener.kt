/*
 * Maps touch gestures on the player to VideoPlayerActivity actions, choosing each action by the
 * current screen orientation. In portrait, a downward swipe closes the player through back
 * navigation unless casting; in landscape it clicks the orientation button instead. A tap forwards
 * a click to the player layout. In landscape, pinches switch the video between fit and zoom resize
 * modes and record the choice on the activity.
 */
package tv.galterio.ui.player.activityV2

import android.content.res.Configuration
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

import tv.galterio.R
import tv.galterio.utils.customs.OnSwipeTouchListener

internal class SwipeGestureListener(private val activity: VideoPlayerActivity) : OnSwipeTouchListener(activity) {

    override fun onSwipeBottom() {
        super.onSwipeBottom()

        // Orientation is read again on every gesture, so a rotation between gestures is taken into
        // account; undefined orientations match neither branch and the swipe does nothing.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!activity.isCastingEnabled())
                activity.onBackPressed()
            Log.i("GalteRio", "onSwipe Down")
        } else if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.findViewById<ImageView>(R.id.ivOrientation).performClick()
        }
    }

    override fun onClick() {
        super.onClick()
        activity.findViewById<FrameLayout>(R.id.layPlayer).performClick()
    }

    override fun onDoubleClick() {
        super.onDoubleClick()
        // Double taps have no effect in either orientation.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    override fun onPinchIn() {
        super.onPinchIn()

        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("Video", "onPinchIn: ")
            // The mode is recorded on the activity before the PlayerView is changed directly here.
            activity.setResizeIsFit(true)
            activity.findViewById<PlayerView>(R.id.playerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    override fun onPinchOut() {
        super.onPinchOut()
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("Video", "onPinchOut: ")
            activity.setResizeIsFit(false)
            activity.findViewById<PlayerView>(R.id.playerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }
}
