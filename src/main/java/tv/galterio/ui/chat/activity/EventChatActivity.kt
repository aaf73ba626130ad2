/*
 * Shows the paged chat history of one event and appends live event messages that arrive through
 * the app-wide socket. On resume it registers for socket callbacks and restarts paging from page
 * 1. getData asks the view model for the next page, and the observer copies each page into
 * nextList and hands it to setAdapter, which either appends to the existing adapter or builds the
 * list, its layout and its pagination listener. The isLoading flag is set by getData and cleared
 * by the observer, and it gates the scroll listener. Sending reads the input field and stored user
 * fields into a JSON payload that goes to the socket.
 */
package tv.galterio.ui.chat.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.databinding.ActivityTournamentChatBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.chat.adapter.EventChatAdapter
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.PaginationScrollListener
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class EventChatActivity : BaseActivity<ActivityTournamentChatBinding>(), SocketManager.SocketCallback {
    /**
     * Passed to the adapter once, when it is built; read from the launching intent, defaulting to
     * 0.
     */
    private var organizerId: Int = 0
    /**
     * Sent with every history request and outgoing message, and used to drop socket messages that
     * belong to other events.
     */
    private var eventId: Int = 0
    private var chatList: ArrayList<EventMessageData> = arrayListOf()
    /**
     * Holds the most recent page, or a single live message, before it is merged into chatList and
     * the adapter.
     */
    private var nextList = arrayListOf<EventMessageData>()
    private var totalPages: Int = 0
    /**
     * 1-based number of the page last requested: fetchScreenData resets it to 0 and getData
     * increments it before each request.
     */
    private var currentPages: Int = 0
    private var isLoading = false
    private var isLastPage = false
    private var socketManager: SocketManager? = null
    private lateinit var mViewModel: EventViewModel
    private var chatAdapter: EventChatAdapter? = null

    override fun getContentId(): ActivityTournamentChatBinding {
        return ActivityTournamentChatBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unRegister in onStop. Each resume also clears the list and reloads
        // history from page 1.
        socketManager?.register(this)
        fetchScreenData()
    }

    override fun onStop() {
        super.onStop()
        socketManager?.unRegister(this)
    }

    private fun initializer() {
        organizerId = intent.getIntExtra(Constants.INTENT_KEY, 0)
        eventId = intent.getIntExtra(Constants.INTENT_EXTRA, 0)
        chatList = arrayListOf()
        nextList = arrayListOf()
        setListener()
        // The socket is taken from the App instance only once. If that lookup or the connection
        // check throws, the exception is printed and socketManager can stay null, so the ?. calls
        // in onResume and onStop do nothing.
        if (socketManager == null) {
            try {
                socketManager = App.getInstance().socketManager
                if (!socketManager?.isConnected()!!) {
                    socketManager?.initializeSocket()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Creates the view model and its observer only once.
        if (!::mViewModel.isInitialized) getMVVMObserver()
    }

    private fun setListener() {
        vb.ivBack.setOnClickListener { onBackPressed() }
        vb.ivSend.setOnClickListener {
            if (!App.hasNetwork()) ToastUtils.shortToast(getString(R.string.no_internet))
            else {
                // The field is cleared only after sendMessage, because chatDataModel reads the
                // message text from the field when the payload is built.
                if (vb.etMessage.text.toString().isNotEmpty()) {
                    sendMessage()
                    vb.etMessage.setText("")
                } else ToastUtils.shortToast(getString(R.string.please_enter_message))
            }
        }
    }

    private fun getMVVMObserver() {
        mViewModel = ViewModelProvider(this)[EventViewModel::class.java]
        //Chat Data
        mViewModel.getEventChatData().observe(this) { response ->
            isLoading = false
            // isLoading has already been cleared above, so a failed response also lets paging
            // resume. The empty-state text is set only for page 1, so an empty later page leaves
            // the shown list unchanged.
            if (response.isSuccessful!!) {
                try {
                    totalPages = response.data!!.total_pages
                    val selectChat = response.data!!.selectChat
                    if (!selectChat.isNullOrEmpty()) {
                        nextList.clear()
                        // The cast assumes the response list is an ArrayList; a ClassCastException
                        // would be caught below.
                        nextList =
                            response.data!!.selectChat as ArrayList<EventMessageData>
                        setAdapter()
                        vb.tvCenterMessage.visibility = View.GONE
                    } else if (currentPages == 1) {
                        vb.tvCenterMessage.text = getString(R.string.no_chat_found)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (currentPages == 1) {
                vb.tvCenterMessage.text = getString(R.string.no_chat_found)
            }
        }
    }

    private fun fetchScreenData() {
        currentPages = 0
        if (chatAdapter != null) {
            chatList.clear()
            chatAdapter!!.clear()
        }
        getData()
    }

    private fun getData() {
        currentPages += 1
        isLoading = true
        mViewModel.getEventChatHistory(
            ApiModel.Companion.EventChatModel(
                eventId, currentPages
            )
        )
    }

    private fun setAdapter() {
        // For example, with currentPages 3 and totalPages 3 this is true, and the scroll listener
        // stops asking for more pages.
        isLastPage = currentPages >= totalPages
        chatList.addAll(nextList)
        if (chatAdapter != null) {
            chatAdapter!!.addNextPage(nextList, isLastPage)
            smoothScrollChatToLast()
        } else {
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.stackFromEnd = false
            // With reverseLayout, position 0 is drawn at the bottom. Scrolling to 0 shows the foot
            // of the list, and higher positions, where new pages are appended, lie above it.
            linearLayoutManager.reverseLayout = true
            vb.rvTournamentChat.layoutManager = linearLayoutManager
            // While more pages remain, a blank extra entry whose last constructor argument is true
            // is appended after the first page. With the reversed layout it sits at the top of the
            // screen.
            if (!isLastPage) {
                chatList.add(
                    EventMessageData(
                        0,
                        "",
                        0,
                        "",
                        "",
                        "",
                        0,
                        "",
                        0,
                        0,
                        "", 0L, true
                    )
                )
            }
            chatAdapter =
                EventChatAdapter(
                    this, chatList, organizerId, object :
                        BaseClickListener<EventMessageData> {
                        override fun onItemClick(obj: EventMessageData) {
                            val intent =
                                Intent(this@EventChatActivity, OtherProfileActivity::class.java)
                            // Opens the profile of the message's sender, passing user_id under
                            // INTENT_KEY.
                            intent.putExtra(Constants.INTENT_KEY, obj.user_id)
                            startActivity(intent)
                        }
                    })
            // Keep a separate copy from the list handed to the adapter
            val list = arrayListOf<EventMessageData>()
            list.addAll(chatList)
            chatList = list
            // The scroll is requested once before the adapter is attached and again 250 ms later
            // on the main looper, once the rows have been laid out.
            vb.rvTournamentChat.smoothScrollToPosition(0)
            vb.rvTournamentChat.adapter = chatAdapter
            Handler().postDelayed({ vb.rvTournamentChat.smoothScrollToPosition(0) }, 250)
            // Each load the listener triggers calls getData, which requests currentPages + 1.
            // Loads are suppressed while a request is pending or the last page is reached.
            vb.rvTournamentChat.addOnScrollListener(object :
                PaginationScrollListener(linearLayoutManager) {
                override fun loadMoreItems() {
                    getData()
                }

                override fun getTotalPageCount(): Int
                    = totalPages
                override fun isLastPage(): Boolean
                    = this@EventChatActivity.isLastPage
                override fun isLoading(): Boolean
                    = isLoadingPage
            })
        }
    }

    private val isLoadingPage: Boolean
        get() = isLoading

    private fun sendMessage() {
        // When the socket is not connected, it is re-initialised and the message is sent straight
        // away, without waiting for a connection callback.
        if (socketManager?.isConnected()!!) {
            socketManager?.sendTournamentMessage(this, chatDataModel)
        } else {
            socketManager?.initializeSocket()
            socketManager?.sendTournamentMessage(this, chatDataModel)
        }
    }

    private fun smoothScrollChatToLast() {
        val layoutManager = vb.rvTournamentChat.layoutManager as LinearLayoutManager
        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
        // Jumps to the newest row only when the user is already at or next to the bottom, i.e. the
        // first visible position is 0 or 1. A reader at position 10 keeps their place.
        if (pastVisibleItems <= 1) {
            vb.rvTournamentChat.scrollToPosition(0)
        }
    }

    override fun liveCountReceived(liveCount: Int, streamKey: String) {}
    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {}

    override fun onTournamentMessageReceiver(message: EventMessageData) {
        // The callback touches views, so the work is posted to the UI thread.
        runOnUiThread {
            if (eventId == message.event_id) {
                vb.tvCenterMessage.visibility = View.GONE
                nextList.clear()
                nextList.add(message)
                // Before the first history page has built an adapter, setAdapter builds one whose
                // rows are just this message.
                if (chatAdapter != null) {
                    chatAdapter?.add(message, isLastPage)
                    vb.rvTournamentChat.smoothScrollToPosition(0)
                } else setAdapter()
            }
        }
    }

    override fun onError(error: String) {}

    override fun onMessageReceiver(message: MessageData) {}
    override fun onMessageReceiverV2(message: LiveChatResponse) {}
    override fun onMessagePinned(msg: JSONObject) {}
    override fun onMessageUnPinned(msg: JSONObject) {}
    override fun onConnect() {}
    override fun onDisconnect() {}
    override fun onMessageDeleted(messageUniqueId: String) {}

    /**
     * Rebuilt on each read, so it always carries the current input text and stored user fields.
     * Integer.parseInt throws NumberFormatException if the stored userId is not numeric.
     */
    private val chatDataModel: JSONObject
        get() {
            val data = JSONObject()
            data.put("event_id", eventId)
            data.put("user_id", Integer.parseInt(SharedPrefUtil.getInstance().userId))
            data.put("user_name", SharedPrefUtil.getInstance().userName)
            data.put("name", SharedPrefUtil.getInstance().name)
            data.put("image", SharedPrefUtil.getInstance().image)
            data.put("message", vb.etMessage.text.toString())
            data.put("message_type", 0)
            data.put("status", 0)
            data.put("chat_from", "A")
            data.put("platform", 0)
            // The timestamp is taken when the payload is built, in UTC, not when the server
            // receives it.
            data.put("message_time", CommonMethods.getCurrentTimeInUTC())
            data.put("cc_code", CommonMethods.getCountryCode())
            data.put("lc_code", CommonMethods.getLanguageCode())
            return data
        }
}
