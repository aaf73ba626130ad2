// Stands in for the Firebase servers that a Remote Config fetch reaches, on this host: the SDK's fetch goes to
// the Remote Config stand-in (stubs' RemoteConfigServer, under /remote-config/ at the address of galterio.server)
// instead of firebaseremoteconfig.googleapis.com, and Firebase Installations hands out this install's id and an
// auth token as its server would issue them (firebaseinstallations.googleapis.com can't be reached from here).
package tv.galterio.host

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

@Implements(className = "com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient")
class ShadowConfigFetchHttpClient {

    @RealObject
    private lateinit var client: Any

    /** The fetch endpoint of the project and namespace, on the Remote Config stand-in. */
    @Implementation
    protected fun createHttpURLConnection(): HttpURLConnection {
        val project = ReflectionHelpers.getField<String>(client, "projectNumber")
        val namespace = ReflectionHelpers.getField<String>(client, "namespace")
        val server = System.getProperty("galterio.server", "http://127.0.0.1:8480").trimEnd('/')
        return URL("$server/remote-config/v1/projects/$project/namespaces/$namespace:fetch").openConnection() as HttpURLConnection
    }
}

/** The install's Firebase installation id, and auth tokens that last an hour, as the Installations server issues them. */
@Implements(FirebaseInstallations::class)
class ShadowFirebaseInstallations {

    private val fid = "f" + UUID.randomUUID().toString().replace("-", "").take(21)

    @Implementation
    fun getId(): Task<String> = Tasks.forResult(fid)

    @Implementation
    fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> {
        val now = System.currentTimeMillis()
        return Tasks.forResult(
            InstallationTokenResult.builder().setToken("local-" + UUID.randomUUID())
                .setTokenCreationTimestamp(now).setTokenExpirationTimestamp(now + 3_600_000).build()
        )
    }
}
