package tv.galterio.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tv.galterio.stubs.server.StubServers
import tv.galterio.ui.auth.activities.SplashActivity
import tv.galterio.utils.fcm.MyFirebaseMessagingService
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.security.SecureRandom
import java.time.Duration
import java.util.UUID
import java.util.function.Consumer

/**
 * The app's start: the manifest's launcher activity under Robolectric, pointed at the server stand-ins on
 * 127.0.0.1 (`mvn -q -B test -Dtest=AppStart`; surefire runs it only when named). Each activity the app starts is launched in turn; each one reached is printed, and the last
 * screen is saved to target/start.png. -Dgalterio.drive=<class> names a Consumer<Activity> that is called with
 * each activity reached, to click and type further.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    companion object {
        private var servers: StubServers? = null

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // at the addresses the app is given (pom.xml: galterio.server, galterio.socket)
            servers = StubServers().start(
                URI(System.getProperty("galterio.server")).port, URI(System.getProperty("galterio.socket")).port
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers?.stop()
        }

        /** What every device has from its first boot and Robolectric starts without: an ANDROID_ID (64 bits, in hex). */
        @JvmStatic
        fun giveDeviceId(app: Application) {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "%016x".format(SecureRandom().nextLong()))
        }
    }

    @Test
    fun startFlowReachesItsNextScreen() {
        val app = RuntimeEnvironment.getApplication()
        val drive = System.getProperty("galterio.drive")?.let {
            @Suppress("UNCHECKED_CAST")
            Class.forName(it).getDeclaredConstructor().newInstance() as Consumer<Activity>
        }
        giveDeviceId(app)
        // The device's push service hands the app its token, as Play services would on a phone.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onNewToken("local-" + UUID.randomUUID())
        val reached = mutableListOf<String>()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            reached += activity.javaClass.name
            println("activity reached: ${activity.javaClass.name}")
            drive?.accept(activity)
            val next = waitForNextActivity(app) ?: break
            if (reached.size >= 8) break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        println("screenshot: ${screenshot(activity).absolutePath}")
        assertTrue(
            "the start flow stops at the splash screen: $reached",
            reached.size > 1
        )
    }

    /** Lets the main looper and the app's network calls run until the app starts another activity. */
    private fun waitForNextActivity(app: Application): Intent? {
        val deadline = System.currentTimeMillis() + 20_000
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(250))
            // a runtime-permission request names no class: no activity to open
            shadowOf(app).nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun screenshot(activity: Activity): File {
        val root: View = activity.window.decorView
        val width = if (root.width > 0) root.width else 480
        val height = if (root.height > 0) root.height else 800
        if (root.width == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
