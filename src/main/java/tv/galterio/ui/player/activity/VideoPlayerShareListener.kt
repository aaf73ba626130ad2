/*
 * Handles the result of requesting a video share link. On success it logs two share analytics
 * events, hides the progress indicator and passes the link to the activity to send by message; on
 * failure it hides progress and shows a short toast.
 */
package tv.galterio.ui.player.activity

import tv.galterio.R
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class VideoPlayerShareListener(private val activity: VideoPlayerActivity) : BaseListener {
    override fun onSuccess(response: String) {
        FirebaseEventLogger.getInstance().shareVideoEvent(activity)
        FirebaseEventLogger.getInstance().shareVideoEventUX()
        // Progress is hidden on both the success and the failure path, so neither outcome leaves
        // the indicator on screen.
        CommonMethods.hideProgress()
        activity.shareLinkByMessage(response)
    }

    override fun onFailure(error: String) {
        CommonMethods.hideProgress()
        ToastUtils.shortToast(activity.getString(R.string.unable_to_fetach_link))
    }


}
