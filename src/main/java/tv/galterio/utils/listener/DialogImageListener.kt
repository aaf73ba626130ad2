/*
 * Extends DialogListener, so implementers also receive onClick with a dialog code, besides the
 * success, thumbnail and error callbacks.
 */
package tv.galterio.utils.listener

import tv.galterio.utils.helper.dataHelper.LiveStreamData

/**
 * Listener for any button click in dialog
 *
 */

interface DialogImageListener : DialogListener {
    /**
     * Delivers the link, overlays, stream data and key together in one call.
     */
    fun onSuccessClick(link: String,
                       bundle: String,
                       pauseOverlay: String,
                       frameOverlay: String,
                       frameOverlayPort: String,
                       liveStreamData: LiveStreamData,
                       streamKey: String)

    fun onThumbClick()

    fun onError(errorCode: Int)
}
