/*
 * Robolectric tests drive the profile screens, their dialogs and the editor against stub servers
 * listening on the port of Constants.BASE_URL. Each test signs in a new stub user by writing its
 * session into SharedPrefUtil and seeds the stub store with videos, subscriptions or other users.
 * It then builds an activity or fragment and pumps the main looper with waitFor until the network
 * answers have arrived. Checks go through assertTappable for size, bounds and click listeners,
 * through the shadow's queue of started activities for navigation, and through fragment managers
 * for dialogs. signIn has to run before a screen is built, so that the screen's first requests
 * carry that user's token.
 */
package tv.galterio.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.galterio.R
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.ui.features.leaderboard.activity.StreamerLevelActivity
import tv.galterio.ui.features.posts.activities.CreatePostActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.others.dialog.ConfirmBlockDialog
import tv.galterio.ui.profile.activities.AccountSettingsActivity
import tv.galterio.ui.profile.activities.EditVideoActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.profile.activities.ProfileActivity
import tv.galterio.ui.profile.activities.SubscribedGamesActivity
import tv.galterio.ui.profile.dialog.ProfileMenuDialog
import tv.galterio.ui.profile.dialog.ProfileUploadsMenuDialog
import tv.galterio.ui.profile.dialog.ReportProfileDialog
import tv.galterio.ui.profile.fragment.ProfileFragment
import tv.galterio.ui.profile.fragment.ProfileUploadFragment
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.URI
import java.time.Duration

/** The profile screens: each screen and dialog opens and shows the controls a person needs, tappable. */
@RunWith(RobolectricTestRunner::class)
class ProfileLayoutTest {

