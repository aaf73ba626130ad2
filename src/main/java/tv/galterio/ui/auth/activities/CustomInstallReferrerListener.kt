package tv.galterio.ui.auth.activities

import android.os.RemoteException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import tv.galterio.utils.others.Constants

/**
 * Parses the install referrer into Constants.source and Constants.medium.
 */
class CustomInstallReferrerListener(private val referrerClient: InstallReferrerClient) :
    InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {

        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK ->
                try {
                    val mReferrerDetails = referrerClient.installReferrer
                    // A missing referrer becomes a placeholder, so both values still get set.
                    var referrerURL: String? =
                        if (mReferrerDetails.installReferrer != null) {
                            mReferrerDetails.installReferrer
                        } else {
                            "utm_source=source_Null&utm_medium=medium_Null"
                        }

                    // The connection is closed only on the OK path, once the details are read.
                    referrerClient.endConnection()

                    // Position-based: the first pair is source and the second is medium, and keys
                    // are not checked. "utm_source=google&utm_medium=cpc" gives source "google"
                    // and medium "cpc". A pair without "=" throws IndexOutOfBounds, which the
                    // RemoteException catch does not handle.
                    if (referrerURL!!.contains("&")) {
                        val myURLlist: List<String> = referrerURL.split("&")
                        val sourceSplit = myURLlist[0]
                        val mediumSplit = myURLlist[1]


                        val sourceList: List<String> = sourceSplit.split("=")
                        val mediumList: List<String> = mediumSplit.split("=")

                        // An empty value becomes "source_NULL" or "medium_NULL". If both are
                        // empty, both branches run, and the result is source "" and medium
                        // "medium_NULL".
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
                                Constants.source = sourceList[1]

                                Log.e("installTracker", "source:2:" + Constants.source + " and " + Constants.medium)
                            }
                        }
                    } else {

                        // A single pair sets only medium, from the text after its first "=".
                        // Source keeps whatever value it already had.
                        if (referrerURL.contains("=")) {
                            val mediumSplit = referrerURL.split("=")
                            Constants.medium = mediumSplit[1]
                        }
                        Log.e("installTracker", "source:4:" + Constants.source + " and " + Constants.medium)
                    }

                } catch (e: RemoteException) {
                    e.printStackTrace()
                }

            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Log.e("refererr", "InstallReferrer not supported")
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Log.e("refererr", "Unable to connect to service")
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
