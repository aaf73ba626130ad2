/*
 * Loads one frame from the video at the first parameter's path or URL on a background thread, and
 * returns it as a bitmap, or null when the source can't be read.
 */
package tv.galterio.ui.features.highlights.services

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.AsyncTask

class FetchVideoThumbnail : AsyncTask<String, Void, Bitmap?>() {
    override fun doInBackground(vararg params: String?): Bitmap? {
        var bitmap: Bitmap? = null
        var mmr: MediaMetadataRetriever? = null
        try {
            mmr = MediaMetadataRetriever()
            mmr.setDataSource(params[0], HashMap())
            bitmap = mmr.frameAtTime
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and on failure, so the retriever's native resources are freed either
            // way.
            mmr?.release()
        }
        return bitmap
    }
}
