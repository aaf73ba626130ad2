/*
 * Shows a live-stream chat in a RecyclerView, where tapping a message opens the sender's profile
 * and another click action pins it. onCreateView inflates the layout, then onActivityCreated
 * creates the list and a PlayerViewModel whose liveChatDataV2 results fill the list and build the
 * adapter. The host can also push a whole chat through updateCompleteChat or updateCompleteChatV2,
 * which swap in the given list and rebuild the adapter and layout manager each time. chatList is
 * the one list the adapter reads, so each refresh replaces it before a new adapter is made.
 */
package tv.galterio.ui.player.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Locale

import tv.galterio.R
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.Constants

class LiveChatFragment : Fragment() {

    private lateinit var chatView: View
    private lateinit var chatAdapter: LiveChatAdapter
    /**
     * Created empty in initializer and later replaced by the list a caller passes to
     * updateCompleteChatV2, so the adapter may hold the caller's own list object.
     */
    private lateinit var chatList: ArrayList<LiveChatResponse>
    private lateinit var viewModel: PlayerViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        chatView = inflater.inflate(R.layout.fragment_live_chat, container, false)
        return chatView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs only after onCreateView, so chatView is already set when the observers or
        // setAdapter reach it.
        initializer()
    }

    private fun initializer() {
        chatList = ArrayList()
        // Stops the view model from being fetched and its observers added a second time if
        // initializer runs again on the same instance.
        if (!this::viewModel.isInitialized) {
            getMVVMObserver()
        }
        setListener()
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        // The observers follow the fragment's lifecycle.
        viewModel.liveChatData.observe(this) { response ->
            if (response!!.isSuccessful!!) {
                if (response.data!!.isNotEmpty()) {
                    chatList.size
                }
            }
        }
        // Data from this source is taken only while the list holds fewer than 10 entries: once it
        // reaches 10, for example after updateCompleteChatV2 supplies 25 messages, later responses
        // leave the list untouched.
        viewModel.liveChatDataV2.observe(this) { response ->
            if (response!!.isSuccessful!!) {
                if (response.data!!.isNotEmpty()) {
                    if (chatList.size < 10) {
                        val data = response.data!!
                        chatList.clear()
                        chatList.addAll(data)
                        setAdapter()
                    }
                }
            }
        }
    }

    private fun containsMessage(obj: MessageData, dummyList: ArrayList<MessageData>): Boolean {
        for (i in dummyList.indices) {
            val data = dummyList[i]
            if (data.message.lowercase(Locale.getDefault()) == obj.message.lowercase(Locale.getDefault()) && data.user_id == obj.user_id) {
                return true
            }
        }
        return false
    }

    /**
     * Only text messages (type 1) carry a message and a stream key, and any other type yields an
     * empty string, so a pin request for a cheer or sticker sends empty text.
     */
    private fun messageFromResponse(data: LiveChatResponse) = when (data.message_type) {
        1 -> data.text_model!!.message
        else -> ""
    }

    private fun streamKeyFromResponse(data: LiveChatResponse): String {
        return when (data.message_type) {
            1 -> data.text_model!!.stream_key
            else -> ""
        }
    }

    /**
     * Reads the user id from the model that matches the type: 1 for text, 2 for cheer, 3 for
     * sticker, and 0 for an unknown type. The matching model is force-unwrapped, so a type whose
     * model is null throws.
     */
    private fun userIdFromResponse(data: LiveChatResponse) = when (data.message_type) {
        1 -> data.text_model!!.user_id
        2 -> data.cheer_model!!.user_id
        3 -> data.sticker_model!!.user_id
        else -> 0
    }

    private fun setAdapter() {
        chatAdapter = LiveChatAdapter(
            requireActivity(), chatList, object : BaseClickListener<LiveChatResponse> {
                override fun onItemClick(obj: LiveChatResponse) {
                    val intent = Intent(requireActivity(), OtherProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                    startActivity(intent)
                    // Closes the hosting activity after starting the profile screen, so going back
                    // does not return to this chat.
                    requireActivity().finish()
                }
            }
        ) { obj, isDeleteSelect ->
            handlePinDeleteClickListener(obj, isDeleteSelect)
        }
        val linearLayoutManager = LinearLayoutManager(activity)
        // stackFromEnd keeps the newest messages at the bottom, and the scroll then targets the
        // last index, for example position 9 for 10 messages.
        linearLayoutManager.stackFromEnd = true
        chatView.findViewById<RecyclerView>(R.id.rvChat).layoutManager = linearLayoutManager
        chatView.findViewById<RecyclerView>(R.id.rvChat)
            .scrollToPosition(chatAdapter.itemCount - 1)
        chatView.findViewById<RecyclerView>(R.id.rvChat).adapter = chatAdapter
    }

    /**
     * Only the non-delete choice does anything: it asks the view model to pin the message, passing
     * the sender id, stream key and text from the response and a fixed last argument of 0.
     */
    private fun handlePinDeleteClickListener(data: LiveChatResponse, isDeleteSelect: Boolean) {
        if (!isDeleteSelect) {
            viewModel.getPinChatData(
                userIdFromResponse(data),
                streamKeyFromResponse(data),
                messageFromResponse(data),
                0
            )
        }
    }

    fun updateCompleteChatV2(list: ArrayList<LiveChatResponse>) {
        // Calls made before the view exists are ignored, not queued, so data sent that early is
        // lost.
        if (this::chatView.isInitialized) {
            // Between onCreateView and initializer, chatView exists but chatList does not, so the
            // incoming list is dropped and an empty one is shown. After initializer, the caller's
            // list is used directly.
            chatList = if (this::chatList.isInitialized) {
                list
            } else {
                ArrayList()
            }
            chatAdapter = LiveChatAdapter(
                requireActivity(), chatList, object : BaseClickListener<LiveChatResponse> {
                    override fun onItemClick(obj: LiveChatResponse) {
                        val intent = Intent(requireActivity(), OtherProfileActivity::class.java)
                        intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                        startActivity(intent)
                        requireActivity().finish()
                    }
                }
            ) { obj, isDeleteSelect ->
                handlePinDeleteClickListener(obj, isDeleteSelect)
            }
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.stackFromEnd = true
            chatView.findViewById<RecyclerView>(R.id.rvChat).layoutManager = linearLayoutManager
            chatView.findViewById<RecyclerView>(R.id.rvChat)
                .scrollToPosition(chatAdapter.itemCount - 1)
            chatView.findViewById<RecyclerView>(R.id.rvChat).adapter = chatAdapter
        }
    }

    /**
     * Converts each MessageData with toLiveChatResponse into a new list and hands it to
     * updateCompleteChatV2.
     */
    fun updateCompleteChat(list: ArrayList<MessageData>) {
        updateCompleteChatV2(list.mapTo(ArrayList()) { it.toLiveChatResponse() })
    }

    private fun setListener() {
    }
}
