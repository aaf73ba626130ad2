// Stand-in for the Firebase Remote Config server's fetch endpoint (POST
// /v1/projects/{project}/namespaces/{namespace}:fetch, here under /remote-config/ on the REST stand-in's port):
// answers each fetch with the template of remote_config.json, as the console would publish it, in the form the SDK
// reads (state, entries, templateVersion, ETag), or NO_CHANGE when the app already holds it (If-None-Match).
// "${server}" in a value is this server's own address, so that the S3 end point is on this machine. A PUT of
// .../remoteConfig sets the values of the parameters it names, as a console edit that is then published.
package tv.galterio.stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import java.security.MessageDigest

class RemoteConfigServer : HttpHandler {
    private val template: JsonObject = JsonParser().parse(settings("remote_config.json")).asJsonObject

    override fun handle(ex: HttpExchange) {
        val request = String(ex.requestBody.readBytes())
        if (ex.requestMethod == "PUT" && ex.requestURI.path.endsWith("/remoteConfig")) return publish(ex, request)
        if (ex.requestMethod != "POST" || !ex.requestURI.path.endsWith(":fetch")) return send(ex, 404, "{}", null)
        val server = "http://" + ex.requestHeaders.getFirst("Host")
        val entries = template.getAsJsonObject("entries").entrySet()
            .associate { (k, v) -> k to v.asString.replace("\${server}", server) }
        val body = linkedMapOf<String, Any>("state" to "UPDATE", "entries" to entries,
            "templateVersion" to template.get("templateVersion").asString)
        val etag = MessageDigest.getInstance("MD5").digest(Gson().toJson(body).toByteArray())
            .joinToString("") { "%02x".format(it) }
        if (ex.requestHeaders.getFirst("If-None-Match") == etag) return send(ex, 200, """{"state":"NO_CHANGE"}""", etag)
        send(ex, 200, Gson().toJson(body), etag)
    }

    /** The console's publish (PUT .../remoteConfig): the values of the parameters it names, in a new template version. */
    private fun publish(ex: HttpExchange, json: String) {
        val entries = template.getAsJsonObject("entries")
        JsonParser().parse(json).asJsonObject.getAsJsonObject("parameters").entrySet().forEach { (k, v) ->
            entries.addProperty(k, v.asJsonObject.getAsJsonObject("defaultValue").get("value").asString)
        }
        template.addProperty("templateVersion", (template.get("templateVersion").asLong + 1).toString())
        send(ex, 200, Gson().toJson(template), null)
    }

    private fun send(ex: HttpExchange, code: Int, json: String, etag: String?) {
        val bytes = json.toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json")
        etag?.let { ex.responseHeaders.set("ETag", it) }
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** A settings file of the stand-ins: from the class path, else from the source tree. */
        fun settings(name: String): String = RemoteConfigServer::class.java.getResourceAsStream(name)?.reader()?.readText()
            ?: File("stubs/tv/galterio/stubs/server/$name").readText()
    }
}
