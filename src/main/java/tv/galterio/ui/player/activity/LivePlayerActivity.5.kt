/*
 * Drives the chat and contributor panels shown beside a live stream, in both portrait and
 * landscape layouts. Selecting a tab swaps which views are visible, then either rebuilds the chat
 * adapter over the shared chatList or resets currentPages and requests the first contributor page
 * through mCoinViewModel. Tapping a chat item opens that sender's profile and closes the player.
 * Pin requests go to PlayerViewModel, using helpers that read fields from whichever of the three
 * message payloads message_type selects. chatList must be assigned by initializeChatAdapter before
 * setChatAdapter runs, and the view models must be set before a tab switch.
 */
package tv.galterio.ui.player.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.player.adapter.CheerParticipantAdapter
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class LivePlayerActivity : LivePlayerBaseActivity(),
    SocketManager.SocketCallback,
    Runnable, PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    /**
     * Backs every LiveChatAdapter built here, so both the portrait and landscape lists show the
     * same messages; reading it before initializeChatAdapter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatList: ArrayList<LiveChatResponse>
    private lateinit var chatAdapter: LiveChatAdapter
    /**
     * Nullable; updateLikeView dereferences it with !!, and its catch block swallows the resulting
     * exception while this is still null.
     */
    private var liveStreamResponse: LiveStreamResponse? = null
    private lateinit var viewModel: PlayerViewModel
    private lateinit var mCoinViewModel: CoinViewModel
    /**
     * Contributor page counter. Each tab switch sets it to 0, and getContributorList
     * pre-increments it, so the first request asks for page 1.
     */
    var currentPages = 0

    /**
     * Lazy so the lookup runs on first use, after the layout exists; BottomSheetBehavior.from
     * throws if layBottom has no bottom-sheet behavior attached.
     */
    private val sheetBehavior by lazy { BottomSheetBehavior.from<LinearLayout>(findViewById(R.id.layBottom)) }

    /**
     * Keeps the portrait and landscape like icons in step, both set from the single isLike flag.
     */
    private fun updateLikeView() {
        try {
            if (liveStreamResponse!!.video_details.isLike) {
                findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.ic_liked)
                findViewById<ImageView>(R.id.ivLikeLand).setImageResource(R.mipmap.ic_liked)
            } else {
                findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.ic_not_liked)
                findViewById<ImageView>(R.id.ivLikeLand).setImageResource(R.mipmap.ic_not_liked)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty list shows only the not-found text; otherwise each call installs a new layout
     * manager and adapter over the given list.
     */
    private fun setCheersAdapter(list: ArrayList<ParticipantData>) {
        if (list.isEmpty()) {
            findViewById<TextViewMedium>(R.id.tvNotFound).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvCheerParticipant).visibility = View.GONE
        } else {
            findViewById<TextViewMedium>(R.id.tvNotFound).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvCheerParticipant).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvCheerParticipant).layoutManager =
                LinearLayoutManager(this)
            val adapter = CheerParticipantAdapter(this, list,
                object : ListClickListener<ParticipantData>() {
                    // Picking a participant hides the sheet, clears the typed message and hides
                    // the keyboard before calling setCheerOnHold with 0.0.
                    override fun onItemClick(obj: ParticipantData) {
                        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        findViewById<EditTextMedium>(R.id.etMessage).setText("")
                        hideKeyboard(currentFocus)
                        setCheerOnHold(0.0)
                    }
                })

            findViewById<RecyclerView>(R.id.rvCheerParticipant).adapter = adapter
        }
    }

    /**
     * Only message_type 1 carries text_model; every other type yields an empty string, and a
     * type-1 message without text_model throws here.
     */
    private fun messageFromResponse(data: LiveChatResponse): String {
        if (data.message_type == 1) {
            return data.text_model!!.message
        }
        return ""
    }


    /**
     * Same rule as messageFromResponse: the stream key exists only on text messages, so other
     * types give an empty string.
     */
    private fun streamKeyFromResponse(data: LiveChatResponse): String {
        if (data.message_type == 1) {
            return data.text_model!!.stream_key
        }
        return ""
    }

    /**
     * Picks the payload by type: 1 reads text_model, 2 cheer_model, 3 sticker_model; for example,
     * a type-2 cheer returns cheer_model.user_id. Unknown types return 0, which then travels as
     * the profile id or pin user id.
     */
    private fun userIdFromResponse(data: LiveChatResponse): Int {
        return when (data.message_type) {
            1 -> {
                data.text_model!!.user_id
            }

            2 -> {
                data.cheer_model!!.user_id
            }

            3       -> {
                data.sticker_model!!.user_id
            }

            else -> {
                0
            }
        }
    }

    /**
     * Replaces chatAdapter with a fresh instance over the existing chatList each time the chat tab
     * is chosen, rebinding rvLivePlayer to it.
     */
    private fun setChatAdapter() {
        chatAdapter = LiveChatAdapter(this, chatList, object : BaseClickListener<LiveChatResponse> {
            override fun onItemClick(obj: LiveChatResponse) {
                val intent = Intent(this@LivePlayerActivity, OtherProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                startActivity(intent)
                // The player closes after launching the profile, so backing out of the profile
                // does not return to this stream.
                finish()
            }
        }) { data, isDeleteSelect ->
            handlePinDeleteClickListener(data, isDeleteSelect)
        }
        val layoutmanager = LinearLayoutManager(this)
        // Anchors items to the bottom so the newest message sits above the input, as chat expects.
        layoutmanager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvLivePlayer).layoutManager = layoutmanager
        findViewById<RecyclerView>(R.id.rvLivePlayer).adapter = chatAdapter
        findViewById<RecyclerView>(R.id.rvLivePlayer)
            .scrollToPosition(
                (chatAdapter.itemCount) - 1
            )

        // Scroll to the last message again once the list has been laid out
        Handler(Looper.getMainLooper()).postDelayed({
            // Reads itemCount when the delayed task runs, not when it is posted, so messages added
            // during the 100 ms wait are included in the scroll.
            findViewById<RecyclerView>(R.id.rvLivePlayer)
                .scrollToPosition(
                    (chatAdapter.itemCount) - 1
                )
        }, 100)
    }

    /**
     * A pin request is sent only when isDeleteSelect is false. For non-text messages the stream
     * key and message go out as empty strings, while the user id still comes from the cheer or
     * sticker payload.
     */
    internal fun handlePinDeleteClickListener(data: LiveChatResponse, isDeleteSelect: Boolean) {
        if (!isDeleteSelect)
            viewModel.getPinChatData(
                userIdFromResponse(data),
                streamKeyFromResponse(data),
                messageFromResponse(data),
                0
            )
    }

    /**
     * Starts a new empty chatList, discarding earlier messages, and unlike setChatAdapter does no
     * delayed second scroll.
     */
    private fun initializeChatAdapter() {
        chatList = ArrayList()
        chatAdapter = LiveChatAdapter(this, chatList, object : BaseClickListener<LiveChatResponse> {
            override fun onItemClick(obj: LiveChatResponse) {
                val intent = Intent(this@LivePlayerActivity, OtherProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                startActivity(intent)
                finish()
            }
        }) { data, isDeleteSelect ->
            handlePinDeleteClickListener(data, isDeleteSelect)
        }
        val layoutmanager = LinearLayoutManager(this)
        layoutmanager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvLivePlayer).layoutManager = layoutmanager
        findViewById<RecyclerView>(R.id.rvLivePlayer).adapter = chatAdapter
        findViewById<RecyclerView>(R.id.rvLivePlayer)
            .scrollToPosition(chatAdapter.itemCount - 1)
    }

    /**
     * The tabCount guard makes tab and listener setup happen once, so repeated calls add no
     * duplicate tabs or listeners. Tab 0 is Chat and tab 1 is Contributors, matching the positions
     * updateTabSelected checks.
     */
    private fun setPagerAdapter() {
        if (findViewById<TabLayout>(R.id.tabLivePlayer).tabCount < 1) {
            findViewById<TabLayout>(R.id.tabLivePlayer).apply {
                addTab(findViewById<TabLayout>(R.id.tabLivePlayer).newTab().setText("Chat"))
                addTab(findViewById<TabLayout>(R.id.tabLivePlayer).newTab().setText("Contributors"))
            }


            findViewById<TabLayout>(R.id.tabLivePlayer)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        updateTabSelected(tab!!.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
            if (liveStreamResponse != null)
                liveStreamResponse!!.video_details.streamkey
        }
    }

    /**
     * Landscape counterpart of setPagerAdapter, guarded the same way and routing selections to
     * updateLandTabSelected.
     */
    private fun setLandPagerAdapter() {
        if (findViewById<TabLayout>(R.id.tabLivePlayerLand).tabCount < 1) {
            findViewById<TabLayout>(R.id.tabLivePlayerLand).apply {
                addTab(findViewById<TabLayout>(R.id.tabLivePlayerLand).newTab().setText("Chat"))
                addTab(
                    findViewById<TabLayout>(R.id.tabLivePlayerLand).newTab().setText("Contributors")
                )
            }
            findViewById<TabLayout>(R.id.tabLivePlayerLand)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        updateLandTabSelected(tab!!.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
        }
    }

    /**
     * Position 0 shows chat and any other position shows contributors.
     */
    private fun updateLandTabSelected(position: Int) {
        if (position == 0) {
            findViewById<ConstraintLayout>(R.id.laySendLand).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.btnContributeLand).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvLivePlayerLand).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).visibility = View.GONE
            // Runs setChatAdapter first because it creates the chatAdapter bound below. That call
            // also rebinds the portrait rvLivePlayer.
            setChatAdapter()
            // A RecyclerView needs its own layout manager, so the landscape list gets a new one
            // instead of sharing the portrait one.
            val landLayoutManager = LinearLayoutManager(this)
            landLayoutManager.stackFromEnd = true
            findViewById<RecyclerView>(R.id.rvLivePlayerLand).layoutManager = landLayoutManager
            findViewById<RecyclerView>(R.id.rvLivePlayerLand).adapter = chatAdapter
            findViewById<RecyclerView>(R.id.rvLivePlayerLand)
                .scrollToPosition(chatAdapter.itemCount - 1)
        } else {
            findViewById<ConstraintLayout>(R.id.laySendLand).visibility = View.GONE
            findViewById<FrameLayout>(R.id.btnContributeLand).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvLivePlayerLand).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progressBarListLand).visibility = View.VISIBLE
            // Reset so the next request starts again at page 1 instead of continuing from an
            // earlier page.
            currentPages = 0
            getContributorList()
        }
    }

    /**
     * Portrait counterpart of updateLandTabSelected; it also toggles lay_contribute, which has no
     * landscape equivalent here.
     */
    private fun updateTabSelected(position: Int) {
        if (position == 0) {
            findViewById<ConstraintLayout>(R.id.laySend).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.btnContribute).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvLivePlayer).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lay_contribute).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvLivePlayerContributor).visibility = View.GONE
            setChatAdapter()
        } else {
            // Logs the contribute-tab tap twice, once with this activity as context and once
            // without any argument.
            FirebaseEventLogger.getInstance()
                .tapContributeChatEvent(this)
            FirebaseEventLogger.getInstance()
                .tapContributeChatEvent()
            findViewById<ConstraintLayout>(R.id.laySend).visibility = View.GONE
            findViewById<FrameLayout>(R.id.btnContribute).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lay_contribute).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvLivePlayer).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvLivePlayerContributor).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progressBarList).visibility = View.VISIBLE
            // As in landscape, 0 here becomes page 1 once getContributorList increments it.
            currentPages = 0
            getContributorList()
        }
    }

    /**
     * Increments before building the request, so pages run 1, 2, 3 on successive calls after a
     * reset. The request also carries the current stream key plus the device language and country
     * codes.
     */
    internal fun getContributorList() {
        ++currentPages
        val dataModel =
            ApiModel.Companion.GetContributorModel(
                getStreamKey(),
                currentPages,
                CommonMethods.getLanguageCode(),
                CommonMethods.getCountryCode()
            )

        mCoinViewModel.getContributor(dataModel)
    }

}
