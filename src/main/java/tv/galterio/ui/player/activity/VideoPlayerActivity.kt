/*
 * Plays one recorded video or highlight clip, with chat and contributor tabs, recommendations
 * after the end, follow, share, clip creation, picture-in-picture and Cast. onCreate runs
 * initializer, which reads the intent, creates view models and observers, connects the socket and
 * sets up tabs and Cast, and then setListener wires the controls. Each onResume calls
 * fetchScreenData. A view model observer stores the reply in eventData and calls setData, which
 * picks the stream link for videoQuality and prepares the player. Most handlers read eventData
 * with !!, so they assume the details have arrived. The overlay is hidden by mRunnable 3500 ms
 * after it is shown, unless seeking or casting. onStop undoes the socket and Cast registration
 * that onResume makes.
 */
package tv.galterio.ui.player.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.util.Rational
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.android.material.tabs.TabLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import kotlin.math.max
import kotlin.math.roundToInt

import org.json.JSONObject

import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.clipDetailsResponse.ClipDetailsResponse
import tv.galterio.data.response.coinResponse.contributorResponse.ContributorResponse
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.commonResponse.RecommendedVideosResponse
import tv.galterio.data.response.commonResponse.SuggestionVideo
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.videoPlayerResponse.VideoPlayerData
import tv.galterio.ui.base.PlayerBaseActivity
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.features.highlights.dialog.CreateHighlightDialog
import tv.galterio.ui.features.highlights.mvvm.HighlightViewModel
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.ui.player.adapter.ContributorAdapter
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.adapter.VideoRecomndAdapter
import tv.galterio.ui.player.adapter.VideoRecomndLandAdapter
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.fragment.LiveChatFragment
import tv.galterio.ui.player.fragment.LiveParticipantsFragment
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.localNotfication.NotificationHelper
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Player screen that is also a socket listener and the callback target of the player menu and
 * highlight dialogs; playback itself, the handler and the overlay flags come from
 * PlayerBaseActivity.
 */
