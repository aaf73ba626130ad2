/*
 * Handles taps on the live player screen. Each handler is a View.OnClickListener property that
 * reads the activity's shared state: the loaded liveStreamResponse, login status from
 * SharedPrefUtil, and flags such as followInProgress, canSendMessage, canSendCheers,
 * landChatEnable and playerOverlayVisible. It then opens a dialog, calls PlayerViewModel, sends
 * chat over socketManager, or changes views. Some handlers only call performClick on another view,
 * so one tap can pass through two listeners. Handlers that need a logged-in user show the same
 * login WarningDialog when the user is logged out.
 */
package tv.galterio.ui.player.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.CoinInfoDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

// This file shows one part of the LivePlayerActivity class. This part holds the click
// listeners for the player screen: coin info, follow, menu, share, refresh, like,
// chat send, landscape chat toggle and the play/pause overlay. The members below are
// declared elsewhere in the class and are used here:
//   private fun getLiveEvent()
//   override fun onBackPressed()
//   private fun hideButton(it: View)
//   private fun showButton(it: View)
//   private fun enableDisableGoLive(enable: Boolean)
//   private fun show(v: View)
//   private fun setChatLandAdapter()
//   private fun setUpLandscapeView()
//   private fun getTextMessageJSON(message: String): JSONObject
class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback, SendCoinStickersDialog.CoinDialogCallback {

    private lateinit var viewModel: PlayerViewModel
    /**
     * Resolved lazily on first use, so layBottom must already be in the inflated layout by then.
     * BottomSheetBehavior.from throws if that view has no BottomSheetBehavior attached in a
     * CoordinatorLayout.
     */
    private val sheetBehavior by lazy { BottomSheetBehavior.from<LinearLayout>(findViewById(R.id.layBottom)) }

    /**
     * Stays null until the stream loads. Listeners that use ?.let do nothing while it is null, but
     * onShare and onLike dereference it with !!.
     */
    private var liveStreamResponse: LiveStreamResponse? = null
    private var isFollowing = false
    /**
     * Set to true just before each followUnfollow request so repeated taps are ignored. None of
     * these listeners set it back to false.
     */
    private var followInProgress = false
    /**
     * When false, the chat send buttons stop sending and instead show or hide the bottom sheet.
     */
    private var canSendMessage = true
    /**
     * Only decides whether a hidden bottom sheet may be expanded. Collapsing the sheet is never
     * blocked by it.
     */
    private var canSendCheers = true

    // Video quality settings
    private var videoQuality = Constants.VQ_DEFAULT
    /**
     * Passed through to PlayerMenuDialog each time the menu opens.
     */
    private var showReport = true

    /**
     * Posted on handler to hide the overlay. onRotate removes it before forcing a new orientation.
     */
    private val mRunnable: Runnable = Runnable {
        hidePlayerOverlay()
    }

    /**
     * Logs two tap events and then shows CoinInfoDialog with the stream's coins_details. It does
     * nothing before the stream has loaded.
     */
    private val onCoinInfo = View.OnClickListener {
        liveStreamResponse?.let {
            FirebaseEventLogger.getInstance().tapCoinLiveEvent(this)
            FirebaseEventLogger.getInstance().tapCoinLiveEventUX()
            CoinInfoDialog.newInstance(it.coins_details as ArrayList<CoinsDetail>).show(supportFragmentManager, "dialog")
        }
    }

    /**
     * Behaves the same as onCoinInfo. It is a separate instance so it can be bound to a second
     * view.
     */
    private val onCoinInfoSecond = View.OnClickListener {
        liveStreamResponse?.let {
            FirebaseEventLogger.getInstance().tapCoinLiveEvent(this)
            FirebaseEventLogger.getInstance().tapCoinLiveEventUX()
            CoinInfoDialog.newInstance(it.coins_details as ArrayList<CoinsDetail>).show(supportFragmentManager, "dialog")
        }
    }

