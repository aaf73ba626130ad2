/*
 * Keeps one Socket.IO client connection for live chat, tournament chat, message deletion and
 * pinning, view counts, contributor lists and file upload, and passes what arrives to registered
 * observers. Screens register a SocketCallback, then call initializeSocket, which creates the
 * socket on first use, attaches the connect, disconnect and error handlers, and starts connecting.
 * Each incoming event is parsed from an org.json payload into a model and handed to each observer
 * in registration order. Each emit method needs a socket that already exists. It calls connect()
 * if needed, re-binds its reply listener with off-then-on so only one copy is attached, and then
 * emits. mSocket and observerList are the shared state; both stay null until initializeSocket and
 * register first run.
 */
package tv.galterio.utils.helper

import android.content.Context
import android.util.Log

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.io.File
import java.net.URISyntaxException

import org.json.JSONArray
import org.json.JSONObject

import tv.galterio.R
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.socketMessageResponse.CheerMessageData
import tv.galterio.data.response.socketMessageResponse.DonateCoinMessageData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.socketMessageResponse.StickerMessageData
import tv.galterio.data.response.socketMessageResponse.TextMessageData
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

/**
 * Tag for every Log call in the class except convertFileToByteArray, which logs under its own
 * literal tag.
 */
private const val TAG = "Socket"

/**
 * Each instance owns its own socket and observer list, so screens that must share one connection
 * must share one instance.
 */
class SocketManager {

    /**
     * Created once by getSocket and then reused. stopSocket disconnects but leaves it non-null, so
     * later emit methods call connect() on the same object instead of showing the error toast.
     */
    private var mSocket: Socket? = null
    /**
     * Created lazily by register. Every listener walks it by index, so observers are notified in
     * the order they registered. register refuses duplicates, so no observer is called twice for
     * one event.
     */
    private var observerList: ArrayList<SocketCallback>? = null

    // ::::: Listening events ::::
    private val LISTENER_MESSAGE = "newMessageListener"
    /**
     * Socket.IO dispatches by exact event name, so each string here must match the server's name
     * character for character.
     */
    private val LISTENER_VIEWERS_WATCHING = "viewers_watching_listener"
    private val LISTENER_TOURNAMENT_MESSAGE = "message_tournament"
    private val LISTENER_LIVE_WATCHING_COUNT = "new_watching_count"
    private val LISTENER_TESTING = "testing_listener"   // this is to listen own emit.
    private val LISTENER_UPDATE_CONTRIBUTOR = "update_contributorListener"
    /**
     * Bound only by startUpload, which re-binds it before each StartUpload emit.
     */
    private val LISTENER_MORE_DATA = "MoreData" //   upload video

    /**
     * Unlike LISTENER_MESSAGE, this is not bound on connect. It is bound only when deleteMessage
     * or onDeleteListenerForUsers runs.
     */
    private val LISTENER_DELETE_MESSAGE = "deleted_message"
    /**
     * Pin and unpin replies are bound only by onPinUnpinListener. pinMessage and unpinMessage emit
     * without binding anything.
     */
    private val LISTENER_PIN_MESSAGE = "pinned_message"
    private val LISTENER_UNPIN_MESSAGE = "unpinned_message"
    /**
     * The older count event nests the number in an array of objects, while this one sends a flat
     * integer. Both end in liveCountReceived.
     */
    private val LISTENER_LIVE_WATCHING_COUNT_NEW = "new_watching_count_new"

    // ::::: Emitting events ::::
    private val EVENT_SEND = "send_message"
    /**
     * Names the client emits. Each is paired in its method with the listener that handles the
     * server's reply, where one exists.
     */
    private val EVENT_SEND_TOURNAMENT_MESSAGE = "send_tournament"
    private val EVENT_SEND_VIDEO_DURATION = "video_duration_send"
    private val EVENT_WATCHING_VIDEO = "viewers_watching_send"
    private val EVENT_START_VIDEO_TIME = "start_video_time"
    private val EVENT_UPDATE_CONTRIBUTOR = "update_contributor"
    private val EVENT_START_UPLOAD = "StartUpload" // upload video

    /**
     * Emitted by deleteMessage. The reply comes back on LISTENER_DELETE_MESSAGE.
     */
    private val eventMessageDelete = "delete"
    private val EVENT_PIN_MESSAGE = "pin_message"
    private val EVENT_UNPIN_MESSAGE = "unpin_message"


