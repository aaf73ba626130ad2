/*
 * Drives the post screens against StubServers, started once for the class, whose in-memory store
 * the tests seed and read directly. Each test signs a new store user into SharedPrefUtil, builds
 * an activity or fragment with Robolectric, and waits with idleUntil for replies. The tests cover
 * the create-post checks and upload, a camera result with an empty file, the details screen with
 * its like count and the HomeFragment statics it sets, and paging in the profile post tab. The
 * store lives for the whole class, so tests clear it or assert only on rows they made.
 */
package tv.galterio.ui.features.posts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tv.galterio.R
import tv.galterio.stubs.server.Post
import tv.galterio.stubs.server.StubServers
import tv.galterio.ui.features.posts.activities.CreatePostActivity
import tv.galterio.ui.features.posts.activities.PostDetailsActivity
import tv.galterio.ui.home.fragment.HomeFragment
import tv.galterio.ui.profile.fragment.UserPostFragment
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.io.File
import java.net.URI
import tv.galterio.start.idleUntil

@RunWith(RobolectricTestRunner::class)
class PostsTest {

    companion object {
        /**
         * Shared by every test. It is lateinit because the static BeforeClass hook creates it, not
         * a constructor.
         */
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The backend stand-in answers at the address the app reads (Constants.BASE_URL).
            servers = StubServers().start(URI(Constants.BASE_URL).port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
            // the like hand-over to the home screen is process-wide: later tests start without one
            HomeFragment.updatedPostLikeCount = HomeFragment.currentPostLikeCount
        }
    }

    /**
     * Creates a fresh store user and writes its token and id into the app's preferences, so
     * screens built afterwards act as that user. Returns the user so tests can compare ids.
     */
    private fun signIn() = servers.store.newUser("email").also {
        SharedPrefUtil.getInstance().authToken = it.token
        SharedPrefUtil.getInstance().userId = it.id.toString()
    }

    @Test
    fun titleAndImageAreCheckedBeforeThePostIsUploaded() {
        // Cleared first because the final single() needs exactly one stored post, and other tests
        // add posts to the same store.
        servers.store.posts.clear()
        val user = signIn()
        val activity = Robolectric.buildActivity(CreatePostActivity::class.java).setup().get()
        val title = activity.findViewById<EditText>(R.id.etTitle)
        val post = activity.findViewById<View>(R.id.btnPost)

        // Under 10 characters once trimmed.
        title.setText("   abc    ")
        post.performClick()
        // The length check fails first, so the error lands on the title field and nothing is sent.
        assertEquals("Minimum character should be 10", title.error.toString())

        // A long enough title without an image.
        title.setText("Clutch round on the last map")
        post.performClick()
        // With a valid title the missing image is reported as a toast, and the store is still
        // empty, so no upload happened.
        assertEquals(activity.getString(R.string.select_post_image), ShadowToast.getTextOfLatestToast())
        assertTrue(servers.store.posts.isEmpty())

        // Three arbitrary bytes are enough: the test only asserts that the stored image is
        // non-empty.
        val image = File(activity.cacheDir, "post.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        activity.selectedImage(image.path)
        post.performClick()
        // The upload is asynchronous. The test waits for the activity to finish before reading the
        // store.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val stored = servers.store.posts.values.single()
        assertEquals(user.id, stored.userId)
        assertEquals("Clutch round on the last map", stored.title)
        assertFalse(stored.image.isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCameraShotThatDoesNotDecodeShowsAnErrorAndKeepsTheScreen() {
        signIn()
        val activity = Robolectric.buildActivity(CreatePostActivity::class.java).setup().get()
        // The camera app reports success but leaves its output file empty.
        activity.createImageFile(activity)
        shadowOf(activity).callOnActivityResult(201, Activity.RESULT_OK, null)
        assertEquals(activity.getString(R.string.some_error_occurred), ShadowToast.getTextOfLatestToast())
        // The gallery button stays visible and the activity stays open, so the person can pick an
        // image again.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnGalleryCenter).visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun postDetailsShowThePostAndALikeUpdatesTheCount() {
        val author = servers.store.newUser("email")
        // Seeded straight into the store with an image path, so the details screen has something
        // to fetch by its uid.
        val post = Post(servers.store.id(), author.id, "Ace with the pistol", "/media/post.jpg")
        servers.store.posts[post.id] = post
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity::class.java)
            .putExtra(Constants.INTENT_KEY, post.uid)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        val likes = activity.findViewById<TextView>(R.id.tvLikes)
        // Waits for the fetched like count. The title is asserted after this wait, once the post
        // has loaded.
        idleUntil { likes.text.toString() == "0 Like" }
        assertEquals("Ace with the pistol", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("0 Like", likes.text.toString())
        // Opening the details also records the open post in HomeFragment's static state.
        assertEquals(post.uid, HomeFragment.currentPostId)

        // Tapping layCrushes likes the post. Once the reply arrives, the label goes from 0 to 1
        // and the new count is left in HomeFragment.updatedPostLikeCount, which stopServers
        // resets.
        activity.findViewById<View>(R.id.layCrushes).performClick()
        idleUntil { likes.text.toString() == "1 Like" }
        assertEquals("1 Like", likes.text.toString())
        assertEquals(1, HomeFragment.updatedPostLikeCount)
    }

    @Test
    fun theProfilePostTabListsItsFirstPageAndLoadsTheNextWhenScrolled() {
        val user = signIn()
        // Twelve posts for this user: a first page of ten, plus two left for the second page.
        repeat(12) { Post(servers.store.id(), user.id, "Post number $it", "/media/post.jpg").let { p -> servers.store.posts[p.id] = p } }
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val tab = UserPostFragment.newInstance(user.id)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Marked visible the way a pager marks its current page, though no pager surrounds it
        // here.
        tab.setMenuVisibility(true)
        val list = tab.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPosts)
        // ten posts and the loader row
        idleUntil { list.adapter?.itemCount == 11 }
        assertEquals(11, list.adapter?.itemCount)
        // Scrolls to the loader row at index 10, then measures and lays out at the current size,
        // so that row is bound now rather than on a later frame.
        list.scrollToPosition(10)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // the loader row is no post: nothing to like or share
        assertNull(list.findViewHolderForAdapterPosition(10)!!.itemView.findViewById<View>(R.id.layLike))
        idleUntil { list.adapter?.itemCount == 12 }
        // the second page adds the last two in place of the loader: no post twice, none dropped
        assertEquals(12, list.adapter?.itemCount)
    }
}
