/*
 * Receives the fetched video share link. Failure hides the loader and toasts a fixed error,
 * ignoring the error text. Success logs the share analytics events, hides the loader and opens the
 * activity's message share.
 */
package tv.galterio.ui.tournament.player.activity

import tv.galterio.R
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class VideoPlayerShareVideoListener(private val activity: VideoPlayerActivity) : BaseListener {
    override fun onFailure(error: String) {
        CommonMethods.hideProgress()
        ToastUtils.shortToast(activity.getString(R.string.unable_to_fetach_link))
    }

    override fun onSuccess(link: String) {
        FirebaseEventLogger.getInstance().shareVideoEvent(activity)
        FirebaseEventLogger.getInstance().shareVideoEventUX()
        CommonMethods.hideProgress()
        activity.shareLinkByMessage(link)

    }
}
