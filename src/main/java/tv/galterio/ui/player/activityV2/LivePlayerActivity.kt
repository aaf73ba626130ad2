package tv.galterio.ui.player.activityV2

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.ads.AdView
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.socketMessageResponse.PinChatData
import tv.galterio.data.response.socketMessageResponse.PinChatMessage
import tv.galterio.data.response.socketMessageResponse.PinChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.games.mvvm.GamesViewModel
import tv.galterio.ui.others.dialog.ConfirmBlockDialog
import tv.galterio.ui.player.adapter.ContributorAdapter
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.adapter.LiveChatLandscapeAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.CoinsLeftDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.fragment.LiveChatFragment
import tv.galterio.ui.player.fragment.LiveParticipantsFragment
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {
    internal var canSendCheers = true

    private var pinChatresponse: PinChatResponse? = null
    private var sheetBehavior = BottomSheetBehavior<LinearLayout>()
    private var mCoinViewModel: CoinViewModel? = null
    private var layDetailsBottom: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior<FrameLayout>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var userName = ""
    private var skey = ""
    private var url = ""

    private val gamesViewModel : GamesViewModel by lazy {
        ViewModelProvider(this).get(GamesViewModel::class.java)
    }

    override fun videoTrackSelected(obj: VideoTrackModel) {
        selectedVideoTrackId = obj.index.toInt()
        findViewById<TextViewMedium>(R.id.tvQuality).text = obj.name
        if (obj.maxBitrate == 0) {
            // The two branches differ only in the last argument, which is true exactly when
            // maxBitrate is 0.
            setVideoQuality(obj.maxBitrate, obj.maxWidth, obj.maxHeight, true)
        } else {
            setVideoQuality(obj.maxBitrate, obj.maxWidth, obj.maxHeight, false)
        }
    }

    override fun onItemSelected(code: Int) {
        if (code == 103) {
            findViewById<ImageView>(R.id.ivShare).performClick()
        } else if(code == 104){
            //report btn custom
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                onReportOptionClick()
            } else {
                // In landscape the report sheet is not opened here. The request is saved under
                // keyReport and the orientation toggle is clicked, leaving the report to whatever
                // reads that flag.
                SharedPrefUtil.getInstance().saveBoolean(keyReport, true)
                findViewById<ImageView>(R.id.ivOrientation).performClick()
            }
        }else if (code == 1001) {
            ConfirmBlockDialog.newInstance(
                liveStreamResponse?.user_details?.user_id!!,liveStreamResponse?.user_details?.user_image.toString(),"",
                liveStreamResponse?.user_details?.user_name.toString()
            ) {
                finish()
            }.show(supportFragmentManager, "dialog")
        } else if (code == Constants.VQ_720P){
            videoQuality = Constants.VQ_720P
            setStreamLink(getCurrentVideoQualityLink())
            preparePlayer()
        }else if (code == Constants.VQ_360P){
            videoQuality = Constants.VQ_360P
            setStreamLink(getCurrentVideoQualityLink())
            preparePlayer()
        }else if (code == Constants.VQ_160P){
            videoQuality = Constants.VQ_160P
            setStreamLink(getCurrentVideoQualityLink())
            preparePlayer()
        }else if (code == Constants.VQ_DEFAULT){
            videoQuality = Constants.VQ_DEFAULT
            setStreamLink(getCurrentVideoQualityLink())
        }
    }

    private val mRunnable = Runnable { runDeferredWork(this@LivePlayerActivity) }

    override fun onNegativeButtonClick(dialogCode: Int) {
        finish()
    }

    override fun onStickerTransactionSuccess(i: Int, url: String) {
        // A failure to build or send the sticker message is only logged. Nothing is retried.
        try {
            val json = getStickerMessageJSON(i, url)
            socketManager.sendMessage(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCoinTransactionSuccess(i: Int, url: String, contributorList: List<ContributorData>) {

        try {
            val json = getDonateCoinMessageJSON {
                JSONObject().apply {
                    put("user_name", userName)
                    put("stream_key", streamKey)
                    put("user_image", SharedPrefUtil.getInstance().image)
                    put("coin_id", i)
                    // The second callback argument is what gets sent as coin_amount.
                    put("coin_amount", url)
                    put("user_id", SharedPrefUtil.getInstance().userId)
                }
            }

            // The donation message goes out before the contributor list is updated on the socket.
            // If sending throws, the update is skipped as well.
            socketManager.sendMessage(json)
            socketManager.updateContributor(contributorList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs eventData to be set, or the !! throws. Any quality code outside the three fixed ones
     * falls back to video_link.
     */
    private fun getCurrentVideoQualityLink(): String {
        return when (videoQuality) {
            Constants.VQ_720P -> eventData!!.url_720p
            Constants.VQ_360P -> eventData!!.url_360p
            Constants.VQ_160P -> eventData!!.url_160p
            Constants.VQ_DEFAULT -> eventData!!.video_link
            else -> eventData!!.video_link
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display awake while the stream plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Any "dismissPip" local broadcast closes this player, including when it is shown
        // picture-in-picture.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            dismissPipBroadcast, IntentFilter(
                "dismissPip"
            )
        )

        //to detect is keyboard visible or not
        findViewById<ConstraintLayout>(R.id.topView).viewTreeObserver.addOnGlobalLayoutListener {
            // The root view keeps its full height while topView shrinks when the keyboard opens.
            // The gap between them is taken as the keyboard height.
            val heightDiff: Int = findViewById<ConstraintLayout>(R.id.topView).rootView.height - findViewById<ConstraintLayout>(R.id.topView).height
            // Gaps over 200dp count as an open keyboard. At density 2.0 that is 400px, so a 900px
            // gap counts as open and a 100px gap does not.
            if(heightDiff > dpToPx(this, 200f)){
                isKeyboardVisible = true
                //keyboard open
            }else{
                isKeyboardVisible = false
                //keyboard close
                if(findViewById<ConstraintLayout>(R.id.layBottomChat).visibility == View.VISIBLE) {
                    if(findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility == View.VISIBLE) {
                        // Toggling GONE then VISIBLE makes the view lay out again after the
                        // keyboard closes. It ends visible, as it started.
                        findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.VISIBLE
                    }
                    if(findViewById<ConstraintLayout>(R.id.layAllContributors).visibility == View.VISIBLE) {
                        // Same GONE then VISIBLE toggle as the pinned message, so the contributors
                        // bar is laid out again after the keyboard closes.
                        findViewById<ConstraintLayout>(R.id.layAllContributors).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.layAllContributors).visibility = View.VISIBLE
                    }
                }
            }
        }

        initializer()
    }

    /**
     * Converts dp to pixels with the screen density. For example, 200dp at density 3.0 gives
     * 600px.
     */
    fun dpToPx(context: Context, valueInDp: Float): Float {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            valueInDp,
            metrics
        )
    }

    private fun initializer() {
        FirebaseEventLogger.getInstance().liveVideoOpenEvent(this)
        FirebaseEventLogger.getInstance().liveVideoOpenEventUX()
        participantsList = ArrayList()
        chatList = ArrayList()
        pinChatResponseList = ArrayList()
        componentListener = ComponentListener()
        // pinChatResponseList is lateinit, so it must be assigned above before it is wrapped here.
        pinChatresponse = PinChatResponse(pinChatResponseList)
        viewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        layDetailsBottom =
            BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.laySheetDetailsBottom))
        layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
        findViewById<TextViewMedium>(R.id.tvSheetDescription).movementMethod = ScrollingMovementMethod()
        if (findViewById<TextViewMedium>(R.id.tvLiveLabel) != null) {
            setLiveBackground()
        }
        setListener()
        // eventId defaults to 0 when the intent carries none

        try {
            fromDeepLink = intent.getBooleanExtra(Constants.FROM_DEEP_LINK, false)
            if (fromDeepLink) {
                // A deep link carries the stream key under INTENT_KEY. Otherwise INTENT_KEY holds
                // the event id as an Int, and the stream key comes under INTENT_EXTRA.
                streamKey = intent.getStringExtra(Constants.INTENT_KEY)!!
            } else {
                streamKey = intent.getStringExtra(Constants.INTENT_EXTRA)!!
                eventId = intent.getIntExtra(Constants.INTENT_KEY, 0)
            }
        } catch (e: NullPointerException) {
            // A missing stream key makes the !! throw. The user then sees an error toast and the
            // activity is finished.
            e.printStackTrace()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            finish()
        }

        // PictureInPictureParams needs API 26. The down-arrow back icon is shown only when
        // picture-in-picture can be offered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (canShowPIPPermissionDialog()) {
                mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
                findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_down)
            } else {
                findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
            }
        } else {
            findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
        }

        // The chat and participants fragments and the profile and game-name clicks are set up only
        // in portrait.
        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            chatFragment = LiveChatFragment()
            participantsFragment = LiveParticipantsFragment()
            findViewById<LinearLayout>(R.id.linearLayout4).setOnClickListener {
                try {
                    val intent = Intent(this, OtherProfileActivity::class.java)
                    intent.putExtra(
                        Constants.INTENT_KEY,
                        liveStreamResponse!!.user_details.user_id
                    )
                    startActivity(intent)
                    // The player closes once the streamer's profile has been opened.
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            findViewById<TextViewMedium>(R.id.tvGameName).setOnClickListener { v -> onGameNameClick(this, v) }
        }


        setLivePlayerWithoutCheers()

        getMVVMObserver()

        // The coin observers are registered only while mCoinViewModel is still null.
        if(mCoinViewModel==null)
            getCoinMVVMObserver()

        // The socket is shared through App, so it is initialised only when not already connected.
        // Failures are logged, and setup continues.
        socketManager = App.getInstance().socketManager
        if (!socketManager.isConnected) {
            try {
                socketManager.initializeSocket()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        setUpFollowButton()

        setUpCastingOptions()

        userName = SharedPrefUtil.getInstance().userName
        skey = "Android"

        // onInitialDelay runs 500ms after setup, on the activity's handler.
        handler.postDelayed({ onInitialDelay(this) }, 500)

        checkUserTimeOut()

        gamesViewModel.getHtmlGames()

        if(!App.isAdFree){
            homeInitializer()
        }else{
            // Ad-free users never load ads, and the banner is removed from the layout.
            findViewById<AdView>(R.id.adViewLive).visibility = View.GONE
        }
    }

    private var isKeyboardVisible = false
    private lateinit var pinChatResponseList: ArrayList<PinChatMessage>
    private var chatFragment: LiveChatFragment? = null
    private var participantsFragment: LiveParticipantsFragment? = null
    private var followInProgress = false
    private var isFollowing = false
    private var followingInitialValue = false
    private var gotChatList = false
    private var eventData: LiveStreamData? = null
    private var selectedGame: Game? = null
    private var fromDeepLink = false
    private var isLoading = false
    private var isLoadingRecomnd = false
    private var isLastPage = false
    private var totalPages = 0
    private var currentPages = 0
    private var personalizationDone = false
    private var participantsList: ArrayList<ParticipantData>? = null
    private var chatList: ArrayList<LiveChatResponse>? = null
    private var contributorsList: ArrayList<UserData>? = null
    private var chatAdapter: LiveChatAdapter? = null
    private var chatAdapterLandscapeAdapter: LiveChatLandscapeAdapter? = null
    private var contributorAdapter: ContributorAdapter? = null
    private var viewModel: PlayerViewModel? = null

    internal var pinnedMessage: LiveChatResponse? = null


    private var liveStreamResponse: LiveStreamResponse? = null
    private var pinChatData: PinChatData? = null
    private var coinAvailable = 0
    private var timedOutUserId = 0
    private var timeOutValue = 0
    private var timer: CountDownTimer? = null
    private var timeLeftCounterVisible = false
    private var timeLeftDialog: CoinsLeftDialog? = null
    private var isStreamEnded = false
    private var canSendMessage = true
    private var isLeaderboardContain = false

    /**
     * Stays -1 until videoTrackSelected stores a track index.
     */
    private var selectedVideoTrackId = -1 //set -1
    private var videoQuality = Constants.VQ_DEFAULT
    private var showReport = true
    private val keyReport = "keyReport"

    private lateinit var mCastContext: CastContext
    private lateinit var mCastSession: CastSession
    private lateinit var mMediaRouteButton: MediaRouteButton
    private lateinit var mSessionManager: SessionManager
    private val mSessionManagerListener: SessionManagerListener<CastSession> =
        SessionManagerListenerImpl()

    private val dismissPipBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored, and any non-null intent finishes the task.
            if(intent!=null) {
                finishAndRemoveTask()
            }
        }
    }

}
