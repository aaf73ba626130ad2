/*
 * Supplies the Cast framework's configuration when it calls getCastOptions. The media notification
 * gets rewind, play/pause, disconnect and forward buttons. ExpandedControlsActivity serves as both
 * the notification's tap target and the expanded controller. The launch options accept Android
 * receivers, and the configuration also sets the receiver app ID and one custom message namespace.
 * No additional session providers are registered.
 */
package tv.galterio.ui.features.screenCast

import android.content.Context

import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // The compact-view indices below refer to positions in this list, so reordering or
        // inserting actions changes which buttons the compact notification shows.
        val buttonActions: MutableList<String?> = ArrayList()
        buttonActions.add("com.google.android.gms.cast.framework.action.REWIND")
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK")
        buttonActions.add("com.google.android.gms.cast.framework.action.DISCONNECT")
        buttonActions.add("com.google.android.gms.cast.framework.action.FORWARD")
        // Showing "Play/Pause" and "Disconnect" actions in the compact view of
        // the notification.
        val compatButtonActionsIndices = intArrayOf(1, 2)
        // toList gives setActions a read-only copy of the action list; tapping the notification
        // opens ExpandedControlsActivity.
        val notificationOptions = NotificationOptions.Builder()
                .setActions(buttonActions.toList(), compatButtonActionsIndices)
                .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()
        val mediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()

        // Marks this sender as compatible with Android receiver applications when a session is
        // launched.
        val launchOptions = LaunchOptions.Builder().setAndroidReceiverCompatible(true).build()
        val customNamespaces: MutableList<String> = ArrayList()
        customNamespaces.add(CUSTOM_NAMESPACE)
        return CastOptions.Builder()
                .setLaunchOptions(launchOptions)
                .setReceiverApplicationId(APP_ID)
                .setCastMediaOptions(mediaOptions)
                .setSupportedNamespaces(customNamespaces)
            .build()
    }

    /**
     * Returning null adds no session providers beyond the framework's default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

    companion object {
        private const val APP_ID = "CC1AD845"
        /**
         * Custom Cast namespaces use the urn:x-cast: prefix; this one is public so message-channel
         * code elsewhere can send and receive on the same namespace.
         */
        const val CUSTOM_NAMESPACE = "urn:x-cast:galterio_tv"

    }

}
