/*
 * Shows chat messages in a list inside a fragment. onCreateView inflates the layout and creates an
 * empty message list, and updateChatList then adds each incoming message and scrolls to it.
 * chatView and chatList are lateinit and set only in onCreateView, so callers must wait until the
 * view is created.
 */
package tv.galterio.ui.tournament.player.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.ui.player.adapter.LiveChatAdapter

/**
 * Chat fragment
 */
class LiveChatFragment : Fragment() {
    private lateinit var chatView: View
    private lateinit var chatAdapter: LiveChatAdapter
    private lateinit var chatList: ArrayList<MessageData>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        chatView = inflater.inflate(R.layout.fragment_live_chat, container, false)
        initializer()
        return chatView
    }

    /**
     * Function to initialise the views and the variables
     */
    private fun initializer() {
        chatList = ArrayList()
        setAdapter()
        setListener()
    }

    /**
     * Function to update chat list
     * @param message chat message
     */

    fun updateChatList(message: MessageData) {
        // Each call tells the adapter the whole data set changed, not just the one new position.
        chatList.add(message)
        chatAdapter.notifyDataSetChanged()
        val rvChat = chatView.findViewById<RecyclerView>(R.id.rvChat)
        // Scrolls to the last index so the newest message comes into view; for example, with 5
        // items it scrolls to position 4.
        rvChat.smoothScrollToPosition(chatAdapter.itemCount -1)
    }

    /**
     * Function to set Adapter
     */
    private fun setAdapter() {

    }

    private fun setListener() {

    }

    fun updateCompleteChat(list: ArrayList<MessageData>) {

    }
}
