package tv.galterio.ui.tournament.player.activity

import tv.galterio.utils.listener.BaseDialogListener

/**
 * Dialog listener used after a permission result
 *
 */
class VideoPlayerPermissionDialogListener : BaseDialogListener {
    /**
     * A dialog click triggers no follow-up action from this listener.
     */
    override fun onClick() {
        // do nothing
    }
}
