/*
 * Plays either a recorded broadcast or a clip cut from one, depending on the screen-mode extra.
 * Mode 1 loads event details through PlayerViewModel; any other mode loads clip details through
 * HighlightViewModel. In both cases the matching observer stores the response, sets videoLink and
 * starts the player. onCreate runs initializer, which reads the intent, builds the view models,
 * registers the observers and connects the shared socket, and then setListener wires the controls.
 * onResume calls fetchScreenData, which requests only data that is still missing. The overlay
 * appears on a player tap and mRunnable hides it 3.5 seconds later, while playerOverlayVisible
 * gates several buttons so a first tap only reveals the controls. Clip data, chat lists, quality
 * and playback position are saved and restored when the activity is recreated.
 */
package tv.galterio.ui.player.activity

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar

import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.util.Util

import java.util.ArrayList

import kotlin.math.max

import kotlinx.android.synthetic.main.activity_video_player.*

import org.json.JSONObject

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.clipDetailsResponse.ClipDetailsResponse
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.videoPlayerResponse.VideoPlayerData
import tv.galterio.ui.base.PlayerBaseActivity
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.features.highlights.dialog.CreateHighlightDialog
import tv.galterio.ui.features.highlights.mvvm.HighlightViewModel
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.player.adapter.PlayerPagerAdapter
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.fragment.LiveChatFragment
import tv.galterio.ui.player.fragment.LiveParticipantsFragment
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.Constants.Companion.DO_FOLLOW
import tv.galterio.utils.others.Constants.Companion.DO_UNFOLLOW
import tv.galterio.utils.others.Constants.Companion.FROM_DEEP_LINK
import tv.galterio.utils.others.Constants.Companion.INTENT_KEY
import tv.galterio.utils.others.Constants.Companion.INTENT_SCREEEN_MODE
import tv.galterio.utils.others.Constants.Companion.VQ_160P
import tv.galterio.utils.others.Constants.Companion.VQ_360P
import tv.galterio.utils.others.Constants.Companion.VQ_720P
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Fields used here but not declared in this class, such as player, handler, screenMode, streamKey,
 * videoId, videoLink, mReceiver and playerOverlayVisible, belong to PlayerBaseActivity. The
 * interfaces route socket events, menu choices from PlayerMenuDialog and highlight confirmations
 * from CreateHighlightDialog back into this activity.
 */
