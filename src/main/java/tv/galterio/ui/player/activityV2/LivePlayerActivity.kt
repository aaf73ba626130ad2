/*
 * Runs the live stream player screen. On creation it reads the stream key from the intent,
 * registers view-model observers and UI listeners, requests stream data by key, and fills the
 * portrait, landscape and stream-ended copies of the title, follow, like, chat and contributor
 * views before preparing the player. Chat, pin, delete, viewer-count and contributor updates
 * arrive through socket callbacks and are moved to the UI thread with runOnUiThread. The activity
 * is also the Runnable that polls the viewer count every five seconds on mainHandler; onResume
 * starts the poll and onStop removes it. Outgoing text, cheer, sticker and coin messages are built
 * here as JSON and sent through the shared SocketManager, and a cast session listener moves
 * playback to a cast device.
 */
package tv.galterio.ui.player.activityV2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.cast.CastDevice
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.KotlinNullPointerException
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.commonResponse.SuggestionVideo
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.NewThing
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.socketMessageResponse.PinChatData
import tv.galterio.data.response.socketMessageResponse.PinChatMessage
import tv.galterio.data.response.socketMessageResponse.PinChatResponse
import tv.galterio.data.response.socketMessageResponse.TextMessageData
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.games.activity.GamesCategoryActivity
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.ui.games.mvvm.GamesViewModel
import tv.galterio.ui.liveStream.activity.MicrophonePermissionActivity
import tv.galterio.ui.liveStream.services.VideoRecorderService
import tv.galterio.ui.others.dialog.ConfirmBlockDialog
import tv.galterio.ui.player.adapter.CheerParticipantAdapter
import tv.galterio.ui.player.adapter.ContributorAdapter
import tv.galterio.ui.player.adapter.ContributorAdapterV2
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.adapter.LiveChatLandscapeAdapter
import tv.galterio.ui.player.adapter.MiniGamePlayerAdapter
import tv.galterio.ui.player.adapter.OptionsVpAdapter
import tv.galterio.ui.player.adapter.TredingContributorsAdapter
import tv.galterio.ui.player.adapter.VideoRecomndAdapter
import tv.galterio.ui.player.adapter.VideoRecomndLandAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.CoinInfoDialog
import tv.galterio.ui.player.dialog.CoinsLeftDialog
import tv.galterio.ui.player.dialog.DeleteMessageDialog
import tv.galterio.ui.player.dialog.MessageOptionsDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.dialog.TimeOutOptionsDialog
import tv.galterio.ui.player.fragment.LiveChatFragment
import tv.galterio.ui.player.fragment.LiveParticipantsFragment
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.video.activity.UploadVideoActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.listener.ListClickListener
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
import veg.mediacapture.sdk.MediaCapture
import veg.mediacapture.sdk.MediaCaptureConfig

/**
 * Live player screen. Wires the click, touch and text listeners for the portrait and landscape
 * controls of a stream.
 *
 * Live stream player screen. It drives the chat sheet, pinned messages, gifts, follow, like, share
 * and the player menu, and receives socket and dialog callbacks.
 *
 * Also serves as the Runnable posted on mainHandler; onStop removes it so it cannot run while
 * stopped.
 *
 * Live player screen. It takes socket chat, viewer-count and contributor updates and keeps the
 * portrait and landscape copies of each view in step.
 */
class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {
     /**
      * Cleared by setCheerOnHold while a cheer countdown runs and set back to true when it
      * finishes. It decides whether the cheer sheet may open, which send icon getCheersIcon
      * returns, and it is saved across recreation together with the remaining hold time.
      */
     var canSendCheers = true

    /**
     * Starts in initializer as a wrapper around the empty pinChatResponseList and is replaced by
     * the pinChatMessage observer; setDataPinChat reads its final list and shows the first entry.
     */
    private var pinChatresponse: PinChatResponse? = null

    /**
     * A behavior that is never tied to a view with from() in this class; its state is used as a
     * mode switch. Hidden means the message box sends chat, and any other state turns the box into
     * a search over cheer participants.
     */
    private var sheetBehavior = BottomSheetBehavior<LinearLayout>()

    /**
     * Assigned by getCoinMVVMObserver. initializer checks isInitialized before calling that
     * method, so when initializer runs again from onNewIntent the contributor observer is not
     * registered a second time.
     */
    private lateinit var mCoinViewModel: CoinViewModel

    /**
     * Replaced in initializer by the behavior of laySheetDetailsBottom and started hidden; the
     * details button toggles it between hidden and half-expanded.
     */
    private var layDetailsBottom: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior<FrameLayout>()

    /**
     * Only run() posts to this handler, so removeCallbacks(this) in run() and onStop cancels the
     * viewer-count poll without touching anything posted on the base handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Read from preferences in initializer and written into every outgoing text, sticker, coin and
     * cheer payload.
     */
    private var userName = ""

    /**
     * Set to a fixed platform label in initializer, then replaced with the stream key by setData
     * or setDataV2; sent as the skey field of each outgoing message.
     */
    private var skey = ""

    /**
     * Filled with the signed-in user name once stream data loads and sent as the url field of
     * text, coin and cheer messages.
     */
    private var url = ""

    /**
     * Created on first access. initializer calls getHtmlGames on it, and getMVVMObserver observes
     * htmlGamesData to fill the mini-game row.
     */
    private val gamesViewModel : GamesViewModel by lazy {
        ViewModelProvider(this).get(GamesViewModel::class.java)
    }

    /**
     * Called when a video track is chosen in the player menu. The index is kept so the next menu
     * opens with this track marked, and the track name replaces the quality label.
     */
    override fun videoTrackSelected(obj: VideoTrackModel) {
        selectedVideoTrackId = obj.index.toInt()
        findViewById<TextViewMedium>(R.id.tvQuality).text = obj.name
        // The last argument of setVideoQuality is true only when the chosen track reports a max
        // bitrate of 0; every other bitrate passes false with the same width and height.
        if (obj.maxBitrate == 0) {
            setVideoQuality(obj.maxBitrate, obj.maxWidth, obj.maxHeight, true)
        } else {
            setVideoQuality(obj.maxBitrate, obj.maxWidth, obj.maxHeight, false)
        }
    }

