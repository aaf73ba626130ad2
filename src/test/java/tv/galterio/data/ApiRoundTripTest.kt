/*
 * Each test queues canned JSON on a MockWebServer, makes a synchronous call through
 * Injector.provideApi() and reads back the recorded request. It checks the request's method, path,
 * headers and body, then the parsed answer. Each test sets the stored auth token in SharedPrefUtil
 * first, because the second test shows that this token decides whether the AuthToken header is
 * sent.
 */
package tv.galterio.data

import java.net.InetAddress
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.galterio.data.model.AnonymousUserModel
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Requests built by the app's own models go through Injector's ApiInterface to a server at the
 * address the galterio.server property gives (Constants.BASE_URL), and the answers are read back
 * through the app's response classes.
 */
@RunWith(RobolectricTestRunner::class)
class ApiRoundTripTest {

    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        val base = Constants.BASE_URL.toHttpUrl()
        server = MockWebServer()
        // Binding to BASE_URL's own host and port lets the app's fixed base address reach the mock
        // without changing the client; start fails if that port is already taken.
        server.start(InetAddress.getByName(base.host), base.port)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun anonymousUser() = AnonymousUserModel(
        "device-1", "IN", "en", "1.0", "maker", "model", "35", "A", "fcm-1"
    )

    @Test
    fun anonymousUserRequestReachesServerAndAnswerIsRead() {
        // With an empty token no AuthToken header goes out (asserted below), while the
        // Authorization key is still sent.
        SharedPrefUtil.getInstance().authToken = ""
        server.enqueue(MockResponse().setBody("""{"Success":1,"message":"ok","data":{"a_id":42}}"""))

        val response = Injector.provideApi().anonymousUser(anonymousUser()).execute()

        // execute() is synchronous, so the request is already recorded when it is taken here.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/anonymousUser", request.path)
        assertEquals(Constants.AUTHORIZATION_KEY, request.getHeader("Authorization"))
        assertNull(request.getHeader("AuthToken"))
        // The body carries the model's first and last constructor arguments as device_id and
        // fcm_id.
        val sent = JSONObject(request.body.readUtf8())
        assertEquals("device-1", sent.getString("device_id"))
        assertEquals("fcm-1", sent.getString("fcm_id"))

        val body = response.body()!!
        assertEquals(1, body.success)
        assertEquals("ok", body.message)
        assertEquals(42, body.data!!.aId)
    }

    @Test
    fun expiredTokenLogsOutAndNextRequestCarriesNoToken() {
        SharedPrefUtil.getInstance().authToken = "stale-token"
        server.enqueue(
            MockResponse().setBody(
                """{"Success":0,"message":"","error":{"error_code":900,"error_message":"expired"}}"""
            )
        )
        server.enqueue(MockResponse().setBody("""{"Success":1,"message":"","data":{"a_id":7}}"""))
        // One api instance serves both calls, so the missing header on the second call shows the
        // token is read for each request.
        val api = Injector.provideApi()

        val expired = api.anonymousUser(anonymousUser()).execute().body()!!
        assertEquals("stale-token", server.takeRequest().getHeader("AuthToken"))
        assertEquals(0, expired.success)
        assertEquals(900, expired.error!!.error_code)

        // Code 900 from the error body is handed to onTokenExpired, which must leave the stored
        // token as "".
        App.getInstance().onTokenExpired(expired.error!!.error_code!!)
        assertEquals("", SharedPrefUtil.getInstance().authToken)

        val next = api.anonymousUser(anonymousUser()).execute().body()!!
        assertNull(server.takeRequest().getHeader("AuthToken"))
        assertEquals(7, next.data!!.aId)
    }
}
