/*
 * Handles the result of requesting a live stream share link. On success it logs two live-share
 * analytics events, hides progress and hands the link to the activity to send by message; on
 * failure it hides progress and shows a short toast.
 */
package tv.galterio.ui.player.activityV2

import tv.galterio.R
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class LivePlayerShareListener(private val activity: LivePlayerActivity) : BaseListener {
    override fun onSuccess(response:String) {
        FirebaseEventLogger.getInstance().shareLiveEvent(activity)
        FirebaseEventLogger.getInstance().shareLiveEventUX()
        // Hiding progress on both paths means neither success nor failure leaves the indicator
        // showing.
        CommonMethods.hideProgress()
        activity.shareLinkByMessage(response)
    }

    override fun onFailure(error: String) {
        CommonMethods.hideProgress()
        ToastUtils.shortToast(activity.getString(R.string.unable_to_fetach_link))
    }


}
