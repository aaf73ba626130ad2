// Stand-in for the app's HTTP servers, on one port of 127.0.0.1 (system property galterio.server):
// the REST backend under /api/ (Constants.BASE_URL; /dev/ serves the same table), the root paths
// /checkUserTimeout and /userTimeout, the live-watching counter under /watching/, the stats tracker
// under /analytics/ and the Steam Web API under /steam/. Uploaded files are kept and served back under
// /media/. /stub/otp?phone=... reads back the OTP that the backend would have texted, and
// /stub/end?streamkey=... ends a live stream, as the ingest server does when the broadcaster stops.
// /terms-of-use and /privacy-policy, the pages that the app's links open, are plain HTML pages.
package tv.galterio.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class ApiError(val code: Int, message: String) : Exception(message)

/** An answer sent with another HTTP status than 200 (the stats tracker's not-found, getpinmsg without a pin). */
class Answer(val status: Int, val body: Any?)

class Req(val path: String, val host: String, val token: String?, val p: Map<String, String>) {
    var store: Store? = null
    fun s(vararg k: String) = k.firstNotNullOfOrNull { p[it]?.takeIf { v -> v.isNotEmpty() } } ?: ""
    fun i(vararg k: String) = s(*k).toDoubleOrNull()?.toInt() ?: 0
    fun page() = maxOf(1, i("current_page", "page", "page_id"))
    /** The signed-in user: 900 when the token is missing or unknown, 901 when the account is disabled. */
    fun me(): User {
        val u = store!!.userByToken(token) ?: throw ApiError(900, "Session expired, please log in again")
        if (u.disabled) throw ApiError(901, "This account is disabled")
        return u
    }
    fun meOrNull(): User? = if (token.isNullOrEmpty()) null else me()
    /** Who is looking: the signed-in user, else the user id that the body names. */
    fun viewer(): Int? = meOrNull()?.id ?: i("login_user_id", "logged_in_user").takeIf { it > 0 }
    fun url(rel: String) = if (rel.isEmpty() || rel.startsWith("http")) rel else "http://$host$rel"
}

class RestServer(val store: Store, val mediaDir: File) {
    var http: HttpServer? = null
        private set
    private val gson = GsonBuilder().serializeNulls().create()
    private val api = ApiRoutes(store, mediaDir)
    private val pages = mapOf("/terms-of-use" to "Terms of use", "/privacy-policy" to "Privacy policy")
    val port get() = http!!.address.port

