/*
 * Shows one stream's live chat and lets the user post to it over the app-wide socket. onCreate
 * publishes this instance through the companion's liveChatOverlay, whose dismissChatOverlay
 * finishes the activity. It then connects the socket if needed, wires the send button and requests
 * chat history; the observer copies that history into chatList. Socket messages tagged with this
 * stream's key are appended to the same list. Socket callbacks are registered in onResume and
 * unregistered only in onDestroy, so they keep arriving while the screen is paused.
 */
package tv.galterio.ui.home.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.floating_view_chat_section.*
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.callbacks.LiveChatOverlay
import tv.galterio.ui.liveStream.services.GoLiveService
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.utils.helper.LiveStreamHelper
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.util.ArrayList
import java.util.Random

// tv.galterio.ui.home.activities.LiveChatViewActivity
class LiveChatViewActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, LiveChatOverlay
{

    // Read once when the instance is built, so a later name change is not seen here; it fills both
    // username and url in outgoing messages.
    private val userName = SharedPrefUtil.getInstance().userName
    // The history observer, the socket callback and every adapter rebuild all share this one list.
    private val chatList = ArrayList<LiveChatResponse>()
    private lateinit var chatAdapter: LiveChatAdapter
    private lateinit var viewModel: PlayerViewModel
    private lateinit var goLiveService: GoLiveService

    companion object
    {
        // Reassigned on each onCreate, so it refers to the latest instance; reading it before any
        // onCreate throws UninitializedPropertyAccessException.
        lateinit var liveChatOverlay: LiveChatOverlay
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        liveChatOverlay = this
        goLiveService=GoLiveService()
        // Both open flags are set here and in onResume, and cleared in onPause.
        goLiveService.isActivityOpen = true
        LiveStreamHelper.getInstance()?.setLiveChatActivityOpen(true)
        // A missing extra does not throw here: calling toString on null gives the text "null".
        streamKey = intent.getStringExtra(Constants.INTENT_KEY_STREAM).toString()
        viewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        socketManager = App.getInstance().socketManager

        // A connect failure is only logged, and onCreate goes on.
        if (!socketManager.isConnected)
        {
            try
            {
                socketManager.initializeSocket()
            } catch (e: Exception)
            {
                Log.e("galteRio", "onCreate ," + this.javaClass.simpleName + ": " + e.message)
                e.printStackTrace()
            }
        }

        // Sends the field's current text, then clears the field and hides the keyboard at once,
        // without waiting for a reply.
        laySendButtonLive.setOnClickListener {
            socketManager.sendMessage(
                getTextMessageJSON(
                    etMessageLive.text.toString()
                )
            )
            etMessageLive.setText("")
            this@LiveChatViewActivity.hideKeyboard(etMessageLive)
        }

        // An unsuccessful or empty response only rebuilds the adapter over the current chatList. A
        // successful one replaces the list only while it holds fewer than 10 entries. With 3
        // socket messages already shown, the history overwrites them; with 12, the history is
        // ignored. A null response or null isSuccessful throws.
        viewModel.liveChatDataV2.observe(this) { response ->
            if (!response!!.isSuccessful!! || response.data!!.isEmpty())
            {
                initializeChatAdapter()
                return@observe
            } else if (chatList.size < 10)
            {
                chatList.clear()
                chatList.addAll(response.data!!)
                setChatAdapter()
            }
        }
        // Requested after the observer is attached, so the result reaches it.
        viewModel.getLiveChatV2(streamKey)

    }

    override fun onResume()
    {
        super.onResume()
        goLiveService.isActivityOpen = true
        LiveStreamHelper.getInstance()?.setLiveChatActivityOpen(true)
        socketManager.register(this)
    }

    override fun getContentId() = R.layout.floating_view_chat_section

