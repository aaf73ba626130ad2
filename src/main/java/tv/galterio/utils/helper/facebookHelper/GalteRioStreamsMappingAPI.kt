/*
 * Turns an outside RTMP URL into a map-entry request for the streaming server, sends it through
 * the app's Retrofit API and reports success or an error text to a MappingCallback. A single
 * shared instance keeps the entry name, so setUniqueKey() must be called before pushMapEntries().
 * That key names both the request path and the entry.
 */
package tv.galterio.utils.helper.facebookHelper

import android.net.Uri
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.utils.api.Injector

/**
 * Asks the streaming server to re-publish a stream to an outside RTMP target (a Facebook or
 * Twitch stream URL): one map entry per target, named by the unique key set before the push.
 */
class GalteRioStreamsMappingAPI private constructor() {

    interface MappingCallback {
        fun onSuccessFbMapping()
        fun onFailure(error: String?)
    }

    private var uniqueKey: String? = null

    fun setUniqueKey(key: String) {
        uniqueKey = key
    }

    /** streamUrl is the target, e.g. rtmps://live-api-s.facebook.com:443/rtmp/KEY. */
    fun pushMapEntries(streamKey: String, streamUrl: String, callback: MappingCallback) {
        // For the example URL, the path segments are rtmp and KEY, so application is "rtmp",
        // streamName is "KEY", port is "443" and sendSSL is "true". A query string stays attached
        // to the stream name as "?query".
        val target = Uri.parse(streamUrl)
        val secure = target.scheme == "rtmps"
        val segments = target.pathSegments
        val input = MappingEntryInputFacebook().apply {
            serverName = SERVER_NAME
            entryName = uniqueKey
            destinationName = "rtmp"
            sourceStreamName = streamKey
            profile = "rtmp"
            host = target.host
            application = segments.dropLast(1).joinToString("/")
            streamName = segments.lastOrNull() + (target.encodedQuery?.let { "?$it" } ?: "")
            // Without an explicit port, rtmps falls back to 443 and any other scheme to 1935.
            port = (if (target.port != -1) target.port else if (secure) 443 else 1935).toString()
            sendSSL = secure.toString()
        }
        Injector.provideApi().pushMapEntries(uniqueKey, input).enqueue(object : Callback<MappingEntryResponse> {
            override fun onResponse(call: Call<MappingEntryResponse>, response: Response<MappingEntryResponse>) {
                if (response.isSuccessful) callback.onSuccessFbMapping()
                else callback.onFailure(runCatching {
                    Gson().fromJson(response.errorBody()?.string(), MappingEntryResponse::class.java)?.message
                }.getOrNull() ?: response.message())
            }

            override fun onFailure(call: Call<MappingEntryResponse>, t: Throwable) {
                callback.onFailure(t.message)
            }
        })
    }

    companion object {
        private const val SERVER_NAME = "_defaultServer_"
        private var instance: GalteRioStreamsMappingAPI? = null

        @JvmStatic
        fun getInstance(): GalteRioStreamsMappingAPI {
            if (instance == null) instance = GalteRioStreamsMappingAPI()
            return instance!!
        }
    }
}
