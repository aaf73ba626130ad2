/*
 * Handles the result of fetching a share link for HomeFragment. Both outcomes hide the progress
 * indicator. A failure shows a toast, and a success logs two share events and then passes the link
 * to the fragment to send by message.
 */
package tv.galterio.ui.home.fragment

import tv.galterio.R
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class ShareLinkListener(private val fragment: HomeFragment) : BaseListener {
    override fun onFailure(error: String) {
        CommonMethods.hideProgress()
        ToastUtils.shortToast(fragment.getString(R.string.unable_to_fetach_link))
    }

    override fun onSuccess(str: String) {
        FirebaseEventLogger.getInstance().shareVideoEvent(fragment.requireActivity())
        FirebaseEventLogger.getInstance().shareVideoEventUX()
        CommonMethods.hideProgress()
        fragment.shareLinkByMessage(str)
    }
}
