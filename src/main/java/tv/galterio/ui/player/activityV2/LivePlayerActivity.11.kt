package tv.galterio.ui.player.activityV2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tv.galterio.R
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable, PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback, SendCoinStickersDialog.CoinDialogCallback {

    private lateinit var chatList: ArrayList<LiveChatResponse>
    private var contributorsList: ArrayList<UserData>? = null
    /**
     * When true, the overlay stays on screen: neither a tap nor the timer animates it out.
     */
    private var isStreamEnded: Boolean = false
    private var liveStreamResponse: LiveStreamResponse? = null

    private lateinit var viewModel: PlayerViewModel

    private var sheetBehavior: BottomSheetBehavior<LinearLayout> = BottomSheetBehavior()

    /**
     * When false, the send buttons stop sending text and toggle the cheer sheet instead.
     */
    private var canSendMessage: Boolean = true
    internal var canSendCheers: Boolean = true

    private val mainHandler = Handler(Looper.getMainLooper())

    // Hides the player overlay automatically after a delay
    private val mRunnable: Runnable = Runnable { onOverlayTimerTick(this) }

    private lateinit var mSessionManager: SessionManager
    private var mCastSession: CastSession? = null
    private val mSessionManagerListener: SessionManagerListener<CastSession?> = SessionManagerListenerImpl()

    companion object {

        private fun onOverlayToggle(activity: LivePlayerActivity, v: View) {
            if (activity.playerOverlayVisible) {
                if (!activity.isStreamEnded) {
                    activity.hide(activity.findViewById(R.id.layOverPlayer))
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // The portrait follow-up runs 300 ms after the 350 ms fade starts.
                        Handler(Looper.getMainLooper()).postDelayed({ onOverlayHideDelayed() }, 300)
                    }
                    // Drops the pending auto-hide so a later timer tick does not act on an overlay
                    // that is already hidden.
                    activity.handler.removeCallbacks(activity.mRunnable)
                    Log.i("Player", "Handler Removed")
                    activity.playerOverlayVisible = false
                } else {
                    activity.playerOverlayVisible = false
                }
            } else {
                activity.show(activity.findViewById(R.id.layOverPlayer))
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Handler(Looper.getMainLooper()).postDelayed({ onOverlayShowDelayed() }, 300)
                }
                // Each show schedules one auto-hide 3500 ms later. If the overlay is hidden by
                // hand first, that callback is removed.
                activity.handler.postDelayed(activity.mRunnable, 3500)
                Log.i("Player", "Handler Started")
                activity.playerOverlayVisible = true
            }
        }

        private fun onOverlayTimerTick(activity: LivePlayerActivity) {
            if (activity.playerOverlayVisible) {
                // After the stream ends the overlay is never hidden by the timer.
                if (!activity.isStreamEnded) {
                    activity.hide(activity.findViewById(R.id.layOverPlayer))
                    // The delayed portrait step runs only when layContent is present in the
                    // current layout.
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && activity.findViewById<LinearLayout>(R.id.layContent) != null) {
                        Handler(Looper.getMainLooper()).postDelayed({ onOverlayHandlerDelayed() }, 300)
                    }
                    Log.i("Player", "Handler Executed")
                    activity.playerOverlayVisible = false
                }
            } else {
                activity.findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
            }
        }

        private fun onPlayClick(activity: LivePlayerActivity, v: View) {
            if (activity.playerOverlayVisible) {
                if (activity.player != null) {
                    activity.player!!.playWhenReady = true
                    activity.player!!. playbackState
                    activity.showButton(activity.findViewById(R.id.ivPause))
                    activity.hideButton(v)
                    activity.playerPaused = false
                }
            } else {
                // isInPictureInPictureMode exists from API 24. Below that, and outside
                // picture-in-picture, a tap while the overlay is hidden is passed to the player
                // container instead of changing playback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // In picture-in-picture the overlay is not shown, so the control acts on the
                    // player directly.
                    if (activity.isInPictureInPictureMode) {
                        if (activity.player != null) {
                            activity.player!!.playWhenReady = true
                            activity.player!!. playbackState
                            activity.showButton(activity.findViewById(R.id.ivPause))
                            activity.hideButton(v)
                            activity.playerPaused = false
                        }
                    } else {
                        activity.findViewById<FrameLayout>(R.id.layPlayer).performClick()
                    }
                } else {
                    activity.findViewById<FrameLayout>(R.id.layPlayer).performClick()
                }
            }
        }

        private fun onPauseClick(activity: LivePlayerActivity, v: View) {
            if (activity.playerOverlayVisible) {
                if (activity.player != null) {
                    activity.player!!.playWhenReady = false
                    activity.player!!. playbackState
                    activity.showButton(activity.findViewById(R.id.ivPlay))
                    activity.hideButton(v)
                    activity.playerPaused = true
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (activity.isInPictureInPictureMode) {
                        if (activity.player != null) {
                            activity.player!!.playWhenReady = false
                            activity.player!!. playbackState
                            activity.showButton(activity.findViewById(R.id.ivPlay))
                            activity.hideButton(v)
                            activity.playerPaused = true
                        }
                    } else {
                        activity.findViewById<FrameLayout>(R.id.layPlayer).performClick()
                    }
                } else {
                    activity.findViewById<FrameLayout>(R.id.layPlayer).performClick()
                }
            }
        }

        private fun onRotateClick(activity: LivePlayerActivity, v: View) {
            // Cancels any pending auto-hide so it cannot fire while the orientation change is in
            // progress.
            activity.handler.removeCallbacks(activity.mRunnable)
            activity.requestedOrientation = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            // A missing setting reads as 0, which means auto-rotate is off.
            val isAutoRotate = Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
            // The forced orientation only applies the flip. When auto-rotate is on, control goes
            // back to the user's rotation setting after 500 ms so the sensor can rotate again.
            // When it is off, the requested orientation stays locked.
            if (isAutoRotate) {
                activity.handler.postDelayed({ activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER }, 500)
            }
        }

        private fun onGoLiveClick(activity: LivePlayerActivity, v: View) {
            activity.restartPlayer()
            activity.enableDisableGoLive(false)
        }

        private fun onTimeOutClick(activity: LivePlayerActivity, v: View) {
            activity.checkUserTimeOut()
        }

        // This path sends without checking canSendMessage, unlike onLandSendOrCheer and
        // sendMessage.
        private fun onLandSend(activity: LivePlayerActivity, v: View) {
            if (SharedPrefUtil.getInstance().isLogin()) {
                // The blank check runs on the raw text, but the trimmed text is sent. For example,
                // "  hi " goes out as "hi".
                if (activity.findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().isNotBlank()) {
                    activity.socketManager.sendMessage(activity.getTextMessageJSON(activity.findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().trim()))
                    FirebaseEventLogger.instance.liveComment(activity)
                    FirebaseEventLogger.instance.liveCommentUX()
                    activity.findViewById<EditTextMedium>(R.id.etMessageLand).setText("")
                    activity.hideKeyboard(activity.currentFocus)
                } else {
                    ToastUtils.shortToast(activity.getString(R.string.please_enter_comment))
                }
            } else {
                val title = activity.getString(R.string.login)
                val message = activity.getString(R.string.login_dialog_message)
                WarningDialog.newInstance(title, message, 1).show(activity.supportFragmentManager, "dialog")
            }
        }

        private fun onLandSendOrCheer(activity: LivePlayerActivity, v: View) {
            if (SharedPrefUtil.getInstance().isLogin()) {
                if (activity.canSendMessage) {
                    if (activity.findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().isNotBlank()) {
                        activity.socketManager.sendMessage(activity.getTextMessageJSON(activity.findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().trim()))
                        FirebaseEventLogger.instance.liveComment(activity)
                        FirebaseEventLogger.instance.liveCommentUX()
                        activity.findViewById<EditTextMedium>(R.id.etMessageLand).setText("")
                        activity.hideKeyboard(activity.currentFocus)
                    } else {
                        ToastUtils.shortToast(activity.getString(R.string.please_enter_comment))
                    }
                } else {
                    // When messages are blocked, the send button toggles the cheer sheet. It opens
                    // only if cheers are allowed, but any open state is always closed.
                    if (activity.sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                        if(activity.canSendCheers){
                            activity.sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    } else {
                        activity.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            } else {
                val title = activity.getString(R.string.login)
                val message = activity.getString(R.string.login_dialog_message)
                WarningDialog.newInstance(title, message, 1).show(activity.supportFragmentManager, "dialog")
            }
        }

        private fun onLandChatToggle(activity: LivePlayerActivity, v: View) {
            if (activity.landChatEnable) {
                activity.findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
                activity.landChatEnable = false
                activity.findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_enable)
                // The landscape view is rebuilt after hiding the chat and before showing it, so it
                // lays out against the new chat visibility.
                activity.setUpLandscapeView()
            } else {
                activity.setUpLandscapeView()
                activity.findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.VISIBLE
                activity.landChatEnable = true
                activity.findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_disable)
                // The size check keeps the scroll target at 0 or above. An empty list fetches the
                // chat history instead.
                if (activity.chatList.isNotEmpty()) {
                    activity.findViewById<RecyclerView>(R.id.rvLivePlayerLand).scrollToPosition(activity.chatList.size - 1)
                } else {
                    activity.viewModel.getLiveChatV2(activity.streamKey)
                }
                // Contributors are requested only while the list is still null, so reopening the
                // chat does not refetch them.
                if (activity.contributorsList == null) {
                    activity.getContributorList()
                }
            }
        }
    }

    private fun sendMessage() {
        if (SharedPrefUtil.getInstance().isLogin()) {
            if (canSendMessage) {
                if (findViewById<EditTextMedium>(R.id.etMessage).text.toString().trim().isNotBlank()) {
                    socketManager.sendMessage(getTextMessageJSON(findViewById<EditTextMedium>(R.id.etMessage).text.toString().trim()))
                    FirebaseEventLogger.instance.liveComment(this)
                    FirebaseEventLogger.instance.liveCommentUX()
                    findViewById<EditTextMedium>(R.id.etMessage).setText("")
                    hideKeyboard(currentFocus)
                } else {
                    ToastUtils.shortToast(getString(R.string.please_enter_comment))
                }
            } else {
                // Same toggle as the landscape button: a hidden sheet opens only when
                // canSendCheers is true, and otherwise the sheet is hidden.
                if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    if (canSendCheers) {
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } else {
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        } else {
            val title = getString(R.string.login)
            val message = getString(R.string.login_dialog_message)
            WarningDialog.newInstance(title, message, 1).show(supportFragmentManager, "dialog")
        }
    }

    internal fun isCastingEnabled(): Boolean {
        // A null session and a disconnected session both count as not casting.
        return mCastSession != null && mCastSession!!.isConnected
    }

    private fun hideButton(it: View) {
        // GONE is applied only when the 100 ms fade ends, so the view keeps its space until then.
        it.animate().setDuration(100)
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    it.visibility = View.GONE
                }
            })
    }

    private fun showButton(it: View) {
        it.animate().setDuration(300)
            .alpha(1f)
            .setListener(object : AnimatorListenerAdapter() {
                // VISIBLE is applied only when the 300 ms fade ends.
                override fun onAnimationEnd(animation: Animator) {
                    it.visibility = View.VISIBLE
                }
            })
    }

    // Polls the viewer count every 5 seconds and highlights GO LIVE when playback lags behind the buffer
    override fun run() {
        viewModel.getWatchingLiveCount(streamKey)
        // Removing before re-posting keeps at most one pending poll, so calling run() again
        // restarts the 5 second wait instead of stacking a second loop.
        mainHandler.removeCallbacks(this)
        mainHandler.postDelayed(this, 5000)

        if (player != null) {
            // Playback counts as behind live when the buffered end is more than 10000 ms past the
            // play head. For example, buffered 25000 and current 12000 give 13000, so GO LIVE is
            // highlighted; buffered 20000 and current 12000 give 8000, so it is greyed.
            if (player!!.bufferedPosition - player!!.currentPosition > 10000) {
                Log.i("GamerSee", "Buffer::: GO Live Active")
                enableDisableGoLive(true)
            } else {
                Log.i("GamerSee", "Buffer::: GO Live Active")
                enableDisableGoLive(false)
            }
        }
    }

    private fun enableDisableGoLive(enable: Boolean) {
        if (enable) {
            findViewById<CustomButton>(R.id.btnGoLive).background = ContextCompat.getDrawable(this, R.drawable.back_button_filled)
            findViewById<CustomButton>(R.id.btnGoLive).setTextColor(ContextCompat.getColor(this, R.color.button_text_black))
        } else {
            findViewById<CustomButton>(R.id.btnGoLive).background = ContextCompat.getDrawable(this, R.drawable.back_button_grey_small)
            findViewById<CustomButton>(R.id.btnGoLive).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
    }

    private fun hide(v: View) {
        v.animate().alpha(0.0f).setDuration(350)
    }

    private fun show(v: View) {
        v.animate().alpha(1.0f).setDuration(350)
    }

    override fun onStart() {
        super.onStart()
        // From API 24 the player is created in onStart, so it exists while the activity is visible
        // but not resumed, as in multi-window. At 23 and below this method does not create it.
        if (Util.SDK_INT > 23)
            initializePlayer()
    }

    override fun onResume() {
        super.onResume()

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The picture-in-picture follow-up runs 200 ms after resume and only in landscape.
                if (isInPictureInPictureMode) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        onResumeDelayed(this@LivePlayerActivity)
                    }, 200)
                }
            }
        }

        // The cast session is read again on every resume, and the listener is added each time.
        mCastSession = mSessionManager.currentCastSession
        mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        // Casting continues only when a session exists and is connected, which is the same test as
        // isCastingEnabled.
        if (mCastSession != null && mCastSession!!.isConnected) {
            startCastSession("Connected with " + mCastSession!!.castDevice!!.friendlyName)
        }

        // The live event is fetched only while no response is held. Once it is set, later resumes
        // skip the request.
        if (liveStreamResponse == null) {
            getLiveEvent()
        }
        socketManager.register(this)
    }

}
