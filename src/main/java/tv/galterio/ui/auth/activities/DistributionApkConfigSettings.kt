/*
 * Applied to a Remote Config settings builder, sets the minimum fetch interval to the seconds held
 * in Constants.updateForDistributionConfigSettings.
 */
package tv.galterio.ui.auth.activities

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import tv.galterio.utils.others.Constants

object DistributionApkConfigSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = Constants.updateForDistributionConfigSettings
    }
}
