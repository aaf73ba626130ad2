/*
 * Handles a failed Facebook page fetch for GoLiveDialog by hiding the progress indicator and
 * falling back to any pages it already holds.
 */
package tv.galterio.ui.home.dialog

import android.view.View
import tv.galterio.utils.others.CommonMethods

internal class FetchFacebookFailure(private val dialog: GoLiveDialog) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        CommonMethods.hideProgress()
        // The error itself is not inspected. With no cached pages, the selected-page row is hidden
        // and the Facebook switch is turned off.
        if (dialog.fbPageList.size > 0) {
            dialog.setUpFbSelectedModel()
        } else {
            dialog.vb.laySelectedFb.visibility = View.GONE
            dialog.vb.swFacebook.isChecked = false
        }
    }
}
