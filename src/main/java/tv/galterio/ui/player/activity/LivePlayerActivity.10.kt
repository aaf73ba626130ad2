/*
 * Runs the live stream player screen: it reacts to socket callbacks about achievement timers,
 * unlocked achievements and chat messages, and to rotation between portrait and landscape layouts.
 * An achievement tick shows a countdown, and an unlock plays a coin animation, shows the earned
 * amount and then updates the shared coinList. Incoming chat messages go into the inherited
 * messageArrayList, and the portrait and landscape adapters are then refreshed on the UI thread.
 * The isStreamEnded flag stops chat updates and overlay auto-hide, and it decides which
 * recommendation panel a rotation shows. Cast sessions swap the player overlay for a cast window
 * and drive playback by clicking the pause and play views.
 */
package tv.galterio.ui.player.activity

import android.animation.Animator
import android.content.res.Configuration
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.CoinsLeftDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Acts as the callback target for socket events, the player menu, app dialogs and the coin sticker
 * dialog, so those components call straight into this activity.
 */
class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {
    /**
     * While this is null, both achievement callbacks do nothing apart from resetting the counter
     * flag. Its user_details id is compared with the stored user id, so the streamer never sees
     * achievement UI on their own stream.
     */
    private var liveStreamResponse: LiveStreamResponse? = null
    private lateinit var chatAdapter: LiveChatAdapter
    /**
     * Set true by each countdown tick and reset to false when an achievement unlocks.
     */
    private var timeLeftCounterVisible = false
    private var isFollowing = false
    /**
     * Lateinit, so every use first checks isInitialized to avoid an
     * UninitializedPropertyAccessException.
     */
    private lateinit var timeLeftDialog: CoinsLeftDialog
    /**
     * When true, new chat messages are dropped, the overlay is not auto-hidden, and a rotation
     * shows the recommendation panel that matches the new orientation.
     */
    private var isStreamEnded = false
    private var coinAvailable = 0
    /**
     * SharedPreferences key for a pending report request. When the screen returns to portrait with
     * this flag set, the report option opens once and the flag is cleared.
     */
    private val KEY_REPORT: String = "keyReport"
    // Auto-hide posted after the overlay is shown: hides the portrait layContent again, unless
    // the stream has ended.
    private val mRunnable: Runnable = Runnable {
        if (!isStreamEnded && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            findViewById<LinearLayout>(R.id.layContent).visibility = GONE
    }

    /**
     * Writes the countdown to both the portrait and landscape labels, so whichever layout is
     * visible stays current. For example, timeLeft 12 shows "12 sec" in grey. The
     * picture-in-picture return comes before coinAvailable is stored, so ticks that arrive in PiP
     * do not update it.
     */
    override fun onTickAchievementTimeLeft(timeLeft: Int, coinAvailable: Int) {
        liveStreamResponse?.let {
            if (it.user_details.user_id.toString() != SharedPrefUtil.getInstance().userId) {
                if (screenInPictureInPictureMode) return
                this.coinAvailable = coinAvailable
                timeLeftCounterVisible = true
                findViewById<TextViewMedium>(R.id.tvTimeLeft).setTextColor(
                    ContextCompat.getColor(this, R.color.text_grey)
                )
                findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility = VISIBLE
                findViewById<TextViewMedium>(R.id.tvTimeLeft).text = "$timeLeft sec"
                findViewById<TextViewMedium>(R.id.tvTimeLeftLand).setTextColor(
                    ContextCompat.getColor(this, R.color.text_grey)
                )
                findViewById<TextViewMedium>(R.id.tvTimeLeftLand).visibility = VISIBLE
                findViewById<TextViewMedium>(R.id.tvTimeLeftLand).text = "$timeLeft sec"
            }
        }

    }

    /**
     * The counter flag is cleared before any other check. For viewers, the toast always appears,
     * but the coin animation runs only outside PiP and on tab 0. On any other tab both time labels
     * are hidden instead.
     */
    override fun onNewAchievementUnlocked(achievementUnlocked: Int) {
        timeLeftCounterVisible = false
        liveStreamResponse?.let {
            if (it.user_details.user_id.toString() != SharedPrefUtil.getInstance().userId) {
                ToastUtils.shortToast("Achievement Unlocked")
                if (!screenInPictureInPictureMode) {
                    if (findViewById<TabLayout>(R.id.tabLivePlayer).selectedTabPosition == 0) {
                        findViewById<LottieAnimationView>(R.id.coinEarned).visibility = VISIBLE
                        findViewById<LottieAnimationView>(R.id.coinEarned).repeatCount = 1
                        // The listener removes itself when the animation ends, so repeated unlocks
                        // do not stack listeners. The isDestroyed check keeps it from touching the
                        // views of a finished activity. With repeatCount 1, the animation plays
                        // twice before this end callback fires.
                        findViewById<LottieAnimationView>(R.id.coinEarned).addAnimatorListener(object :
                            Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                animation.removeListener(this)
                                if (!isDestroyed) {
                                    findViewById<LottieAnimationView>(R.id.coinEarned).visibility =
                                        GONE
                                    if (findViewById<TextViewMedium>(R.id.tvTimeLeft) != null) {
                                        findViewById<TextViewMedium>(R.id.tvTimeLeft).setTextColor(
                                            ContextCompat.getColor(
                                                this@LivePlayerActivity,
                                                R.color.text_grey
                                            )
                                        )
                                        findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility =
                                            GONE
                                    }
                                    if (findViewById<TextViewMedium>(R.id.tvTimeLeftLand) != null) {
                                        findViewById<TextViewMedium>(R.id.tvTimeLeftLand).setTextColor(
                                            ContextCompat.getColor(
                                                this@LivePlayerActivity,
                                                R.color.text_grey
                                            )
                                        )
                                        findViewById<TextViewMedium>(R.id.tvTimeLeftLand).visibility =
                                            GONE
                                    }

                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }
                        })
                        // The labels switch to the primary colour with the earned amount. For
                        // example, if getCoinAmount returns 5, they read "+5". They stay visible
                        // until the animation end above hides them.
                        findViewById<LottieAnimationView>(R.id.coinEarned).playAnimation()
                        findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility = VISIBLE
                        findViewById<TextViewMedium>(R.id.tvTimeLeft).setTextColor(
                            ContextCompat.getColor(this, R.color.colorPrimary)
                        )
                        findViewById<TextViewMedium>(R.id.tvTimeLeft).setText(
                            "+" + getCoinAmount(
                                achievementUnlocked
                            )
                        )
                        findViewById<TextViewMedium>(R.id.tvTimeLeftLand).visibility = VISIBLE
                        findViewById<TextViewMedium>(R.id.tvTimeLeftLand).setTextColor(
                            ContextCompat.getColor(this, R.color.colorPrimary)
                        )
                        findViewById<TextViewMedium>(R.id.tvTimeLeftLand).setText(
                            "+" + getCoinAmount(
                                achievementUnlocked
                            )
                        )

                    } else {
                        findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility = GONE
                        findViewById<TextViewMedium>(R.id.tvTimeLeftLand).visibility = GONE
                    }
                }
                // Runs even in picture-in-picture mode, so the unlock is still checked and
                // recorded when no UI was shown.
                checkIsAchievementUnlocked(streamKey, achievementUnlocked)
                markAchievementUnlocked(achievementUnlocked)
            }
        }
    }

