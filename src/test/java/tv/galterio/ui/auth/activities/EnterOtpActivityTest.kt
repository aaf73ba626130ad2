/*
 * Checks that the OTP screen, given a wrong code during a phone log-in, shows an error toast and
 * opens no other screen. A local server starts once for the class on the port of
 * Constants.BASE_URL, so the activity's requests reach it. The test seeds the server's store with
 * the user and the expected code, types a different code, and runs the main looper until the toast
 * appears.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.os.Looper
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tv.galterio.R
import tv.galterio.data.model.AuthModel
import tv.galterio.stubs.server.StubServers
import tv.galterio.utils.others.Constants

@RunWith(RobolectricTestRunner::class)
class EnterOtpActivityTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServer() {
            servers = StubServers().start(Constants.BASE_URL.toHttpUrl().port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            servers.stop()
        }
    }

    @Test
    fun aWrongCodeShowsTheFailureAndStaysOnTheScreen() {
        val phone = "+919812345678"
        servers.store.newUser("phone").phone = phone
        servers.store.otps[phone] = "123456"   // texted by the phone log-in request
        val intent = Intent(RuntimeEnvironment.getApplication(), EnterOtpActivity::class.java)
            .putExtra(Constants.OTP_USED_FOR, 1)
            .putExtra(Constants.INTENT_EXTRA, AuthModel(-1, 1, 0, -1, phoneNumber = phone, countryCode = "+91"))
        val activity = Robolectric.buildActivity(EnterOtpActivity::class.java, intent).setup().get()
        // 654321 differs from the stored 123456, so the server's check must fail.
        activity.findViewById<android.widget.EditText>(R.id.firstPinView).setText("654321")
        activity.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        val end = System.currentTimeMillis() + 15000
        // The answer is delivered on the main looper, which Robolectric keeps paused. Each round
        // runs the queued work, then sleeps 20 ms so the network thread can progress. After 15 s
        // the assertion fails instead of hanging.
        while (ShadowToast.getTextOfLatestToast() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("no answer to the code", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        // One more idle runs anything the screen posts after the toast, before the test checks
        // that no activity was started.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