    // message_type 1 is the same value that userIdFromResponse maps to text_model. The nested
    // message_model repeats the user and stream fields and adds a random unique_id.
    private fun getTextMessageJSON(message: String): JSONObject
    {
        val jsonObject = JSONObject()
        jsonObject.put("username", userName)
        jsonObject.put("skey", streamKey)

        jsonObject.put("event", 0)
        jsonObject.put("del_status", 0)

        jsonObject.put("message", message)
        jsonObject.put("cheered_id", 0)
        jsonObject.put("cheered_name", "name")
        jsonObject.put("image", SharedPrefUtil.getInstance().image)
        jsonObject.put("url", userName)
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId.toInt())
        jsonObject.put("message_type", 1)
        jsonObject.put("message_model", getMessageJSONV2(message))
        jsonObject.put("platform", 0)
        jsonObject.put("app_type", 0)
        return jsonObject
    }

    private fun getMessageJSONV2(message: String): JSONObject
    {
        val jsonObject = JSONObject()

        jsonObject.put("user_name", userName)
        jsonObject.put("stream_key", streamKey)
        jsonObject.put("user_image", SharedPrefUtil.getInstance().image)
        jsonObject.put("message", message)
        jsonObject.put("unique_id", getUniqueId())
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId.toInt())

        return jsonObject

    }

    // Each pick scales nextFloat, which is in [0, 1), by the 62-character alphabet length and
    // truncates, giving an index from 0 to 61. For example, 0.5 gives 31, which is 'f'. The loop
    // stops at eight characters.
    private fun getUniqueId(): String
    {
        val id = StringBuilder()
        val rnd = Random()

        while (id.length < 8)
        {
            id.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"[(rnd.nextFloat() * "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".length).toInt()])
        }
        return id.toString()
    }

    override fun onTournamentMessageReceiver(message: EventMessageData)
    {

    }

    override fun onMessageReceiver(message: MessageData)
    {

    }

    // The match is case-sensitive. A null model or a null key never equals streamKey, because
    // streamKey is a non-null String.
    override fun onMessageReceiverV2(message: LiveChatResponse)
    {
        // Accept the message if any of its models belongs to this stream
        if (streamKey.equals(message.text_model?.stream_key, false)
            || streamKey.equals(message.cheer_model?.stream_key, false)
            || streamKey.equals(message.coin_model?.stream_key, false)
            || streamKey.equals(message.sticker_model?.stream_key, false)
        )
        {
            // The append and the view updates run together on the UI thread, where the observer
            // also changes chatList and views.
            runOnUiThread {
                chatList.add(message)
                setChatAdapter()
            }
        }
    }

    // Builds a new adapter and layout manager on every call rather than notifying the old adapter.
    // It then scrolls to the last item, and again 300 ms later, after the new adapter has had time
    // to lay out.
    private fun setChatAdapter()
    {
        if (chatList.isEmpty())
        {
            tvNoChat.visibility = View.VISIBLE
        } else
        {
            tvNoChat.visibility = View.GONE
        }

        chatAdapter = LiveChatAdapter(this, chatList, object : BaseClickListener<LiveChatResponse>
        {
            override fun onItemClick(obj: LiveChatResponse)
            {
            }
        },  this::handlePinDeleteClickListener)

        val mLayoutManager = LinearLayoutManager(this)
        // stackFromEnd keeps short lists anchored to the bottom, like the newest-last order of the
        // chat.
        mLayoutManager.stackFromEnd = true
        rvFloatingChat.layoutManager = mLayoutManager
        rvFloatingChat.adapter = chatAdapter
        rvFloatingChat.scrollToPosition(chatList.size - 1)
        rvFloatingChat.postDelayed({
            rvFloatingChat.scrollToPosition(chatList.size - 1) // scroll again after the delay
            Log.i("Galterio", "Player chat ::: " + (chatList.size - 1))
        }, 300L)
    }


    override fun onPause()
    {
        super.onPause()
        goLiveService.isActivityOpen = false
        LiveStreamHelper.getInstance()?.setLiveChatActivityOpen(false)

    }

    override fun onConnect()
    {
    }

    override fun onDisconnect()
    {
    }

    override fun onError(error: String)
    {
    }

    override fun onTickAchievementTimeLeft(timeLeft: Int, coinAvailable: Int)
    {

    }

    override fun onNewAchievementUnlocked(achievementUnlocked: Int)
    {
    }

    // Does the same adapter setup as setChatAdapter but has no delayed second scroll. The observer
    // calls it for failed or empty history, so it shows whatever chatList already holds.
    private fun initializeChatAdapter()
    {
        Log.e("galteRio", "initializeChatAdapter: Live chat view Activity  initialize chat adapter call")
        chatAdapter = LiveChatAdapter(this, chatList, object : BaseClickListener<LiveChatResponse>
        {
            override fun onItemClick(obj: LiveChatResponse)
            {
            }
        },  this::handlePinDeleteClickListener)

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.stackFromEnd = true
        rvFloatingChat.layoutManager = mLayoutManager
        rvFloatingChat.adapter = chatAdapter
        rvFloatingChat.scrollToPosition(chatAdapter.itemCount - 1)

        if (chatList.size == 0)
        {
            tvNoChat.visibility = View.VISIBLE
        } else
        {
            tvNoChat.visibility = View.GONE
        }
    }

    override fun onDestroy()
    {
        // Unregistered before super.onDestroy, so no socket callback targets this activity during
        // teardown.
        socketManager.unRegister(this)
        super.onDestroy()
    }

    private fun handlePinDeleteClickListener(data:LiveChatResponse, isDeleteSelect: Boolean)
    {
    }

    // Takes the sender id from the model that matches message_type. Any type other than 1, 2 or 3
    // gives 0. A matching model that is null throws.
    private fun userIdFromResponse(data: LiveChatResponse): Int
    {
        return when (data.message_type)
        {
            1 -> data.text_model!!.user_id
            2 -> data.cheer_model!!.user_id
            3 -> data.sticker_model!!.user_id
            else -> 0
        }
    }

    override fun onMessagePinned(msg: JSONObject)
    {
    }
    override fun onMessageUnPinned(msg: JSONObject)
    {
    }

    override fun onMessageDeleted(messageUniqueId: String)
    {
    }

    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>)
    {
    }

    override fun onStreamEnded()
    {
    }

    override fun liveCountReceived(liveCount: Int, streamKey: String) {

    }

    // The shared companion reference uses this to close the chat screen.
    override fun dismissChatOverlay() {
        finish()
    }
}
