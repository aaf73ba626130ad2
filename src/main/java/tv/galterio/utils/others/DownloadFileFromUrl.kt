/*
 * Downloads the file at a given URL into the app's external documents directory under one fixed
 * name with an .apk extension, and reports the outcome to a DownloadListener. execute checks the
 * URL and the network on the calling thread and reports those errors there directly. It then
 * starts an IO coroutine that prepares the target file and streams the response into it. Progress,
 * error and completion from that coroutine are posted to the main dispatcher. Each execute call
 * overwrites the url field and reuses the same target file.
 */
package tv.galterio.utils.others

import android.content.Context
import android.os.Environment
import android.util.Log
import android.webkit.URLUtil
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.galterio.utils.listener.DownloadListener

class DownloadFileFromUrl(private val context: Context, private val listener: DownloadListener) {

    /**
     * Holds the URL of the latest execute call; downloadFile reads it later on the IO thread.
     */
    private var url = ""

    fun execute(fileUrl: String) {
        this.url = fileUrl
        // An empty or malformed URL, and below a missing network, are reported synchronously
        // without starting any coroutine.
        if (fileUrl.isEmpty() || !URLUtil.isValidUrl(this.url)) {
            listener.onError("Invalid Url")
        } else {
            if (App.hasNetwork()) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Only an IOException from preparing the file is caught here; it is reported
                    // as a storage error and the coroutine ends before any connection is opened.
                    val file = try {
                        createImageFile()
                    } catch (e: IOException) {
                        onError("Storage unavailable")
                        return@launch
                    }
                    downloadFile(file)
                }
            } else listener.onError("No Internet Connection")
        }

    }

    /**
     * Any earlier download at the same path is removed, so each run writes into a fresh empty
     * file; a null documents directory raises IOException, which execute turns into a storage
     * error.
     */
    private fun createImageFile(): File {
        val mediaStorage =
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val file = File("$mediaStorage" + "/galterio" + ".apk")
        if (file.exists()) {
            file.delete()
        }
        if (mediaStorage == null) {
            throw IOException("External storage unavailable")
        }
        file.createNewFile()
        Log.i("GalteRio", "Downloading ::: ${file.path}")
        return file
    }

    /**
     * These three helpers launch on Dispatchers.Main so the listener runs on the main thread; they
     * return at once without waiting for delivery.
     */
    private fun onProgress(progress: Int) {
        CoroutineScope(Dispatchers.Main).launch { listener.onProgress(progress) }
    }

    private fun onError(error: String) {
        CoroutineScope(Dispatchers.Main).launch { listener.onError(error) }
    }

    private fun onCompleted(file: String) {
        CoroutineScope(Dispatchers.Main).launch { listener.onCompleted(file) }
    }

    /**
     * Returns 1 after onCompleted or 0 after reporting an error, and onCompleted is reached only
     * when no early return happened; execute ignores the result.
     */
    private fun downloadFile(file: File): Int {
        var connection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            val url = URL(this.url)
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.connect()
            // Any status other than 200 is reported as a connection failure, and the finally block
            // still disconnects.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                onError("Unable to connect")
                return 0
            }
            // contentLength is -1 when the server sends no length, which turns off progress
            // reporting below.
            val fileLength: Int = connection.contentLength
            // download the file
            inputStream = connection.inputStream
            // Recreates the file in case it vanished after createImageFile made it.
            if (!file.exists()) {
                file.parentFile.mkdir()
                file.createNewFile()
            }
            outputStream = FileOutputStream(file.absolutePath)
            val data = ByteArray(4096)
            var total: Long = 0
            var count: Int
            // Example: with contentLength 10000 and reads of 4096, 4096 and 1808 bytes, progress
            // goes 40, 81, 100; total is a Long, so total * 100 cannot overflow Int on large
            // files.
            while (inputStream.read(data).also { count = it } != -1) {
                total += count.toLong()
                // publishing the progress....
                if (fileLength > 0) { // only if total length is known
                    onProgress(((total * 100) / fileLength).toInt())
                }
                outputStream.write(data, 0, count)
            }
        } catch (e: Exception) {
            Log.e("Download", e.localizedMessage.toString(), e)
            onError("Downloading got interrupted. Try Again!!")
            return 0
        } finally {
            // Close failures are swallowed so that disconnect still runs and the return value is
            // not replaced by an exception.
            try {
                outputStream?.close()
                inputStream?.close()
            } catch (ignored: IOException) {
            }

            connection?.disconnect()
        }
        onCompleted(file.path)
        return 1
    }

}