    /**
     * The servers are shared by every test in the class: they start once before the first test and
     * stop after the last. Stored users, videos and subscriptions therefore pile up across tests,
     * which is why each test makes its own user with newUser and never assumes an empty store.
     */
    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Listening on the port taken from Constants.BASE_URL lets the app's own client reach
            // the stub without any change to the app.
            servers = StubServers().start(URI(Constants.BASE_URL).port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    /**
     * Both are getters, re-read on every use, so they follow the application Robolectric builds
     * for each test. dp is pixels per dp: at density 2.0, 48dp is 96 pixels.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dp get() = app.resources.displayMetrics.density

    /**
     * Creates a stub user and stores its token and id in SharedPrefUtil as the signed-in session.
     * It returns that stub user so tests can change the user's fields on the server side, for
     * example name, or f["gender"].
     */
    private fun signIn() = servers.store.newUser("email").also {
        SharedPrefUtil.getInstance().isLogin = true
        SharedPrefUtil.getInstance().userType = 1
        SharedPrefUtil.getInstance().authToken = it.token
        SharedPrefUtil.getInstance().userId = it.id.toString()
        // a first start on this device: the profile page loads as soon as home builds it
        SharedPrefUtil.getInstance().alreadyProfileFetched = false
    }

    /**
     * Writes the video straight into the stub store under a fresh id from store.id(), owned by
     * userId, so that user's next uploads request returns it.
     */
    private fun upload(userId: Int, title: String) {
        val id = servers.store.id()
        servers.store.videos[id] = Video(id, userId, 1, title, "key$id", "video")
    }

    /**
     * Between polls it advances the paused main looper by 100ms of virtual time and sleeps 20ms of
     * real time, so responses from the stub server's threads get posted and delivered. The limit
     * is 20 seconds of wall clock, checked before each idle, so a condition that never turns true
     * fails with the message naming what.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Shown, at least 48dp high, wholly inside [root] (the window or the page) and answering a tap. */
    private fun assertTappable(root: View, id: Int) {
        // If id is not under root, findViewById gives null and the next line throws a
        // NullPointerException instead of failing with a named message.
        val v = root.findViewById<View>(id)
        val name = app.resources.getResourceEntryName(id)
        assertTrue("$name shown", v.isShown)
        // The half-pixel slack absorbs rounding of fractional densities. At density 1.5, 48dp is
        // 72 px and the bound is 71.5, so 72 passes and 71 fails.
        assertTrue("$name is ${v.height / dp}dp high", v.height >= 48 * dp - 0.5f)
        // The rect starts as the view's own bounds, and offsetDescendantRectToMyCoords moves it
        // into root's coordinates by adding each parent's offset. A 100x48 view at left 20, top
        // 300 inside root becomes Rect(20, 300, 120, 348) and must fit within root's width and
        // height. The cast requires root to be a ViewGroup.
        val r = Rect(0, 0, v.width, v.height)
        (root as android.view.ViewGroup).offsetDescendantRectToMyCoords(v, r)
        assertTrue("$name at $r inside ${root.width}x${root.height}", r.left >= 0 && r.top >= 0 && r.right <= root.width && r.bottom <= root.height)
        // hasOnClickListeners only sees a listener set on this view itself. A row that reacts only
        // through a parent's listener fails here.
        assertTrue("$name answers a tap", v.hasOnClickListeners())
    }

    /**
     * Idling first commits any pending show transaction. first() throws NoSuchElementException
     * when no fragment of the type is in fm, so a dialog that never opened fails the test at this
     * call.
     */
    private fun <T : DialogFragment> dialog(fm: FragmentManager, type: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        return type.cast(fm.fragments.first { type.isInstance(it) })!!
    }

    /**
     * Requires the dialog to have been created; otherwise the !! throws.
     */
    private fun dialogRoot(d: DialogFragment): View = d.dialog!!.window!!.decorView

    /**
     * Each call removes one recorded start from the shadow's queue and gives its class name, or
     * null when nothing was started. Call it once per expected navigation.
     */
    private fun nextStarted(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    /** Home with the profile page (its fourth), laid out at the room a page has: the window less the bottom bar. */
    private fun profilePage(): Pair<HomeActivity, ProfileFragment> {
        // setup() runs create, start, resume and makes the window visible. single() fails if home
        // holds no ProfileFragment or more than one. The wait covers the network round trip that
        // fills profileData.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val page = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        waitFor("the profile") { page.profileData != null }
        return home to page
    }

    /**
     * Exact measure specs force a 320x414dp box whatever screen Robolectric configured, for
     * example 320x414 pixels at density 1. This makes the height checks depend only on the page's
     * own layout.
     */
    private fun layOut(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec((320 * dp).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec((414 * dp).toInt(), View.MeasureSpec.EXACTLY))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    @Test
    fun profilePageShowsItsCountsLevelAndResultsAndGivesTheUploadsRoom() {
        val me = signIn()
        // The video is stored before home is built, so the first uploads request already returns
        // it.
        upload(me.id, "Ranked push")
        val (home, page) = profilePage()
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rvUploads)
        waitFor("the uploads") { (rv.adapter?.itemCount ?: 0) > 0 }
        val root = page.requireView()
        // Layout runs after the adapter has items, so the RecyclerView creates its row views. Only
        // then does childCount count bound rows rather than staying at zero.
        layOut(root)

        for (id in listOf(R.id.layFollower, R.id.layFollowing, R.id.layGames, R.id.layLeaderBoard, R.id.layLast5Result,
            R.id.ivShare, R.id.profileUpdateIv, R.id.ivProfileMenu)) assertTappable(root, id)
        // 120dp is the least height accepted for the list. At density 2.0 that is 240 pixels.
        assertTrue("the uploads list has room", rv.isShown && rv.height >= 120 * dp)
        assertTrue("an upload row shows", rv.childCount > 0)

        root.findViewById<View>(R.id.layLeaderBoard).performClick()
        assertEquals(StreamerLevelActivity::class.java.name, nextStarted(home))
    }

    @Test
    fun profileMenuRowsShowWithAWordAndOpenTheirScreens() {
        signIn()
        val (home, page) = profilePage()
        page.requireView().findViewById<View>(R.id.ivProfileMenu).performClick()
        val menu = dialog(page.childFragmentManager, ProfileMenuDialog::class.java)
        val root = dialogRoot(menu)
        for (id in listOf(R.id.layShare, R.id.layAccountSettings, R.id.layAboutUs, R.id.layLogout)) {
            assertTappable(root, id)
            val row = root.findViewById<android.view.ViewGroup>(id)
            // The cast throws ClassCastException if a row's first child is not a TextView, which
            // fails the test as well.
            assertTrue("a word in the row", (row.getChildAt(0) as TextView).text.isNotBlank())
        }
        root.findViewById<View>(R.id.layAccountSettings).performClick()
        assertEquals(AccountSettingsActivity::class.java.name, nextStarted(home))
    }

    @Test
    fun uploadsMenuRowsShowAndEditOpensTheVideoEditor() {
        val me = signIn()
        upload(me.id, "Clutch")
        val (home, page) = profilePage()
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rvUploads)
        waitFor("the uploads") { (rv.adapter?.itemCount ?: 0) > 0 }
        layOut(page.requireView())
        // The first row only exists because layOut ran above. Its ivDelete button opens the
        // uploads menu.
        rv.getChildAt(0).findViewById<View>(R.id.ivDelete).performClick()
        // The menu is hosted by the uploads fragment nested in the profile page, so the lookup
        // goes two child fragment managers deep.
        val uploads = page.childFragmentManager.fragments.filterIsInstance<ProfileUploadFragment>().single()
        val menu = dialog(uploads.childFragmentManager, ProfileUploadsMenuDialog::class.java)
        val root = dialogRoot(menu)
        for (id in listOf(R.id.layAnalytics, R.id.layEdit, R.id.layDelete)) assertTappable(root, id)
        root.findViewById<View>(R.id.layEdit).performClick()
        assertEquals(EditVideoActivity::class.java.name, nextStarted(home))
    }

    @Test
    fun streamerLevelOpensItsPagerOfLevelsWithoutACrash() {
        signIn()
        val a = Robolectric.buildActivity(StreamerLevelActivity::class.java).setup().get()
        val pager = a.findViewById<ViewPager2>(R.id.vpLeaderBoard)
        // The pager's adapter fills only after the levels request answers.
        waitFor("the levels") { (pager.adapter?.itemCount ?: 0) > 0 }
        // Idling again lets ViewPager2 lay out its first page before the page's views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val root = a.window.decorView
        assertTrue("the pager has room", pager.height >= 300 * dp)
        // The safe call allows for the first page not being inflated yet; the loop keeps idling
        // until its task list has an adapter.
        waitFor("the level's tasks") { root.findViewById<RecyclerView>(R.id.rvTasks)?.adapter != null }
        assertTrue(root.findViewById<View>(R.id.tvLevelTitle).isShown)
    }

    @Test
    fun createPostShowsBothGalleryButtonsAndTheyAskForThePicture() {
        signIn()
        val a = Robolectric.buildActivity(CreatePostActivity::class.java).setup().get()
        val root = a.window.decorView
        assertTappable(root, R.id.btnGalleryCenter)
        assertTappable(root, R.id.btnGalleryBottom)
        assertTappable(root, R.id.btnPost)
        root.findViewById<View>(R.id.btnGalleryCenter).performClick()
        // lastRequestedPermission is null when the tap requested nothing, which makes this line
        // throw rather than assert.
        assertTrue(shadowOf(a).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
    }

    @Test
    fun anotherProfileShowsOneNameItsFollowButtonAndItsTabs() {
        signIn()
        val streamer = servers.store.newUser("email").apply { name = "mia77"; fullName = "Mia Plays" }
        val intent = Intent(app, OtherProfileActivity::class.java).putExtra(Constants.INTENT_KEY, streamer.id)
        val a = Robolectric.buildActivity(OtherProfileActivity::class.java, intent).setup().get()
        // The activity reads the user id from Constants.INTENT_KEY, and the screen has loaded once
        // userName_tv shows the stub user's name.
        waitFor("the profile") { a.findViewById<TextView>(R.id.userName_tv).text.toString() == "mia77" }
        shadowOf(Looper.getMainLooper()).idle()
        val root = a.window.decorView

        val shown = ArrayList<String>()
        // Walks the tree depth first. isShown is false when the view or any ancestor is hidden, so
        // returning there skips whole hidden subtrees. Buttons and EditTexts are TextViews too, so
        // their text is collected as well.
        fun collect(v: View) {
            if (!v.isShown) return
            if (v is TextView) shown += v.text.toString()
            if (v is android.view.ViewGroup) for (k in 0 until v.childCount) collect(v.getChildAt(k))
        }
        collect(root)
        // Exactly one shown copy of each name is expected; a duplicate header or a
        // hidden-but-counted copy would make the count 2 or 0.
        assertEquals(1, shown.count { it == "Mia Plays" })
        assertEquals(1, shown.count { it == "mia77" })
        assertTrue("no text made from an id: $shown", shown.none { it == "Follow Text" || it.endsWith(" Tv") || it.endsWith(" tv") })
        assertTappable(root, R.id.btnUnblock)
        // The newly made streamer is not followed by the signed-in user, so the button reads
        // R.string.follow.
        assertEquals(app.getString(R.string.follow), a.findViewById<TextView>(R.id.tvFollowText).text.toString())
        assertTrue("the tabs' pages have room", a.findViewById<View>(R.id.viewPagerStreamer).height >= 200 * dp)
    }

    @Test
    fun reportDialogRowsShowAndBlockAsksForConfirmation() {
        signIn()
        val streamer = servers.store.newUser("email").apply { name = "rex88" }
        val intent = Intent(app, OtherProfileActivity::class.java).putExtra(Constants.INTENT_KEY, streamer.id)
        val a = Robolectric.buildActivity(OtherProfileActivity::class.java, intent).setup().get()
        waitFor("the profile") { a.findViewById<TextView>(R.id.userName_tv).text.toString() == "rex88" }
        // ivReport is tapped once the profile has loaded. The report dialog, and then the block
        // confirmation, are both looked up in the activity's own fragment manager.
        a.findViewById<View>(R.id.ivReport).performClick()
        val report = dialog(a.supportFragmentManager, ReportProfileDialog::class.java)
        val root = dialogRoot(report)
        assertTappable(root, R.id.layReport)
        assertTappable(root, R.id.layBlock)
        root.findViewById<View>(R.id.layBlock).performClick()
        assertNotNull(dialog(a.supportFragmentManager, ConfirmBlockDialog::class.java))
    }

    @Test
    fun theBlockConfirmationComesBackWithItsUserWhenTheScreenIsRecreated() {
        // A bare AppCompatActivity host isolates the dialog, with no profile screen behind it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ConfirmBlockDialog.newInstance(9, "", "Rex Plays", "rex88") {}.show(host.get().supportFragmentManager, "block")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys the activity and builds a new one, and the fragment manager restores
        // the dialog from saved state. The assertion passes only if the restored dialog still
        // shows the user name, so the name must come from restored state and not only from the
        // instance newInstance made.
        host.recreate()
        val again = dialog(host.get().supportFragmentManager, ConfirmBlockDialog::class.java)
        assertEquals("rex88", again.requireView().findViewById<TextView>(R.id.tvUserName).text.toString())
    }

    @Test
    fun aCoverPickedFromTheGalleryIsCroppedAndUploaded() {
        val me = signIn()
        // Granting the permissions up front means the cover flow starts the gallery directly
        // instead of asking first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val edit = Robolectric.buildActivity(tv.galterio.ui.profile.activities.UpdateProfileActivity::class.java).setup().get()
        edit.findViewById<View>(R.id.ivEditCover).performClick()
        // Tapping ivEditCover shows a plain Dialog, so ShadowDialog's latest dialog is used rather
        // than a fragment lookup.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.layGallery).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        // A real 160x90 PNG is written to the cache and registered as the stream behind the
        // content uri, so the app reads actual image bytes when it handles the pick.
        val picture = java.io.File(app.cacheDir, "cover.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(160, 90, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        val uri = android.net.Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(uri, picture.inputStream())
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // the crop screen that the pick starts hands its picture back
        val crop = shadowOf(edit).nextStartedActivityForResult
        // The crop activity is built with the intent the editor sent. Whatever result it has set
        // by the end of setup is handed back to the editor as if it had finished.
        val cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The wait ends when the stub server has stored a cover for the user, so the test covers
        // the upload and not just the crop.
        waitFor("the cover upload") { me.cover.isNotEmpty() }
    }

    @Test
    fun aPhoneVerifiedInTheEditorKeepsTheOtherUnsavedEdits() {
        signIn()
        val edit = Robolectric.buildActivity(tv.galterio.ui.profile.activities.UpdateProfileActivity::class.java).setup().get()
        // The About text is typed before verifying, so the assertion below shows whether returning
        // from the OTP screen keeps unsaved edits.
        edit.findViewById<TextView>(R.id.etAbout).text = "Typed before the OTP"
        edit.findViewById<TextView>(R.id.etPhoneNumber).text = "9876543210"
        edit.findViewById<View>(R.id.btnVerify).performClick()
        waitFor("the OTP screen") { shadowOf(edit).peekNextStartedActivityForResult() != null }
        // The OTP screen's answer is RESULT_OK with no data intent.
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertEquals(app.getString(R.string.verified), edit.findViewById<TextView>(R.id.tvVerified).text.toString())
        assertEquals("Typed before the OTP", edit.findViewById<TextView>(R.id.etAbout).text.toString())
    }

    /** Home on the profile page, kept by its controller so that it pauses and resumes around the editor as on a phone. */
    private fun profileScreen(): Pair<org.robolectric.android.controller.ActivityController<HomeActivity>, ProfileFragment> {
        // The controller, not just the activity, is returned, so openEditor and editAndSave can
        // pause and resume home.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val page = home.get().supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        waitFor("the profile") { page.profileData != null }
        return home to page
    }

    /** Profile → the editor, started from the profile page's edit button with the page paused behind it. */
    private fun openEditor(home: org.robolectric.android.controller.ActivityController<HomeActivity>, page: ProfileFragment): Pair<Intent, tv.galterio.ui.profile.activities.UpdateProfileActivity> {
        page.requireView().findViewById<View>(R.id.profileUpdateIv).performClick()
        // The edit button starts the editor only after its own work, hence the wait for a recorded
        // start.
        waitFor("the editor") { shadowOf(home.get()).peekNextStartedActivityForResult() != null }
        val started = shadowOf(home.get()).nextStartedActivityForResult
        // Home is paused after the editor's intent is taken and before the editor is built, in the
        // same order as when the editor comes to the front.
        home.pause()
        return started.intent to Robolectric.buildActivity(tv.galterio.ui.profile.activities.UpdateProfileActivity::class.java, started.intent).setup().get()
    }

    /** Profile → edit with [pick] (a gender button) or nothing picked, a new About text and no date picked; saved, the profile page reloads. */
    private fun editAndSave(home: org.robolectric.android.controller.ActivityController<HomeActivity>, page: ProfileFragment, about: String, pick: Int? = null): tv.galterio.ui.profile.activities.UpdateProfileActivity {
        val (started, edit) = openEditor(home, page)
        pick?.let { edit.findViewById<View>(it).performClick() }
        edit.findViewById<TextView>(R.id.etAbout).text = about
        edit.findViewById<View>(R.id.tvSave).performClick()
        // A finishing editor marks a completed save. Its resultCode is then sent back to home as
        // the answer to the start it made.
        waitFor("the save") { edit.isFinishing }
        shadowOf(home.get()).receiveResult(started, shadowOf(edit).resultCode, null)
        home.resume()
        val shown = { page.requireView().findViewById<TextView>(R.id.userAbout_tv).text.toString() }
        // The wait ends only when the page shows the new About text. This guarantees the reload
        // after the save has finished before callers read other fields.
        waitFor("the About page to reload") { shown() == about }
        return edit
    }

    private fun aboutPage(page: ProfileFragment): View {
        val pager = page.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPagerProfile)
        // The last page of the pager is selected, count - 1, and idling lets it be created. The
        // whole page view is returned because findViewById searches all of its pages.
        pager.currentItem = pager.adapter!!.count - 1
        shadowOf(Looper.getMainLooper()).idle()
        return page.requireView()
    }

    @Test
    fun aGenderPickedInTheEditorShowsOnTheAboutPageAndAnUntouchedOneStays() {
        // Three saves in a row: nothing picked gives R.string.not_available, rbFemale gives
        // "Female", and a save with nothing touched must keep "Female". The editor must show the
        // stored gender checked.
        signIn().name = "gamer_one"
        val (home, page) = profileScreen()
        val gender = { aboutPage(page).findViewById<TextView>(R.id.userGender_tv).text.toString() }
        editAndSave(home, page, "No gender yet")
        assertEquals(app.getString(R.string.not_available), gender())
        editAndSave(home, page, "Picked female", R.id.rbFemale)
        assertEquals("Female", gender())
        val edit = editAndSave(home, page, "Gender untouched")
        assertTrue("the stored gender shows in the editor", edit.findViewById<android.widget.RadioButton>(R.id.rbFemale).isChecked)
        assertEquals("Female", gender())
    }

    @Test
    fun aGenderChangeAloneThenBackAsksToKeepOrDiscard() {
        // A gender of "1" is stored on the server before the editor opens, so tapping rbMale is a
        // change. Going back must bring up the keep-or-discard dialog while the editor stays open.
        signIn().f["gender"] = "1"
        val (home, page) = profileScreen()
        val edit = openEditor(home, page).second
        edit.findViewById<View>(R.id.rbMale).performClick()
        edit.onBackPressed()
        assertNotNull(dialog(edit.supportFragmentManager, tv.galterio.ui.profile.dialog.SaveProfileConfirmationDialog::class.java))
        assertTrue("the editor stays open", !edit.isFinishing)
    }

    @Test
    fun aProfileSavedWithoutADateOfBirthShowsNotAvailable() {
        signIn().name = "gamer_two"
        val (home, page) = profileScreen()
        // editAndSave never picks a date, so the saved profile has none.
        editAndSave(home, page, "No birthday here")
        assertEquals(app.getString(R.string.not_available), aboutPage(page).findViewById<TextView>(R.id.userBirthDate_tv).text.toString())
    }

    @Test
    fun theProfileScreenShowsTheSignedInProfileOnceItLoads() {
        val me = signIn()
        val a = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitFor("the profile") { a.findViewById<TextView>(R.id.userName_tv).text.toString() == me.name }
        assertEquals(me.fullName, a.findViewById<TextView>(R.id.fullName_tv).text.toString())
    }

    @Test
    fun theProfileScreenShowsTheGenderAsTheAboutPageReadsIt() {
        val me = signIn()
        // The gender is set on the server before the screen is built. The test expects "1" to read
        // as R.string.female here as well.
        me.f["gender"] = "1"
        val a = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitFor("the profile") { a.findViewById<TextView>(R.id.userName_tv).text.toString() == me.name }
        assertEquals(app.getString(R.string.female), a.findViewById<TextView>(R.id.userGender_tv).text.toString())
    }

    @Test
    fun theProfileScreensEditorSavesAnAboutText() {
        val me = signIn()
        SharedPrefUtil.getInstance().name = me.fullName
        SharedPrefUtil.getInstance().userName = me.name
        // home's profile page has loaded the profile, with its locked username
        profilePage()
        val a = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitFor("the profile") { a.findViewById<TextView>(R.id.userName_tv).text.toString() == me.name }
        a.findViewById<View>(R.id.profileUpdate_iv).performClick()
        val edit = Robolectric.buildActivity(tv.galterio.ui.profile.activities.UpdateProfileActivity::class.java,
            shadowOf(a).nextStartedActivityForResult.intent).setup().get()
        edit.findViewById<TextView>(R.id.etAbout).text = "Saved from the profile screen"
        edit.findViewById<View>(R.id.tvSave).performClick()
        waitFor("the save") { edit.isFinishing }
        assertEquals("Saved from the profile screen", me.f["about"])
        // the locked username went out empty, as unchanged; the one kept on the device stays
        assertEquals(me.name, SharedPrefUtil.getInstance().userName)
    }

    @Test
    fun subscribedGamesBeyondTheFirstPageLoadWhenScrolled() {
        val me = signIn()
        // The twelve pairs are added while holding the store's monitor. The expected count of 11
        // is the first page of ten plus one loader row.
        synchronized(servers.store) { (1..12).forEach { servers.store.subs.add(me.id to it) } }
        val intent = Intent(app, SubscribedGamesActivity::class.java).putExtra(Constants.INTENT_EXTRA, me.id.toString())
        val list = Robolectric.buildActivity(SubscribedGamesActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.rvGames)
        // ten games and the loader row
        waitFor("the first page") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(11, list.adapter!!.itemCount)
        // Position 10 is the loader row. Bringing it into view asks for the next page, after which
        // the loader is gone and all 12 games show.
        list.scrollToPosition(10)
        waitFor("the second page") { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun requestsMadeAfterTheSessionEndedSignOutInsteadOfReportingSuccess() {
        val model = tv.galterio.ui.profile.mvvm.ProfileViewModel(app)
        // Each pair is a request to send and a read of the LiveData that request would fill. The
        // lambdas read userId when called, so each request uses that iteration's user.
        val asks = listOf<Pair<() -> Unit, () -> Any?>>(
            { model.requestVerification(tv.galterio.data.model.ApiModel.Companion.VerificationModel(SharedPrefUtil.getInstance().userId.toInt(), 1)) } to { model.requestVerificationData.value },
            { model.removeProfileImage(tv.galterio.data.model.ApiModel.Companion.RemoveProfileImageModel(SharedPrefUtil.getInstance().userId.toInt())) } to { model.removeProfileImageData.value },
            { model.getAnalytics("key1") } to { model.streamAnalyticsData.value })
        for ((ask, answer) in asks) {
            // Every iteration signs in again, because the previous one ended with the session
            // signed out.
            signIn()
            // The LiveData value is read once before the request; that value is not checked.
            answer()
            // signed out on another device: the backend no longer knows this token
            SharedPrefUtil.getInstance().authToken = "ended"
            ask()
            waitFor("the sign-out") { !SharedPrefUtil.getInstance().isLogin }
            // After the sign-out the LiveData must still hold null: the rejected request is not
            // reported as a success.
            assertEquals(null, answer())
        }
    }
}
