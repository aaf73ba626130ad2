package tv.galterio.ui.player.activityV2

import android.animation.Animator
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import java.util.ArrayList
import kotlin.KotlinNullPointerException
import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.CoinsLeftDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Also serves as the Runnable posted on mainHandler; onStop removes it so it cannot run while
 * stopped.
 */
class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback, SendCoinStickersDialog.CoinDialogCallback {

    private var isLoadingRecomnd = false
    private lateinit var chatAdapter : LiveChatAdapter
    private lateinit var viewModel: PlayerViewModel
    private val mainHandler = Handler(Looper.getMainLooper())
    private var coinAvailable = 0
    private var isStreamEnded = false
    private lateinit var timeLeftDialog : CoinsLeftDialog
    private lateinit var chatList : ArrayList<LiveChatResponse>
    private var liveStreamResponse : LiveStreamResponse? = null
    private var mCastSession : CastSession? = null
    private lateinit var mSessionManager : SessionManager
    private val mSessionManagerListener : SessionManagerListener<CastSession> = SessionManagerListenerImpl()

    /**
     * Dismisses the coins-left dialog only if it was ever created and is showing. Every coin with
     * a matching id is flagged, and an id with no match leaves coinList unchanged.
     */
    private fun markAchievementUnlocked(id : Int){
        if (::timeLeftDialog.isInitialized) {
            if (timeLeftDialog.isVisible) {
                timeLeftDialog.dismiss()
            }
        }
        for (detail: CoinsDetail in coinList){
            if(detail.coin_id == id){
                detail.status = true
            }
        }
    }

