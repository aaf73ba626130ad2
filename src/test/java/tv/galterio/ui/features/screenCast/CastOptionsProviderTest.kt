/*
 * Reads the options provider class name from the application's manifest meta-data and builds it
 * reflectively with its no-argument constructor. It then checks the options it returns: the
 * receiver application id, and that both the expanded controller and the media notification open
 * ExpandedControlsActivity. The final getActivityInfo call throws if that activity is not declared
 * in the manifest, so it fails the test without an assert.
 */
package tv.galterio.ui.features.screenCast

import android.content.ComponentName
import android.content.pm.PackageManager
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CastOptionsProviderTest {

    @Test
    fun manifestProviderOpensTheExpandedControlsActivity() {
        // The Cast framework finds the provider through the application's meta-data.
        val app = RuntimeEnvironment.getApplication()
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val name = meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
        val provider = Class.forName(name!!).getDeclaredConstructor().newInstance() as OptionsProvider

        val options = provider.getCastOptions(app)
        assertEquals("CC1AD845", options.receiverApplicationId)
        val media = options.castMediaOptions!!
        assertEquals(ExpandedControlsActivity::class.java.name, media.expandedControllerActivityClassName)
        assertEquals(ExpandedControlsActivity::class.java.name, media.notificationOptions!!.targetActivityClassName)
        // The screen the notification opens is declared.
        app.packageManager.getActivityInfo(ComponentName(app, media.expandedControllerActivityClassName!!), 0)
    }
}