    /**
     * Handles the code chosen in PlayerMenuDialog: 103 shares, 104 reports, 1001 blocks the
     * streamer, and each Constants.VQ_* code switches stream quality. Codes that match none of
     * these are ignored.
     */
    override fun onItemSelected(code: Int) {
        if (code == 103) {
            findViewById<ImageView>(R.id.ivShare).performClick()
        } else if(code == 104){
            //report btn custom
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                // In portrait the report flow opens at once, as a report dialog when signed in or
                // a login warning otherwise.
                onReportOptionClick()
            } else {
                // In landscape the report is deferred: the flag is stored and the screen rotated,
                // and onConfigurationChanged or onRestoreInstanceState opens the report in
                // portrait and clears the flag.
                SharedPrefUtil.getInstance().saveBoolean(keyReport, true)
                findViewById<ImageView>(R.id.ivOrientation).performClick()
            }
        }else if (code == 1001) {
            // user_id is force-unwrapped, so this branch needs liveStreamResponse loaded. The
            // lambda passed to the dialog finishes this activity.
            ConfirmBlockDialog.newInstance(
                liveStreamResponse?.user_details?.user_id!!,liveStreamResponse?.user_details?.user_image.toString(),"",
                liveStreamResponse?.user_details?.user_name.toString()
            ) {
                finish()
            }.show(supportFragmentManager, "dialog")
        } else if (code == Constants.VQ_720P){
            // Each quality branch stores the choice first, because getCurrentVideoQualityLink
            // picks its link from videoQuality, and then rebuilds the player on the new
            // streamLink. For example, VQ_360P selects the url_360p link.
            videoQuality = Constants.VQ_720P
            streamLink = getCurrentVideoQualityLink()
            preparePlayer()
        }else if (code == Constants.VQ_360P){
            videoQuality = Constants.VQ_360P
            streamLink = getCurrentVideoQualityLink()
            preparePlayer()
        }else if (code == Constants.VQ_160P){
            videoQuality = Constants.VQ_160P
            streamLink = getCurrentVideoQualityLink()
            preparePlayer()
        }else if (code == Constants.VQ_DEFAULT){
            videoQuality = Constants.VQ_DEFAULT
            streamLink = getCurrentVideoQualityLink()
            preparePlayer()
        }
    }

    // Hides the player overlay automatically after a delay
    private val mRunnable: Runnable = Runnable { onOverlayTimerTick(this) }

    /**
     * The negative button of any dialog that reports to this activity closes the player, whatever
     * its dialog code.
     */
    override fun onNegativeButtonClick(dialogCode: Int) {
        finish()
    }

    /**
     * Called when a sticker is sent from the gift dialog. It broadcasts a type-3 sticker message
     * over the socket; any JSON or socket error is only printed, and no retry follows.
     */
    override fun onStickerTransactionSuccess(stickerId: Int, stickerUrl: String) {
        try {
            val json = getStickerMessageJSON(stickerId, stickerUrl)
            socketManager.sendMessage(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when a coin donation succeeds. It sends a type-4 chat message whose model carries the
     * coin id and amount, then passes the new contributor list to the socket manager. If
     * contributorList is null, the !! throws after the message has already been sent, and the
     * exception is only printed.
     */
    override fun onCoinTransactionSuccess(coinId: Int, coinAmount: String, contributorList: List<ContributorData>?) {

        try {
            // The lambda builds the coin model first; getDonateCoinMessageJSON reads coin_amount
            // from it for the visible text. For example, an amount of "50" gives "<user name>
            // donates 50 coins".
            val json = getDonateCoinMessageJSON {
                JSONObject().apply {
                    put("user_name", userName)
                    put("stream_key", streamKey)
                    put("user_image", SharedPrefUtil.getInstance().image)
                    put("coin_id", coinId)
                    put("coin_amount", coinAmount)
                    put("user_id", SharedPrefUtil.getInstance().userId)
                }
            }

            socketManager.sendMessage(json)
            socketManager.updateContributor(contributorList!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the stream link for the current videoQuality. eventData is used when set; otherwise
     * liveStreamResponse supplies the links and must not be null. The list order 720p, 360p, 160p,
     * default matches the when branches below.
     */
    private fun getCurrentVideoQualityLink(): String {
        // The stream's data arrives as eventData or, by stream key, as liveStreamResponse.
        val links = eventData?.let { listOf(it.url_720p, it.url_360p, it.url_160p, it.video_link) }
            ?: liveStreamResponse!!.video_details.let { listOf(it.url_720p, it.url_360p, it.url_160p, it.video_link) }
        // For example, VQ_160P picks index 2, the url_160p of whichever source was chosen. Any
        // code outside the four constants falls back to index 3, the default video_link.
        return when (videoQuality) {
            Constants.VQ_720P -> links[0]
            Constants.VQ_360P -> links[1]
            Constants.VQ_160P -> links[2]
            Constants.VQ_DEFAULT -> links[3]
            else -> links[3]
        }
    }

    /**
     * Keeps the screen on for the whole session, listens for the dismissPip broadcast, installs
     * the keyboard detector, and then runs initializer. onNewIntent calls initializer again for a
     * new stream.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Unregistered in onDestroy. Any broadcast on this local action finishes the activity and
        // removes its task.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            dismissPipBroadcast, IntentFilter(
                "dismissPip"
            )
        )

        //to detect is keyboard visible or not
        findViewById<ConstraintLayout>(R.id.topView).viewTreeObserver.addOnGlobalLayoutListener {
            // The root height minus topView's height is the space taken by the soft keyboard and
            // other insets. A gap larger than 200dp counts as the keyboard being open.
            val heightDiff: Int = findViewById<ConstraintLayout>(R.id.topView).rootView.height - findViewById<ConstraintLayout>(R.id.topView).height
            // For example, at density 2.75, 200dp is 550px, so a gap of 900px reads as open and a
            // gap of 120px as closed.
            if(heightDiff > dpToPx(this, 200f)){
                isKeyboardVisible = true
                //keyboard open
            }else if (isKeyboardVisible) {
                isKeyboardVisible = false
                //keyboard closed: once, not on every layout that the toggles below cause
                if(findViewById<ConstraintLayout>(R.id.layBottomChat).visibility == View.VISIBLE) {
                    if(findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility == View.VISIBLE) {
                        findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.VISIBLE
                    }
                    if(findViewById<ConstraintLayout>(R.id.layAllContributors).visibility == View.VISIBLE) {
                        findViewById<ConstraintLayout>(R.id.layAllContributors).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.layAllContributors).visibility = View.VISIBLE
                    }
                }
            }
        }

        initializer()
    }

    /**
     * Converts dp to pixels with the context's display metrics; for example, 200dp at density 2.0
     * gives 400px. It is used for the keyboard threshold in onCreate.
     */
    fun dpToPx(context: Context, valueInDp: Float): Float {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            valueInDp,
            metrics
        )
    }

    /**
     * Setup shared by onCreate and onNewIntent. It resets the chat, participant and pin lists,
     * gets the view model, reads the stream key from the intent, and sets up ads, socket, follow
     * style and casting. Listeners and observers are added only on the first run, detected by
     * viewModel not being set yet.
     */
    private fun initializer() {
        FirebaseEventLogger.getInstance().liveVideoOpenEvent(this)
        FirebaseEventLogger.getInstance().liveVideoOpenEventUX()
        // Fresh lists on each run, so a stream opened through onNewIntent does not show chat or
        // participants from the previous one.
        participantsList = ArrayList()
        chatList = ArrayList()
        pinChatResponseList = ArrayList()
        componentListener = ComponentListener()
        pinChatresponse = PinChatResponse(pinChatResponseList)
        // Must be read before viewModel is assigned on the next line, because after that
        // assignment the property is always initialized.
        val firstInit = !this::viewModel.isInitialized
        viewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        // Starting hidden puts the message box in chat mode; the bottom sheet callback switches it
        // to participant search when the state changes.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        layDetailsBottom =
            BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.laySheetDetailsBottom))
        layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
        findViewById<TextViewMedium>(R.id.tvSheetDescription).movementMethod = ScrollingMovementMethod()
        // The live badge style is applied only when the current layout contains tvLiveLabel.
        if (findViewById<TextViewMedium>(R.id.tvLiveLabel) != null) {
            setLiveBackground()
        }
        if (firstInit) setListener()
        // eventId defaults to 0 when the intent carries none

        try {
            // Deep links carry the stream key under INTENT_KEY, while normal launches carry it
            // under INTENT_EXTRA with the event id under INTENT_KEY. A missing key makes the !!
            // throw a NullPointerException, and the screen then shows a toast and finishes.
            fromDeepLink = intent.getBooleanExtra(Constants.FROM_DEEP_LINK, false)
            if (fromDeepLink) {
                streamKey = intent.getStringExtra(Constants.INTENT_KEY)!!
            } else {
                streamKey = intent.getStringExtra(Constants.INTENT_EXTRA)!!
                eventId = intent.getIntExtra(Constants.INTENT_KEY, 0)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            finish()
        }

        // On API 26 and above, a PiP params builder is created when canShowPIPPermissionDialog
        // allows it, and the back icon becomes a down arrow. Otherwise the plain back arrow is
        // used.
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

        // The fragments and the click handlers for the streamer block and game name are set up
        // only when the screen starts in portrait.
        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            chatFragment = LiveChatFragment()
            participantsFragment = LiveParticipantsFragment()
            // Opens the streamer's profile and closes the player. Before stream data loads, the !!
            // throws and the exception is only printed.
            findViewById<LinearLayout>(R.id.linearLayout4).setOnClickListener {
                try {
                    val intent = Intent(this, OtherProfileActivity::class.java)
                    intent.putExtra(
                        Constants.INTENT_KEY,
                        liveStreamResponse!!.user_details.user_id
                    )
                    startActivity(intent)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            findViewById<TextViewMedium>(R.id.tvGameName).setOnClickListener { v -> onGameDetailsClick(v) }
        }

        setLivePlayerWithoutCheers()

        // Observers are registered only once. On a later run from onNewIntent the existing
        // observers stay attached to the same view model and receive the new stream's results.
        if (firstInit) getMVVMObserver()

        // The coin observers are registered only while mCoinViewModel is not yet set.
        if(!this::mCoinViewModel.isInitialized)
            getCoinMVVMObserver()

        // Uses the app-wide socket manager and connects it when it is not connected; connection
        // errors are only printed. onResume later registers this activity for socket callbacks.
        socketManager = App.getInstance().socketManager
        if (!socketManager.isConnected()) {
            try {
                socketManager.initializeSocket()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        setUpFollowButton()

        setUpCastingOptions()

        userName = SharedPrefUtil.getInstance().userName
        // Sent as skey until setData or setDataV2 replaces it with the stream key.
        skey = "Android"

        // resetScreenOrientation runs 500ms after setup, on the activity's handler.
        handler.postDelayed({ resetScreenOrientation() }, 500)

        // Asks the server whether this user is timed out on the stream; the
        // checkUserTimeOutResponse observer handles the reply.
        checkUserTimeOut()

        // Requests the HTML game catalogue; the htmlGamesData observer chooses one category for
        // the mini-game row.
        gamesViewModel.getHtmlGames()

        // Ads load only when the user is not ad-free; otherwise the banner is removed from the
        // layout.
        if(!App.isAdFree){
            homeInitializer()
        }else{
            findViewById<AdView>(R.id.adViewLive).visibility = View.GONE
        }
    }

    /**
     * Set by the layout listener in onCreate. It lets the close branch act once per keyboard
     * close, and lets the chat close path hide the keyboard only when it is up.
     */
    private var isKeyboardVisible = false

    /**
     * Replaced with the server's final list in setDataPinChat.
     */
    private lateinit var pinChatResponseList: ArrayList<PinChatMessage>

    private var chatFragment: LiveChatFragment? = null

    private var participantsFragment: LiveParticipantsFragment? = null

    /**
     * Set when a follow or unfollow request is sent and cleared when followUnfollowData answers.
     * While it is true, onFollowClick ignores taps, so only one request is in flight.
     */
    private var followInProgress: Boolean = false

    /**
     * The follow state shown on the follow buttons. It is set from stream data and flipped by
     * updateFollowChanged after a successful request.
     */
    private var isFollowing = false

    /**
     * The follow state when setDataV2 last ran. onBackPressed broadcasts follow_unfolow only if
     * isFollowing has moved away from it.
     */
    private var followingInitialValue = false

    /**
     * Set once a non-empty chat history has arrived from the server.
     */
    private var gotChatList = false

    /**
     * Stream data of the older response type. When it is set, getCurrentVideoQualityLink reads
     * links from it, and onSaveInstanceState saves it so a recreated screen can refill without a
     * request.
     */
    private var eventData: LiveStreamData? = null

    /**
     * Set by requestLayOverPermission before the capture permission flow. The request-code-1
     * branch of onActivityResult launches this game, so it must be set before that result arrives.
     */
    private lateinit var selectedGame: Game

    private var fromDeepLink = false

    /**
     * Cleared when a contributor page arrives.
     */
    private var isLoading = false

    /**
     * Set when onStreamEnded requests recommendations and cleared by the recommendedData observer,
     * so only one request is pending at a time.
     */
    private var isLoadingRecomnd = false

    /**
     * Recomputed in setContributorAdapter as currentPages >= totalPages.
     */
    private var isLastPage = false

    /**
     * Compared with currentPages to decide whether more contributor pages remain.
     */
    private var totalPages = 0

    /**
     * Incremented before each contributor request, so the first request asks for page 1.
     */
    private var currentPages = 0

    /**
     * Makes the game and streamer visit counters increase only once per screen, whichever data
     * observer fires first. It is saved and restored across recreation.
     */
    private var personalizationDone = false

    /**
     * Participants available for cheering. searchUser filters it, and it is saved across
     * recreation.
     */
    private var participantsList: ArrayList<ParticipantData>? = null

    /**
     * The chat messages shared by the portrait and landscape adapters. Socket messages are
     * appended, and deletions only mark entries in place.
     */
    private lateinit var chatList: ArrayList<LiveChatResponse>

    /**
     * null means no contributor page has been requested yet; onChatToggleClick, onLandChatToggle
     * and setContributorLandAdapter fetch the first page when they find it null.
     */
    private var contributorsList: ArrayList<UserData>? = null

    /**
     * Rebuilt by setChatAdapter, initializeChatAdapter and setChatLandAdapter, so it points to
     * whichever chat list was set up last.
     */
    private lateinit var chatAdapter: LiveChatAdapter

    /**
     * onMessageReceiverV2 notifies this adapter only after checking that it has been initialized;
     * otherwise it rebuilds the landscape list.
     */
    private lateinit var chatAdapterLandscapeAdapter: LiveChatLandscapeAdapter

    /**
     * Created on the first contributor page; later pages are passed to its add method.
     */
    private var contributorAdapter: ContributorAdapter? = null

    /**
     * Assigned in initializer; whether it is already set is how initializer tells a repeat run
     * from the first.
     */
    private lateinit var viewModel: PlayerViewModel

    /**
     * The message known to be pinned. It is set when pinning or when pin details load, and cleared
     * by an unpin broadcast. The delete flow compares unique ids against it, and unpin sends it
     * back.
     */
    var pinnedMessage: LiveChatResponse? = null

    /**
     * Stream data loaded by key. It stays null until the liveStreamDataV2 observer fires. onResume
     * and updateFollowChanged check it to know whether data has arrived, and onNewIntent clears it
     * before reloading.
     */
    private var liveStreamResponse: LiveStreamResponse? = null

    /**
     * The first entry of the pin details reply; setPinChatData2 reads it.
     */
    private var pinChatData: PinChatData? = null

    /**
     * The last coin count from the achievement timer; the CoinsLeftDialog shows it when back is
     * pressed while the counter is visible.
     */
    private var coinAvailable = 0

    /**
     * 0 means the user is not known to be timed out. It becomes the user's own id when the server
     * reports them banned while the message box is empty, and checkUserTimeOut reads it.
     */
    private var timedOutUserId = 0

    /**
     * The minutes chosen in the time-out dialog. The userTimeOutResponse observer logs an event
     * only for 5, 10 or 15.
     */
    private var timeOutValue = 0

    /**
     * The cheer hold countdown; each setCheerOnHold call assigns and starts a new one.
     */
    private lateinit var timer: CountDownTimer

    /**
     * True while the achievement countdown is shown. Back press then opens the coins-left dialog
     * instead of leaving or entering PiP.
     */
    private var timeLeftCounterVisible = false

    private lateinit var timeLeftDialog: CoinsLeftDialog

    /**
     * Set by onStreamEnded. After that, share, gift, like, menu and GO LIVE show a stream-ended
     * toast instead of acting.
     */
    private var isStreamEnded = false

    /**
     * When false, the send button toggles the cheer participant sheet and typing filters
     * participants instead of sending chat.
     */
    private var canSendMessage = true

    /**
     * Stored by requestLayOverPermission together with selectedGame.
     */
    private var isLeaderboardContain = false

    /**
     * -1 until a track is picked; passed to getAvailableVideoTracks so the menu marks the current
     * track.
     */
    private var selectedVideoTrackId = -1 //set -1

    /**
     * One of the Constants.VQ_* codes. It drives getCurrentVideoQualityLink and is restored in
     * onRestoreInstanceState.
     */
    private var videoQuality = Constants.VQ_DEFAULT

    /**
     * Set to false when the signed-in user is the streamer; passed to PlayerMenuDialog, which uses
     * it to decide about the report option.
     */
    private var showReport = true

    /**
     * Preference key for a report that was asked for in landscape and is opened after rotating to
     * portrait.
     */
    private val keyReport = "keyReport"

    /**
     * Set from the shared cast context in setUpCastingOptions.
     */
    private lateinit var mCastContext: CastContext

    /**
     * Refreshed on each resume and by the session listener, and cleared on stop and when a session
     * ends; isCastingEnabled, isSameContent and loadVideoMediaForCast read it.
     */
    private var mCastSession: CastSession? = null

    private var mMediaRouteButton: MediaRouteButton? = null

    /**
     * Taken from the shared cast context in setUpCastingOptions. The listener is attached in
     * onResume and detached in onStop.
     */
    private lateinit var mSessionManager: SessionManager

    private val mSessionManagerListener: SessionManagerListener<CastSession> =
        SessionManagerListenerImpl()

    /**
     * Registered in onCreate for the local dismissPip action and unregistered in onDestroy. Any
     * non-null intent finishes the activity and removes its task.
     */
    private val dismissPipBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent!=null) {
                finishAndRemoveTask()
            }
        }
    }

    // Opens the details page of the streamed game and closes the player.
    private fun onGameDetailsClick(view: View) {
        // The game id is sent as a string extra. Before stream data loads, the !! throws and the
        // exception is only printed.
        try {
            val intent = Intent(this, GameDetailsActivity::class.java)
            intent.putExtra(
                Constants.INTENT_KEY,
                liveStreamResponse!!.game_details.game_id.toString()
            )
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands orientation back to the user's rotation setting; initializer schedules it 500ms after
     * setup.
     */
    private fun resetScreenOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    /**
     * Initializes the ads SDK and loads the banner. If loading fails, the banner is set to GONE so
     * it takes no space. Exceptions during setup are only printed.
     */
    private fun homeInitializer() {
        try {
            MobileAds.initialize(this@LivePlayerActivity)
            val adRequest = AdRequest.Builder().build()
            findViewById<AdView>(R.id.adViewLive).loadAd(adRequest)
            findViewById<AdView>(R.id.adViewLive).adListener = object : AdListener() {
                override fun onAdFailedToLoad(Error: LoadAdError) {
                    super.onAdFailedToLoad(Error)
                    Log.e("Robin_", "onAdFailedToLoad Live Activity  :$Error")
                    findViewById<AdView>(R.id.adViewLive).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the media route button to cast device discovery and keeps the session manager. It must
     * run before onResume, which reads mSessionManager; initializer calls it from onCreate.
     */
    private fun setUpCastingOptions() {
        mMediaRouteButton = findViewById(R.id.media_route_button)
        CastButtonFactory.setUpMediaRouteButton(
            applicationContext,
            mMediaRouteButton!!
        )
        mCastContext = CastContext.getSharedInstance(this)
        mSessionManager =
            CastContext.getSharedInstance(this).sessionManager
    }

    /**
     * Creates the coin view model and observes contributor pages. Page 1 clears the old list and
     * the adapter. Every page replaces contributorsList with the response, and then the top-three
     * strip and both contributor lists are refreshed.
     */
    private fun getCoinMVVMObserver() {
        mCoinViewModel = ViewModelProvider(this)[CoinViewModel::class.java]

        mCoinViewModel.contributorData.observe(this) { response ->
            isLoading = false
            findViewById<View>(R.id.progressBarListLand).visibility = View.GONE
            if (response.isSuccessful!!) {
                if (currentPages == 1) {
                    if (contributorsList != null) {
                        contributorsList!!.clear()
                    }
                    // The page's contributors replace the list held so far; the cleared list is no
                    // longer referenced.
                    contributorsList = response.data!!.event_details as ArrayList<UserData>
                    if (contributorAdapter != null) {
                        contributorAdapter!!.clear()
                    }
                } else {
                    if (contributorsList != null) {
                        contributorsList!!.clear()
                    }
                    contributorsList = response.data!!.event_details as ArrayList<UserData>
                }
                setUpContributors()
                setContributorAdapter()
                setContributorLandAdapter()
            }
        }
    }

    /**
     * Fills the top-three contributor strip. With no contributors the whole bar is hidden. Missing
     * second and third slots become INVISIBLE, not GONE, so they keep their space; for example,
     * two contributors fill slots one and two and leave the third blank.
     */
    private fun setUpContributors() {
        val list = contributorsList
        if (list == null || list.isEmpty()) {
            findViewById<View>(R.id.layAllContributors).visibility = View.GONE
            return
        }
        findViewById<View>(R.id.layAllContributors).visibility = View.VISIBLE
        findViewById<TextViewMedium>(R.id.tvUserName).text = list.getOrNull(0)?.username
        findViewById<TextViewMedium>(R.id.tvCoins).text =
            list.getOrNull(0)?.coins.toString()
        if (list.size > 1) {
            findViewById<View>(R.id.layContriSecond).visibility = View.VISIBLE
            findViewById<TextViewMedium>(R.id.tvUserName2).text = list.getOrNull(1)?.username
            findViewById<TextViewMedium>(R.id.tvCoins2).text =
                list.getOrNull(1)?.coins.toString()
        } else {
            findViewById<View>(R.id.layContriSecond).visibility = View.INVISIBLE
        }
        if (list.size > 2) {
            findViewById<View>(R.id.layContriThird).visibility = View.VISIBLE
            findViewById<TextViewMedium>(R.id.tvUserName3).text = list.getOrNull(2)?.username
            findViewById<TextViewMedium>(R.id.tvCoins3).text =
                list.getOrNull(2)?.coins.toString()
        } else {
            findViewById<View>(R.id.layContriThird).visibility = View.INVISIBLE
        }
        setContributorLandAdapter()
    }

    /**
     * Resets the send button to the plain send icon; it runs at setup and when a cheer hold ends.
     */
    private fun setLivePlayerWithoutCheers() {
        findViewById<ImageView>(R.id.ivSend)
            .setImageResource(R.drawable.ic_send)
    }

    /**
     * Chooses the live badge style from a preference: 0 shows the text label, 1 the red text, 2
     * the red dot. Any other value leaves the visibilities as they are.
     */
    private fun setLiveBackground() {
        try {
            when (SharedPrefUtil.getInstance().liveBackColor) {
                0 -> {
                    findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layRedDot).visibility = View.GONE
                    findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.GONE
                }
                1 -> {
                    findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layRedDot).visibility = View.GONE
                    findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layRedDot).visibility = View.VISIBLE
                    findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Blocks cheering for timerTick milliseconds, showing progress on the circular indicator every
     * second. When the countdown ends, cheering is allowed again and the send icon is reset. It is
     * also used to resume a saved hold after recreation.
     */
    private fun setCheerOnHold(timerTick: Double) {
        findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility =
            View.VISIBLE
        //timerTick is time of user cheer was blocked
        val tick = if (timerTick.toInt() == 0) 30000L else timerTick.toLong()
        timer = object : CountDownTimer(tick, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress is elapsed time over the total; for example, 9000ms left of 30000 draws
                // 21000 of 30000.
                findViewById<CircularProgressIndicator>(R.id.circularProgress)
                    .setProgress((tick - millisUntilFinished).toDouble(), tick.toDouble())
            }

            override fun onFinish() {
                canSendCheers = true
                findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility =
                    View.GONE
                setLivePlayerWithoutCheers()
            }
        }
        // canSendCheers is cleared right after the timer starts, so getCheersIcon on the next line
        // already sees false and returns the dull icon.
        timer.start()
        canSendCheers = false
        findViewById<ImageView>(R.id.ivSend).setImageResource(
            getCheersIcon()
        )
    }

    /**
     *
     * TEXT MESSAGE JSON
     */
    private fun getTextMessageJSON(message: String): JSONObject {
        // Builds a type-1 text chat message with event 0, del_status 0 and the cheer fields
        // zeroed. Its message_model comes from getMessageJSONV2 and carries a fresh random
        // unique_id that later pin and delete requests refer to.
        val TextMessageJSON = JSONObject()
        TextMessageJSON.put("username", userName)
        TextMessageJSON.put("skey", skey)
        TextMessageJSON.put("event", 0)
        TextMessageJSON.put("del_status", 0)
        TextMessageJSON.put("message", message)
        TextMessageJSON.put("cheered_id", 0)
        TextMessageJSON.put("cheered_name", "name")
        TextMessageJSON.put("image", SharedPrefUtil.getInstance().image)
        TextMessageJSON.put("url", url)
        // Here user_id is sent as a number parsed from the stored string, while sticker, coin and
        // cheer messages send the stored value as it is.
        TextMessageJSON.put("user_id", SharedPrefUtil.getInstance().userId.toInt())
        TextMessageJSON.put("message_type", 1)
        TextMessageJSON.put("message_model", getMessageJSONV2(message))
        TextMessageJSON.put("platform", 0)
        TextMessageJSON.put("app_type", 0)
        return TextMessageJSON
    }

    /**
     * Builds the payload for pin and unpin from a chat message's text model, and records the
     * message as pinnedMessage. When text_model is null, the fields are left out, because
     * JSONObject.put with a null value removes the key.
     */
    fun pinnedMessageJson(message: LiveChatResponse): JSONObject {
        pinnedMessage = message
        val messageModel = JSONObject()
        messageModel.put("message", message.text_model?.message)
        messageModel.put("user_id", message.text_model?.user_id)
        messageModel.put("stream_key", streamKey)
        messageModel.put("unique_id", message.text_model?.unique_id)
        messageModel.put("user_image", message.text_model?.user_image)
        messageModel.put("user_name", message.text_model?.user_name)

        val json = JSONObject()
        json.put("message_type", 1)
        json.put("message_model", messageModel)
        json.put("url", SharedPrefUtil.getInstance().userName)
        json.put("app_type", 1)
        json.put("platform", 0)
        return json
    }

    /**
     * Same shape as the pin payload, but pinnedMessage is not changed; the unique_id inside
     * message_model names the message to delete.
     */
    fun deleteMessageJson(message: LiveChatResponse): JSONObject {
        val messageModel = JSONObject()
        messageModel.put("message", message.text_model?.message)
        messageModel.put("user_id", message.text_model?.user_id)
        messageModel.put("unique_id", message.text_model?.unique_id)
        messageModel.put("stream_key", streamKey)
        messageModel.put("user_image", message.text_model?.user_image)
        messageModel.put("user_name", message.text_model?.user_name)

        val json = JSONObject()
        json.put("message_type", 1)
        json.put("message_model", messageModel)
        json.put("url", SharedPrefUtil.getInstance().userName)
        json.put("app_type", 1)
        json.put("platform", 0)
        Log.e("Socket", "deleteMessageJson: $json")
        return json
    }

    /**
     * Returns a new 8-character id from 62 letters and digits on every read, for example
     * "aZ3kQ9xT". nextFloat() is below 1, so the index stays within 0..61.
     */
    private val uniqueId: String
        get() {
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
            val salt = StringBuilder()
            val rnd = Random()
            while (salt.length < 8) { // length of the random string.
                val index = (rnd.nextFloat() * chars.length).toInt()
                salt.append(chars[index])
            }
            return salt.toString()
        }

    /**
     *
     * STICKER JSON
     */
    private fun getStickerMessageJSON(stickerId: Int, stickerUrl: String): JSONObject {
        // Type-3 sticker message: the top-level text is a fixed word, and the sticker id and url
        // travel in message_model.
        val TextMessageJSON = JSONObject()
        TextMessageJSON.put("username", userName)
        TextMessageJSON.put("skey", skey)
        TextMessageJSON.put("event", 0)
        TextMessageJSON.put("message", "message")
        TextMessageJSON.put("cheered_id", 0)
        TextMessageJSON.put("cheered_name", "name")
        TextMessageJSON.put("image", SharedPrefUtil.getInstance().image)
        TextMessageJSON.put("url", SharedPrefUtil.getInstance().userName)
        TextMessageJSON.put("user_id", SharedPrefUtil.getInstance().userId)
        TextMessageJSON.put("message_type", 3)
        TextMessageJSON.put("message_model", getStickerJSON(stickerId, stickerUrl))
        TextMessageJSON.put("platform", 0)
        TextMessageJSON.put("app_type", 0)
        return TextMessageJSON
    }

    /**
     *
     * DONATE COIN JSON
     */
    private fun getDonateCoinMessageJSON(coinModel: () -> JSONObject): JSONObject {
        // Type-4 coin message. The lambda runs first, so its coin_amount can be quoted in the
        // text, and its object becomes message_model unchanged. optString gives an empty amount
        // when the key is missing.
        val model = coinModel()
        val message = SharedPrefUtil.getInstance().userName + " donates " + model.optString("coin_amount") + " coins"
        val TextMessageJSON = JSONObject()
        TextMessageJSON.put("username", userName)
        TextMessageJSON.put("skey", skey)
        TextMessageJSON.put("event", 0)
        TextMessageJSON.put("message", message)
        TextMessageJSON.put("cheered_id", 0)
        TextMessageJSON.put("cheered_name", "name")
        TextMessageJSON.put("image", SharedPrefUtil.getInstance().image)
        TextMessageJSON.put("url", url)
        TextMessageJSON.put("user_id", SharedPrefUtil.getInstance().userId)
        TextMessageJSON.put("message_type", 4)
        TextMessageJSON.put("message_model", model)
        TextMessageJSON.put("platform", 0)
        TextMessageJSON.put("app_type", 0)
        return TextMessageJSON
    }

    /**
     * Type-2 cheer message that names the cheered participant both at the top level and in the
     * cheer model.
     */
    private fun getCheerMessageJSON(cheeredId: Int, cheeredName: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("username", userName)
        jsonObject.put("skey", skey)
        jsonObject.put("event", 0)
        jsonObject.put("message", "message")
        jsonObject.put("cheered_id", cheeredId)
        jsonObject.put("cheered_name", cheeredName)
        jsonObject.put("image", SharedPrefUtil.getInstance().image)
        jsonObject.put("url", url)
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId)
        jsonObject.put("message_type", 2)
        jsonObject.put("message_model", getCheerJSON(cheeredId, cheeredName))
        jsonObject.put("platform", 0)
        jsonObject.put("app_type", 0)
        return jsonObject
    }

    /**
     * Model for a text message. unique_id is read from the uniqueId property, which makes a new
     * value on each read, so every call gives a different id.
     */
    private fun getMessageJSONV2(message: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("user_name", userName)
        jsonObject.put("stream_key", streamKey)
        jsonObject.put("user_image", SharedPrefUtil.getInstance().image)
        jsonObject.put("message", message)
        jsonObject.put("unique_id", uniqueId)
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId.toInt())
        return jsonObject
    }

    /**
     * Model for a sticker message; stickerUrl may be null, in which case put leaves the key out.
     */
    private fun getStickerJSON(stickerID: Int, stickerUrl: String?): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("user_name", userName)
        jsonObject.put("stream_key", streamKey)
        jsonObject.put("user_image", SharedPrefUtil.getInstance().image)
        jsonObject.put("sticker_id", stickerID)
        jsonObject.put("sticker_url", stickerUrl)
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId)
        return jsonObject
    }

    /**
     * Model for a cheer: event_id is fixed at 0, and the message is the localized cheered string.
     */
    private fun getCheerJSON(cheeredId: Int, cheeredName: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId)
        jsonObject.put("stream_key", streamKey)
        jsonObject.put("user_image", SharedPrefUtil.getInstance().image)
        jsonObject.put("user_name", userName)
        jsonObject.put("to_user_id", cheeredId)
        jsonObject.put("cheered_person_name", cheeredName)
        jsonObject.put("event_id", 0)
        jsonObject.put("message", getString(R.string.cheered))
        return jsonObject
    }

    /**
     * Shows progress and requests stream data by stream key; both branches make the same call. The
     * liveStreamDataV2 observer handles the reply.
     */
    private fun getLiveEvent() {
        CommonMethods.showProgress(this);
        if (fromDeepLink) {
            viewModel.getLiveStreamDataFromStreamKey(streamKey)
        } else {
            viewModel.getLiveStreamDataFromStreamKey(streamKey)
        }

    }

    /**
     * Keeps the stored following count in step: follow adds 1, and unfollow subtracts 1 only when
     * the count is above 0, so 0 stays 0.
     */
    private fun updateFollowingCount(followType: String) {
        //update count in data source for following users
        val count: Int = SharedPrefUtil.getInstance().following
        if (followType == Constants.DO_FOLLOW) {
            SharedPrefUtil.getInstance().following = count + 1
        } else {
            if (count > 0) SharedPrefUtil.getInstance().following = count - 1
        }
    }

    /**
     * Applies a successful follow or unfollow locally. It flips isfollow, moves the follower count
     * by one, updates the stored following count, and refreshes the follower text and buttons.
     * Following also increases the streamer's visit counter for personalization.
     */
    private fun updateFollowChanged() {
        // While liveStreamResponse is null, this re-posts itself every 200ms with no limit on
        // retries.
        if (liveStreamResponse == null) {
            // Retry until the stream data has loaded
            Handler(Looper.getMainLooper()).postDelayed({ updateFollowChanged(); }, 200);
            return;
        }

        // The branch follows the state before the flip: a streamer who was followed becomes
        // unfollowed, and the count drops by one.
        if (liveStreamResponse!!.user_details.isfollow) {
            FirebaseEventLogger.getInstance().unfollowEvent(this)
            FirebaseEventLogger.getInstance().unfollowEventUX()
            liveStreamResponse!!.user_details.followers =
                liveStreamResponse!!.user_details.followers - 1
            updateFollowingCount(Constants.DO_UNFOLLOW)
            liveStreamResponse!!.user_details.isfollow =
                !liveStreamResponse!!.user_details.isfollow;
            isFollowing = liveStreamResponse!!.user_details.isfollow
            Log.e("Jordan_", "updateFollowChanged: " + liveStreamResponse!!.user_details.isfollow);
        } else {
            if (liveStreamResponse!!.user_details.user_id != 0) {
                val personalizeHelper = PersonalizeHelper(this)
                personalizeHelper.increaseStreamerVisit(liveStreamResponse!!.user_details.user_id)
            }
            FirebaseEventLogger.getInstance().followEvent(this)
            FirebaseEventLogger.getInstance().followEventUX()
            liveStreamResponse!!.user_details.followers = liveStreamResponse!!.user_details.followers + 1
            updateFollowingCount(Constants.DO_FOLLOW)
            liveStreamResponse!!.user_details.isfollow =
                !liveStreamResponse!!.user_details.isfollow
            isFollowing = liveStreamResponse!!.user_details.isfollow
        }

        if (findViewById<View?>(R.id.pbFollow) != null) {
            findViewById<ProgressBar>(R.id.pbFollow).setVisibility(View.GONE)
        }
        if (findViewById<View?>(R.id.tvFollowers) != null) {
            // Plural only above 1, so 0 and 1 read as singular; for example, 1 gives "1 follower"
            // and 2 gives "2 followers". The number is formatted by getCountDisplay.
            findViewById<TextViewMedium>(R.id.tvFollowers)
                .setText(
                    (if (liveStreamResponse!!.user_details.followers > 1) (CommonMethod.getCountDisplay(
                        liveStreamResponse!!.user_details.followers
                    ) + " " + getString(R.string.followers)) else (CommonMethod.getCountDisplay(
                        liveStreamResponse!!.user_details.followers
                    ) + " " + getString(R.string.follower))))
            updateFollowButtonView()
        }
    }

    /**
     * Shows the chosen category's games in a horizontal row; this class's simple name is passed to
     * the adapter.
     */
    private fun setMiniGameData(gameList: List<Game>) {
        findViewById<RecyclerView>(R.id.rvMiniGameLive)
            .setAdapter(MiniGamePlayerAdapter(this, gameList as ArrayList<Game>, this.javaClass.simpleName))
        findViewById<RecyclerView>(R.id.rvMiniGameLive)
            .setLayoutManager(
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
    }

    /**
     * Called from the mini-game list. It stores the game, then asks for screen capture when the
     * mic permission is held, or opens the mic permission screen. An OK result with request code 6
     * from that screen continues with askStartStreamPermission.
     */
    fun requestLayOverPermission(gameObj: Game, isLeaderboardContain: Boolean) {
        selectedGame = gameObj
        this.isLeaderboardContain = isLeaderboardContain
        if (PermissionManager(this).checkPermissionForMic()) {
            askStartStreamPermission()
        } else {
            val intent = Intent(this, MicrophonePermissionActivity::class.java)
            startActivityForResult(intent, 6)
        }
    }

    /**
     * Asks MediaCapture for screen capture when the network is up, and shows a no-internet toast
     * otherwise. A missing system activity gives an error toast.
     */
    private fun askStartStreamPermission() {
        try {
            if (App.hasNetwork()) {
                MediaCapture.RequestPermission(
                    this,
                    MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`()
                );
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        } catch (ex: ActivityNotFoundException) {
            ToastUtils.shortToast(R.string.some_error_occurred)
        }
    }

    /**
     * Request 104 is the game returning a recording: 500ms later a thumbnail is made and the
     * upload prompt is shown, or a too-short toast if there is no thumbnail. Request 1 with OK
     * starts the recorder service and launches the game; any other result goes to MediaCapture.
     * Code 202, and code 6 with OK, retry the capture request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 104 && resultCode == RESULT_OK) {
            if (data?.getParcelableExtra<Game>(Constants.INTENT_EXTRA) != null) {
                CommonMethods.showProgress(this);
                // The thumbnail is built 500ms after the progress indicator appears; an empty path
                // or an empty thumbnail leads to the too-short toast.
                Handler(Looper.getMainLooper()).postDelayed({
                    var bitmap = "";
                    CommonMethods.hideProgress();
                    if (recordedVideoPath.length > 0) {
                        bitmap = CommonMethod.createThumbFromVideoPath(recordedVideoPath);
                    }
                    if (bitmap.length > 0) {
                        val game = data.getParcelableExtra<Game>(Constants.INTENT_EXTRA)!!
                        askUploadVideoDialog(game, bitmap)
                    } else {
                        ToastUtils.shortToast(getString(R.string.recorded_video_is_too_short))
                    }
                }, 500);
            }
            return;
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    val service = Intent(this, VideoRecorderService::class.java)
                    service.action = Constants.ACTION_START_FOREGROUND_SERVICE
                    // The capture result intent is passed to the recorder service as an extra. On
                    // API 26 and above it starts as a foreground service.
                    service.putExtra(Constants.INTENT_EXTRA, data)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(service)
                    } else {
                        startService(service)
                    }
                    playGame(selectedGame)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                MediaCapture.SetPermissionRequestResults(resultCode, data)
            }
            return;
        } else if (requestCode == 202) {
            askStartStreamPermission();
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            askStartStreamPermission();
        }

    }

    /**
     * Asks whether to upload the recorded clip. No deletes the video and its thumbnail; Yes opens
     * the upload screen with the game and path and clears recordedVideoPath, so the same file is
     * not offered again. The dialog closes either way.
     */
    private fun askUploadVideoDialog(gameObj: Game, videoThumb: String) {
        var bottomSheetDialog: BottomSheetDialog? = null
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(this, R.style.MyDialog)
        }
        bottomSheetDialog!!.setContentView(R.layout.dialog_ask_upload_video)

        bottomSheetDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Shows the clip thumbnail when there is one, and the game icon otherwise.
        if (videoThumb.length > 0) {
            Glide.with(this)
                .load(videoThumb)
                .placeholder(R.mipmap.ic_mini_games_default)
                .into(bottomSheetDialog!!.findViewById<View?>(R.id.ivGameIcon) as ImageView)
        } else {
            Glide.with(this)
                .load(gameObj.game_icon)
                .placeholder(R.mipmap.ic_mini_games_default)
                .into(bottomSheetDialog!!.findViewById<View?>(R.id.ivGameIcon) as ImageView)
        }

        val activity: Activity = this;
        val btnNo: CustomButton = bottomSheetDialog!!.findViewById<View?>(R.id.btnNo) as CustomButton
        btnNo.setOnClickListener { view: View? ->
            try {
                val file = File(recordedVideoPath)
                val thumb = File(videoThumb)

                if (file.exists()) file.delete();
                if (thumb.exists()) thumb.delete();
                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent(activity)
                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent()
                bottomSheetDialog!!.dismiss()
            } catch (exp: Exception) {
                exp.printStackTrace()
                bottomSheetDialog!!.dismiss()
            }
        }

        val btnYes: CustomButton =
            bottomSheetDialog!!.findViewById<View?>(R.id.btnYes) as CustomButton
        btnYes.setOnClickListener { view: View? ->
            if (recordedVideoPath.length > 0) {
                val file = File(recordedVideoPath)
                if (file.exists()) {
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent(activity)
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent()
                    val intent = Intent(activity, UploadVideoActivity::class.java)
                    intent.putExtra(Constants.INTENT_EXTRA, gameObj)
                    intent.putExtra(Constants.INTENT_KEY, recordedVideoPath)
                    startActivity(intent)
                    // Cleared only after the upload screen has been started with the path.
                    recordedVideoPath = ""
                } else {
                    ToastUtils.longToast(getString(R.string.selected_file_not_available_anymore))
                }
            }
            bottomSheetDialog!!.dismiss()
        }
        bottomSheetDialog!!.show()
    }

    private fun playGame(gameObj: Game) {
        FirebaseEventLogger.getInstance().miniGameSelectEvent(this, gameObj.game_id.toString())
        val intent = Intent(this, PlayGameActivity::class.java)
        intent.putExtra(Constants.INTENT_EXTRA, gameObj)
        intent.putExtra(Constants.RECORD, true)
        startActivityForResult(intent, 104)
    }

    // Registers the observers that update the screen from the view models' results.
    private fun getMVVMObserver() {

        ///get pin chat details v2
        viewModel.pinChatDetails.observe(this) { response ->
            CommonMethods.hideProgress()
            // Only the first entry of the pin details is used.
            if (response!!.isSuccessful()!!) {
                pinChatData = response.data!![0]
                setPinChatData2()
            }
        }

        //pin chat message
        viewModel.pinChatMessage.observe(this) { response ->
            CommonMethods.hideProgress()
            if (response!!.isSuccessful()!!) {
                // Replaces the wrapper; setDataPinChat then shows the first entry of its final
                // list.
                pinChatresponse = response.data!!
                setDataPinChat()
            }
        }
        //reccomended data
        viewModel.recommendedData.observe(this) { response  ->
            isLoadingRecomnd = false
            // Both progress bars are hidden whichever orientation made the request.
            findViewById<ProgressBar>(R.id.pbRecomndLand).visibility = View.GONE
            findViewById<ProgressBar>(R.id.pbRecomnd).visibility = View.GONE
            if (response!!.isSuccessful()!!) {
                FirebaseEventLogger.getInstance().recommendedSectionEvent(this)
                FirebaseEventLogger.getInstance().recommendedSectionEvent()
                // The same list feeds the portrait vertical list and the landscape horizontal row.
                setRecommendedAdapter(response.data!!.suggestion_videos)
                setRecommendedLandAdapter(response.data!!.suggestion_videos)
            }
        }

        //get followStatus of user
        viewModel.followUnfollowData.observe(this) { response ->
            followInProgress = false
            // followInProgress is cleared before the success check, so after a failed request the
            // button accepts taps again without any change to the follow state.
            if (response.isSuccessful()!!) {
                updateFollowChanged()
                if (isFollowing) {
                    ToastUtils.shortToast(getString(R.string.followed_successfully))
                } else {
                    ToastUtils.shortToast(getString(R.string.unfollowed_successfully))
                }
                // Marks the home screen for refresh and returns RESULT_OK to the screen that
                // opened the player.
                SharedPrefUtil.getInstance().updateHomeScreen = true
                setResult(RESULT_OK)

            }
        }

        //////likeStreamData
        viewModel.likeStreamData.observe(this) { response ->
            CommonMethods.hideProgress()
            if (response.isSuccessful()!!) {
                // The like flips locally only after the server succeeds; toggleLikeCount then
                // moves the count by one in the same direction.
                liveStreamResponse!!.video_details.isLike = !liveStreamResponse!!.video_details.isLike
                if (liveStreamResponse!!.video_details.isLike) {
                    ToastUtils.shortToast(getString(R.string.video_like_successfully))
                }
                toggleLikeCount()
            } else {
                ToastUtils.shortToast(getString(R.string.some_error_occurred))
            }
        }

        // Main data path: stores the stream response, fills the screen and starts polling. An
        // error code of 404 inside a successful response means the stream is over and shows the
        // ended dialog.
        viewModel.liveStreamDataV2.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()

            if (response!!.isSuccessful()!!) {
                // A successful response must still carry an error object, since it is
                // force-unwrapped here.
                if (response.error!!.error_code != 404) {
                    liveStreamResponse = response.data!!
                    setDataV2()
                    // Starts the 5-second viewer-count poll; run() re-posts itself and keeps one.
                    run()
                    if (liveStreamResponse != null && !personalizationDone) {
                        personalizationDone = true
                        PersonalizeHelper(this).increaseGameVisit(liveStreamResponse!!.game_details.game_id)
                        PersonalizeHelper(this).increaseStreamerVisit(liveStreamResponse!!.user_details.user_id)
                    }
                } else {
                    streamEndedDialog()
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        // Older data path. It fills the screen from eventData and loads chat history once if the
        // chat list is still empty.
        viewModel.liveStreamData.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()
            if (response!!.isSuccessful()!!) {
                if (response.error!!.error_code != 404) {
                    eventData = response.data!!
                    setData()
                    if (eventData != null && !personalizationDone) {
                        personalizationDone = true
                        PersonalizeHelper(this).increaseGameVisit(eventData!!.game_id)
                        PersonalizeHelper(this).increaseStreamerVisit(eventData!!.user_id)

                    }
                    if (chatList.isEmpty()) {
                        viewModel.getLiveChatV2(streamKey)
                    }
                } else {
                    streamEndedDialog()
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        if (!viewModel.liveStreamData.hasObservers()) viewModel.liveStreamData.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()
            if (response!!.isSuccessful()!!) {
                if (response.error!!.error_code != 404) {
                    eventData = response.data!!
                    setData()
                    if (eventData != null && !personalizationDone) {
                        personalizationDone = true
                        PersonalizeHelper(this).increaseGameVisit(eventData!!.game_id)
                        PersonalizeHelper(this).increaseStreamerVisit(eventData!!.user_id)

                    }
                    if (chatList.isEmpty()) {
                        viewModel.getLiveChatV2(streamKey)
                    }
                } else {
                    streamEndedDialog()
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        // Only triggers the chat history load on success; the response's data is not read.
        viewModel.liveEventData.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            if (response!!.isSuccessful()!!) {
                if (chatList.isEmpty()) {
                    viewModel.getLiveChatV2(streamKey)
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        // On success it refills the screen with setData, which reads eventData.
        viewModel.liveEventDeepLinkData.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            if (response!!.isSuccessful()!!) {
                setData()
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        //current viewers
        viewModel.watchingLiveData.observe(this) { response  ->
            if (!isDestroyed) {
                // Late replies are dropped once the activity is destroyed or when tvViewers is
                // missing from the layout.
                if (response!!.isSuccessful()!! && findViewById<TextViewMedium>(R.id.tvViewers) != null) {
                    if (response.data != null) {
                        // Counts below 1 show as 0; for example, -3 gives "0 watching".
                        val watchingCount = if (response.data!!.total_watching < 1) {
                            0.toString()
                        } else response.data!!.total_watching.toString()
                        findViewById<TextViewSemiBold>(R.id.tvSheetViews).text = watchingCount
                        findViewById<TextViewMedium>(R.id.tvViewers).text =
                            watchingCount + " " + getString(R.string.watching)
                    }
                }
            }
        }

        viewModel.participantData.observe(this) { response: ListResponse<ParticipantData>? ->
            CommonMethods.hideProgress()
            if (response!!.isSuccessful()!!) {
                // The participant list feeds both the cheer adapter and the later search in
                // searchUser.
                setCheersAdapter(response.data!!)
                participantsList = response.data!!
            }
        }

        viewModel.liveChatDataV2.observe(this) { response  ->
            if (response!!.isSuccessful()!! && response.data!!.isNotEmpty()) {
                gotChatList = true
                // History is applied only while fewer than 10 messages are held, so a late reply
                // does not replace a chat already filled by socket messages. An empty or failed
                // reply sets up an empty adapter instead.
                if (chatList.size < 10) {
                    val chatDataList = response.data!!
                    chatList.clear()
                    chatList.addAll(chatDataList)
                    setChatAdapter()
                    setChatLandAdapter()
                }
            } else {
                initializeChatAdapter()
            }
        }

        viewModel.userTimeOutResponse.observe(this) {
            // Only a success value of 1 logs an event, and only for the 5, 10 and 15 minute
            // choices.
            if (it!!.success == 1) {
               when (timeOutValue) {
                    5 -> {
                        FirebaseEventLogger.getInstance().timeOutUser5Min(this)
                        FirebaseEventLogger.getInstance().timeOutUser5Min()
                    }

                    10 -> {
                        FirebaseEventLogger.getInstance().timeOutUser10Min(this)
                        FirebaseEventLogger.getInstance().timeOutUser10Min()
                    }

                    15 -> {
                        FirebaseEventLogger.getInstance().timeOutUser15Min(this)
                        FirebaseEventLogger.getInstance().timeOutUser15Min()
                    }
                }
            }
        }

        viewModel.checkUserTimeOutResponse.observe(this) {
            // Three cases by ban flag and message box: banned with an empty box records the user
            // as timed out; banned with text shows the remaining minutes; not banned with text
            // sends the message.
            if (it!!.data.isbanned && findViewById<EditTextMedium>(R.id.etMessage).text.toString().trim()
                    .isBlank()
            ) {
                timedOutUserId = SharedPrefUtil.getInstance().userId.toInt()
            }

            if (it.data.isbanned && !findViewById<EditTextMedium>(R.id.etMessage).text.toString().trim().isBlank()) {
                // remaining_time is in milliseconds and is cut down to whole minutes; for example,
                // 125000 gives 2 and the first toast, and 90000 gives 1 and the second.
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(it.data.remaining_time.toLong())
                if (minutes > 1) {
                    ToastUtils.shortToast("You cannot send message for $minutes minutes")
                } else {
                    ToastUtils.shortToast("Please wait for 1 more minute to send message")
                }

            } else if (!findViewById<EditTextMedium>(R.id.etMessage).text.toString().trim().isBlank()) {
                sendMessage()
            }
        }

        gamesViewModel.htmlGamesData.observe(this) { response ->
            val games = response.data.newthing
            if (games.isNotEmpty()) {
                getRandomMiniGamesData(games)
            } else
                findViewById<RecyclerView>(R.id.rvMiniGameLive).visibility = View.GONE
        }
    }

    // Picks a random entry and retries until it finds one with more than three games.
    private fun getRandomMiniGamesData(data: List<NewThing>) {
        // This guard ensures that at least one entry qualifies, so the random retries below end;
        // without it, a list of only small entries would recurse with no end.
        if (data.none { it.games.size > 3 }) {
            findViewById<RecyclerView>(R.id.rvMiniGameLive).visibility = View.GONE
            return
        }
        val min = 0
        val max = data.size - 1

        // A uniform index in 0..size-1; for example, size 4 and a random value of 0.6 give 2.
        val rand = min + (Math.random() * (max - min + 1)).toInt()
        if (data[rand].games.size > 3) {
            findViewById<RecyclerView>(R.id.rvMiniGameLive).visibility = View.VISIBLE
            setMiniGameData(data[rand].games)
        } else {
            getRandomMiniGamesData(data)
        }

    }

    /**
     * Portrait recommendations as a vertical list.
     */
    private fun setRecommendedAdapter(list: List<SuggestionVideo>) {
        findViewById<RecyclerView>(R.id.rvRecommendations).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRecommendations).adapter = VideoRecomndAdapter(this, list)
    }

    /**
     * Landscape recommendations as a horizontal row. An item tap does nothing here, and its menu
     * opens the player menu in video mode with report shown.
     */
    private fun setRecommendedLandAdapter(list: List<SuggestionVideo>) {
        findViewById<RecyclerView>(R.id.rvRecommendationsLand).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvRecommendationsLand).adapter = VideoRecomndLandAdapter(this, list,
            object : MenuListCallback<SuggestionVideo> {
                override fun onItemClick(obj: SuggestionVideo) {
                }

                override fun onItemMenuClick(position: Int, obj: SuggestionVideo) {
                    PlayerMenuDialog.newInstance(
                        0,
                        showReport = true,
                        isVideoPlayer = true
                    ).show(supportFragmentManager, "dialog")
                }

            })
    }

    /**
     * Fills the screen from eventData: the link for the current quality, the stream key, controls
     * that depend on ownership and, in portrait, the title, organizer, followers and follow
     * button. It then prepares the player.
     */
    private fun setData() {
        streamLink = getCurrentVideoQualityLink()
        skey = eventData!!.streamkey
        url = SharedPrefUtil.instance.userName
        streamKey = eventData!!.streamkey

        // In PiP the overlay, the back button and the portrait message bar are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPictureInPictureMode) {
                findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.GONE
                findViewById<ImageView>(R.id.ivBack).visibility = View.GONE

                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && findViewById<FrameLayout>(R.id.layMessageBottom) != null) {
                    findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
                }
            }
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (SharedPrefUtil.instance.isLogin) {
                // Report is hidden when the signed-in user watches their own stream.
                showReport = eventData!!.user_id != SharedPrefUtil.instance.userId.toInt()
            }
        }
        if (SharedPrefUtil.instance.isLogin) {
            // The menu button is hidden only for the streamer; other viewers and signed-out users
            // see it.
            if (eventData!!.user_id == SharedPrefUtil.instance.userId.toInt()) {
                findViewById<ImageView>(R.id.ivOther).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<TextViewMedium>(R.id.tvVideoTitle).text = eventData!!.video_title
            findViewById<TextViewMedium>(R.id.tvGameName).text = eventData!!.game_name
            findViewById<TextViewMedium>(R.id.tvOrganizer).text = eventData!!.user_name
            findViewById<TextViewMedium>(R.id.tvFollowers).text =
                if (eventData!!.followers > 1) CommonMethod.getCountDisplay(eventData!!.followers) + " " + getString(
                    R.string.followers
                ) else CommonMethod.getCountDisplay(eventData!!.followers) + " " + getString(R.string.follower)

            if (eventData!!.isfollow) {
                isFollowing = true
                updateFollowButtonView()
            } else {
                isFollowing = false
                updateFollowButtonView()
            }
            Glide.with(this).load(eventData!!.user_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile).into(findViewById<CircleImageView>(R.id.ivOrganizer))

            // Both follow buttons are hidden for the streamer and shown for everyone else.
            if (SharedPrefUtil.instance.isLogin && SharedPrefUtil.instance.userId.toInt() == eventData!!.user_id) {
                findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.GONE
                findViewById<FrameLayout>(R.id.layBtnFollowEnd).visibility = View.GONE
            } else {
                findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.layBtnFollowEnd).visibility = View.VISIBLE
            }
        }
        preparePlayer()
    }
    

    /**
     * Fills the screen from liveStreamResponse. The portrait views and their *End copies for the
     * ended state are filled side by side. It then sets up likes, the player, notifications,
     * recommendations, casting and the details sheet.
     */
    private fun setDataV2() {
        if (liveStreamResponse!!.coins_details != null) {
            // The coin tiers are kept for markAchievementUnlocked, which flips a tier's status
            // when it is earned.
            coinList = liveStreamResponse!!.coins_details as ArrayList<CoinsDetail>
        }
        // This path plays video_link whatever videoQuality holds; a later quality choice goes
        // through getCurrentVideoQualityLink.
        streamLink = liveStreamResponse!!.video_details.video_link
        skey = liveStreamResponse!!.video_details.streamkey
        url = SharedPrefUtil.getInstance().userName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
            findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.GONE
            findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && findViewById<FrameLayout>(
                    R.id.layMessageBottom
                ) != null
            ) {
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
            }
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && SharedPrefUtil.getInstance().isLogin) {
            showReport = liveStreamResponse!!.user_details.user_id != Integer.parseInt(SharedPrefUtil.getInstance().userId)
        }
        if (SharedPrefUtil.getInstance().isLogin) {
            if (liveStreamResponse!!.user_details.user_id == Integer.parseInt(SharedPrefUtil.getInstance().userId)) {
                findViewById<ImageView>(R.id.ivOther).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
        }
        // These views are filled in portrait and also while in PiP, whatever the orientation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode)) {
            findViewById<TextViewMedium>(R.id.tvVideoTitle).text = (liveStreamResponse!!.video_details.video_title)
            findViewById<TextViewMedium>(R.id.tvGameName).text = liveStreamResponse!!.game_details.game_name
            findViewById<TextViewMedium>(R.id.tvOrganizer).text = liveStreamResponse!!.user_details.user_name
            // Stored in a shared constant so that the chat toggle and pin handlers can tell
            // whether the viewer is the streamer.
            Constants.livePlayerUserId = liveStreamResponse!!.user_details.user_id
            findViewById<TextViewMedium>(R.id.tvVideoTitleEnd).text = liveStreamResponse!!.video_details.video_title
            findViewById<TextViewMedium>(R.id.tvGameNameEnd).text = liveStreamResponse!!.game_details.game_name
            findViewById<TextViewMedium>(R.id.tvOrganizerEnd).text = liveStreamResponse!!.user_details.user_name
            val followers = if (liveStreamResponse!!.user_details.followers > 1) {
                (CommonMethod.getCountDisplay(liveStreamResponse!!.user_details.followers) + " "
                        + getString(R.string.followers))
            } else {
                (CommonMethod.getCountDisplay(liveStreamResponse!!.user_details.followers) + " "
                        + getString(R.string.follower))
            }
            findViewById<TextViewMedium>(R.id.tvFollowers).text = followers
            findViewById<TextViewMedium>(R.id.tvFollowersEnd).text = followers
            // Recorded so that onBackPressed can tell whether the follow state changed during the
            // visit.
            followingInitialValue = liveStreamResponse!!.user_details.isfollow
            if (liveStreamResponse!!.user_details.isfollow) {
                isFollowing = true
                updateFollowButtonView()
            } else {
                isFollowing = false
                updateFollowButtonView()
            }
            Glide.with(this).load(liveStreamResponse!!.user_details.user_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivOrganizer))
            Glide.with(this).load(liveStreamResponse!!.user_details.user_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivOrganizerEnd))
            if (SharedPrefUtil.getInstance().isLogin) {
                // The streamer sees neither follow button; other signed-in viewers have the
                // portrait button shown here, and the ended copy keeps its earlier visibility.
                if (Integer.parseInt(SharedPrefUtil.getInstance().userId) == liveStreamResponse!!.user_details.user_id) {
                    findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.layBtnFollowEnd).visibility = View.GONE
                } else {
                    findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
                }
            } else {
                findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
            }
        }
        updateLikeView()
        preparePlayer()
        NotificationHelper.getInstance().maintainNotificationOrder("5")
        // A stored time of 0 is replaced with now, so only the first watched stream sets it.
        if (NotificationHelper.getInstance().watchedStreamCount == 0.toLong()) {
            NotificationHelper.getInstance().watchedStreamCount = System.currentTimeMillis()
        }
        // Setting related live content
        getRecommendedVideos()
        // While casting, the new stream is sent to the cast device unless the device already plays
        // the same link.
        if (isCastingEnabled()) {
            if (!isSameContent()) {
                loadVideoMediaForCast()
            }
        }
        setDetailSheetData()

    }
    /**
     * Shows the first pinned entry when the response has a final list, with user_gcm used as the
     * image url; without one, only the unpin event is logged.
     */
    private fun setDataPinChat() {
        if (pinChatresponse!!.final != null) {

            FirebaseEventLogger.getInstance().pinchatFilter(this)
            FirebaseEventLogger.getInstance().pinchatFilter()

            pinChatResponseList = pinChatresponse!!.final
            findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.VISIBLE
            Glide.with(this).load(pinChatresponse!!.final[0].user_gcm)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivUserPinned))
            findViewById<TextViewMedium>(R.id.tvPinnedUserName).text = pinChatresponse!!.final[0].user_name
            findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text = pinChatresponse!!.final[0].message
        } else {
            FirebaseEventLogger.getInstance().unpinChatFilter(this)
            FirebaseEventLogger.getInstance().unpinChatFilter()
        }
    }
    /**
     * Shows the pinned message from pin details and rebuilds pinnedMessage as a type-1 chat
     * message with the pinned unique id, so unpin and the delete check can match it.
     */
    private fun setPinChatData2() {

        findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.VISIBLE
        val textData =
            TextMessageData(
                pinChatData!!.message,
                0,
                streamKey,
                pinChatData!!.user_gcm,
                pinChatData!!.user_name,
                pinChatData!!.unique_id,
                0, false
            )
        pinnedMessage =
            LiveChatResponse(1, textData, null, null, null)
        Log.e(Constants.LOG_KEY, "setPinChatData2: pinned msg is $pinnedMessage")
        Glide.with(this).load(pinChatData!!.user_gcm)
            .placeholder(R.mipmap.ic_default_profile)
            .error(R.mipmap.ic_default_profile)
            .into(findViewById<CircleImageView>(R.id.ivUserPinned))
        findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text = pinChatData!!.message
        findViewById<TextViewMedium>(R.id.tvPinnedUserName).text = pinChatData!!.user_name
    }

    /**
     * Fills the description sheet. The created time is shown twice, once as month and day and once
     * as the year.
     */
    private fun setDetailSheetData() {
        findViewById<TextViewMedium>(R.id.tvSheetTitle).text = liveStreamResponse!!.video_details.video_title
        findViewById<TextViewMedium>(R.id.tvSheetUserName).text = liveStreamResponse!!.user_details.user_name
        Glide.with(this).load(liveStreamResponse!!.user_details.user_image).placeholder(R.mipmap.ic_default_profile).into(findViewById<CircleImageView>(R.id.ivSheetUser))
        findViewById<TextViewSemiBold>(R.id.tvSheetLikes).text = liveStreamResponse!!.video_details.likeCount.toString()
        findViewById<TextViewSemiBold>(R.id.tvSheetViews).text = liveStreamResponse!!.video_details.total_viewers.toString()
        findViewById<TextViewSemiBold>(R.id.tvSheetCreated).text = CommonMethods.getDisplayTime(liveStreamResponse!!.video_details.created_time, "MMM dd")
        findViewById<TextViewMedium>(R.id.tvSheetCreateYear).text = CommonMethods.getDisplayTime(liveStreamResponse!!.video_details.created_time, "yyyy")
        findViewById<TextViewMedium>(R.id.tvSheetDescription).text = liveStreamResponse!!.video_details.video_desc

    }

    /**
     * True only when a cast session has a remote client already playing media whose content id
     * equals this stream's video link.
     */
    private fun isSameContent(): Boolean {
        if (mCastSession != null) {
            if (mCastSession!!.remoteMediaClient != null) {
                if (mCastSession?.remoteMediaClient?.mediaInfo != null) {
                    return mCastSession!!.remoteMediaClient?.mediaInfo?.contentId == liveStreamResponse!!.video_details.video_link
                }
            }
        }
        return false
    }

    /**
     * Loads this stream on the connected cast device as live content with its title and poster.
     * mCastSession must be set; setDataV2 calls this only when isCastingEnabled is true.
     */
    private fun loadVideoMediaForCast() {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, liveStreamResponse!!.video_details.video_title)

        movieMetadata.addImage(WebImage(Uri.parse(liveStreamResponse!!.video_details.video_image)))

        val mediaInfo = MediaInfo.Builder(liveStreamResponse!!.video_details.video_link)
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setContentType("video/mp4")
            .setMetadata(movieMetadata)
            .build()

        val remoteMediaClient = mCastSession!!.remoteMediaClient
        remoteMediaClient?.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).build())
    }

    private fun getRecommendedVideos() {
        viewModel.getVideoRecommendations(streamKey)
    }

    /**
     * Called after isLike flips: +1 when the stream is now liked, -1 when it is not; then the
     * views are refreshed.
     */
    private fun toggleLikeCount() {
        if (liveStreamResponse != null) {
            if (liveStreamResponse!!.video_details.isLike) {
                liveStreamResponse!!.video_details.likeCount++
            } else {
                liveStreamResponse!!.video_details.likeCount--
            }
            updateLikeView()
        }
    }

    /**
     * Sets the like icon and label colour from isLike and copies the count into the details sheet;
     * any exception, including missing data, is only printed.
     */
    private fun updateLikeView() {
        try {
            if (liveStreamResponse!!.video_details.isLike) {
                findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.ic_post_like_selected)
                findViewById<TextViewMedium>(R.id.tvLikeLable).text = getString(R.string.like)
                findViewById<TextViewMedium>(R.id.tvLikeLable).setTextColor(
                    ContextCompat.getColor(this, R.color.colorPrimary)
                )
            } else {
                findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.ic_post_like_grey)
                findViewById<TextViewMedium>(R.id.tvLikeLable).text = getString(R.string.like)
                findViewById<TextViewMedium>(R.id.tvLikeLable).setTextColor(
                    ContextCompat.getColor(this, R.color.text_grey)
                )
            }
            findViewById<TextViewSemiBold>(R.id.tvSheetLikes).text =
                liveStreamResponse!!.video_details.likeCount.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For a non-empty list, builds an adapter whose item tap sends a cheer to that participant,
     * hides the sheet, clears the box and starts a 30-second hold. An empty list does nothing.
     */
    private fun setCheersAdapter(list: ArrayList<ParticipantData>) {
        if (list.isNotEmpty()) {
            CheerParticipantAdapter(this, list, object : ListClickListener<ParticipantData> {
                override fun onItemClick(obj: ParticipantData) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    findViewById<EditTextMedium>(R.id.etMessage).setText("")
                    hideKeyboard(currentFocus)
                    socketManager.sendMessage(getCheerMessageJSON(obj.participant_user_id, obj.user_name))
                    setCheerOnHold(0.0)
                }
            })
        }
    }

    /**
     * Sender id by message type: 1 text, 2 cheer, 3 sticker. Any other type, such as a coin
     * message, gives 0.
     */
    private fun userIdFromResponse(data: LiveChatResponse): Int {
        return when (data.message_type) {
            1 -> data.text_model!!.user_id
            2 -> data.cheer_model!!.user_id
            3 -> data.sticker_model!!.user_id
            else -> 0
        }
    }

    private fun messageFromResponse(data: LiveChatResponse): String {
        // Only text messages have a message here; every other type gives an empty string.
        return if (data.message_type == 1) data.text_model!!.message else ""
    }

    private fun streamKeyFromResponse(data: LiveChatResponse): String {
        // Only text messages report a stream key here; every other type gives an empty string.
        return if (data.message_type == 1) data.text_model!!.stream_key else ""
    }

    /**
     * Rebuilds the portrait chat adapter on chatList with stackFromEnd, so the list fills from the
     * bottom. A row tap opens the sender's profile and closes the player, and message options go
     * to handlePinDeleteClickListener.
     */
    private fun setChatAdapter() {
        Log.e("Jordan", "setChatAdapter: Live Activity chat adapter call")
        chatAdapter = LiveChatAdapter(this, chatList, object : BaseClickListener<LiveChatResponse> {
            override fun onItemClick(obj: LiveChatResponse) {
                val intent = Intent(this@LivePlayerActivity, OtherProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                startActivity(intent)
                finish()
            }
        }, ::handlePinDeleteClickListener)
        val manager = LinearLayoutManager(this)
        manager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvChats).layoutManager = manager
        findViewById<RecyclerView>(R.id.rvChats).adapter = chatAdapter

        // The portrait and landscape empty-state views follow the list together.
        if (::chatList.isInitialized) {
            if (chatList.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.layNoComment).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.layNoComment).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.layNoComment).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.VISIBLE
        }

        findViewById<RecyclerView>(R.id.rvChats).scrollToPosition(
            findViewById<RecyclerView>(R.id.rvChats).adapter!!.itemCount - 1
        )
        // Scroll again once the list has been laid out
        findViewById<RecyclerView>(R.id.rvChats).postDelayed({
            findViewById<RecyclerView>(R.id.rvChats).scrollToPosition(
                findViewById<RecyclerView>(R.id.rvChats).adapter!!.itemCount - 1
            )
            Log.i("Galterio", "Player chat ::: " + (findViewById<RecyclerView>(R.id.rvChats).adapter!!.itemCount - 1))
        }, 300)
    }

    /**
     * Starts from a new empty chatList, dropping whatever was held before. It is used when history
     * comes back empty or fails.
     */
    private fun initializeChatAdapter() {
        Log.e("Jordan", "initializeChatAdapter: Live Activity  initialize chat adapter call")
        chatList = ArrayList()
        chatAdapter = LiveChatAdapter(this, chatList, object : BaseClickListener<LiveChatResponse> {
            override fun onItemClick(obj: LiveChatResponse) {
                val intent = Intent(this@LivePlayerActivity, OtherProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                startActivity(intent)
                finish()
            }
        }, ::handlePinDeleteClickListener)
        val manager = LinearLayoutManager(this)
        manager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvChats).layoutManager = manager
        findViewById<RecyclerView>(R.id.rvChats).adapter = chatAdapter
        findViewById<RecyclerView>(R.id.rvChats).scrollToPosition(chatAdapter.itemCount - 1)
        if (chatList.size == 0) {
            findViewById<LinearLayout>(R.id.layNoComment).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layNoComment).visibility = View.GONE
        }
    }

    /**
     * Shows the message options. Pin sends the message over the socket. Delete asks first when the
     * message is the one currently pinned and shown, and deletes at once otherwise. Any other
     * choice logs an event and opens the time-out picker.
     */
    fun handlePinDeleteClickListener(data: LiveChatResponse, isDeleteSelect: Boolean) {

        MessageOptionsDialog(data) {
            when (it) {
                "pin" -> {
                    pinnedMessage = data
                    socketManager.pinMessage(pinnedMessageJson(data))
                }
                "delete" -> {
                    // A message counts as pinned when its unique_id equals that of pinnedMessage
                    // and the pinned bar is visible.
                    if (findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility == View.VISIBLE && data.text_model?.unique_id.toString() == pinnedMessage?.text_model?.unique_id) DeleteMessageDialog {
                        socketManager.deleteMessage(deleteMessageJson(data))
                    }.show(supportFragmentManager, "dialog")
                    else socketManager.deleteMessage(deleteMessageJson(data))
                }
                else -> {
                    
                    FirebaseEventLogger.getInstance().timeOutUser(this)
                    FirebaseEventLogger.getInstance().timeOutUser()
                    

                    TimeOutOptionsDialog { time -> timeOutUser(time, data) }
                        .show(supportFragmentManager, "dialog")
                }
            }
        }.show(supportFragmentManager, "dialog")
    }

    /**
     * For example, a time of 10 is sent as 600000ms. The message must be a text message, since its
     * sender id is force-unwrapped.
     */
    fun timeOutUser(time: Int, data: LiveChatResponse) {
        timeOutValue = time
        // Duration is given in minutes and sent in milliseconds
        viewModel.userTimeOut(ApiModel.Companion.TimeOutUserModel(data.text_model?.user_id!!, streamKey, time * 60 * 1000))
    }

    private fun checkUserTimeOut() {
        val userId = SharedPrefUtil.getInstance().getUserId()
        // The && terms bind before ||, so the check runs when timedOutUserId is 0, or when the
        // chat has messages, the viewer is not the streamer and timedOutUserId is the viewer's own
        // id.
        if (chatList.size > 0 && Constants.livePlayerUserId != userId.toInt() && timedOutUserId == userId.toInt() || timedOutUserId == 0) {
            viewModel.checkUserTimeOut(
                ApiModel.Companion.CheckTimeOutModel(
                    userId.toInt(),
                    streamKey
                )
            )
        }
    }

    /**
     * Advances the page and requests it with language and country codes; the contributorData
     * observer handles the reply.
     */
    private fun getContributorList() {
        currentPages++
        mCoinViewModel.getContributor(
            ApiModel.Companion.GetContributorModel(streamKey,currentPages, CommonMethods.getLanguageCode(),CommonMethods.getCountryCode())
        )
    }

    

    /**
     * The first call builds the adapter, with a trailing placeholder UserData while more pages
     * remain. Later calls pass the list and the last-page flag to the adapter's add method. For
     * example, currentPages 1 with totalPages 0 counts as the last page.
     */
    private fun setContributorAdapter() {
        isLastPage = currentPages >= totalPages
        if (contributorAdapter != null) {
            contributorAdapter!!.add(contributorsList!!, isLastPage)
        } else {
            // Trailing placeholder entry while more pages remain
            if (!isLastPage)
                contributorsList!!.add(UserData(0, "", "", true))

            contributorAdapter = ContributorAdapter(this, contributorsList!!)
            findViewById<RecyclerView>(R.id.rvLivePlayerContributor).apply {
                layoutManager = LinearLayoutManager(this@LivePlayerActivity)
                adapter = contributorAdapter
            }
        }
    }

    /**
     * Shows contributors as a horizontal landscape row, hidden when the list is empty. If nothing
     * has been fetched yet it requests the first page, and the reply calls this method again.
     */
    private fun setContributorLandAdapter() {
        if (contributorsList != null) {
            if (contributorsList!!.isEmpty())
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).visibility = View.GONE
            else {
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                val adapter = ContributorAdapterV2(this, contributorsList!!)
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).adapter = adapter
            }
        } else
            getContributorList()
    }

    /**
     * Routes the one-argument save into the two-argument version with an empty persistable bundle,
     * so both share one body.
     */
    override fun onSaveInstanceState(outState: Bundle) = onSaveInstanceState(outState, PersistableBundle())

    /**
     * Saves playback position, event data, participants, cheer state, quality, stream timer and
     * the personalization flag; the keyboard is hidden afterwards.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putLong(
                "PLAYER_CURRENT_POS_KEY",
                player?.currentPosition?.coerceAtLeast(0L) ?: 0L
            )
            putParcelable("DATA", eventData)
            putParcelableArrayList("PARTICIPANTS", participantsList)
            putBoolean("canSendCheer", canSendCheers)
            putInt("VIDEO_QUALITY", videoQuality)
            putInt("STREAM_TIMER", streamTimerSec)
            putBoolean("PERSONALIZATION", personalizationDone)

            // The remaining hold time is saved only while cheers are blocked, and restored only
            // under the same condition.
            if (!canSendCheers)
                putDouble(
                    "cheerHoldTill",
                    findViewById<CircularProgressIndicator>(R.id.circularProgress).let { (it.maxProgress - it.progress).toDouble() }
                )

        }

        // Hides the keyboard, whichever view holds focus.
        hideKeyboard(currentFocus)

    }

    /**
     * Restores quality and flags, seeks the player to the saved position if there is a player,
     * then refills from eventData or reloads from the server. A pending cheer hold resumes with
     * its remaining time, and a report asked for in landscape opens now.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        videoQuality = savedInstanceState.getInt("VIDEO_QUALITY")
        personalizationDone =
            savedInstanceState.getBoolean("PERSONALIZATION", false)

        // Without a player there is nothing to seek; onResume, which follows, sets playback up
        // again.
        if (player != null) {
            player?.seekTo(savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY"))
            updatedProgress = savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY").toInt()
            if (!playerPaused)
                player!!.playWhenReady = true
        }
        eventData = savedInstanceState.getParcelable("DATA")
        streamTimerSec = savedInstanceState.getInt("STREAM_TIMER")
        participantsList =
            savedInstanceState.getParcelableArrayList<ParticipantData>("PARTICIPANTS")
        if (eventData != null) {
            setData()
            // Refilling needs participantsList, which is saved together with eventData.
            setCheersAdapter(participantsList!!)
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                setChatLandAdapter()
        } else {
            getLiveEvent()
        }

        if (!savedInstanceState.getBoolean("canSendCheer")) {
            canSendCheers = savedInstanceState.getBoolean("canSendCheer")
            setCheerOnHold(savedInstanceState.getDouble("cheerHoldTill"))
        }

        if (SharedPrefUtil.getInstance().getBoolean(keyReport, false)) {
            // Rotation is pinned with no sensor while the report dialog is up; dialog code 4 in
            // onClick sets it back to sensor.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            onReportOptionClick()
            SharedPrefUtil.getInstance().removeKey(keyReport)
        }

    }

    /**
     * Case-insensitive match on user name or in-game name; for example, "ab" matches "Abby". An
     * empty key returns participantsList itself rather than a copy.
     */
    private fun searchUser(searchKey: String): java.util.ArrayList<ParticipantData> {

        return if (searchKey.isNotEmpty()) {

            val searchList = java.util.ArrayList<ParticipantData>()
            for (i in participantsList!!.indices) {
                if (participantsList!![i].user_name.contains(
                        searchKey,
                        true
                    ) || participantsList!![i].pubgname.contains(searchKey, true)
                ) {
                    searchList.add(participantsList!![i])
                }
            }

            searchList
        } else participantsList!!

    }

    internal fun getCheersIcon(): Int {
        // Bright icon while cheering is allowed, dull icon during a hold.
        return if (canSendCheers) R.mipmap.ic_cheers else R.mipmap.ic_cheers_dull
    }

    /**
     * Signed-in users get the report dialog for this stream key; others get the login warning with
     * dialog code 1.
     */
    private fun onReportOptionClick() {
        if (SharedPrefUtil.getInstance().isLogin) {
            ReportDialog.newInstance(
                streamKey, Constants.STREAM, 4, 0,
                { }
            ).show(
                supportFragmentManager,
                "dialog"
            )

        } else {

            WarningDialog.newInstance(
                getString(R.string.login),
                getString(R.string.login_dialog_message),
                1
            ).show(supportFragmentManager, "dialog")

        }
    }

    /**
     * Code 4 restores sensor rotation after the report flow; every code is passed to the base
     * class first.
     */
    override fun onClick(dialogCode: Int) {
        super.onClick(dialogCode)
        when (dialogCode) {

            4 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }

    /**
     * On API 26 and above: with PiP allowed, sets the play or pause action to match the player,
     * hides the achievement counter and enters PiP. Without permission, it finishes if the user
     * declined before, or asks again. Any exception finishes the screen.
     */
    internal fun enterInPIPMode() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (hasPIPPermission()) {
                    val params = PictureInPictureParams.Builder()
                    player?.let {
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

                    findViewById<TextViewMedium>(R.id.tvTimeLeft)
                        .setTextColor(ContextCompat.getColor(this, R.color.text_grey))
                    findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility = View.GONE

                    enterPictureInPictureMode(params.build())
                } else {
                    if (Constants.PIP_PERMISSION_ALREADY_CANCELLED) {
                        finish()
                    } else
                        openPIPPermissionRequiredDialog()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * After 500ms, an intent with a different event id reloads the screen for the new stream: the
     * intent is replaced, liveStreamResponse cleared, setup rerun and data requested. The same id
     * keeps the current stream.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (intent != null) {
                    if (eventId != intent.getIntExtra(Constants.INTENT_KEY, 0)) {
                        findViewById<FrameLayout>(R.id.layLoading).visibility = View.VISIBLE
                        setIntent(intent)
                        liveStreamResponse = null
                        initializer()
                        getLiveEvent()
                    }
                }
            }, 500)

    }

    /**
     * A changed follow state is broadcast first. Landscape rotates to portrait. On API 26 and
     * above in portrait: no data leaves, open chat closes, an active cast leaves, a visible
     * achievement counter opens the coins-left dialog, and otherwise the screen enters PiP. Below
     * API 26 back leaves.
     */
    override fun onBackPressed() {

        if (isFollowing != followingInitialValue) {
            val intent = Intent("follow_unfolow")
            LocalBroadcastManager.getInstance(this@LivePlayerActivity).sendBroadcast(intent)
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            findViewById<ImageView>(R.id.ivOrientation).performClick()
        else
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (liveStreamResponse == null) {
                    if (!App.hasNetwork())
                        ToastUtils.longToast(getString(R.string.trouble_with_internet))

                    super.onBackPressed()
                } else if (findViewById<ConstraintLayout>(R.id.layBottomChat).visibility == View.VISIBLE)
                    findViewById<LinearLayout>(R.id.layChat).performClick()
                else if (mCastSession != null && mCastSession!!.isConnected)
                    super.onBackPressed()
                else if (timeLeftCounterVisible) {
                    timeLeftDialog = CoinsLeftDialog.newInstance(
                        coinAvailable
                    )
                    timeLeftDialog.show(
                        supportFragmentManager,
                        "dialog"
                    )
                } else
                    enterInPIPMode()
            } else
                super.onBackPressed()
    }

    /**
     * Entering PiP hands over to the base class. Leaving with network drops the PiP action
     * receiver, clears the stored PiP flag, restores the player height and overlay, and 200ms
     * later shows the message bar only in portrait with chat open and the stream live. Leaving
     * without network shows the no-internet end dialog.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {

        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Log.e("Galterio", " ::: isInPictureInPictureMode ::: $isInPictureInPictureMode")

        if (isInPictureInPictureMode) {
            screenInPictureInPictureMode = true
            onEnterPictureInPictureMode()

        } else {

            if (App.hasNetwork()) {
                screenInPictureInPictureMode = false

                if (mReceiver != null) {
                    unregisterReceiver(mReceiver)
                    mReceiver = null
                }
                SharedPrefUtil.getInstance().setVideoPlayingInPIP("")

                setPlayerToDefaultHeight()
                findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE

                Handler(Looper.getMainLooper()).postDelayed({
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                        findViewById<FrameLayout?>(R.id.layMessageBottom) != null &&
                        findViewById<ConstraintLayout>(R.id.layBottomChat).visibility == View.VISIBLE && !isStreamEnded)
                        findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.VISIBLE
                    else
                        findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
                }, 200)
            } else
                streamEndedWithNoInternetDialog()

        }

    }

    /**
     * The fraction of the screen below the player; for example, a 2000px screen with a 560px
     * player gives 0.72, so the half-expanded sheet fills the space under the video.
     */
    private fun getSheetHalfExpandedRatio(): Float {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val playerHeight = resources.getDimensionPixelSize(R.dimen.player_height)
        val height = dm.heightPixels
        return ((height - playerHeight).toDouble() / height).toFloat()
    }

    /**
     * Wires every click, touch and text listener once. Many buttons forward to another view with
     * performClick, so one handler serves several views. It ends by scheduling the overlay
     * auto-hide.
     */
    private fun setListener() {
        val activity: LivePlayerActivity = this

        findViewById<TextViewMedium>(R.id.tvViewAllLive).setOnClickListener {
            FirebaseEventLogger.getInstance().viewAllPlayerScreenLive(activity)
            FirebaseEventLogger.getInstance().viewAllPlayerScreenLive()
            startActivity(Intent(activity, GamesCategoryActivity::class.java))
        }
        // The sheet's user row opens the profile through the streamer block's handler.
        findViewById<LinearLayout>(R.id.laySheetUserInfo).setOnClickListener {
            findViewById<LinearLayout>(R.id.linearLayout4).performClick()
        }
        findViewById<ImageView>(R.id.ivDetailsCancel).setOnClickListener {
            FirebaseEventLogger.getInstance().liveStreamDescCloseEvent(activity)
            FirebaseEventLogger.getInstance().liveStreamDescCloseEvent()
            findViewById<ImageView>(R.id.ivShowDetails).performClick()
        }
        // Any open state closes the sheet; hidden opens it half-expanded, with the ratio
        // recomputed for the current display.
        findViewById<ImageView>(R.id.ivShowDetails).setOnClickListener {
            when (layDetailsBottom.state) {
                BottomSheetBehavior.STATE_HALF_EXPANDED -> layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
                BottomSheetBehavior.STATE_EXPANDED -> layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
                BottomSheetBehavior.STATE_COLLAPSED -> layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
                BottomSheetBehavior.STATE_HIDDEN -> {
                    FirebaseEventLogger.getInstance().liveStreamDescOpenEvent(activity)
                    FirebaseEventLogger.getInstance().liveStreamDescOpenEvent()
                    layDetailsBottom.setHalfExpandedRatio(getSheetHalfExpandedRatio())
                    layDetailsBottom.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }
        }
        findViewById<LinearLayout>(R.id.layShare).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                findViewById<ImageView>(R.id.ivShare).performClick()
        }
        findViewById<LinearLayout>(R.id.layContributor).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                findViewById<ImageView>(R.id.ivSendGift).performClick()
        }
        // Consume touches on the chat area so they don't reach the player below
        findViewById<ConstraintLayout>(R.id.layBottomChat).setOnTouchListener { _, _ ->
            true
        }
        // The details sheet also consumes every touch on it.
        findViewById<FrameLayout>(R.id.laySheetDetailsBottom).setOnTouchListener { _, _ ->
            true
        }

        // When ivChat is visible, its landscape toggle runs first, then the bottom chat toggle.
        findViewById<LinearLayout>(R.id.layChat).setOnClickListener {
            if (findViewById<ImageView>(R.id.ivChat).isVisible)
                findViewById<ImageView>(R.id.ivChat).performClick()
            onChatToggleClick(activity, it)
        }
        findViewById<ImageView>(R.id.ivChatCancel).setOnClickListener {
            if (findViewById<ImageView>(R.id.ivChat).isVisible)
                findViewById<ImageView>(R.id.ivChat).performClick()
            onChatToggleClick(activity, it)
        }
        findViewById<TextViewMedium>(R.id.tvQuality).setOnClickListener {
            // Any exception from opening the menu is logged here and not propagated.
            try {
                if (isStreamEnded)
                    ToastUtils.shortToast(getString(R.string.stream_ended))
                else {
                    openPlayerMenu(activity, it)
                }
            } catch (e: Exception) {
                Log.e(Constants.LOG_KEY, "exception is $e")
            }
        }
        // The ended-state follow button forwards to the main follow button.
        findViewById<FrameLayout>(R.id.layBtnFollowEnd)?.setOnClickListener { clickFollowLayout(activity, it) }
        if (findViewById<FrameLayout>(R.id.btnContribute) != null) {
            findViewById<FrameLayout>(R.id.btnContribute).setOnClickListener {
                if (isStreamEnded)
                    ToastUtils.shortToast(getString(R.string.stream_ended))
                else
                    findViewById<ImageView>(R.id.ivSendGift).performClick()
            }
        }
        if (findViewById<FrameLayout>(R.id.btnContributeLand) != null) {
            findViewById<FrameLayout>(R.id.btnContributeLand).setOnClickListener {
                if (isStreamEnded)
                    ToastUtils.shortToast(getString(R.string.stream_ended))
                else
                    findViewById<ImageView>(R.id.ivSendGiftLand).performClick()
            }
        }
        // The ?. calls skip the gift buttons when the current layout has none.
        findViewById<ImageView>(R.id.ivSendGift)?.setOnClickListener { sendGiftPortrait(activity, it) }
        findViewById<ImageView>(R.id.ivSendGiftLand)?.setOnClickListener { sendGiftLandscape(activity, it) }
        findViewById<LinearLayout>(R.id.layTimeForAchievement)?.setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                showCoinInfoPortrait(activity, it)
        }
        findViewById<LinearLayout>(R.id.layTimeForAchievementLand)?.setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                showCoinInfoLandscape(activity, it)
        }
        // Returning false lets the touch go on to the player's click listener, which toggles the
        // overlay.
        findViewById<FrameLayout>(R.id.layPlayer).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return false
            }
        })
        findViewById<FrameLayout>(R.id.layBtnFollow).setOnClickListener { onFollowClick(activity, it) }
        findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
        // Forced visible here; setData and setDataV2 hide it later for the streamer.
        findViewById<ImageView>(R.id.ivOther).setOnClickListener { openPlayerMenu(activity, it) }
        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                onShareClick(activity, it)
        }
        // Drives the message box from the cheer sheet. Collapsed is pushed on to hidden, so the
        // sheet is either hidden or open; hidden restores comment mode, and other states make the
        // box a participant search.
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.i("GalteRio", "onSlide")
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.i("GalteRio", "onSlide  :::  $newState")
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        Log.i("GalteRio", "onSlide  :::  COLLAPSED")
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        findViewById<FrameLayout>(R.id.laySendBorder).visibility = View.GONE
                        findViewById<EditTextMedium>(R.id.etMessage).hint = getString(R.string.type_your_comment)
                        if (findViewById<EditTextMedium>(R.id.etMessage).text.toString().isNotEmpty()) {
                            // Closing the sheet with text already typed re-enables normal sending.
                            canSendMessage = true
                            findViewById<ImageView>(R.id.ivSend).setImageResource(R.drawable.ic_send)
                        }
                    }
                    else -> {
                        findViewById<EditTextMedium>(R.id.etMessage).hint = getString(R.string.search)
                        findViewById<FrameLayout>(R.id.laySendBorder).visibility = View.VISIBLE
                    }
                }
            }
        })
        findViewById<CustomButton>(R.id.btnRetry)?.setOnClickListener { onRetryClick(activity, it) }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onOrientationClick(activity, it) }

        try {
            // Portrait box: a single leading space is removed, blank text shows the gift button,
            // and any other text shows send. These swaps are skipped while the cheer sheet is
            // expanded, and while canSendMessage is false every change filters participants.
            findViewById<EditTextMedium>(R.id.etMessage).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        // For example, typing " " first clears the box, while a typed "a" stays.
                        if (s.toString().length == 1 && s.toString()[0] == ' ') {
                            if (findViewById<EditTextMedium>(R.id.etMessage).text.toString()[0] == ' ') {
                                findViewById<EditTextMedium>(R.id.etMessage).setText("")
                                findViewById<EditTextMedium>(R.id.etMessage).setSelection(0)
                            }
                        }
                        else {
                            if (s.toString().isBlank()) {
                                findViewById<ImageView>(R.id.ivSendGift).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivSend).visibility = View.GONE
                                findViewById<EditTextMedium>(R.id.etMessage).isSingleLine = true
                                if (!canSendCheers) {
                                    findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.VISIBLE
                                }
                            } else {
                                findViewById<EditTextMedium>(R.id.etMessage).isSingleLine = false
                                // Keeps the cursor at the end after the box switches to
                                // multi-line.
                                findViewById<EditTextMedium>(R.id.etMessage).setSelection(findViewById<EditTextMedium>(R.id.etMessage).text.toString().length)
                                findViewById<ImageView>(R.id.ivSendGift).visibility = View.GONE
                                findViewById<ImageView>(R.id.ivSend).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivSend).setImageResource(R.drawable.ic_send)
                                if (!canSendCheers) {
                                    findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.GONE
                                }
                            }
                        }
                    }
                    if (canSendMessage == false) {
                        setCheersAdapter(searchUser(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // The keyboard's send action on the landscape box presses the landscape send button.
            findViewById<EditTextMedium>(R.id.etMessageLand).setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        if (findViewById<ImageView>(R.id.ivSendLand) != null)
                            findViewById<ImageView>(R.id.ivSendLand).performClick()
                        return true
                    }
                    return false
                }
            })
            // Landscape version of the same rules; the cursor is moved only when the box holds
            // exactly one character.
            findViewById<EditTextMedium>(R.id.etMessageLand).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        if (s.toString().length == 1 && s.toString()[0] == ' ') {
                            if (findViewById<EditTextMedium>(R.id.etMessageLand).text.toString()[0] == ' ') {
                                findViewById<EditTextMedium>(R.id.etMessageLand).setText("")
                                findViewById<EditTextMedium>(R.id.etMessageLand).setSelection(0)
                            }
                        }
                        else {
                            if (s.toString().isBlank()) {
                                findViewById<ImageView>(R.id.ivSendGiftLand).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivSendLand).visibility = View.GONE
                                findViewById<EditTextMedium>(R.id.etMessageLand).isSingleLine = true
                                if (!canSendCheers) {
                                    findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.VISIBLE
                                }
                            } else {
                                findViewById<EditTextMedium>(R.id.etMessageLand).isSingleLine = false
                                if (findViewById<EditTextMedium>(R.id.etMessageLand).text.toString().length == 1)
                                    findViewById<EditTextMedium>(R.id.etMessageLand).setSelection(1)
                                findViewById<ImageView>(R.id.ivSendGiftLand).visibility = View.GONE
                                findViewById<ImageView>(R.id.ivSendLand).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivSendLand).setImageResource(R.drawable.ic_send)
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } catch (e: Exception) {
            Log.e(Constants.LOG_KEY, "setListener: exception is $e")
        }
        // The like row forwards to the like icon unless the stream has ended.
        findViewById<LinearLayout>(R.id.layLike).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                findViewById<ImageView>(R.id.ivLike).performClick()
        }
        findViewById<ImageView>(R.id.ivLike).setOnClickListener { onLikeClick(activity, it) }
        findViewById<ImageView>(R.id.ivChat).setOnClickListener { onLandChatToggle(this, it) }
        findViewById<ImageView>(R.id.ivSendLand)?.setOnClickListener { onLandSendOrCheer(this, it) }
        findViewById<ImageView>(R.id.ivSend).setOnClickListener { sendMessage() }
        // GO LIVE shows a toast after the stream has ended instead of restarting the player.
        findViewById<CustomButton>(R.id.btnGoLive).setOnClickListener {
            if (isStreamEnded)
                ToastUtils.shortToast(getString(R.string.stream_ended))
            else
                onGoLiveClick(this, it)
        }
        findViewById<ImageView>(R.id.ivOrientation).setOnClickListener { onRotateClick(this, it) }
        findViewById<ImageView>(R.id.ivPlay).setOnClickListener { onPlayClick(this, it) }
        findViewById<ImageView>(R.id.ivPause).setOnClickListener { onPauseClick(this, it) }
        // A tap shows or hides the player overlay.
        findViewById<FrameLayout>(R.id.layPlayer).setOnClickListener { onOverlayToggle(this, it) }
        // The first overlay auto-hide, 3.5 seconds after the listeners are set.
        handler.postDelayed(mRunnable, 3500)
    }

    /**
     * Opens or closes the chat bottom sheet
     */
    private fun onChatToggleClick(activity: LivePlayerActivity, view: View) {
        // Opening path, taken when the chat panel is GONE; everything after the return below is
        // the closing path.
        if (findViewById<ConstraintLayout>(R.id.layBottomChat).visibility == View.GONE) {
            FirebaseEventLogger.getInstance().liveStreamChatOpenEvent(activity)
            FirebaseEventLogger.getInstance().liveStreamChatOpenEvent()
            findViewById<ConstraintLayout>(R.id.layBottomChat).visibility =
                View.VISIBLE

            // The streamer sees the chat options tutorial only once, recorded in preferences.
            if (Constants.livePlayerUserId == SharedPrefUtil.getInstance().userId.toInt()) {
                if (!SharedPrefUtil.getInstance().isChatDialogShown) {
                    SharedPrefUtil.getInstance().isChatDialogShown = true
                    showStreamersChatOptionDialog()
                }
            }
            findViewById<ConstraintLayout>(R.id.layBottomChat).startAnimation(
                AnimationUtils.loadAnimation(
                    App.getInstance(),
                    R.anim.anim_bottom_up
                )
            )
            // While the stream is live: shows the message bar, loads pin details and listens for
            // deletes and pin changes. When the socket is down, or the viewer is the streamer, the
            // socket is initialized again before the listeners are added.
            if (isStreamEnded.not()) {
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility =
                    View.VISIBLE
                viewModel.getPinChatDetails(streamKey)
                if (socketManager.isConnected() && Constants.livePlayerUserId != SharedPrefUtil.getInstance().userId.toInt()) {
                    socketManager.onDeleteListenerForUsers()
                    socketManager.onPinUnpinListener()
                } else {
                    try {
                        socketManager.initializeSocket()
                        socketManager.onDeleteListenerForUsers()
                        socketManager.onPinUnpinListener()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (Constants.livePlayerUserId == SharedPrefUtil.getInstance().userId.toInt()) {
                    findViewById<LinearLayout>(R.id.layUnpin).visibility =
                        View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layUnpin).visibility =
                        View.GONE
                }
                // Unpin sends the pinned message back when one is known; otherwise it only clears
                // and hides the bar.
                findViewById<LinearLayout>(R.id.layUnpin).setOnClickListener {
                    if (pinnedMessage != null) {
                        socketManager.unpinMessage(pinnedMessageJson(pinnedMessage!!))
                    } else {
                        findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text =
                            ""
                        findViewById<TextViewMedium>(R.id.tvPinnedUserName).text =
                            ""
                        findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility =
                            View.GONE
                    }
                }
            } else {
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility =
                    View.GONE
            }
            // Cached messages are shown at once; an empty list fetches history.
            if (chatList.isNotEmpty()) {
                setChatAdapter()
                findViewById<RecyclerView>(R.id.rvChats).scrollToPosition(
                    chatList.size - 1
                )
            } else {
                viewModel.getLiveChatV2(streamKey)
            }
            // Fetches the first contributor page when none is held, or builds the adapter when the
            // list exists without one.
            if (contributorsList == null) {
                getContributorList()
            } else if (contributorAdapter == null) {
                setContributorAdapter()
            }
            return
        }
        FirebaseEventLogger.getInstance().liveStreamChatCloseEvent(activity)
        FirebaseEventLogger.getInstance().liveStreamChatCloseEvent()
        // Kept visible so the slide-down animation can play; hideBottomChat hides it 300ms later.
        findViewById<ConstraintLayout>(R.id.layBottomChat).visibility =
            View.VISIBLE
        if (isKeyboardVisible) {
            // The keyboard is hidden only when the layout listener saw it open.
            hideKeyboard(currentFocus)
        }
        findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layBottomChat).startAnimation(
            AnimationUtils.loadAnimation(
                App.getInstance(),
                R.anim.anim_bottom_down
            )
        )
        Handler(Looper.getMainLooper()).postDelayed(
            {
                hideBottomChat(activity)
            },
            300L
        )
    }

    /**
     * Hides the chat bottom sheet once its closing animation has run
     */
    private fun hideBottomChat(activity: LivePlayerActivity) {
        findViewById<ConstraintLayout>(R.id.layBottomChat).visibility =
            View.GONE
    }

    /**
     * This function opens chat bottom sheet
     */
    private fun openChatFromLayout(activity: LivePlayerActivity, view: View) {
        findViewById<LinearLayout>(R.id.layChat).performClick()
    }

    /**
     * This function opens bottom sheet for video options
     */
    private fun openPlayerMenu(activity: LivePlayerActivity, view: View) {
        // Passes the current quality, the report flag and the tracks with the selected one marked;
        // the choice comes back through onItemSelected or videoTrackSelected.
        PlayerMenuDialog.newInstance(
            videoQuality, showReport, false, getAvailableVideoTracks(selectedVideoTrackId)
        ).show(supportFragmentManager, "dialog")
    }

    /**
     * Forwards the click to the follow button
     */
    private fun clickFollowLayout(activity: LivePlayerActivity, view: View) {
        findViewById<FrameLayout>(R.id.layBtnFollow).performClick()
    }

    /**
     * This function opens gift contribute dialog on click
     */
    private fun contributePortrait(activity: LivePlayerActivity, view: View) {
        FirebaseEventLogger.getInstance().contributeEvent(activity)
        FirebaseEventLogger.getInstance().contributeEvent()
        findViewById<ImageView>(R.id.ivSendGift).performClick()
    }

    /**
     * This function opens gift contribute dialog on click
     */
    private fun contributeLandscape(activity: LivePlayerActivity, view: View) {
        FirebaseEventLogger.getInstance().contributeEvent(activity)
        FirebaseEventLogger.getInstance().contributeEvent()
        findViewById<ImageView>(R.id.ivSendGiftLand).performClick()
    }

    /**
     * This function opens gift dialog on click
     */
    private fun sendGiftPortrait(activity: LivePlayerActivity, view: View) {
        // Does nothing until stream data loads. The gift dialog gets the stream key and the
        // streamer's id; this activity implements its callback interface.
        if (liveStreamResponse != null) {

            if (isStreamEnded) {
                ToastUtils.shortToast(getString(R.string.stream_ended))
                return
            }
            FirebaseEventLogger.getInstance().tapGiftLiveEvent(activity)
            FirebaseEventLogger.getInstance().tapGiftLiveEventUX()
            donateCoinDialog = SendCoinStickersDialog.newInstance(
                streamKey,
                liveStreamResponse!!.user_details.user_id.toString()
            )
            donateCoinDialog.show(supportFragmentManager, "dialog")
        }
    }

    /**
     * This function opens gift dialog on click
     */
    private fun sendGiftLandscape(activity: LivePlayerActivity, view: View) {
        if (liveStreamResponse != null) {
            if (isStreamEnded) {
                ToastUtils.shortToast(getString(R.string.stream_ended))
                return
            }
            FirebaseEventLogger.getInstance().tapGiftLiveEvent(activity)
            FirebaseEventLogger.getInstance().tapGiftLiveEventUX()
            donateCoinDialog = SendCoinStickersDialog.newInstance(
                streamKey,
                liveStreamResponse!!.user_details.user_id.toString()
            )
            donateCoinDialog.show(supportFragmentManager, "dialog")
        }
    }

    /**
     * This function opens coin info bottom sheet
     */
    private fun showCoinInfoPortrait(activity: LivePlayerActivity, view: View) {
        // Shows the coin tiers from the stream data; nothing happens before data loads.
        if (liveStreamResponse != null) {
            FirebaseEventLogger.getInstance().tapCoinLiveEvent(activity)
            FirebaseEventLogger.getInstance().tapCoinLiveEventUX()
            CoinInfoDialog.newInstance(liveStreamResponse!!.coins_details as ArrayList<CoinsDetail>).show(
                supportFragmentManager, "dialog"
            )
        }
    }

    /**
     * This function opens coin info bottom sheet
     */
    private fun showCoinInfoLandscape(activity: LivePlayerActivity, view: View) {
        // Landscape version of the coin tiers dialog with the same data.
        if (liveStreamResponse != null) {
            FirebaseEventLogger.getInstance().tapCoinLiveEvent(activity)
            FirebaseEventLogger.getInstance().tapCoinLiveEventUX()
            CoinInfoDialog.newInstance(liveStreamResponse!!.coins_details as ArrayList<CoinsDetail>).show(
                supportFragmentManager, "dialog"
            )
        }
    }

    /**
     * This click listens for follow button click
     */
    private fun onFollowClick(activity: LivePlayerActivity, view: View) {
        // Needs stream data and a signed-in user. It sends follow or unfollow according to the
        // current state, shows the spinner and ignores taps until followUnfollowData answers.
        if (liveStreamResponse != null) {
            if (SharedPrefUtil.getInstance().isLogin) {
                if (followInProgress.not()) {
                    findViewById<ProgressBar>(R.id.pbFollow).visibility = View.VISIBLE
                    if (isFollowing.not()) {
                        val model = ApiModel.Companion.FollowUnFollowModel(
                            SharedPrefUtil.getInstance().userId.toInt(),
                            liveStreamResponse!!.user_details.user_id,
                            Constants.DO_FOLLOW,
                        )
                        followInProgress = true
                        viewModel.followUnfollow(model)
                    } else {
                        val model = ApiModel.Companion.FollowUnFollowModel(
                            SharedPrefUtil.getInstance().userId.toInt(),
                            liveStreamResponse!!.user_details.user_id,
                            Constants.DO_UNFOLLOW,
                        )
                        followInProgress = true
                        viewModel.followUnfollow(model)
                    }
                }
            } else {
                WarningDialog.newInstance(
                    getString(R.string.login),
                    getString(R.string.login_dialog_message),
                    1
                ).show(supportFragmentManager, "dialog")
            }
        }
    }

    /**
     * This function opens menu in landscape mode
     */
    private fun openPlayerMenuLandscape(activity: LivePlayerActivity, view: View) {
        // Landscape menu: the last argument is true here instead of a track list.
        PlayerMenuDialog.newInstance(videoQuality, showReport, false, true).show(
            supportFragmentManager,
            "dialog"
        )
    }

    /**
     * Creates a share link for the stream when the share button is clicked
     */
    private fun onShareClick(activity: LivePlayerActivity, view: View) {
        // Builds a share link from the stream base url plus the stream key, with progress shown;
        // the share listener receives the result. The network must be up.
        if (App.hasNetwork()) {
            CommonMethods.showProgress(activity)
            createDynamicLink(
                "${Constants.STREAM_BASE_URL}${liveStreamResponse!!.video_details.streamkey}",
                LivePlayerShareListener(activity)
            )
        } else {
            ToastUtils.shortToast(getString(R.string.no_internet))
        }
    }

    /**
     * This click listens for retry button click when stream fails
     */
    private fun onRetryClick(activity: LivePlayerActivity, view: View) {
        // Hides the error view, shows loading and requests the stream data again.
        findViewById<FrameLayout>(R.id.layError).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layLoading).visibility = View.VISIBLE
        getLiveEvent()
    }

    /**
     * Goes back in portrait mode, otherwise switches the orientation first
     */
    private fun onOrientationClick(activity: LivePlayerActivity, view: View) {
        // In portrait this behaves like back; in landscape it rotates to portrait first.
        if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            onBackPressed()
        } else {
            findViewById<ImageView>(R.id.ivOrientation).performClick()
        }
    }

    private fun onLikeClick(activity: LivePlayerActivity, view: View) {
        // Signed-in users with stream data send a like request; everyone else, including signed-in
        // users before data loads, gets the login warning.
        if (SharedPrefUtil.getInstance().isLogin && liveStreamResponse != null) {
            FirebaseEventLogger.getInstance().livestreamLikeEvent(activity)
            FirebaseEventLogger.getInstance().livestreamLikeEvent()
            viewModel.likeLiveStream(
                ApiModel.Companion.LikeLiveStreamModel(
                    SharedPrefUtil.getInstance().userId,
                    liveStreamResponse!!.video_details.video_id,
                    0,
                    1,
                    CommonMethods.getLanguageCode(),
                    CommonMethods.getCountryCode()
                )
            )
        } else {
            WarningDialog.newInstance(
                getString(R.string.login),
                getString(R.string.login_dialog_message),
                1
            ).show(supportFragmentManager, "dialog")
        }

    }

    /**
     * These handlers take the activity as a parameter; a companion object can reach the class's
     * private members, so they change its state directly.
     */
    companion object {

        /**
         * Tap on the player. A visible overlay fades out unless the stream has ended, the
         * auto-hide is cancelled, and portrait chat scrolls to the end 300ms later. A hidden
         * overlay fades in and schedules the 3.5-second auto-hide again.
         */
        private fun onOverlayToggle(activity: LivePlayerActivity, v: View) {
            if (activity.playerOverlayVisible) {
                if (!activity.isStreamEnded) {
                    activity.hide(activity.findViewById(R.id.layOverPlayer))
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Handler(Looper.getMainLooper()).postDelayed({ onOverlayHideDelayed(activity) }, 300)
                    }
                    activity.handler.removeCallbacks(activity.mRunnable)
                    Log.i("Player", "Handler Removed")
                    activity.playerOverlayVisible = false
                } else {
                    activity.playerOverlayVisible = false
                }
            } else {
                activity.show(activity.findViewById(R.id.layOverPlayer))
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Handler(Looper.getMainLooper()).postDelayed({ onOverlayShowDelayed(activity) }, 300)
                }
                activity.handler.postDelayed(activity.mRunnable, 3500)
                Log.i("Player", "Handler Started")
                activity.playerOverlayVisible = true
            }
        }

        // The portrait follow-ups of the overlay fade keep the chat scrolled to its last message.
        private fun onOverlayHideDelayed(activity: LivePlayerActivity) = onOverlayHandlerDelayed(activity)

        private fun onOverlayShowDelayed(activity: LivePlayerActivity) = onOverlayHandlerDelayed(activity)

        /**
         * Scrolls the portrait chat to its last message.
         */
        private fun onOverlayHandlerDelayed(activity: LivePlayerActivity) {
            activity.findViewById<RecyclerView>(R.id.rvChats).scrollToPosition(activity.chatList.size - 1)
        }

        /**
         * Auto-hide tick: hides a visible overlay unless the stream has ended; when the overlay is
         * already hidden, it hides the play and pause buttons instead.
         */
        private fun onOverlayTimerTick(activity: LivePlayerActivity) {
            if (activity.playerOverlayVisible) {
                if (!activity.isStreamEnded) {
                    activity.hide(activity.findViewById(R.id.layOverPlayer))
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && activity.findViewById<LinearLayout>(R.id.layContent) != null) {
                        Handler(Looper.getMainLooper()).postDelayed({ onOverlayHandlerDelayed(activity) }, 300)
                    }
                    Log.i("Player", "Handler Executed")
                    activity.playerOverlayVisible = false
                }
            } else {
                activity.findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
            }
        }

        /**
         * Acts on the player when the overlay is visible, or when the screen is in PiP; otherwise
         * the tap becomes a player tap, which shows the overlay first.
         */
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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

        /**
         * Same rules as onPlayClick, pausing instead of playing and showing the play button.
         */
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

        /**
         * Forces the other orientation and cancels the auto-hide. When system auto-rotate is on,
         * rotation is handed back to the user after 500ms so tilting works again.
         */
        private fun onRotateClick(activity: LivePlayerActivity, v: View) {
            activity.handler.removeCallbacks(activity.mRunnable)
            activity.requestedOrientation = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            val isAutoRotate = Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
            if (isAutoRotate) {
                activity.handler.postDelayed({ activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER }, 500)
            }
        }

        /**
         * Restarts the player and greys out the GO LIVE button.
         */
        private fun onGoLiveClick(activity: LivePlayerActivity, v: View) {
            activity.restartPlayer()
            activity.enableDisableGoLive(false)
        }

        private fun onTimeOutClick(activity: LivePlayerActivity, v: View) {
            // Asks the server again whether the user is timed out, under the conditions in
            // checkUserTimeOut.
            activity.checkUserTimeOut()
        }

        /**
         * Landscape send without the cheer branch: signed-in users send trimmed non-blank text,
         * others get the login warning.
         */
        private fun onLandSend(activity: LivePlayerActivity, v: View) {
            if (SharedPrefUtil.getInstance().isLogin) {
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
                WarningDialog.newInstance(activity.getString(R.string.login), activity.getString(R.string.login_dialog_message), 1).show(activity.supportFragmentManager, "dialog")
            }
        }

        /**
         * Landscape send: sends trimmed text when canSendMessage is true; otherwise toggles the
         * cheer sheet, opening it only while cheering is allowed.
         */
        private fun onLandSendOrCheer(activity: LivePlayerActivity, v: View) {
            if (SharedPrefUtil.getInstance().isLogin) {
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
                    if (activity.sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                        if(activity.canSendCheers){
                            activity.sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    } else {
                        activity.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            } else {
                WarningDialog.newInstance(activity.getString(R.string.login), activity.getString(R.string.login_dialog_message), 1).show(activity.supportFragmentManager, "dialog")
            }
        }

        /**
         * Hides or shows the landscape chat panel and swaps the icon. Opening rebuilds the
         * landscape lists, scrolls to the last message or fetches history, and fetches
         * contributors when none are held.
         */
        private fun onLandChatToggle(activity: LivePlayerActivity, v: View) {
            if (activity.landChatEnable) {
                activity.findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
                activity.landChatEnable = false
                activity.findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_enable)
                activity.setUpLandscapeView()
            } else {
                activity.setUpLandscapeView()
                activity.findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.VISIBLE
                activity.landChatEnable = true
                activity.findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_disable)
                if (activity.chatList.isNotEmpty()) {
                    activity.findViewById<RecyclerView>(R.id.rvLivePlayerLand).scrollToPosition(activity.chatList.size - 1)
                } else {
                    activity.viewModel.getLiveChatV2(activity.streamKey)
                }
                if (activity.contributorsList == null) {
                    activity.getContributorList()
                }
            }
        }
    }

    /**
     * Portrait send: when canSendMessage is true, sends the trimmed text and clears the box;
     * otherwise toggles the cheer sheet, opening it only while cheering is allowed. Signed-out
     * users get the login warning.
     */
    private fun sendMessage() {
        if (SharedPrefUtil.getInstance().isLogin) {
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
                if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                    if (canSendCheers) {
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } else {
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        } else {
            WarningDialog.newInstance(getString(R.string.login), getString(R.string.login_dialog_message), 1).show(supportFragmentManager, "dialog")
        }
    }

    internal fun isCastingEnabled(): Boolean {
        return mCastSession != null && mCastSession!!.isConnected
    }

    /**
     * Fades the view out over 100ms and sets GONE when the fade ends.
     */
    private fun hideButton(it: View) {
        it.animate().setDuration(100)
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    it.visibility = View.GONE
                }
            })
    }

    /**
     * Fades the view in over 300ms; VISIBLE is set only when the fade ends, so a GONE view stays
     * hidden until then.
     */
    private fun showButton(it: View) {
        it.animate().setDuration(300)
            .alpha(1f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    it.visibility = View.VISIBLE
                }
            })
    }

    // Polls the viewer count every 5 seconds and highlights GO LIVE when playback lags behind the buffer
    override fun run() {
        // The watchingLiveData observer shows the count that comes back.
        viewModel.getWatchingLiveCount(streamKey)
        // Removing before posting keeps a single pending poll, however often run() is called.
        mainHandler.removeCallbacks(this)
        mainHandler.postDelayed(this, 5000)

        if (player != null) {
            // More than 10 seconds of buffer ahead of the playback position lights GO LIVE; for
            // example, buffered 42000ms at position 30000ms gives 12000, which lights it.
            if (player!!.bufferedPosition - player!!.currentPosition > 10000) {
                Log.i("GamerSee", "Buffer::: GO Live Active")
                enableDisableGoLive(true)
            } else {
                Log.i("GamerSee", "Buffer::: GO Live Active")
                enableDisableGoLive(false)
            }
        }
    }

    /**
     * Filled style when enabled, grey style when disabled.
     */
    private fun enableDisableGoLive(enable: Boolean) {
        if (enable) {
            findViewById<CustomButton>(R.id.btnGoLive).background = ContextCompat.getDrawable(this, R.drawable.back_button_filled)
            findViewById<CustomButton>(R.id.btnGoLive).setTextColor(ContextCompat.getColor(this, R.color.button_text_black))
        } else {
            findViewById<CustomButton>(R.id.btnGoLive).background = ContextCompat.getDrawable(this, R.drawable.back_button_grey_small)
            findViewById<CustomButton>(R.id.btnGoLive).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
    }

    /**
     * Only fades alpha; the view keeps its place in the layout.
     */
    private fun hide(v: View) {
        v.animate().alpha(0.0f).setDuration(350)
    }

    private fun show(v: View) {
        v.animate().alpha(1.0f).setDuration(350)
    }

    /**
     * Above API 23 the player is built in onStart, paused in onStop and released in onDestroy; at
     * or below API 23, pausing happens in onPause.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M)
            initializePlayer()
    }

    /**
     * Landscape hides the system bars, and PiP applies the PiP layout again after 200ms. Then the
     * cast state is read, data is loaded or the poll restarted, and this activity is registered
     * for socket callbacks, which onDestroy unregisters.
     */
    override fun onResume() {
        super.onResume()

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (isInPictureInPictureMode) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        onEnterPictureInPictureMode()
                    }, 200)
                }
            }
        }

        // The cast session is read again on every resume. The listener is removed before it is
        // added, and again in onStop, so at most one is registered.
        mCastSession = mSessionManager.currentCastSession
        mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        if (mCastSession != null && mCastSession!!.isConnected) {
            // A session that was already connected shows the cast panel and pauses local playback.
            startCastSession("Connected with " + mCastSession!!.castDevice!!.friendlyName)
        }

        // Without data the stream is requested; otherwise the viewer-count poll restarts, because
        // onStop removed it.
        if (liveStreamResponse == null) {
            getLiveEvent()
        } else {
            run()
        }
        socketManager.register(this)
    }

    /**
     * Closes the coins-left dialog if it is open, and marks every coin tier with this id as
     * earned.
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
     * Styles 0 and 1 show the gradient button with a round or gradient background; style 2 shows
     * the icon-and-text button. Each style is applied to both the main and the ended copies.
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

    override fun onPause() {
        super.onPause()
        // At or below API 23 the player pauses here; above it, onStop pauses it.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M)) {
            pausePlayer()
        }

    }

    /**
     * Pauses the player above API 23, logs the watch end, detaches the cast listener, notifies
     * player observers with 2, stops the poll and clears the PiP flag. Only a
     * KotlinNullPointerException is caught.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (Util.SDK_INT > Build.VERSION_CODES.M) {
                player?.let {
                    pausePlayer()
                }
            }
            startVideoEventSent = false
            // Posted, so it runs after onStop has returned.
            Handler(Looper.getMainLooper()).post { logVideoEndDuration() }
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession::class.java)
            mCastSession = null
            AppObservers.newInstance().notifyPlayerObservers(2)
            mainHandler.removeCallbacks(this)
            SharedPrefUtil.getInstance().videoPlayingInPIP = ""
        }catch (e : KotlinNullPointerException){
            e.printStackTrace()
        }
    }

    /**
     * Pauses without releasing, and shows play in place of pause.
     */
    private fun pausePlayer(){
        player?.let {
            it.playWhenReady = false
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
        }

    }

    /**
     * Releases the player above API 23 and drops the socket and broadcast registrations made in
     * onResume and onCreate.
     */
    override fun onDestroy() {
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer()
        }
        socketManager.unRegister(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dismissPipBroadcast)
        FirebaseEventLogger.getInstance().liveVideoEndEvent(this)
        FirebaseEventLogger.getInstance().liveVideoEndEventUX()
        super.onDestroy()
    }

    /**
     * Builds the landscape chat on the shared chatList and also assigns it to chatAdapter. Message
     * options do nothing here, so pin and delete are only offered in portrait. It scrolls to the
     * end now and again after 100ms.
     */
    private fun setChatLandAdapter(){
        Log.e("Riven", "setChatLandAdapter: Live Activity  landscape chat adapter call")
        val profileClickListener = object  : BaseClickListener<LiveChatResponse> {
            override fun onItemClick(obj: LiveChatResponse) {
                val intent = Intent(this@LivePlayerActivity, OtherProfileActivity::class.java)
                 intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                startActivity(intent)
                finish()
            }
        }
        chatAdapter = LiveChatAdapter(this, chatList, profileClickListener, { _: LiveChatResponse, _: Boolean -> })
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).adapter = chatAdapter
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).scrollToPosition(chatAdapter.itemCount - 1)
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<RecyclerView>(R.id.rvLivePlayerLand).scrollToPosition(chatAdapter.itemCount - 1)
        },100)

    }

    /**
     * Marks the stream ended, hides controls and message bars, shows the ended label and toggles
     * the overlay with a tap. Recommendations are requested once, with the spinner of the current
     * orientation.
     */
    override fun onStreamEnded() {
        isStreamEnded = true
        findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
        findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
        findViewById<TextViewMedium>(R.id.tvStreamEnded).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layMessageBottomLand).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layPlayer).performClick()
        if(!isLoadingRecomnd) {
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

    /**
     * For viewers other than the streamer and outside PiP, shows the seconds left on both counters
     * and keeps coinAvailable for the back-press dialog.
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

    /**
     * Viewers other than the streamer get a toast. Outside PiP the coin animation plays and both
     * counters show the reward in the primary colour; when the animation ends, its listener
     * removes itself and hides all of them. The unlock is then reported and the tier marked.
     */
    override fun onNewAchievementUnlocked(achievementUnlocked: Int) {
        timeLeftCounterVisible = false
        liveStreamResponse?.let {
            if(it.user_details.user_id.toString() !=  SharedPrefUtil.getInstance().userId) {
                ToastUtils.shortToast("Achievement Unlocked")
                if(!screenInPictureInPictureMode){
                    findViewById<LottieAnimationView>(R.id.coinEarned).visibility = View.VISIBLE
                    // A repeatCount of 1 plays the animation twice before onAnimationEnd.
                    findViewById<LottieAnimationView>(R.id.coinEarned).repeatCount = 1
                    findViewById<LottieAnimationView>(R.id.coinEarned).addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (!isDestroyed) {
                                findViewById<LottieAnimationView>(R.id.coinEarned).removeAnimatorListener(this)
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
                    findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility = View.VISIBLE
                    findViewById<TextViewMedium>(R.id.tvTimeLeft).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    findViewById<TextViewMedium>(R.id.tvTimeLeft).text = "+" + getCoinAmount(achievementUnlocked)
                    findViewById<TextViewMedium>(R.id.tvTimeLeftLand).visibility = View.VISIBLE
                    findViewById<TextViewMedium>(R.id.tvTimeLeftLand).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    findViewById<TextViewMedium>(R.id.tvTimeLeftLand).text = "+" + getCoinAmount(achievementUnlocked)
                }
                checkIsAchievementUnlocked(streamKey, achievementUnlocked)
                markAchievementUnlocked(achievementUnlocked)
            }
        }
    }

    /**
     * Styles 0 and 1 set follow or unfollow text on the main and ended copies; style 2 also swaps
     * the icon. Any other style leaves the views unchanged.
     */
    private fun updateFollowButtonView() {
        when (SharedPrefUtil.instance.followBtnType) {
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

    /**
     * Portrait shows the ad, opens a pending report, hides the message bar, refreshes the chat and
     * hides landscape recommendations. Landscape outside PiP hides the ad and details sheet,
     * closes portrait chat, restores the landscape chat panel from landChatEnable, and shows
     * recommendations only after the stream has ended.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {

                Log.i(
                    "Galterio",
                    "onConfigChanged ::: In Port ::: ${findViewById<ConstraintLayout>(R.id.layBottomChat).isVisible}"
                )
                findViewById<AdView>(R.id.adViewLive).visibility = View.VISIBLE

                if (SharedPrefUtil.instance.getBoolean(keyReport, false)){
                    onReportOptionClick()
                    SharedPrefUtil.instance.saveBoolean(keyReport, false)
                }
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
                if (this::chatAdapter.isInitialized) {
                    chatAdapter.notifyDataSetChanged()
                } else {
                    setChatAdapter()
                }
                if (isStreamEnded) {

                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
                } else {
                    findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {

                findViewById<AdView>(R.id.adViewLive).visibility = View.GONE

                Log.i("Galterio", "onConfigChanged ::: In Land")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode) {
                    layDetailsBottom.state = BottomSheetBehavior.STATE_HIDDEN
                    if (findViewById<ConstraintLayout>(R.id.layBottomChat).isVisible) {
                        findViewById<LinearLayout>(R.id.layChat).performClick()
                    }
                    if (landChatEnable) {
                        findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.VISIBLE
                        setUpLandscapeView()
                        findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_disable)
                    } else {
                        setUpLandscapeView()
                        findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_enable)
                    }
                    findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivChat).visibility = View.VISIBLE

                    if (isStreamEnded) {
                     findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.VISIBLE
                    } else {
                        findViewById<FrameLayout>(R.id.layRecomndLand).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Rebuilds both landscape lists, chat and contributors.
     */
    private fun setUpLandscapeView() {
        setChatLandAdapter()
        setContributorLandAdapter()
    }

    /**
     * Shows the cast panel with the message, hides the local controls, pauses local playback and
     * stops the overlay auto-hide.
     */
    fun startCastSession(castMessage: String) {
        findViewById<LinearLayout>(R.id.layCastWindow).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.layOverControls).visibility = View.GONE
        findViewById<TextViewMedium>(R.id.tvCastMessage).text = castMessage
        findViewById<ImageView>(R.id.ivPause).performClick()
        showOverPlayerDisplay()
    }

    /**
     * Hides the cast panel and its spinner, brings back the controls and presses play.
     */
    fun endCastSession() {
        findViewById<LinearLayout>(R.id.layCastWindow).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layOverControls).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivPlay).performClick()
        findViewById<ImageView>(R.id.ivPlay).performClick()
    }

    /**
     * Cancels the overlay auto-hide so the overlay stays while casting.
     */
    private fun showOverPlayerDisplay() {
        handler.removeCallbacks(mRunnable)
    }

    /**
     * A non-cancelable three-page tutorial. Next advances and closes on the last page, and the
     * dots and button text follow the current page.
     */
    private fun showStreamersChatOptionDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.streamers_chat_options_dialog)
        dialog.setCancelable(false)
        val ibClose = dialog.findViewById<ImageView>(R.id.ibCloseDialog)
        val ivD1 = dialog.findViewById<ImageView>(R.id.ivD1)
        val ivD2 = dialog.findViewById<ImageView>(R.id.ivD2)
        val ivD3 = dialog.findViewById<ImageView>(R.id.ivD3)
        val btnNext = dialog.findViewById<CustomButton>(R.id.btnNextDialog)
        val vpOptions = dialog.findViewById<ViewPager>(R.id.vpStreamerOptions)
        val optionsList = mutableListOf<OptionsModel>()
        optionsList.add(OptionsModel(R.drawable.pin_chat_dialog_icon, "Highlight a comment for your fans by pinning it to the top of the comment section.Simply long press on the message you want to pin."))
        optionsList.add(OptionsModel(R.drawable.delete_chat_dialog_icon, "Don't like the comment made in the chat? Long press on the message you want to delete and press remove."))
        optionsList.add(OptionsModel(R.drawable.timeout_chat_dialog_icon, "Time someone out and take away their privileges to chat temporarily."))
        btnNext.setOnClickListener {
            // Page 2 is the last of the three pages.
            if (vpOptions.currentItem == 2) {
                dialog.dismiss()
            } else {
                vpOptions.currentItem = vpOptions.currentItem + 1
            }
            changeImages(ivD1, ivD2, ivD3, vpOptions.currentItem, btnNext)
        }
        ibClose.setOnClickListener {
            dialog.dismiss()
        }
        vpOptions.adapter = OptionsVpAdapter(this, optionsList as ArrayList<OptionsModel>)
        vpOptions.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                changeImages(ivD1, ivD2, ivD3, position, btnNext)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = WindowManager.LayoutParams()
        window.copyFrom(dialog.window!!.attributes)
        window.width = WindowManager.LayoutParams.WRAP_CONTENT
        window.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = window
        dialog.show()
    }

    /**
     * Resets all three dots, then highlights the current one; for example, position 2 highlights
     * the third dot and labels the button Done.
     */
    private fun changeImages(img1: ImageView, img2: ImageView, img3: ImageView, position: Int, btn: CustomButton) {
        img1.setImageResource(R.drawable.unselected_stremer_option_bg)
        img2.setImageResource(R.drawable.unselected_stremer_option_bg)
        img3.setImageResource(R.drawable.unselected_stremer_option_bg)
        when (position) {
            0 -> {
                img1.setImageResource(R.drawable.selected_streamer_option_bg)
                btn.text = "Next"
            }
            1 -> {
                img2.setImageResource(R.drawable.selected_streamer_option_bg)
                btn.text = "Next"
            }
            2 -> {
                img3.setImageResource(R.drawable.selected_streamer_option_bg)
                btn.text = "Done"
            }
        }
    }

    /**
     * Runs on the UI thread. The stream key is read from the model that matches the message type,
     * and only messages for this stream are appended, after which both chat lists refresh.
     */
    override fun onMessageReceiverV2(message: LiveChatResponse) {
        runOnUiThread {
            val messageStreamKey = when(message.message_type) {
                1 -> message.text_model!!.stream_key
                2 -> message.cheer_model!!.stream_key
                3 ->  message.sticker_model!!.stream_key
                4 ->  message.coin_model!!.stream_key
                else -> ""
            }
            if (streamKey == messageStreamKey) {
                chatList.add(message)
                Log.e("Galterio", "onMessageReceiverV2  ::: ${chatList.size}")
                setChatAdapter()
                if (this::chatAdapterLandscapeAdapter.isInitialized) {
                    chatAdapterLandscapeAdapter.notifyItemInserted(chatList.size - 1)
                    findViewById<RecyclerView>(R.id.rvLivePlayerLand).scrollToPosition(
                        chatAdapter.itemCount - 1
                    )
                } else {
                    setChatLandAdapter()
                }
                if (!this::chatList.isInitialized || chatList.isEmpty()) {
                    findViewById<LinearLayout>(R.id.layNoComment).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layNoComment).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.GONE
                }
            }
        }
    }

    /**
     * A socket viewer count; values of -1 and below are ignored.
     */
    override fun liveCountReceived(liveCount: Int, streamKey: String) {
        runOnUiThread {
            if (liveCount > -1) {
                findViewById<TextViewSemiBold>(R.id.tvSheetViews).text = liveCount.toString()
                findViewById<TextViewMedium>(R.id.tvViewers).text = liveCount.toString()
                    .plus(" ${getString(R.string.watching)}")
            }
        }
    }

    /**
     * Shows donors as horizontal rows in both orientations; an empty list clears both rows.
     */
    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {
        runOnUiThread {
            if (contributorList.isNotEmpty()) {
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                ).let {
                    findViewById<RecyclerView>(R.id.rvDonations).layoutManager = it
                }
                findViewById<RecyclerView>(R.id.rvDonations).adapter =
                    TredingContributorsAdapter(this@LivePlayerActivity, contributorList)

                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                ).let {
                    findViewById<RecyclerView>(R.id.rvDonationsLand).layoutManager = it
                }
                findViewById<RecyclerView>(R.id.rvDonationsLand).adapter =
                    TredingContributorsAdapter(this@LivePlayerActivity, contributorList)
            } else {
                findViewById<RecyclerView>(R.id.rvDonations).adapter = null
                findViewById<RecyclerView>(R.id.rvDonationsLand).adapter = null
            }
        }
    }

    /**
     * Tells the base class which layout to inflate.
     */
    override fun getContentId(): Int = R.layout.activity_live_player_v2

    /**
     * Carries cast session changes into the UI: starting shows the connecting panel, starting
     * successfully loads the stream on the device, and a failed start or an ended session brings
     * back local playback.
     */
    private inner class SessionManagerListenerImpl : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {
            val castDevice: CastDevice? = session.castDevice

            // Devices without a castDevice are labelled with a generic name.
            var deviceName: String =
                if (castDevice != null) castDevice.friendlyName else "External Device"
            findViewById<ProgressBar>(R.id.pbCast).visibility = View.VISIBLE
            startCastSession("Connecting with $deviceName")
            Log.e("PlayerDemo", ":::::  onSessionStarting");
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            mCastSession = session

            findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE

            FirebaseEventLogger.getInstance().chromecastConnectEvent(this@LivePlayerActivity)

            FirebaseEventLogger.getInstance().chromecastConnectEvent()

            FirebaseEventLogger.getInstance().chromecastVidPlayEvent(this@LivePlayerActivity)

            FirebaseEventLogger.getInstance().chromecastVidPlayEvent()

            if (session.castDevice !== null) startCastSession("Connected with ${session.castDevice!!.friendlyName}")
            Log.e("PlayerDemo", ":::::  onSessionStarted");
            val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            movieMetadata.putString(
                MediaMetadata.KEY_TITLE, liveStreamResponse!!.video_details.video_title
            )

            movieMetadata.addImage(WebImage(Uri.parse(liveStreamResponse!!.video_details.video_image)))

            // onSessionStarted needs liveStreamResponse loaded; the stream is sent as live content
            // with its title and poster.
            val mediaInfo = MediaInfo.Builder(liveStreamResponse!!.video_details.video_link)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE).setContentType("video/mp4")
                .setMetadata(movieMetadata).build()

            val remoteMediaClient: RemoteMediaClient? =
                mCastSession!!.remoteMediaClient
            remoteMediaClient?.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).build())

            remoteMediaClient!!.approximateStreamPosition
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            endCastSession()
            Log.e("PlayerDemo", ":::::  onSessionStartFailed");
        }

        override fun onSessionEnding(session: CastSession) {
            Log.e("PlayerDemo", ":::::  onSessionEnding");
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            mCastSession = session

            findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE

            if (session.castDevice !== null) startCastSession("connected with ${session.castDevice!!.friendlyName}")
            Log.e("PlayerDemo", ":::::  onSessionResumed");
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            Log.e("PlayerDemo", ":::::  onSessionSuspended");
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            endCastSession()
            mCastSession = null
            Log.e("PlayerDemo", ":::::  onSessionEnded");

            FirebaseEventLogger.getInstance().chromecastDisconnectEvent(this@LivePlayerActivity)

            FirebaseEventLogger.getInstance().chromecastDisconnectEvent()
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
        }
    }

    override fun onMessageReceiver(message: MessageData) {

    }

    /**
     * Marks the first text message with this unique id as deleted (del_status 1) rather than
     * removing it, then rebuilds the list for the current orientation.
     */
    override fun onMessageDeleted(messageUniqueId: String) {
        runOnUiThread {
            for (i in 0 until chatList.size) {
                if (messageUniqueId.equals(chatList[i].text_model?.unique_id)) {
                    chatList[i].text_model?.del_status = 1
                    FirebaseEventLogger.getInstance().removeChatFilter(this)
                    FirebaseEventLogger.getInstance().removeChatFilter()
                    break
                }
            }
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setChatAdapter()
            } else {
                setChatLandAdapter()
            }
        }
    }

    /**
     * Shows a pin broadcast for this stream in the pinned bar; the unpin control is shown only to
     * the streamer.
     */
    override fun onMessagePinned(msg: JSONObject) {
        runOnUiThread {
            if (msg.getJSONObject("message_model").getString("stream_key")
                    .equals(streamKey)
            ) {
                FirebaseEventLogger.getInstance().pinchatFilter(this)
                FirebaseEventLogger.getInstance().pinchatFilter()

                findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.VISIBLE
                if (Constants.livePlayerUserId == SharedPrefUtil.getInstance().userId.toInt()) {
                    findViewById<LinearLayout>(R.id.layUnpin).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layUnpin).visibility = View.GONE
                }
                Glide.with(this).load(
                    msg.getJSONObject("message_model").getString("user_image")
                ).placeholder(R.mipmap.ic_default_profile).error(R.mipmap.ic_default_profile)
                    .into(findViewById<CircleImageView>(R.id.ivUserPinned))
                findViewById<TextViewMedium>(R.id.tvPinnedUserName).text =
                    msg.getJSONObject("message_model").getString("user_name")
                findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text =
                    msg.getJSONObject("message_model").getString("message")
            }
        }
    }

    /**
     * Clears pinnedMessage and hides the pinned bar when the unpin broadcast is for this stream.
     */
    override fun onMessageUnPinned(msg: JSONObject) {
        runOnUiThread {
            if (msg.getJSONObject("message_model").getString("stream_key").toString()
                    .equals(streamKey)
            ) {

                pinnedMessage = null
                findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text = ""
                findViewById<TextViewMedium>(R.id.tvPinnedUserName).text = ""
                findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.GONE
            }
        }
    }

    override fun onTournamentMessageReceiver(message: EventMessageData) {
    }

    override fun onError(error: String) {
    }

    override fun onConnect() {

    }

    override fun onDisconnect() {

    }

    override fun onPositiveButtonClick(dialogCode: Int) {

    }

    /**
     * Icon resource and text of one tutorial page.
     */
    data class OptionsModel(
        val image: Int, val text: String
    )

}
