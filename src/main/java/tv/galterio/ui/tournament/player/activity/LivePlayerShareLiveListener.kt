/*
 * Receives the result of fetching the live stream's share link. Failure dismisses the loader and
 * toasts a fixed error, ignoring the error text. Success logs two analytics events, dismisses the
 * loader, then opens the activity's message share.
 */
package tv.galterio.ui.tournament.player.activity

import tv.galterio.R
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

/**
 * Listener for firing share live event
 *
 */
class LivePlayerShareLiveListener(private val activity: LivePlayerActivity) : BaseListener {
    override fun onFailure(error: String) {
        // hide loader
        CommonMethods.hideProgress()
        ToastUtils.shortToast(activity.getString(R.string.unable_to_fetach_link))
    }

    override fun onSuccess(link: String) {
        FirebaseEventLogger.getInstance().shareLiveEvent(activity)
        FirebaseEventLogger.getInstance().shareLiveEventUX()
        // hide loader
        CommonMethods.hideProgress()
        // share the link
        activity.shareLinkByMessage(link)
    }
}
