package tv.galterio.utils.listener

/**
 * Listener for any button click in dialog
 *
 */

interface DialogListener {
    /**
     * Same signature as AppDialogInterface.BaseDialog.onClick, but the two types are unrelated.
     */
    fun onClick(dialogCode: Int)
}