    /**
     * Dismisses the time-left dialog only if it was created and is visible. It then flags every
     * coinList entry whose coin_id matches, so duplicate ids are all marked and an unknown id
     * changes nothing.
     */
    private fun markAchievementUnlocked(achievementUnlocked: Int) {
        if (::timeLeftDialog.isInitialized) {
            if (timeLeftDialog.isVisible) {
                timeLeftDialog.dismiss()
            }
        }
        for (achievement in coinList) {
            if (achievement.coin_id == achievementUnlocked) {
                achievement.status = true
            }
        }
    }

    /**
     * Chooses the follow button style from the stored followBtnType: 0 is the rounded drawable, 1
     * is the gradient mipmap and 2 is the icon-and-text variant. Each branch updates both the main
     * and "End" copies. Any other value leaves the views unchanged, and exceptions are printed and
     * swallowed.
     */
    private fun setUpFollowButton() {
        try {
            when (SharedPrefUtil.getInstance().followBtnType) {
                0 -> {
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowChar).visibility = GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).background =
                        ContextCompat.getDrawable(this, R.drawable.back_button_round)
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).visibility =
                        VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowCharEnd).visibility = GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).background =
                        ContextCompat.getDrawable(this, R.drawable.back_button_round)

                }
                1 -> {
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowChar).visibility = GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad)
                        .setBackgroundResource(R.mipmap.back_follow_gradnt)
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).visibility =
                        VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowCharEnd).visibility = GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd)
                        .setBackgroundResource(R.mipmap.back_follow_gradnt)

                }
                2 -> {
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).visibility = GONE
                    findViewById<LinearLayout>(R.id.btnFollowChar).visibility = VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).visibility =
                        GONE
                    findViewById<LinearLayout>(R.id.btnFollowCharEnd).visibility = VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors setUpFollowButton's type switch. Types 0 and 1 only swap the text, while type 2 also
     * swaps the icon between the coloured and grey images. Unlike setUpFollowButton, it has no try
     * block, so a missing view throws here.
     */
    private fun updateFollowButtonView() {
        when (SharedPrefUtil.getInstance().followBtnType) {
            0 -> {
                if (isFollowing) {
                    findViewById<TextViewSemiBold>(R.id.tvFollowText).text = getString(R.string.unfollow)
                    findViewById<TextViewSemiBold>(R.id.tvFollowTextEnd).text =
                        getString(R.string.unfollow)

                } else {
                    findViewById<TextViewSemiBold>(R.id.tvFollowText).text = getString(R.string.follow)
                    findViewById<TextViewSemiBold>(R.id.tvFollowTextEnd).text =
                        getString(R.string.follow)
                }
            }
            1 -> {
                if (isFollowing) {
                    findViewById<TextViewSemiBold>(R.id.tvFollowText).text = getString(R.string.unfollow)
                    findViewById<TextViewSemiBold>(R.id.tvFollowTextEnd).text =
                        getString(R.string.unfollow)

                } else {
                    findViewById<TextViewSemiBold>(R.id.tvFollowText).text = getString(R.string.follow)
                    findViewById<TextViewSemiBold>(R.id.tvFollowTextEnd).text =
                        getString(R.string.follow)
                }
            }
            2 -> {
                if (isFollowing) {
                    findViewById<ImageView>(R.id.ivCharFollow).setImageResource(R.mipmap.follow_icon_colored)
                    findViewById<TextViewMedium>(R.id.tvCharFollow).text = getString(R.string.unfollow)
                    findViewById<ImageView>(R.id.ivCharFollowEnd).setImageResource(R.mipmap.follow_icon_colored)
                    findViewById<TextViewMedium>(R.id.tvCharFollowEnd).text =
                        getString(R.string.unfollow)
                } else {
                    findViewById<ImageView>(R.id.ivCharFollow).setImageResource(R.mipmap.follow_icon_grey)
                    findViewById<TextViewMedium>(R.id.tvCharFollow).text = getString(R.string.follow)
                    findViewById<ImageView>(R.id.ivCharFollowEnd).setImageResource(R.mipmap.follow_icon_grey)
                    findViewById<TextViewMedium>(R.id.tvCharFollowEnd).text = getString(R.string.follow)
                }
            }
        }
    }

    /**
     * The landscape handling needs API 24+ because it reads isInPictureInPictureMode, and below
     * that level landscape changes nothing here. In PiP, only screenInPictureInPictureMode is set,
     * which makes the achievement callbacks skip their UI. The chat icon shows the opposite of the
     * current panel state: the "disable" icon while the panel is open.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {

        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {

            Configuration.ORIENTATION_LANDSCAPE -> {
                if (VERSION.SDK_INT >= VERSION_CODES.N && !isInPictureInPictureMode) {
                    if (landChatEnable) {
                        findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility =
                            VISIBLE
                        setUpLandscapeView()
                        findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_disable)
                    } else {
                        setUpLandscapeView()
                        findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility =
                            GONE
                        findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_enable)
                    }
                    // The bottom message bar is portrait-only. The landscape chat toggle icon is
                    // always shown so the panel can be reopened.
                    findViewById<FrameLayout>(R.id.layMessageBottom).visibility = GONE
                    findViewById<ImageView>(R.id.ivChat).visibility = VISIBLE
                    if (isStreamEnded) {
                        findViewById<FrameLayout>(R.id.layRecomndLand).visibility = VISIBLE
                        findViewById<LinearLayout>(R.id.layRecomnd).visibility = GONE
                    } else {
                        findViewById<FrameLayout>(R.id.layRecomndLand).visibility = GONE
                        findViewById<LinearLayout>(R.id.layRecomnd).visibility = GONE
                    }
                } else if (VERSION.SDK_INT >= VERSION_CODES.N && isInPictureInPictureMode) {
                    screenInPictureInPictureMode = true
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                // Replays a report request that was saved while in another orientation, then
                // clears the flag so it fires only once.
                if (SharedPrefUtil.getInstance().getBoolean(
                        KEY_REPORT,
                        false
                    )
                ) {
                    onReportOptionClick()
                    SharedPrefUtil.getInstance().saveBoolean(KEY_REPORT, false)
                }
                // The adapter may not exist yet if the activity started in landscape, so it is
                // created lazily instead of refreshed.
                if (::chatAdapter.isInitialized) {
                    chatAdapter.notifyDataSetChanged()
                } else {
                    setChatAdapter()
                }
                if (isStreamEnded) {
                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = GONE
                    findViewById<LinearLayout>(R.id.layRecomnd).visibility = VISIBLE
                } else {
                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = GONE
                    findViewById<LinearLayout>(R.id.layRecomnd).visibility = GONE
                }
            }
        }
    }

    /**
     * Rebuilds the landscape pager, chat and contributor adapters. This runs on every switch into
     * landscape, whether or not the chat panel is open.
     */
    private fun setUpLandscapeView() {
        setLandPagerAdapter()
        setChatLandAdapter()
        setContributorLandAdapter()
    }

    /**
     * Pauses local playback by clicking the pause view, so it goes through the same handler as a
     * user tap. showOverPlayerDisplay then keeps layContent visible while the cast window is
     * shown.
     */
    fun startCastSession(castMessage: String) {
        findViewById<LinearLayout>(R.id.layCastWindow).visibility = VISIBLE
        findViewById<FrameLayout>(R.id.layOverControls).visibility = GONE
        findViewById<TextViewMedium>(R.id.tvCastMessage).text = castMessage
        findViewById<ImageView>(R.id.ivPause).performClick()
        showOverPlayerDisplay()
    }

    /**
     * Reverses startCastSession: it hides the cast window and its progress bar, restores the
     * overlay controls and resumes playback through the play view.
     */
    fun endCastSession() {
        findViewById<LinearLayout>(R.id.layCastWindow).visibility = GONE
        findViewById<ProgressBar>(R.id.pbCast).visibility = GONE
        findViewById<FrameLayout>(R.id.layOverControls).visibility = VISIBLE
        findViewById<ImageView>(R.id.ivPlay).performClick()
        findViewById<ImageView>(R.id.ivPlay).performClick()
    }

    /**
     * Cancels any pending auto-hide first, so a previously posted mRunnable cannot hide layContent
     * straight after it is shown. No new hide is scheduled here.
     */
    private fun showOverPlayerDisplay() {
        handler.removeCallbacks(mRunnable)
        findViewById<LinearLayout>(R.id.layContent).visibility = VISIBLE
    }

    /**
     * Socket callbacks can arrive off the main thread, so the list and view updates are posted
     * with runOnUiThread. Messages that arrive after the stream ends are dropped. The landscape
     * count shows the list size, for example "(3)" after the third message. Each adapter is
     * refreshed, or created if it is missing, before chatCallBack is told about the new message.
     */
    override fun onMessageReceiverV2(message: LiveChatResponse) {
        runOnUiThread {
            if (!isStreamEnded) {
                messageArrayList.add(message)
                findViewById<TextViewMedium>(R.id.tvChatCountLand).text =
                    "(" + messageArrayList.size + ")"
                if (::chatAdapter.isInitialized) {
                    chatAdapter.notifyDataSetChanged()
                } else {
                    setChatAdapter()
                }
                if (chatLandAdapter != null) {
                    chatLandAdapter!!.notifyDataSetChanged()
                } else {
                    setChatLandAdapter()
                }
                chatCallBack.onNewMessage()
            }
        }
    }
}
