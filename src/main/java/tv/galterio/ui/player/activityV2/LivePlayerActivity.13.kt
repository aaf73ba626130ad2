package tv.galterio.ui.player.activityV2

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.ArrayList
import tv.galterio.R
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.adapter.LiveChatLandscapeAdapter
import tv.galterio.ui.player.adapter.OptionsVpAdapter
import tv.galterio.ui.player.adapter.TredingContributorsAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Live player screen. It takes socket chat, viewer-count and contributor updates and keeps the
 * portrait and landscape copies of each view in step.
 */
class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    private lateinit var chatAdapter: LiveChatAdapter

    private lateinit var chatAdapterLandscapeAdapter: LiveChatLandscapeAdapter

    private lateinit var chatList: ArrayList<LiveChatResponse>

    private var isFollowing = false

    /**
     * Type 0 and type 1 both set the text labels, and type 2 sets an icon plus a label. Any other
     * followBtnType value leaves the views unchanged. The start and end copies are always updated
     * together.
     */
    private fun updateFollowButtonView() {
        when (SharedPrefUtil.instance.followBtnType) {
            0 -> {
                if (isFollowing) {
                    findViewById<TextViewSemiBold>(R.id.tvFollowText).text = getString(R.string.unfollow)
                    findViewById<TextViewSemiBold>(R.id.tvFollowTextEnd).text = getString(R.string.unfollow)
                } else {
                    findViewById<TextViewSemiBold>(R.id.tvFollowText).text = getString(R.string.follow)
                    findViewById<TextViewSemiBold>(R.id.tvFollowTextEnd).text = getString(R.string.follow)
                }
            }
            1 -> {
                if (isFollowing) {
                    findViewById<TextViewSemiBold>(R.id.tvFollowText).text = getString(R.string.unfollow)
                    findViewById<TextViewSemiBold>(R.id.tvFollowTextEnd).text = getString(R.string.unfollow)
                } else {
                    findViewById<TextViewSemiBold>(R.id.tvFollowText).text = getString(R.string.follow)
                    findViewById<TextViewSemiBold>(R.id.tvFollowTextEnd).text = getString(R.string.follow)
                }
            }
            2 -> {
                if (isFollowing) {
                    findViewById<ImageView>(R.id.ivCharFollow).setImageResource(R.mipmap.follow_icon_colored)
                    findViewById<TextViewMedium>(R.id.tvCharFollow).text = getString(R.string.unfollow)
                    findViewById<ImageView>(R.id.ivCharFollowEnd).setImageResource(R.mipmap.follow_icon_colored)
                    findViewById<TextViewMedium>(R.id.tvCharFollowEnd).text = getString(R.string.unfollow)
                } else {
                    findViewById<ImageView>(R.id.ivCharFollow).setImageResource(R.mipmap.follow_icon_grey)
                    findViewById<TextViewMedium>(R.id.tvCharFollow).text = getString(R.string.follow)
                    findViewById<ImageView>(R.id.ivCharFollowEnd).setImageResource(R.mipmap.follow_icon_grey)
                    findViewById<TextViewMedium>(R.id.tvCharFollowEnd).text = getString(R.string.follow)
                }
            }
        }
    }

    private var isStreamEnded = false

    private var layDetailsBottom: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior()

    private val keyReport: String

    private val mRunnable: Runnable

    /**
     * The layout is not recreated on rotation, so each branch has to toggle the
     * orientation-specific views by hand.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {

                Log.i(
                    "Galterio",
                    "onConfigChanged ::: In Port ::: ${findViewById<ConstraintLayout>(R.id.layBottomChat).isVisible}"
                )
                findViewById<AdView>(R.id.adViewLive).visibility = View.VISIBLE

                // A report request saved in preferences is replayed once on returning to portrait.
                // The flag is then cleared so it does not fire again on the next rotation.
                if (SharedPrefUtil.instance.getBoolean(keyReport, false)){
                    onReportOptionClick()
                    SharedPrefUtil.instance.saveBoolean(keyReport, false)
                }
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
                // The chat adapter is created lazily the first time portrait is shown. After that
                // it is only refreshed.
                if (this::chatAdapter.isInitialized) {
                    chatAdapter.notifyDataSetChanged()
                } else {
                    setChatAdapter()
                }
                if (isStreamEnded) {

                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
                } else {
                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {

                findViewById<AdView>(R.id.adViewLive).visibility = View.GONE

                Log.i("Galterio", "onConfigChanged ::: In Land")

                // isInPictureInPictureMode needs API 24. In picture-in-picture the landscape
                // layout is not set up at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode) {
                    layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
                    // Tapping layChat while the portrait chat sheet is visible runs the same
                    // handler as a user tap before the landscape chat is shown.
                    if (findViewById<ConstraintLayout>(R.id.layBottomChat).isVisible) {
                        findViewById<LinearLayout>(R.id.layChat).performClick()
                    }
                    // The ivChat icon shows the opposite of the current state: the disable icon
                    // while landscape chat is visible.
                    if (landChatEnable) {
                        findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.VISIBLE
                        setUpLandscapeView()
                        findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_disable)
                    } else {
                        // Both branches build the landscape adapters, so they exist even while
                        // landscape chat is hidden.
                        setUpLandscapeView()
                        findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_enable)
                    }
                    findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivChat).visibility = View.VISIBLE

                    // In landscape the recommendations panel is shown only after the stream has
                    // ended.
                    if (isStreamEnded) {
                     findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.VISIBLE
                    } else {
                        findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun setUpLandscapeView() {
        setChatLandAdapter()
        setContributorLandAdapter()
    }

    fun startCastSession(castMessage: String) {
        findViewById<LinearLayout>(R.id.layCastWindow).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.layOverControls).visibility = View.GONE
        findViewById<TextViewMedium>(R.id.tvCastMessage).text = castMessage
        // Local playback is paused through the pause button's own handler while casting.
        findViewById<ImageView>(R.id.ivPause).performClick()
        showOverPlayerDisplay()
    }

    fun endCastSession() {
        findViewById<LinearLayout>(R.id.layCastWindow).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layOverControls).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivPlay).performClick()
        findViewById<ImageView>(R.id.ivPlay).performClick()
    }

    private fun showOverPlayerDisplay() {
        // Cancels any pending mRunnable on the handler so it cannot run while the cast window is
        // showing.
        handler.removeCallbacks(mRunnable)
    }

    private fun showStreamersChatOptionDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.streamers_chat_options_dialog)
        // Back and outside taps do not dismiss the dialog. Only the close button or Done on the
        // last page does.
        dialog.setCancelable(false)
        val ibClose = dialog.findViewById<ImageView>(R.id.ibCloseDialog)
        val ivD1 = dialog.findViewById<ImageView>(R.id.ivD1)
        val ivD2 = dialog.findViewById<ImageView>(R.id.ivD2)
        val ivD3 = dialog.findViewById<ImageView>(R.id.ivD3)
        val btnNext = dialog.findViewById<CustomButton>(R.id.btnNextDialog)
        val vpOptions = dialog.findViewById<ViewPager>(R.id.vpStreamerOptions)
        val optionsList = mutableListOf<OptionsModel>()
        optionsList.add(OptionsModel(R.drawable.pin_chat_dialog_icon, "Highlight a comment for your fans by pinning it to the top of the comment section.Simply long press on the message you want to pin."))
        optionsList.add(OptionsModel(R.drawable.delete_chat_dialog_icon, "Don't like the comment made in the chat? Long press on the message you want to delete and press remove."))
        optionsList.add(OptionsModel(R.drawable.timeout_chat_dialog_icon, "Time someone out and take away their privileges to chat temporarily."))
        btnNext.setOnClickListener {
            // Index 2 is the last of the three pages. Adding a page means changing this check and
            // changeImages as well.
            if (vpOptions.currentItem == 2) {
                dialog.dismiss()
            } else {
                vpOptions.currentItem = vpOptions.currentItem + 1
            }
            // onPageSelected calls changeImages for the same page too. The second call gives the
            // same result.
            changeImages(ivD1, ivD2, ivD3, vpOptions.currentItem, btnNext)
        }
        ibClose.setOnClickListener {
            dialog.dismiss()
        }
        // On the JVM, mutableListOf returns an ArrayList, so this cast succeeds.
        vpOptions.adapter = OptionsVpAdapter(this, optionsList as ArrayList<OptionsModel>)
        vpOptions.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                changeImages(ivD1, ivD2, ivD3, position, btnNext)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // A transparent window background lets only the layout's own background show. WRAP_CONTENT
        // sizes the dialog to its content instead of the default dialog width.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = WindowManager.LayoutParams()
        window.copyFrom(dialog.window!!.attributes)
        window.width = WindowManager.LayoutParams.WRAP_CONTENT
        window.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = window
        dialog.show()
    }

    /**
     * All three indicators are reset first and then one is highlighted. A position outside 0..2
     * leaves none selected and the button text unchanged.
     */
    private fun changeImages(img1: ImageView, img2: ImageView, img3: ImageView, position: Int, btn: CustomButton) {
        img1.setImageResource(R.drawable.unselected_stremer_option_bg)
        img2.setImageResource(R.drawable.unselected_stremer_option_bg)
        img3.setImageResource(R.drawable.unselected_stremer_option_bg)
        when (position) {
            0 -> {
                img1.setImageResource(R.drawable.selected_streamer_option_bg)
                btn.text = "Next"
            }
            1 -> {
                img2.setImageResource(R.drawable.selected_streamer_option_bg)
                btn.text = "Next"
            }
            2 -> {
                img3.setImageResource(R.drawable.selected_streamer_option_bg)
                btn.text = "Done"
            }
        }
    }

    override fun onMessageReceiverV2(message: LiveChatResponse) {
        // The views below are touched on the UI thread, whatever thread delivers the message.
        runOnUiThread {
            // Each message_type 1 to 4 carries its stream key in a different model. The matching
            // model must be non-null, or !! throws. Unknown types map to an empty key.
            val messageStreamKey = when(message.message_type) {
                1 -> message.text_model!!.stream_key
                2 -> message.cheer_model!!.stream_key
                3 ->  message.sticker_model!!.stream_key
                4 ->  message.coin_model!!.stream_key
                else -> ""
            }
            // Only messages for the stream being watched are appended.
            if (streamKey == messageStreamKey) {
                chatList.add(message)
                Log.e("Galterio", "onMessageReceiverV2  ::: ${chatList.size}")
                setChatAdapter()
                if (this::chatAdapterLandscapeAdapter.isInitialized) {
                    // The new message was appended, so it sits at the last index. For example,
                    // with 5 messages the insert is reported at index 4.
                    chatAdapterLandscapeAdapter.notifyItemInserted(chatList.size - 1)
                    findViewById<RecyclerView>(R.id.rvLivePlayerLand).scrollToPosition(
                        chatAdapter.itemCount - 1
                    )
                } else {
                    setChatLandAdapter()
                }
                // The empty-chat views in both orientations are always shown or hidden together.
                if (!this::chatList.isInitialized || chatList.isEmpty()) {
                    findViewById<LinearLayout>(R.id.layNoComment).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layNoComment).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.GONE
                }
            }
        }
    }

    override fun liveCountReceived(liveCount: Int, streamKey: String) {
        runOnUiThread {
            // A negative count is ignored, which leaves the last displayed value in place.
            if (liveCount > -1) {
                findViewById<TextViewSemiBold>(R.id.tvSheetViews).text = liveCount.toString()
                findViewById<TextViewMedium>(R.id.tvViewers).text = liveCount.toString()
                    .plus(" ${getString(R.string.watching)}")
            }
        }
    }

    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {
        runOnUiThread {
            if (contributorList.isNotEmpty()) {
                // Each RecyclerView gets its own LayoutManager, because one instance cannot be
                // attached to two RecyclerViews.
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                ).let {
                    findViewById<RecyclerView>(R.id.rvDonations).layoutManager = it
                }
                findViewById<RecyclerView>(R.id.rvDonations).adapter =
                    TredingContributorsAdapter(this@LivePlayerActivity, contributorList)

                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                ).let {
                    findViewById<RecyclerView>(R.id.rvDonationsLand).layoutManager = it
                }
                findViewById<RecyclerView>(R.id.rvDonationsLand).adapter =
                    TredingContributorsAdapter(this@LivePlayerActivity, contributorList)
            } else {
                // An empty list detaches both adapters, so contributors from an earlier update are
                // not left on screen.
                findViewById<RecyclerView>(R.id.rvDonations).adapter = null
                findViewById<RecyclerView>(R.id.rvDonationsLand).adapter = null
            }
        }
    }
}