    fun start(port: Int): RestServer {
        mediaDir.mkdirs()
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            executor = Executors.newFixedThreadPool(8)
            createContext("/") { ex -> try { handle(ex) } catch (e: Exception) { e.printStackTrace(); send(ex, 500, "text/plain", "error".toByteArray()) } }
            start()
        }
        return this
    }

    fun stop() { http?.stop(0); (http?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow(); http = null }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
        if (path.startsWith("/media/")) return media(ex, path.removePrefix("/media/"))
        pages[path]?.let { return send(ex, 200, "text/html", "<html><head><title>$it</title></head><body><h1>$it</h1><p>This is the local stand-in's page.</p></body></html>".toByteArray()) }
        val params = LinkedHashMap<String, String>()
        ex.requestURI.rawQuery?.let { params.putAll(form(it)) }
        params.putAll(body(ex))
        val req = Req(path, host, ex.requestHeaders.getFirst("AuthToken") ?: params["access_token"], params)
        req.store = store
        val out: Any? = synchronized(store) {
            try {
                when {
                    path.startsWith("/api/") -> api.call(path.removePrefix("/api/"), req)
                    path.startsWith("/dev/") -> api.call(path.removePrefix("/dev/"), req)
                    path == "/checkUserTimeout" || path == "/userTimeout" -> api.call(path.substring(1), req)
                    path.startsWith("/watching/") -> api.watching(req)
                    path.startsWith("/steam/ISteamUser/GetPlayerSummaries/") -> api.steam(req)
                    path.startsWith("/analytics/") -> api.tracker(path.removePrefix("/analytics/"), req)
                    path == "/stub/otp" -> mapOf("phone" to req.s("phone"), "otp" to store.otps[req.s("phone")])
                    path == "/stub/end" -> api.endStream(req.s("streamkey"))
                    else -> null
                }
            } catch (e: ApiError) {
                fail(e.code, e.message ?: "")
            }
        }
        if (out == null) send(ex, 404, "application/json", """{"Success":0,"message":"not found"}""".toByteArray())
        else if (out is Answer) send(ex, out.status, "application/json", gson.toJson(out.body).toByteArray())
        else send(ex, 200, "application/json", gson.toJson(out).toByteArray())
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun media(ex: HttpExchange, name: String) {
        val f = File(mediaDir, File(name).name)
        when {
            f.isFile -> send(ex, 200, Files.probeContentType(f.toPath()) ?: "application/octet-stream", f.readBytes())
            name.startsWith("live/") -> synchronized(store) { LiveHls.serve(store, name.removePrefix("live/")) }
                ?.let { send(ex, 200, it.first, it.second) } ?: send(ex, 404, "text/plain", ByteArray(0))
            name.startsWith("vod/") -> synchronized(store) { VodHls.serve(store, mediaDir, name.removePrefix("vod/")) }
                ?.let { send(ex, 200, it.first, it.second) } ?: send(ex, 404, "text/plain", ByteArray(0))
            name.startsWith("art/") -> send(ex, 200, "image/png", art(name))
            else -> send(ex, 404, "text/plain", ByteArray(0))
        }
    }

    /** Seeded art has no files: each name is served as one solid square of a colour taken from the name. */
    private fun art(name: String): ByteArray {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.6f, 0.8f)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    private fun form(s: String) = s.split("&").filter { it.isNotEmpty() }.associate {
        val kv = it.split("=", limit = 2)
        URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
    }

    /** JSON objects (nested values kept as JSON text), url-encoded forms and multipart parts (files saved, their URL as value). */
    private fun body(ex: HttpExchange): Map<String, String> {
        val bytes = ex.requestBody.readBytes()
        if (bytes.isEmpty()) return emptyMap()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val out = LinkedHashMap<String, String>()
        when {
            type.contains("multipart/") -> multipart(bytes, type.substringAfter("boundary=").trim('"'), out)
            type.contains("x-www-form-urlencoded") -> out.putAll(form(String(bytes)))
            else -> try {
                JsonParser().parse(String(bytes)).asJsonObject.entrySet().forEach { (k, v) ->
                    out[k] = if (v.isJsonPrimitive) v.asString else if (v.isJsonNull) "" else v.toString()
                }
            } catch (e: Exception) { out.putAll(form(String(bytes))) }
        }
        return out
    }

    private fun multipart(b: ByteArray, boundary: String, out: MutableMap<String, String>) {
        val text = String(b, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName == null) { out[name] = String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8); continue }
            if (value.isEmpty()) continue
            val ext = fileName.substringAfterLast('.', "bin").take(5)
            val file = File(mediaDir, "${Store.hex(8)}.$ext")
            file.writeBytes(value.toByteArray(Charsets.ISO_8859_1))
            out[name] = "/media/${file.name}"
            out["file:" + out.count { it.key.startsWith("file:") }] = "/media/${file.name}"
        }
    }

    companion object {
        /** Success answers carry the error object too, with code 200: the app reads it on success (404 there means not found). */
        fun ok(data: Any? = null, message: String = "Success") = linkedMapOf("Success" to 1, "success" to 1, "message" to message,
            "data" to data, "error" to mapOf("error_code" to 200, "error_message" to ""))
        fun fail(code: Int, message: String) = linkedMapOf(
            "Success" to 0, "success" to 0, "message" to message,
            "error" to mapOf("error_code" to code, "error_message" to message)
        )
    }
}
