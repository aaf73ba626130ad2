/*
 * Handles a successful Facebook page fetch for GoLiveDialog. It hides the progress indicator,
 * appends the pages to the dialog's list and then refreshes its selected page.
 */
package tv.galterio.ui.home.dialog

import tv.galterio.utils.helper.facebookHelper.LiveFacebookHelper.LiveFacebookPageModel
import tv.galterio.utils.others.CommonMethods

internal class FetchFacebookSuccess(private val dialog: GoLiveDialog) :
    Function1<List<LiveFacebookPageModel>, Unit> {

    override fun invoke(t: List<LiveFacebookPageModel>) {
        CommonMethods.hideProgress()
        // Appends rather than replaces, so any pages already in the list stay ahead of the new
        // ones.
        dialog.fbPageList.addAll(t)
        dialog.setUpFbSelectedModel()
    }
}
