/*
 * Handles the result of fetching a share link for the video player. On failure it hides progress
 * and shows a short toast. On success it logs two share analytics events, hides progress and
 * passes the URL to the activity's message-sharing method.
 */
package tv.galterio.ui.player.activityV2

import tv.galterio.R
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

internal class ShareLinkListener(private val activity: VideoPlayerActivity) : BaseListener {
    override fun onFailure(error: String) {
        CommonMethods.hideProgress()
        ToastUtils.shortToast(activity.getString(R.string.unable_to_fetach_link))
    }

    override fun onSuccess(url: String) {
        FirebaseEventLogger.getInstance().shareVideoEvent(activity)
        FirebaseEventLogger.getInstance().shareVideoEventUX()
        CommonMethods.hideProgress()
        activity.shareLinkByMessage(url)
    }
}
