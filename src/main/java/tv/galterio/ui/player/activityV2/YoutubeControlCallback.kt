/*
 * Reacts to string events from the embedded YouTube player by updating VideoPlayerActivity state
 * and UI. "playing" clears the end and picture-in-picture flags, "hideIcons" and "showIcons"
 * toggle the overlay controls, and "orientation" asks the activity to rotate.
 */
package tv.galterio.ui.player.activityV2

import android.os.Build
import android.view.View
import android.widget.FrameLayout

import tv.galterio.R

internal class YoutubeControlCallback(private val activity: VideoPlayerActivity) : (String) -> Unit {
    override fun invoke(event: String) {
        when (event) {
            "playing" -> {
                activity.isYoutubeVideoEnd = false
                activity.isYoutubePayerInPIP = false
            }
            "hideIcons" -> activity.findViewById<FrameLayout>(R.id.layOverControls).visibility = View.GONE
            "showIcons" -> activity.findViewById<FrameLayout>(R.id.layOverControls).visibility = View.VISIBLE

            "orientation" -> {
                activity.changeOrientation()
            }
            else -> {

                // Any other event string, including an unrecognised one, is treated as the video
                // having ended.
                activity.isYoutubeVideoEnd = true

                // update PIP Controls
                activity.isYoutubePayerInPIP = true
                // The PiP action is refreshed only on API 26 and later, with permission and while
                // in PiP mode; it shows Pause while playing and Play otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.hasPIPPermission() && activity.isInPictureInPictureMode) {
                    if (activity.defaultPlayerUiController.isPlaying) {
                        activity.updatePictureInPictureActions(R.drawable.ic_pause_grey, "Pause", activity.controlTypePause, activity.requestPause)
                    } else {
                        activity.updatePictureInPictureActions(R.drawable.ic_play_grey, "Play", activity.controlTypePlay, activity.requestPlay)
                    }
                }
                activity.handlePlayPause(true)

            }
        }
    }
}
