/*
 * Wires every interactive view of the live player screen, portrait and landscape controls alike,
 * in one pass through setListener, which must run after the layout is inflated because each
 * handler is attached through findViewById. Many taps are forwarded to setListenerLambda helpers,
 * while the gift, contribute, quality, bottom-sheet and message-box logic is written out here. The
 * fields canSendMessage and canSendCheers are shared state: the message watchers read them to
 * decide whether typed text is a chat comment or a user search and whether the cheers progress
 * ring shows. The bottom sheet's state decides whether the message box is in chat or search mode.
 * The last step schedules a task that hides the player overlay.
 */
package tv.galterio.ui.player.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback, SendCoinStickersDialog.CoinDialogCallback {

    /**
     * Stays null until a stream response is stored. While it is null, both gift buttons ignore
     * taps. Once set, its user_details.user_id, turned into a string, identifies the recipient for
     * the coin dialog.
     */
    private var liveStreamResponse: LiveStreamResponse? = null
    /**
     * Resolved on first access, which in setListener is the addBottomSheetCallback call.
     * BottomSheetBehavior.from needs a real view, so layBottom must already be in the inflated
     * layout at that point.
     */
    private val sheetBehavior by lazy { BottomSheetBehavior.from<LinearLayout>(findViewById(R.id.layBottom)) }
    /**
     * When false, the portrait watcher sends every text change to searchUser and feeds the result
     * to setCheersAdapter. Hiding the sheet with text in the box sets it back to true.
     */
    private var canSendMessage: Boolean = true
    /**
     * Internal rather than private. When false, the message watchers show the circularProgress
     * ring while the box is blank and, in portrait, hide it while text is present.
     */
    internal var canSendCheers: Boolean = true
    /**
     * -1 means no track is picked yet. The value is passed to getAvailableVideoTracks each time
     * the quality dialog opens.
     */
    private var selectedVideoTrackId: Int = -1
    private var videoQuality: Int = Constants.VQ_DEFAULT
    private var showReport: Boolean = true
    /**
     * Inside a Kotlin lambda, this refers to the enclosing activity, not to the Runnable, so
     * hideOverlayTask receives the activity.
     */
    private val mRunnable = Runnable { hideOverlayTask(this) }

    /**
     * Attaches listeners in a fixed order and ends by posting mRunnable. Calling it a second time
     * adds a second bottom-sheet callback and a second text watcher to each box, because add-style
     * registrations stack, and it posts the hide task again.
     */
    private fun setListener() {
        // Inside the anonymous TextWatcher and listener objects below, this would mean those
        // objects, so the activity is reached through this alias.
        val activity = this
        // Checked for null because findViewById returns null when the current layout has no view
        // with this id.
        if (findViewById<ImageView>(R.id.ivRecomndCross) != null) {
            findViewById<ImageView>(R.id.ivRecomndCross)?.setOnClickListener { view: View ->
                if (activity.findViewById<LinearLayout?>(R.id.layRecomnd) != null) activity.findViewById<LinearLayout?>(R.id.layRecomnd)?.visibility = View.GONE
            }
        }


        // A new PlayerMenuDialog is built on every tap from the current quality, the showReport
        // flag, a false third argument and the track list computed for selectedVideoTrackId.
        findViewById<TextViewMedium>(R.id.tvQuality).setOnClickListener { view: View? -> PlayerMenuDialog.newInstance(activity.videoQuality, activity.showReport, false, activity.getAvailableVideoTracks(activity.selectedVideoTrackId)).show(activity.supportFragmentManager, "dialog") }


        // The end-screen follow button has no logic of its own. It triggers layBtnFollow, so both
        // buttons run the same follow handler.
        if (findViewById<FrameLayout?>(R.id.layBtnFollowEnd) != null) findViewById<FrameLayout?>(R.id.layBtnFollowEnd)?.setOnClickListener { view: View? -> activity.findViewById<FrameLayout>(R.id.layBtnFollow).performClick() }

        if (findViewById<FrameLayout?>(R.id.btnContribute) != null) {
            findViewById<FrameLayout?>(R.id.btnContribute)?.setOnClickListener { view: View? ->
                activity.findViewById<TabLayout>(R.id.tabLivePlayer).selectTab(activity.findViewById<TabLayout>(R.id.tabLivePlayer).getTabAt(0))
                FirebaseEventLogger.getInstance().contributeEvent(activity)
                FirebaseEventLogger.getInstance().contributeEvent()
                activity.findViewById<ImageView>(R.id.ivSendGift).performClick()
            }
        }
        // Landscape twin of the contribute button, using tabLivePlayerLand and ivSendGiftLand.
        if (findViewById<FrameLayout?>(R.id.btnContributeLand) != null) {
            findViewById<FrameLayout?>(R.id.btnContributeLand)?.setOnClickListener { view: View? ->
                activity.findViewById<TabLayout>(R.id.tabLivePlayerLand).selectTab(activity.findViewById<TabLayout>(R.id.tabLivePlayerLand).getTabAt(0))
                FirebaseEventLogger.getInstance().contributeEvent(activity)
                FirebaseEventLogger.getInstance().contributeEvent()
                activity.findViewById<ImageView>(R.id.ivSendGiftLand).performClick()
            }
        }

        if (findViewById<ImageView>(R.id.ivSendGift) != null) {
            findViewById<ImageView>(R.id.ivSendGift)?.setOnClickListener { view: View? ->
                if (activity.liveStreamResponse != null) {
                    FirebaseEventLogger.getInstance().tapGiftLiveEvent(activity)
                    FirebaseEventLogger.getInstance().tapGiftLiveEventUX()
                    // donateCoinDialog is replaced on each tap. It is shown under the same
                    // "dialog" tag that the quality menu uses.
                    activity.donateCoinDialog = SendCoinStickersDialog.newInstance(activity.getStreamKey(), activity.liveStreamResponse!!.user_details.user_id.toString())
                    activity.donateCoinDialog.show(activity.supportFragmentManager, "dialog")
                }
            }
        }


        // Landscape gift button, identical to the portrait one apart from the view it is attached
        // to.
        if (findViewById<ImageView>(R.id.ivSendGiftLand) != null) {
            findViewById<ImageView>(R.id.ivSendGiftLand)?.setOnClickListener { view ->
                if (activity.liveStreamResponse != null) {
                    FirebaseEventLogger.getInstance().tapGiftLiveEvent(activity)
                    FirebaseEventLogger.getInstance().tapGiftLiveEventUX()
                    activity.donateCoinDialog = SendCoinStickersDialog.newInstance(activity.getStreamKey(), activity.liveStreamResponse!!.user_details.user_id.toString())
                    activity.donateCoinDialog.show(activity.supportFragmentManager, "dialog")
                }
            }
        }

        if (findViewById<LinearLayout>(R.id.layTimeForAchievement) != null) findViewById<LinearLayout>(R.id.layTimeForAchievement)?.setOnClickListener { view -> setListenerLambda26(activity, view) }

        if (findViewById<LinearLayout?>(R.id.layTimeForAchievementLand) != null) findViewById<LinearLayout?>(R.id.layTimeForAchievementLand)?.setOnClickListener { view -> setListenerLambda27(activity, view) }

        // Touches are passed on so the player's click listener still fires
        findViewById<FrameLayout>(R.id.layPlayer).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return false
            }
        })

        findViewById<FrameLayout>(R.id.layBtnFollow).setOnClickListener { view -> setListenerLambda28(activity, view) }

        // ivOther is made visible before its listener is set, whatever its state in the layout.
        findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.ivOther).setOnClickListener { view -> setListenerLambda29(activity, view) }

        findViewById<ImageView>(R.id.ivShare).setOnClickListener { view -> setListenerLambda30(activity, view) }


        // A collapsed sheet is hidden at once; while the sheet is open the message box works as a search field
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.i("GalteRio", "onSlide")
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.i("GalteRio", "onSlide  :::  " + newState)
                // Trace: dragging the sheet down to collapsed delivers STATE_COLLAPSED, which
                // requests STATE_HIDDEN. That triggers this method again with HIDDEN, which hides
                // laySendBorder and restores the comment hint.
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        findViewById<FrameLayout>(R.id.laySendBorder).visibility = View.GONE
                        findViewById<EditTextMedium>(R.id.etMessage).hint = getString(R.string.type_your_comment)
                        // If the box is empty when the sheet hides, canSendMessage keeps its
                        // previous value.
                        if (findViewById<EditTextMedium>(R.id.etMessage)!!.text.toString().length > 0) {
                            canSendMessage = true
                            findViewById<ImageView>(R.id.ivSend).setImageResource(R.drawable.ic_send)
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                        Log.i("GalteRio", "onSlide  :::  COLLAPSED")
                    }
                    else -> {
                        findViewById<EditTextMedium>(R.id.etMessage).hint = getString(R.string.search)
                        findViewById<FrameLayout>(R.id.laySendBorder).visibility = View.VISIBLE
                    }
                }
            }
        })

        findViewById<CustomButton>(R.id.btnRetry).setOnClickListener { view -> setListenerLambda31(activity, view) }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { view -> setListenerLambda32(activity, view) }

        findViewById<EditTextMedium>(R.id.etMessage).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // While the sheet is expanded, typing is a search, so the gift, like and send
                // buttons keep their current visibility.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    // isBlank treats whitespace-only text as empty. For example, "  " brings back
                    // the gift and like buttons and hides send.
                    if (s.toString().isBlank()) {
                        findViewById<ImageView>(R.id.ivSendGift).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layLike).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivSend).visibility = View.GONE
                        findViewById<EditTextMedium>(R.id.etMessage).setSingleLine(true)
                        if (!canSendCheers) findViewById<CircularProgressIndicator>(R.id.circularProgress).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<EditTextMedium>(R.id.etMessage).setSingleLine(false)
                        // When the first character arrives, the cursor is placed after it,
                        // following the switch to multi-line above.
                        if (findViewById<EditTextMedium>(R.id.etMessage)!!.text.toString().length == 1) findViewById<EditTextMedium>(R.id.etMessage).setSelection(1)
                        findViewById<ImageView>(R.id.ivSendGift).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivSend).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layLike).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivSend).setImageResource(R.drawable.ic_send)
                        if (!canSendCheers) findViewById<CircularProgressIndicator>(R.id.circularProgress).setVisibility(View.GONE)
                    }
                }

                // This check runs whatever the sheet state is, and the whole current text is used
                // as the search query.
                if (!canSendMessage) activity.setCheersAdapter(activity.searchUser(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        // Pressing the keyboard's send action in landscape behaves like tapping ivSendLand.
        // Returning true consumes that action, while other actions return false and keep their
        // default handling.
        findViewById<EditTextMedium>(R.id.etMessageLand).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (activity.findViewById<ImageView?>(R.id.ivSendLand) != null) activity.findViewById<ImageView?>(R.id.ivSendLand)?.performClick()
                    true
                } else false
            }
        })


        // Landscape counterpart of the portrait watcher. It does not touch a like button and runs
        // no user search.
        findViewById<EditTextMedium>(R.id.etMessageLand).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    if (s.toString().isBlank()) {
                        findViewById<ImageView>(R.id.ivSendGiftLand).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivSendLand).visibility = View.GONE
                        findViewById<EditTextMedium>(R.id.etMessageLand).setSingleLine(true)
                        if (!canSendCheers) findViewById<CircularProgressIndicator>(R.id.circularProgress).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<EditTextMedium>(R.id.etMessageLand).setSingleLine(false)
                        if (findViewById<EditTextMedium>(R.id.etMessageLand)!!.text.toString().length == 1) findViewById<EditTextMedium>(R.id.etMessageLand).setSelection(1)
                        findViewById<ImageView>(R.id.ivSendGiftLand).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivSendLand).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivSendLand).setImageResource(R.drawable.ic_send)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        findViewById<LinearLayout>(R.id.layLikeLand).setOnClickListener { view: View? -> setListenerLambda33(activity, view) }

        findViewById<LinearLayout>(R.id.layLike).setOnClickListener { view: View? -> setListenerLambda34(activity, view) }

        // The chat toggle is wired only when the layout contains both the icon and the landscape
        // chat panel.
        if (findViewById<ImageView>(R.id.ivChat) != null && findViewById<ConstraintLayout>(R.id.layChatLandscape) != null) findViewById<ImageView>(R.id.ivChat)?.setOnClickListener { view -> setListenerLambda35(activity, view) }

        if (findViewById<ImageView?>(R.id.ivSendLand) != null) findViewById<ImageView?>(R.id.ivSendLand)?.setOnClickListener { view: View? -> setListenerLambda36(activity, view) }


        findViewById<ImageView>(R.id.ivSendLand).setOnClickListener { view: View? -> setListenerLambda37(activity, view) }

        findViewById<ImageView>(R.id.ivSend).setOnClickListener { view: View? -> setListenerLambda38(activity, view) }

        // The remaining buttons and the player area hand their taps to setListenerLambda helpers,
        // each called with the activity and the tapped view.
        findViewById<CustomButton>(R.id.btnGoLive).setOnClickListener { view: View? -> setListenerLambda39(activity, view) }

        findViewById<ImageView>(R.id.ivOrientation).setOnClickListener { view: View? -> setListenerLambda41(activity, view) }

        findViewById<ImageView>(R.id.ivPlay).setOnClickListener { view: View? -> setListenerLambda42(activity, view) }

        findViewById<ImageView>(R.id.ivPause).setOnClickListener { view: View? -> setListenerLambda43(activity, view) }

        findViewById<FrameLayout>(R.id.layPlayer).setOnClickListener { view: View? -> setListenerLambda46(activity, view) }

        // mRunnable hides the player overlay. It is posted once, 3500 ms after the listeners are
        // wired.
        handler.postDelayed(mRunnable, 3500)
    }

}
