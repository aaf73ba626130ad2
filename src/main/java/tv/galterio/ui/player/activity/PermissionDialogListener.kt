/*
 * Supplies a dialog click listener whose onClick performs no action, so a click through it changes
 * nothing.
 */
package tv.galterio.ui.player.activity

import tv.galterio.utils.listener.BaseDialogListener

class PermissionDialogListener : BaseDialogListener {
    override fun onClick() {

    }

}