    /**
     * Only types 0, 1 and 2 are handled; any other value leaves the buttons as the layout defines
     * them. Each case updates the main and "End" button pair the same way. Failures are printed
     * and swallowed so a bad view cannot crash the screen.
     */
    private fun setUpFollowButton(){
        try {
            when(SharedPrefUtil.getInstance().followBtnType){
                0->{
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowChar).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).background = ContextCompat.getDrawable(this, R.drawable.back_button_round)
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowCharEnd).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).background = ContextCompat.getDrawable(this, R.drawable.back_button_round)
                }
                1->{
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowChar).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).setBackgroundResource(R.mipmap.back_follow_gradnt)
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowCharEnd).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).setBackgroundResource(R.mipmap.back_follow_gradnt)
                }
                2->{
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowChar).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowCharEnd).visibility = View.VISIBLE
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * On API 23 and lower the player pauses here. Above that, pausing waits for onStop, since a
     * paused activity can still be visible in multi-window.
     */
    override fun onPause() {
        super.onPause()
        if ((Util.SDK_INT <= 23)) {
            pausePlayer()
        }

    }

    /**
     * Matches onPause: above API 23 the player pauses only once the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (Util.SDK_INT > 23) {
                player?.let {
                    pausePlayer()
                }
            }
            startVideoEventSent = false
            // Posted, so it runs after the rest of onStop has finished, including the cast
            // listener removal and the flag resets.
            Handler(Looper.getMainLooper()).post { logVideoEndDuration() }
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession::class.java)
            mCastSession = null
            // Passes 2 to the player observers when the screen stops.
            AppObservers.newInstance().notifyPlayerObservers(2)
            mainHandler.removeCallbacks(this)
            SharedPrefUtil.getInstance().videoPlayingInPIP = ""
        }catch (e : KotlinNullPointerException){
            e.printStackTrace()
        }
    }

    private fun pausePlayer(){
        player?.let {
            it.playWhenReady = false
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
        }

    }

    /**
     * Above API 23 the player is released here, pairing with the pause done in onStop.
     */
    override fun onDestroy() {
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
        socketManager.unRegister(this)
        FirebaseEventLogger.getInstance().liveVideoEndEvent(this)
        FirebaseEventLogger.getInstance().liveVideoEndEventUX()
        super.onDestroy()
    }

    private fun setChatLandAdapter(){
        Log.e("Riven", "setChatLandAdapter: Live Activity  landscape chat adapter call")
        val launchRecommndCategory = object  : BaseClickListener<LiveChatResponse>(){
            override fun onItemClick(obj: LiveChatResponse) {
                // Opening a chat user's profile also finishes this player.
                val lauchact = Intent(this@LivePlayerActivity, OtherProfileActivity::class.java)
                 lauchact.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                startActivity(lauchact)
                finish()
            }
        }
        chatAdapter = LiveChatAdapter(this, chatList, launchRecommndCategory, { _: LiveChatResponse, _: Boolean -> })
        val linearLayoutManager = LinearLayoutManager(this)
        // New messages stack from the bottom, like a chat feed.
        linearLayoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).adapter = chatAdapter
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).scrollToPosition(chatAdapter.itemCount - 1)
        // A second scroll after 100 ms reaches the last item once the first layout pass has run.
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<RecyclerView>(R.id.rvLivePlayerLand).scrollToPosition(chatAdapter.itemCount - 1)
        },100)

    }


    override fun onStreamEnded() {
        isStreamEnded = true
        findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
        findViewById<TextViewMedium>(R.id.tvStreamEnded).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layMessageBottomLand).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layPlayer).performClick()
        // Ensures recommendations are requested only once, however often the stream-end callback
        // fires.
        if(!isLoadingRecomnd) {
            // Portrait only shows the spinner; landscape must also reveal the recommendation
            // container.
            if(resources.configuration.orientation ==  Configuration.ORIENTATION_PORTRAIT){
                isLoadingRecomnd = true
                findViewById<ProgressBar>(R.id.pbRecomnd).visibility = View.VISIBLE
            }
            else{
                isLoadingRecomnd = true
                findViewById<ProgressBar>(R.id.pbRecomndLand).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.VISIBLE
            }
            viewModel.getVideoRecommendations(streamKey)
        }
    }


    var timeLeftCounterVisible = false
    /**
     * The parameter shadows the field, so the field is written through this. Nothing is shown to
     * the stream's own owner (ids compared as strings) or while in picture-in-picture. For
     * example, timeLeft 15 shows "15 sec".
     */
    override fun onTickAchievementTimeLeft(timeLeft: Int, coinAvailable: Int) {
        liveStreamResponse?.let {
            if(it.user_details.user_id.toString() !=  SharedPrefUtil.getInstance().userId && !screenInPictureInPictureMode) {
                this.coinAvailable = coinAvailable
                timeLeftCounterVisible = true
                findViewById<TextViewMedium>(R.id.tvTimeLeft).setTextColor(ContextCompat.getColor(this, R.color.text_grey))
                findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvTimeLeft).text = "$timeLeft sec"
                findViewById<TextViewMedium>(R.id.tvTimeLeftLand).setTextColor(ContextCompat.getColor(this, R.color.text_grey))
                findViewById<TextViewMedium>(R.id.tvTimeLeftLand).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvTimeLeftLand).text = "$timeLeft sec"
            }
        }
    }

    override fun onNewAchievementUnlocked(achievementUnlocked: Int) {
        // Cleared even when the viewer is the owner and no counter was shown.
        timeLeftCounterVisible = false
        liveStreamResponse?.let {
            if(it.user_details.user_id.toString() !=  SharedPrefUtil.getInstance().userId) {
                // The toast still appears in picture-in-picture, but the coin animation and
                // counter do not.
                ToastUtils.shortToast("Achievement Unlocked")
                if(!screenInPictureInPictureMode){
                    findViewById<LottieAnimationView>(R.id.coinEarned).visibility = View.VISIBLE
                    // A repeatCount of 1 plays the animation twice before onAnimationEnd.
                    findViewById<LottieAnimationView>(R.id.coinEarned).repeatCount = 1
                    findViewById<LottieAnimationView>(R.id.coinEarned).addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The animation can end after the activity is destroyed, so the views
                            // are touched only while it is alive.
                            if (!isDestroyed) {
                                findViewById<LottieAnimationView>(R.id.coinEarned).visibility = View.GONE
                                if (findViewById<TextViewMedium>(R.id.tvTimeLeft) != null) {
                                    findViewById<TextViewMedium>(R.id.tvTimeLeft).setTextColor(ContextCompat.getColor(this@LivePlayerActivity, R.color.text_grey))
                                    findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility = View.GONE
                                }
                                if (findViewById<TextViewMedium>(R.id.tvTimeLeftLand) != null) {
                                    findViewById<TextViewMedium>(R.id.tvTimeLeftLand).setTextColor(ContextCompat.getColor(this@LivePlayerActivity, R.color.text_grey))
                                    findViewById<TextViewMedium>(R.id.tvTimeLeftLand).visibility = View.GONE
                                }
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationStart(animation: Animator) {

                        }

                    })
                    findViewById<LottieAnimationView>(R.id.coinEarned).playAnimation()
                    // The counter changes to "+<amount>" in the primary colour until
                    // onAnimationEnd hides it again.
                    findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility = View.VISIBLE
                    findViewById<TextViewMedium>(R.id.tvTimeLeft).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    findViewById<TextViewMedium>(R.id.tvTimeLeft).text = "+" + getCoinAmount(achievementUnlocked)
                    findViewById<TextViewMedium>(R.id.tvTimeLeftLand).visibility = View.VISIBLE
                    findViewById<TextViewMedium>(R.id.tvTimeLeftLand).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    findViewById<TextViewMedium>(R.id.tvTimeLeftLand).text = "+" + getCoinAmount(achievementUnlocked)
                }
                // The server-side check comes first, then the local coin list and dialog are
                // updated.
                checkIsAchievementUnlocked(streamKey, achievementUnlocked)
                markAchievementUnlocked(achievementUnlocked)
            }
        }
    }


}
