/*
 * Callbacks for download progress, a completed file path or an error.
 */
package tv.galterio.utils.listener

interface DownloadListener {
    fun onCompleted(path: String)
    fun onError(error: String)
    fun onProgress(progress: Int)

}
