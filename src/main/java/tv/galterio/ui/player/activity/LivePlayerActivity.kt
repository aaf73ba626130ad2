/*
 * Runs the live-stream player screen: onCreate keeps the screen on and calls initializer, which
 * reads the stream key (and, outside deep links, an event id) from the intent, hides the bottom
 * sheet, picks the back icon from picture-in-picture support, wires portrait-only profile and game
 * links, registers view-model observers, connects the shared socket and sets up following and
 * casting. Menu choices arrive through onItemSelected and either click existing views, open a
 * block dialog, or change videoQuality, which getCurrentVideoQualityLink maps to a URL in
 * eventData before the player is prepared again. Contributor pages from CoinViewModel replace
 * contributorsList and rebuild the adapter for the current orientation. The block and quality
 * paths dereference eventData with !!, so they need it to be set first.
 */
package tv.galterio.ui.player.activity

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.others.dialog.ConfirmBlockDialog
import tv.galterio.ui.player.adapter.ContributorAdapter
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.adapter.LiveChatLandscapeAdapter
import tv.galterio.ui.player.adapter.PlayerPagerAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.CoinsLeftDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.fragment.ContributorFragment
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

/**
 * Acts as the callback target for socket events, the player menu dialog, base dialogs and the coin
 * sticker dialog, and is itself a Runnable.
 */
