/*
 * Dialog listener whose click callback does nothing, for dialogs that need no follow-up action.
 */
package tv.galterio.ui.player.activityV2

import tv.galterio.utils.listener.BaseDialogListener

internal class PermissionDialogListener : BaseDialogListener {
    override fun onClick() {
    }
}
