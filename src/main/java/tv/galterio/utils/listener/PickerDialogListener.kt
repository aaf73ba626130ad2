package tv.galterio.utils.listener

/**
 * Listener for clicking on picker dialog item
 *
 */

interface PickerDialogListener<T> {
    /**
     * The meaning of code and pickerMode is left to the caller and implementer.
     */
    fun onItemSelected(code: Int, item: T, pickerMode: Boolean)
}
