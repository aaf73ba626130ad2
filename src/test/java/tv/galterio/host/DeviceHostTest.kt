/*
 * Runs app screens under Robolectric against stub servers that the companion starts once per class
 * on Constants.BASE_URL's port and stops after the last test. Each test drives a screen through
 * clicks or a direct call and checks the outcome: a gallery image returned to the post screen, a
 * game shortcut added from the leaderboard dialog, and the Facebook and Google sign-in activities
 * being started and declared. The last test checks that FacebookHelper.account turns a Facebook
 * profile JSON into the values the screens read.
 */
package tv.galterio.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.stubs.server.StubServers
import tv.galterio.ui.auth.activities.LoginLandingActivity
import tv.galterio.ui.features.posts.activities.CreatePostActivity
import tv.galterio.ui.home.dialog.LeaderboardDialog
import tv.galterio.utils.helper.facebookHelper.FacebookHelper
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.io.File
import java.net.URI
import tv.galterio.start.idleUntil

/** What the device and its libraries give the app on this host: image decoding, shortcuts, sign-in screens. */
@RunWith(RobolectricTestRunner::class)
class DeviceHostTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The app's fixed base URL then reaches the stubs without rerouting.
            servers = StubServers().start(URI(Constants.BASE_URL).port, 0)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    /**
     * A getter rather than a stored value, because Robolectric sets up a new application for each
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aPickedGalleryImageIsDecodedForThePost() {
        // Granted before the activity is built, so permission checks on the gallery path find them
        // already held.
        shadowOf(app).grantPermissions(
            android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val post = Robolectric.buildActivity(CreatePostActivity::class.java).setup().get()
        post.findViewById<View>(R.id.btnGalleryCenter).performClick()
        // The gallery button opens a dialog, and its layGallery entry starts the picker for a
        // result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layGallery).performClick()
        // Taking the started intent lets receiveResult below answer that same request.
        val pick = shadowOf(post).nextStartedActivityForResult
        val image = File(app.cacheDir, "shot.png")
        // A real 64x48 PNG is written so the app has actual bytes to decode from the file URI.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // Runs the work the result handler posted before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle()
        // the picked image replaces the centre button: the bottom one now offers to change it
        assertEquals(View.GONE, post.findViewById<View>(R.id.btnGalleryCenter).visibility)
        assertEquals(View.VISIBLE, post.findViewById<View>(R.id.btnGalleryBottom).visibility)
    }

    @Test
    fun addShortcutPinsTheGameWithItsToast() {
        SharedPrefUtil.getInstance().userId = "7"
        val host = Robolectric.buildActivity(CreatePostActivity::class.java).setup().get()
        // The icon URL is BASE_URL with "/api/" swapped for "/media/art/game.png", so the stub
        // servers answer it on the same port.
        val game = HtmlGameData("", "", Constants.BASE_URL.replace("/api/", "/media/art/game.png"), 31, "Tower Stack", "tower-stack",
            "https://games.example/tower", 1)
        LeaderboardDialog(host, game, "MiniGamesAdapter", 0).show(host.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the dialog is missing or attached twice.
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<LeaderboardDialog>().single()
        dialog.requireView().findViewById<View>(R.id.addShortcut).performClick()
        // The toast comes only after asynchronous work, so the test waits on it rather than idling
        // once.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Added successfully" }
        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun facebookAndGoogleOpenTheirSignInActivities() {
        val landing = Robolectric.buildActivity(LoginLandingActivity::class.java).setup().get()
        // The terms box is ticked before either sign-in button is pressed.
        landing.findViewById<CompoundButton>(R.id.cbTerms).isChecked = true
        landing.findViewById<View>(R.id.btnFacebook).performClick()
        val facebook = shadowOf(landing).nextStartedActivity
        assertEquals("com.facebook.FacebookActivity", facebook.component!!.className)
        // A resolved activity shows that the library's screen is declared in the merged manifest,
        // not just named in the intent.
        assertNotNull(app.packageManager.resolveActivity(facebook, 0))
        landing.findViewById<View>(R.id.btnGoogle).performClick()
        val google = shadowOf(landing).nextStartedActivity
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.component!!.className)
        assertNotNull(app.packageManager.resolveActivity(google, 0))
    }

    @Test
    fun facebookProfileReachesTheScreensAsTheyReadIt() {
        // "01/02/2000" is read month first: 2 January 2000 at 00:00 UTC is 946,771,200,000 ms.
        val full = FacebookHelper.account(
            JSONObject("""{"id":"42","first_name":"Ana","last_name":"Ruiz","email":"ana@example.com","birthday":"01/02/2000","gender":"female"}""")
        )
        // birthday in milliseconds (EditProfileActivity reads dob.toLong()), gender as the profile's code
        assertEquals(946771200000L, full.birthday!!.toLong())
        // "female" maps to 1 here and "non-binary" to 2 on the next line.
        assertEquals(1, full.gender!!.toInt())
        assertEquals(2, FacebookHelper.account(JSONObject("""{"id":"43","gender":"non-binary"}""")).gender!!.toInt())
        // what the person didn't share: no birthday, gender unset, no email
        val bare = FacebookHelper.account(JSONObject("""{"id":"44","first_name":"Bo","last_name":"Li"}"""))
        assertEquals("", bare.birthday)
        assertEquals(-1, bare.gender!!.toInt())
        assertEquals("", bare.email)
    }
}
