/*
 * Applied to a Remote Config settings builder, a zero interval lets every fetch go to the server.
 */
package tv.galterio.ui.auth.activities

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object LiveIconColorConfigSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = 0
    }
}