    /**
     * When the user is logged in and no request is pending, this shows the pbFollow spinner and
     * sends a follow request for the streamer's user_id. The current user id is converted with
     * toInt. For example, if isFollowing is true the model carries DO_UNFOLLOW, otherwise
     * DO_FOLLOW.
     */
    private val onFollow = View.OnClickListener {
        liveStreamResponse?.let {
            if (SharedPrefUtil.getInstance().isLogin()) {
                if (!followInProgress) {
                    findViewById<ProgressBar>(R.id.pbFollow).visibility = View.VISIBLE

                    if (isFollowing) {
                        val model = ApiModel.Companion.FollowUnFollowModel(
                            SharedPrefUtil.getInstance().getUserId().toInt(),
                            it.user_details.user_id,
                            Constants.DO_UNFOLLOW
                        )
                        followInProgress = true
                        viewModel.followUnfollow(model)
                    } else {
                        val model = ApiModel.Companion.FollowUnFollowModel(
                            SharedPrefUtil.getInstance().getUserId().toInt(),
                            it.user_details.user_id,
                            Constants.DO_FOLLOW
                        )
                        followInProgress = true
                        viewModel.followUnfollow(model)
                    }
                }
            } else
                WarningDialog.newInstance(
                    getString(R.string.login),
                    getString(R.string.login_dialog_message),
                    1
                ).show(supportFragmentManager, "dialog")
        }
    }

    private val onMenu = View.OnClickListener {
        // A new dialog is created on every tap, using the current videoQuality and showReport
        // values.
        PlayerMenuDialog.newInstance(videoQuality, showReport, false, true)
            .show(supportFragmentManager, "dialog")
    }

    /**
     * Shows a progress indicator, then builds a link from STREAM_BASE_URL plus the stream key.
     * StreamLinkListener receives the result.
     */
    private val onShare = View.OnClickListener {
        CommonMethods.showProgress(this)
        createDynamicLink(
            "${Constants.STREAM_BASE_URL}${liveStreamResponse!!.video_details.streamkey}",
            StreamLinkListener(this)
        )
    }

