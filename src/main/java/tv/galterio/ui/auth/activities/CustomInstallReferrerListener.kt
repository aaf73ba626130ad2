/*
 * Handles the outcome of connecting to the Play install referrer service. On OK it reads the
 * referrer string, substitutes a fixed placeholder when that is null, and splits it into utm
 * source and medium values. Those values go into the shared Constants.source and Constants.medium
 * fields, and a finally block then closes the connection. The not-supported and unavailable codes
 * are logged and close the connection, while any other code is only logged.
 */
package tv.galterio.ui.auth.activities

import android.os.RemoteException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import tv.galterio.utils.others.Constants

class CustomInstallReferrerListener(private val referrerClient: InstallReferrerClient) :
    InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {

        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK ->
                try {
                    // Reading the details can throw RemoteException, which is caught below and
                    // leaves Constants unchanged.
                    val mReferrerDetails = referrerClient.installReferrer
                    // The placeholder takes the two-pair path below and gives source "source_Null"
                    // and medium "medium_Null". These differ in case from the "source_NULL" and
                    // "medium_NULL" set for empty values.
                    var referrerURL: String? =
                        if (mReferrerDetails.installReferrer != null) {
                            mReferrerDetails.installReferrer
                        } else {
                            "utm_source=source_Null&utm_medium=medium_Null"
                        }

                    // Position-based: the first pair is source and the second is medium, and keys
                    // are not checked. "utm_source=google&utm_medium=cpc" gives source "google"
                    // and medium "cpc". A pair without "=" is read as having an empty value.
                    if (referrerURL!!.contains("&")) {
                        // The string contains "&", so split yields at least two items and index 1
                        // always exists. Items after the second are ignored, so in
                        // "utm_source=a&utm_medium=b&utm_term=c" the "utm_term=c" part is dropped.
                        val myURLlist: List<String> = referrerURL.split("&")
                        val sourceSplit = myURLlist[0]
                        val mediumSplit = myURLlist[1]


                        // Appending "" guarantees that index 1 exists. With several "=" only the
                        // text between the first and second is kept, so "utm_source=a=b" gives
                        // "a".
                        val sourceList: List<String> = sourceSplit.split("=").plus("")
                        val mediumList: List<String> = mediumSplit.split("=").plus("")

                        // An empty value becomes "source_NULL" or "medium_NULL", also when both
                        // are empty.
                        if (sourceList[1] != "" && mediumList[1] != "") {
                            Constants.source = sourceList[1]
                            Constants.medium = mediumList[1]

                            Log.e("installTracker", "source:3:" + Constants.source + " medium:" + Constants.medium)
                        } else {
                            if (sourceList[1] == "") {
                                Constants.source = "source_NULL"
                                Constants.medium = mediumList[1]

                                Log.e("installTracker", "source:1:" + Constants.source + " and " + Constants.medium)
                            }
                            if (mediumList[1] == "") {
                                Constants.medium = "medium_NULL"
                                Constants.source = if (sourceList[1] == "") "source_NULL" else sourceList[1]

                                Log.e("installTracker", "source:2:" + Constants.source + " and " + Constants.medium)
                            }
                        }
                    } else {

                        // Without "&" only the medium is updated, from the text after the first
                        // "=" up to any second one, so "utm_medium=organic" gives "organic".
                        // Source keeps whatever Constants.source already held, and a string
                        // without "=" changes neither field.
                        if (referrerURL.contains("=")) {
                            val mediumSplit = referrerURL.split("=")
                            Constants.medium = mediumSplit[1]
                        }
                        Log.e("installTracker", "source:4:" + Constants.source + " and " + Constants.medium)
                    }

                } catch (e: RemoteException) {
                    e.printStackTrace()
                } finally {
                    referrerClient.endConnection()
                }

            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Log.e("refererr", "InstallReferrer not supported")
                referrerClient.endConnection()
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Log.e("refererr", "Unable to connect to service")
                referrerClient.endConnection()
            }
            else -> {
                Log.e("refererr", "responseCode not found.")
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        Log.e("refererr", "service Disconnected.")
    }

}
