/*
 * Downloads the body of one URL on a background thread into a new file in the app's external
 * pictures directory, then reports the outcome on the main thread. doInBackground returns the
 * saved file's path, or an empty string after an IOException, and onPostExecute turns that into
 * onSuccess or onError on the listener.
 */
package tv.galterio.utils.helper

import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

class UrlDownloader(
        private val context: Context,
        private val listener: UrlDownloaderCallback
) : AsyncTask<URL, Void, String>() {
    interface UrlDownloaderCallback {
        fun onError(error: String)
        fun onSuccess(imagePath: String)
    }

    /**
     * Only the first URL passed to execute is used; an empty string, not null, is the failure
     * value that onPostExecute checks.
     */
    override fun doInBackground(vararg params: URL?): String? {
        val url = params[0]
        var connection: HttpURLConnection? = null
        var file: File? = null
        try {
            connection = FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection
            connection.connect()
            file = createImageFile(context)
            val inputStream = connection.inputStream
            toFile(inputStream, file.path)
            return file.path
        } catch (e: IOException) {
            e.printStackTrace()
            // Deletes a partly written file; file is still null if the failure happened before it
            // was created.
            file?.delete()
        } finally {
            connection?.disconnect()
        }
        return ""
    }

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_$timeStamp" + "_"

        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile puts a generated number between the prefix and suffix, so two downloads
        // in the same second still get different files.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".png",  /* suffix */
                storageDir /* directory */
        )
    }

    private fun toFile(inputStream: InputStream, path: String?){
        // The two use blocks close both streams even when copying throws, and the exception then
        // reaches the catch in doInBackground.
        inputStream.use { input ->
            val file = File(path)
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        if (result!!.isNotEmpty()) {
            listener.onSuccess(result)
        } else {
            listener.onError("Unable to fetch social profile image, Try another!!")
        }
    }

}
