package tv.galterio.utils.listener

/**
 * Listeners for success and failure events
 */

interface BaseListener {
    /**
     * Both outcomes are delivered as plain strings; no error code or exception is passed.
     */
    fun onSuccess(message: String)
    fun onFailure(error: String)
}
