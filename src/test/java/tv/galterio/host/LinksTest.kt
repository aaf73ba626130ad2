/*
 * Runs link flows under Robolectric against stub servers started once per class on BASE_URL's
 * port. tap turns a link into the VIEW intent Android would deliver and launches the activity the
 * manifest resolves it to. nextScreen then waits for the screen that activity starts, so share,
 * profile and invite links are checked for the right target and extra. The search test types into
 * the box and checks the suggestion list, the no-result view and the cancel icon.
 */
package tv.galterio.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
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
import tv.galterio.stubs.server.Store
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.Video
import tv.galterio.ui.auth.activities.LoginLandingActivity
import tv.galterio.ui.others.activity.ReferEarnActivity
import tv.galterio.ui.player.activity.VideoPlayerActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.search.activity.SearchActivity
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.URI
import tv.galterio.start.idleUntil

/** Links on the app's link domain: built by the share and invite screens, and opened from a tap; and search's suggestions. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {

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

    private val app get() = RuntimeEnvironment.getApplication()

    /** A tapped link as Android delivers it: a VIEW intent that the package manager resolves to a screen. */
    private fun tap(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The !! fails the test when no activity's intent filter accepts the link.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // Made explicit so Robolectric builds exactly the resolved class, with the link as its
        // data.
        intent.setClassName(app, target)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(target) as Class<out Activity>, intent).setup().get()
    }

    private fun nextScreen(from: Activity): Intent? {
        var started: Intent? = null
        // The intent is captured inside the predicate because nextStartedActivity removes it from
        // the queue; started stays null if none is seen.
        idleUntil { shadowOf(from).nextStartedActivity?.also { started = it } != null }
        return started
    }

    @Test
    fun tappedVideoAndProfileLinksOpenThePlayerAndTheProfile() {
        SharedPrefUtil.getInstance().authToken = ""   // tapped on a phone that is signed out (the app keeps its settings between test classes)
        // The name set here is what the profile link below ends with.
        val owner = servers.store.newUser("email").apply { name = "kaiplays" }
        val video = Video(servers.store.id(), owner.id, 5, "Final circle", Store.hex(8), "video").apply { link = "/media/final.mp4" }
        // Put straight into the stub store's map under its id, with no upload.
        servers.store.videos[video.id] = video
        // the player's share makes a short link on the link domain
        var shortLink = ""
        // The landing screen only hosts createDynamicLink. The short link arrives as the
        // listener's success message, and a failure leaves it empty.
        Robolectric.buildActivity(LoginLandingActivity::class.java).setup().get()
            .createDynamicLink(Constants.VIDEO_BASE_URL + video.streamKey, object : BaseListener {
                override fun onSuccess(message: String) { shortLink = message }
                override fun onFailure(error: String) {}
            })
        idleUntil { shortLink.isNotEmpty() }
        // The link itself is the assertion message, so a wrong domain shows in the failure.
        assertTrue(shortLink, shortLink.startsWith(Constants.DEEP_LINK_PREFIX + "/"))

        // The tapped link opens the link-handling screen, and nextScreen catches the player that
        // screen starts.
        val player = nextScreen(tap(shortLink))!!
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(video.streamKey, player.getStringExtra(Constants.INTENT_KEY))

        // Profile links are tapped in their long form, with the user name appended to
        // PROFILE_BASE_URL.
        val profile = nextScreen(tap(Constants.PROFILE_BASE_URL + "kaiplays"))!!
        assertEquals(OtherProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("kaiplays", profile.getStringExtra(Constants.INTENT_KEY))
    }

    @Test
    fun referAndEarnSharesAnInviteLinkThatKeepsItsCodeWhenOpened() {
        val user = servers.store.newUser("email")
        // The screen runs as this stub user, with its token and id stored.
        SharedPrefUtil.getInstance().authToken = user.token
        SharedPrefUtil.getInstance().userId = user.id.toString()
        val refer = Robolectric.buildActivity(ReferEarnActivity::class.java).setup().get()
        val shown = refer.findViewById<TextView>(R.id.tvInviteCode)
        idleUntil { shown.text.toString() != refer.getString(R.string.loading) }   // the layout shows "Loading" until the link is built
        val link = shown.text.toString()
        assertTrue(link, link.startsWith(Constants.DEEP_LINK_PREFIX + "/"))

        refer.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(refer).nextStartedActivity
        // The chooser wraps the share intent in EXTRA_INTENT; its text starts with the link and
        // may carry more after it.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(link))

        // the invited person taps it: the landing screen keeps the code for the sign-up
        SharedPrefUtil.getInstance().inviteCode = ""
        tap(link)
        // Opening the link runs the landing screen, which stores the code asynchronously.
        idleUntil { SharedPrefUtil.getInstance().inviteCode.isNotEmpty() }
        val invite = FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(link)).result!!.link.toString()
        // The resolved deep link must equal REFER_EARM_URL followed by the stored code, so the
        // code kept is exactly the one the link carries.
        assertEquals(invite, Constants.REFER_EARM_URL + SharedPrefUtil.getInstance().inviteCode)
    }

    @Test
    fun typingThreeLettersInSearchListsSuggestions() {
        SharedPrefUtil.getInstance().authToken = ""   // searched on a signed-out phone, as an earlier class's token is unknown here
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Characters are appended one at a time so the text listener sees each change as typing
        // would make it.
        val box = search.findViewById<EditText>(R.id.etSearch)
        "Min".forEach { box.append("$it") }
        val suggestions = search.findViewById<RecyclerView>(R.id.rvTextSearch)
        idleUntil { suggestions.isShown && suggestions.childCount > 0 }
        // The first row comes from the stub's search data for "Min".
        assertEquals("Minecraft", suggestions.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
        val cancel = search.findViewById<View>(R.id.ivCancel)
        assertTrue(cancel.isShown)
        // Cancel empties the box and hides both the list and the cancel icon.
        cancel.performClick()
        assertEquals("", box.text.toString())
        assertTrue(!suggestions.isShown && !cancel.isShown)
        val noResult = search.findViewById<View>(R.id.tvNoSearchResult)
        // A string that matches nothing shows the no-result view together with the cancel icon.
        box.append("qqz")
        idleUntil { noResult.isShown && cancel.isShown }
        cancel.performClick()
        assertTrue(!noResult.isShown && !cancel.isShown)
    }
}
