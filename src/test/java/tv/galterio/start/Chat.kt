package tv.galterio.start

import org.json.JSONObject
import tv.galterio.utils.helper.SocketManager
import java.lang.reflect.Proxy

/** A text message of viewer 9999, "fan", to the stream with this key, as another viewer's app sends it. */
fun textMessage(key: String, text: String): JSONObject = JSONObject().put("message_type", 1).put("message_model",
    JSONObject().put("message", text).put("user_id", 9999).put("stream_key", key).put("user_image", "").put("user_name", "fan"))

/** A socket observer that adds the name of each callback it gets to calls. */
fun socketCallsInto(calls: MutableList<String>): SocketManager.SocketCallback =
    Proxy.newProxyInstance(SocketManager.SocketCallback::class.java.classLoader, arrayOf(SocketManager.SocketCallback::class.java)) { p, m, a ->
        if (m.name == "equals") p === a[0] else { calls.add(m.name); null } } as SocketManager.SocketCallback
