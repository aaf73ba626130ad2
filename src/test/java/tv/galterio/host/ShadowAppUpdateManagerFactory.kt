// Stands in for the Play Store's in-app update service, which this host lacks: the update manager is Play Core's own
// FakeAppUpdateManager, which answers that no update is available, as the store does for an up-to-date app.
package tv.galterio.host

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        @Implementation
        @JvmStatic
        fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context)
    }
}
