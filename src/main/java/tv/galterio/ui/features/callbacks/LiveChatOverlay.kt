/*
 * Contract for a component that can close the live chat overlay.
 */
package tv.galterio.ui.features.callbacks

interface LiveChatOverlay {
    fun dismissChatOverlay()
}
