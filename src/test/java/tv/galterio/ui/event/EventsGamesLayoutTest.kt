/*
 * Opens the event and game screens under Robolectric against a local server started once per
 * class. Tests sign in by writing a new store user's token, id and login flag into SharedPrefUtil,
 * and seed events straight into the store. They then open an activity, or host a fragment or
 * dialog in a bare AppCompatActivity. waitFor runs the main looper until asynchronous loads land.
 * assertUsable and words check that controls are shown, whole, tall enough and labelled. Clicks
 * are verified through the started intent, the activity finishing, or the server's store.
 */
package tv.galterio.ui.event

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import tv.galterio.R
import tv.galterio.stubs.server.Event
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.User
import tv.galterio.ui.event.activity.CreateNewEventActivity
import tv.galterio.ui.event.activity.NewEventDetailsActivity
import tv.galterio.ui.event.dialog.StreamerEventMenuDialog
import tv.galterio.ui.event.fragments.EventsMainFragment
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.games.activity.HtmlGamesActivity
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.RatingDailogFragment
import tv.galterio.utils.others.SharedPrefUtil

/** The events and games screens: each screen opens, and the controls of its job show, fit and work. */
@RunWith(RobolectricTestRunner::class)
class EventsGamesLayoutTest {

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

    /**
     * Creates a user in the server's store and saves its token, id and login flag. Screens then
     * send that token and treat the user as signed in. The user is returned so tests can make it
     * an event's owner.
     */
    private fun signIn(): User = servers.store.newUser("email").also {
        SharedPrefUtil.getInstance().authToken = it.token
        SharedPrefUtil.getInstance().userId = it.id.toString()
        SharedPrefUtil.getInstance().isLogin = true
    }

    /**
     * Builds an event with a fresh store id owned by owner, fills its field map with string
     * values, and registers it under its id. The details screen can then load it by id.
     */
    private fun event(owner: User) = Event(servers.store.id(), owner.id).also {
        it.f.putAll(mapOf("event_name" to "Friday Scrims", "game_id" to "1", "game_mode" to "Squad", "game_slot" to "TPP",
            "organiser_IGN" to "OraIGN", "event_date" to "2031-05-17", "event_time" to "07:30 PM", "event_datetime" to "1936978200000"))
        servers.store.events[it.id] = it
    }

    /** The owner's event details, with its menu, as the profile's events tab opens them. */
    private fun openOwnEventDetails(owner: User, e: Event): NewEventDetailsActivity {
        // Opens the screen with the owner's id and the event id. fromProfile and SHOW_MENU are set
        // to true, which is what makes the owner's menu icon appear.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewEventDetailsActivity::class.java)
            .putExtra(Constants.INTENT_KEY, owner.id).putExtra("eventId", e.id)
            .putExtra("fromProfile", true).putExtra(Constants.SHOW_MENU, true)
        return open(NewEventDetailsActivity::class.java, intent)
    }

    /**
     * Runs the main looper until cond holds, failing with the given name after 15 s. The final
     * idle drains work posted by the step that satisfied cond.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Converts dp to pixels using the screen density. For example, at density 2, 48 dp is 96 px.
     */
    private fun dp(v: View, dp: Int) = dp * v.resources.displayMetrics.density

    /** Shown whole inside its window, at least 48dp high. */
    private fun assertUsable(v: View, name: String) {
        // getGlobalVisibleRect returns false when no part of the view is visible; otherwise it
        // fills r with the visible part in window coordinates. A visible height equal to the
        // view's height means nothing is clipped. For example, a 96 px row of which only 60 px
        // show fails the check.
        val r = Rect()
        assertTrue("$name is not shown", v.isShown && v.getGlobalVisibleRect(r))
        assertTrue("$name is ${v.height}px high", v.height >= dp(v, 48))
        assertTrue("$name is cut off or lies outside the window: $r", r.height() == v.height && r.bottom <= v.rootView.height)
    }

    /**
     * Joins the text of every shown TextView in the subtree, depth first, with spaces between
     * them. Hidden branches contribute nothing, so a row whose only label is hidden gives an empty
     * string.
     */
    private fun words(v: View): String = when {
        !v.isShown -> ""
        v is TextView -> v.text.toString()
        v is ViewGroup -> (0 until v.childCount).joinToString(" ") { words(v.getChildAt(it)) }.trim()
        else -> ""
    }

