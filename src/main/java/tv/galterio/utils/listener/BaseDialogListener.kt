/*
 * Single no-argument click callback, unlike the dialogCode-based DialogListener.
 */
package tv.galterio.utils.listener

interface BaseDialogListener {
    fun onClick()
}
