/*
 * Opens the screens for going live, giveaways, overlays, coins, monetization and analytics against
 * a local server started once per class, after signIn stores a new user in SharedPrefUtil.
 * idleUntil runs the main looper until a load shows up. assertTappable checks that a control is
 * shown, at least 48 dp high and vertically inside the window. openNext follows the intent the app
 * started into the next screen with the same extras. firebase registers and initializes Firebase
 * before the home screen is built. The coin service is driven directly through Robolectric's
 * service controller.
 */
package tv.galterio.ui.features

import android.Manifest
import android.app.Activity
import android.app.Service
import android.net.ConnectivityManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.frameResponse.OverlayFrame
import tv.galterio.data.response.frameResponse.StreamGraphicData
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.data.response.useranalytics.AnalyticsData
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.ui.features.coinSystem.activity.CoinHistoryActivity
import tv.galterio.ui.features.coinSystem.activity.EarnCoinActivity
import tv.galterio.ui.features.coinSystem.service.CoinEarnedService
import tv.galterio.ui.features.giveaway.activity.ClaimRewardActivity
import tv.galterio.ui.features.giveaway.activity.GiveAwayActivity
import tv.galterio.ui.features.monetize.activity.MonetizeInfoActivity
import tv.galterio.ui.features.monetize.activity.MonetizeRecordActivity
import tv.galterio.ui.features.monetize.mvvm.MonetizeViewModel
import tv.galterio.ui.gameAnalytics.activity.AnalyticsActivity
import tv.galterio.ui.gameAnalytics.fragments.AnalyticsResultFragment
import tv.galterio.ui.gameAnalytics.fragments.AnalyticsSearchFragment
import tv.galterio.ui.home.activities.SelectFrameActivity
import tv.galterio.ui.home.activities.StreamGraphicsActivity
import tv.galterio.ui.home.dialog.GoLiveDialog
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.liveStream.activity.StreamTipsActivity
import tv.galterio.ui.profile.activities.StreamAnalyticsActivity
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * The screens of going live, giveaways, coins, monetization and analytics, in the 320x470 dp window: they open
 * without a layout crash and show the controls their jobs need, big enough to tap.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureScreensLayoutTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = StubServers().start(URI(Constants.BASE_URL).port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    /**
     * A getter, so each use reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun signIn() = servers.store.newUser("email").also {
        SharedPrefUtil.getInstance().authToken = it.token
        SharedPrefUtil.getInstance().userId = it.id.toString()
        SharedPrefUtil.getInstance().isLogin = true
    }

    /**
     * Polls for up to 20 s, idling the looper for 100 ms and sleeping 50 ms each round. On timeout
     * it returns quietly and leaves the caller's following assertion to report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Shown, at least 48 dp high and inside the window, as a person needs to tap it. */
    private fun assertTappable(v: View) {
        // The view needs an id resource, or this lookup throws before any check runs.
        val name = v.resources.getResourceEntryName(v.id)
        assertTrue("$name shown", v.isShown)
        assertTrue("$name is ${v.height} px high", v.height >= 48 * v.resources.displayMetrics.density)
        // Checks the top edge against the window. For example, at density 2 a 96 px view at y 900
        // ends at 996 and fails in a 940 px tall root.
        val xy = IntArray(2).also { v.getLocationInWindow(it) }
        assertTrue("$name inside the window", xy[1] >= 0 && xy[1] + v.height <= v.rootView.height)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun <T : Activity> openNext(type: Class<T>): T {
        // Takes the next intent started anywhere in the application, checks its target, and builds
        // that activity from the same intent so its extras carry over.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(type.name, next?.component?.className)
        return open(type, next)
    }

    @Test
    fun giveawayAndOverlayPickersLayOutTheirPagesInThePager() {
        signIn()
        for (type in listOf(GiveAwayActivity::class.java, SelectFrameActivity::class.java, StreamGraphicsActivity::class.java)) {
            val activity = open(type)
            // The giveaway screen names its pager vpGiveAway, while both overlay pickers use
            // vpFrames.
            val pager = activity.findViewById<ViewPager2>(if (type == GiveAwayActivity::class.java) R.id.vpGiveAway else R.id.vpFrames)
            idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            assertTrue(type.simpleName, pager.height > 0)
            assertEquals(type.simpleName, pager.height, page.height)
        }
    }

    @Test
    fun overlayPickersOpenOnAChosenFrameThatIsNoLongerListed() {
        signIn()
        // Each picker is opened with a preselected item whose id the test expects the loaded list
        // not to contain. The pager must still fill and show.
        for ((type, frame) in listOf<Pair<Class<out Activity>, Parcelable>>(
            SelectFrameActivity::class.java to OverlayFrame(9999, 0, "", "", false),
            StreamGraphicsActivity::class.java to StreamGraphicData(9999, "retired", 0, "", "", "", "", false, 10))) {
            val activity = open(type, Intent(app, type).putExtra(Constants.SELECTED_FRAME, frame))
            val pager = activity.findViewById<ViewPager2>(R.id.vpFrames)
            idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
            assertTrue(type.simpleName, pager.isShown)
        }
    }

    @Test
    fun streamAnalyticsShowRetryOnAFailedLoadAndRetryLoadsTheStats() {
        val user = signIn()
        val activity = open(StreamAnalyticsActivity::class.java,
            Intent(app, StreamAnalyticsActivity::class.java).putExtra(Constants.INTENT_KEY, "k-later"))
        val retry = activity.findViewById<View>(R.id.btnRetry)
        idleUntil { retry.isShown }
        assertTappable(retry)

        // The stream exists by now: Retry asks again and the stats replace the error.
        val id = servers.store.id()
        // Adding a video with that key lets the retried request succeed.
        servers.store.videos[id] = Video(id, user.id, 1, "Clutch finals", "k-later", "video")
        retry.performClick()
        val title = activity.findViewById<TextView>(R.id.tvVideoTitle)
        idleUntil { title.text.toString() == "Clutch finals" }
        assertEquals("Clutch finals", title.text.toString())
        assertFalse(activity.findViewById<View>(R.id.layError).isShown)
        assertTappable(activity.findViewById(R.id.ivTotalViews))
    }

    /**
     * Lists Firebase registrars as metadata of ComponentDiscoveryService in the shadow package
     * manager, which is where Firebase looks them up. It then initializes the default app.
     */
    private fun firebase() {
        // As the home needs (see HomeScreenTest): Firebase's components, which a merged manifest would list.
        val registrars = Bundle()
        listOf(
            "com.google.firebase.FirebaseCommonKtxRegistrar", "com.google.firebase.ktx.FirebaseCommonLegacyRegistrar",
            "com.google.firebase.abt.component.AbtRegistrar",
            "com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar",
            "com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            "com.google.firebase.messaging.FirebaseMessagingRegistrar",
            "com.google.firebase.datatransport.TransportRegistrar", "com.google.firebase.remoteconfig.RemoteConfigRegistrar"
        ).forEach { registrars.putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = ComponentDiscoveryService::class.java.name
            metaData = registrars
        })
        // Initializing the default app a second time throws, so initialization happens only when
        // no app exists.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test")
                .setProjectId("test").setGcmSenderId("1").build())
        }
    }

    @Test
    fun goLiveSheetOpensAtItsFirstStepAndItsTipsLinkOpensTheTips() {
        firebase()
        signIn()
        val home = open(HomeActivity::class.java)
        home.goLive()
        shadowOf(Looper.getMainLooper()).idle()
        // goLive shows its sheet under the tag "dialog", and the sheet's views are found through
        // that fragment.
        val sheet = home.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        val root = sheet.requireView()
        assertTappable(root.findViewById(R.id.btnMobileContinue))
        assertTappable(root.findViewById(R.id.btnContinue))
        for (later in listOf(R.id.layOne, R.id.layEnterDetails, R.id.clAddStory, R.id.layLinkSuccess)) {
            assertFalse(root.resources.getResourceEntryName(later), root.findViewById<View>(later).isShown)
        }

        // Granting microphone access first lets Continue move straight on without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        root.findViewById<View>(R.id.btnMobileContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(root.findViewById<View>(R.id.layGoLive).isShown)
        assertTappable(root.findViewById(R.id.btnEnterDetailsNext))
        (sheet as GoLiveDialog).onItemSelected(GameDetails(12, "", "Arena", "0", "tv.galterio.arena"))
        root.findViewById<EditText>(R.id.etTitle).setText("Ranked night")
        root.findViewById<View>(R.id.btnEnterDetailsNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val tips = root.findViewById<TextView>(R.id.tvTips)
        assertTrue(tips.isShown)
        // A click on the TextView does not reach the span, so the single clickable span is invoked
        // directly.
        val link = (tips.text as Spanned).getSpans(0, tips.text.length, ClickableSpan::class.java).single()
        link.onClick(tips)
        assertEquals(StreamTipsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedLoadOfTheEarningsLogIsToldToTheLogsObservers() {
        signIn()
        // The monetization flag is set for this test and cleared in finally, even when an
        // assertion fails.
        SharedPrefUtil.getInstance().setUserAllowMentrization(true)
        // A null active network makes the screen's loads fail.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        try {
            val model = ViewModelProvider(open(MonetizeInfoActivity::class.java))[MonetizeViewModel::class.java]
            // The failed log load is published as an unsuccessful value, while the info data stays
            // unset.
            assertEquals(false, model.monetizeLogsData.value?.isSuccessful)
            assertEquals(null, model.monetizeInfoData.value)
        } finally {
            SharedPrefUtil.getInstance().setUserAllowMentrization(false)
        }
    }

    @Test
    fun monetizeInfoLeadsToTheRecordWhoseJoinAnswers() {
        signIn()
        val info = open(MonetizeInfoActivity::class.java)
        val details = info.findViewById<TextView>(R.id.tvDetails)
        // Filled details show that the monetization info has loaded.
        idleUntil { details.text.isNotEmpty() }
        assertFalse(info.findViewById<View>(R.id.errorMonetize).isShown)
        assertTappable(info.findViewById(R.id.btnCheckEligibility))
        info.findViewById<View>(R.id.btnCheckEligibility).performClick()

        val record = openNext(MonetizeRecordActivity::class.java)
        val days = record.findViewById<TextView>(R.id.tvStreamDays)
        // The test treats a slash in the days text as the sign that the record has loaded.
        idleUntil { days.text.contains("/") }
        assertTappable(record.findViewById(R.id.btnJoin))
        // Terms must be ticked before Join so that the eligibility answer is shown.
        record.findViewById<CheckBox>(R.id.cbTerms).isChecked = true
        record.findViewById<View>(R.id.btnJoin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A new streamer's record is far below the program's 75%.
        assertEquals(record.getString(R.string.far_away_from_goals), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun coinHistoryLeadsToTheWaysToEarn() {
        signIn()
        val history = open(CoinHistoryActivity::class.java)
        // The loader hiding marks the end of the history load.
        idleUntil { !history.findViewById<View>(R.id.layLoading).isShown }
        assertTappable(history.findViewById(R.id.coin_earning))
        history.findViewById<View>(R.id.coin_earning).performClick()

        val earn = openNext(EarnCoinActivity::class.java)
        val list = earn.findViewById<RecyclerView>(R.id.rvCoinEarn)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Each way to earn has a Go button. The first row's button must be tappable.
        assertTappable(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnGo))
    }

    @Test
    fun aWayToEarnWithNoScreenOfItsOwnLeavesTheListUsable() {
        signIn()
        val earn = open(EarnCoinActivity::class.java)
        val list = earn.findViewById<RecyclerView>(R.id.rvCoinEarn)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // the sign-up row's link (seed.json: none) opens no screen: the loader goes away again
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnGo).performClick()
        // The latest dialog is the loader opened by Go, which must close on its own.
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anAchievementReportedAgainEndsItsServiceQuietly() {
        val me = signIn()
        // The same report intent is sent twice, each time to a newly built service with start ids
        // 1 and 2. Both runs must stop themselves.
        val signUp = Intent(app, CoinEarnedService::class.java)
            .putExtra(Constants.INTENT_KEY, ApiModel.Companion.CoinEarnedModel(me.token, "1", me.id.toString(), "", 0))
        // the second report earns nothing more: the answer lists no coins
        repeat(2) {
            val service = Robolectric.buildService(CoinEarnedService::class.java, signUp).create().startCommand(0, it + 1).get()
            idleUntil { shadowOf(service).isStoppedBySelf }
            assertTrue(shadowOf(service).isStoppedBySelf)
        }
    }

    @Test
    fun theCoinServiceRestartedWithoutItsEventStops() {
        val service: Service = Robolectric.buildService(CoinEarnedService::class.java).create().get()
        // a sticky service that the system killed is started again with no intent
        service.onStartCommand(null, Service.START_FLAG_RETRY, 1)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun analyticsSearchTakesAPlatformAndAPlayerName() {
        signIn()
        val activity = open(AnalyticsActivity::class.java)
        // The search fragment reads its game as JSON under "games", as the activity would pass it.
        val apex = AnalyticsData("Apex Legends", "", 1, 1, 1, 0, 0)
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.clCommon, AnalyticsSearchFragment().apply { arguments = Bundle().apply { putString("games", Gson().toJson(apex)) } })
            .addToBackStack("").commit()
        shadowOf(Looper.getMainLooper()).idle()
        for (tile in listOf(R.id.flPlaystation, R.id.flOrigin, R.id.flXbox)) assertTappable(activity.findViewById(tile))
        val done = activity.findViewById<View>(R.id.ivDone)
        // Done stays hidden until a platform is picked and a player name is typed.
        assertFalse(done.isShown)

        activity.findViewById<View>(R.id.flPlaystation).performClick()
        activity.findViewById<EditText>(R.id.etUsername).setText("shroud")
        shadowOf(Looper.getMainLooper()).idle()
        assertTappable(done)
        done.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.clCommon)
        assertTrue(shown is AnalyticsResultFragment)
        // Picking the PlayStation tile must pass "psn" as the platform to the result page.
        assertEquals("psn", shown!!.requireArguments().getString("platform"))
    }

    @Test
    fun claimRewardTilesPickTheIdPhotosAndSubmitSendsTheClaim() {
        signIn()
        // With these permissions granted, a tile tap opens the image-source dialog directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open(ClaimRewardActivity::class.java,
            Intent(app, ClaimRewardActivity::class.java).putExtra(Constants.INTENT_KEY, 1).putExtra(Constants.INTENT_EXTRA, 1))
        activity.findViewById<EditText>(R.id.etFullName).setText("Rita Plays")
        activity.findViewById<EditText>(R.id.etPhoneNumber).setText("9876543210")
        activity.findViewById<EditText>(R.id.etAddress).setText("12 Main Road, Pune")
        for (tile in listOf(R.id.layFront, R.id.layBack, R.id.flFrontPan)) {
            val v = activity.findViewById<View>(tile)
            // the form scrolls: bring the tile into view as a person would
            v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
            shadowOf(Looper.getMainLooper()).idle()
            assertTappable(v)
            v.performClick()
            // The latest dialog is the source picker opened by this tap, and it is dismissed
            // before the next tile.
            val picker = ShadowDialog.getLatestDialog()
            assertTrue(picker.isShowing)
            picker.dismiss()
            // what the gallery hands back for the slot that was tapped
            activity.selectedImage(File(activity.cacheDir, "$tile.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path)
        }
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Submitting must end the screen and leave exactly one claim in the store.
        assertEquals(1, servers.store.claims.size)
    }
}
