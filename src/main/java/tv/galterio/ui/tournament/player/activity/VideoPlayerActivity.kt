/*
 * Plays the recorded video of a past event, with a tap-to-show overlay, quality switching,
 * seeking, highlight clipping, sharing and reporting. The intent supplies either a stream key
 * (deep link) or an event id. PlayerViewModel loads the event, and its observers store eventData
 * and call setData, which picks the HLS link for the current quality and prepares the player; in
 * portrait they also fill the chat and participant pages. Most handlers dereference eventData with
 * !!, so they assume the event has loaded. The overlay is driven by playerOverlayVisible,
 * keepOverLay and mRunnable, which is posted on handler with a 3.5 second delay.
 */
package tv.galterio.ui.tournament.player.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.util.Util
import kotlinx.android.synthetic.main.activity_video_player.*
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.eventResponse.PreviousEventResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.base.PlayerBaseActivity
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.highlights.dialog.CreateHighlightDialog
import tv.galterio.ui.features.highlights.mvvm.HighlightViewModel
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.player.adapter.PlayerPagerAdapter
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.fragment.LiveChatFragment
import tv.galterio.ui.player.fragment.LiveParticipantsFragment
import tv.galterio.ui.tournament.player.mvvm.PlayerViewModel
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.BaseDialogListener
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Fields such as player, handler, videoLink, streamKey, socketManager, playerOverlayVisible,
 * playerPaused and seekChanged are used here without being declared in this class, so they come
 * through PlayerBaseActivity.
 */
