/*
 * Robolectric tests of jobs that home starts beyond its own screen, run against a stub HTTP server
 * started once for the class. They cover a user who skipped sign-in reaching the feed, an upload's
 * title edited through EditVideoActivity and returned as a result, local reminders that
 * WorkManager schedules when home stops and whose taps open their screens, going live with the
 * overlay permission missing, and installing a game on a phone without a store. Asynchronous
 * results are awaited with waitFor, which pumps the main looper until its condition holds or 20
 * seconds pass; the reminder tests install a fresh WorkManager first.
 */
package tv.galterio.ui.home.new_activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.ui.features.coinSystem.activity.CoinHistoryActivity
import tv.galterio.ui.home.dialog.GoLiveDialog
import tv.galterio.ui.profile.activities.EditVideoActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.profile.fragment.ProfileUploadFragment
import tv.galterio.ui.shots.activities.ShotsPlayerActivity
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.localNotfication.NotificationHelper
import tv.galterio.utils.localNotfication.NotificationWorker
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.PermissionInfoDialog
import tv.galterio.utils.others.SharedPrefUtil
import veg.mediacapture.sdk.MediaCapture
import java.util.concurrent.CompletableFuture

/** Home's jobs beyond its own screen: skipped users, edits from the profile's uploads, the local reminders, going live's overlay permission. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // okhttp's HttpUrl gives BASE_URL's port, also when the URL leaves the scheme's
            // default port implicit.
            servers = StubServers().start(Constants.BASE_URL.toHttpUrl().port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            servers.stop()
        }
    }

    /**
     * Polls cond, running the main looper's pending tasks between checks and sleeping 20 ms so the
     * server and background threads progress; a condition that never holds fails after about 1000
     * rounds with "timed out waiting for" and the label.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** This test's application with a WorkManager of its own that runs work. */
    private fun startWorkManager(): Application {
        val app = RuntimeEnvironment.getApplication()
        // the process name that a device's package manager gives; without it WorkManager runs no work here,
        // and a WorkManager that an earlier test's application started is not this one's
        app.applicationInfo.processName = app.packageName
        val configuration = Configuration.Builder().build()
        // setDelegate makes WorkManager.getInstance return this instance, whose task executor
        // comes from the same configuration.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        return app
    }

    /**
     * Like the other test classes' sign-in, but returns only the new user's id.
     */
    private fun signIn(): Int {
        val me = servers.store.newUser("email")
        val prefs = SharedPrefUtil.getInstance()
        prefs.isLogin = true
        prefs.authToken = me.token
        prefs.userId = me.id.toString()
        prefs.userType = 1
        return me.id
    }

    @Test
    fun aUserWhoSkippedSignInSeesHomeAndItsStreamAndEarnPage() {
        // what the landing screen's Skip stores: a user type and no user
        SharedPrefUtil.getInstance().userType = 1
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Index 2 is the page whose feed is awaited; the waitFor is the test's only check, failing
        // on timeout.
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPagerHome).currentItem = 2
        waitFor("the home feed") {
            home.findViewById<RecyclerView>(R.id.rvHome)?.adapter?.itemCount ?: 0 > 0
        }
    }

    @Test
    fun aTitleEditedFromTheProfilesUploadsShowsInTheList() {
        val me = signIn()
        synchronized(servers.store) {
            // The video is the signed-in user's own upload, so it lists under their profile's
            // uploads; the lock matches the server threads' use of the store.
            Video(servers.store.id(), me, 0, "First try", "up$me", "video").also { servers.store.videos[it.id] = it }
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPagerHome).currentItem = 3
        // ProfileUploadFragment sits inside the profile page's child fragments, so every top-level
        // fragment's children are searched; a lambda because the list's views are found again
        // after each change.
        val uploads = { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ProfileUploadFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvUploads) }
        // Null until the first row has been bound, so waitFor can poll it.
        val titleOfFirst = { uploads()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextViewMedium>(R.id.tvTitle)?.text?.toString() }
        waitFor("the upload in the list") { titleOfFirst() == "First try" }

        uploads()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivEdit).performClick()
        // The edit screen is started for a result, which Robolectric does not deliver on its own.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(EditVideoActivity::class.java.name, started.intent.component!!.className)
        val editor = Robolectric.buildActivity(EditVideoActivity::class.java, started.intent).setup().get()
        editor.findViewById<EditTextMedium>(R.id.etTitle).setText("Clean ace")
        editor.findViewById<android.view.View>(R.id.btnSave).performClick()
        // The editor finishes only after its save completes, so isFinishing marks the saved edit.
        waitFor("the saved edit") { editor.isFinishing }
        // Hands the editor's result code and intent back to home as the result of the original
        // request, which should make the list reload.
        shadowOf(home).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        waitFor("the new title in the list") { titleOfFirst() == "Clean ace" }
    }

    @Test
    fun eachReminderIsScheduledWhenHomeIsLeftAndItsTapOpensWhatItNames() {
        signIn()
        val app = startWorkManager()
        val helper = NotificationHelper.getInstance()
        val work = WorkManager.getInstance(app)
        // Each reminder type maps to the screen its tap must open.
        val opens = mapOf(
            3 to AllGamesActivity::class.java, 4 to OtherProfileActivity::class.java,
            5 to CoinHistoryActivity::class.java, 6 to ShotsPlayerActivity::class.java
        )
        for ((type, screen) in opens) {
            // what the game page, a profile, the live player and the video player record
            val now = System.currentTimeMillis()
            when (type) {
                3 -> { helper.gameCategoryCount; helper.gameCategoryCount = now }
                4 -> helper.setProfileVisitedTimer(now)
                5 -> { helper.watchedStreamCount; helper.watchedStreamCount = now }
                6 -> { helper.watchedVideoCount; helper.watchedVideoCount = now }
            }
            // Records the type in the helper's order of pending reminders before home is left.
            helper.maintainNotificationOrder(type.toString())
            // Stopping home is what schedules the reminder.
            Robolectric.buildActivity(HomeActivity::class.java).setup().stop()

            // single() fails on zero or several enqueued works with the tag, which is why each
            // round cancels its work before the next round schedules.
            val scheduled = work.getWorkInfosByTag("longWorkerTag").get().single { it.state == WorkInfo.State.ENQUEUED }
            val input = CompletableFuture.supplyAsync {   // WorkManager's database stays off the main thread
                WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(scheduled.id.toString())!!.input
            }.get()
            // The scheduled work's input must carry the reminder type being tested.
            assertEquals(type, input.getInt(NotificationHelper.TYPE, 0))
            work.cancelAllWorkByTag("longWorkerTag").result.get()

            // its delay passed: the worker posts the reminder, and a person taps it
            work.enqueue(OneTimeWorkRequest.Builder(NotificationWorker::class.java).setInputData(input).build())
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notifications = shadowOf(manager)
            // The reminder is posted with its type as the notification id.
            waitFor("reminder $type") { notifications.getNotification(type) != null }
            val tap = shadowOf(notifications.getNotification(type).contentIntent).savedIntent
            val home = Robolectric.buildActivity(HomeActivity::class.java, tap).setup().get()
            val startedScreens = mutableListOf<android.content.Intent>()
            waitFor("the screen of reminder $type") {
                // Drains every started intent each pass, since home may start other screens before
                // the one the reminder names.
                generateSequence { shadowOf(home).nextStartedActivity }.forEach { startedScreens += it }
                startedScreens.any { it.component?.className == screen.name }
            }
            if (type == 4) {   // the official streamer that the reminder names has a profile that loads
                val profile = Robolectric.buildActivity(OtherProfileActivity::class.java, startedScreens.first { it.component?.className == screen.name }).setup().get()
                // The streamer's profile must load from the server with the user name "galterio".
                waitFor("the official streamer's profile") { profile.findViewById<TextViewMedium>(R.id.userName_tv)?.text?.toString() == "galterio" }
            }
            // Clears the posted reminders so the next round's lookup by id only finds its own.
            manager.cancelAll()
        }
    }

    @Test
    fun theProfileVisitReminderStillComesAfterItHasBeenSentManyTimes() {
        signIn()
        val app = startWorkManager()
        // sent three times before, more than twice the official streamers that the backend names
        NotificationHelper.getInstance().profileVisitedCount = 3
        // The input matches what a scheduled profile-visit reminder carries, with type 4.
        val input = Data.Builder().putString(NotificationHelper.TITLE, "Go with Pros!")
            .putString(NotificationHelper.DESCRIPTION, "Follow our PRO gamers").putInt(NotificationHelper.TYPE, 4).build()
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(NotificationWorker::class.java).setInputData(input).build())
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The worker must still post under id 4 with the count at 3.
        waitFor("the profile-visit reminder") { notifications.getNotification(4) != null }
    }

    @Test
    fun goingLiveWithoutOverlaysAsksForThemAndGoesOnToTheCaptureRequest() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // Every runtime permission that going live asks for is granted, so the overlay permission
        // is the only one missing.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowSettings.setCanDrawOverlays(false)
        MediaCapture.SetPermissionRequestResults(0, null)   // no capture request left over from an earlier test
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ivHomeAdd).performClick()
        home.findViewById<View>(R.id.itemGoLive).performClick()
        // Showing the go-live dialog is committed on the main looper, so it runs before the lookup
        // by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.findFragmentByTag("dialog") as GoLiveDialog
        sheet.requireView().findViewById<View>(R.id.btnMobileContinue).performClick()
        // The game is picked by calling the sheet's callback directly instead of through the
        // picker.
        sheet.onItemSelected(GameDetails(12, "", "Arena", "0", "tv.galterio.arena"))
        sheet.requireView().findViewById<EditText>(R.id.etTitle).setText("Ranked night")
        // These three steps are clicked in this order, each going on from the state the one before
        // it leaves.
        for (step in listOf(R.id.btnEnterDetailsNext, R.id.btnSubmit, R.id.tvContinueStream)) {
            sheet.requireView().findViewById<View>(step).performClick()
        }

        val rationale = { home.supportFragmentManager.fragments.filterIsInstance<PermissionInfoDialog>().firstOrNull() }
        // The rationale dialog is shown asynchronously, so the test waits until its view exists.
        waitFor("the overlay rationale") { rationale()?.view != null }
        rationale()!!.requireView().findViewById<View>(R.id.allow_permission_tv).performClick()
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        // Allowing must open the overlay settings for this app's own package.
        assertEquals("package:${app.packageName}", settings.intent.dataString)

        // granted there: back on home the start goes on to the screen-capture request
        ShadowSettings.setCanDrawOverlays(true)
        // The result comes back as RESULT_CANCELED, so going on must depend on the overlay setting
        // read again, not on the result code.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        // The next step is the MediaCapture screen-capture request, recognised by its request
        // code.
        assertEquals(MediaCapture.PERMISSION_CODE, shadowOf(home).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun aGameNotInstalledAsksForTheStoreAndAPhoneWithoutOneStaysOnTheGamePicker() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ivHomeAdd).performClick()
        home.findViewById<View>(R.id.itemGoLive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.findFragmentByTag("dialog") as GoLiveDialog
        sheet.requireView().findViewById<View>(R.id.btnMobileContinue).performClick()
        sheet.requireView().findViewById<View>(R.id.tvGameName).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The game picker is a child dialog of the sheet, under the same "dialog" tag.
        val picker = sheet.childFragmentManager.findFragmentByTag("dialog")!!
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.rvTextSearch)
        waitFor("the default games") { grid.findViewHolderForAdapterPosition(0) != null }
        // no app on this phone opens the store's links
        shadowOf(app).checkActivities(true)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnInstall).performClick()
        // The failed store launch must be handled while the picker stays open.
        assertTrue(picker.isAdded)
    }
}
