/*
 * Opens sign-in, profile, about, FAQ, settings and instant screens under Robolectric and checks
 * their controls with assertTappable. Each control must be shown, carry text, a hint or an image,
 * be at least 48 dp high and, unless it is in a scrolling list, fit wholly in the 320x470 dp
 * window. Tests then tap controls and read the result, either from the next started intent
 * (startedFrom), from the latest dialog or from a snackbar after idle advances the main looper.
 * One StubServers instance is shared by the class and started on the base URL's port; the socket
 * port is given as 0. Some tests change shared state before opening a screen: the stub store's
 * seed, the saved user id, granted permissions, or AsyncTask's executor.
 */
package tv.galterio.ui.auth.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chaos.view.PinView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import tv.galterio.R
import tv.galterio.data.model.AuthModel
import tv.galterio.start.idleUntil
import tv.galterio.stubs.server.StubServers
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.instantApp.activities.InstantHomeActivity
import tv.galterio.ui.instantApp.activities.InstantPlayerActivity
import tv.galterio.ui.others.activity.AboutActivity
import tv.galterio.ui.others.activity.BlockedUsersActivity
import tv.galterio.ui.others.activity.FaqsActivity
import tv.galterio.ui.others.activity.ReferEarnActivity
import tv.galterio.ui.profile.activities.AccountSettingsActivity
import tv.galterio.ui.profile.activities.EditProfileActivity
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.URI
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The sign-in, profile, about and instant screens in Robolectric's 320x470 dp window: each control a person needs
 * shows with a word or an image, is at least 48 dp high and lies in the window, and tapping it does its job.
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensLayoutTest {

    companion object {
        /**
         * Nullable, so stopServers is a no-op if start never assigned it.
         */
        private var servers: StubServers? = null

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = StubServers().start(URI(Constants.BASE_URL).port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers?.stop()
        }
    }

    private val account = AuthModel(1, 3, 0, 1, "Rita", "rita@example.com", "", "", "+919876543210", "+91")

    /**
     * Uses the given intent, or a plain one naming the type. setup() takes the activity through
     * create, start, resume and visible, so views are laid out before they are measured.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /**
     * Runs main-looper work due within the next millis (500 by default), so posted snackbars,
     * dialogs and responses appear before the assertions.
     */
    private fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Reading nextStartedActivity consumes that intent, so each call sees only intents started
     * since the last call, and null when none was started.
     */
    private fun startedFrom(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Walks the view tree: a TextView counts if its text or hint is not blank (this covers
     * EditText and check boxes), an ImageView counts if it has a drawable, and a ViewGroup counts
     * if any shown child does. Any other view fails.
     */
    private fun hasWordOrImage(v: View): Boolean = when (v) {
        is TextView -> v.text.isNotBlank() || v.hint?.isNotBlank() == true
        is ImageView -> v.drawable != null
        is ViewGroup -> (0 until v.childCount).any { v.getChildAt(it).isShown && hasWordOrImage(v.getChildAt(it)) }
        else -> false
    }

    /** Shown, with a word or an image, at least 48 dp high and (unless in a list that scrolls) whole in the window. */
    private fun assertTappable(root: View, vararg ids: Int, inWindow: Boolean = true) {
        // Sizes are in pixels, so the dp limits are scaled by density. The 0.5 px tolerance
        // absorbs rounding: at density 2 a control needs at least 95.5 px.
        val dp = root.resources.displayMetrics.density
        for (id in ids) {
            val v = root.findViewById<View>(id)
            val name = root.resources.getResourceEntryName(id)
            assertTrue("$name shows", v.isShown)
            assertTrue("$name has a word or an image", hasWordOrImage(v))
            assertTrue("$name is ${v.height / dp} dp high", v.height >= 48 * dp - 0.5f)
            if (inWindow) {
                val r = Rect()
                // getGlobalVisibleRect returns only the visible part, so the check passes only
                // when none of the view is clipped.
                assertTrue("$name lies in the window", v.getGlobalVisibleRect(r) && r.width() == v.width && r.height() == v.height)
                // The visible rectangle must end within 320 dp across and 470 dp down.
                assertTrue("$name ends at ${r.bottom / dp} dp", r.right <= 320 * dp && r.bottom <= 470 * dp)
            }
        }
    }

    @Test
    fun indianLandingShowsEverySignInControlAndEmailNeedsTheTerms() {
        val landing = open(LoginLandingActivity::class.java)
        assertTappable(
            landing.window.decorView, R.id.btnGoogle, R.id.btnFacebook, R.id.btnPhone, R.id.btnGuest,
            R.id.ivEmail, R.id.ivPhone, R.id.ivSteam, R.id.cbTerms
        )

        // Without the terms ticked, the email tap starts nothing. Once they are ticked, the same
        // tap opens email login; startedFrom consumed the first result, so the second check sees
        // only the second tap.
        landing.findViewById<View>(R.id.ivEmail).performClick()
        assertNull(startedFrom(landing))
        landing.findViewById<CompoundButton>(R.id.cbTerms).isChecked = true
        landing.findViewById<View>(R.id.ivEmail).performClick()
        assertEquals(EmailLoginActivity::class.java.name, startedFrom(landing))
    }

    @Test
    fun otherLandingScreensShowTheirSignInControls() {
        val abroad = open(NonIndianLandingActivity::class.java)
        assertTappable(abroad.window.decorView, R.id.btnGoogle, R.id.btnFb, R.id.cbTerms)

        val register = open(RegisterLandingActivity::class.java)
        assertTappable(register.window.decorView, R.id.btnGoogle, R.id.btnFacebook, R.id.btnPhone, R.id.tvLogin)
        register.findViewById<View>(R.id.btnPhone).performClick()
        assertEquals(PhoneNumberActivity::class.java.name, startedFrom(register))
    }

    @Test
    fun abroadLandingsTermsAndPrivacyLinksOpenTheirPages() {
        val abroad = open(NonIndianLandingActivity::class.java)
        abroad.findViewById<View>(R.id.tvTerms).performClick()
        // WebLinkActivity is opened with the intent the landing screen started. The shadowed
        // WebView only records the URL, so the page is fetched directly and its title checked.
        val web = open(WebLinkActivity::class.java, shadowOf(abroad).nextStartedActivity)
        val terms = URI(shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl).toURL().readText()
        assertTrue(terms, terms.contains("<title>Terms of use</title>"))
        abroad.findViewById<View>(R.id.tvPrivacyPolicy).performClick()
        // The privacy link only passes a path in INTENT_KEY, and the test checks that value
        // without opening the page.
        assertEquals("/privacy-policy", shadowOf(abroad).nextStartedActivity.getStringExtra(Constants.INTENT_KEY))
    }

    @Test
    fun splashShowsItsSpinnerAndNoRetryWhileItLoads() {
        val splash = open(SplashActivity::class.java)
        assertTrue(splash.findViewById<View>(R.id.progressBar1).isShown)
        assertFalse(splash.findViewById<View>(R.id.btnRetry).isShown)
    }

    @Test
    fun otpBoxTakesTheWholeSixDigitCode() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EnterOtpActivity::class.java)
            .putExtra(Constants.INTENT_EXTRA, account)
        val otp = open(EnterOtpActivity::class.java, intent)
        val pin = otp.findViewById<PinView>(R.id.firstPinView)
        // Seven digits go in, and the box has to keep exactly the first six.
        pin.setText("1234567")
        assertEquals("123456", pin.text.toString())
        assertTappable(otp.window.decorView, R.id.firstPinView, R.id.btnSubmit)

        // the app's own check takes it: no "valid OTP" complaint
        otp.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        // No snackbar gives null here, and the check still passes, because only the OTP error text
        // counts as a complaint.
        val complaint = otp.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertFalse(complaint?.text == otp.getString(R.string.otp_valid_error))
    }

    @Test
    fun registerProfileOffersPhotoAndNextAndStatesTheRealNameMinimum() {
        // Camera and storage are granted up front, so the image control's path does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterProfileActivity::class.java)
            .putExtra(Constants.INTENT_EXTRA, account)
        val profile = open(RegisterProfileActivity::class.java, intent)
        assertTappable(profile.window.decorView, R.id.ivEdit, R.id.etUserName, R.id.btnNext)

        // Five letters are one short of the six the message must state: Next has to answer with a
        // snackbar whose text contains "6".
        profile.findViewById<EditText>(R.id.etUserName).setText("abcde")
        profile.findViewById<View>(R.id.btnNext).performClick()
        idle()
        val rule = profile.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertTrue("${rule?.text}", rule!!.text.contains("6"))

        profile.findViewById<View>(R.id.ivEdit).performClick()
        idle()
        // The latest dialog is the image-source menu opened by the edit icon.
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        assertTappable(menu, R.id.layAvatar, R.id.layCamera, R.id.layGallery)
    }

    @Test
    fun editProfileShowsOneNameInputAndItsImageSourceDialogWorks() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java)
            .putExtra(Constants.INTENT_EXTRA, account)
        val edit = open(EditProfileActivity::class.java, intent)
        // The layout holds two pairs of name inputs. Only the camelCase ids may show, so each name
        // is asked for once.
        assertTrue(edit.findViewById<View>(R.id.etFullName).isShown)
        assertFalse(edit.findViewById<View>(R.id.et_full_name).isShown)
        assertTrue(edit.findViewById<View>(R.id.etUserName).isShown)
        assertFalse(edit.findViewById<View>(R.id.et_user_name).isShown)
        assertTappable(edit.window.decorView, R.id.tvCancel, R.id.ivEditCover, R.id.ivEdit)

        edit.findViewById<View>(R.id.ivEdit).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTappable(dialog.window!!.decorView, R.id.ivCancel, R.id.layCamera, R.id.layGallery)
        // Choosing gallery has to start an ACTION_PICK intent and close the dialog.
        dialog.findViewById<View>(R.id.layGallery).performClick()
        assertEquals(Intent.ACTION_PICK, shadowOf(edit).nextStartedActivity?.action)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aboutListsItsItemsAndReferOpensReferAndEarn() {
        // About is opened with a saved user id, so the screens it leads to, such as refer and
        // earn, have one to use.
        SharedPrefUtil.getInstance().userId = "7"
        val about = open(AboutActivity::class.java)
        idle()
        // the store answers the update check (no update), so its progress doesn't cover the screen
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Not checked against the window because About scrolls, so lower rows can sit below 470
        // dp.
        assertTappable(
            about.window.decorView, R.id.layRefer, R.id.layShare, R.id.layRateUs, R.id.layFaqs, R.id.layMail,
            R.id.layPrivacy, R.id.layTerms, R.id.ivFacebook, R.id.ivTwitter, R.id.ivInsta, R.id.ivYoutube, R.id.ivDiscord,
            inWindow = false
        )
        about.findViewById<View>(R.id.layRefer).performClick()
        assertEquals(ReferEarnActivity::class.java.name, startedFrom(about))
        about.findViewById<View>(R.id.layTerms).performClick()
        // The web screen is opened only to let its page load. The check afterwards is that its
        // loading dialog is no longer showing.
        open(WebLinkActivity::class.java, shadowOf(about).nextStartedActivity)
        idle()
        assertFalse("the terms page loads", ShadowDialog.getLatestDialog().isShowing)

        val refer = open(ReferEarnActivity::class.java)
        assertTappable(refer.window.decorView, R.id.tvCopy, R.id.btnShare)
    }

    /** Play's in-app update service, as it answers when the store has a newer version of the app. */
    @Implements(AppUpdateManagerFactory::class)
    class ShadowUpdateAvailable {
        companion object {
            @Implementation
            @JvmStatic
            fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context).apply { setUpdateAvailable(Int.MAX_VALUE) }
        }
    }

    /**
     * AsyncTask work goes to a thread that never runs it. That thread waits for the latch for up
     * to 10 s, then marks givenUp and cancels the FutureTask without interrupting, so the
     * store-page fetch never completes while the screen is checked. givenUp still false means the
     * screen became free before the 10 s ran out. countDown then releases the thread.
     */
    @Test
    @Config(shadows = [ShadowUpdateAvailable::class])
    fun aboutStaysFreeWhileTheStorePageOfAnUpdateLoads() {
        // the store page doesn't answer; its fetch is given up once the screen is checked, or after 10 s
        val checked = CountDownLatch(1)
        val givenUp = AtomicBoolean()
        ShadowPausedAsyncTask.overrideExecutor { fetch ->
            Thread { checked.await(10, TimeUnit.SECONDS); givenUp.set(true); (fetch as FutureTask<*>).cancel(false) }.start()
        }
        open(AboutActivity::class.java)
        idle()
        assertFalse("the screen waited for the store page", givenUp.get())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        checked.countDown()
    }

    @Test
    fun pullingTheFaqsDownReloadsTheirFirstPage() {
        // The seed belongs to the class-wide server, so the ten copies of the first FAQ stay for
        // any later test. More entries mean a refresh that appended instead of replacing would
        // change the count.
        val faqs = servers!!.store.seed.getAsJsonArray("faqs")
        repeat(10) { faqs.add(faqs[0].deepCopy()) }
        val screen = open(FaqsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvFaqs)
        val pull = screen.findViewById<SwipeRefreshLayout>(R.id.srlFaq)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val firstPage = list.adapter!!.itemCount
        // The widget's listener is private, so it is read by reflection and called the way a pull
        // would call it. isRefreshing is set first, as during a real pull, and the screen must
        // clear it once the reload finishes.
        pull.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { !pull.isRefreshing }
        assertEquals(firstPage, list.adapter!!.itemCount)
    }

    @Test
    fun accountSettingsLeadToBlockedUsersWhoseListGetsTheRoom() {
        val settings = open(AccountSettingsActivity::class.java)
        assertTappable(settings.window.decorView, R.id.layAccountAction, R.id.layBlockedUser)
        settings.findViewById<View>(R.id.layBlockedUser).performClick()
        assertEquals(BlockedUsersActivity::class.java.name, startedFrom(settings))

        val blocked = open(BlockedUsersActivity::class.java)
        // The blocked-users list must get more than 300 dp of height.
        assertTrue(blocked.findViewById<View>(R.id.rvBlockedUsers).height > 300 * blocked.resources.displayMetrics.density)
    }

    @Test
    fun instantScreensShowInstallAndGiveThePlayerRoomWithoutAnError() {
        val home = open(InstantHomeActivity::class.java)
        assertTappable(home.window.decorView, R.id.cardInstall)

        val intent = Intent(RuntimeEnvironment.getApplication(), InstantPlayerActivity::class.java)
            .putExtra(Constants.INTENT_EXTRA, 1).putExtra(Constants.INTENT_KEY, 2)
        val player = open(InstantPlayerActivity::class.java, intent)
        // The player must be at least 180 dp tall, and its error view must stay hidden.
        assertTrue(player.findViewById<View>(R.id.playerView).height >= 180 * player.resources.displayMetrics.density)
        assertFalse(player.findViewById<View>(R.id.errorInstantPlayer).isShown)
        assertTappable(player.window.decorView, R.id.cardInstall, R.id.ivBack)
    }

    @Test
    fun loginPromptOpensAndItsCloseButtonClosesIt() {
        val about = open(AboutActivity::class.java)
        // About serves only as the host activity for the login prompt.
        CommonMethod.showLoginDialog(about)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTappable(dialog.window!!.decorView, R.id.ivClose, R.id.btnLoginD)
        dialog.findViewById<View>(R.id.ivClose).performClick()
        assertFalse(dialog.isShowing)
    }
}
