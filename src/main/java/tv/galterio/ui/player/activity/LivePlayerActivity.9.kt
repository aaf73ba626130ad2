/*
 * Runs the live-stream player screen: it shows and hides a control overlay, pauses playback, polls
 * the watcher count and buffer lead, tracks a Cast session and shows recommendations once the
 * stream ends. A tap shows the overlay and posts mRunnable on handler, so hideOverlayTask fades it
 * out 3.5 s later unless a second tap hides it first and cancels the post. The activity is also a
 * Runnable: once posted on mainHandler, run() reposts itself every 5 s until onStop removes it.
 * The player is created in onStart and released in onDestroy on SDK above 23, and paused in onStop
 * there or in onPause on SDK 23 and below.
 */
package tv.galterio.ui.player.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    /**
     * Lateinit, so it must be assigned before onResume or onStop reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSessionManager: SessionManager

    private lateinit var viewModel: PlayerViewModel

    /**
     * The overlay callbacks scroll the portrait chat to index chatList.size - 1, the newest
     * message.
     */
    private lateinit var chatList: ArrayList<LiveChatResponse>
    private lateinit var chatAdapter: LiveChatAdapter

    /**
     * Set only by onStreamEnded; once true, neither a tap nor the timer fades the overlay out,
     * though onOverlayClick still clears playerOverlayVisible.
     */
    private var isStreamEnded = false
    /**
     * Keeps onStreamEnded from showing the recommendation views and requesting recommendations a
     * second time.
     */
    private var isLoadingRecomnd = false
    private var liveStreamResponse: LiveStreamResponse? = null

    private var mCastSession: CastSession? = null

    /**
     * Main-thread handler used only for the run() polling loop, kept apart from the handler that
     * carries the overlay timer.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Posted by onOverlayClick with a 3500 ms delay and removed when the overlay is hidden by
     * hand.
     */
    private val mRunnable = Runnable {
        hideOverlayTask(this)
    }
    private val mSessionManagerListener: SessionManagerListener<CastSession> = SessionManagerListenerImpl()

    /**
     * Returns true only when a session exists and is connected; a null session yields false.
     */
    fun isCastingEnabled() = mCastSession?.let {
        if (it.isConnected) {
            return true
        }
        false
    } ?: false

    // Pauses playback and swaps the pause button for the play button; outside the overlay it forwards the tap to the player
    private fun onPlayClick(activity: LivePlayerActivity, view: View) {

        if (activity.playerOverlayVisible) {
            if (player != null) {
                player!!.playWhenReady = false
                player!!.playbackState
                val playPause = activity.findViewById<ImageView>(R.id.ivPlay)
                activity.showButton(playPause)
                activity.hideButton(view)
                activity.playerPaused = true

            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode) {
            if (player != null) {
                player!!.playWhenReady = false
                player!!.playbackState
                val playPause = activity.findViewById<ImageView>(R.id.ivPlay)
                activity.showButton(playPause)
                activity.hideButton(view)
                activity.playerPaused = true

            }
        } else {
            // Neither overlay nor picture-in-picture is showing, so the tap goes to layPlayer's
            // click listener, the same route onStreamEnded takes.
            val layPlayer = activity.findViewById<FrameLayout>(R.id.layPlayer)
            layPlayer.performClick()
        }
    }

    // Toggles the player overlay; when shown it is hidden again by mRunnable after 3.5 seconds
    private fun onOverlayClick(activity: LivePlayerActivity, view: View) {

        if (activity.playerOverlayVisible) {
            if (!isStreamEnded) {
                val overLay = activity.findViewById<ConstraintLayout>(R.id.layOverPlayer)
                activity.hide(overLay)
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    val layContent = activity.findViewById<LinearLayout>(R.id.layContent)
                    layContent.visibility = View.GONE
                    // The scroll is posted 300 ms later, so it runs after the layContent
                    // visibility change.
                    Handler().postDelayed({
                        val rvChat = activity.findViewById<RecyclerView>(R.id.rvLivePlayer)
                        rvChat.scrollToPosition(chatList.size - 1)
                    }, 300)
                }
                // Without this removal, the pending mRunnable would find the overlay hidden and
                // take hideOverlayTask's else branch, hiding ivPlay and ivPause.
                handler.removeCallbacks(mRunnable)
                Log.i("Player", "Handler Removed")
            }
            // Cleared even after the stream ends, so the next tap takes the show branch.
            activity.playerOverlayVisible = false
        } else {
            val overLay = activity.findViewById<ConstraintLayout>(R.id.layOverPlayer)
            activity.show(overLay)
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                val layContent = activity.findViewById<LinearLayout>(R.id.layContent)
                layContent.visibility = View.VISIBLE

                Handler().postDelayed({
                    val rvChat = activity.findViewById<RecyclerView>(R.id.rvLivePlayer)
                    rvChat.scrollToPosition(chatList.size - 1)
                }, 300)

            }
            // Each show posts a fresh 3500 ms hide; only the hide branch removes it, so showing
            // twice could leave two posts.
            handler.postDelayed(mRunnable, 3500)
            Log.i("Player", "Handler Started")
            activity.playerOverlayVisible = true

        }
    }

    /**
     * Fades out over 100 ms; only alpha is animated here, and HideButtonAnimatorListener receives
     * the view.
     */
    private fun hideButton(it: View) {
        it.animate().alpha(0f)
            .setDuration(100)
            .setListener(HideButtonAnimatorListener(it))
    }

    /**
     * Fades in over 300 ms, three times slower than hideButton.
     */
    private fun showButton(it: View) {
        it.animate().alpha(1f)
            .setDuration(300)
            .setListener(ShowButtonAnimatorListener(it))
    }

    /**
     * Runs from mRunnable. With the overlay up and the stream live, it fades the overlay and, in
     * portrait, collapses layContent. With the overlay already down, it hides both play and pause
     * icons.
     */
    private fun hideOverlayTask(activity: LivePlayerActivity) {
        if (activity.playerOverlayVisible) {
            if (!isStreamEnded) {
                val overLay = activity.findViewById<ConstraintLayout>(R.id.layOverPlayer)
                activity.hide(overLay)

                // The null check skips layouts that have no layContent view.
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    && activity.findViewById<LinearLayout>(R.id.layContent) != null
                ) {
                    val layContent = activity.findViewById<LinearLayout>(R.id.layContent)
                    layContent.visibility = View.GONE

                    Handler().postDelayed({
                        val rvChat = activity.findViewById<RecyclerView>(R.id.rvLivePlayer)
                        rvChat.scrollToPosition(chatList.size - 1)
                    }, 300)
                }
                Log.i("Player", "Handler Executed")
                activity.playerOverlayVisible = false
            }
        } else {
            val playPause = activity.findViewById<ImageView>(R.id.ivPlay)
            playPause.visibility = View.GONE
            activity.findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
        }
    }

    /**
     * Both helpers change alpha only, leaving visibility alone; playerOverlayVisible tracks
     * whether the overlay counts as shown.
     */
    private fun hide(v: View) = v.animate().alpha(0f).setDuration(350)

    private fun show(v: View) = v.animate().alpha(1f).setDuration(350)

    /**
     * Asks for the watcher count, then removes and reposts itself, so only one 5 s callback stays
     * pending.
     */
    override fun run() {
        viewModel.getWatchingLiveCount(streamKey)
        mainHandler.removeCallbacks(this)
        mainHandler.postDelayed(this, 5000)
        if (player != null) {
            // Both positions are in milliseconds. With 25000 buffered and 12000 current, the lead
            // is 13000, above 10000, so Go Live is styled as active.
            if ((player!!.bufferedPosition - player!!.currentPosition) > 10000) {
                Log.i("GamerSee", "Buffer::: GO Live Active")
                enableDisableGoLive(true)
            } else {
                Log.i("GamerSee", "Buffer::: GO Live Active")
                enableDisableGoLive(false)
            }
        }
    }

    /**
     * Changes only the background drawable and text colour of btnGoLive, not its enabled state.
     */
    private fun enableDisableGoLive(enable: Boolean) {
        if (enable) {
            findViewById<CustomButton>(R.id.btnGoLive).background =
                ContextCompat.getDrawable(this, R.drawable.back_button_filled)
            findViewById<CustomButton>(R.id.btnGoLive).setTextColor(
                ContextCompat.getColor(
                    this@LivePlayerActivity,
                    R.color.button_text_black
                )
            )
        } else {
            findViewById<CustomButton>(R.id.btnGoLive).background =
                ContextCompat.getDrawable(this, R.drawable.back_button_grey_small)
            findViewById<CustomButton>(R.id.btnGoLive).setTextColor(
                ContextCompat.getColor(
                    this@LivePlayerActivity,
                    R.color.colorWhite
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // On SDK above 23 the player is created in onStart, and onStop then pauses it; at 23 and
        // below, onPause does the pausing.
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // In landscape the system bars are hidden on every resume; if the activity is in
        // picture-in-picture, the PiP callback is run again.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                onEnterPictureInPictureMode()
            }
        }
        // The listener is removed before it is added, and again in onStop, so at most one is registered.
        mCastSession = mSessionManager.currentCastSession
        mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        // An already connected session starts casting right away, using the device's friendly name
        // in the message.
        if (mCastSession != null && mCastSession!!.isConnected)
            startCastSession("Connected with ${mCastSession!!.castDevice!!.friendlyName}")

        // The event is fetched only while no response is held.
        if (liveStreamResponse == null) {
            getLiveEvent()
        }
        // socketManager is unregistered in onDestroy, not in onPause or onStop.
        socketManager.register(this)


    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            pausePlayer()
        }
    }

    override fun onStop() {
        // Only KotlinNullPointerException is caught, so super.onStop still runs if a !! access
        // fails here.
        try {
            if (Util.SDK_INT > 23) {
                if (player != null) {
                    pausePlayer()
                }
            }
            startVideoEventSent = false
            logVideoEndDuration()
            mSessionManager.removeSessionManagerListener(
                mSessionManagerListener,
                CastSession::class.java
            )
            // Dropping the session reference makes isCastingEnabled return false until onResume
            // reads the current session again.
            mCastSession = null
            AppObservers.newInstance().notifyPlayerObservers(2)
            // Stops the 5 s polling loop started through run().
            mainHandler.removeCallbacks(this)
            SharedPrefUtil.getInstance().videoPlayingInPIP = ""

        } catch (e: KotlinNullPointerException) {
            e.printStackTrace()
        }
        super.onStop()
    }

    /**
     * Stops playback and sets the icons to the paused state: ivPlay shown, ivPause gone.
     */
    private fun pausePlayer() {
        if (player != null) {
            player!!.playWhenReady = false
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases on the same SDK condition under which onStart initialised the player.
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
        socketManager.unRegister(this)
        FirebaseEventLogger.getInstance().liveVideoEndEvent(this)
        FirebaseEventLogger.getInstance().liveVideoEndEventUX()
    }

    /**
     * Builds the landscape chat list over the same chatList. Tapping a message opens
     * OtherProfileActivity for that user and finishes this activity.
     */
    private fun setChatLandAdapter() {
        chatAdapter =
            LiveChatAdapter(
                this, chatList, object : BaseClickListener<LiveChatResponse>() {
                    override fun onItemClick(obj: LiveChatResponse) {
                        val intent = Intent(
                            this@LivePlayerActivity,
                            OtherProfileActivity::class.java
                        )
                        intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                        startActivity(intent)
                        finish()
                    }
                }, ChatLandAdapterCallback(this)
            )

        val layoutManager = LinearLayoutManager(this)
        // stackFromEnd keeps the newest messages at the bottom; the scroll is repeated after 100
        // ms so the list settles on the last item.
        layoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).adapter = chatAdapter
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).scrollToPosition(chatAdapter.itemCount - 1)

        Handler(Looper.getMainLooper()).postDelayed({
            val rvChat = findViewById<RecyclerView>(R.id.rvLivePlayerLand)
            rvChat.scrollToPosition(chatAdapter.itemCount - 1)
        }, 100)

    }

    /**
     * Marks the stream ended, removes the play, pause and loading indicators, shows the ended
     * label and clicks layPlayer. Recommendations are loaded once, into portrait or landscape
     * views chosen by the current orientation.
     */
    override fun onStreamEnded() {
        isStreamEnded = true
        findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
        findViewById<TextViewMedium>(R.id.tvStreamEnded).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.layPlayer).performClick()
        // isLoadingRecomnd is set in both branches before the request, so later calls skip this
        // block.
        if (!isLoadingRecomnd) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                isLoadingRecomnd = true
                findViewById<ProgressBar>(R.id.pbRecomnd).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layRecomnd).visibility = View.VISIBLE
            } else {
                isLoadingRecomnd = true
                findViewById<ProgressBar>(R.id.pbRecomndLand).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.VISIBLE
            }

            FirebaseEventLogger.getInstance().recommendedSectionEvent(this)
            FirebaseEventLogger.getInstance().recommendedSectionEvent()
            viewModel.getVideoRecommendations(streamKey)
        }
    }

}
