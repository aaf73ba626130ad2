/*
 * Plays an HLS stream with a chat list, either a live broadcast passed in the intent or a recorded
 * video fetched by id. initializer reads the intent to choose the mode, connects the shared socket
 * in live mode and sets up the view model observers. setUpScreenAsMode then builds the player at
 * once for live mode, or requests video details whose observer builds it later. The player
 * instance is shared mutable state: setUpAndPlayScreenPLayer creates it, preparePlayer loads
 * playLink into it, and releasePlayer saves its position and clears it. One Handler runs two
 * delayed tasks, an overlay auto-hide after 3500 ms and a once-per-second seek bar refresh.
 */
package tv.galterio.ui.instantApp.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.instantapps.InstantApps
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.instantAppResponse.homeResponse.LiveData
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.videoPlayerResponse.VideoPlayerData
import tv.galterio.databinding.ActivityInstantPlayerBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.instantApp.adapter.InstantPlayerChatAdapter
import tv.galterio.ui.instantApp.mvvm.InstantViewModel
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class InstantPlayerActivity : BaseActivity<ActivityInstantPlayerBinding>(),SocketManager.SocketCallback {
    /**
     * Progress shown by updateProgressBar when no player exists; nothing in this class changes it
     * from 0.
     */
    private var updatedProgress: Int = 0
    private var isStreamCarshed: Boolean = false
    private var viewModel: InstantViewModel? = null
    /**
     * Last seek bar value in milliseconds; it is applied to the player only when the user lifts
     * their finger from the bar.
     */
    private var seekChanged: Int = 0
    private var keepOverLay: Boolean = false
    /**
     * These three fields hold a playback snapshot written by releasePlayer and applied when
     * setUpAndPlayScreenPLayer builds a new player, so a rebuilt player resumes at the saved
     * window and position.
     */
    private var playWhenReady = true
    private var playbackPosition = 0L
    private var currentWindow = 0
    private var socketManager: SocketManager? = null
    private lateinit var chatAdapter: InstantPlayerChatAdapter
    private val LIVE_MODE = 1
    private val VIDEO_MODE = 2
    /**
     * Defaults to live mode, so an intent without INTENT_EXTRA leaves playLink empty and
     * setUpScreenAsMode shows an error and finishes.
     */
    private var screenMode: Int = LIVE_MODE
    private var playLink: String = ""
    private var videoId: Int = 0
    /**
     * Seek step in milliseconds for the forward and rewind buttons.
     */
    private val FORWARD_REWIND_VALUE = 5000
    private var videoModel: VideoPlayerData? = null
    private var liveModel: LiveData? = null

    /**
     * Tracks whether the overlay is faded in; while it is false, taps on controls only reveal the
     * overlay and do not act.
     */
    private var playerOverlayVisible: Boolean = true

    private var player: SimpleExoPlayer? = null

    private val handler = Handler()

    override fun getContentId(): ActivityInstantPlayerBinding {
        return ActivityInstantPlayerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this window is shown, so playback is not interrupted by
        // screen timeout.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initializer()
    }

    override fun onStart() {
        super.onStart()
        // Socket callbacks are bound to the started state; in video mode socketManager stays null,
        // so this and unRegister do nothing.
        socketManager?.register(this)
    }

    override fun onStop() {
        super.onStop()
        socketManager?.unRegister(this)
        // Only API 24 and later pause here; on older versions this callback leaves playback
        // running.
        if (Util.SDK_INT > 23) {
            pausePlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both pending runnables are removed before the player is released, so neither touches the
        // player or views after destruction.
        handler.removeCallbacks(updateProgressAction)
        handler.removeCallbacks(mRunnable)
        releasePlayer()
    }

    /**
     * Besides pausing, this swaps the icons directly so the play button shows even if no player
     * was built.
     */
    private fun pausePlayer() {
        if (player != null)
            player!!.playWhenReady = false
        vb.ivPause.visibility = View.GONE
        vb.ivPlay.visibility = View.VISIBLE
    }

    private fun initializer() {
        if (intent != null && intent.hasExtra(Constants.INTENT_EXTRA)) {
            // If INTENT_KEY is missing, the mode falls back to video and the extra is read as a
            // video id.
            screenMode = intent.getIntExtra(Constants.INTENT_KEY, VIDEO_MODE)
            if (screenMode == LIVE_MODE) {
                liveModel = intent.getParcelableExtra(Constants.INTENT_EXTRA)
                playLink = liveModel!!.video_link
            } else
                videoId = intent.getIntExtra(Constants.INTENT_EXTRA, 0)
        }
        if (screenMode == LIVE_MODE) {
            socketManager = App.getInstance().socketManager
            // The socket is shared app-wide, so it is started only when not already connected; a
            // failure is only logged and the screen continues without live messages.
            if (!socketManager!!.isConnected) {
                try {
                    socketManager!!.initializeSocket()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The view model must exist before setUpScreenAsMode, because video mode calls viewModel!!
        // straight away to request details.
        if (viewModel == null) getMVVMObserver()
        setUpScreenAsMode()
        setListener()
    }

    private fun setListener() {
        vb.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Example: at 58,000 ms of a 60,000 ms video, the target 63,000 is clamped to 60,000;
        // updateProgressBar then moves the bar at once instead of waiting for the next tick.
        vb.ivForward.setOnClickListener {
            if (playerOverlayVisible) {
                val currentProgress = player!!.currentPosition
                val totalDuration = player!!.duration
                var desiredProgress = (currentProgress + FORWARD_REWIND_VALUE)
                if (desiredProgress > totalDuration)
                    desiredProgress = totalDuration
                player!!.seekTo(desiredProgress)
                updateProgressBar()
                makeDeviceVibrate()
            } else
                vb.layPlayer.performClick()
        }
        // Example: at 3,000 ms, the target -2,000 is clamped to 0.
        vb.ivRewind.setOnClickListener {
            if (playerOverlayVisible) {
                var currentProgress = player!!.currentPosition
                currentProgress -= FORWARD_REWIND_VALUE
                if (currentProgress < 0)
                    currentProgress = 0
                player!!.seekTo(currentProgress)
                updateProgressBar()
                makeDeviceVibrate()
            } else
                vb.layPlayer.performClick()
        }
        // Play and pause cross-fade their icons through showButton and hideButton and then change
        // playWhenReady; with no player the tap does nothing.
        vb.ivPlay.setOnClickListener {
            if (playerOverlayVisible) {
                if (player != null) {
                    showButton(vb.ivPause)
                    hideButton(it)
                    player!!.playWhenReady = true
                    player!!.playbackState
                }
            } else
                vb.layPlayer.performClick()
        }
        vb.ivPause.setOnClickListener {
            if (playerOverlayVisible) {
                if (player != null) {
                    showButton(vb.ivPlay)
                    hideButton(it)
                    player!!.playWhenReady = false
                    player!!.playbackState
                }
            } else
                vb.layPlayer.performClick()
        }
        // Logs the install event through both logger overloads before showing the platform install
        // prompt.
        vb.cardInstall.setOnClickListener {
            FirebaseEventLogger.getInstance().instantAppInstallEvent(this)
            FirebaseEventLogger.getInstance().instantAppInstallEvent()
            showInstallPrompt()
        }
        // Tapping the player toggles the overlay: hiding cancels the pending auto-hide, and
        // showing schedules a new one after 3500 ms. Taps are ignored while an ad plays or before
        // a player exists.
        vb.layPlayer.setOnClickListener {
            if (player != null && !player!!.isPlayingAd) {
                if (playerOverlayVisible) {
                    hideLiveLayOver(vb.layOverPlayer)
                    playerOverlayVisible = false
                    handler.removeCallbacks(mRunnable)
                    Log.i("Player", "Handler Removed")
                } else {
                    showLiveLayOver(vb.layOverPlayer)
                    playerOverlayVisible = true
                    handler.postDelayed(mRunnable, 3500)
                    Log.i("Player", "Handler Started")
                }
            }
        }

        // onProgressChanged fires for user drags and for the programmatic updates from
        // updateProgressBar alike, so the time label and seekChanged follow playback as well as
        // dragging.
        vb.sbPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                Log.i("PLayer", ":::::" + progress)
                seekChanged = progress
                vb.tvDuration.text = getDisplayTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                keepOverLay = true
                Log.i("PLayer", ":::::  StartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Log.i("PLayer", "::::: StopTrackingTouch")
                keepOverLay = false
                // Re-arms the overlay auto-hide once the drag ends, then seeks to the dragged
                // position.
                handler.postDelayed(mRunnable, 3500)
                if (player != null) {
                    player!!.seekTo(seekChanged.toLong())
                }
                updateProgressBar()
            }
        })
    }

    private fun showInstallPrompt() {
        // The post-install intent opens this package's default main activity; request code 0 and a
        // null referrer are passed to the prompt.
        val postInstall = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_DEFAULT)
            .setPackage(applicationContext.packageName)
        InstantApps.showInstallPrompt(this, postInstall, 0, null)
    }

    private fun hideButton(v: View) {
        // The view becomes GONE only when the fade ends, so it stops taking clicks once it is
        // invisible.
        v.animate().alpha(0f).setDuration(100).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                v.visibility = View.GONE
            }
        })
    }

    private fun showButton(v: View) {
        // Visibility is set at the start of the fade so the 300 ms fade-in can be seen.
        v.animate().alpha(1f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                v.visibility = View.VISIBLE
            }
        })
    }

    private fun setUpScreenAsMode() {
        if (screenMode == LIVE_MODE) {
            // Live mode needs no fetch, so the loading layer is hidden at once; in video mode it
            // stays until the details observer hides it.
            vb.layLoading.visibility = View.GONE
            vb.layNav.visibility = View.GONE
            vb.layLiveControl.visibility = View.VISIBLE
            vb.layVideoControl.visibility = View.GONE

            // The return leaves before liveModel is read below, but initializer still goes on to
            // setListener after finish.
            if (playLink.isBlank()) {
                ToastUtils.shortToast(getString(R.string.some_error_occurred))
                finish()
                return
            } else  {
                setUpAndPlayScreenPLayer()
                getPlayerChat()
            }

            Glide.with(this).load(liveModel!!.user_image).placeholder(R.mipmap.ic_default_profile).into(vb.ivUser)
            vb.tvUserName.text = liveModel!!.user_name
            vb.tvTitle.text = liveModel!!.video_title
        } else {
            vb.layNav.visibility = View.VISIBLE
            vb.layLiveControl.visibility = View.GONE
            vb.layVideoControl.visibility = View.VISIBLE

            // A zero id means the extra was missing, because getIntExtra returned its default.
            if (videoId == 0) {
                ToastUtils.shortToast(getString(R.string.some_error_occurred))
                finish()
            } else {
                getVideoDetails()
            }
        }
    }

    private fun getVideoDetails() {
        CommonMethods.showProgress(this)
        viewModel!!.singleVideoDetails(videoId)
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(InstantViewModel::class.java)
        // The chat observer also hides the progress shown by getPlayerChat in live mode.
        viewModel!!.getLiveChatData().observe(this, Observer { response ->
            CommonMethods.hideProgress()
            // Chat is bound even when empty, so that new live messages have an adapter to join.
            if (response.isSuccessful!!) {
                setChatAdapter(response.data ?: ArrayList())

            }
        })

        // On success the stored model gives playLink, and only then is the player built; success
        // with null data just hides loading, and any failure shows the server message and closes
        // the screen.
        viewModel!!.getVideoPlayerData().observe(this, Observer { response ->
            CommonMethods.hideProgress()
            vb.layLoading.visibility = View.GONE
            if (response.isSuccessful!!) {
                if (response.data != null) {
                    videoModel = response.data!!
                    playLink = videoModel!!.hls_video
                    Glide.with(this).load(videoModel!!.user_image)
                        .placeholder(R.mipmap.ic_default_profile)
                        .into(vb.ivUser)
                    vb.tvUserName.text = videoModel!!.user_name
                    vb.tvTitle.text = videoModel!!.video_title
                    getPlayerChat()
                    setUpAndPlayScreenPLayer()

                }
            } else {
                ToastUtils.shortToast(response.message)
                finish()
            }
        })
    }

    /**
     * Each call builds a new layout manager and adapter over the given list, replacing any earlier
     * chat; item clicks are ignored.
     */
    private fun setChatAdapter(chatList: ArrayList<MessageData>) {
        vb.rvPlayerChat.layoutManager = LinearLayoutManager(this)
        chatAdapter = InstantPlayerChatAdapter(
            this,
            chatList,
            object : BaseClickListener<MessageData> {
                override fun onItemClick(item: MessageData) {
                }
            },
        )
        vb.rvPlayerChat.adapter = chatAdapter
    }


    private fun setUpAndPlayScreenPLayer() {
        // HTTP requests carry a user agent built from the app name, and the player view is given
        // to the media source factory as the ad view provider.
        val dataSourceFactory =
            DefaultHttpDataSourceFactory(Util.getUserAgent(this,getString(R.string.app_name)))
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            .setAdViewProvider(vb.playerView)
        player = SimpleExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
        // Passing true lets the player handle audio focus itself, pausing and resuming as other
        // audio takes focus.
        player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)

        player!!.addListener(object : Player.EventListener {
            // The spinner shows while idle or buffering and hides when ready or ended. Each time
            // video mode reaches READY, including after rebuffering, setUpPlayerControl resets the
            // duration label and restarts the refresh loop. When playback ends, the player pauses,
            // rewinds to 0 and shows the play icon, so the next play starts from the beginning.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                val stateString: String = when (playbackState) {
                    Player.STATE_IDLE -> {
                        vb.pbPlayer.visibility = View.VISIBLE
                        "ExoPlayer.STATE_IDLE      -"
                    }
                    Player.STATE_BUFFERING -> {
                        vb.pbPlayer.visibility = View.VISIBLE
                        "ExoPlayer.STATE_BUFFERING -"
                    }
                    Player.STATE_READY -> {
                        vb.pbPlayer.visibility = View.GONE
                        if (screenMode == VIDEO_MODE)
                            setUpPlayerControl()
                        "ExoPlayer.STATE_READY     -"
                    }
                    Player.STATE_ENDED -> {
                        vb.pbPlayer.visibility = View.GONE
                        player!!.playWhenReady = false
                        vb.ivPlay.visibility = View.VISIBLE
                        vb.ivPause.visibility = View.GONE
                        player!!.seekTo(0)
                        vb.ivPlay.visibility = View.VISIBLE
                        "ExoPlayer.STATE_ENDED     -"
                    }
                    else -> "UNKNOWN_STATE             -"
                }
                Log.d("Player", "changed state to $stateString playWhenReady: $playWhenReady")
            }

            // Falling behind the live window, or an unlisted error, leads to a fresh prepare of
            // the same link. A stuck HLS playlist or an HTTP failure instead releases the player
            // and shows the blocking stream-ended dialog.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                val cause = error.cause
                if (cause is BehindLiveWindowException) {
                    preparePlayer()
                } else if (cause is HlsPlaylistTracker.PlaylistStuckException) {
                    Log.d("Player", "changed state to " + "PLAYER CRASHED")
                    isStreamCarshed = true
                    releasePlayer()
                    streamEndedDialog()
                } else if (cause is HttpDataSource.HttpDataSourceException || cause is HttpDataSource.InvalidResponseCodeException) {
                    // The URL of the current media item or one of the redirected URLs may be broken.
                    isStreamCarshed = true
                    releasePlayer()
                    streamEndedDialog()
                } else {
                    preparePlayer()
                }
            }
        })
        // On first build the snapshot fields give window 0, position 0 and autoplay; after a
        // release they restore the saved values.
        vb.playerView.player = player
        player!!.playWhenReady = playWhenReady
        player!!.seekTo(currentWindow, playbackPosition)

        preparePlayer()
    }

    /**
     * Seek bar max and labels work in milliseconds; e.g. a duration of 90,500 ms sets max 90500,
     * and progress values map one to one onto positions.
     */
    private fun setUpPlayerControl() {
        handler.postDelayed(updateProgressAction, 1000)
        vb.tvTotalDuration.text = getDisplayTime(player!!.duration)
        vb.sbPlayer.max = player!!.duration.toInt()
    }

    private val updateProgressAction = Runnable {
        updateProgressBar()
    }

    /**
     * Each run removes any queued refresh before posting the next one, so only one refresh is
     * pending at a time. The loop stops once the state is idle or ended, and a missing player
     * counts as idle. The layVideoControl bar is also made visible on every run.
     */
    private fun updateProgressBar() {
        vb.layVideoControl.visibility = View.VISIBLE
        vb.sbPlayer.progress =
            if (player == null) updatedProgress else player!!.currentPosition.toInt()
        vb.sbPlayer.secondaryProgress =
            (if (player == null) 0 else player!!.bufferedPosition).toInt()
        handler.removeCallbacks(updateProgressAction)
        var playbackState = try {
            player?.playbackState ?: Player.STATE_IDLE
        } catch (e: Exception) {
            Player.STATE_IDLE
        }
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            handler.postDelayed(updateProgressAction, 1000)
        }
    }


    /**
     * The playback snapshot is saved before release, so a later setUpAndPlayScreenPLayer can
     * resume from it.
     */
    private fun releasePlayer() {
        if (player != null) {
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentWindowIndex
            playWhenReady = player!!.playWhenReady
            player!!.release()
            player = null
        }
    }


    /**
     * The dialog cannot be cancelled, so Exit is the only way out; it returns RESULT_OK to the
     * caller and finishes. It is shown only if the activity is not destroyed, and any failure
     * while building it is just logged.
     */
    fun streamEndedDialog() {
        try {
            val dialog = Dialog(this, R.style.MyDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.run {
                setGravity(Gravity.CENTER)
                setGravity(Gravity.CENTER_VERTICAL)
                setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            this@InstantPlayerActivity,
                            R.color.black_alpha_01
                        )
                    )
                )
            }
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_stream_ended)
            val tvExit: TextViewSemiBold = dialog.findViewById(R.id.tvExit)
            tvExit.setOnClickListener {
                dialog.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            }
            if (!isDestroyed)
                dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun preparePlayer() {
        try {
            // The MIME type is forced to HLS whatever the URL looks like. Passing false keeps the
            // position set earlier by seekTo instead of resetting it.
            val mediaItem = MediaItem.Builder().setUri(playLink).setMimeType(MimeTypes.APPLICATION_M3U8).build()
            player!!.setMediaItem(mediaItem, false)
            player!!.prepare()
            // Every prepare, including retries after errors, schedules the overlay auto-hide
            // again.
            handler.postDelayed(mRunnable, 3500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the overlay only if it is still shown, so a delay that has already run or been
     * cancelled changes nothing.
     */
    private val mRunnable = Runnable {
        if (playerOverlayVisible) {
            hideLiveLayOver(vb.layOverPlayer)
            playerOverlayVisible = false
            Log.i("Player", "Handler Executed")
        }
    }

    /**
     * Only live mode shows a progress indicator for the chat request; the chat observer hides it.
     */
    private fun getPlayerChat() {
        if (screenMode == LIVE_MODE) {
            if (liveModel != null) {
                CommonMethods.showProgress(this)
                viewModel!!.getPlayerChat(liveModel!!.streamkey)
            }
        } else if (screenMode == VIDEO_MODE) {
            if (videoModel != null)
                viewModel!!.getPlayerChat(videoModel!!.streamkey)
        }
    }

    /**
     * The overlay only fades and stays VISIBLE and clickable, which is why the control listeners
     * check playerOverlayVisible before acting.
     */
    private fun hideLiveLayOver(v: View) {
        v.animate().alpha(0f).setDuration(350)
    }

    private fun showLiveLayOver(v: View) {
        v.animate().alpha(1f).setDuration(350)
    }

    /**
     * Socket callbacks are posted to the UI thread before the adapter is touched. A message is
     * appended only once chat exists, in live mode, and when its stream key matches this
     * broadcast; in video mode liveModel is null, so nothing is appended.
     */
    override fun onMessageReceiver(message: MessageData) {
        runOnUiThread {
            if (::chatAdapter.isInitialized && liveModel != null && liveModel!!.streamkey == message.skey) {
                chatAdapter.addNewMessage(message)
            }
        }
    }

    /**
     * The other socket events, such as connection changes, errors, tournament, contributor, count,
     * delete and pin events, change nothing on this screen.
     */
    override fun onConnect() {

    }

    override fun onDisconnect() {

    }

    override fun onError(error: String) {

    }

    override fun onTournamentMessageReceiver(message: EventMessageData) {}

    override fun onMessageReceiverV2(message: LiveChatResponse) {
        // V2 messages go through the same filter after conversion; those without a text_model are
        // dropped.
        message.text_model?.let { onMessageReceiver(it.toMessageData()) }
    }

    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {
    }

    override fun liveCountReceived(liveCount: Int, streamKey: String) {
    }

    override fun onMessageDeleted(messageUniqueId: String) {
    }

    override fun onMessagePinned(msg: JSONObject) {}

    override fun onMessageUnPinned(msg: JSONObject) {}
}
