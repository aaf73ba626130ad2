package tv.galterio.utils.others

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPrefUtilTest {

    private val app: App = RuntimeEnvironment.getApplication() as App

    @Before
    fun bindThePreferencesToThisTestsApp() {
        // The singleton outlives the Application that each Robolectric test gets.
        SharedPrefUtil::class.java.getDeclaredField("sharedPrefUtil")
            .apply { isAccessible = true }
            .set(null, SharedPrefUtil(app))
    }

    @Test
    fun aSettingWrittenThroughOneInstanceIsReadByAnother() {
        SharedPrefUtil(app).authToken = "abc"
        SharedPrefUtil(app).isShortcutClicked = true

        val other = SharedPrefUtil(app)
        assertEquals("abc", other.authToken)
        assertTrue(other.shortcutClicked)
    }

    @Test
    fun theInstallReferrerValuesReachTheRequestsThroughConstants() {
        // SplashActivity stores them on SharedPrefUtil; the sign-up requests read Constants.
        SharedPrefUtil.instance.source = "utm_source=store"
        SharedPrefUtil.instance.medium = "utm_medium=cpc"

        assertEquals("utm_source=store", Constants.source)
        assertEquals("utm_medium=cpc", Constants.medium)
        assertEquals("utm_source=store", SharedPrefUtil(app).source)
    }

    @Test
    fun aLogOutLeavesNoneOfTheUsersProfileForTheNextAccount() {
        val prefs = SharedPrefUtil.instance
        prefs.emailVerified = true
        prefs.instaLink = "https://insta.example/ace"
        prefs.followers = 12
        prefs.onLogout()

        val next = SharedPrefUtil(app)
        assertFalse(next.emailVerified)
        assertEquals("", next.instaLink)
        assertEquals(0, next.followers)
    }
}
