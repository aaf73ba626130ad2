package tv.galterio.ui.home.new_activity

import android.content.pm.ServiceInfo
import android.os.Bundle
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tv.galterio.R
import tv.galterio.databinding.ViewHomeActivityBinding
import tv.galterio.ui.gameAnalytics.activity.AnalyticsActivity
import tv.galterio.ui.home.dialog.GoLiveDialog
import tv.galterio.ui.video.activity.UploadVideoActivity
import tv.galterio.utils.others.Constants

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Before
    fun firebase() {
        // The merged manifest that would list Firebase's components, and google-services'
        // settings, are not part of this build: the home's remote config, push token and
        // dynamic-link calls get them here.
        val app = RuntimeEnvironment.getApplication()
        val registrars = Bundle()
        listOf(
            "com.google.firebase.FirebaseCommonKtxRegistrar",
            "com.google.firebase.ktx.FirebaseCommonLegacyRegistrar",
            "com.google.firebase.abt.component.AbtRegistrar",
            "com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar",
            "com.google.firebase.datatransport.TransportRegistrar",
            "com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            "com.google.firebase.messaging.FirebaseMessagingRegistrar",
            "com.google.firebase.remoteconfig.RemoteConfigRegistrar"
        ).forEach { registrars.putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = ComponentDiscoveryService::class.java.name
            metaData = registrars
        })
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test")
                    .setProjectId("test").setGcmSenderId("1").build()
            )
        }
    }

    @Test
    fun homeOpensWithItsPagesAndThePlusMenuStartsItsScreens() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val vb = ViewHomeActivityBinding.bind(home.findViewById(R.id.lay_upper))
        assertEquals(4, vb.viewPagerHome.adapter!!.count)

        vb.ivHomeAdd.performClick()
        assertEquals(View.VISIBLE, vb.layMenuItems.visibility)
        assertEquals(View.GONE, vb.layMenuItemsLive.visibility)

        vb.itemUpload.performClick()
        assertEquals(UploadVideoActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, vb.layMenuItems.visibility)
        assertEquals(false, Constants.addRotated)

        vb.ivHomeAdd.performClick()
        vb.itemAnalytics.performClick()
        assertEquals(AnalyticsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        vb.ivHomeAdd.performClick()
        vb.itemGoLive.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(home.supportFragmentManager.findFragmentByTag("dialog") is GoLiveDialog)
    }
}
