/*
 * Receives the highlight link. On success, if the activity still exists, it hides the loader and
 * shows the create-highlight dialog built from the link. On failure, it hides the loader and
 * toasts a generic error.
 */
package tv.galterio.ui.tournament.player.activity

import tv.galterio.R
import tv.galterio.ui.features.highlights.dialog.CreateHighlightDialog
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.ToastUtils

/**
 * Listener that opens the create highlight dialog
 *
 */
class VideoPlayerCreateHighlightListener(private val activity: VideoPlayerActivity) : BaseListener {
    override fun onSuccess(link: String) {
        // If the activity is destroyed, nothing runs: no dialog is shown and the loader is not
        // hidden.
        if (!activity.isDestroyed) {
            // hide loader
            CommonMethods.hideProgress()
            CreateHighlightDialog.newInstance(activity.getCreateHighlightModel(link)).show(activity.supportFragmentManager, "dialog")
        }
    }

    override fun onFailure(error: String) {
        // hide loader
        CommonMethods.hideProgress()
        ToastUtils.shortToast(activity.getString(R.string.some_error_occurred))
    }

}