    /**
     * Builds the activity from the intent and runs setup(), returning it resumed and visible.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun htmlGamesOpensWithItsSliderPagesFillingThePager() {
        signIn()
        val games = open(HtmlGamesActivity::class.java)
        val slider = games.findViewById<ViewPager2>(R.id.testVp)
        waitFor("the slider games") { (slider.adapter?.itemCount ?: 0) > 0 }
        // Child 0 of a ViewPager2 is its internal RecyclerView. Its child 0 is the first page that
        // was laid out.
        val page = (slider.getChildAt(0) as RecyclerView).getChildAt(0)
        assertTrue("the slider gets no room", slider.height > 0)
        // A page must fill the pager's height minus its vertical padding.
        assertEquals(slider.height - slider.paddingTop - slider.paddingBottom, page.height)
        assertUsable(games.findViewById(R.id.tvViewAll), "tvViewAll")
    }

    @Test
    fun eventMenuRowsShowAWordAreTallEnoughAndEditOpensTheForm() {
        val owner = signIn()
        val e = event(owner)
        val details = openOwnEventDetails(owner, e)
        val menuIcon = details.findViewById<View>(R.id.ivMenu)
        waitFor("the owner's menu") { menuIcon.isShown }
        assertUsable(menuIcon, "ivMenu")
        menuIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the click opened no menu dialog or more than one.
        val menu = details.supportFragmentManager.fragments.filterIsInstance<StreamerEventMenuDialog>().single()
        // The dialog's rows live in its own window, not in the activity's views, so they are
        // looked up through the dialog's decor view.
        val root = menu.requireDialog().window!!.decorView
        listOf(R.id.laySendRoomDetails, R.id.layEditEvent, R.id.layCancelEvent, R.id.layDeleteEvent).forEach {
            val row = root.findViewById<View>(it)
            val name = row.resources.getResourceEntryName(it)
            assertUsable(row, name)
            assertTrue("$name shows no word", words(row).isNotBlank())
        }
        root.findViewById<View>(R.id.layEditEvent).performClick()
        val started = shadowOf(details).nextStartedActivity
        assertEquals(CreateNewEventActivity::class.java.name, started.component!!.className)
        // Edit must open the form in edit mode. getIntExtra returns 0 if the extra is missing,
        // which fails the comparison.
        assertEquals(Constants.EVENT_EDIT, started.getIntExtra(Constants.INTENT_KEY, 0))
    }

    @Test
    fun anEditedOwnEventReloadsWithoutCountingAsJoined() {
        val owner = signIn()
        val e = event(owner)
        val details = openOwnEventDetails(owner, e)
        waitFor("the owner's menu") { details.findViewById<View>(R.id.ivMenu).isShown }
        // Starts editing directly, then hands RESULT_OK back for the intent it started, as if the
        // form had been saved.
        details.onEditClick()
        shadowOf(details).receiveResult(shadowOf(details).nextStartedActivity, Activity.RESULT_OK, null)
        assertEquals(false, SharedPrefUtil.getInstance().tournamentJoined)
    }

    @Test
    fun anOwnEventIsDeletedFromItsMenu() {
        val owner = signIn()
        val e = event(owner)
        val details = openOwnEventDetails(owner, e)
        val menuIcon = details.findViewById<View>(R.id.ivMenu)
        waitFor("the owner's menu") { menuIcon.isShown }
        menuIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = details.supportFragmentManager.fragments.filterIsInstance<StreamerEventMenuDialog>().single()
        menu.requireDialog().window!!.decorView.findViewById<View>(R.id.layDeleteEvent).performClick()
        // The screen finishes once the delete has been handled, and the store's event then carries
        // the delete status.
        waitFor("the deleted event") { details.isFinishing }
        assertEquals(Constants.EVENT_DELETE, e.status)
    }

    @Test
    fun createEventShowsItsGamesAndItsButtonAndCreatesTheEvent() {
        val owner = signIn()
        val form = open(CreateNewEventActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CreateNewEventActivity::class.java).putExtra(Constants.INTENT_KEY, Constants.EVENT_ADD))
        val gamesList = form.findViewById<RecyclerView>(R.id.rvEventGame)
        waitFor("the event games") { (gamesList.adapter?.itemCount ?: 0) > 0 }
        assertTrue("the game list gets no room", gamesList.isShown && gamesList.height > 0 && gamesList.childCount > 0)
        form.findViewById<TextView>(R.id.etEventName).text = "Friday Scrims"
        gamesList.getChildAt(0).performClick()
        // The test treats tvMode being hidden as the sign that the picked game's match types are
        // showing.
        waitFor("the match types") { !form.findViewById<View>(R.id.tvMode).isShown }
        // Page one is taller than the window: its form scrolls to Next.
        val next = form.findViewById<View>(R.id.btnNext)
        // With immediate set to true, the enclosing scroll view jumps so that Next lies inside the
        // window before assertUsable checks it.
        next.requestRectangleOnScreen(Rect(0, 0, next.width, next.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertUsable(next, "btnNext")
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // DatePickerDialog months start at 0, so (2031, 4, 17) is 17 May 2031. The store must then
        // hold that date as 2031-05-17, which is checked below.
        form.findViewById<View>(R.id.tvDate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (form.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment).requireDialog().let {
            (it as DatePickerDialog).updateDate(2031, 4, 17)
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // updateTime takes 24-hour values, so (19, 30) is 7:30 PM.
        form.findViewById<View>(R.id.tvTime).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (form.supportFragmentManager.findFragmentByTag("timePicker") as DialogFragment).requireDialog().let {
            (it as TimePickerDialog).updateTime(19, 30)
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        form.findViewById<TextView>(R.id.etIgn).text = "OraIGN"
        shadowOf(Looper.getMainLooper()).idle()
        val create = form.findViewById<View>(R.id.btnCreate)
        assertUsable(create, "btnCreate")
        create.performClick()
        waitFor("the created event") { form.isFinishing }
        // The owner is new in this test, so exactly one stored event can have their id. single()
        // fails otherwise.
        val created = servers.store.events.values.single { it.userId == owner.id }
        assertEquals("Friday Scrims", created.f["event_name"])
        assertEquals("2031-05-17", created.f["event_date"])
    }

    @Test
    fun theTimePickerComesBackWhenTheScreenIsRecreated() {
        // The controller is kept rather than just the activity, because recreate() is called on it
        // later.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        tv.galterio.utils.pickers.TimePicker(true).show(host.get().supportFragmentManager, "timePicker")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys and rebuilds the activity. The fragment manager must restore the
        // picker under its tag with its dialog showing again.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val again = host.get().supportFragmentManager.findFragmentByTag("timePicker") as DialogFragment
        assertTrue(again.requireDialog().isShowing)
    }

    @Test
    fun eventsPageGivesTheListRoomAndStartsWithoutErrorOrEmptyViews() {
        val owner = signIn()
        event(owner)
        val host = open(AppCompatActivity::class.java)
        val page = EventsMainFragment.newInstance()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.errorEvent).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layNoEvents).visibility)
        // Marks the page as visible, as a pager does for its current page, before the test waits
        // for the list to fill.
        page.setMenuVisibility(true)
        val list = view.findViewById<RecyclerView>(R.id.rvAllEvents)
        waitFor("the events") { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        assertTrue("the list gets no room", list.isShown && list.height > 0)
        assertTrue(words(list).contains("Friday Scrims"))
    }

    @Test
    fun aFiveStarRatingOpensTheStoreOnceAndClosesWhenTheScreenIsLeftMeanwhile() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Two taps on five stars, then leaving the screen, must still open the store page exactly
        // once. The loop collects every started intent until the sheet is detached.
        val sheet = RatingDailogFragment()
        sheet.show(host.get().supportFragmentManager, "rate")
        shadowOf(Looper.getMainLooper()).idle()
        val five = sheet.requireView().findViewById<View>(R.id.iv_rating_five)
        five.performClick()
        five.performClick()
        host.pause().stop()   // left before the store page opens
        val opened = mutableListOf<Intent>()
        waitFor("the sheet to close") {
            // Reading an intent removes it from the queue, so each round drains everything started
            // since the last round until null ends the sequence.
            generateSequence { shadowOf(host.get()).nextStartedActivity }.forEach { opened += it }
            !sheet.isAdded
        }
        assertEquals(1, opened.count { it.dataString.orEmpty().contains("play.google.com") })
    }

    @Test
    fun gamePageShowsItsHeaderAndSubscribeWhichSubscribes() {
        val user = signIn()
        val page = open(GameDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity::class.java).putExtra(Constants.INTENT_KEY, "1"))
        val follow = page.findViewById<TextView>(R.id.tvFollowText)
        // The loading layout being gone is the sign that the game details have arrived.
        waitFor("the game details") { page.findViewById<View>(R.id.layLoading).visibility == View.GONE }
        assertTrue("the header gets no room", page.findViewById<View>(R.id.app_bar).height > dp(follow, 100))
        assertTrue("the tabs' pages get no room", page.findViewById<View>(R.id.viewPagerGameDetails).height > dp(follow, 100))
        assertEquals(page.getString(R.string.subscribe), follow.text.toString())
        val subscribe = page.findViewById<View>(R.id.btnUnblock)
        assertUsable(subscribe, "btnUnblock")
        subscribe.performClick()
        // After the server accepts the subscription, the label switches to unsubscribe.
        waitFor("the subscription") { follow.text.toString() == page.getString(R.string.unsubscribe) }
        assertTrue(servers.store.subs.contains(user.id to 1))
    }

    @Test
    fun playGameStartsWithItsRewardTextsGoneAndShowsTheGame() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayGameActivity::class.java)
            .putExtra(Constants.INTENT_EXTRA_2, Constants.BASE_URL.removeSuffix("api/") + "media/art/mini-blockstack.html")
            .putExtra("game_id", 101).putExtra(Constants.INTENT_KEY, 0)
        val play = open(PlayGameActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        // Before any game is played, the reward and play-more views must start out GONE.
        assertEquals(View.GONE, play.findViewById<View>(R.id.layCoinReceived).visibility)
        assertEquals(View.GONE, play.findViewById<View>(R.id.llPlayMore).visibility)
        assertTrue(play.findViewById<View>(R.id.webView).isShown)
    }
}
