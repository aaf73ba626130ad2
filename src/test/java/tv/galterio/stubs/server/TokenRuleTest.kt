package tv.galterio.stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The app's Models hand error codes 900/901 to App.onTokenExpired: the stand-in must answer them for a bad or disabled session. */
class TokenRuleTest {
    private lateinit var servers: StubServers

    @Before fun start() { servers = StubServers().start(0, 0) }
    @After fun stop() = servers.stop()

    private fun post(path: String, body: String, token: String? = null): JsonObject {
        val c = URL("http://127.0.0.1:${servers.restPort}/api/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("AuthToken", it) }
        c.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, c.responseCode)
        return JsonParser().parse(c.inputStream.reader().readText()).asJsonObject
    }

    private fun errorCode(o: JsonObject) = o.getAsJsonObject("error").get("error_code").asInt

    @Test fun sessionTokenIsCheckedOnEachCall() {
        val login = post("v2/guest-register", """{"device_id":"d1","full_name":"G","is_Guest":1}""")
        val token = login.getAsJsonObject("data").get("access_token").asString
        assertEquals(1, post("v2/wallet-total-coins", "{}", token).get("Success").asInt)
        assertEquals(900, errorCode(post("v2/wallet-total-coins", "{}", "expired")))
        assertEquals(900, errorCode(post("v2/dofollow", """{"user_id":1,"dofollow":2,"valtext":"follow"}""")))
        post("v2/disableAccount", """{"status":1}""", token)
        assertEquals(901, errorCode(post("v2/new-endless-home", """{"page":1}""", token)))
    }

    @Test fun signingInAgainEndsADeactivationButADeletedAccountIsGone() {
        post("v2/guest-register", """{"device_id":"d2","full_name":"G","is_Guest":1}""").getAsJsonObject("data").get("access_token").asString
            .let { post("v2/disableAccount", """{"status":1}""", it) }
        val again = post("v2/guest-login", """{"device_id":"d2"}""").getAsJsonObject("data").get("access_token").asString
        assertEquals(1, post("v2/wallet-total-coins", "{}", again).get("Success").asInt)
        post("v2/disableAccount", """{"status":2}""", again)
        assertEquals(404, errorCode(post("v2/guest-login", """{"device_id":"d2"}""")))
    }
}
