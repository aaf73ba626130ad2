/*
 * Drives the splash, walkthrough and email sign-in screens under Robolectric against a local
 * server started once per class on BASE_URL's port. Each test first seeds SharedPrefUtil or the
 * server's store. It then builds an activity and either waits through nextScreen for the intent
 * the screen fires or clicks views and compares texts. Network answers and delayed steps reach the
 * paused main looper. For that reason, waits advance the looper's clock in 250 ms slices and sleep
 * real time between slices.
 */
package tv.galterio.ui.auth.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.galterio.R
import tv.galterio.stubs.server.StubServers
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.URI
import java.time.Duration

/**
 * The launcher's start flow against the backend stand-in, the walkthrough's choice of landing screen, and the
 * email sign-in's check of the address.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    companion object {
        /**
         * This is nullable, so stopServers can use a safe call when startServers never assigned
         * it.
         */
        private var servers: StubServers? = null

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The backend stand-in answers at the address the app reads (Constants.BASE_URL).
            servers = StubServers().start(URI(Constants.BASE_URL).port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers?.stop()
        }
    }

    /**
     * Returns the first intent the activity starts, or null once waitMillis pass. Each round
     * advances the looper clock by 250 ms so posted delays fire, then sleeps 50 ms so network
     * threads can answer. A null result lets callers assert that nothing was started.
     */
    private fun nextScreen(activity: Activity, waitMillis: Long = 20_000): Intent? {
        val deadline = System.currentTimeMillis() + waitMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            // Robolectric removes the intent from the started queue when it is read, so a later
            // call only sees newer starts.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun newInstallGetsAnAnonymousUserAndOpensTheWalkthrough() {
        // The push token as the messaging service stores it when Firebase hands one out.
        SharedPrefUtil.getInstance().deviceToken = "fcm-token-1"

        // setup() takes the activity through create, start and resume, so the splash begins its
        // start flow here.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(WalkThroughActivity::class.java.name, nextScreen(splash)?.component?.className)
        // A non-zero id shows that the splash obtained an anonymous user and saved it.
        assertNotEquals(0, SharedPrefUtil.getInstance().anonymousId)
        // The device token written above must have been copied into the backup slot.
        assertEquals("fcm-token-1", SharedPrefUtil.getInstance().backUpToken)
    }

    @Test
    fun signedInUserGoesStraightHome() {
        SharedPrefUtil.getInstance().deviceToken = "fcm-token-1"
        // With an anonymous id and the login flag already set, the splash is expected to skip the
        // walkthrough.
        SharedPrefUtil.getInstance().saveAnonymousId(7)
        SharedPrefUtil.getInstance().isLogin = true

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(HomeActivity::class.java.name, nextScreen(splash)?.component?.className)
    }

    /**
     * Sets the network country on the shadow TelephonyManager before the walkthrough is built, so
     * the screen reads that country. The test then taps Next three times, idling after each tap,
     * and returns the class name of the screen started, or null.
     */
    private fun walkThroughFinishedIn(country: String): String? {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso(country)
        val walkThrough = Robolectric.buildActivity(WalkThroughActivity::class.java).setup().get()
        val next = walkThrough.findViewById<View>(R.id.tvNext)
        repeat(3) {
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return shadowOf(walkThrough).nextStartedActivity?.component?.className
    }

    @Test
    fun walkthroughLeadsToTheLandingScreenOfTheNetworkCountry() {
        // India's code "in" must lead to LoginLandingActivity and "us" to
        // NonIndianLandingActivity. Each call builds a new walkthrough after setting its own
        // country.
        assertEquals(LoginLandingActivity::class.java.name, walkThroughFinishedIn("in"))
        assertEquals(NonIndianLandingActivity::class.java.name, walkThroughFinishedIn("us"))
    }

    @Test
    fun aStudioLinkWithoutATokenGoesOnWithTheNormalStart() {
        SharedPrefUtil.getInstance().deviceToken = "fcm-token-1"
        // A VIEW link with no token parameter must not change the new-install path, which still
        // ends at the walkthrough.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/steam"))

        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()

        assertEquals(WalkThroughActivity::class.java.name, nextScreen(splash)?.component?.className)
    }

    @Test
    fun walkthroughsFirstPageShowsTheFirstIntroText() {
        val walkThrough = Robolectric.buildActivity(WalkThroughActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager2 holds its pages in an internal RecyclerView at child 0. The holder for
        // position 0 exists only after the idle above has laid the pager out.
        val pages = walkThrough.findViewById<ViewPager2>(R.id.vpwT).getChildAt(0) as RecyclerView
        val firstPage = pages.findViewHolderForAdapterPosition(0)!!.itemView

        assertEquals(walkThrough.getString(R.string.intro_desc_1), firstPage.findViewById<TextView>(R.id.tvDesc).text.toString())
    }

    @Test
    fun backFromThePasswordStepAsksForTheEmailAgain() {
        // The server has to know this address so that the screen moves on to the password step.
        servers!!.store.newUser("email").apply { email = "known@example.com"; password = "secret123" }
        val emailLogin = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        val subHeading = emailLogin.findViewById<TextView>(R.id.tvLoginSubHeading)
        // The prompt is captured before the email step changes the subheading, so the test can
        // compare it after going back.
        val prompt = subHeading.text.toString()

        emailLogin.findViewById<EditText>(R.id.etEmail).setText("known@example.com")
        emailLogin.findViewById<View>(R.id.btnLogin).performClick()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls until the password field appears, which shows the server answered for a known
        // address, or until 20 s pass. The assertion below reports a timeout.
        while (emailLogin.findViewById<View>(R.id.etPassword).visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
        assertEquals(View.VISIBLE, emailLogin.findViewById<View>(R.id.etPassword).visibility)
        // Going back from the password step must restore the email step's prompt.
        emailLogin.onBackPressed()

        assertEquals(prompt, subHeading.text.toString())
    }

    @Test
    fun emailSignInChecksTheAddressBeforeAskingTheServer() {
        val emailLogin = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        val email = emailLogin.findViewById<EditText>(R.id.etEmail)
        val next = emailLogin.findViewById<View>(R.id.btnLogin)

        // A malformed address is refused on the device: the backend, which doesn't know it, is not asked.
        email.setText("not-an-email")
        next.performClick()
        // The short 2 s wait is enough because nothing should start; null means no screen was
        // opened.
        assertNull(nextScreen(emailLogin, 2_000))

        // An address the backend doesn't know leads to registration.
        email.setText("newcomer@example.com")
        next.performClick()
        // The address is unknown to the store, so the screen must start registration.
        assertEquals(EmailRegisterActivity::class.java.name, nextScreen(emailLogin)?.component?.className)
    }
}