class LivePlayerActivity : LivePlayerBaseActivity(),
    SocketManager.SocketCallback,
    Runnable,
    PlayerMenuDialog.DialogCallback,
    AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    private var viewModel: PlayerViewModel? = null
    private var fromDeepLink = false
    /**
     * Starts as null and becomes an empty list in initializer.
     */
    private var chatList: ArrayList<LiveChatResponse>? = null
    private var timeLeftDialog: CoinsLeftDialog?=null

    // participants fragment
    private var participantsFragment: LiveParticipantsFragment? = null
    private var participantsList: ArrayList<ParticipantData>? = null

    // contributorFragment
    private var contributorFragment: ContributorFragment? = null
    private var contributorsList: ArrayList<UserData>? = null

    // chatFragment
    private var chatFragment: LiveChatFragment? = null
    /**
     * Paging state for list loading; the contributor observer resets isLoading to false and reads
     * currentPages to tell the first page from later ones.
     */
    private var isLastPage = false
    private var isLoading = false
    private var isLoadingRecomnd = false
    var totalPages = 0
    var currentPages = 0
    /**
     * This placeholder behavior is replaced in initializer by the one attached to layBottom.
     */
    private var sheetBehavior = BottomSheetBehavior<LinearLayout>()
    private var liveStreamResponse: LiveStreamResponse? = null
    var canSendCheers = true
    private var followInProgress = false
    private var isFollowing = false
    private var isStreamEnded = false

    private var eventData: LiveStreamData? = null
    private var gotChatList = false
    val mainHandler = Handler(Looper.getMainLooper())

    private var adapter:PlayerPagerAdapter?=null
    /**
     * -1 until videoTrackSelected stores the chosen track's index.
     */
    private var selectedVideoTrackId = -1
    /**
     * Read by getCurrentVideoQualityLink to choose which eventData URL is streamed.
     */
    private var videoQuality:Int=Constants.VQ_DEFAULT
    private var timer:CountDownTimer?=null

    private  var showReport: Boolean = true
    private var mCoinViewModel: CoinViewModel? = null
    private var timeLeftCounterVisible=false
    private var coinAvailable = 0
    private var personalizationDone=false

    // chat adapter
    private var chatAdapter: LiveChatAdapter? = null
    private var chatAdapterLandscapeAdapter: LiveChatLandscapeAdapter? = null
    private var canSendMessage = true
    private var contributorAdapter: ContributorAdapter? = null
    private var mMediaRouteButton: MediaRouteButton? = null
    private var mCastContext: CastContext? = null
    private var mSessionManager: SessionManager? = null
    private var mCastSession: CastSession? = null
    /**
     * Created with the activity; setUpCastingOptions stores the session manager but does not add
     * this listener to it.
     */
    private val mSessionManagerListener: SessionManagerListener<CastSession> = SessionManagerListenerImpl()

    val messageJSON = JSONObject()
    private var userName = ""
    /**
     * Empty until initializer sets it to "Android".
     */
    private var skey = ""
    private var url = ""

    // periodic tasks posted on the main handler
    private val viewersRunnable = Runnable { viewersRunnableAction() }
    private val mRunnable = Runnable { mRunnableAction() }

    /**
     * The track index is stored, its name is shown in tvQuality, and its limits go to
     * setVideoQuality. The last argument is true only when maxBitrate converts to 0, so a track
     * with maxBitrate 0 is passed with true and one with maxBitrate 1500000 is passed with false.
     */
    override fun videoTrackSelected(obj: VideoTrackModel) {
        selectedVideoTrackId = obj.index.toInt()
        findViewById<TextViewMedium>(R.id.tvQuality).text=obj.name
        if (obj.maxBitrate.toInt() == 0){
            setVideoQuality(obj.maxBitrate,obj.maxWidth,obj.maxHeight,true)
        }else{
            setVideoQuality(obj.maxBitrate,obj.maxWidth,obj.maxHeight,false)
        }
    }

    /**
     * The branches are tested in order and at most one runs, so if a Constants quality code
     * equalled 103, 104 or 1001, the earlier branch would take it. An unmatched code does nothing.
     */
    override fun onItemSelected(code: Int) {
        if (code==103){
            // Sharing reuses the share icon's own click handler rather than duplicating its logic.
            findViewById<ImageView>(R.id.ivShare).performClick()
        }else if (code==104){
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                onReportOptionClick()
            }else{
                // In landscape the report request is saved under KEY_REPORT before the orientation
                // toggle is clicked, instead of opening the report option directly.
                SharedPrefUtil.getInstance().saveBoolean(KEY_REPORT,true)
                findViewById<ImageView>(R.id.ivOrientation).performClick()
            }
        }else if (code==1001){
            // eventData and its user_id must be non-null here or !! throws; if the block is
            // confirmed, the callback closes the player.
            ConfirmBlockDialog.newInstance(eventData?.user_id!!,
                eventData?.user_image.toString(),
                "",
                eventData?.user_name.toString()){
                finish()
            }.show(supportFragmentManager,"dialog")

        }else if (code==Constants.VQ_720P){
            // Each quality branch stores the level first, so getCurrentVideoQualityLink returns
            // that level's URL before the player is prepared again.
            videoQuality=Constants.VQ_720P
            setStreamLink(getCurrentVideoQualityLink())
            preparePlayer()

        }else if (code==Constants.VQ_360P){
            videoQuality=Constants.VQ_360P
            setStreamLink(getCurrentVideoQualityLink())
            preparePlayer()


        }else if (code==Constants.VQ_160P){
            videoQuality=Constants.VQ_160P
            setStreamLink(getCurrentVideoQualityLink())
            preparePlayer()

        }else if (code==Constants.VQ_DEFAULT){
            videoQuality=Constants.VQ_DEFAULT
            setStreamLink(getCurrentVideoQualityLink())
            preparePlayer()

        }
    }
    /**
     * Preference key saved as true when a report is requested in landscape.
     */
    private val KEY_REPORT="keyReport"

   /**
    * Any negative button from a base dialog closes the player, whatever dialogCode it carries.
    */
   override fun onNegativeButtonClick(dialogCode: Int) {
       finish()
    }

    /**
     * Throws if eventData is null and returns null if the chosen URL field is null. Any value
     * outside the three fixed levels falls back to video_link, the same link as VQ_DEFAULT.
     */
    private fun getCurrentVideoQualityLink(): String? {
       return when (videoQuality) {
            Constants.VQ_720P -> {
                eventData!!.url_720p
            }
            Constants.VQ_360P -> {
                eventData!!.url_360p
            }
            Constants.VQ_160P -> {
               eventData!!.url_160p
           }
            Constants.VQ_DEFAULT -> {
                eventData!!.video_link
            }
            else -> {
                eventData!!.video_link
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for as long as this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initializer()
    }

    /**
     * componentListener and viewModel are assigned before getMVVMObserver and the coin observer
     * run, and the socket is connected only after the observers are registered.
     */
    private fun initializer() {

        FirebaseEventLogger.getInstance().liveVideoOpenEvent(this)
        FirebaseEventLogger.getInstance().liveVideoOpenEventUX();
        // participants list initialization
        participantsList = ArrayList()
        chatList = ArrayList()
        componentListener = ComponentListener()
        viewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
         // The sheet starts hidden until code elsewhere changes its state.
         sheetBehavior = BottomSheetBehavior.from<LinearLayout>(findViewById(R.id.layBottom))
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        // findViewById returns null when the current layout has no tvLiveLabel, so the live
        // background is set only when the view exists.
        if (findViewById<TextViewMedium>(R.id.tvLiveLabel) != null) {
            setLiveBackground()
        }
        setListener()
        // Retrieve the intent extras
        try {
            // A missing extra makes the !! throw, which shows a toast and calls finish. finish
            // only schedules closing, so the rest of initializer still runs.
            fromDeepLink = intent!!.getBooleanExtra(Constants.FROM_DEEP_LINK, false)
            if (fromDeepLink) {
                // A deep link supplies only the stream key under INTENT_KEY. Otherwise the key
                // comes from INTENT_EXTRA and an int event id from INTENT_KEY, defaulting to 0.
                val stringExtra = intent!!.getStringExtra(Constants.INTENT_KEY)!!
                setStreamKey(stringExtra)
            } else {
                val sExtra = intent!!.getStringExtra(Constants.INTENT_EXTRA)!!
                setStreamKey(sExtra)
                val iExtra = intent!!.getIntExtra(Constants.INTENT_KEY, 0)
                setEventId(iExtra)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            finish()
        }

        // The picture-in-picture builder needs API 26 and is created only when
        // canShowPIPPermissionDialog allows it. The down arrow marks that mode, and the back arrow
        // appears in every other case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (canShowPIPPermissionDialog()) {
                // initialize picture in picture param builder
                setMPictureInPictureParamsBuilder(PictureInPictureParams.Builder())
                findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_down)
            } else{
               findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)

            }

        } else {
            findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.ic_arrow_back)
        }

        // get the orientation of the device
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<ViewPager2>(R.id.vpLivePlayer).offscreenPageLimit = 1
            chatFragment = LiveChatFragment()
            participantsFragment = LiveParticipantsFragment()
            // Opening the profile also closes the player. If liveStreamResponse is still null, the
            // exception is printed and the tap does nothing.
            findViewById<LinearLayout>(R.id.linearLayout4).setOnClickListener {
                try {
                    startActivity(
                        Intent(
                            this,
                            OtherProfileActivity::class.java
                        ).putExtra(
                            Constants.INTENT_KEY, liveStreamResponse!!.user_details.user_id
                        )
                    )
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The game id is sent as a String, unlike the profile link's user id; a null
            // liveStreamResponse is caught the same way.
            findViewById<TextViewMedium>(R.id.tvGameName).setOnClickListener {
                try {
                    startActivity(
                        Intent(
                            this,
                            GameDetailsActivity::class.java
                        ).putExtra(
                            Constants.INTENT_KEY,
                            liveStreamResponse!!.game_details.game_id.toString()
                        )
                    )
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        setLivePlayerWithoutCheers()

        getMVVMObserver()

        // Guards against registering the coin observer more than once.
        if (mCoinViewModel == null) {
            getCoinMVVMObserver()
        }

        // The socket is shared app-wide through App and is initialised only when not already
        // connected. Initialisation errors are printed and the screen carries on.
        socketManager = App.getInstance().socketManager
        if (!(socketManager.isConnected)) {
            try {
                socketManager.initializeSocket()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        setUpFollowButton()
        setUpCastingOptions()

        userName= SharedPrefUtil.getInstance().userName
        skey = "Android"
    }

    /**
     * CastContext.getSharedInstance returns the one shared cast context, so both calls give the
     * same object whose session manager is kept.
     */
    private fun setUpCastingOptions() {
        mMediaRouteButton = findViewById(R.id.media_route_button)
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mMediaRouteButton!!)
        mCastContext = CastContext.getSharedInstance(this)
        mSessionManager = CastContext.getSharedInstance(this).getSessionManager()
    }

    /**
     * Each delivery clears isLoading and hides both the portrait and landscape progress bars, even
     * when the request failed. isSuccessful is dereferenced with !!, so a null value throws.
     */
    private fun getCoinMVVMObserver() {
        mCoinViewModel = ViewModelProvider(this).get(CoinViewModel::class.java)
        mCoinViewModel?.contributorData?.observe(this, Observer {
            isLoading = false
            findViewById<ProgressBar>(R.id.progressBarList).visibility = View.GONE
            findViewById<ProgressBar>(R.id.progressBarListLand).visibility = View.GONE
            if (it.isSuccessful!!) {
                // On page 1 the adapter is cleared as well. On later pages only the old list is
                // emptied before being replaced by the new event_details, so the adapter keeps
                // whatever it holds.
                if (currentPages==1){
                    contributorsList?.clear()
                    contributorsList = it.data!!.event_details as ArrayList<UserData>
                    contributorAdapter?.clear()

                }else{
                    contributorsList?.clear()
                    contributorsList = it.data!!.event_details as ArrayList<UserData>

                }
                // The portrait or landscape adapter is rebuilt to match the orientation at the
                // time the data arrives.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                setContributorAdapter() else setContributorLandAdapter()

            }
        })
    }
}
