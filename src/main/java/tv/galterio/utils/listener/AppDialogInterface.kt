/*
 * Groups dialog callback interfaces. Several of them pass a dialogCode so that one listener can
 * tell which dialog fired, and two of them extend BaseDialog and so also inherit its onClick.
 */
package tv.galterio.utils.listener

/**
 * Listener for any button click in dialog
 *
 */

interface AppDialogInterface {
    interface BaseDialogListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    interface FbPagesDialogListener<T> {
        fun onItemSelected(item: T)
        fun onAddAccountClicked()
    }

    interface DialogModelCallback<T> {
        fun onItemClicked(section: Int, position: Int, dialogCode: Int, model: T)
    }

    interface DialogPositionCallback : BaseDialog {
        fun onItemClicked(position: Int, dialogCode: Int)
    }

    interface PlayerPIPDialogListener : BaseDialogListener

    /**
     * Implementers must provide both of these as well as BaseDialog's onClick.
     */
    interface BaseDialogCallback : BaseDialog {
        fun onPositiveButtonClick(dialogCode: Int)
        fun onNegativeButtonClick(dialogCode: Int)
    }

    interface BaseDialog {
        fun onClick(dialogCode: Int)
    }
}
