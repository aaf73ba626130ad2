/*
 * Runs on AsyncTask's background thread. It downloads the store page for this app's package, with
 * 10-second connect and read timeouts, and picks the version out of the page with a regular
 * expression. Any failure, from the network to the parsing, is printed and becomes null.
 */
package tv.galterio.utils.helper

import android.os.AsyncTask
import tv.galterio.utils.others.App
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the app's store page and returns the version published there, or null when the page
 * can't be read or shows no version.
 */
@Suppress("DEPRECATION")
class VersionChecker : AsyncTask<String, String, String>() {

    override fun doInBackground(vararg params: String?): String? {
        return try {
            val connection = URL(STORE_URL + App.getInstance().packageName + "&hl=en").openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val page = try {
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
            VERSION_PATTERN.find(page)?.groupValues?.get(1)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val STORE_URL = "https://play.google.com/store/apps/details?id="
        private const val TIMEOUT_MS = 10000
        /**
         * Captures a dotted number of at least two parts, such as 2.14.1, written as [[["..."]]],
         * and returns it without the quotes.
         */
        private val VERSION_PATTERN = Regex("\\[\\[\\[\"(\\d+(?:\\.\\d+)+)\"]]")
    }
}