    /**
     * Registered in initializeSocket. Each registered observer gets onDisconnect. Nothing here
     * reconnects; the next emit method's connect() call does that.
     */
    private val onDisconnect =
        Emitter.Listener {
            Log.e(TAG, "DISCONNECTED")
            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {
                    observerList!![i].onDisconnect()
                }
            }
        }

    /**
     * Sends each observer the string form of the first event argument, which is the error object
     * the client reports.
     */
    private val onConnectError =
        Emitter.Listener {

            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {
                    observerList!![i].onError(it[0].toString())
                }
            }
            Log.e(TAG, "CONNECTION ERROR")
        }

    /**
     * Logs only and passes nothing to observers.
     */
    private val onErrorMessage =
        Emitter.Listener {
            Log.e(TAG, "CONNECTION ERROR MESSAGE")
        }

    /**
     * The socket client runs these handlers on its own event thread, not the Android main thread,
     * so observers that touch views must switch threads themselves. This fires on every successful
     * connect, reconnects included. Observers and startSocketListener share one try, so if an
     * observer throws, the chat listener is not attached.
     */
    private val onConnect = Emitter.Listener {
        Log.e(TAG, "CONNECTED")
        try {
            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {
                    observerList!![i].onConnect()
                }
            }

            // Re-attaching here on each connect keeps chat messages flowing after a reconnect. The
            // off-then-on inside stops a second copy being added.
            startSocketListener()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Routes by payload shape. With no message_type key, it uses the flat legacy form (type 0).
     * With message_type and message_model, it switches on the type. With message_type but no
     * message_model, it falls back to the legacy form. Example:
     * {"message_type":2,"message_model":{...}} goes to the cheer parser. The model is rebuilt for
     * each observer, so each gets its own instance. One malformed payload throws on the first
     * observer and stops the loop for the rest.
     */
    private val newMessageReceived = Emitter.Listener { args ->

        Log.e(TAG, "NewMessage")
        Log.e(TAG, "args is " + args[0])

        try {

            // A first argument that is not a JSONObject throws ClassCastException here, and the
            // catch below drops the event.
            val data = (args[0] as JSONObject)

            // Type 0 has no branch in getModelFromDataV2, so its else case parses the top-level
            // legacy keys.
            if (!data.has("message_type")) {
                // send text message
                if (observerList?.isNotEmpty() == true) {
                    for (i in 0 until observerList!!.size) {
                        observerList!![i].onMessageReceiverV2(getModelFromDataV2(0, data))
                    }
                }

            } else if (data.has("message_model")) {

                if (observerList?.isNotEmpty() == true) {
                    for (i in 0 until observerList!!.size) {

                        // A type outside 1 to 4 matches no branch, so that observer gets nothing.
                        // A non-integer message_type throws JSONException, and the catch ends
                        // dispatch for every observer.
                        when (data.getInt("message_type")) {
                            1 -> {
                                // text message

                                Log.e(TAG, "new message received: and data is $data ")
                                observerList!![i].onMessageReceiverV2(getModelFromDataV2(1, data))

                            }
                            2 -> {
                                // cheer message
                                observerList!![i].onMessageReceiverV2(getModelFromDataV2(2, data))
                            }
                            3 -> {
                                // sticker message
                                observerList!![i].onMessageReceiverV2(getModelFromDataV2(3, data))
                            }
                            4 -> {
                                // donate coin message
                                observerList!![i].onMessageReceiverV2(getModelFromDataV2(4, data))
                            }
                        }
                    }
                }
            } else {
                //trigger old message receiver
                if (observerList?.isNotEmpty() == true) {
                    for (i in 0 until observerList!!.size) {
                        observerList!![i].onMessageReceiverV2(getModelFromDataV2(0, data))
                    }
                }
            }

        } catch (e: Exception) {
            // The exception is read and discarded without logging, so a bad payload silently
            // reaches no observer.
            e.localizedMessage
        }
    }


    // onMessageDeleted
    private val messageDeleted = Emitter.Listener { args ->
        try {
            // There is no isNotEmpty guard here. If nothing has registered, observerList!! throws
            // and the catch logs it. The id comes from message_model.unique_id, and a missing key
            // throws before any observer is called.
            val data = (args[0] as JSONObject)
            for (i in 0 until observerList!!.size) {
                observerList!![i].onMessageDeleted(
                    data.getJSONObject("message_model").getString("unique_id")
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "Message deleted exception : $e")
        }
    }


    /**
     * Parsed once per observer. Any missing key throws JSONException inside the first call, and
     * the rest of the observers are skipped.
     */
    private val newTournamentMessageReceived = Emitter.Listener { args ->
        try {
            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {
                    observerList!![i].onTournamentMessageReceiver(getTournamentModelFromData(args[0] as JSONObject))
                }
            }

        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    //Live watching count
    private val liveWatchingCount = Emitter.Listener { args ->
        try {
            // Expects {"count":[{"total_viewers":"12"}],"streamkey":"abc"}, which reaches
            // observers as 12 and "abc".
            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {
                    observerList!![i].liveCountReceived(
                        getLiveCountFromData(args[0] as JSONObject),
                        (args[0] as JSONObject).getString("streamkey")
                    )
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    //current Watching count
    private val liveWatchingCountNew = Emitter.Listener { args ->
        try {
            // Expects a flat payload such as {"count":12,"streamkey":"abc"}. getInt also accepts
            // "12" as a string, which org.json coerces to a number.
            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {
                    observerList!![i].liveCountReceived(
                        (args[0] as JSONObject).getInt("count"),
                        (args[0] as JSONObject).getString("streamkey")
                    )
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    //Update contributor listener
    private val updateContributor = Emitter.Listener { args ->
        try {
            // The payload here is a JSONArray, not an object. Casting any other type throws, and
            // the event is dropped.
            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {
                    observerList!![i].onUpdateContributors(
                        convertJSONArrayToList((args[0] as JSONArray))
                    )
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    //new pinned message
    private val newPinedMessage = Emitter.Listener { args ->
        Log.e(TAG, "pined message")
        try {
            Log.e(TAG, (args[0] as JSONObject).toString())

            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {
                    // The raw JSONObject is passed on unparsed, so observers must read the pin
                    // fields themselves.
                    observerList!![i].onMessagePinned(msg = (args[0] as JSONObject))
                }
            }

        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    //new unpinned message
    private val newUnPinedMessage = Emitter.Listener { args ->
        try {
            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {
                    // Like the pin handler, this passes the raw object on.
                    observerList!![i].onMessageUnPinned(msg = (args[0] as JSONObject))
                }
            }

        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    // get Live watching count
    private fun getLiveCountFromData(data: JSONObject): Int {
        // Reads only the first array entry. An empty array throws JSONException, and a non-numeric
        // total_viewers throws NumberFormatException from toInt. The calling listener catches
        // both.
        val array: JSONArray = data.getJSONArray("count")
        val firstCount: JSONObject = array.get(0) as JSONObject
        return firstCount.getString("total_viewers").toInt()
    }


    // :::::::::  Socket Testing listener methods ::::::::::
    private val testingListener = Emitter.Listener { args ->
        Log.e(TAG, "testingListener")
        try {
            val test = (args[0] as JSONObject)
            if (observerList?.isNotEmpty() == true) {
                for (i in 0 until observerList!!.size) {

                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
    }


    // MoreData received socket method
    private val moreData = Emitter.Listener { args ->
        Log.i(TAG, "moreData")


        try {
            val videoModel = (args[0] as JSONObject)

        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    // upload completed socket method
    private val uploadCompleted = Emitter.Listener { args ->
        Log.i(TAG, "uploadCompleted")
        try {
            val completedModel = (args[0] as JSONObject)
        } catch (e: Exception) {
            e.localizedMessage
        }
    }


    // ::::::::::Socket viewers watching listener :::::::::
    private val viewersWatchingListener = Emitter.Listener { args ->
        Log.e(TAG, "Viewers Watching Listener")
        try {
            val data = (args[0] as JSONObject)
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * IO.socket only builds the client and does not connect. A malformed SOCKET_URL becomes a
     * RuntimeException, which initializeSocket's catch prints. Once creation succeeds, the return
     * value is never null.
     */
    private fun getSocket(): Socket? {
        try {
            if (mSocket == null) mSocket = IO.socket(Constants.SOCKET_URL)

        } catch (e: URISyntaxException) {
            throw RuntimeException(e)
        }
        return mSocket!!
    }

    /**
     * Emitter.on appends another handler on each call. Call this once per instance, or call
     * stopSocket first, or observers will get each connect or disconnect once per call.
     */
    fun initializeSocket() {
        try {
            if (getSocket() != null) {
                mSocket!!.on(Socket.EVENT_CONNECT, onConnect)
                mSocket!!.on(Socket.EVENT_DISCONNECT, onDisconnect)
                mSocket!!.on(Socket.EVENT_CONNECT_ERROR, onConnectError)

                // connect() returns at once and the handshake finishes in the background, so
                // onConnect fires later on the client's thread.
                mSocket!!.connect()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false before initializeSocket has created the socket, and afterwards whatever the
     * client reports at that moment.
     */
    fun isConnected(): Boolean {
        return if (mSocket == null) {
            false
        } else mSocket!!.connected()
    }

    // The same state for the screens that read it as a property.
    val isConnected: Boolean
        /**
         * Without this JvmName, the property getter and the isConnected() function would both
         * compile to the same JVM signature and clash.
         */
        @JvmName("isConnectedValue") get() = isConnected()


    /**
     * Uses off with the specific listener object, so only this class's copy is removed before
     * re-adding. Other listeners on the same event stay attached. mSocket!! assumes it runs only
     * from onConnect, after the socket exists.
     */
    private fun startSocketListener() {
        mSocket!!.off(LISTENER_MESSAGE, newMessageReceived)
        mSocket!!.off(LISTENER_TESTING, testingListener)

        mSocket!!.on(LISTENER_MESSAGE, newMessageReceived)
        mSocket!!.on(LISTENER_TESTING, testingListener)
    }


    /**
     * off() with no arguments removes every listener on every event, including those bound by the
     * emit methods. Observers hear nothing until initializeSocket runs again. mSocket is kept, so
     * that call reuses the same client.
     */
    fun stopSocket() {
        if (mSocket != null) {
            mSocket!!.off(Socket.EVENT_CONNECT, onConnect)
            mSocket!!.off(Socket.EVENT_DISCONNECT, onDisconnect)
            mSocket!!.off(Socket.EVENT_CONNECT_ERROR, onConnectError)
            mSocket!!.off(LISTENER_MESSAGE, newMessageReceived)
            mSocket!!.off()
            mSocket!!.disconnect()
        }
    }


    // ::::: Socket Testing event emitter methods  ::::::
    fun emitTest() {
        // Emits on the same event name it listens on. Both branches bind and emit identically;
        // they differ only in whether connect() runs first.
        val data = JSONObject()
        data.put("key", "value")

        // send message
        if (mSocket != null) {
            if (!mSocket!!.connected()) {
                // When not connected, the client queues the emit and sends it once the connection
                // opens, so calling emit right after connect() does not lose the packet.
                mSocket!!.connect()
                mSocket!!.off(LISTENER_TESTING)
                mSocket!!.on(LISTENER_TESTING, testingListener)
                mSocket!!.emit(LISTENER_TESTING, data)
            } else {
                mSocket!!.off(LISTENER_TESTING)
                mSocket!!.on(LISTENER_TESTING, testingListener)
                mSocket!!.emit(LISTENER_TESTING, data)
            }

            Log.e(TAG, "New Message sent")
        } else {
            // Reached only when no socket exists yet, meaning initializeSocket has not run on this
            // instance.
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }


    }

    // :::::::::  Socket message event emitter methods ::::::::::
    fun sendMessage(messageJSON: JSONObject) {

        // send message
        if (mSocket != null) {
            // off(name) with no listener argument removes every handler for that event, not only
            // this class's one, and then newMessageReceived is attached alone.
            if (!mSocket!!.connected()) {
                mSocket!!.connect()
                mSocket!!.off(LISTENER_MESSAGE)
                mSocket!!.on(LISTENER_MESSAGE, newMessageReceived)
                mSocket!!.emit(EVENT_SEND, messageJSON)
            } else {
                mSocket!!.off(LISTENER_MESSAGE)
                mSocket!!.on(LISTENER_MESSAGE, newMessageReceived)
                mSocket!!.emit(EVENT_SEND, messageJSON)
            }

            Log.e(TAG, "New Message sent")
        } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }


    }

    // :::::::::  Socket pinned message event emitter method ::::::::::
    fun pinMessage(messageJSON: JSONObject) {
        // Binds no listener. Pin broadcasts reach observers only if onPinUnpinListener has been
        // called on this instance.
        if (mSocket != null) {
            if (!mSocket!!.connected()) {
                mSocket!!.connect()
                mSocket!!.emit(EVENT_PIN_MESSAGE, messageJSON)
            } else {
                mSocket!!.emit(EVENT_PIN_MESSAGE, messageJSON)
            }
            Log.e(TAG, "message pinned")
        } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    // :::::::::  Socket unpinned message event emitter method ::::::::::
    fun unpinMessage(messageJSON: JSONObject) {
        // Same flow as pinMessage, sending the unpin_message event instead.
        if (mSocket != null) {
            if (!mSocket!!.connected()) {
                mSocket!!.connect()
                mSocket!!.emit(EVENT_UNPIN_MESSAGE, messageJSON)
            } else {
                mSocket!!.emit(EVENT_UNPIN_MESSAGE, messageJSON)
            }
            Log.e(TAG, "message pinned")
        } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    // messag deleting from user
    fun deleteMessage(messageJSON: JSONObject) {
        // Re-binds the deletion listener before each emit, so the server's deleted_message reply
        // is caught even if onDeleteListenerForUsers was never called.
        if (mSocket != null) {
            if (!mSocket!!.connected()) {
                mSocket!!.connect()
                mSocket!!.off(LISTENER_DELETE_MESSAGE)
                mSocket!!.on(LISTENER_DELETE_MESSAGE, messageDeleted)
                mSocket!!.emit(eventMessageDelete, messageJSON)
            } else {
                mSocket!!.off(LISTENER_DELETE_MESSAGE)
                mSocket!!.on(LISTENER_DELETE_MESSAGE, messageDeleted)
                mSocket!!.emit(eventMessageDelete, messageJSON)
            }

            Log.e(TAG, "Message Deleted socket emit")
        } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    // :::::::::  Socket Deleting listener from user end methods ::::::::::
    fun onDeleteListenerForUsers() {
        // Requires initializeSocket to have run first; with no socket, mSocket!! throws
        // NullPointerException, which is not caught here.
        mSocket!!.off(LISTENER_DELETE_MESSAGE)
        mSocket!!.on(LISTENER_DELETE_MESSAGE, messageDeleted)
    }

    // :::::::::  Socket pinned message listener ::::::::::
    fun onPinUnpinListener() {
        //new pin message listener
        mSocket!!.off(LISTENER_PIN_MESSAGE)
        // Same precondition as onDeleteListenerForUsers. The off calls first keep repeated calls
        // from stacking handlers.
        mSocket!!.on(LISTENER_PIN_MESSAGE, newPinedMessage)

        //new unpin message listener
        mSocket!!.off(LISTENER_UNPIN_MESSAGE)
        mSocket!!.on(LISTENER_UNPIN_MESSAGE, newUnPinedMessage)
    }

    // :::::::::  Socket Tournament Message event emitter methods ::::::::::
    fun sendTournamentMessage(context: Context, messageJSON: JSONObject) {
        // send message
        if (mSocket != null) {
            // The two analytics events are logged whenever a socket exists, before any server
            // reply. context is used only for that logging.
            if (!mSocket!!.connected()) {
                mSocket!!.connect()
                mSocket!!.off(LISTENER_TOURNAMENT_MESSAGE)
                mSocket!!.on(LISTENER_TOURNAMENT_MESSAGE, newTournamentMessageReceived)
                mSocket!!.emit(EVENT_SEND_TOURNAMENT_MESSAGE, messageJSON)
            } else {
                mSocket!!.off(LISTENER_TOURNAMENT_MESSAGE)
                mSocket!!.on(LISTENER_TOURNAMENT_MESSAGE, newTournamentMessageReceived)
                mSocket!!.emit(EVENT_SEND_TOURNAMENT_MESSAGE, messageJSON)
            }
            FirebaseEventLogger.getInstance().chatTournamentSuccessEvent(context)
            FirebaseEventLogger.getInstance().chatTournamentSuccessEventUX()
        } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    // Log Watching video event emitter method
    fun logWatchingVideo(messageJSON: JSONObject) {
        try {
            if (mSocket != null) {
                // An a_id of 0 skips the whole emit and binding. A missing or non-integer a_id
                // throws JSONException, which is printed. Example: {"a_id":5} is sent, while
                // {"a_id":0} sends nothing.
                if (messageJSON.getInt("a_id") != 0) {
                    if (!mSocket!!.connected()) {
                        mSocket!!.connect()
                        Log.e(TAG, messageJSON.toString())
                        mSocket!!.off(LISTENER_VIEWERS_WATCHING)
                        mSocket!!.off(LISTENER_LIVE_WATCHING_COUNT)
                        mSocket!!.off(LISTENER_LIVE_WATCHING_COUNT_NEW)

                        // All three watching listeners are re-bound on each call, so the count
                        // listeners start working only after the first logWatchingVideo call.
                        mSocket!!.on(LISTENER_VIEWERS_WATCHING, viewersWatchingListener)
                        mSocket!!.on(LISTENER_LIVE_WATCHING_COUNT, liveWatchingCount)
                        mSocket!!.on(LISTENER_LIVE_WATCHING_COUNT_NEW, liveWatchingCountNew)
                        mSocket!!.emit(EVENT_WATCHING_VIDEO, messageJSON)
                    } else {
                        //OFF the listeners
                        mSocket!!.off(LISTENER_VIEWERS_WATCHING)
                        mSocket!!.off(LISTENER_LIVE_WATCHING_COUNT)
                        mSocket!!.off(LISTENER_LIVE_WATCHING_COUNT_NEW)

                        mSocket!!.on(LISTENER_VIEWERS_WATCHING, viewersWatchingListener)
                        mSocket!!.on(LISTENER_LIVE_WATCHING_COUNT, liveWatchingCount)
                        mSocket!!.on(LISTENER_LIVE_WATCHING_COUNT_NEW, liveWatchingCountNew)

                        Log.e(TAG, messageJSON.toString())

                        mSocket!!.emit(EVENT_WATCHING_VIDEO, messageJSON)
                    }

                    Log.e(TAG, " :::: EVENT ::: LogWatchingVideo")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Log Video Duration event emitter method
    fun logVideoDuration(messageJSON: JSONObject) {
        try {
            // The && short-circuits, so a_id is read only once a socket exists. The same 0 rule as
            // logWatchingVideo applies.
            if (mSocket != null && messageJSON.getInt("a_id") != 0) {
                if (!mSocket!!.connected()) {
                    mSocket!!.connect()
                    mSocket!!.emit(EVENT_SEND_VIDEO_DURATION, messageJSON)
                } else {
                    mSocket!!.emit(EVENT_SEND_VIDEO_DURATION, messageJSON)
                }

                // get throws if watch_duration is absent. That happens after the emit, so the
                // event is still sent and only the printed exception shows it.
                Log.e(TAG, " :::: EVENT ::: sendVideoDuration ::: ${messageJSON.get("watch_duration")}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // updateContributor event emitter method
    fun updateContributor(messageJSON: List<ContributorData>) {
        // send message
        if (mSocket != null) {
            // The list is converted to a JSONArray before emitting. The server's reply on
            // update_contributorListener comes back as an array and is turned into a list again
            // for observers.
            if (!mSocket!!.connected()) {
                mSocket!!.connect()
                mSocket!!.off(LISTENER_UPDATE_CONTRIBUTOR)
                mSocket!!.on(LISTENER_UPDATE_CONTRIBUTOR, updateContributor)
                mSocket!!.emit(EVENT_UPDATE_CONTRIBUTOR, convertListToJSONArray(messageJSON))
            } else {
                mSocket!!.off(LISTENER_UPDATE_CONTRIBUTOR)
                mSocket!!.on(LISTENER_UPDATE_CONTRIBUTOR, updateContributor)
                mSocket!!.emit(EVENT_UPDATE_CONTRIBUTOR, convertListToJSONArray(messageJSON))
            }
            Log.e(TAG, " :::: EVENT ::: updateContributor")
        } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    // upload video to the server
    fun startUpload(file: File) {

        // readBytes loads the whole file into memory on the caller's thread. An I/O failure is not
        // caught here and propagates to the caller.
        if (mSocket != null) {
            if (!mSocket!!.connected()) {
                mSocket!!.connect()
                mSocket!!.off(LISTENER_MORE_DATA)
                mSocket!!.on(LISTENER_MORE_DATA, moreData)
                mSocket!!.emit(EVENT_START_UPLOAD, startUploadData(file.name, file.readBytes()))
            } else {
                mSocket!!.off(LISTENER_MORE_DATA)
                mSocket!!.on(LISTENER_MORE_DATA, moreData)
                mSocket!!.emit(EVENT_START_UPLOAD, startUploadData(file.name, file.readBytes()))
            }

            Log.i(TAG, " :::: EVENT ::: startUpload")
        } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    /**
     * Size is the byte count as a string, so a 1,048,576-byte file gives "1048576". BufferSize
     * holds the file contents themselves, not a number.
     */
    private fun startUploadData(name: String, readBytes: ByteArray): JSONObject {
        val messageJSON = JSONObject()
        messageJSON.put("Name", name)
        messageJSON.put("Size", readBytes.size.toString())
        messageJSON.put("BufferSize", readBytes)
        return messageJSON
    }


    // Convert list to json array
    private fun convertListToJSONArray(list: List<ContributorData>): JSONArray {
        // Writing by index keeps the list order in the array. An empty list emits an empty array.
        val jsonArray = JSONArray()
        for (i in list.indices) {
            val contributorJSON = JSONObject()
            contributorJSON.put("coins", list[i].coins)
            contributorJSON.put("user_image", list[i].user_image)
            contributorJSON.put("username", list[i].username)
            jsonArray.put(i, contributorJSON)
        }
        return jsonArray
    }

    /**
     * Callers always pass the result of a cast, so the !! sees a non-null array. Every entry needs
     * coins, user_image and username. A missing field throws JSONException, which the
     * updateContributor listener catches, so no observer is updated.
     */
    private fun convertJSONArrayToList(jsonArray: JSONArray?): ArrayList<ContributorData> {
        val list = ArrayList<ContributorData>()
        for (i in 0 until jsonArray!!.length()) {
            val contributorJSON = jsonArray[i] as JSONObject
            val coinCount = contributorJSON.getInt("coins")
            val userImg = contributorJSON.getString("user_image")
            val userName = contributorJSON.getString("username")
            list.add(ContributorData(coinCount, userImg, userName))
        }
        return list
    }

    // Log Video start time event emitter method
    fun logVideoStartTime(messageJSON: JSONObject) {
        // send message
        if (mSocket != null) {
            // Same connect-then-emit flow as logVideoDuration, but with no a_id check.
            if (!mSocket!!.connected()) {
                mSocket!!.connect()
                mSocket!!.emit(EVENT_START_VIDEO_TIME, messageJSON)
            } else {
                mSocket!!.emit(EVENT_START_VIDEO_TIME, messageJSON)
            }
            Log.e(TAG, " :::: EVENT ::: sendVideoDuration")
        } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

    /**
     * Reads nine top-level keys and passes them by position, so their order must match the
     * MessageData constructor. Any missing key throws JSONException.
     */
    private fun getModelFromData(data: JSONObject): MessageData {
        return MessageData(
            data.getInt("cheered_id"),
            data.getString("cheered_name"),
            data.getInt("event"),
            data.getString("image"),
            data.getString("message"),
            data.getString("skey"),
            data.getString("url"),
            data.getInt("user_id"),
            data.getString("username")
        )
    }

    /**
     * @param messageType // 1 for text, 2 for cheer, 3 for sticker, 4 for donate coin.
     * @param data
     */
    private fun getModelFromDataV2(messageType: Int, data: JSONObject): LiveChatResponse {

        // The else branch also covers type 0 and labels the result message_type 1, so observers
        // cannot tell a legacy-format message from a new text message. Types 1 to 4 each fill
        // exactly one model and leave the other three null.
        return when (messageType) {
            1 -> {
                //text message live

                LiveChatResponse(
                    message_type = messageType,
                    text_model = getTextModelFromData(data),
                    null,
                    null,
                    null
                )
            }

            2 -> {
                // cheer message
                LiveChatResponse(
                    message_type = messageType,
                    text_model = null,
                    cheer_model = getCheerModelFromData(data),
                    null,
                    null
                )
            }

            3 -> {
                // sticker message
                LiveChatResponse(
                    message_type = messageType,
                    text_model = null,
                    cheer_model = null,
                    sticker_model = getStickerModelFromData(data),
                    null
                )
            }

            4 -> {
                // donate coin message
                LiveChatResponse(
                    message_type = messageType,
                    text_model = null,
                    cheer_model = null,
                    sticker_model = null,
                    coin_model = getDonateCoinModelFromData(data)
                )
            }

            else -> {
                Log.e(TAG, "getModelFromDataV2: text message sent with status code 0")
                //text message previous
                LiveChatResponse(
                    message_type = 1,
                    text_model = getModelFromPreviousData(data),
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Reads the flat legacy keys skey, image and username rather than the nested names. Here
     * del_status must be present, while unique_id becomes null when absent.
     */
    private fun getModelFromPreviousData(data: JSONObject): TextMessageData {
        return TextMessageData(
            message = data.getString("message"),
            user_id = data.getInt("user_id"),
            stream_key = data.getString("skey"),
            user_image = data.getString("image"),
            user_name = data.getString("username"),
            del_status = data.getInt("del_status"),
            unique_id = if (data.has("unique_id")) data.getString("unique_id") else null
        )
    }


    // :::: MESSSAGE TYPE MODELS :::::

    // Text Messsage model : messageType : 1
    private fun getTextModelFromData(data: JSONObject): TextMessageData {

        // Nested payload under message_model. del_status is always 0 here. unique_id is optional.
        return TextMessageData(
            message = data.getJSONObject("message_model").getString("message"),
            user_id = data.getJSONObject("message_model").getInt("user_id"),
            stream_key = data.getJSONObject("message_model").getString("stream_key"),
            user_image = data.getJSONObject("message_model").getString("user_image"),
            user_name = data.getJSONObject("message_model").getString("user_name"),
            del_status = 0,
            unique_id = if (data.getJSONObject("message_model").has("unique_id")) data.getJSONObject("message_model").getString("unique_id") else null
        )
    }

    // Cheer Message model : messageType : 2
    private fun getCheerModelFromData(data: JSONObject): CheerMessageData {

        // All eight fields are required, and any missing one throws JSONException before an
        // observer sees the message.
        return CheerMessageData(
            message = data.getJSONObject("message_model").getString("message"),
            user_id = data.getJSONObject("message_model").getInt("user_id"),
            stream_key = data.getJSONObject("message_model").getString("stream_key"),
            user_image = data.getJSONObject("message_model").getString("user_image"),
            user_name = data.getJSONObject("message_model").getString("user_name"),
            to_user_id = data.getJSONObject("message_model").getInt("to_user_id"),
            cheered_person_name = data.getJSONObject("message_model").getString("cheered_person_name"),
            event_id = data.getJSONObject("message_model").getInt("event_id")
        )
    }

    // Sticker Message model : messageType : 3
    private fun getStickerModelFromData(data: JSONObject): StickerMessageData {
        // Stickers carry no message text, only sticker_id and sticker_url, plus the same sender
        // fields as the other types.
        return StickerMessageData(
            user_id = data.getJSONObject("message_model").getInt("user_id"),
            stream_key = data.getJSONObject("message_model").getString("stream_key"),
            user_image = data.getJSONObject("message_model").getString("user_image"),
            user_name = data.getJSONObject("message_model").getString("user_name"),
            sticker_id = data.getJSONObject("message_model").getInt("sticker_id"),
            sticker_url = data.getJSONObject("message_model").getString("sticker_url")
        )
    }

    // Donate Coin Message model : messageType : 4
    private fun getDonateCoinModelFromData(data: JSONObject): DonateCoinMessageData {
        // coin_amount is read as a string while coin_id is an integer, so the payload must match
        // those types or getInt throws.
        return DonateCoinMessageData(
            user_id = data.getJSONObject("message_model").getInt("user_id"),
            stream_key = data.getJSONObject("message_model").getString("stream_key"),
            user_image = data.getJSONObject("message_model").getString("user_image"),
            user_name = data.getJSONObject("message_model").getString("user_name"),
            coin_id = data.getJSONObject("message_model").getInt("coin_id"),
            coin_amount = data.getJSONObject("message_model").getString("coin_amount")
        )
    }


    // Getting model from tournament
    private fun getTournamentModelFromData(data: JSONObject): EventMessageData {
        // The first and last constructor arguments are fixed to 0 and false. All other fields come
        // from the payload, and message_time is read as an Int and then widened to Long.
        return EventMessageData(
            0,
            data.getString("cc_code"),
            data.getInt("event_id"),
            data.getString("image"),
            data.getString("lc_code"),
            data.getString("message"),
            data.getInt("message_type"),
            data.getString("name"),
            data.getInt("status"),
            data.getInt("user_id"),
            data.getString("user_name"),
            data.getInt("message_time").toLong(),
            false
        )
    }

    /**
     * The listeners in this class drive the callbacks: connection handlers call onConnect,
     * onDisconnect and onError; chat messages call onMessageReceiverV2; tournament messages call
     * onTournamentMessageReceiver; both count events call liveCountReceived. Contributor, delete,
     * pin and unpin events call the matching method.
     */
    interface SocketCallback {
        fun onConnect()
        fun onDisconnect()
        fun onError(error: String)
        fun onMessageReceiver(message: MessageData)
        fun onMessageReceiverV2(message: LiveChatResponse)
        fun onTournamentMessageReceiver(message: EventMessageData)
        fun liveCountReceived(liveCount: Int, streamKey: String)
        fun onUpdateContributors(contributorList: ArrayList<ContributorData>)
        fun onMessageDeleted(messageUniqueId: String)
        fun onMessagePinned(msg: JSONObject)
        fun onMessageUnPinned(msg: JSONObject)
    }

    /**
     * contains uses equals, so registering the same observer again is ignored, and its first
     * position in the notification order is kept.
     */
    fun register(observer: SocketCallback) {

        try {
            if (observerList == null) {
                observerList = ArrayList()
            }
            if (!observerList!!.contains(observer)) observerList!!.add(observer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires register to have run at least once; before that observerList is null and !! throws.
     */
    fun unRegister(observer: SocketCallback) {
        if (observerList!!.contains(observer)) {
            observerList!!.remove(observer)
        }
    }

    /**
     * Does nothing if the file does not exist. chunkSize is 2 percent of the file size, so with
     * tChunks fixed at 50 the chunks span the file. For 1000 bytes, chunkSize is 20, and index 40
     * copies bytes 40 to 59. copyOfRange throws if index plus chunkSize exceeds the array size.
     */
    fun convertFileToByteArray(file: File, index: Int) {
        if (file.exists()) {
            Log.i("GalteRio", " ::: Starting video upload process")
            // Reading the file into a byte array
            val bytes: ByteArray = file.readBytes()

            val chunkSize: Int = (2.0 / 100 * bytes.size).toInt()
            val tChunks = 50
            Log.i("GalteRio", "FileUploader ::: array size ${bytes.size}")

            Log.i("GalteRio", "FileUploader ::: chunk size $chunkSize" + " ::: total chunks $tChunks")

            val chunk: ByteArray = bytes.copyOfRange(index, index + chunkSize)
        }
    }

    interface MessageSocketCallback {
        fun onTextMessageReceived(data: TextMessageData)
        fun onStickerMessageReceived(data: StickerMessageData)
        fun onCheerMessageReceived(data: CheerMessageData)
    }


    /**
     * Logs the reply payload; observers are not told.
     */
    private val welcomeMessage = Emitter.Listener { args ->
        Log.e(TAG, "Welcome message listener ")
        try {
            val data = (args[0] as JSONObject)
            Log.e(TAG, "Welcome message listener response is : $data")
        } catch (e: Exception) {
            Log.e(TAG, "Welcome message listener exception : $e")

        }
    }

    /**
     * Emits on "welcome" but listens on "welcome_message", so the reply arrives under a different
     * name than the one sent. The handler is re-bound on each call with off-then-on.
     */
    fun welcomeSocket() {
        if (mSocket != null) {
            val messageJSON = JSONObject()
            messageJSON.put("text", "welcome_to_galterio")

            // send message
            if (!mSocket!!.connected()) {
                mSocket!!.connect()
                mSocket!!.off("welcome_message")
                mSocket!!.on("welcome_message", welcomeMessage)
                mSocket!!.emit("welcome", messageJSON)
            } else {
                mSocket!!.off("welcome_message")
                mSocket!!.on("welcome_message", welcomeMessage)
                mSocket!!.emit("welcome", messageJSON)
            }

            Log.e(TAG, "Welcome socket emit")
        } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.some_error_occurred))
        }
    }

}