class VideoPlayerActivity : PlayerBaseActivity(), SocketManager.SocketCallback,
    PlayerMenuDialog.DialogCallback, CreateHighlightDialog.HighlightListener {

    private lateinit var viewModel: PlayerViewModel
    private lateinit var highlightViewModel: HighlightViewModel
    /**
     * Added to and subtracted from player.currentPosition, so it is in milliseconds: 5000 gives a
     * five-second skip.
     */
    private val FORWARD_REWIND_VALUE = 5000
    private lateinit var permissionManager: PermissionManager
    /**
     * Preference key that marks a report waiting for the switch to portrait; it is removed once
     * the report dialog opens.
     */
    private val KEY_REPORT = "keyReport"
    private lateinit var chatFragment: LiveChatFragment
    private lateinit var participantsFragment: LiveParticipantsFragment
    /**
     * True only while the seek bar is being dragged, so mRunnable leaves the overlay up during the
     * drag.
     */
    private var keepOverLay = false

    private lateinit var chatList: ArrayList<MessageData>
    /**
     * Nullable, but the participants page callback dereferences it with !!.
     */
    private var participantsList: ArrayList<ParticipantData>? = null

    /**
     * Player position in milliseconds, taken when the cut button is pressed; it is the end point
     * of the highlight.
     */
    private var clickedTime: Long = 0
    /**
     * Kept so setPagerAdapter can unregister the previous callback before it registers a new one;
     * otherwise every rebuild would add another listener.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Stays 0 when the intent has no int extra; it is only used when the screen was not opened
     * from a deep link.
     */
    private var eventId = 0
    /**
     * Null until the fetch succeeds or state is restored; onResume refetches while it is still
     * null.
     */
    private var eventData: PreviousEventResponse? = null
    private var showReport = true
    /**
     * Chooses the link in getCurrentVideoQualityLink and is saved across recreation; 720P is used
     * until the user picks another quality.
     */
    private var videoQuality: Int = Constants.VQ_720P
    private var fromDeepLink = false


    // Hides the player overlay after a period without interaction
    private val mRunnable = Runnable {
        // Hides only when the overlay is showing and no drag is in progress; otherwise the
        // runnable does nothing.
        if (playerOverlayVisible && !keepOverLay) {
            hide(layOverPlayer)
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The description panel below the player is also collapsed, but only in portrait.
                if (layContent != null) layContent .visibility = View.GONE
            }

            Log.i("Player", "Handler Executed")
            // Reset so that the next tap on layPlayer shows the overlay again instead of hiding
            // it.
            playerOverlayVisible = false
        }
    }

    override fun onItemSelected(code: Int) {
        // Code 104 is the report item; every other code is a quality constant.
        if (code == 104) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                onReportOptionClick()
            } else {
                // The report request is kept in preferences and finished in
                // onConfigurationChanged once the turn to portrait is done.
                SharedPrefUtil.getInstance().saveBoolean(KEY_REPORT, true)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            // All three branches take the same steps: store the quality, derive the new link, then
            // reload the player. A code that matches none of them leaves quality and playback as
            // they were.
            if (code == Constants.VQ_720P) {
                videoQuality = Constants.VQ_720P
                videoLink = getCurrentVideoQualityLink()
                preparePlayer()
            } else if (code == Constants.VQ_360P) {
                videoQuality = Constants.VQ_360P
                videoLink = getCurrentVideoQualityLink()
                preparePlayer()
            } else if (code == Constants.VQ_160P) {
                videoQuality = Constants.VQ_160P
                videoLink = getCurrentVideoQualityLink()
                preparePlayer()
            }
        }
    }

    /**
     * Maps videoQuality to one of the event's HLS URLs. Any unmatched value falls back to
     * hls_video, the same URL as 720P. eventData must already be set, or the !! throws.
     */
    private fun getCurrentVideoQualityLink(): String {
        return if (videoQuality == Constants.VQ_720P) {
            eventData!!.eventData.hls_video
        } else if (videoQuality == Constants.VQ_360P) {
            eventData!!.eventData.hls_360p
        } else if (videoQuality == Constants.VQ_160P) {
            eventData!!.eventData.hls_160p
        } else {
            eventData!!.eventData.hls_video
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        componentListener = ComponentListener()
        initializer()
        setListener()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 2 is treated as the storage request. On a grant the cut button is clicked
        // again so the highlight flow carries on. On a denial PermissionManager shows its message
        // with a listener that does nothing.
        if (requestCode == 2 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) permissionManager.externalStoragePermissionDenied(
                object : DialogListener {
                    override fun onClick(dialogCode: Int) {}
                }
            ) else {
                ivCut.performClick()
            }
        }
    }

    /**
     * Sets up analytics, view models, the two page fragments and empty lists before the observers
     * are attached, then reads the intent to decide how the event will be fetched.
     */
    private fun initializer() {
        FirebaseEventLogger.getInstance().prevEventVideoEvent(this)
        FirebaseEventLogger.getInstance().prevEventVideoEventUX()
        permissionManager = PermissionManager(this)
        viewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        highlightViewModel = ViewModelProvider(this).get(HighlightViewModel::class.java)

        chatFragment = LiveChatFragment()
        chatList = ArrayList()
        participantsList = ArrayList()
        participantsFragment = LiveParticipantsFragment()

        fromDeepLink = intent.getBooleanExtra(Constants.FROM_DEEP_LINK, false)
        // A deep link carries a string stream key under INTENT_KEY, and the !! throws if it is
        // absent. Otherwise the same key is read as an int event id, defaulting to 0.
        if (fromDeepLink) streamKey = intent.getStringExtra(Constants.INTENT_KEY)!! else {
            eventId = intent
                .getIntExtra(Constants.INTENT_KEY, 0)
        }


        // When system auto-rotate is on (ACCELEROMETER_ROTATION equals 1), the screen may follow
        // the sensor into all four orientations.
        if (Settings.System.getInt(
                this.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
        ) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }

        // The pager, switch and game-name link exist only in the portrait layout, so they are set
        // up only when the activity starts in portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // With only two pages, a limit of 1 keeps the page that is not shown alive as well.
            vpLivePlayer.offscreenPageLimit = 1
            switch_menu.visibility = View.VISIBLE
            switch_menu.setLeftText(getString(R.string.chat))
            switch_menu.setRightText(getString(R.string.participants))
            // The switch and pager mirror each other: the switch sets the pager item here, and the
            // page callback sets the switch's currentItem.
            switch_menu.addListener { isLeft ->
                if (isLeft) {
                    vpLivePlayer.currentItem = 0
                } else vpLivePlayer.currentItem = 1
            }
            // Built here with empty lists; the observers build it again once the event's chat and
            // participants arrive.
            setPagerAdapter()
            tvGameName.setOnClickListener {
                val intent = Intent(this, GameDetailsActivity::class.java)
                intent.putExtra(
                    Constants.INTENT_KEY, eventData!!.eventData.gameCategoryId
                        .toString()
                )
                startActivity(intent)
                // The player is closed after opening game details, so going back from there does
                // not return here.
                finish()
            }
        }

        // Uses the app-wide socket and connects it only if it is not connected yet; a failure is
        // printed and otherwise ignored.
        socketManager = App.getInstance().socketManager
        if (!socketManager.isConnected) {
            try {
                socketManager.initializeSocket()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only the observers are attached here; the fetch itself starts from onResume or
        // onRestoreInstanceState while eventData is null.
        getMVVMObserver()
    }

    /**
     * The progress shown here is dismissed by either observer, whether the request succeeds or
     * fails.
     */
    private fun getPreviousEvent() {
        CommonMethods.showProgress(this)
        if (fromDeepLink) viewModel.getPreviousEventFromDeepLink(streamKey) else viewModel.getPreviousEvent(
            eventId
        )
    }

    /**
     * Must run after eventData is set. It derives the link for the current quality and replaces
     * streamKey with the event's own key, so a deep-link key is overwritten by the server value.
     * It fills the portrait header and then starts playback via preparePlayer.
     */
    private fun setData() {
        videoLink = getCurrentVideoQualityLink()
        streamKey = eventData!!.eventData.streamkey

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tvVideoTitle.text = eventData!!.eventData.videotitle
            tvEventName.text = eventData!!.eventData.event_name
            tvGameName.text = eventData!!.eventData.game_name
            tvOrganizer.text = eventData!!.eventData.organizer

            // The follow button is always hidden on this screen.
            layBtnFollow.visibility = View.GONE

            Glide.with(this).load(eventData!!.eventData.organizerImage)
                .placeholder(R.mipmap.ic_default_profile).error(R.mipmap.ic_default_profile)
                .into(ivOrganizer)
        }

        preparePlayer()
    }


    private fun getMVVMObserver() {

        // The create-highlight result is not examined; it only dismisses the progress that
        // onCreateClick showed.
        highlightViewModel.getCreateHighlightData().observe(this) {
            CommonMethods.hideProgress()
        }

        // Only success equal to 1 counts as a load; a null or any other value shows the error
        // layout with the server message.
        viewModel.getPreviousEventData().observe(this) { response ->
            layLoading.visibility = View.GONE
            CommonMethods.hideProgress()
            if (response.success != null && response.success == 1) {
                eventData = response.data!!
                // setData runs before the lists are assigned. The pager is then rebuilt, so later
                // page selections push the loaded lists. The casts throw if the lists are not
                // ArrayList instances at runtime.
                setData()
                participantsList = response.data!!.participants as ArrayList<ParticipantData>
                chatList = response.data!!.chat as ArrayList<MessageData>
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setPagerAdapter()
                }
            } else {
                pbPLayer.visibility = View.GONE
                layError.visibility = View.VISIBLE
                tvErrorLay.text = response.message
            }
        }

        // The deep-link fetch is handled exactly like the event-id fetch above.
        viewModel.getPreviousEventDeepLinkData()
            .observe(this) { response ->
                layLoading.visibility = View.GONE
                CommonMethods.hideProgress()
                if (response.success != null && response.success == 1) {
                    eventData = response.data!!
                    setData()
                    participantsList = response.data!!.participants as ArrayList<ParticipantData>
                    chatList = response.data!!.chat as ArrayList<MessageData>
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setPagerAdapter()
                    }
                } else {
                    pbPLayer.visibility = View.GONE
                    layError.visibility = View.VISIBLE
                    tvErrorLay.text = response.message
                }
            }
    }


    /**
     * Creates a new adapter on each call but reuses the same two fragment instances: page 0 is
     * chat, page 1 is participants.
     */
    private fun setPagerAdapter() {
        val pagerAdapter = PlayerPagerAdapter(this)
        pagerAdapter.addFrag(chatFragment, "")
        pagerAdapter.addFrag(participantsFragment, "")
        vpLivePlayer.adapter = pagerAdapter
        pageChangeCallback?.let { vpLivePlayer.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                switch_menu.currentItem = position
                // Each selection pushes the whole current list into the fragment; the participants
                // page needs participantsList to be non-null.
                if (position == 0) {
                    chatFragment.updateCompleteChat(chatList)
                } else {
                    participantsFragment.setUpData(participantsList!!)
                }
            }
        }
        vpLivePlayer.registerOnPageChangeCallback(pageChangeCallback!!)
        vpLivePlayer.currentItem = 0
    }

    /**
     * Saves the playback position clamped at 0 (or 0 when there is no player), the event, both
     * lists and the quality, so recreation can skip the network.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (player != null) outState.putLong(
            "PLAYER_CURRENT_POS_KEY",
            Math.max(
                0,
                player!!.currentPosition
            )
        ) else outState.putLong("PLAYER_CURRENT_POS_KEY", 0)
        outState.putParcelable("DATA", eventData)
        outState.putParcelableArrayList("PARTICIPANTS", participantsList)
        outState.putParcelableArrayList("CHAT", chatList)
        outState.putInt("VIDEO_QUALITY", videoQuality)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Always present, because onSaveInstanceState writes it.
        videoQuality = savedInstanceState.getInt("VIDEO_QUALITY")
        // With a restored event, setData rebuilds the link and player without a request; without
        // one, the event is fetched again.
        if (savedInstanceState.getParcelable<Parcelable?>("DATA") != null) {
            eventData = savedInstanceState.getParcelable("DATA")
        }
        if (eventData != null) {
            setData()
            // Safe to !! because chatList is always saved non-null.
            chatList = savedInstanceState.getParcelableArrayList("CHAT")!!
            participantsList = savedInstanceState.getParcelableArrayList("PARTICIPANTS")
        } else {
            getPreviousEvent()
        }

        // onRestoreInstanceState runs after onStart, so on API levels above 23 initializePlayer
        // has already run by now. Playback resumes only if the user had not paused.
        if (player != null) {
            player!!.seekTo(savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY"))
            // The seek bar works in milliseconds: onProgressChanged formats its progress as a
            // time, and that value is what gets seeked to.
            sbPlayer.progress = savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY").toInt()
            if (!playerPaused) {
                player!!.playWhenReady = true
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Completes the report that was deferred in onItemSelected. NOSENSOR keeps the screen from
        // rotating while the dialog opens, and removing the key stops later rotations from
        // reopening it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && SharedPrefUtil.getInstance().getBoolean(KEY_REPORT, false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            onReportOptionClick()
            SharedPrefUtil.getInstance().removeKey(KEY_REPORT)
        }
    }

    /**
     * A logged-in user gets the report dialog for the current streamKey; anyone else gets the
     * login warning instead.
     */
    private fun onReportOptionClick() {
        if (SharedPrefUtil.getInstance().isLogin) {
            ReportDialog.newInstance(streamKey,
                Constants.VIDEO,
                4,
                0,
                { }
            ).show(supportFragmentManager, "dialog")
        } else {
            WarningDialog.newInstance(getString(R.string.login), getString(R.string.login_dialog_message), 1)
                .show(supportFragmentManager, "dialog")
        }
    }


    /**
     * Dialog code 4 brings back sensor-based rotation after the report flow locked it.
     */
    override fun onClick(dialogCode: Int) {
        super.onClick(dialogCode)
        if (dialogCode == 4) {
           setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        }
    }




    override fun onCreateClick(model: ApiModel.Companion.CreateHighlightModel) {
        CommonMethods.showProgress(this)

        // Sets the highlight start to clickedTime minus MAX_TIME_LIMIT, clamped at 0. For example,
        // if the limit were 30 000 ms, a click at 90 000 ms gives a start of 60 000, and a click
        // at 20 000 ms gives 0.
        var skipTime = clickedTime - Constants.MAX_TIME_LIMIT
        if (skipTime >= 0) skipTime = clickedTime - Constants.MAX_TIME_LIMIT else skipTime = 0

        val apiModel = ApiModel.Companion.CreateHighlightApiModel(
            CommonMethods.getCountryCode(),
            CommonMethods.getLanguageCode(),
            model.user_id,
            model.trim_user_id,
            model.video_id,
            model.streamkey,
            model.trim_video_title,
            getDisplayTimeForServer(skipTime),
            getDisplayTimeForServer(clickedTime),
            0
        )
        // The progress shown above is dismissed by the createHighlight observer in
        // getMVVMObserver.
        highlightViewModel.createHighlight(apiModel)
    }

    /**
     * Wires every control. Most of them act only while the overlay is showing; when it is hidden,
     * a tap clicks layPlayer so that the first tap reveals the overlay.
     */
    private fun setListener() {
        ivOther.setOnClickListener {
            // The menu receives the current quality; the user's choice comes back through
            // onItemSelected.
            PlayerMenuDialog.newInstance(videoQuality, showReport, true)
                .show(supportFragmentManager, "dialog")
        }

        // Checks, in order: storage permission, overlay shown, then login. It pauses, records
        // clickedTime and fetches a thumbnail from the event's video link at that time. The result
        // goes to VideoPlayerCreateHighlightListener, and getCreateHighlightModel builds the
        // request model.
        ivCut.setOnClickListener { view ->
            if (permissionManager.checkPermissionForExternalStorage()) {
                if (playerOverlayVisible) {
                    try {
                        if (SharedPrefUtil.getInstance().isLogin) {
                            // Pausing through the button updates playerPaused and the icons just
                            // as a user tap would; the button acts because the overlay is known to
                            // be showing here.
                            ivPause.performClick()
                            CommonMethods.showProgress(this@VideoPlayerActivity)
                            clickedTime = player!!.currentPosition
                            val clip = FetchVideoThumbnailForClip(
                                clickedTime,
                                VideoPlayerCreateHighlightListener(this@VideoPlayerActivity)
                            )
                            clip.execute(eventData!!.eventData.videolink)
                        } else {
                            WarningDialog.newInstance(
                                getString(R.string.login),
                                getString(R.string.login_dialog_message),
                                1
                            )
                                .show(supportFragmentManager, "dialog")
                        }
                    } catch (e: Exception) {
                        // Any failure in the cut flow dismisses the progress shown above.
                        e.printStackTrace()
                        CommonMethods.hideProgress()
                    }
                } else layPlayer.performClick()
            } else permissionManager.requestPermissionForExternalStorage()
        }

        ivShare.setOnClickListener {
            CommonMethods.showProgress(this)
            // The shared link is VIDEO_BASE_URL followed by the event's stream key.
            createDynamicLink(Constants.VIDEO_BASE_URL + eventData!!.eventData.streamkey, VideoPlayerShareVideoListener(this))
        }

        // Hides the error, shows the loader and repeats the same fetch.
        btnRetry.setOnClickListener {
            layError.visibility = View.GONE
            layLoading.visibility = View.VISIBLE
            getPreviousEvent()
        }

        // In landscape, back first rotates to portrait instead of leaving the screen.
        ivBack.setOnClickListener { view ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this@VideoPlayerActivity.onBackPressed()
            } else {
                ivOrientation.performClick()
            }
        }

        ivForward.setOnClickListener { view ->
            if (playerOverlayVisible) {
                // Forward seeks are clamped to the duration: at 58 000 ms of 60 000 ms, adding
                // 5000 gives 63 000, so it seeks to 60 000.
                var currentPos = player!!.currentPosition
                val total = player!!.duration
                currentPos += FORWARD_REWIND_VALUE.toLong()
                if (currentPos > total) currentPos = total
                player!!.seekTo(currentPos)
                updateProgressBar()
                makeDeviceVibrate()
            } else layPlayer.performClick()
        }

        ivRewind.setOnClickListener { view ->
            if (playerOverlayVisible) {
                // Rewind is clamped at 0: from 3000 ms, subtracting 5000 gives -2000, so it seeks
                // to 0.
                var currentPos = player!!.currentPosition
                if (currentPos < 0) currentPos = 0
                currentPos -= FORWARD_REWIND_VALUE.toLong()
                player!!.seekTo(maxOf(0L, currentPos))
                updateProgressBar()
                makeDeviceVibrate()
            } else layPlayer.performClick()
        }

        sbPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Log.i("PLayer", ":::::$progress")
                // Fires for programmatic progress updates as well as drags. The last value is kept
                // in seekChanged and applied only when the drag ends.
                seekChanged = progress
                tvDuration.text = getDisplayTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Holds the overlay up while the thumb is dragged.
                keepOverLay = true
                Log.i("PLayer", ":::::  StartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.i("PLayer", "::::: StopTrackingTouch")
                keepOverLay = false
                // Restarts the 3.5 second hide timer, then seeks to the last progress value in
                // milliseconds.
                handler.postDelayed(mRunnable, 3500)
                player!!.seekTo(seekChanged.toLong())
                updateProgressBar()
            }
        })

        // Switches to the opposite fixed orientation. If auto-rotate is on, the lock is released
        // to full sensor after 500 ms so the device can rotate freely again.
        ivOrientation.setOnClickListener { view ->
            requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (Settings.System.getInt(
                    this@VideoPlayerActivity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    0
                ) == 1
            ) {
                handler.postDelayed(
                    Runnable {
                        requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    }, 500
                )
            }
        }

        // Clears playerPaused, fades the pause icon in and the play icon out, and resumes
        // playback.
        ivPlay.setOnClickListener { view ->
            if (playerOverlayVisible) {
                playerPaused = false
                ivPause.animate().alpha(1f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        ivPause.visibility = View.VISIBLE
                    }
                })
                view.animate().alpha(0f).setDuration(100).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                    }
                })
                player!!.playWhenReady = true
                player!!.playbackState
            } else layPlayer.performClick()
        }

        ivPause.setOnClickListener { view ->
            if (playerOverlayVisible) {
                // Sets playerPaused so that restored state does not resume playback on its own.
                playerPaused = true
                player!!.playWhenReady = false
                player!!.playbackState
                ivPlay.animate().alpha(1f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        ivPlay.visibility = View.VISIBLE
                    }
                })
                view.animate().alpha(0f).setDuration(100)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = View.GONE
                        }
                    })
            } else layPlayer.performClick()
        }

        // Toggles the overlay. Hiding it cancels the pending auto-hide; showing it posts a new one
        // 3.5 seconds later. In portrait the description panel follows the overlay.
        layPlayer.setOnClickListener {
            playerOverlayVisible = if (playerOverlayVisible) {
                hide(layOverPlayer)
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layContent.visibility = View.GONE
                }
                handler.removeCallbacks(mRunnable)
                Log.i("Player", "Handler Removed")
                false
            } else {
                show(layOverPlayer)
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layContent.visibility = View.VISIBLE
                }
                handler.postDelayed(mRunnable, 3500)
                Log.i("Player", "Handler Started")
                true
            }
        }
        // Arms the first auto-hide, so the overlay shown at launch fades after 3.5 seconds.
        handler.postDelayed(mRunnable, 3500)
    }

    /**
     * Builds the highlight model from the loaded event, the stored user id parsed to Int,
     * streamKey, clickedTime, the link for the current quality and the thumbnail; blank strings
     * and 0 fill the remaining fields.
     */
    fun getCreateHighlightModel(thumb: String): ApiModel.Companion.CreateHighlightModel {
        return ApiModel.Companion.CreateHighlightModel(
            CommonMethods.getCountryCode(),
            CommonMethods.getLanguageCode(),
            eventData!!.eventData.id,
            SharedPrefUtil.getInstance().userId.toInt(),
            eventData!!.eventData.video_id,
            streamKey,
            "",
            "",
            "",
            0,
            clickedTime,
            videoLink,
            thumb
        )
    }

    /**
     * Every socket callback in this class has an empty body, so registering with the socket
     * changes nothing on this screen.
     */
    override fun liveCountReceived(liveCount: Int, streamKey: String) {}
    override fun onMessageReceiver(message: MessageData) {}
    override fun onMessageReceiverV2(message: LiveChatResponse) {}
    override fun onTournamentMessageReceiver(message: EventMessageData) {}
    override fun videoTrackSelected(obj: VideoTrackModel) {}
    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {}
    override fun onVideoEnded() {}


    override fun onError(error: String) {}
    override fun onConnect() {}
    override fun onDisconnect() {}

    override fun onMessageDeleted(messageUniqueId: String) {}
    override fun onMessagePinned(msg: JSONObject) {}
    override fun onMessageUnPinned(msg: JSONObject) {}

    /**
     * Only the alpha is animated over 350 ms; the view's visibility is left unchanged.
     */
    private fun hide(v: View) {
        v.animate().alpha(0.0f).duration = 350
    }

    private fun show(v: View) {
        v.animate().alpha(1.0f).duration = 350
    }

    /**
     * On API levels above 23 the player is created in onStart, paused in onStop and released in
     * onDestroy; at 23 and below it is paused in onPause instead.
     */
    public override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
        }
    }

    public override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUI()
        }
        // Fetches only when no event is held yet, so a restored or earlier load is not requested
        // again.
        if (eventData == null) getPreviousEvent()
        // Registered here and unregistered in onStop, so the listener is attached only while the
        // screen is in the foreground.
        socketManager.register(this)
    }

    public override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            pausePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            pausePlayer()
        }
        // The end-of-viewing duration is logged on every stop, including when the app goes to the
        // background.
        logVideoEndDuration()
        socketManager.unRegister(this)
    }


    /**
     * The icons are reset to the paused state even when no player exists.
     */
    private fun pausePlayer() {
        if (player != null) player!!.playWhenReady = false
        ivPause.visibility = View.GONE
        ivPlay.visibility = View.VISIBLE
    }

    /**
     * Player and ads loader are released here only on API levels above 23, matching onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer()
            releaseAdsLoader()
        }
    }

    override fun getContentId(): Int
        = R.layout.activity_video_player
}
