package tv.galterio.utils.others

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app: App = RuntimeEnvironment.getApplication() as App

    @Before
    fun bindThePreferencesToThisTestsApp() {
        // The singleton outlives the Application that each Robolectric test gets.
        SharedPrefUtil::class.java.getDeclaredField("sharedPrefUtil")
            .apply { isAccessible = true }
            .set(null, SharedPrefUtil(app))
    }

    private fun signIn(userType: Int) {
        val prefs = SharedPrefUtil.getInstance()
        prefs.isLogin = true
        prefs.userType = userType
        prefs.authToken = "token-$userType"
        prefs.userId = "42"
    }

    @Test
    fun tokenExpiredClearsTheSessionAndOpensTheLandingScreenOfTheUsersRegion() {
        signIn(1)
        app.onTokenExpired(900)

        val prefs = SharedPrefUtil.getInstance()
        assertFalse(prefs.isLogin)
        assertEquals("", prefs.authToken)
        assertEquals("", prefs.userId)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("tv.galterio.ui.auth.activities.LoginLandingActivity", intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        signIn(2)
        app.onTokenExpired(901)

        assertFalse(SharedPrefUtil.getInstance().isLogin)
        assertEquals(
            "tv.galterio.ui.auth.activities.NonIndianLandingActivity",
            shadowOf(app).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun tokenExpiredWithoutASessionFallsBackToTheNetworkCountry() {
        // No SIM network in the test: not an Indian network, so the non-Indian landing screen.
        SharedPrefUtil.getInstance().isLogin = false
        app.onTokenExpired(900)

        assertEquals(
            "tv.galterio.ui.auth.activities.NonIndianLandingActivity",
            shadowOf(app).nextStartedActivity.component!!.className
        )
    }
}