class ClipPlayerActivity : PlayerBaseActivity(), SocketManager.SocketCallback, PlayerMenuDialog.DialogCallback,
    CreateHighlightDialog.HighlightListener {
    /**
     * Code 0 is the report choice; the three quality codes rebuild the stream link for the chosen
     * quality and restart playback, and any other code is ignored. In portrait the report opens at
     * once. In landscape it is deferred: a flag is stored and the activity is forced to portrait,
     * and the recreated activity finishes the report in onRestoreInstanceState.
     */
    override fun onItemSelected(code: Int) {
        if (code == 0) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                onReportOptionClick()
            else {
                // The flag goes to preferences so it outlives the recreation caused by the
                // orientation change on the next line. onRestoreInstanceState reads it, opens the
                // report and then removes the key.
                SharedPrefUtil.getInstance().saveBoolean(KEY_REPORT, true)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else if (code == VQ_720P) {
            videoQuality = VQ_720P
            // getCurrentVideoQualityLink dereferences eventData, so switching quality needs the
            // event details to have loaded first.
            videoLink = getCurrentVideoQualityLink()
            preparePlayer()
        } else if (code == VQ_360P) {
            videoQuality = VQ_360P
            videoLink = getCurrentVideoQualityLink()
            preparePlayer()
        } else if (code == VQ_160P) {
            videoQuality = VQ_160P
            videoLink = getCurrentVideoQualityLink()
            preparePlayer()
        }
    }

    /**
     * Maps the selected quality to one of the event's HLS URLs. Any value other than the three
     * known qualities falls back to hls_video, the same link used for 720p.
     */
    private fun getCurrentVideoQualityLink(): String {
        return when (videoQuality) {
            VQ_720P -> eventData!!.hls_video
            VQ_360P -> eventData!!.hls_360p
            VQ_160P -> eventData!!.hls_160p
            else -> eventData!!.hls_video
        }
    }

    /**
     * Keeps the screen on for as long as the window is shown. The listener object is created
     * before initializer and setListener run, which register the observers and click handlers that
     * can start playback.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        componentListener = ComponentListener()
        initializer()
        setListener()
    }


    //........................Data members ......................

    private val FORWARD_REWIND_VALUE = 5000
    /**
     * Set by the clip-details observer or restored from saved state, and null until then. setData,
     * the follow handlers and the clipped-by link all dereference it with !!.
     */
    private var clipData: ClipDetailsResponse? = null
    /**
     * Only the event-details observer fills this, and only mode 1 requests it. Quality switching,
     * sharing, highlight creation and clip cutting all read it with !!.
     */
    private var eventData: VideoPlayerData? = null
    /**
     * Mirrors clipData.isfollow. It decides both the button label and whether a tap sends
     * DO_FOLLOW or DO_UNFOLLOW.
     */
    private var isFollowing = false
    /**
     * Blocks repeated follow taps while a request is pending. It is set just before the request
     * and cleared when any result arrives, success or not, so a failed call can be retried.
     */
    private var followInProgress = false
    private lateinit var permissionManager: PermissionManager
    private lateinit var viewModel: PlayerViewModel
    /**
     * Decides how the shared INTENT_KEY extra is read: as a string stream key for deep links,
     * otherwise as an integer video id.
     */
    private var fromDeepLink = false
    /**
     * Handed to participantsFragment when a pager page other than 0 is selected, and saved and
     * restored with the instance state.
     */
    private var participantsList: ArrayList<ParticipantData>? = null
    /**
     * Replaced by the live-chat observer only when the server returns a non-empty list. It is
     * pushed into chatFragment whenever pager page 0 is selected.
     */
    private lateinit var chatList: ArrayList<MessageData>
    private lateinit var chatFragment: LiveChatFragment
    private lateinit var participantsFragment: LiveParticipantsFragment
    /**
     * Passed unchanged to PlayerMenuDialog to decide whether the report entry appears.
     */
    private var showReport: Boolean = true
    private val KEY_REPORT: String = "keyReport"
    /**
     * True while the user drags the seek bar. It stops mRunnable from hiding the overlay mid-drag.
     */
    private var keepOverLay = false
    /**
     * Starts at 720p, is changed through onItemSelected, and is kept across recreation under
     * VIDEO_QUALITY.
     */
    private var videoQuality = VQ_720P
    private lateinit var highlightViewModel: HighlightViewModel
    /**
     * Player position in milliseconds, captured when the cut button is tapped. It becomes the end
     * of the highlight, and onCreateClick derives the start from it.
     */
    private var clickedTime: Long = 0
    /**
     * Held so that setPagerAdapter can unregister the previous callback before adding a new one.
     * Without that, each rebuild would stack one more callback on the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    //Hides the player overlay after a delay unless it should be kept
    private val mRunnable = Runnable {
        // Acts only when the overlay is shown and no drag is in progress. It fades the overlay,
        // hides the content panel in portrait and flips playerOverlayVisible, matching the hide
        // branch of the layPlayer click handler.
        if (playerOverlayVisible && !keepOverLay) {
            hide(layOverPlayer)
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Synthetic view lookups return null when the current layout has no such view, so
                // the content panel is checked first.
                if (layContent != null)
                    layContent.visibility = View.GONE
            }
            Log.i("Player", "Handler Executed")
            playerOverlayVisible = false
        }
    }

    //...............initializer ..................
    private fun initializer() {

        //Logging Open Event for Firebase
        FirebaseEventLogger.getInstance().clipOpenEvent(this)
        FirebaseEventLogger.getInstance().clipOpenEventUX()

        // Created here because later handlers, such as ivCut and onRequestPermissionsResult, rely
        // on it. screenMode is read next and defaults to 1, the full-video mode, when the extra is
        // absent.
        permissionManager = PermissionManager(this)
        viewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        highlightViewModel = ViewModelProvider(this).get(HighlightViewModel::class.java)

        //Getting Screen mode
        screenMode = intent.getIntExtra(INTENT_SCREEEN_MODE, 1)

        //Initializing the list
        chatFragment = LiveChatFragment()
        // The fragments and lists are built once. Every later setPagerAdapter call reuses these
        // same instances instead of making new ones.
        chatList = ArrayList()
        participantsList = ArrayList()
        participantsFragment = LiveParticipantsFragment()

        //Setting up picture in picture
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, and only when canShowPIPPermissionDialog allows it, a PiP
            // params builder is prepared and the back icon becomes a down arrow. In every other
            // case the plain back arrow is used.
            if (canShowPIPPermissionDialog()) {
                mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
                ivBack.setImageResource(R.drawable.ic_arrow_down)
            } else
                ivBack.setImageResource(R.drawable.ic_arrow_back)
        } else ivBack.setImageResource(R.drawable.ic_arrow_back)

        //Getting Data according to the launch source
        val intent = intent
        fromDeepLink = intent.getBooleanExtra(FROM_DEEP_LINK, false)

        if (fromDeepLink) {
            // The !! makes a deep-link launch without a string key throw. A normal launch without
            // the extra gets video id 0.
            streamKey = getIntent().getStringExtra(INTENT_KEY)!!
        } else {
            videoId = getIntent().getIntExtra(INTENT_KEY, 0)
        }


        // When system auto-rotate is on, the activity may follow the sensor into any of the four
        // orientations; otherwise the manifest or default orientation stays in force.
        if (Settings.System.getInt(
                contentResolver,
                Settings.System.ACCELEROMETER_ROTATION, 0
            ) == 1
        ) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }

        // The pager and the profile and game links are set up only when the activity starts in
        // portrait. A later rotation recreates the activity, which runs this check again.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Keeps one page on each side of the current one alive.
            vpLivePlayer.offscreenPageLimit = 1

            setPagerAdapter();

            linearLayout4.setOnClickListener {
                // A tap before the clip details arrive does nothing. Once they have loaded, the
                // organiser's profile opens and this player closes.
                clipData?.let {
                    val intent = Intent(this, OtherProfileActivity::class.java)
                    intent.putExtra(INTENT_KEY, it.userData.user_id)
                    startActivity(intent)
                    finish()
                }
            }

            tvGameName.setOnClickListener {
                val intent = Intent(this, GameDetailsActivity::class.java)
                // Needs the clip details to have loaded, since clipData is dereferenced with !!.
                // It passes the game id as a string and closes the player.
                intent.putExtra(INTENT_KEY, clipData!!.gameData.game_id.toString())
                startActivity(intent)
                finish()
            }

        }

        //Setup the Socket Connection
        socketManager = App.getInstance().socketManager
        // The socket is the app-wide instance and is initialized only if it is not already
        // connected. Any failure is printed and skipped, so the screen still opens without a
        // socket.
        if (!socketManager.isConnected) {
            try {
                socketManager.initializeSocket()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //Helps in setting up the MVVM Observer
        setMVVMObserver()

        setUpScreenAccordingToMode()
    }

    /**
     * Mode 1 shows the cut, share and options buttons. Any other mode hides them and, in portrait,
     * shows the clipped-by row.
     */
    private fun setUpScreenAccordingToMode() {
        if (screenMode == 1) {
            ivCut.visibility = View.VISIBLE
            ivShare.visibility = View.VISIBLE
            ivOther.visibility = View.VISIBLE
        } else {
            ivCut.visibility = View.GONE
            ivShare.visibility = View.GONE
            ivOther.visibility = View.GONE
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                layClippedBy.visibility = View.VISIBLE
        }
    }

    /**
     * Called from onResume and from the retry button. It requests only the data the current mode
     * still lacks, so returning to the activity does not refetch once the details are held.
     */
    private fun fetchScreenData() {
        if (screenMode == 1) {
            if (eventData == null) {
                getVideoDetails()
            }
        } else {
            if (clipData == null) {
                getClipDetails()
            }
        }
    }


    //...........Request Permission Result .......................
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only requestCode 2, and only when a result is present. A denial is passed to the
        // permission manager; a grant replays the cut-button click so the clip capture continues
        // without another tap.
        if (requestCode == 2 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                permissionManager.externalStoragePermissionDenied(ExternalStorageDeniedListener());
            } else
                ivCut.performClick()
        }

    }

    //...........Function to get clip details ...................
    private fun getClipDetails() {
        // Falls back to user id 0 when no user id is stored. toInt throws if the stored id is not
        // numeric.
        var userId = 0
        if (!SharedPrefUtil.getInstance().userId.isNullOrBlank())
            userId = SharedPrefUtil.getInstance().userId.toInt()
        val model = ApiModel.Companion.ClipDetailsModel(
            videoId, userId
        )
        highlightViewModel.getClipDetails(model)
    }

    //.........Function to call previous event details........................
    private fun getVideoDetails() {
        // Shows the progress indicator here; the event-details observer hides it when the response
        // arrives.
        CommonMethods.showProgress(this)

        //Getting data for event or deeplink
        if (fromDeepLink)
            // A deep link loads the event by its stream key; a normal launch loads it by numeric
            // video id. Both results arrive through getPreviousEventData.
            viewModel.singleVideoDetailsFromStreamKey(
                streamKey
            )
        else viewModel.singleVideoDetails(videoId)


    }

    //..............Settings Data.........

    private fun setData() {
        // Requires clipData, and points videoLink at the clip's own URL rather than at an HLS
        // quality link. In picture-in-picture mode the overlay and back button are hidden.
        val data = clipData!!
        videoLink = data.clipData.clipsUrl
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            if (isInPictureInPictureMode) {
                layOverPlayer.visibility = View.GONE
                ivBack.visibility = View.GONE
            }

        //Showing the data in portrait mode
        try {
            // Only the portrait layout has these views. The try/catch keeps a missing view or
            // field from skipping the preparePlayer call at the end.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                tvVideoTitle.text = data.clipData.trim_video_title
                tvGameName.text = data.gameData.game_name
                tvOrganizer.text = data.userData.userFullName
                tvClippedBy.text = data.trimUserData.userFullName
                tvAgo.text = CommonMethods.getTimeAgoStatus(data.clipData.created_time)
                tvFollowers.visibility = View.GONE

                //Check if current user is following or not
                if (data.isfollow) {
                    isFollowing = true
                    tvFollowText.text = getString(R.string.unfollow)
                } else {
                    isFollowing = false
                    tvFollowText.text = getString(R.string.follow)
                }

                // The follow button is hidden when the logged-in user owns the clip. Logged-out
                // users still see it, and tapping it shows the login dialog.
                if (SharedPrefUtil.getInstance().isLogin) {
                    val userId = SharedPrefUtil.getInstance().userId.toInt()
                    if (userId == data.userData.user_id)
                        layBtnFollow.visibility = View.GONE
                    else layBtnFollow.visibility = View.VISIBLE
                } else layBtnFollow.visibility = View.VISIBLE

                //Setting Images
                Glide.with(this).load(data.userData.user_image).placeholder(R.mipmap.ic_default_profile)
                    .error(R.mipmap.ic_default_profile).into(ivOrganizer)

                Glide.with(this).load(data.trimUserData.user_image).placeholder(R.mipmap.ic_default_profile)
                    .error(R.mipmap.ic_default_profile).into(ivClippedBy)

            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        //Load Video
        preparePlayer()
    }

    //.............Function to set follow button....................
    private fun updateFollowChanged() {
        // Called after a successful follow call. If clipData is still null, it re-posts itself to
        // the main looper every 200 ms until the clip details arrive.
        if (clipData == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                updateFollowChanged()
            }, 200)
            return
        }

        // Sends the change to updateFollowingCount and then flips the local flag. For example,
        // isfollow true leads to DO_UNFOLLOW, isfollow becomes false, isFollowing becomes false
        // and the label reads follow.
        if (clipData!!.isfollow) {
            updateFollowingCount(DO_UNFOLLOW)
            clipData!!.isfollow = !clipData!!.isfollow
            isFollowing = clipData!!.isfollow
        } else {
            // A streamer visit is counted only on a follow, and only when the owner id is
            // non-zero.
            if (clipData!!.userData.user_id != 0) {
                val personalizeHelper = PersonalizeHelper(this)
                personalizeHelper.increaseStreamerVisit(clipData!!.userData.user_id)
            }

            updateFollowingCount(DO_FOLLOW)
            clipData!!.isfollow = !clipData!!.isfollow
            isFollowing = clipData!!.isfollow
        }

        // The follow progress bar and the label exist only in portrait, so they are updated only
        // there.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            pbFollow.visibility = View.GONE
            if (isFollowing) {
                tvFollowText.text = getString(R.string.unfollow)
            } else {
                tvFollowText.text = getString(R.string.follow)
            }

        }
    }

    //...............Setting up Observer .......................
    private fun setMVVMObserver() {

        // The progress indicator is hidden for every highlight-creation result, but a toast
        // appears only on success. isSuccessful is dereferenced with !!.
        highlightViewModel.getCreateHighlightData().observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful!!)
                ToastUtils.longToast(it.message)
        }

        //Helps in getting clip details from Highlight View model
        highlightViewModel.getClipDetailsData().observe(this) {
            // Clip-details result. Success stores the clip, starts playback, records the game and
            // streamer visits and rebuilds the pager in portrait. Failure shows the error layout
            // with the server message.
            layLoading.visibility = View.GONE
            CommonMethods.hideProgress()
            val response = it as DataResponse
            if (response.success == 1) {
                clipData = it.data!! as ClipDetailsResponse

                // setData runs before the personalization updates, so playback setup does not wait
                // on them.
                setData()

                //Help in updating the personalization
                clipData?.let { data ->
                    val manager: PersonalizeHelper = PersonalizeHelper(this@ClipPlayerActivity)
                    manager.increaseGameVisit(data.gameData.game_id)
                    val streamerManager: PersonalizeHelper = PersonalizeHelper(this@ClipPlayerActivity)
                    streamerManager.increaseStreamerVisit(data.userData.user_id)
                }

                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setPagerAdapter()
                }

            } else {
                pbPLayer.visibility = View.GONE
                layError.visibility = View.VISIBLE
                tvErrorLay.text = it.message
            }
        }
        //Observe follow/unfollow result
        viewModel.getFollowUnfollowData().observe(this, androidx.lifecycle.Observer {
            // Clears the in-flight guard for any result. Only success flips the follow state and
            // sets RESULT_OK, which tells the launching screen that the follow state changed.
            followInProgress = false
            if (it.isSuccessful!!) {
                updateFollowChanged()
                setResult(RESULT_OK)
            }
        })

        //Helps in getting result from Player View model
        viewModel.getPreviousEventData().observe(this, androidx.lifecycle.Observer {
            // Event-details result for mode 1. It sets videoLink for the current quality, starts
            // the player, records visits, requests the live chat by the event's stream key and
            // rebuilds the pager in portrait.
            layLoading.visibility = View.GONE
            CommonMethods.hideProgress()
            val response = it as DataResponse
            if (response.success == 1) {
                eventData = it.data!! as VideoPlayerData
                videoLink = getCurrentVideoQualityLink()
                preparePlayer()

                //Help in updating the personalization
                eventData?.let { data ->
                    val manager: PersonalizeHelper = PersonalizeHelper(this@ClipPlayerActivity)
                    manager.increaseGameVisit(data.game_id)
                    val streamerManager: PersonalizeHelper = PersonalizeHelper(this@ClipPlayerActivity)
                    streamerManager.increaseStreamerVisit(data.user_id)
                }

                viewModel.getLiveChat(eventData!!.streamkey)
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setPagerAdapter()
                }
            } else {
                pbPLayer.visibility = View.GONE
                layError.visibility = View.VISIBLE
                tvErrorLay.text = it.message
            }
        })

        //Observe live chat data
        viewModel.getLiveChatData().observe(this, androidx.lifecycle.Observer {
            // An empty or failed chat response keeps the previous chatList. A non-empty one
            // replaces it and, in portrait, rebuilds the pager so page 0 shows the new messages.
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                if (it.data!!.isNotEmpty()) {
                    chatList = it.data!!
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setPagerAdapter()
                    }
                }
            }
        })

        //Helps in getting result from Player View model for deeplink
        viewModel.getPreviousEventDeepLinkData().observe(this, androidx.lifecycle.Observer {

        })
    }

    //..................Setting Pager Adapter ...........................
    private fun setPagerAdapter() {
        // Rebuilt after each data load. The adapter holds only chatFragment, under an empty title.
        // The new page callback keeps switch_menu on the selected page and pushes chatList or
        // participantsList into the matching fragment.
        if (vpLivePlayer != null) {
            val adapter = PlayerPagerAdapter(this)
            adapter.addFrag(chatFragment, "")
            vpLivePlayer.adapter = adapter
            // Removes the previous callback before registering the new one, so only one callback
            // ever drives switch_menu.
            pageChangeCallback?.let { vpLivePlayer.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    switch_menu.setCurrentItem(position)
                    if (position == 0) chatFragment.updateCompleteChat(chatList)
                    else participantsFragment.setUpData(participantsList!!)
                }
            }
            vpLivePlayer.registerOnPageChangeCallback(pageChangeCallback!!)

            // Resets the pager to the chat page after every rebuild.
            vpLivePlayer.setCurrentItem(0)
        }
    }




    //.............Save the player state ......................
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public override fun onSaveInstanceState(outState: Bundle) {
        // The keys written here must match the ones onRestoreInstanceState reads. The position is
        // clamped to at least 0, and 0 is stored when no player exists.
        super.onSaveInstanceState(outState)

        if (player != null)
            outState.putLong("PLAYER_CURRENT_POS_KEY", max(0L, player!!.currentPosition))
        else outState.putLong("PLAYER_CURRENT_POS_KEY", 0)

        outState.putParcelable("DATA", clipData)
        outState.putParcelableArrayList("PARTICIPANTS", participantsList)
        outState.putParcelableArrayList("CHAT", chatList)
        outState.putInt("VIDEO_QUALITY", videoQuality)
    }

    //.................Get Back the state of Player ..................
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // This runs after onStart, so on API levels above 23 the player created there can already
        // be seeked. The control layout stays invisible until the user brings it back.
        super.onRestoreInstanceState(savedInstanceState)
        layPlayerControl.visibility = View.INVISIBLE
        // If VIDEO_QUALITY was never saved, getInt returns 0 and getCurrentVideoQualityLink falls
        // back to hls_video.
        videoQuality = savedInstanceState.getInt("VIDEO_QUALITY")
        if (savedInstanceState.getParcelable<Parcelable>("DATA") != null) {
            clipData = savedInstanceState.getParcelable("DATA")
        }


        // With restored clip data, the screen is rebuilt from it without a network call; otherwise
        // the clip details are requested again. The !! on CHAT throws if the list was not saved.
        if (clipData != null) {
            setData()
            chatList = savedInstanceState.getParcelableArrayList("CHAT")!!
            participantsList = savedInstanceState.getParcelableArrayList("PARTICIPANTS")
        } else {
            getClipDetails()
        }

        //Update player state
        if (player != null) {
            player!!.seekTo(savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY"))
            // The saved position in milliseconds drives both the progress display and the seek
            // bar. It is cast to Int, the type both of them take.
            setUpdatedProgress(savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY").toInt())
            sbPlayer.progress = savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY").toInt()
            // Playback resumes only if the user had not paused before the recreation.
            if (!playerPaused)
                player!!.playWhenReady = true
        }




        if (SharedPrefUtil.getInstance().getBoolean(KEY_REPORT,false)) {
            // Completes a report deferred by onItemSelected in landscape. The orientation is
            // locked while the report is shown, and the key is removed so the report opens only
            // once.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            onReportOptionClick()
            SharedPrefUtil.getInstance().removeKey(KEY_REPORT)
        }
    }


    //..................Alert Dialog Callback ....................
    override fun onClick(dialogCode: Int) {
        super.onClick(dialogCode)
        // The dialog callback with code 4 returns the orientation to sensor control, undoing the
        // lock set for the report.
        if (dialogCode == 4)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onCreateClick(model: ApiModel.Companion.CreateHighlightModel) {
        CommonMethods.showProgress(this)

        // The highlight ends at clickedTime and starts MAX_TIME_LIMIT earlier, clamped at 0. For
        // example, a tap at 20000 ms with a limit of 30000 starts at 0, while a tap at 90000 ms
        // with the same limit starts at 60000.
        val startTime =
            if ((clickedTime - Constants.MAX_TIME_LIMIT) >= 0) clickedTime - Constants.MAX_TIME_LIMIT
            else 0

        // Built from the ids and title the dialog returns. The start and end times come from the
        // clamped values above, formatted by getDisplayTimeForServer, not from the dialog model.
        val create = ApiModel.Companion.CreateHighlightApiModel(
            CommonMethods.getCountryCode(),
            CommonMethods.getLanguageCode(),
            model.user_id,
            model.trim_user_id,
            model.video_id,
            model.streamkey,
            model.trim_video_title,
            getDisplayTimeForServer(startTime),
            getDisplayTimeForServer(clickedTime),
            0
        )

        highlightViewModel.createHighlight(create)

    }

    /**
     * Reads eventData with !!, so it needs event details loaded. It takes the current user id from
     * preferences (toInt), the stream key, the captured clickedTime, the current videoLink and the
     * thumbnail passed in.
     */
    internal fun getCreateHighlightModel(thumb: String): ApiModel.Companion.CreateHighlightModel {
        return ApiModel.Companion.CreateHighlightModel(
            CommonMethods.getCountryCode(),
            CommonMethods.getLanguageCode(),
            SharedPrefUtil.getInstance().userId.toInt(),
            eventData!!.user_id,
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


    //Call on picture in picture Mode Changed
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Log.e("Galterio", " ::: isInPictureInPictureMode ::: $isInPictureInPictureMode")
        // Entering PiP logs the events and hands off to onEnterPictureInPicture. Leaving PiP
        // without a network shows the no-internet dialog and returns before the full layout is
        // restored.
        if (isInPictureInPictureMode) {
            FirebaseEventLogger.getInstance().pipStartEvent(this)
            FirebaseEventLogger.getInstance().pipStartEventUX()
            onEnterPictureInPicture()
        } else {
            FirebaseEventLogger.getInstance().pipCloseEvent(this)
            FirebaseEventLogger.getInstance().pipCloseEventUX()
            if (!App.hasNetwork()) {
                videoEndedWithNoInternetDialog()
                return
            }

            // The receiver is nulled after unregistering, so a later exit from PiP does not
            // unregister it a second time.
            if (mReceiver != null) {
                unregisterReceiver(mReceiver)
                mReceiver = null
            }

            SharedPrefUtil.getInstance().videoPlayingInPIP = ""
            val layoutParams = playerView.layoutParams
            // Returns the player view to the fixed portrait height taken from player_height.
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.player_height)

            playerView.layoutParams = layoutParams
            layOverPlayer.visibility = View.VISIBLE
            ivBack.visibility = View.VISIBLE
        }
    }

    private fun setListener() {
        // The touch listener handles gestures on the player area. The click listener set at the
        // end of this method toggles the overlay.
        layPlayer.setOnTouchListener(PlayerTouchListener(this))

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (layClippedBy != null) {
                layClippedBy.setOnClickListener {
                    try {
                        val intent = Intent(this, OtherProfileActivity::class.java)
                        // The try/catch turns a null clipData, or a failed launch, into an error
                        // toast. On success the clipper's profile opens and the player closes.
                        intent.putExtra(INTENT_KEY, clipData!!.trimUserData.user_id)
                        startActivity(intent)
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.shortToast(getString(R.string.some_error_occurred))
                    }

                }
            }
        }


        //Click Event for a follow button
        layBtnFollow.setOnClickListener {
            if (SharedPrefUtil.getInstance().isLogin) {
                // Taps are ignored while a request is pending. The progress bar shown here is
                // hidden again in updateFollowChanged.
                if (!followInProgress) {
                    pbFollow.visibility = View.VISIBLE
                    // The current isFollowing value decides the request: following sends
                    // DO_UNFOLLOW, not following sends DO_FOLLOW. The UI flips only after the
                    // observer reports success.
                    if (isFollowing) {
                        val model = ApiModel.Companion.FollowUnFollowModel(
                            SharedPrefUtil.getInstance().userId.toInt(), clipData!!.userData.user_id,
                            DO_UNFOLLOW
                        )
                        followInProgress = true
                        viewModel.followUnfollow(model)
                    } else {
                        try {
                            val model = ApiModel.Companion.FollowUnFollowModel(
                                SharedPrefUtil.getInstance().userId.toInt(), clipData!!.userData.user_id,
                                DO_FOLLOW
                            )
                            followInProgress = true
                            viewModel.followUnfollow(model)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.shortToast(getString(R.string.some_error_occurred))
                        }

                    }
                }

            } else {
                val loginDialog = WarningDialog.newInstance(
                    getString(R.string.login),
                    getString(R.string.login_dialog_message),
                    1
                )
                loginDialog.show(supportFragmentManager, "dialog")
            }
        }

        //Click Event for the options menu
        ivOther.setOnClickListener {
            // The dialog receives the current quality and report visibility. The user's choice
            // comes back through onItemSelected.
            val dialog = PlayerMenuDialog.newInstance(videoQuality,showReport,true)
            dialog.show(supportFragmentManager, "dialog")
        }


        //set picture in picture mode
        ivPip.setOnClickListener {
            // Any exception while entering picture-in-picture closes the activity. Below Android O
            // the tap does nothing.
            try {
                //run Picture-in-Picture mode on Oreo device
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (hasPIPPermission()) {
                        // A 250 by 150 ratio, which is 5:3 width to height, for the PiP window.
                        val aspectRatio = Rational(250, 150)
                        val params = PictureInPictureParams.Builder().setAspectRatio(aspectRatio)
                        if (player != null) {
                            // Offers pause when the player is set to play and play otherwise, so
                            // the PiP action always toggles the current state.
                            if (player!!.playWhenReady == true) {
                                this.updatePictureInPictureActions(
                                    R.drawable.ic_pause_grey,
                                    "Pause",
                                    CONTROL_TYPE_PAUSE,
                                    REQUEST_PAUSE
                                )
                            } else {
                                this.updatePictureInPictureActions(
                                    R.drawable.ic_play_grey,
                                    "Play",
                                    CONTROL_TYPE_PLAY,
                                    REQUEST_PLAY
                                )
                            }
                        }
                        enterPictureInPictureMode(params.build())
                    } else {
                        openPIPPermissionRequiredDialog()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }

        }

        //Click Event to create a clip
        ivCut.setOnClickListener {

            // Requires storage permission; without it a request is made, and
            // onRequestPermissionsResult replays this click once it is granted. With the overlay
            // hidden, the first tap only reveals it. A logged-out user gets the login dialog.
            if (permissionManager.checkPermissionForExternalStorage()) {
                if (playerOverlayVisible) {
                    try {
                        if (SharedPrefUtil.getInstance().isLogin) {

                            //Pause the player and  capture video
                            ivPause.performClick()
                            CommonMethods.showProgress(this)

                            FirebaseEventLogger.getInstance().clipVideoEvent(this)
                            FirebaseEventLogger.getInstance().clipVideoEventUX()

                            // Playback is paused first so the captured position matches the frame
                            // shown. The thumbnail is then fetched asynchronously from eventData's
                            // video_link at that position, and ClipThumbnailListener receives the
                            // result.
                            clickedTime = player!!.currentPosition
                            val clip = FetchVideoThumbnailForClip(
                                clickedTime,
                                ClipThumbnailListener(this)
                            )

                            clip.execute(eventData!!.video_link)
                        } else {
                            val loginDialog = WarningDialog.newInstance(
                                getString(R.string.login),
                                getString(R.string.login_dialog_message),
                                1
                            )
                            loginDialog.show(supportFragmentManager, "dialog")
                        }
                    } catch (e: java.lang.Exception) {
                        // Any failure during capture hides the progress indicator, so it does not
                        // stay on screen.
                        CommonMethods.hideProgress()
                        e.printStackTrace()
                    }

                } else layPlayer.performClick()
            } else permissionManager.requestPermissionForExternalStorage()
        }

        //Click Event for Share
        ivShare.setOnClickListener {
            CommonMethods.showProgress(this)
            // Shares a dynamic link built from VIDEO_BASE_URL and the event's stream key. This
            // button is visible only in mode 1, the mode in which eventData is loaded.
            createDynamicLink(Constants.VIDEO_BASE_URL + eventData!!.streamkey,
                DynamicLinkListener(this))
        }

        //Click Event for a retry button
        btnRetry.setOnClickListener {
            // Swaps the error layout for the loading layout and retries only the data the current
            // mode still lacks.
            layError.visibility = View.GONE
            layLoading.visibility = View.VISIBLE
            fetchScreenData()
        }

        //Click on back button
        ivBack.setOnClickListener {
            // In portrait, back goes through onBackPressed, which may enter PiP. In landscape it
            // rotates to portrait instead of leaving.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                onBackPressed()
            } else {
                ivOrientation.performClick()
            }
        }

        //Click Event for a forward button
        ivForward.setOnClickListener {
            // Skips 5000 ms forward, clamped to the duration; for example, 58000 of 60000 would
            // become 63000 and is clamped to 60000. With the overlay hidden, the tap only reveals
            // it.
            if (playerOverlayVisible) {
                val mPlayer = player!!
                val currentPos = mPlayer.currentPosition
                val totalDuration = mPlayer.duration
                var seekForward = currentPos + FORWARD_REWIND_VALUE
                if (seekForward > totalDuration)
                    seekForward = totalDuration
                val playerControl = player!!
                playerControl.seekTo(seekForward)
                updateProgressBar()
                makeDeviceVibrate()
            } else layPlayer.performClick()
        }

        //Click Event for a rewind button
        ivRewind.setOnClickListener {
            // Skips 5000 ms back, clamped at 0; for example, 3000 would become −2000 and is set to
            // 0. With the overlay hidden, the tap only reveals it.
            if (playerOverlayVisible) {
                val mPlayer = player!!
                val currentPos = mPlayer.currentPosition
                var rewindTo = currentPos - FORWARD_REWIND_VALUE
                if (rewindTo < 0)
                    rewindTo = 0L
                val playerControl = player!!
                playerControl.seekTo(rewindTo)
                updateProgressBar()
                makeDeviceVibrate()
            } else layPlayer.performClick()
        }

        //Click Event for a seekbar
        sbPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for both user drags and programmatic progress updates. It stores the position
            // in milliseconds and updates the time label; the actual seek waits for
            // onStopTrackingTouch.
            override fun onProgressChanged(p0: SeekBar?, pos: Int, fromUser: Boolean) {
                Log.i("PLayer", ":::::$pos")
                seekChanged = pos
                tvDuration.text = getDisplayTime(pos)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Keeps mRunnable from hiding the overlay while the thumb is held.
                keepOverLay = true
                Log.i("PLayer", ":::::  StartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.i("PLayer", "::::: StopTrackingTouch")
                // Releases the hold and schedules the overlay to hide 3.5 seconds after the drag
                // ends. It then seeks once to the last reported position.
                keepOverLay = false
                handler.postDelayed(mRunnable, 3500)
                if (player != null) {
                    player!!.seekTo(seekChanged.toLong())
                }
                updateProgressBar()
            }
        })

        //Click Event for the orientation toggle
        ivOrientation.setOnClickListener {
            Log.i("GalteRio ::::", resources.configuration.orientation.toString())
            if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
                Log.i("GalteRio ::::", "Auto Rotate ON")
            else Log.i("GalteRio ::::", "Auto Rotate OFF")

            // Forces the opposite of the current orientation.
            requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            // With auto-rotate on, sensor control is restored 500 ms later, so the forced rotation
            // happens first and the device can rotate freely afterwards.
            if (Settings.System.getInt(
                    contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION, 0
                ) == 1
            ) {
                handler.postDelayed({
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }, 500)

            }

        }

        //Click Event for a play
        ivPlay.setOnClickListener {
            // Play works when the overlay is shown, or in PiP on Android N and later, where the
            // overlay is hidden. In every other case the tap only reveals the overlay.
            // playerPaused records the user's choice for onRestoreInstanceState.
            if (playerOverlayVisible) {
                playerPaused = false
                showButton(ivPause)
                hideButton(it)
                val controller = player
                if (controller != null) {
                    controller.playWhenReady = true
                    controller.playbackState
                }

            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                playerPaused = false
                showButton(ivPause)
                hideButton(it)
                val controller = player
                if (controller != null) {
                    controller.playWhenReady = true
                    controller.playbackState
                }

            }else layPlayer.performClick()
        }

        //Click Event for a pause
        ivPause.setOnClickListener {
            // Pause follows the same rules as play. Setting playerPaused to true keeps a recreated
            // activity from resuming playback on its own.
            if (playerOverlayVisible) {
                playerPaused = true

                val controller = player
                if (controller != null) {
                    controller.playWhenReady = false
                    controller.playbackState
                }

                showButton(ivPlay)
                hideButton(it)
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                playerPaused = true
                val controller = player
                if (controller != null) {
                    controller.playWhenReady = false
                    controller.playbackState
                }

                showButton(ivPlay)
                hideButton(it)

            } else layPlayer.performClick()
        }

        //Player view click listener
        layPlayer.setOnClickListener {
            // Toggles the overlay. Hiding cancels the pending hide; showing schedules one 3.5
            // seconds later. The flag is flipped only after the branch, so the branch reads the
            // state before the tap.
            if (this.playerOverlayVisible) {
                hide(layOverPlayer)
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (layContent != null)
                        layContent.visibility = View.GONE
                }
                handler.removeCallbacks(mRunnable)
                Log.i("Player", "Handler Removed")
            } else {
                show(layOverPlayer)
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (layContent != null)
                        layContent.visibility = View.VISIBLE
                }
                handler.postDelayed(mRunnable, 3500)
                Log.i("Player", "Handler Started")
            }
            this@ClipPlayerActivity.playerOverlayVisible = !this@ClipPlayerActivity.playerOverlayVisible
        }

        // The overlay starts visible, so a hide is scheduled as soon as the listeners are in
        // place.
        handler.postDelayed(mRunnable, 3500)
    }

    /**
     * Fades out over 100 ms. HideButtonAnimatorListener receives the end of the animation.
     */
    private fun hideButton(it: View) {
        it.animate().alpha(0f).setDuration(100)
            .setListener(HideButtonAnimatorListener(it))

    }

    /**
     * Fades in over 300 ms. ShowButtonAnimatorListener receives the animation callbacks.
     */
    private fun showButton(it: View) {
        it.animate().alpha(1f).setDuration(300)
            .setListener(ShowButtonAnimatorListener(it))
    }


    private fun onReportOptionClick() {
    }

    override fun onBackPressed() {
        // On Android O and later, with a network and loaded clip data, back enters
        // picture-in-picture instead of leaving. Otherwise the internet toast is shown and the
        // activity closes normally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (App.hasNetwork() && clipData != null)
                ivPip.performClick()
            else {
                ToastUtils.longToast(getString(R.string.trouble_with_internet))
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }

    }

    private fun hide(v: View) {
        // Only alpha is animated; visibility is left as it is.
        v.animate().alpha(0f).duration = 350
    }

    private fun show(v: View) {
        v.animate().alpha(1f).duration = 350
    }

    //    ´´´´´´´´´´´´Start Player View ´´´´´´´´´´´´´´´´´´´´´
    override fun onStart() {
        super.onStart()
        // On API levels above 23 the player is created in onStart, paused in onStop and released
        // in onDestroy. At 23 and below it is paused in onPause instead.
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers for socket callbacks while in the foreground; onStop unregisters.
        // fetchScreenData here loads the details on first resume.
        socketManager.register(this)
        fetchScreenData()
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            pausePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            pausePlayer()
        }
        // Clears the PiP marker and logs the watched duration. Player observers are notified with
        // code 2, and socket callbacks are unregistered.
        SharedPrefUtil.getInstance().videoPlayingInPIP = ""
        logVideoEndDuration()
        AppObservers.newInstance().notifyPlayerObservers(2)
        socketManager.unRegister(this)
    }

    private fun pausePlayer() {
        // Besides stopping playback, it resets the buttons so play is shown and pause is hidden.
        if (player != null) player!!.playWhenReady = false
        ivPause.visibility = View.GONE
        ivPlay.visibility = View.VISIBLE
    }

    /**
     * The layout PlayerBaseActivity inflates for this screen.
     */
    override fun getContentId(): Int {
        return R.layout.activity_video_player
    }

    override fun onDestroy() {
        super.onDestroy()
        // Player and ads-loader release follows the same API-level split as onStart, and the end
        // and PiP-close events are logged on every destroy.
        if (Util.SDK_INT > 23) {
            releasePlayer()
            releaseAdsLoader()
        }

        FirebaseEventLogger.getInstance().clipEndEvent(this)
        FirebaseEventLogger.getInstance().clipEndEventUX()
        FirebaseEventLogger.getInstance().pipCloseEvent(this)
        FirebaseEventLogger.getInstance().pipCloseEventUX()
    }

//    ´´´´´´´´´´´´´´´´Override Method for Socket
    override fun onConnect() {

    }

    override fun onDisconnect() {
    }

    override fun onError(error: String) {
    }

    override fun onMessageReceiver(message: MessageData) {

    }

    override fun onMessageReceiverV2(message: LiveChatResponse) {
    }

    override fun onTournamentMessageReceiver(message: EventMessageData) {
    }

    override fun liveCountReceived(liveCount: Int, streamKey: String) {

    }

    override fun onVideoEnded() {
    }

    override fun onMessageDeleted(messageUniqueId: String) {
    }

    override fun onMessagePinned(msg: JSONObject) {
    }

    override fun onMessageUnPinned(msg: JSONObject) {
    }

    override fun videoTrackSelected(obj: VideoTrackModel) {

    }

    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {
    }


}
