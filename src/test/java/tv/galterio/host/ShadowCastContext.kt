// Stands in for Google Play services' Cast module on this host: Robolectric has no Play services,
// so the shared CastContext answers with a SessionManager that never has a cast session.
package tv.galterio.host

import android.content.Context
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow

@Implements(CastContext::class)
class ShadowCastContext {

    private val sessionManager: SessionManager = Shadow.newInstanceOf(SessionManager::class.java)

    @Implementation
    fun getSessionManager(): SessionManager = sessionManager

    /** The Cast button's routes: none, as no Cast device is ever discovered here. */
    @Implementation
    fun getMergedSelector(): MediaRouteSelector = MediaRouteSelector.EMPTY

    companion object {
        private var shared: CastContext? = null

        @Implementation
        @JvmStatic
        fun getSharedInstance(context: Context): CastContext =
            shared ?: Shadow.newInstanceOf(CastContext::class.java).also { shared = it }

        @Implementation
        @JvmStatic
        fun getSharedInstance(): CastContext? = shared

        @Resetter
        @JvmStatic
        fun reset() {
            shared = null
        }
    }
}

/** The session side of the stand-in: no device is ever found, so there is never a current session. */
@Implements(SessionManager::class)
class ShadowSessionManager {

    @Implementation
    fun getCurrentSession(): Session? = null

    @Implementation
    fun getCurrentCastSession(): CastSession? = null

    @Implementation
    fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
    }

    @Implementation
    fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<*>) {
    }
}