class VideoPlayerActivity : PlayerBaseActivity(), SocketManager.SocketCallback,
    PlayerMenuDialog.DialogCallback,
    CreateHighlightDialog.HighlightListener {

    /**
     * Video being shown, or a clip converted to the same shape; null until a details response
     * arrives, and reset to null when a new intent switches videos.
     */
    private var eventData: VideoPlayerData? = null
    private var chatFragment: LiveChatFragment? = null
    private var participantsFragment: LiveParticipantsFragment? = null
    /**
     * Chat loaded through liveChatData and saved or restored with the instance state; it is only
     * replaced when a non-empty list arrives.
     */
    private var chatList: ArrayList<MessageData>? = null
    /**
     * Chat shown in the Chat tab; it is filled by liveChatDataV2 and rebuilt into the adapter
     * whenever that tab is selected.
     */
    private var newChatList: ArrayList<LiveChatResponse>? = null
    private var participantsList: ArrayList<ParticipantData>? = null
    /**
     * Contributors for this stream; null until first fetched, so the Contributors tab requests
     * them only once.
     */
    private var contributorList: ArrayList<UserData>? = null
    private lateinit var viewModel: PlayerViewModel
    private lateinit var mCoinViewModel: CoinViewModel
    private lateinit var highlightViewModel: HighlightViewModel
    private var clipData: ClipDetailsResponse? = null
    private var isLoading: Boolean = false
    /**
     * Mirrors eventData.isfollow and decides whether the next follow tap sends a follow or an
     * unfollow request.
     */
    private var isFollowing: Boolean = false
    /**
     * Blocks repeat follow taps while a request is pending; the followUnfollowData observer clears
     * it.
     */
    private var followInProgress: Boolean = false
    /**
     * Seek step in milliseconds for the forward and rewind buttons.
     */
    private val FORWARD_REWIND_VALUE = 5000
    /**
     * True when the intent carries a stream key instead of a numeric video id, which decides how
     * the details are requested.
     */
    private var fromDeepLink: Boolean = false
    private lateinit var permissionManager: PermissionManager
    /**
     * Guards against requesting recommendations again while one request is still running.
     */
    private var isLoadingRecomnd: Boolean = false
    /**
     * Set once playback ends, so that rotation shows the recommendations panel that matches the
     * new orientation.
     */
    private var isVideoEnded: Boolean = false
    /**
     * Passed to the player menu; setData sets it to false when the logged-in user owns the video.
     */
    private var showReport: Boolean = true
    /**
     * Preference key that carries a pending report choice across the rotation to portrait.
     */
    private val KEY_REPORT = "keyReport"
    /**
     * Starts at 720p; it selects which HLS link getCurrentVideoQualityLink returns and survives
     * recreation through the saved state.
     */
    private var videoQuality = Constants.VQ_720P
    override fun getContentId(): Int {
        return R.layout.activity_video_player
    }

    /**
     * The socket callbacks below have empty bodies, so live socket events change nothing on this
     * screen; the activity is registered in onResume and unregistered in screenEndUpProcess.
     */
    override fun onMessageReceiver(message: MessageData) {

    }

    override fun onMessageReceiverV2(message: LiveChatResponse) {

    }

    override fun liveCountReceived(liveCount: Int, streamKey: String) {

    }

    override fun onMessagePinned(msg: JSONObject) {

    }

    override fun onMessageUnPinned(msg: JSONObject) {

    }

    override fun onMessageDeleted(messageUniqueId: String) {

    }

    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {

    }

    override fun onTournamentMessageReceiver(message: EventMessageData) {

    }

    override fun onConnect() {
    }

    override fun onDisconnect() {
    }

    override fun onError(error: String) {
    }

    /**
     * Shows the recommendations panel for the current orientation with its spinner and asks for
     * videos related to streamKey. isLoadingRecomnd stays true until the recommendedData observer
     * clears it, so a second end event during loading sends no second request.
     */
    override fun onVideoEnded() {
        isVideoEnded = true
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
            FirebaseEventLogger.getInstance()!!.recommendedSectionEvent(this)
            FirebaseEventLogger.getInstance()!!.recommendedSectionEvent()
            viewModel.getVideoRecommendations(streamKey)
        }
    }

    /**
     * Vertical list for the portrait recommendations panel.
     */
    private fun setRecommendedAdapter(list: List<SuggestionVideo>) {
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRecommendations).layoutManager = layoutManager
        val adapter = VideoRecomndAdapter(
            this,
            list
        )
        findViewById<RecyclerView>(R.id.rvRecommendations).adapter = adapter
    }

    /**
     * Horizontal strip for the landscape panel; tapping an item's menu opens the player menu
     * dialog.
     */
    private fun setRecommendedLandAdapter(list: List<SuggestionVideo>) {
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvRecommendationsLand).layoutManager = layoutManager
        val adapter = VideoRecomndLandAdapter(
            this,
            list,
            object : MenuListCallback<SuggestionVideo> {
                override fun onItemClick(obj: SuggestionVideo) {
                }

                override fun onItemMenuClick(position: Int, obj: SuggestionVideo) {
                    PlayerMenuDialog.newInstance(
                        0,
                        true,
                        true
                    )
                        .show(supportFragmentManager, "dialog")
                }
            })
        findViewById<RecyclerView>(R.id.rvRecommendationsLand).adapter = adapter
    }

    /**
     * Swaps between the portrait and landscape recommendation panels after the video has ended,
     * and before that hides both. On the way back to portrait it also runs a report that was
     * chosen in landscape and clears the stored flag so it runs only once.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (isVideoEnded) {
                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layRecomnd).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layRecomnd).visibility = View.GONE
                }
                if (SharedPrefUtil.getInstance().getBoolean(KEY_REPORT, false)) {
                    onReportOptionClick()
                    SharedPrefUtil.getInstance().saveBoolean(KEY_REPORT, false)
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (isVideoEnded) {
                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layRecomnd).visibility = View.GONE
                } else {
                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layRecomnd).visibility = View.GONE
                }
            }
        }
    }

    /**
     * On API 26 and later, with a network and loaded data, back does not leave the screen. While
     * casting it goes back normally, while the clip tour shows it closes the tour, and otherwise
     * it taps the PiP button so the video keeps playing in a small window. Without a network or
     * data it shows a toast and leaves.
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (App.hasNetwork() && eventData != null) {
                if (isCastingEnabled()) {
                    super.onBackPressed()
                } else if (clipTourIsVisible) {
                    if (spotlight != null) {
                        spotlight!!.finish()
                    }
                } else {
                    findViewById<ImageView>(R.id.ivPip).performClick()
                }
            } else {
                ToastUtils.longToast(getString(R.string.trouble_with_internet))
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Player position in ms taken when the cut button is tapped; it anchors the highlight time
     * window in onCreateClick.
     */
    private var clickedTime: Long = 0
    /**
     * True while the seek bar is being dragged, which keeps mRunnable from hiding the overlay
     * mid-drag.
     */
    private var keepOverLay = false
    private var mCastContext: CastContext? = null
    private var mCastSession: CastSession? = null
    private lateinit var mSessionManager: SessionManager
    /**
     * One listener instance is kept, so that every remove call in onResume and screenEndUpProcess
     * matches the one that was added.
     */
    private val mSessionManagerListener: SessionManagerListener<CastSession> = SessionManagerListenerImpl()
    private var mMediaRouteButton: MediaRouteButton? = null

    /**
     * Applies a track chosen in the quality menu and remembers its index for the next menu. The
     * last argument to setVideoQuality is true only when the track's maxBitrate is 0.
     */
    override fun videoTrackSelected(obj: VideoTrackModel) {
        selectedVideoTrackId = obj.index.toInt()
        findViewById<TextViewMedium>(R.id.tvQuality).text = obj.name
        if (obj.maxBitrate == 0)
            setVideoQuality(obj.maxBitrate, obj.maxWidth, obj.maxHeight, true)
        else
            setVideoQuality(obj.maxBitrate, obj.maxWidth, obj.maxHeight, false)
    }

    /**
     * Handles menu choices. 103 reuses the share button's handler. 104 reports right away in
     * portrait; in landscape it stores KEY_REPORT and rotates, and the report runs once portrait
     * is reached, in onConfigurationChanged or onRestoreInstanceState. A quality code switches the
     * link and prepares the player again.
     */
    override fun onItemSelected(code: Int) {
        if (code == 103) {
            findViewById<ImageView>(R.id.ivShare).performClick()
        } else if (code == 104) {
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                onReportOptionClick()
            } else {
                SharedPrefUtil.getInstance().saveBoolean(KEY_REPORT, true)
                findViewById<ImageView>(R.id.ivOrientation).performClick()
            }
        } else if (code == Constants.VQ_720P) {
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

    /**
     * LeaderboardDialog hands a mini game here when its host is a VOD player. This player has no
     * recording flow, so the game opens in PlayGameActivity without recording.
     */
    fun requestLayOverPermission(gameObj: Game, isLeaderboardContain: Boolean) {
        val intent = Intent(this, PlayGameActivity::class.java)
        intent.putExtra(Constants.INTENT_EXTRA, gameObj)
        intent.putExtra(Constants.RECORD, false)
        startActivity(intent)
    }

    /**
     * Maps videoQuality to one of eventData's HLS links, for example VQ_360P gives hls_360p; any
     * other value falls back to hls_video. It needs eventData to be non-null.
     */
    private fun getCurrentVideoQualityLink(): String {
        return if (videoQuality == Constants.VQ_720P) {
            eventData!!.hls_video
        } else if (videoQuality == Constants.VQ_360P) {
            eventData!!.hls_360p
        } else if (videoQuality == Constants.VQ_160P) {
            eventData!!.hls_160p
        } else {
            eventData!!.hls_video
        }
    }


    /**
     * The screen stays on while this activity is visible. The component listener is set before
     * initializer, and the base class uses it when the player is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        componentListener = ComponentListener()
        initializer()
        setListener()
    }

    /**
     * Request code 2 is the one handled here. On a grant the cut button is tapped again to carry
     * on the action that asked for it; a denial goes to the permission manager's dialog, and an
     * empty result from a cancelled request is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            2 -> when {
                grantResults.isEmpty() -> {}
                grantResults[0] == PackageManager.PERMISSION_DENIED -> {
                    permissionManager.externalStoragePermissionDenied(object :
                        DialogListener {
                        override fun onClick(dialogCode: Int) {

                        }
                    })
                }
                else -> findViewById<ImageView>(R.id.ivCut).performClick()
            }
        }
    }

    /**
     * Runs from onCreate and again from onNewIntent when a different video arrives. The lateinit
     * checks keep the view model observers from being added twice. highlightViewModel is assigned
     * before getMVVMObserver because that method observes it too.
     */
    private fun initializer() {
        FirebaseEventLogger.getInstance()!!.videoOpenEvent(this)
        FirebaseEventLogger.getInstance()!!.videoOpenEventUX()
        permissionManager = PermissionManager(this)
        highlightViewModel = ViewModelProvider(this)[HighlightViewModel::class.java]
        // Mode 1, the default, is a full video; any other mode loads clip details in
        // fetchScreenData.
        screenMode = intent.getIntExtra(Constants.INTENT_SCREEEN_MODE, 1)
        chatFragment = LiveChatFragment()
        chatList = ArrayList<MessageData>()
        newChatList = ArrayList<LiveChatResponse>()
        participantsList = ArrayList<ParticipantData>()
        participantsFragment = LiveParticipantsFragment()
        // The PiP params builder is only created when canShowPIPPermissionDialog allows it, and
        // the back icon changes to a down arrow to show that back will minimise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (canShowPIPPermissionDialog()) {
                mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
                findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_down)
            } else
                findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
        } else {
            findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
        }

        fromDeepLink = intent.getBooleanExtra(Constants.FROM_DEEP_LINK, false)

        // A deep-link intent must carry a string stream key (the !! throws otherwise); a normal
        // intent carries an int id that defaults to 0.
        if (fromDeepLink)
            streamKey = intent.getStringExtra(Constants.INTENT_KEY)!!
        else
            videoId = intent.getIntExtra(Constants.INTENT_KEY, 0)
        // Full sensor rotation is only enabled when the system auto-rotate setting is on.
        if (Settings.System.getInt(
                contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
        ) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        // The organizer and game taps are only wired in portrait; each opens the matching screen
        // and finishes this one, and does nothing until eventData is loaded.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<ViewPager2>(R.id.vpLivePlayer).offscreenPageLimit = 1
            findViewById<LinearLayout>(R.id.linearLayout4).setOnClickListener {
                eventData?.let {
                    val intent =
                        Intent(this, OtherProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, eventData!!.user_id)
                    startActivity(intent)
                    finish()
                }
            }
            findViewById<TextViewMedium>(R.id.tvGameName).setOnClickListener {
                eventData?.let {
                    val intent =
                        Intent(this, GameDetailsActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, eventData!!.game_id.toString())
                    startActivity(intent)
                    finish()
                }
            }
        }
        // Reuses the app-wide socket and only connects it when it is not connected yet; connection
        // errors are printed and not rethrown.
        socketManager = App.getInstance()!!.socketManager
        if (!socketManager.isConnected()) {
            try {
                socketManager.initializeSocket()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (!this::viewModel.isInitialized)
            getMVVMObserver()

        if (!this::mCoinViewModel.isInitialized)
            getCoinMVVMObserver()

        setUpFollowButton()

        setPagerAdapter()

        setUpCastingOptions()
    }

    /**
     * Connects the route button to Cast and keeps the shared session manager. onResume and
     * screenEndUpProcess need mSessionManager, so this must run during onCreate.
     */
    private fun setUpCastingOptions() {
        mMediaRouteButton = findViewById<MediaRouteButton>(R.id.media_route_button)
        CastButtonFactory.setUpMediaRouteButton(applicationContext, mMediaRouteButton!!)
        mCastContext = CastContext.getSharedInstance(this)
        mSessionManager = CastContext.getSharedInstance(this).sessionManager
    }

    /**
     * Cut, share and the extra menu button are only visible in mode 1.
     */
    private fun setUpScreenAccordingToMode() {
        if (screenMode == 1) {
            findViewById<ImageView>(R.id.ivCut).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivShare).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivCut).visibility = View.GONE
            findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
            findViewById<ImageView>(R.id.ivOther).visibility = View.GONE
        }
    }

    /**
     * In mode 1 the details are only fetched while eventData is still null, so a resume after
     * loading does not reload; any other mode asks for clip details on every call.
     */
    private fun fetchScreenData() {
        if (screenMode == 1) {
            if (eventData == null)
                getVideoDetails()
        } else {
            getClipDetails()
        }
    }

    /**
     * A logged-out user, whose stored id is empty, is sent as id 0.
     */
    private fun getClipDetails() {
        val userId = if (SharedPrefUtil.getInstance().userId.isEmpty()) 0 else
            SharedPrefUtil.getInstance().userId.toInt()
        highlightViewModel.getClipDetails(ApiModel.Companion.ClipDetailsModel(videoId, userId))
    }

    /**
     * A deep-link open looks the video up by streamKey and a normal open by videoId; the reply
     * comes through previousEventData.
     */
    private fun getVideoDetails() {
        CommonMethods.showProgress(this)
        if (fromDeepLink)
            viewModel.singleVideoDetailsFromStreamKey(streamKey)
        else
            viewModel.singleVideoDetails(videoId)
    }

    /**
     * Fills the screen from eventData and starts playback. streamKey is taken from the data, so it
     * is valid for chat, share and contributors even on a non-deep-link open.
     */
    private fun setData() {
        videoLink = getCurrentVideoQualityLink()
        streamKey = eventData!!.streamkey
        // If the data arrives while already in PiP, the PiP layout is applied again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode)
            onEnterPictureInPicture()

        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Report is offered unless the logged-in user owns the video; this is only updated in
            // portrait.
            if (SharedPrefUtil.getInstance().isLogin)
                showReport = eventData!!.user_id != SharedPrefUtil.getInstance().userId.toInt()
        }

        // Any failure while filling the views shows an error toast and closes the screen.
        try {
            findViewById<TextViewMedium>(R.id.tvVideoTitle).text = eventData!!.video_title
            findViewById<TextViewMedium>(R.id.tvGameName).text = eventData!!.game_name
            findViewById<TextViewMedium>(R.id.tvOrganizer).text = eventData!!.user_name

            findViewById<TextViewMedium>(R.id.tvVideoTitleEnd).text = eventData!!.video_title
            findViewById<TextViewMedium>(R.id.tvGameNameEnd).text = eventData!!.game_name
            findViewById<TextViewMedium>(R.id.tvOrganizerEnd).text = eventData!!.user_name

            // The plural label is used only above one follower, so 1 shows "1 follower" and 0
            // shows "0 follower".
            val totalFollower = if (eventData!!.followers > 1) CommonMethod.getCountDisplay(eventData!!.followers) +
                " " +
                getString(R.string.followers) else CommonMethod.getCountDisplay(eventData!!.followers) +
                " " +
                getString(R.string.follower)
            findViewById<TextViewMedium>(R.id.tvFollowers).text = totalFollower
            findViewById<TextViewMedium>(R.id.tvFollowersEnd).text = totalFollower

            if (eventData!!.isfollow) {
                isFollowing = true
                updateFollowButtonView()
            } else {
                isFollowing = false
                updateFollowButtonView()
            }

            // The follow button is hidden when the logged-in user is the owner; logged-out users
            // still see it and get the login dialog when they tap it.
            if (SharedPrefUtil.getInstance().isLogin) {
                val loggedInId = SharedPrefUtil.getInstance().userId.toInt()
                if (loggedInId == eventData!!.user_id)
                    findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.GONE
                else
                    findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
            } else {
                findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
            }

            Glide.with(this).load(eventData!!.user_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivOrganizer))
            Glide.with(this).load(eventData!!.user_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivOrganizerEnd))
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            finish()
        }

        // While casting, local playback is prepared paused so that it does not play together with
        // the Cast device.
        if (isCastingEnabled())
            playWhenReady = false
        preparePlayer()

        // The overlay auto-hide starts only after the clip tour has been shown once.
        if (SharedPrefUtil.getInstance().clipTourAlreadyShown)
            handler.postDelayed(mRunnable, 3500)

        NotificationHelper.getInstance()!!.maintainNotificationOrder("6")

        // A watched count of 0 is replaced with the current time in milliseconds.
        if (NotificationHelper.getInstance()!!.watchedVideoCount == 0L)
            NotificationHelper.getInstance()!!.watchedVideoCount = System.currentTimeMillis()
        // Content is only sent to the Cast device when it is not already playing this video's
        // hls_video link.
        if (isCastingEnabled() && !isSameContent())
            loadVideoMediaForCast()
    }

    private var selectedVideoTrackId = -1

    /**
     * Returns true only when a Cast session, its media client and its media info all exist and the
     * remote content id equals hls_video; any missing link gives false.
     */
    private fun isSameContent(): Boolean {
        if (mCastSession != null) {
            if (mCastSession!!.remoteMediaClient != null) {
                if (
                    mCastSession?.remoteMediaClient!!.mediaInfo != null
                ) {
                    val contentId =
                        mCastSession!!.remoteMediaClient!!.mediaInfo!!.contentId
                    return contentId == eventData!!.hls_video
                }
            }
        }
        return false
    }

    /**
     * Sends hls_video with the title and thumbnail to the connected Cast device as a buffered
     * stream. mCastSession must be set, as the !! shows. The status callback removes itself on the
     * first update, so each load leaves no listener behind.
     */
    private fun loadVideoMediaForCast() {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, eventData!!.video_title)
        movieMetadata.addImage(WebImage(Uri.parse(eventData!!.video_thumbnail)))
        val mediaInfo: MediaInfo = MediaInfo.Builder(eventData!!.hls_video)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/mp4")
            .setMetadata(movieMetadata)
            .build()
        val remoteMediaClient = mCastSession!!.remoteMediaClient
        remoteMediaClient?.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .build()
        )
        remoteMediaClient?.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                remoteMediaClient.unregisterCallback(this)
            }
        })
    }

    /**
     * Auto-hide for the overlay, posted 3500 ms after it is shown. It only runs when not casting,
     * with the overlay visible, no clip tour and no seek drag. It fades the overlay and, in
     * portrait, hides the title block, then clears playerOverlayVisible so the next tap shows it
     * again.
     */
    val mRunnable: Runnable = Runnable {
        if (mCastSession == null) {
            if (!clipTourIsVisible && playerOverlayVisible && !keepOverLay) {
                hide(findViewById<ConstraintLayout>(R.id.layOverPlayer))
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (findViewById<LinearLayout>(R.id.layContent) != null) {
                        findViewById<LinearLayout>(R.id.layContent).visibility = View.GONE
                    }
                }
                Log.e("Galterio", "Hide Handler Executed")
                playerOverlayVisible = false
            }
        }
    }

    /**
     * Applies a confirmed follow change locally. If eventData is not loaded yet it tries again
     * every 200 ms. Following adds one to the count and counts a visit to the streamer when the
     * user id is non-zero; unfollowing subtracts one. For example, unfollowing at 1 follower
     * leaves "0 follower".
     */
    private fun updateFollowChanged() {
        if (eventData == null) {
            Handler().postDelayed({ updateFollowChanged() }, 200)
        } else {
            if (eventData!!.isfollow) {
                eventData!!.followers--
                updateFollowingCount(Constants.DO_UNFOLLOW)
                eventData!!.isfollow = !eventData!!.isfollow
                isFollowing = eventData!!.isfollow
            } else {
                if (eventData!!.user_id != 0) {
                    PersonalizeHelper(this).increaseStreamerVisit(eventData!!.user_id)
                }
                eventData!!.followers++
                updateFollowingCount(Constants.DO_FOLLOW)
                eventData!!.isfollow = !eventData!!.isfollow
                isFollowing = eventData!!.isfollow
            }
            findViewById<ProgressBar>(R.id.pbFollow).visibility = View.GONE
            val totalFollower = if (eventData!!.followers > 1) CommonMethod.getCountDisplay(eventData!!.followers) +
                " " +
                getString(R.string.followers) else CommonMethod.getCountDisplay(eventData!!.followers) +
                " " +
                getString(R.string.follower)
            findViewById<TextViewMedium>(R.id.tvFollowers).text = totalFollower
            updateFollowButtonView()
        }
    }

    /**
     * Contributor replies clear the loading flags. On success the list is stored and bound; the
     * progress bar is checked for null because findViewById returns null when the current layout
     * lacks it.
     */
    private fun getCoinMVVMObserver() {
        mCoinViewModel = ViewModelProvider(this)[CoinViewModel::class.java]
        mCoinViewModel.contributorData.observe(
            this
        ) {
            isLoading = false
            if (findViewById<ProgressBar>(R.id.progressBarList) != null)
                findViewById<ProgressBar>(R.id.progressBarList).visibility = View.GONE
            if (it.isSuccessful!!) {
                contributorList = (it.data as ContributorResponse).event_details as ArrayList<UserData>
                setContributorAdapter()
            }
        }
    }

    /**
     * Creates PlayerViewModel and observes it together with highlightViewModel; every reply for
     * this screen arrives through these observers.
     */
    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        viewModel.recommendedData.observe(
            this
        ) {
            // The reply fills both the portrait and the landscape lists, so either one is ready
            // after a rotation.
            isLoadingRecomnd = false
            findViewById<ProgressBar>(R.id.pbRecomndLand).visibility = View.GONE
            findViewById<ProgressBar>(R.id.pbRecomnd).visibility = View.GONE
            if (it!!.isSuccessful!!) {
                setRecommendedAdapter((it.data as RecommendedVideosResponse).suggestion_videos)
                setRecommendedLandAdapter((it.data as RecommendedVideosResponse).suggestion_videos)
            }
        }

        highlightViewModel.createHighlightData.observe(
            this
        ) {
            // Hides the progress shown by onCreateClick; a toast appears only on success.
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                ToastUtils.longToast(it.message)
            }
        }

        highlightViewModel.clipDetailsData.observe(
            this
        ) {
            // On success the clip becomes eventData and setData runs. On failure the error layout
            // shows the server message and btnRetry calls fetchScreenData again.
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()
            if (it.success != null && it.success!!.toInt() == 1) {
                clipData = it.data as ClipDetailsResponse
                // setData shows eventData, so the clip is shown through it. Clip details carry no
                // follower count, so the follower labels are hidden.
                eventData = clipData!!.let { c ->
                    VideoPlayerData(c.clipData.trim_video_id, c.userData.user_id, c.userData.user_name,
                        c.userData.user_image, 0, c.isfollow, c.clipData.trim_video_code, c.clipData.trim_video_title,
                        c.clipData.clipsUrl, c.clipData.thumbnail, c.clipData.clipsUrl, c.clipData.clipsUrl,
                        c.clipData.clipsUrl, c.gameData.game_id, c.gameData.game_name)
                }
                setData()
                findViewById<TextViewMedium>(R.id.tvFollowers).visibility = View.GONE
                findViewById<TextViewMedium>(R.id.tvFollowersEnd).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = it.message
            }
        }

        viewModel.followUnfollowData.observe(
            this
        ) {
            // The flag is cleared on any reply, and only success changes the count and button.
            // RESULT_OK and the home refresh flag let earlier screens pick up the new follow
            // state.
            followInProgress = false
            if (it.isSuccessful!!) {
                updateFollowChanged()
                SharedPrefUtil.getInstance().setUpdateHomeScreen(true)
                setResult(Activity.RESULT_OK)
            }
        }

        viewModel.previousEventData.observe(
            this
        ) {
            // On success the video is shown, game and streamer visits are counted, and the chat
            // for its stream key is requested next. On failure the error layout shows the message.
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()
            if (it!!.success != null && it.success!!.toInt() == 1) {
                eventData = it.data as VideoPlayerData
                setData()
                if (eventData != null) {
                    PersonalizeHelper(this).increaseGameVisit(eventData!!.game_id)
                    PersonalizeHelper(this).increaseStreamerVisit(eventData!!.user_id)
                }
                if (findViewById<ProgressBar>(R.id.progressBarList) != null)
                    findViewById<ProgressBar>(R.id.progressBarList).visibility = View.VISIBLE
                viewModel.getLiveChatV2(eventData!!.streamkey)
            } else {
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = it.message
            }
        }

        viewModel.liveChatData.observe(
            this
        ) {
            // The chat list is only replaced by a non-empty reply, so an empty reply keeps the
            // previous messages.
            CommonMethods.hideProgress()
            if (it!!.isSuccessful!!) {
                val chatAvail = it.data!!
                if (chatAvail.isNotEmpty()) {
                    chatList = chatAvail
                }
            }
        }

        viewModel.liveChatDataV2.observe(
            this
        ) {
            // A non-empty reply replaces the chat and rebuilds the Chat tab list.
            if (findViewById<ProgressBar>(R.id.progressBarList) != null)
                findViewById<ProgressBar>(R.id.progressBarList).visibility = View.GONE
            if (it!!.isSuccessful!!) {
                val chatAvail = it.data!!
                if (chatAvail.isNotEmpty()) {
                    newChatList = chatAvail
                    setChatAdapter()
                }
            }
        }

        viewModel.previousEventDeepLinkData.observe(
            this
        ) {
        }
    }

    /**
     * Only text messages (type 1) have a message; any other type gives an empty string.
     */
    private fun messageFromResponse(data: LiveChatResponse): String {
        var msg = ""
        if (data.message_type == 1) {
            msg = data.text_model!!.message
        }
        return msg
    }

    /**
     * Same rule as messageFromResponse: only type 1 carries a stream key.
     */
    private fun streamKeyFromResponse(data: LiveChatResponse): String {
        var msg = ""
        if (data.message_type == 1) {
            msg = data.text_model!!.stream_key
        }
        return msg
    }

    /**
     * Takes the sender id from the model that matches the type: 1 text, 2 cheer, 3 sticker; any
     * other type gives 0.
     */
    private fun userIdFromResponse(data: LiveChatResponse): Int {
        when (data.message_type) {
            1 -> {
                return data.text_model!!.user_id
            }
            2 -> {
                return data.cheer_model!!.user_id
            }
            3 -> {
                return data.sticker_model!!.user_id
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Called by the chat adapter. Only the pin choice (isDeleteSelect false) sends a request,
     * built from the message's sender, stream key and text.
     */
    internal fun handlePinDeleteClickListener(data: LiveChatResponse, isDeleteSelect: Boolean) {
        if (!isDeleteSelect) {
            viewModel.getPinChatData(
                userIdFromResponse(data),
                streamKeyFromResponse(data),
                messageFromResponse(data),
                0
            )
        }
    }

    /**
     * Builds the chat list anchored to the bottom and, after 1 s, scrolls to the last item so the
     * newest message is in view. Tapping a message opens the sender's profile and closes this
     * screen.
     */
    private fun setChatAdapter() {
        val adapter = LiveChatAdapter(
            this,
            newChatList!!,
            object : BaseClickListener<LiveChatResponse> {
                override fun onItemClick(obj: LiveChatResponse) {
                    val intent =
                        Intent(this@VideoPlayerActivity, OtherProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                    startActivity(intent)
                    finish()
                }
            },
            ::handlePinDeleteClickListener
        )
        val layoutManager = LinearLayoutManager(this)
        layoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvVideoPlayer).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvVideoPlayer).adapter = adapter
        Handler().postDelayed(
            {
                findViewById<RecyclerView>(R.id.rvVideoPlayer).scrollToPosition(adapter.itemCount - 1)
            },
            1000
        )
    }

    private fun setContributorAdapter() {
        val adapter = ContributorAdapter(
            this,
            contributorList!!
        )
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvVideoPlayerContributor).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvVideoPlayerContributor).adapter = adapter
    }

    /**
     * The tab count check keeps the two tabs and their listener from being added again when
     * initializer runs after a new intent.
     */
    private fun setPagerAdapter() {
        try {
            if (findViewById<TabLayout>(R.id.tabLivePlayer).tabCount < 1) {
                findViewById<TabLayout>(R.id.tabLivePlayer)
                    .addTab(findViewById<TabLayout>(R.id.tabLivePlayer).newTab().setText("Chat"))
                findViewById<TabLayout>(R.id.tabLivePlayer)
                    .addTab(findViewById<TabLayout>(R.id.tabLivePlayer).newTab().setText("Contributors"))
                findViewById<TabLayout>(R.id.tabLivePlayer)
                    .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            updateTabSelected(tab!!.position)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                    })
            }
        } catch (e: Exception) {
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            e.printStackTrace()
        }
    }

    /**
     * Position 0 shows chat; any other position shows contributors, which are fetched on the first
     * visit and rebuilt from the stored list after that.
     */
    private fun updateTabSelected(position: Int) {
        if (position == 0) {
            findViewById<RecyclerView>(R.id.rvVideoPlayer).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvVideoPlayerContributor).visibility = View.GONE
            if (newChatList != null) {
                setChatAdapter()
            }
        } else {
            findViewById<RecyclerView>(R.id.rvVideoPlayer).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvVideoPlayerContributor).visibility = View.VISIBLE
            if (contributorList != null) {
                setContributorAdapter()
            } else {
                getContributorsList()
            }
        }
    }

    /**
     * Asks for contributors to streamKey with the device language and country codes; the reply
     * arrives in the contributorData observer.
     */
    private fun getContributorsList() {
        if (findViewById<ProgressBar>(R.id.progressBarList) != null)
            findViewById<ProgressBar>(R.id.progressBarList).visibility = View.VISIBLE
        mCoinViewModel.getContributor(
            ApiModel.Companion.GetContributorModel(
                streamKey,
                1,
                CommonMethods.getLanguageCode()!!,
                CommonMethods.getCountryCode()!!
            )
        )
    }

    /**
     * Saves the position clamped to 0 or more, the video data, lists and quality, so that
     * onRestoreInstanceState can rebuild the screen without a new request. chatList must be
     * non-null here; initializer sets it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (player != null)
            outState.putLong("PLAYER_CURRENT_POS_KEY", max(0L, player!!.currentPosition))
        else
            outState.putLong("PLAYER_CURRENT_POS_KEY", 0)
        outState.putParcelable(
            "DATA",
            eventData
        )
        outState.putParcelableArrayList("PARTICIPANTS", participantsList)
        outState.putParcelableArrayList("CHAT", chatList!!)
        outState.putInt("VIDEO_QUALITY", videoQuality)
    }

    /**
     * The controls are kept invisible until the user brings them back. Saved data in mode 1 is
     * shown again directly; in any other case the details are requested again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        findViewById<ConstraintLayout>(R.id.layPlayerControl).visibility = View.INVISIBLE
        videoQuality = savedInstanceState.getInt("VIDEO_QUALITY")
        if (savedInstanceState.getParcelable<Parcelable>("DATA") != null) {
            eventData = savedInstanceState.getParcelable("DATA")
        }
        if (screenMode == 1 && eventData != null) {
            setData()
            chatList = savedInstanceState.getParcelableArrayList("CHAT")!!
            participantsList = savedInstanceState.getParcelableArrayList("PARTICIPANTS")
        } else {
            getVideoDetails()
        }
        // Seeks back to the saved position and syncs the seek bar, and resumes only if the user
        // had not paused.
        if (player != null) {
            player!!.seekTo(savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY"))
            updatedProgress = savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY").toInt()
            findViewById<AppCompatSeekBar>(R.id.sbPlayer).progress =
                savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY").toInt()
            if (!playerPaused)
                player!!.playWhenReady = true
        }

        // A report chosen in landscape runs here when the rotation recreated the activity; the
        // orientation is locked so that the report screen stays in portrait.
        if (SharedPrefUtil.getInstance().getBoolean(KEY_REPORT, false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            onReportOptionClick()
            SharedPrefUtil.getInstance().removeKey(KEY_REPORT)
        }
    }

    /**
     * Dialog code 4 gives orientation back to the sensor.
     */
    override fun onClick(dialogCode: Int) {
        super.onClick(dialogCode)
        if (dialogCode == 4)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    /**
     * Example with a limit L: a click at 0.5L gives start 0, then end L, or the duration if that
     * is shorter. A click at 3L gives start 2L and end 3L. Both times are formatted by
     * getDisplayTimeForServer.
     */
    override fun onCreateClick(model: ApiModel.Companion.CreateHighlightModel) {
        CommonMethods.showProgress(this)
        // The clip covers up to MAX_TIME_LIMIT before the clicked time, extended forward if shorter
        var startTime = clickedTime - Constants.MAX_TIME_LIMIT
        if (startTime < 0) startTime = 0
        val endTime: Long
        endTime = if (clickedTime - startTime < Constants.MAX_TIME_LIMIT) {
            var tempEndTime = startTime + Constants.MAX_TIME_LIMIT
            if (player != null && tempEndTime > player!!.duration.toInt()) {
                tempEndTime = player!!.duration
            }
            tempEndTime
        } else {
            clickedTime
        }

        highlightViewModel.createHighlight(
            ApiModel.Companion.CreateHighlightApiModel(
                CommonMethods.getCountryCode()!!,
                CommonMethods.getLanguageCode()!!,
                model.user_id,
                model.trim_user_id,
                model.video_id,
                model.streamkey,
                model.trim_video_title,
                getDisplayTimeForServer(startTime),
                getDisplayTimeForServer(endTime),
                0
            )
        )
    }

    /**
     * Collects what the highlight dialog needs: the owner and the logged-in user, the video, the
     * stream, clickedTime and the current link. The caller must have set clickedTime first.
     */
    private fun getCreateHighlightModel(thumb: String): ApiModel.Companion.CreateHighlightModel {
        return ApiModel.Companion.CreateHighlightModel(
            CommonMethods.getCountryCode()!!,
            CommonMethods.getLanguageCode()!!,
            eventData!!.user_id,
            SharedPrefUtil.getInstance().userId.toInt(),
            eventData!!.video_id,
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
     * Multiplies by the screen density and rounds, so 10 at density 2.0 gives 20.
     */
    fun dpFromPx(context: Context, px: Int): Int {
        return (px * resources.displayMetrics.density).roundToInt()
    }

    /**
     * After 500 ms, an intent with a different int id clears the current data, reruns the setup
     * and loads the new video; the same id is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Handler().postDelayed(
            {
                if (intent != null) {
                    if (videoId != intent.getIntExtra(Constants.INTENT_KEY, 0)) {
                        findViewById<FrameLayout>(R.id.layLoading).visibility = View.VISIBLE
                        setIntent(intent)
                        eventData = null
                        initializer()
                        fetchScreenData()
                    }
                }
            },
            500
        )
    }

    /**
     * Entering PiP sets the flag and applies the PiP layout. Leaving with a network unregisters
     * the receiver, clears the stored PiP state and restores the player height and overlay.
     * Leaving without a network shows the no-internet dialog.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Log.e("Galterio", " ::: isInPictureInPictureMode ::: $isInPictureInPictureMode")
        if (isInPictureInPictureMode) {
            screenInPictureInPictureMode = true
            onEnterPictureInPicture()
        } else {
            if (App.hasNetwork()) {
                screenInPictureInPictureMode = false
                if (mReceiver != null) {
                    unregisterReceiver(mReceiver)
                    mReceiver = null
                }
                SharedPrefUtil.getInstance().setVideoPlayingInPIP("")
                val params = findViewById<PlayerView>(R.id.playerView).layoutParams
                params.height = resources.getDimensionPixelSize(R.dimen.player_height)
                findViewById<PlayerView>(R.id.playerView).layoutParams = params
                findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
            } else {
                videoEndedWithNoInternetDialog()
            }
        }
    }

    /**
     * True only with a session that is connected right now.
     */
    internal fun isCastingEnabled() = mCastSession != null && mCastSession!!.isConnected

    /**
     * Keeps mCastSession and the cast window in step with the Cast framework. Started loads this
     * video on the device, resumed only shows the window, and both end and start failure restore
     * local controls.
     */
    private inner class SessionManagerListenerImpl : SessionManagerListener<CastSession> {
        override fun onSessionEnded(session: CastSession, error: Int) {
            endCastSession()
            mCastSession = null
            Log.e("PlayerDemo", ":::::  onSessionEnded")
            FirebaseEventLogger.getInstance()!!.chromecastDisconnectEvent(this@VideoPlayerActivity)
            FirebaseEventLogger.getInstance()!!.chromecastDisconnectEvent()
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            mCastSession = session
            findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE
            if (session.castDevice != null) {
                startCastSession("connected with " + session.castDevice!!.friendlyName)
            }
            Log.e("PlayerDemo", ":::::  onSessionResumed")
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            mCastSession = session
            findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE
            if (session.castDevice != null) {
                startCastSession("Connected with " + session.castDevice!!.friendlyName)
            }

            loadVideoMediaForCast()
            FirebaseEventLogger.getInstance()!!.chromecastConnectEvent(this@VideoPlayerActivity)
            FirebaseEventLogger.getInstance()!!.chromecastConnectEvent()
            FirebaseEventLogger.getInstance()!!.chromecastVidPlayEvent(this@VideoPlayerActivity)
            FirebaseEventLogger.getInstance()!!.chromecastVidPlayEvent()

            Log.e("PlayerDemo", ":::::  onSessionStarted")
        }

        /**
         * Shows the connecting message at once, using "External Device" when the device name is
         * not known yet.
         */
        override fun onSessionStarting(session: CastSession) {
            var friendlyName: String
            if (session.castDevice != null) {
                friendlyName = session.castDevice!!.friendlyName
            } else {
                friendlyName = "External Device"
            }
            findViewById<ProgressBar>(R.id.pbCast).visibility = View.VISIBLE
            startCastSession("Connecting with $friendlyName")
            Log.e("PlayerDemo", ":::::  onSessionStarting")
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            endCastSession()
            Log.e("PlayerDemo", ":::::  onSessionStartFailed")
        }

        override fun onSessionEnding(session: CastSession) {
            Log.e("PlayerDemo", ":::::  onSessionEnding")
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            Log.e("PlayerDemo", ":::::  onSessionSuspended")
        }
    }

    /**
     * Wires every control. Many handlers first need the overlay to be visible; while it is hidden,
     * a tap on them is forwarded to layPlayer, which shows it.
     */
    private fun setListener() {
        if (findViewById<ImageView>(R.id.ivRecomndCross) != null) {
            findViewById<ImageView>(R.id.ivRecomndCross).setOnClickListener {
                if (findViewById<LinearLayout>(R.id.layRecomnd) != null)
                    findViewById<LinearLayout>(R.id.layRecomnd).visibility = View.GONE
            }
        }

        // The quality menu is opened with the tracks available now and the last selected one.
        findViewById<TextViewMedium>(R.id.tvQuality).setOnClickListener {
            PlayerMenuDialog.newInstance(
                videoQuality,
                showReport,
                true,
                getAvailableVideoTracks(
                    selectedVideoTrackId
                )
            )
                .show(supportFragmentManager, "dialog")
        }

        // Returning false leaves the touch unconsumed, so the click listener on layPlayer still
        // receives taps.
        findViewById<FrameLayout>(R.id.layPlayer).setOnTouchListener(
            object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return false
                }
            }
        )

        // Logged-in taps send follow or unfollow based on isFollowing, and followInProgress drops
        // further taps until the reply. Logged-out users get the login dialog.
        if (findViewById<FrameLayout>(R.id.layBtnFollow) != null) {
            findViewById<FrameLayout>(R.id.layBtnFollow).setOnClickListener {
                if (SharedPrefUtil.getInstance().isLogin) {
                    if (!followInProgress) {
                        findViewById<ProgressBar>(R.id.pbFollow).visibility = View.VISIBLE
                        var req: ApiModel.Companion.FollowUnFollowModel
                        if (isFollowing) {
                            req = ApiModel.Companion.FollowUnFollowModel(
                                SharedPrefUtil.getInstance().userId.toInt(),
                                eventData!!.user_id,
                                Constants.DO_UNFOLLOW
                            )
                            followInProgress = true
                            viewModel.followUnfollow(req)
                        } else {
                            req = ApiModel.Companion.FollowUnFollowModel(
                                SharedPrefUtil.getInstance().userId.toInt(),
                                eventData!!.user_id,
                                Constants.DO_FOLLOW
                            )
                            followInProgress = true
                            viewModel.followUnfollow(req)
                        }
                    }
                } else {
                    val dialog = WarningDialog.newInstance(
                        getString(R.string.login),
                        getString(R.string.login_dialog_message),
                        1
                    )
                    dialog.show(supportFragmentManager, "dialog")
                }
            }
        }

        // The follow button on the end screen reuses the main button's handler.
        if (findViewById<FrameLayout>(R.id.layBtnFollowEnd) != null) {
            findViewById<FrameLayout>(R.id.layBtnFollowEnd).setOnClickListener {
                findViewById<FrameLayout>(R.id.layBtnFollow).performClick()
            }
        }

        findViewById<ImageView>(R.id.ivOther).setOnClickListener {
            PlayerMenuDialog.newInstance(
                videoQuality,
                showReport,
                true
            )
                .show(supportFragmentManager, "dialog")
        }

        // Enters PiP at a 250:150 aspect ratio with a pause or play action matching playWhenReady.
        // Without PiP permission it asks for it, and any exception closes the screen.
        findViewById<ImageView>(R.id.ivPip).setOnClickListener {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (hasPIPPermission()) {
                        val builder = PictureInPictureParams.Builder().setAspectRatio(Rational(250, 150))
                        if (player != null) {
                            if (player!!.playWhenReady)
                                updatePictureInPictureActions(
                                    R.drawable.ic_pause_grey,
                                    "Pause",
                                    CONTROL_TYPE_PAUSE,
                                    REQUEST_PAUSE
                                )
                            else
                                updatePictureInPictureActions(
                                    R.drawable.ic_play_grey,
                                    "Play",
                                    CONTROL_TYPE_PLAY,
                                    REQUEST_PLAY
                                )
                        }
                        enterPictureInPictureMode(builder.build())
                    } else {
                        openPIPPermissionRequiredDialog()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }

        // Logged-in users pause, the position is stored in clickedTime and the highlight dialog
        // opens; video_link is passed as the thumbnail argument.
        findViewById<ImageView>(R.id.ivCut).setOnClickListener {
            if (playerOverlayVisible) {
                try {
                    if (SharedPrefUtil.getInstance().isLogin) {
                        findViewById<ImageView>(R.id.ivPause).performClick()
                        FirebaseEventLogger.getInstance()!!.clipVideoEvent(this)
                        FirebaseEventLogger.getInstance()!!.clipVideoEventUX()
                        clickedTime = player!!.currentPosition
                        val dialog: CreateHighlightDialog =
                            CreateHighlightDialog.newInstance(
                                getCreateHighlightModel(
                                    eventData!!.video_link
                                )
                            )
                        dialog.show(supportFragmentManager, "dialog")
                    } else {
                        val dialog = WarningDialog.newInstance(
                            getString(R.string.login),
                            getString(R.string.login_dialog_message),
                            1
                        )
                        dialog.show(supportFragmentManager, "dialog")
                    }
                } catch (e: Exception) {
                    CommonMethods.hideProgress()
                    e.printStackTrace()
                }
            } else
                findViewById<FrameLayout>(R.id.layPlayer).performClick()
        }

        // Builds a dynamic link for VIDEO_BASE_URL plus the stream key and opens the system share
        // chooser with it.
        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            CommonMethods.showProgress(this)
            createDynamicLink(
                Constants.VIDEO_BASE_URL + eventData!!.streamkey,
                object : BaseListener {
                    override fun onSuccess(link: String) {
                        CommonMethods.hideProgress()
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, link)
                        startActivity(Intent.createChooser(shareIntent, null))
                    }

                    override fun onFailure(error: String) {
                        CommonMethods.hideProgress()
                        ToastUtils.shortToast(getString(R.string.unable_to_fetach_link))
                    }
                }
            )
        }

        findViewById<CustomButton>(R.id.btnRetry).setOnClickListener {
            findViewById<FrameLayout>(R.id.layError).visibility = View.GONE
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.VISIBLE
            fetchScreenData()
        }

        // In landscape, back first rotates to portrait instead of leaving.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            val orientation = this.resources.configuration!!.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT)
                this.onBackPressed()
            else
                findViewById<ImageView>(R.id.ivOrientation).performClick()
        }

        // Example: at 58 000 ms with a 60 000 ms duration, +5000 gives 63 000, which is capped to
        // 60 000.
        findViewById<ImageView>(R.id.ivForward).setOnClickListener {
            if (playerOverlayVisible) {
                val currentPosition = player!!.currentPosition
                val duration = player!!.duration
                var addedPosition: Long = currentPosition + FORWARD_REWIND_VALUE.toLong()
                if (addedPosition > duration) addedPosition = duration
                player!!.seekTo(addedPosition)
                updateProgressBar()
                makeDeviceVibrate()
            } else
                findViewById<FrameLayout>(R.id.layPlayer).performClick()
        }

        // Example: at 3000 ms, -5000 gives -2000, which max turns into 0.
        findViewById<ImageView>(R.id.ivRewind).setOnClickListener {
            if (playerOverlayVisible) {
                var currentPosition: Long = player!!.currentPosition
                if (currentPosition < 0) currentPosition = 0
                val subPosition: Long = max(0L, currentPosition - FORWARD_REWIND_VALUE.toLong())
                player!!.seekTo(subPosition)
                updateProgressBar()
                makeDeviceVibrate()
            } else
                findViewById<FrameLayout>(R.id.layPlayer).performClick()
        }

        // While dragging, only the time label follows the thumb; the player seeks once, on
        // release, to the last progress. The drag holds keepOverLay, and release starts the 3500
        // ms hide timer again.
        findViewById<AppCompatSeekBar>(R.id.sbPlayer)
            .setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    Log.i("PLayer", ":::::$progress")
                    seekChanged = progress
                    findViewById<TextViewMedium>(R.id.tvDuration).text =
                        getDisplayTime(progress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    keepOverLay = true
                    Log.i("PLayer", ":::::  StartTrackingTouch")
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    Log.i("PLayer", "::::: StopTrackingTouch")
                    keepOverLay = false
                    handler.postDelayed(mRunnable, 3500)
                    if (player != null)
                        player!!.seekTo(seekChanged.toLong())
                    updateProgressBar()
                }
            })

        // Flips the requested orientation. With auto-rotate on, it goes back to full sensor after
        // 500 ms so that turning the device works again.
        findViewById<ImageView>(R.id.ivOrientation).setOnClickListener {
            Log.i(
                "GalteRio ::::",
                this@VideoPlayerActivity.resources.configuration!!.orientation.toString()
            )
            if (Settings.System.getInt(
                    contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    0
                ) == 1
            ) {
                Log.i("GalteRio ::::", "Auto Rotate ON")
            } else {
                Log.i("GalteRio ::::", "Auto Rotate OFF")
            }
            requestedOrientation = if (resources.configuration!!.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            if (Settings.System.getInt(
                    contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    0
                ) == 1
            ) {
                handler.postDelayed(
                    {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    },
                    500
                )
            }
        }

        // Play and pause act when the overlay is visible or in PiP, and swap the two buttons with
        // fades. Otherwise, when not casting, the tap only shows the overlay.
        findViewById<ImageView>(R.id.ivPlay).setOnClickListener {
            if (playerOverlayVisible) {
                if (player != null) {
                    playerPaused = false
                    showButton(findViewById<ImageView>(R.id.ivPause))
                    hideButton(it)
                    player!!.playWhenReady = true
                    player!!.playbackState
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                if (player != null) {
                    playerPaused = false
                    showButton(findViewById<ImageView>(R.id.ivPause))
                    hideButton(it)
                    player!!.playWhenReady = true
                    player!!.playbackState
                }
            } else if (!isCastingEnabled()) {
                findViewById<FrameLayout>(R.id.layPlayer).performClick()
            }
        }

        findViewById<ImageView>(R.id.ivPause).setOnClickListener {
            if (playerOverlayVisible) {
                if (player != null) {
                    playerPaused = true
                    showButton(findViewById<ImageView>(R.id.ivPlay))
                    hideButton(it)
                    player!!.playWhenReady = false
                    player!!.playbackState
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                if (player != null) {
                    playerPaused = true
                    showButton(findViewById(R.id.ivPlay))
                    hideButton(it)
                    player!!.playWhenReady = false
                    player!!.playbackState
                }
            } else if (!isCastingEnabled()) {
                findViewById<FrameLayout>(R.id.layPlayer).performClick()
            }
        }

        // Each tap toggles the overlay, except while an ad plays. Showing it starts the 3500 ms
        // auto-hide; hiding cancels that timer so that a stale run cannot fire later.
        findViewById<FrameLayout>(R.id.layPlayer).setOnClickListener {
            if (player != null && !player!!.isPlayingAd) {
                val layOverPlayer = findViewById<ConstraintLayout>(R.id.layOverPlayer)
                playerOverlayVisible = !playerOverlayVisible
                if (playerOverlayVisible) {
                    show(layOverPlayer)
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (findViewById<LinearLayout>(R.id.layContent) != null) {
                            findViewById<LinearLayout>(R.id.layContent).visibility = View.VISIBLE
                        }
                    }
                    handler.postDelayed(mRunnable, 3500)
                    Log.i("Player", "Handler Started")
                } else {
                    hide(layOverPlayer)
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (findViewById<LinearLayout>(R.id.layContent) != null) {
                            findViewById<LinearLayout>(R.id.layContent).visibility = View.GONE
                        }
                    }
                    handler.removeCallbacks(mRunnable)
                    Log.i("Player", "Handler Removed")
                }
            }
        }
    }

    /**
     * Button styles 0 and 1 use the gradient button with a different background, and style 2 uses
     * the icon button; each is applied to the main copy and the end-screen copy.
     */
    private fun setUpFollowButton() {
        try {
            when (SharedPrefUtil.getInstance().followBtnType) {
                0 -> {
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowChar).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).background =
                        ContextCompat.getDrawable(this, R.drawable.back_button_round)
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowCharEnd).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).background =
                        ContextCompat.getDrawable(this, R.drawable.back_button_round)
                }
                1 -> {
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowChar).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad)
                        .setBackgroundResource(R.mipmap.back_follow_gradnt)
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowCharEnd).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd)
                        .setBackgroundResource(R.mipmap.back_follow_gradnt)
                }
                2 -> {
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGrad).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowChar).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.btnFollowDefaultGradEnd).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.btnFollowCharEnd).visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Styles 0 and 1 only change the text; style 2 also swaps the coloured or grey icon.
     */
    private fun updateFollowButtonView() {
        when (SharedPrefUtil.getInstance().followBtnType) {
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

    private fun onReportOptionClick(){}
    /**
     * The view becomes GONE only when the fade-out ends, so it stays visible until then.
     */
    private fun hideButton(it: View) {
        it.animate()
            .alpha(0.0f)
            .setDuration(100)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    it.visibility = View.GONE
                }
            })
    }

    /**
     * The view is made VISIBLE as the fade-in starts, so the animation can be seen.
     */
    private fun showButton(it: View) {
        it.animate()
            .alpha(1.0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    it.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Cancels the auto-hide so that the info stays on screen while casting.
     */
    private fun showOverPlayerDisplay() {
        handler.removeCallbacks(mRunnable)
        findViewById<LinearLayout>(R.id.layContent).visibility = View.VISIBLE
    }

    /**
     * Changes only alpha; visibility is left as it is.
     */
    private fun hide(v: View) {
        v.animate()
            .alpha(0.0f)
            .setDuration(350)
    }

    private fun show(v: View) {
        v.animate()
            .alpha(1.0f)
            .setDuration(350)
    }

    /**
     * On API above 23 the player is created in onStart and released in onDestroy; onPause pauses
     * only on API 23 and below.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
        }
    }

    /**
     * Landscape runs immersive. The socket listener and Cast listener are registered on each
     * resume and removed in onStop, and fetchScreenData follows.
     */
    override fun onResume() {
        super.onResume()
        if(resources.configuration!!.orientation == Configuration.ORIENTATION_LANDSCAPE)
            hideSystemUI()
        socketManager.register(this)

        // The cast session is re-read on every resume because screenEndUpProcess drops it in
        // onStop. The listener is removed before it is added here, and removed there, so at most
        // one is registered, only while the activity is started.
        mCastSession = mSessionManager.currentCastSession
        mSessionManager.removeSessionManagerListener(
            mSessionManagerListener, CastSession::class.java
        )
        mSessionManager.addSessionManagerListener(
            mSessionManagerListener, CastSession::class.java
        )

        if (mCastSession != null && mCastSession!!.isConnected) {
            val castDevice = mCastSession!!.castDevice
            startCastSession("Connected with " + castDevice!!.friendlyName)
        }

        fetchScreenData()
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            pausePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        screenEndUpProcess()
    }

    /**
     * Pauses playback, drops the Cast listener and session, clears the stored PiP state, logs the
     * watch time, notifies player observers with code 2 and leaves the socket.
     */
    private fun screenEndUpProcess() {
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            pausePlayer()
        }
        mSessionManager.removeSessionManagerListener(
            mSessionManagerListener, CastSession::class.java
        )
        mCastSession = null
        SharedPrefUtil.getInstance().setVideoPlayingInPIP("")
        logVideoEndDuration()
        AppObservers.newInstance().notifyPlayerObservers(2)
        socketManager.unRegister(this)
    }

    /**
     * Also sets the play and pause buttons directly, without the fade used by the click handlers.
     */
    private fun pausePlayer() {
        if (player != null) {
            player!!.playWhenReady = false
        }
        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
        findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer()
            releaseAdsLoader()
        }
        FirebaseEventLogger.getInstance()!!.videoEndEvent(this)
        FirebaseEventLogger.getInstance()!!.videoEndEventUX()

    }

    /**
     * Shows the cast window with the message, hides the local controls, pauses local playback
     * through the pause handler and keeps the info visible.
     */
    fun startCastSession(castMessage: String) {
        findViewById<LinearLayout>(R.id.layCastWindow).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.layOverControls).visibility = View.GONE
        findViewById<TextViewMedium>(R.id.tvCastMessage).text = castMessage

        findViewById<ImageView>(R.id.ivPause).performClick()
        showOverPlayerDisplay()
    }

    /**
     * Hides the cast window and its spinner, brings back the local controls and resumes through
     * the play handler.
     */
    fun endCastSession() {
        findViewById<LinearLayout>(R.id.layCastWindow).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layOverControls).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.ivPlay).performClick()
        findViewById<ImageView>(R.id.ivPlay).performClick()
    }
}
