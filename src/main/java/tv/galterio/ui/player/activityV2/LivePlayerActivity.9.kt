package tv.galterio.ui.player.activityV2

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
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
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tv.galterio.R
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.games.activity.GamesCategoryActivity
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

/**
 * Live player screen. Wires the click, touch and text listeners for the portrait and landscape
 * controls of a stream.
 */
class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable, PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback, SendCoinStickersDialog.CoinDialogCallback {

    private var sheetBehavior: BottomSheetBehavior<LinearLayout> = BottomSheetBehavior()
    private var layDetailsBottom: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior()
    /**
     * When false, the message box acts as a user search for cheers: text changes refresh the
     * cheers list and the send button runs the cheers flow instead of posting chat.
     */
    private var canSendMessage = true
     /**
      * Set to false after a cheers send. While false, the text watchers show the circular progress
      * when the box is blank and hide it when it has text.
      */
     var canSendCheers = true
    /**
     * Gates share, contribute, quality, like, leaderboard and go-live taps. While true, those taps
     * only show the stream-ended toast.
     */
    private var isStreamEnded = false

    /**
     * Hides the landscape chat overlay. It uses INVISIBLE, so the overlay keeps its layout space,
     * unlike the GONE used when it is collapsed. Callers remove any pending copy before posting,
     * so only one hide is ever queued.
     */
    private val mRunnable: Runnable = Runnable {
        findViewById<ConstraintLayout>(R.id.layChatLandscape)?.let {
            if (it.isVisible) {
                findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Views wrapped in null checks exist in only some layouts. findViewById returns null for them,
     * and setting a listener on null would throw.
     */
    private fun setListener() {
        val activity: LivePlayerActivity = this

        findViewById<TextViewMedium>(R.id.tvViewAllLive).setOnClickListener {
            FirebaseEventLogger.getInstance().viewAllPlayerScreenLive(activity)
            FirebaseEventLogger.getInstance().viewAllPlayerScreenLive()
            startActivity(Intent(activity, GamesCategoryActivity::class.java))
        }
        // Forwards to linearLayout4's click handler so both entry points share one behavior.
        findViewById<LinearLayout>(R.id.laySheetUserInfo).setOnClickListener {
            findViewById<LinearLayout>(R.id.linearLayout4).performClick()
        }
        findViewById<ImageView>(R.id.ivDetailsCancel).setOnClickListener {
            FirebaseEventLogger.getInstance().liveStreamDescCloseEvent(activity)
            FirebaseEventLogger.getInstance().liveStreamDescCloseEvent()
            // Reuses the details toggle. The sheet is visible whenever this button can be tapped,
            // so the toggle hides it.
            findViewById<ImageView>(R.id.ivShowDetails).performClick()
        }
        findViewById<ImageView>(R.id.ivShowDetails).setOnClickListener {
            // Any visible resting state hides the sheet, and only STATE_HIDDEN opens it.
            // STATE_DRAGGING and STATE_SETTLING match no branch, so taps during a slide are
            // ignored.
            when (layDetailsBottom.state) {
                BottomSheetBehavior.STATE_HALF_EXPANDED -> layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
                BottomSheetBehavior.STATE_EXPANDED -> layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
                BottomSheetBehavior.STATE_COLLAPSED -> layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
                BottomSheetBehavior.STATE_HIDDEN -> {
                    FirebaseEventLogger.getInstance().liveStreamDescOpenEvent(activity)
                    FirebaseEventLogger.getInstance().liveStreamDescOpenEvent()
                    // The ratio is set before the state change so the half-expanded height uses
                    // the current value. BottomSheetBehavior rejects ratios outside the open range
                    // 0 to 1.
                    layDetailsBottom.setHalfExpandedRatio(getSheetHalfExpandedRatio())
                    layDetailsBottom.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }
        }
        findViewById<LinearLayout>(R.id.layShare).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                findViewById<ImageView>(R.id.ivShare).performClick()
        }
        findViewById<LinearLayout>(R.id.layContributor).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                findViewById<ImageView>(R.id.ivSendGift).performClick()
        }
        // Consume touches on the chat area so they don't reach the player below
        findViewById<ConstraintLayout>(R.id.layBottomChat).setOnTouchListener { _, _ ->
            true
        }
        // Consumes touches on the details sheet so they don't fall through to the player.
        findViewById<FrameLayout>(R.id.laySheetDetailsBottom).setOnTouchListener { _, _ ->
            true
        }

        findViewById<LinearLayout>(R.id.layChat).setOnClickListener {
            // Collapses the landscape chat overlay through its own click handler first, so it is
            // not left open behind the chat sheet.
            if (findViewById<ImageView>(R.id.ivChat).isVisible)
                findViewById<ImageView>(R.id.ivChat).performClick()
            ToggleAnimation(1, sheetBehavior)
        }
        findViewById<ImageView>(R.id.ivChatCancel).setOnClickListener {
            if (findViewById<ImageView>(R.id.ivChat).isVisible)
                findViewById<ImageView>(R.id.ivChat).performClick()
            ToggleAnimation(2, sheetBehavior)
        }
        findViewById<TextViewMedium>(R.id.tvQuality).setOnClickListener {
            // Any exception from switching orientation or logging is logged here and not
            // propagated.
            try {
                if (isStreamEnded)
                    ToastUtils.shortToast(getString(R.string.stream_ended))
                else {
                    setPortrait()
                    FirebaseEventLogger.getInstance().playerScreenQuality(activity)
                    FirebaseEventLogger.getInstance().playerScreenQuality()
                }
            } catch (e: Exception) {
                Log.e(Constants.LOG_KEY, "exception is $e")
            }
        }
        if (findViewById<FrameLayout>(R.id.layBtnFollowEnd) != null) {
            findViewById<FrameLayout>(R.id.layBtnFollowEnd).setOnClickListener {
                if (activity.app.roomUserType == Constants.CELEB) {
                    startActivity(Intent(this@LivePlayerActivity, ProfileActivity::class.java))
                }
           }
        }
        if (findViewById<FrameLayout>(R.id.btnContribute) != null) {
            findViewById<FrameLayout>(R.id.btnContribute).setOnClickListener {
                if (isStreamEnded)
                    ToastUtils.shortToast(getString(R.string.stream_ended))
                else
                    findViewById<ImageView>(R.id.ivSendGift).performClick()
            }
        }
        if (findViewById<FrameLayout>(R.id.btnContributeLand) != null) {
            findViewById<FrameLayout>(R.id.btnContributeLand).setOnClickListener {
                if (isStreamEnded)
                    ToastUtils.shortToast(getString(R.string.stream_ended))
                else
                    findViewById<ImageView>(R.id.ivSendGiftLand).performClick()
            }
        }
        if (findViewById<ImageView>(R.id.ivSendGift) != null) {
            findViewById<ImageView>(R.id.ivSendGift).setOnClickListener {
                // Contributing is blocked once the room has ended or when the viewer's room type
                // is CELEB or NORMAL. Anonymous users get a login prompt instead, tagged
                // ANONYMOUS_DIALOG so the dialog callback can tell it apart.
                if (activity.app.roomStatus == Constants.ENDED || activity.app.roomUserType == Constants.CELEB || activity.app.roomUserType == Constants.NORMAL)
                    return@setOnClickListener
                if (activity.app.isAnonymousCode) {
                    AlertDialogUtil.getInstance().createMessageDialog(getString(R.string.fb_logout_title), getString(R.string.login_required_video_coin_send), getString(R.string.btn_login), false, Constants.ANONYMOUS_DIALOG, activity)
                } else
                    SheetPlayerContributorSearch.instance().showOnce(this@LivePlayerActivity)
            }
        }
        if (findViewById<ImageView>(R.id.ivSendGiftLand) != null) {
            findViewById<ImageView>(R.id.ivSendGiftLand).setOnClickListener {
                if (activity.app.roomStatus == Constants.ENDED || activity.app.roomUserType == Constants.CELEB || activity.app.roomUserType == Constants.NORMAL)
                    return@setOnClickListener
                if (activity.app.isAnonymousCode) {
                    AlertDialogUtil.getInstance().createMessageDialog(getString(R.string.fb_logout_title), getString(R.string.login_required_video_coin_send), getString(R.string.btn_login), false, Constants.ANONYMOUS_DIALOG, activity)
                } else
                    SheetPlayerContributorSearch.instance().showOnce(this@LivePlayerActivity)
            }
        }
        if (findViewById<LinearLayout>(R.id.layTimeForAchievement) != null) {
            findViewById<LinearLayout>(R.id.layTimeForAchievement).setOnClickListener {
                if (isStreamEnded)
                    ToastUtils.shortToast(getString(R.string.stream_ended))
                else
                    DialogUtils.getInstance().achievementLeaderboardDialog(activity, activity.app.roomUserId, activity.app.streamRoomId, activity.app.targetedCoins, activity.app.roomType, "")
            }
        }
        if (findViewById<LinearLayout>(R.id.layTimeForAchievementLand) != null) {
            findViewById<LinearLayout>(R.id.layTimeForAchievementLand).setOnClickListener {
                if (isStreamEnded)
                    ToastUtils.shortToast(getString(R.string.stream_ended))
                else
                    DialogUtils.getInstance().achievementLeaderboardDialog(activity, activity.app.roomUserId, activity.app.streamRoomId, activity.app.targetedCoins, activity.app.roomType, "")
            }
        }
        // Returning false leaves the touch unconsumed, so the click listener set on layPlayer
        // further down still fires.
        findViewById<FrameLayout>(R.id.layPlayer).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return false
            }
        })
        findViewById<FrameLayout>(R.id.layBtnFollow).setOnClickListener {
            if (activity.isGuestUser) {
                activity.createLoginDialog(Constants.LOGIN_DIALOG)
                return@setOnClickListener
            } else {
                if (activity.app.roomUserType == Constants.CELEB) {
                    startActivity(Intent(this@LivePlayerActivity, ProfileActivity::class.java))
                } else {
                    // The button's contentDescription serves as the follow state. Only when it
                    // reads unfollow is the confirmation dialog shown; otherwise the tap does
                    // nothing here.
                    if (findViewById<FrameLayout>(R.id.layBtnFollow).contentDescription == getString(R.string.unfollow)) {
                        DialogUtils.getInstance().optionDialog(activity, getString(R.string.alert_unfollow_msg), Constants.ITEM_VIEW_TYPE_TOLLOW)
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivOther).setOnClickListener {
            if (activity.app.roomUserType == Constants.CELEB || activity.app.roomUserType == Constants.NORMAL)
                return@setOnClickListener
            // No player menu is shown on the viewer's own room.
            if (activity.app?.roomUserId == activity.app?.userId)
                return@setOnClickListener
             val menuDialog = PlayerMenuDialog(
                 true,
                 activity,
                 this@LivePlayerActivity, findViewById<ImageView>(R.id.ivOther), 0
             )
             menuDialog.setCancelable(true)
             menuDialog.setCanceledOnTouchOutside(true)
             val dialogLayoutParams = menuDialog.window!!.attributes
             dialogLayoutParams.horizontalMargin = (-menuDialog.window!!.windowManager.defaultDisplay.width / 2).toFloat()
             menuDialog.window!!.attributes = dialogLayoutParams
             menuDialog.show()

        }
        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
               DialogUtils.getInstance().sharePlayerDialog(activity, activity.app.roomUserId, activity.app.streamRoomId)

        }
        // Chat sheet callback. It keeps the input hint, send border and message mode in step with
        // the sheet state.
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.i("GalteRio", "onSlide")
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.i("GalteRio", "onSlide  :::  $newState")
                when (newState) {
                    // A collapsed sheet is pushed straight to hidden, so the user only ever rests
                    // on hidden or open.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        Log.i("GalteRio", "onSlide  :::  COLLAPSED")
                    }
                    // On hide the box returns to chat mode. If text is left over, message sending
                    // is re-enabled and the send icon restored.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        findViewById<FrameLayout>(R.id.laySendBorder).visibility = View.GONE
                        findViewById<EditTextMedium>(R.id.etMessage).hint = getString(R.string.type_your_comment)
                        if (findViewById<EditTextMedium>(R.id.etMessage).text.toString().isNotEmpty()) {
                            canSendMessage = true
                            findViewById<ImageView>(R.id.ivSend).setImageResource(R.drawable.ic_send)
                        }
                    }
                    else -> {
                        // Any open state turns the input into a user search.
                        findViewById<EditTextMedium>(R.id.etMessage).hint = getString(R.string.search)
                        findViewById<FrameLayout>(R.id.laySendBorder).visibility = View.VISIBLE
                    }
                }
            }
        })
        findViewById<CustomButton>(R.id.btnRetry).setOnClickListener {
            // Restarts the services using the current connectivity, then clears the error panel.
            startServices(app.isInternetWorking)
            findViewById<LinearLayout>(R.id.layStreamError).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // Back goes through the player first so it can handle the key. The activity's own back
            // runs only when there is no player.
            if (mPlayer != null)
                mPlayer.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            else
                onBackPressed()
        }

        try {
            findViewById<EditTextMedium>(R.id.etMessage).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Only acts while the chat sheet is not expanded. A single leading space is
                    // stripped: typing " " clears the box, typing "a" keeps it. Clearing re-enters
                    // this watcher with empty text, which takes the blank branch and restores the
                    // gift icon.
                    if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        if (s.toString().length == 1) {
                            if (findViewById<EditTextMedium>(R.id.etMessage).text.toString()[0] == ' ') {
                                findViewById<EditTextMedium>(R.id.etMessage).setText("")
                                findViewById<EditTextMedium>(R.id.etMessage).setSelection(0)
                            }
                        }
                        else {
                            // Blank text shows the gift button on a single line. Non-blank text
                            // shows send, allows multiple lines and keeps the cursor at the end.
                            if (s.toString().isBlank()) {
                                findViewById<ImageView>(R.id.ivSendGift).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivSend).visibility = View.GONE
                                findViewById<EditTextMedium>(R.id.etMessage).isSingleLine = true
                                if (!canSendCheers) {
                                    findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.VISIBLE
                                }
                            } else {
                                findViewById<EditTextMedium>(R.id.etMessage).isSingleLine = false
                                findViewById<EditTextMedium>(R.id.etMessage).setSelection(findViewById<EditTextMedium>(R.id.etMessage).text.toString().length)
                                findViewById<ImageView>(R.id.ivSendGift).visibility = View.GONE
                                findViewById<ImageView>(R.id.ivSend).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivSend).setImageResource(R.drawable.ic_send)
                                if (!canSendCheers) {
                                    findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.GONE
                                }
                            }
                        }
                    }
                    // This runs whatever the sheet state, so in search mode every edit refreshes
                    // the cheers list.
                    if (canSendMessage == false) {
                        setCheersAdapter(searchUser(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            findViewById<EditTextMedium>(R.id.etMessageLand).setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // The keyboard's send action goes through the send button's click path.
                    // Returning true consumes the action; other actions pass through.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        if (findViewById<ImageView>(R.id.ivSendLand) != null)
                            findViewById<ImageView>(R.id.ivSendLand).performClick()
                        return true
                    }
                    return false
                }
            })
            // Landscape counterpart of the portrait watcher. The cursor is moved to the end only
            // when the first character arrives.
            findViewById<EditTextMedium>(R.id.etMessageLand).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        if (s.toString().length == 1) {
                            if (findViewById<EditTextMedium>(R.id.etMessageLand).text.toString()[0] == ' ') {
                                findViewById<EditTextMedium>(R.id.etMessageLand).setText("")
                                findViewById<EditTextMedium>(R.id.etMessageLand).setSelection(0)
                            }
                        }
                        else {
                            if (s.toString().isBlank()) {
                                findViewById<ImageView>(R.id.ivSendGiftLand).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivSendLand).visibility = View.GONE
                                findViewById<EditTextMedium>(R.id.etMessageLand).isSingleLine = true
                                if (!canSendCheers) {
                                    findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.VISIBLE
                                }
                            } else {
                                findViewById<EditTextMedium>(R.id.etMessageLand).isSingleLine = false
                                if (findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().length == 1)
                                    findViewById<EditTextMedium>(R.id.etMessageLand).setSelection(1)
                                findViewById<ImageView>(R.id.ivSendGiftLand).visibility = View.GONE
                                findViewById<ImageView>(R.id.ivSendLand).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivSendLand).setImageResource(R.drawable.ic_send)
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } catch (e: Exception) {
            Log.e(Constants.LOG_KEY, "setListener: exception is $e")
        }
        findViewById<LinearLayout>(R.id.layLike).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                findViewById<ImageView>(R.id.ivLike).performClick()
        }
        if (findViewById<ImageView>(R.id.ivChat) != null && findViewById<ConstraintLayout>(R.id.layChatLandscape) != null) {
            findViewById<ImageView>(R.id.ivChat).setOnClickListener {
                // A visible ivChat means the landscape chat is open, so this tap collapses it.
                // beginDelayedTransition must run before the visibility and constraint changes so
                // they animate over 500 ms with ChangeBounds.
                if (findViewById<ImageView>(R.id.ivChat).isVisible) {
                    val collapsedSet = ConstraintSet().apply {
                        clone(this@LivePlayerActivity, R.layout.layout_chat_landscape_off)
                    }
                    val duration: Long = 500L
                    // Drops the pending auto-hide so it cannot fire after the collapse.
                    getHandler().removeCallbacks(mRunnable)
                    TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.layBottomChat), TransitionSet().addTransition(ChangeBounds()).setDuration(duration))
                    findViewById<EditTextMedium>(R.id.etMessage).text.clear()
                    findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivSpeed).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivChat).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
                    collapsedSet.applyTo(findViewById<ConstraintLayout>(R.id.layBottomChat))
                } else {
                    // Opening restarts the 4 s auto-hide and refreshes the cheers list from the
                    // landscape text.
                    getHandler().removeCallbacks(mRunnable)
                    getHandler().postDelayed(mRunnable, 4000) // 4s delay for hide
                    val expandedSet = ConstraintSet().apply {
                        clone(this@LivePlayerActivity, R.layout.layout_chat_landscape_on)
                    }
                    val duration: Long = 500L
                    TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.layBottomChat), TransitionSet().addTransition(ChangeBounds()).setDuration(duration))
                    findViewById<ImageView>(R.id.ivSpeed).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivChat).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.VISIBLE
                    expandedSet.applyTo(findViewById<ConstraintLayout>(R.id.layBottomChat))
                    setCheersAdapter(searchUser(findViewById<EditTextMedium>(R.id.etMessageLand).text.toString()))
                }
            }
        }
        if (findViewById<ImageView>(R.id.ivSendLand) != null) {
            findViewById<ImageView>(R.id.ivSendLand).setOnClickListener {
                if (findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().isEmpty())
                    return@setOnClickListener
                else if (!getValidAmount(Constants.SEND_MESSAGE, 0.toString(), 0.toString()))
                    return@setOnClickListener
                else {
                    findViewById<ImageView>(R.id.ivSendLand).isClickable = false
                    getHandler().postDelayed({
                        findViewById<ImageView>(R.id.ivSendLand).isClickable = true
                    }, 500)
                    findViewById<ImageView>(R.id.ivSendLand).background.clearColorFilter()
                    if (isMessageSend(findViewById<EditTextMedium>(R.id.etMessageLand), false)) {
                        findViewById<EditTextMedium>(R.id.etMessageLand).text.clear()
                        setCheersAdapter(searchUser(findViewById<EditTextMedium>(R.id.etMessageLand).text.toString()))
                    } else {
                        setCheersAdapter(searchUser(findViewById<EditTextMedium>(R.id.etMessageLand).text.toString()))
                    }
                }
            }
        }
        // CELEB and CELEB_CONTRIBUTOR viewers cannot send from landscape.
        findViewById<ImageView>(R.id.ivSendLand).setOnClickListener {
            if (app.roomUserType == Constants.CELEB || app.roomUserType == Constants.CELEB_CONTRIBUTOR) return@setOnClickListener
            if (findViewById<EditTextMedium>(R.id.etMessage).text.toString().isEmpty()) return@setOnClickListener
            if (getValidAmount(icCAmount, netPAmount, earnC)) {
                // An exact match of ASK_FOR_COIN, after trimming, triggers askForCoin instead of a
                // chat message.
                if (findViewById<EditTextMedium>(R.id.etMessageLand).text.trim().toString() == Constants.ASK_FOR_COIN) {
                    askForCoin()
                    return@setOnClickListener
                }
                // Text that is any part of ask_for_coins_msg is dropped rather than sent, for
                // example a trimmed fragment of that message.
                if (getString(R.string.ask_for_coins_msg).contains(findViewById<EditTextMedium>(R.id.etMessageLand).text.trim())) {
                    findViewById<EditTextMedium>(R.id.etMessageLand).text.clear()
                    return@setOnClickListener
                }
                // Disables the button for 500 ms so a double tap does not send twice. The box is
                // cleared only when isMessageSend reports success.
                findViewById<ImageView>(R.id.ivSendLand).isClickable = false
                mHandler?.postDelayed({ findViewById<ImageView>(R.id.ivSendLand).isClickable = true }, 500)
                if (isMessageSend(findViewById<EditTextMedium>(R.id.etMessageLand), false))
                    findViewById<EditTextMedium>(R.id.etMessageLand).text.clear()
            }
        }
        // Guests are sent to login. CELEB and CELEB_CONTRIBUTOR viewers cannot post.
        findViewById<ImageView>(R.id.ivSend).setOnClickListener {
            if (isGuestUser) {
                createLoginDialog(Constants.LOGIN_DIALOG)
                return@setOnClickListener
            } else if (app.roomUserType == Constants.CELEB || app.roomUserType == Constants.CELEB_CONTRIBUTOR)
                return@setOnClickListener
            // With message sending enabled this posts chat. Otherwise the else branch runs the
            // cheers flow on the typed text.
            if (canSendMessage) {
                if (findViewById<EditTextMedium>(R.id.etMessage).text.toString().isEmpty())
                    return@setOnClickListener
                if (!getValidAmount(Constants.SEND_MESSAGE, 0.toString(), 0.toString()))
                    return@setOnClickListener
                else {
                    // Disables the button for 500 ms to drop repeated taps. The box is cleared
                    // only on a successful send.
                    findViewById<ImageView>(R.id.ivSend).isClickable = false
                    mHandler?.postDelayed({ findViewById<ImageView>(R.id.ivSend).isClickable = true }, 500)
                    findViewById<ImageView>(R.id.ivSend).background.clearColorFilter()
                    if (isMessageSend(findViewById<EditTextMedium>(R.id.etMessage), false))
                        findViewById<EditTextMedium>(R.id.etMessage).text.clear()
                }
            } else {
                // An exact match of ask_for_coins, after trimming, asks for coins and clears the
                // box.
                if (findViewById<EditTextMedium>(R.id.etMessage).text.trim().toString() == getString(R.string.ask_for_coins)) {
                    askForCoin()
                    findViewById<EditTextMedium>(R.id.etMessage).text.clear()
                    return@setOnClickListener
                }
                if (getString(R.string.ask_for_coins_msg).contains(findViewById<EditTextMedium>(R.id.etMessage).text.trim())) {
                    findViewById<EditTextMedium>(R.id.etMessage).text.clear()
                    return@setOnClickListener
                }
                // The progress indicator replaces the send button during a cheers send. It is
                // swapped back after 3000 ms, before its 3500 ms animation would finish.
                findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivSend).visibility = View.GONE
                findViewById<CircularProgressIndicator>(R.id.circularProgress).setProgressWithAnimation(4444f, 3500)
                // The color is stored now and applied to the indicator when it is hidden.
                plColor = Color.WHITE
                getHandler().postDelayed({
                    findViewById<CircularProgressIndicator>(R.id.circularProgress).progressColor = plColor
                    findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivSend).visibility = View.VISIBLE
                }, 3000)
                // From now on the text watchers show the progress indicator whenever the box is
                // blank.
                canSendCheers = false
                isMessageUsersSend(findViewById<EditTextMedium>(R.id.etMessage), false)
                setCheersAdapter(searchUser(findViewById<EditTextMedium>(R.id.etMessage).text.toString()))
            }
        }
        findViewById<CustomButton>(R.id.btnGoLive).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else {
                // The label decides the action. go_live finishes the activity, replay_video
                // restarts playback after 2 s, and any other label does nothing.
                if (findViewById<TextView>(R.id.tvBtnGoLive).text == getString(R.string.go_live)) {
                    finish()
                } else if (findViewById<TextView>(R.id.tvBtnGoLive).text == getString(R.string.replay_video)) {
                    getHandler().postDelayed({
                        adjustStartStopButtonsVisibility(true)
                        startServices(true)
                    }, 2000)
                }
            }
        }
        findViewById<ImageView>(R.id.ivOrientation).setOnClickListener {
            // Flips app.isLandscapeSensorMode after 100 ms. contentDescription records the chosen
            // mode, and the fullscreen indicator is refreshed 500 ms after the switch.
            getHandler().postDelayed({
                if (app.isLandscapeSensorMode) {
                    app.isLandscapeSensorMode = false
                    findViewById<ImageView>(R.id.ivOrientation).contentDescription = Constants.IC_PORTRAIT_MODE
                    findViewById<ImageView>(R.id.ivOrientation).setImageResource(R.drawable.ic_orientation)
                    setPortrait()
                } else {
                    app.isLandscapeSensorMode = true
                    findViewById<ImageView>(R.id.ivOrientation).contentDescription = Constants.IC_LANDSCAPE_MODE
                    findViewById<ImageView>(R.id.ivOrientation).setImageResource(R.drawable.ic_orientation)
                    setLandscape()
                }
                getHandler().postDelayed({ updateFullScreenIndicator() }, 500)
            }, 100)
        }
        findViewById<ImageView>(R.id.ivPlay).setOnClickListener {
            play()
        }
        findViewById<ImageView>(R.id.ivPause).setOnClickListener {
            pause()
        }
        // A tap shows the player controls and restarts the 4 s countdown to hide the landscape
        // chat.
        findViewById<FrameLayout>(R.id.layPlayer).setOnClickListener {
            findViewById<MSPlayerView>(R.id.player).showController()
            getHandler().removeCallbacks(mRunnable)
            getHandler().postDelayed(mRunnable, 4000) // 4s delay for hide
        }
        // First auto-hide of the landscape chat, 3.5 s after the listeners are set.
        getHandler().postDelayed(mRunnable, 3500)
    }
}
