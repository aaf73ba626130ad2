// Stand-in for the app's socket.io server (Constants.SOCKET_URL, used by utils/helper/SocketManager.kt),
// on netty-socketio (Engine.IO v4 / Socket.IO v4, the protocol of socket.io-client 2.x). Chat, pins, deletes,
// contributors and tournament chat are relayed to every client (each screen keeps the messages of its own
// stream key; pins are kept for getpinmsg); watch logging keeps the viewers of each stream key and sends its count to everyone.
package tv.galterio.stubs.server

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer

class SocketServer(val st: Store) {
    private var io: SocketIOServer? = null
    private val watchingOf = java.util.concurrent.ConcurrentHashMap<String, String>()   // session -> stream key

    fun start(port: Int): SocketServer {
        st.streamEnded = { key -> count(key) }
        // No compression: where java.vm.name is Dalvik (the app's tests) netty takes JZlib for it, which isn't on the class path.
        val config = Configuration().apply { hostname = "127.0.0.1"; this.port = port; isHttpCompression = false; isWebsocketCompression = false
            socketConfig.isReuseAddress = true   // a run started soon after the last one binds the same port
            // A client that moves to websocket waits for its open long-poll to end. When the probe's noop ends a poll before
            // the client reads the probe's answer, it polls again, and only a ping ends that poll: it must come well before the
            // upgrade timeout (10 s), after which the session would be dropped with the client left on long-polling.
            pingInterval = 2000 }
        io = SocketIOServer(config).apply {
            // a flat (legacy) message is kept and relayed with the del_status that the app reads from it
            on("send_message") { _, s -> val m = if (s.containsKey("message_model")) s else s + ("del_status" to 0)
                if (relayChat(m)) broadcastOperations.sendEvent("newMessageListener", m) }
            on("pin_message") { _, m -> pin(m, true); broadcastOperations.sendEvent("pinned_message", m) }
            on("unpin_message") { _, m -> pin(m, false); broadcastOperations.sendEvent("unpinned_message", m) }
            on("delete") { _, m ->
                val id = (m["message_model"] as? Map<*, *>)?.get("unique_id") ?: m["unique_id"]
                synchronized(st) { st.chat.values.forEach { l -> l.replaceAll { if (uid(it) == id) deleted(it) else it } } }
                broadcastOperations.sendEvent("deleted_message", m)
            }
            on("send_tournament") { _, m ->
                synchronized(st) { st.events[(m["event_id"] as? Number)?.toInt() ?: 0]?.chat?.add(m) }
                broadcastOperations.sendEvent("message_tournament", m)
            }
            on("viewers_watching_send") { c, m ->
                val key = m["streamkey"]?.toString() ?: return@on
                leave(c)
                synchronized(st) { st.viewers.getOrPut(key) { HashSet() }.add(c.sessionId.toString()); st.byKey(key)?.let { it.views++; it.viewedBy.add((m["user_id"] as? Number)?.toInt()?.takeIf { u -> u > 0 }?.let { u -> "u$u" } ?: "a${m["a_id"]}") } }
                watchingOf[c.sessionId.toString()] = key
                c.sendEvent("viewers_watching_listener", m)
                count(key)
            }
            on("video_duration_send") { c, m ->
                val secs = (m["watch_duration"] as? Number)?.toLong() ?: 0
                synchronized(st) { st.byKey(m["streamkey"]?.toString())?.let { it.watchSecs += secs } }
                leave(c)
            }
            on("start_video_time") { _, _ -> }
            on("welcome") { c, m -> c.sendEvent("welcome_message", m) }
            on("testing_listener") { c, m -> c.sendEvent("testing_listener", m) }
            on("StartUpload") { c, _ -> c.sendEvent("MoreData", mapOf("Place" to 0, "Percent" to 100)) }
            addEventListener("update_contributor", Any::class.java) { _, data, _ -> broadcastOperations.sendEvent("update_contributorListener", data) }
            addDisconnectListener { c -> leave(c) }
            start()
        }
        return this
    }

    fun stop() { io?.stop(); io = null }

    @Suppress("UNCHECKED_CAST")
    private fun SocketIOServer.on(event: String, h: (SocketIOClient, Map<String, Any?>) -> Unit) =
        addEventListener(event, Any::class.java) { c, data, _ -> (data as? Map<String, Any?>)?.let { h(c, it) } }

    private fun deleted(m: Map<String, Any?>): Map<String, Any?> {
        val model = m["message_model"] as? Map<*, *> ?: return m + ("del_status" to 1)
        return m + ("message_model" to model + ("del_status" to 1))
    }

    /** Keeps the stream's pinned message in the shape that getpinmsg answers (PinChatData); an unpin drops it. */
    private fun pin(m: Map<String, Any?>, on: Boolean) = synchronized(st) {
        val mm = m["message_model"] as? Map<*, *> ?: return@synchronized
        val key = mm["stream_key"]?.toString() ?: return@synchronized
        if (on) st.pins[key] = mapOf("user_name" to mm["user_name"], "user_gcm" to mm["user_image"], "message" to mm["message"], "unique_id" to mm["unique_id"])
        else st.pins.remove(key)
    }

    private fun uid(m: Map<String, Any?>) = (m["message_model"] as? Map<*, *>)?.get("unique_id") ?: m["unique_id"]

    /** Keeps the message for the chat history; a user timed out on this stream is not relayed. */
    private fun relayChat(m: Map<String, Any?>): Boolean = synchronized(st) {
        val model = m["message_model"] as? Map<*, *>
        val key = (model?.get("stream_key") ?: m["skey"] ?: m["stream_key"])?.toString() ?: return@synchronized true
        val user = (model?.get("user_id") ?: m["user_id"])?.toString()?.toDoubleOrNull()?.toInt()
        if ((st.timeouts["$key:$user"] ?: 0) > System.currentTimeMillis()) return@synchronized false
        st.chat.getOrPut(key) { ArrayList() }.add(m)
        true
    }

    private fun leave(c: SocketIOClient) {
        val key = watchingOf.remove(c.sessionId.toString()) ?: return
        synchronized(st) { st.viewers[key]?.remove(c.sessionId.toString()) }
        count(key)
    }

    private fun count(key: String) {
        val n = synchronized(st) { st.watching(key) }
        io?.broadcastOperations?.sendEvent("new_watching_count_new", mapOf("count" to n, "streamkey" to key))
        io?.broadcastOperations?.sendEvent("new_watching_count", mapOf("count" to listOf(mapOf("total_viewers" to "$n")), "streamkey" to key))
    }
}