    /**
     * Swaps the error layer for the loading layer before fetching the event again, so the user
     * sees loading while getLiveEvent runs.
     */
    private val onRefresh = View.OnClickListener {
        findViewById<FrameLayout>(R.id.layError).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layLoading).visibility = View.VISIBLE
        getLiveEvent()
    }

    /**
     * In portrait this acts as back navigation. In any other orientation it runs whatever listener
     * is set on ivOrientation.
     */
    private val onOrientation = View.OnClickListener {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) onBackPressed()
        else findViewById<ImageView>(R.id.ivOrientation).performClick()
    }

    /**
     * Forwards the tap to layLike so that both views share the same handler.
     */
    private val onLikeProxy = View.OnClickListener {
        findViewById<LinearLayout>(R.id.layLike).performClick()
    }

    /**
     * When the user is logged in, logs two like events and sends a like for the current video id,
     * tagged with the user id, language code and country code.
     */
    private val onLike = View.OnClickListener {
        if (SharedPrefUtil.getInstance().isLogin()) {
            FirebaseEventLogger.getInstance().livestreamLikeEvent(this)
            FirebaseEventLogger.getInstance().livestreamLikeEvent()
            viewModel.likeLiveStream(
                ApiModel.Companion.LikeLiveStreamModel(
                    SharedPrefUtil.getInstance().getUserId(),
                    liveStreamResponse!!.video_details.video_id,
                    0,
                    1,
                    CommonMethods.getLanguageCode(),
                    CommonMethods.getCountryCode()
                )
            )
        } else
            WarningDialog.newInstance(
                getString(R.string.login),
                getString(R.string.login_dialog_message),
                1
            ).show(supportFragmentManager, "dialog")
    }

    /**
     * Toggles landscape chat. In both branches setUpLandscapeView runs while landChatEnable is
     * false: the hide branch clears the flag first, and the show branch sets it afterwards.
     */
    private val onLandChatToggle = View.OnClickListener {
        if (landChatEnable) {
            findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
            landChatEnable = false
            // The icon shows what the next tap will do: ic_chat_enable while chat is hidden,
            // ic_chat_disable while it is shown.
            findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_enable)
            setUpLandscapeView()
        } else {
            setUpLandscapeView()
            findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.VISIBLE
            setChatLandAdapter()
            landChatEnable = true
            findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_disable)
        }
    }

    /**
     * Sends landscape chat when the user is logged in and canSendMessage is true. The text is
     * checked with isNotBlank and sent trimmed. For example, "  hi " is sent as "hi", while "   "
     * shows the please_enter_comment toast instead.
     */
    private val onLandSend = View.OnClickListener {
        if (SharedPrefUtil.getInstance().isLogin()) {
            if (canSendMessage) {
                if (findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().isNotBlank()) {
                    socketManager.sendMessage(getTextMessageJSON(findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().trim()))
                    FirebaseEventLogger.getInstance().liveComment(this)
                    FirebaseEventLogger.getInstance().liveCommentUX()
                    findViewById<EditTextMedium>(R.id.etMessageLand).setText("")
                    // Clears the field and hides the keyboard only after a message was sent, so a
                    // rejected blank entry stays on screen.
                    hideKeyboard(currentFocus)
                } else
                    ToastUtils.shortToast(getString(R.string.please_enter_comment))
            } else {
                // A hidden sheet is expanded only when canSendCheers is true. Any other sheet
                // state (expanded, collapsed or dragging) is set to hidden.
                if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    if (canSendCheers)
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        } else
            WarningDialog.newInstance(
                getString(R.string.login),
                getString(R.string.login_dialog_message),
                1
            ).show(supportFragmentManager, "dialog")
    }

    /**
     * Sends the text in etMessageLand just like onLandSend, but without checking canSendMessage or
     * toggling the bottom sheet.
     */
    private val onSend = View.OnClickListener {
        if (SharedPrefUtil.getInstance().isLogin()) {
            if (findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().isNotBlank()) {
                socketManager.sendMessage(getTextMessageJSON(findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().trim()))
                FirebaseEventLogger.getInstance().liveComment(this)
                FirebaseEventLogger.getInstance().liveCommentUX()
                findViewById<EditTextMedium>(R.id.etMessageLand).setText("")
                hideKeyboard(currentFocus)
            } else
                ToastUtils.shortToast(getString(R.string.please_enter_comment))
        } else
            WarningDialog.newInstance(
                getString(R.string.login),
                getString(R.string.login_dialog_message),
                1
            ).show(supportFragmentManager, "dialog")
    }

    /**
     * The portrait counterpart of onLandSend. It reads etMessage, follows the same canSendMessage
     * rule and toggles the bottom sheet the same way.
     */
    private val onPortraitSend = View.OnClickListener {
        if (SharedPrefUtil.getInstance().isLogin()) {
            if (canSendMessage) {
                if (findViewById<EditTextMedium>(R.id.etMessage).text.toString().isNotBlank()) {
                    socketManager.sendMessage(getTextMessageJSON(findViewById<EditTextMedium>(R.id.etMessage).text.toString().trim()))
                    FirebaseEventLogger.getInstance().liveComment(this)
                    FirebaseEventLogger.getInstance().liveCommentUX()
                    findViewById<EditTextMedium>(R.id.etMessage).setText("")
                    hideKeyboard(currentFocus)
                } else
                    ToastUtils.shortToast(getString(R.string.please_enter_comment))
            } else {
                if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    if (canSendCheers)
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        } else
            WarningDialog.newInstance(
                getString(R.string.login),
                getString(R.string.login_dialog_message),
                1
            ).show(supportFragmentManager, "dialog")
    }

    /**
     * Restarts the player and then disables the go-live control.
     */
    private val onRestart = View.OnClickListener {
        restartPlayer()
        enableDisableGoLive(false)
    }

    /**
     * Cancels any pending overlay hide, then requests the opposite of the current orientation.
     * Portrait becomes landscape; anything else becomes portrait.
     */
    private val onRotate = View.OnClickListener {
        handler.removeCallbacks(mRunnable)
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // With auto-rotate on, hand orientation back to the sensor after the forced switch
        if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
            // Only when auto-rotate is on (setting 1; a missing setting reads as 0) does control
            // return to the sensor after 500 ms. Otherwise the forced orientation stays locked.
            handler.postDelayed({ requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR }, 500L)
    }

    /**
     * When the overlay is visible, this resumes playback, shows ivPause, hides the tapped view and
     * clears playerPaused.
     */
    private val onPlayerClick = View.OnClickListener {
        if (playerOverlayVisible) {
            player?.apply {
                playWhenReady = true
                playbackState
                showButton(findViewById<ImageView>(R.id.ivPause))
                hideButton(it)
                playerPaused = false
            }
        } else {
            // isInPictureInPictureMode exists only from API 24 (N), hence the version check. In
            // picture-in-picture the tap resumes playback directly; otherwise it is forwarded to
            // layPlayer's listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                player?.apply {
                    playWhenReady = true
                    playbackState
                    showButton(findViewById<ImageView>(R.id.ivPause))
                    hideButton(it)
                    playerPaused = false
                }
            } else findViewById<FrameLayout>(R.id.layPlayer).performClick()
        }
    }
}
