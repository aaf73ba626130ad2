package tv.galterio.ui.home.new_activity

import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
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
        // No google-services configuration in tests: the home's remote config and push token
        // calls need a default app.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(
                RuntimeEnvironment.getApplication(),
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test")
                    .setProjectId("test").build()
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
