/*
 * Applied to a Remote Config settings builder, makes fetches reuse cached values younger than 30
 * seconds.
 */
package tv.galterio.ui.auth.activities

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object InAppUpdateConfigSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = 30
    }
}
