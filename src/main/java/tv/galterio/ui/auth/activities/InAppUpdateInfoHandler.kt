package tv.galterio.ui.auth.activities

import android.content.IntentSender
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * When Play reports an update, a remote config flag chooses an immediate or a flexible update.
 * Otherwise splash continues with the live icon colour.
 */
class InAppUpdateInfoHandler(
    private val remoteConfig: FirebaseRemoteConfig,
    private val activity: SplashActivity
) : (AppUpdateInfo) -> Unit {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        Log.i("Galterio", "appUpdateInfoTask.addOnSuccessListener")

        // With no update available, remote config is not fetched here.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            //fetch and activate the remote config values.
            val task = remoteConfig.fetchAndActivate()
            // Activity-scoped listener: it is removed when the activity stops.
            task.addOnCompleteListener(activity) { task ->
                //if the remote config fetch succeeded.
                if (task.isSuccessful) {
                    Log.i("Galterio", "task.isSuccessful")
                    //to check whether we need to update from playStore
                    val updated = remoteConfig.getBoolean("update_from_play_store")

                    Log.d(
                        "Galterio",
                        "Config params updated: " + updated
                    ) //to check in fetched data;is this value true?
                    //controlling if fetched data from remoteConfig equals to true.
                    if (updated) {
                        Log.i("Galterio", "value true")
                        // Immediate update: the app is blocked until it installs. Request code 100
                        // comes back to the activity's result callback. Both branches
                        // catch SendIntentException.
                        try {
                            activity.appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                activity,
                                100
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            Log.i("Galterio", "exception :" + e.message)
                            e.printStackTrace()
                            activity.getMVVMObserver()
                        }
                    } else {
                        Log.i("Galterio", "value false")
                        try {
                            activity.appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.FLEXIBLE,
                                activity,
                                100
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            Log.i("Galterio", "exception :" + e.message)
                            e.printStackTrace()
                            activity.getMVVMObserver()
                        }
                    }
                } else {
                    Log.i("Galterio", "task.failed")
                    // A failed fetch skips the update prompt and continues the normal splash flow.
                    activity.getMVVMObserver()
                }
            }
                .addOnFailureListener {
                    Log.i("Galterio", " addOnFailureListener")
                    // The complete listener already continues the normal splash flow on failure.
                }
        } else {
            Log.i("Galterio", " getLiveIconColor()")
            activity.getLiveIconColor()
        }

    }
}
