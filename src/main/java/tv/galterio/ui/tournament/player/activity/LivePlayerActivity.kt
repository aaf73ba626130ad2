/*
 * Plays a live stream with chat, participant cheering and a viewer count. It loads the event
 * through PlayerViewModel, either by numeric id or, when opened from a deep link, by stream key.
 * Each event response calls setData, which picks the stream URL for the chosen quality and
 * prepares the player, then fetches participants and chat if none are held yet. Chat comes from
 * both the REST list and SocketManager callbacks, is merged into chatList, and is shown by a
 * ViewPager2 page in portrait or a RecyclerView in landscape. Viewer polling runs through the
 * activity's own Runnable on mainHandler between onResume and onStop.
 */
package tv.galterio.ui.tournament.player.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.math.max

import org.json.JSONObject

import tv.galterio.R
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.LiveEventData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.base.LivePlayerBaseActivity
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.player.adapter.CheerParticipantAdapter
import tv.galterio.ui.player.adapter.LiveChatLandscapeAdapter
import tv.galterio.ui.player.adapter.PlayerPagerAdapter
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.fragment.LiveChatFragment
import tv.galterio.ui.player.fragment.LiveParticipantsFragment
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.SwitchMenu
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Also serves as the socket callback for chat and as the Runnable posted on mainHandler for viewer
 * polling, so posting or removing this starts or stops that loop.
 */
class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback {

    /**
     * Null until the first successful event response or a restore with saved data; most methods
     * that read it use !!, so they must run after it is set.
     */
    private var eventData: LiveEventData? = null

    private lateinit var participantsFragment: LiveParticipantsFragment
    private lateinit var chatFragment: LiveChatFragment
    /**
     * Holds every chat message shown in either orientation; REST results and socket messages both
     * merge into it, and it is passed whole to the chat fragment and the landscape adapter.
     */
    private lateinit var chatList: ArrayList<MessageData>
    private lateinit var adapter: PlayerPagerAdapter
    private lateinit var viewModel: PlayerViewModel
    /**
     * Created anew by each setCheerOnHold call; onDestroy cancels it only when it has been set.
     */
    private lateinit var timer: CountDownTimer

    /**
     * Replaced in initializer by the behavior attached to layBottom; the instance created here is
     * not bound to any view.
     */
    private var sheetBehavior = BottomSheetBehavior<LinearLayout>()

    /**
     * Starts as an empty list in initializer and is replaced by each participant response;
     * searchUser and the participants page read it with !!.
     */
    private var participantsList: ArrayList<ParticipantData>? = null

    /**
     * True while the text box holds a non-blank comment; the send button then posts a comment
     * instead of opening the cheer sheet.
     */
    private var canSendMessage = false
    /**
     * False during the cheer cool-down; CheerHoldTimer sets it back to true when it finishes.
     */
    var canSendCheers = true

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Preference key for the pending-report flag that onConfigurationChanged reads.
     */
    private val KEY_REPORT = "keyReport"
    /**
     * Set once the server returns a non-empty chat list.
     */
    private var gotChatList = false
    private var fromDeepLink = false
    private var showReport = true
    /**
     * Kept so setPagerAdapter can unregister the previous callback before registering a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getContentId(): Int {
        return R.layout.activity_live_player
    }

    private var chatAdapterLandscapeAdapter: LiveChatLandscapeAdapter? = null

    /**
     * One of the Constants.VQ_ codes; selects the URL getCurrentVideoQualityLink returns and is
     * carried across recreation in the saved state.
     */
    private var videoQuality: Int = Constants.VQ_DEFAULT
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        initializer()
    }

    /**
     * Order matters: componentListener and viewModel exist before the observers, and sheetBehavior
     * is bound before setListener adds its callback. The event itself is not fetched here;
     * onResume calls getLiveEvent while eventData is still null.
     */
    private fun initializer() {
        FirebaseEventLogger.getInstance().liveVideoOpenEvent(this)
        FirebaseEventLogger.getInstance().liveVideoOpenEventUX()
        participantsList = ArrayList()
        chatList = ArrayList()
        componentListener = ComponentListener()

        viewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)

        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.layBottom))
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        setListener()
        // A deep link carries the stream key as a String under INTENT_KEY; otherwise the same key
        // holds the numeric event id, 0 when absent.
        fromDeepLink = intent.getBooleanExtra(Constants.FROM_DEEP_LINK, false)

        if (fromDeepLink) {
            streamKey = intent.getStringExtra(Constants.INTENT_KEY)!!
        } else {
            eventId = intent.getIntExtra(Constants.INTENT_KEY, 0)
        }

        // The pager and both fragments are created only when the activity starts in portrait, so
        // later code that touches chatFragment checks isInitialized or the orientation.
        if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            findViewById<SwitchMenu>(R.id.switch_menu).visibility = View.VISIBLE
            findViewById<ViewPager2>(R.id.vpLivePlayer).offscreenPageLimit = 1
            findViewById<SwitchMenu>(R.id.switch_menu).setLeftText(getString(R.string.chat))
            findViewById<SwitchMenu>(R.id.switch_menu).setRightText(getString(R.string.participants))
            // true selects the chat page (0), false the participants page (1).
            findViewById<SwitchMenu>(R.id.switch_menu).addListener {
                if (it) {
                    findViewById<ViewPager2>(R.id.vpLivePlayer).currentItem = 0
                } else {
                    findViewById<ViewPager2>(R.id.vpLivePlayer).currentItem = 1
                }
            }
            chatFragment = LiveChatFragment()
            participantsFragment = LiveParticipantsFragment()

            setPagerAdapter()
        }

        setMVVMObserver()
        // The shared socket is connected here if needed; callbacks reach this activity only after
        // it registers in onResume.
        socketManager = App.getInstance().socketManager
        if (!socketManager.isConnected) {
            socketManager.initializeSocket()
        }
        userName = SharedPrefUtil.getInstance().userName
        // Placeholder until setData overwrites skey with the event's stream key.
        skey = "Android"

    }

    /**
     * Fetches the count now and schedules run() after 8 s; run then repeats itself every 5 s.
     */
    private fun getLiveViewersCount() {
        viewModel.getWatchingLiveCount(streamKey)
        mainHandler.postDelayed(this, 8000)
    }

    /**
     * timerTick is the remaining hold in milliseconds; any value that truncates to 0 gives the
     * default 30000. For example 12000.0 gives a 12 s hold and 0.0 gives 30 s. The send icon
     * switches to the dull cheer icon for the length of the hold.
     */
    private fun setCheerOnHold(timerTick: Double) {
        findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.VISIBLE
        var duration = 30000L
        if (timerTick.toInt() != 0) {
            duration = timerTick.toLong()
        }
        timer = CheerHoldTimer(duration, this)
        timer.start()
        canSendCheers = false
        findViewById<ImageView>(R.id.ivSend).setImageResource(getCheersIcon())
    }


    override fun onClick(dialogCode: Int) {
        super.onClick(dialogCode)
        // 4 is the same code passed to ReportDialog.newInstance in onReportOptionClick. It hands
        // rotation back to the sensor after the lock set in onConfigurationChanged.
        if (dialogCode == 4)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    /**
     * Fills the single shared messageJSON, so each call overwrites the previous payload. A plain
     * comment is marked by event 0, cheered_id 0 and a fixed cheered_name.
     */
    fun getMessageJSON(message: String): JSONObject {
        this.messageJSON.put("username", userName)
        this.messageJSON.put("skey", skey)
        this.messageJSON.put("event", 0)
        this.messageJSON.put("message", message)
        this.messageJSON.put("cheered_id", 0)
        this.messageJSON.put("cheered_name", "name")
        this.messageJSON.put("image", SharedPrefUtil.getInstance().image)
        this.messageJSON.put("url", url)
        this.messageJSON.put("user_id", SharedPrefUtil.getInstance().getUserId())
        return this.messageJSON
    }

    /**
     * Uses the same shared object as getMessageJSON, setting the event id and the cheered
     * participant; needs eventData to be loaded. The message text is the localized cheered string.
     */
    fun getCheerJSON(cheeredId: Int, cheeredName: String): JSONObject {
        this.messageJSON.put("username", userName)
        this.messageJSON.put("skey", skey)
        this.messageJSON.put("event", eventData!!.eventId)
        this.messageJSON.put("cheered_id", cheeredId)
        this.messageJSON.put("cheered_name", cheeredName)
        this.messageJSON.put("message", getString(R.string.cheered))
        this.messageJSON.put("image", SharedPrefUtil.getInstance().image)
        this.messageJSON.put("url", url)
        this.messageJSON.put("user_id", SharedPrefUtil.getInstance().getUserId())
        return this.messageJSON
    }


    /**
     * Reused for every outgoing message; both builders set the same nine keys, so no field from an
     * earlier payload survives into the next.
     */
    val messageJSON = JSONObject()
    private var skey: String = ""
    /**
     * Set from the event's userslug in setData.
     */
    private var url: String = ""
    private var userName: String = ""

    /**
     * Shows the progress dialog; it is hidden again by the participant response or by a failed
     * event response.
     */
    private fun getLiveEvent() {
        CommonMethods.showProgress(this)
        if (fromDeepLink) viewModel.getLiveEventFromDeepLink(streamKey)
        else viewModel.getLiveEvent(eventId)
    }

    private fun setMVVMObserver() {
        // The server list is merged only while fewer than 10 messages are held locally. Local
        // messages missing from the server list are appended after it, so server order comes
        // first. Example: 3 socket messages held and a server list of 20 that includes 2 of them
        // gives 21 messages.
        viewModel.liveChatData.observe(this) {
            if (it!!.isSuccessful!!) {
                if (it.data!!.isNotEmpty()) {
                    gotChatList = true
                    if (chatList.size < 10) {
                        val dummyList = it.data!!
                        for (obj in chatList) {
                            if (!containsMessage(obj, dummyList)) {
                                dummyList.add(obj)
                            }
                        }
                        chatList.clear()
                        chatList.addAll(dummyList)

                        // The portrait pager is rebuilt so the chat page receives the merged list.
                        if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                            setPagerAdapter()
                        } else {
                            setLandscapeChatAdapter()
                        }

                    }
                }
            }
        }
        // On success the event is stored, playback starts through setData, and participants and
        // chat are fetched only if none are held, which skips refetching after a restore. On
        // failure the error layout shows the server message; the retry button calls getLiveEvent
        // again.
        viewModel.liveEventData.observe(this) {
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            if (it!!.isSuccessful!!) {
                eventData = it.data!!
                setData()
                if (participantsList.isNullOrEmpty()) {
                    viewModel.getParticipantList(eventData!!.eventId)
                }
                if (chatList.isEmpty()) {
                    viewModel.getLiveChat(streamKey)
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = it.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
            getLiveViewersCount()
        }

        // Shows "N watching", with 0 for any count of zero or below; the isDestroyed check drops
        // responses that arrive after the activity is gone.
        viewModel.watchingLiveData.observe(this) {
            if (!isDestroyed) {
                if (it!!.isSuccessful!!) {
                    if (findViewById<TextViewMedium>(R.id.tvViewers) != null)
                        if (it.data != null)
                            findViewById<TextViewMedium>(R.id.tvViewers).text =
                                if (it.data!!.total_watching > 0) "${it.data!!.total_watching} ${
                                    getString(
                                        R.string.watching
                                    )
                                }" else "0 ${getString(R.string.watching)}"

                }
            }
        }

        // Like liveEventData, this observer starts viewer polling after every event response.
        viewModel.liveEventDeepLinkData.observe(this) {
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            if (it!!.isSuccessful!!) {
                eventData = it.data!!
                setData()
                if (participantsList.isNullOrEmpty()) {
                    viewModel.getParticipantList(eventData!!.eventId)
                }
                if (chatList.isEmpty()) {
                    viewModel.getLiveChat(streamKey)
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = it.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
            getLiveViewersCount()
        }

        // Hides the progress dialog shown by getLiveEvent and fills the cheer list with all
        // participants.
        viewModel.participantData.observe(this) {
            CommonMethods.hideProgress()
            if (it!!.isSuccessful!!) {
                setCheersAdapter(it.data!!)
                participantsList = it.data!!
            }
        }
    }

    /**
     * Two messages match when their text is equal ignoring case and they come from the same
     * user_id; used to skip duplicates when merging chat.
     */
    private fun containsMessage(obj: MessageData, dummyList: ArrayList<MessageData>): Boolean {
        dummyList.forEach {
            val item = it.message.lowercase()
            val new = obj.message.lowercase()
            if (item == new && it.user_id == obj.user_id) return true
        }

        return false
    }


    /**
     * Copies the stream key, user slug and quality URL from eventData and prepares the player. The
     * header views are filled only in portrait.
     */
    private fun setData() {
        streamLink = getCurrentVideoQualityLink()
        skey = eventData!!.streamkey
        url = eventData!!.userslug
        // Overwriting streamKey with the event's key lets socket filtering and polling use it even
        // when the activity was opened by event id.
        streamKey = eventData!!.streamkey

        if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            findViewById<TextViewMedium>(R.id.tvVideoTitle).text = eventData!!.video_title
            findViewById<TextViewMedium>(R.id.tvEventName).text = eventData!!.event_name
            findViewById<TextViewMedium>(R.id.tvGameName).text = eventData!!.category_name
            findViewById<TextViewMedium>(R.id.tvOrganizer).text = eventData!!.organizer_name
            findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.GONE
            Glide.with(this)
                .load(eventData!!.organizer_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivOrganizer))
        }

        preparePlayer()
    }

    override fun videoPlayerReady() {
    }

    /**
     * Handles PlayerMenuDialog choices: 104 starts the report flow, and each quality code switches
     * the stream URL and prepares the player again. Any other code is ignored.
     */
    override fun onItemSelected(code: Int) {
        if (code == 104) {
            if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                onReportOptionClick()
            } else {
                // The report dialog is not shown in landscape. The flag lets
                // onConfigurationChanged open it once the turn to portrait is done.
                SharedPrefUtil.getInstance().saveBoolean(KEY_REPORT, true)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else if (code == Constants.VQ_720P) {
            videoQuality = Constants.VQ_720P
            streamLink = getCurrentVideoQualityLink()
            preparePlayer()
        } else if (code == Constants.VQ_360P) {
            videoQuality = Constants.VQ_360P
            streamLink = getCurrentVideoQualityLink()
            preparePlayer()
        } else if (code == Constants.VQ_160P) {
            videoQuality = Constants.VQ_160P
            streamLink = getCurrentVideoQualityLink()
            preparePlayer()
        } else if (code == Constants.VQ_DEFAULT) {
            videoQuality = Constants.VQ_DEFAULT
            streamLink = getCurrentVideoQualityLink()
            preparePlayer()
        }
    }

    /**
     * Any code other than the three fixed resolutions maps to videolivelink.
     */
    private fun getCurrentVideoQualityLink(): String {
        return if (videoQuality == Constants.VQ_720P) {
            eventData!!.url_720p
        } else if (videoQuality == Constants.VQ_360P) {
            eventData!!.url_360p
        } else if (videoQuality == Constants.VQ_160P) {
            eventData!!.url_160p
        } else if (videoQuality == Constants.VQ_DEFAULT) {
            eventData!!.videolivelink
        } else {
            eventData!!.videolivelink
        }
    }


    /**
     * Builds a new adapter on every call, for the full list and for search results alike; an empty
     * list shows the not-found text instead.
     */
    private fun setCheersAdapter(list: java.util.ArrayList<ParticipantData>) {
        if (list.isEmpty()) {
            findViewById<TextViewMedium>(R.id.tvNotFound).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvCheerParticipant).visibility = View.GONE
        } else {
            findViewById<TextViewMedium>(R.id.tvNotFound).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvCheerParticipant).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvCheerParticipant).layoutManager = LinearLayoutManager(
                this
            )
            // Choosing a participant closes the sheet, clears the search text, sends the cheer
            // over the socket and starts the default 30 s hold.
            val adapter = CheerParticipantAdapter(this, list, object : ListClickListener<ParticipantData> {
                override fun onItemClick(obj: ParticipantData) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    findViewById<EditTextMedium>(R.id.etMessage).setText("")
                    hideKeyboard(currentFocus)
                    socketManager.sendMessage(getCheerJSON(obj.participant_user_id, obj.user_name))
                    FirebaseEventLogger.getInstance().liveEventCheer(this@LivePlayerActivity)
                    FirebaseEventLogger.getInstance().liveEventCheerUX()
                    setCheerOnHold(0.0)
                }
            })
            findViewById<RecyclerView>(R.id.rvCheerParticipant).adapter = adapter
        }
    }

    /**
     * Inside this lambda, this refers to the activity, so the post schedules run() rather than the
     * lambda itself.
     */
    private val viewersRunnable: Runnable = Runnable {
        viewModel.getWatchingLiveCount(streamKey)
        mainHandler.postDelayed(this, 5000)
    }

    // Hides the player overlay after it has been shown for a while
    private val mRunnable: Runnable = Runnable {
        if (playerOverlayVisible) {
            hide(findViewById(R.id.layOverPlayer))
            if (resources.configuration.orientation == ORIENTATION_PORTRAIT && findViewById<LinearLayout>(R.id.layContent) != null) {
                findViewById<LinearLayout>(R.id.layContent).visibility = View.GONE
            }
            Log.i("Player", "Handler Executed")

            // Clearing the flag keeps layPlayer's toggle in step, so the next tap shows the
            // overlay again.
            playerOverlayVisible = false
        }
    }

    /**
     * Called from initializer and whenever chat is merged in portrait; every call reuses the same
     * two fragments, with chat as page 0 and participants as page 1.
     */
    private fun setPagerAdapter() {
        this.adapter = PlayerPagerAdapter(this)
        adapter.addFrag(chatFragment, "")
        adapter.addFrag(participantsFragment, "")
        findViewById<ViewPager2>(R.id.vpLivePlayer).adapter = null
        findViewById<ViewPager2>(R.id.vpLivePlayer).adapter = this.adapter
        // The previous callback is removed so repeated calls do not stack listeners.
        pageChangeCallback?.let { findViewById<ViewPager2>(R.id.vpLivePlayer).unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                findViewById<SwitchMenu>(R.id.switch_menu).currentItem = position
                // The chat page shows the message bar and refreshes the full chat; the
                // participants page hides the bar and hands the current participant list to its
                // fragment.
                if (position == 0) {
                    if (resources.configuration.orientation == ORIENTATION_PORTRAIT)
                        findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.VISIBLE
                    chatFragment.updateCompleteChat(chatList)
                } else {
                    if (resources.configuration.orientation == ORIENTATION_PORTRAIT)
                        findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
                    participantsFragment.setUpData(participantsList!!)
                }
            }
        }
        findViewById<ViewPager2>(R.id.vpLivePlayer).registerOnPageChangeCallback(pageChangeCallback!!)
        // Every rebuild returns the pager to the chat page.
        findViewById<ViewPager2>(R.id.vpLivePlayer).currentItem = 0
    }


    /**
     * Saves what onRestoreInstanceState reads back: quality, playback position (never negative),
     * event, lists and the cheer hold. The remaining hold is taken from the progress indicator,
     * which CheerHoldTimer keeps at the milliseconds left.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("VIDEO_QUALITY", videoQuality)
        if (player != null) outState.putLong("PLAYER_CURRENT_POS_KEY", max(0L, player!!.currentPosition))
        else outState.putLong("PLAYER_CURRENT_POS_KEY", 0)
        outState.putParcelable("DATA", eventData)
        outState.putParcelableArrayList("PARTICIPANTS", participantsList)
        outState.putParcelableArrayList("CHAT", chatList)
        outState.putBoolean("canSendCheer", canSendCheers)
        if (!canSendCheers) {
            outState.putDouble("cheerHoldTill", findViewById<CircularProgressIndicator>(R.id.circularProgress).progress.toDouble())
        }

        hideKeyboard(currentFocus)
    }


    /**
     * With saved event data the player and lists are rebuilt without a network call; without it
     * the event is fetched again. A saved hold restarts the timer with the remaining milliseconds,
     * so 12000.0 resumes a 12 s hold.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        videoQuality = savedInstanceState.getInt("VIDEO_QUALITY")
        if (player != null) {
            player!!.seekTo(savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY"))
            if (!playerPaused) player!!.playWhenReady = true
        }
        eventData = savedInstanceState.getParcelable("DATA")
        chatList = savedInstanceState.getParcelableArrayList<MessageData>("CHAT")!!
        participantsList = savedInstanceState.getParcelableArrayList<ParticipantData>("PARTICIPANTS")
        if (eventData != null) {
            setData()
            setCheersAdapter(participantsList!!)
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE)
                setLandscapeChatAdapter()
        } else {
            getLiveEvent()
        }
        // Only a hold that was running is restored; otherwise canSendCheers keeps its value.
        if (!savedInstanceState.getBoolean("canSendCheer")) {
            canSendCheers = savedInstanceState.getBoolean("canSendCheer")
            setCheerOnHold(savedInstanceState.getDouble("cheerHoldTill"))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A report chosen in landscape sets this flag and forces portrait, so the dialog opens
        // here once the activity has turned. Orientation is locked while it shows. The key is
        // removed so the dialog opens only once.
        if (newConfig.orientation == ORIENTATION_PORTRAIT && SharedPrefUtil.getInstance().getBoolean(KEY_REPORT, false)) {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            onReportOptionClick()

            SharedPrefUtil.getInstance().removeKey(KEY_REPORT)
        }
    }


    /**
     * Case-insensitive substring match on user_name or pubgname. An empty key returns
     * participantsList itself, not a copy.
     */
    private fun searchUser(searchKey: String): ArrayList<ParticipantData> {
        return if (searchKey.isNotEmpty()) {
            val searchUser = ArrayList<ParticipantData>()
            for (i in 0 until participantsList!!.size) {
                if (participantsList!![i].user_name.contains(searchKey, true) || participantsList!![i].pubgname.contains(searchKey, true))
                    searchUser.add(participantsList!![i])
            }
            searchUser
        } else {
            participantsList!!
        }
    }

    /**
     * Internal so CheerHoldTimer can refresh the send icon when the hold ends.
     */
    internal fun getCheersIcon(): Int {
        return if (canSendCheers) R.mipmap.ic_cheers else R.mipmap.ic_cheers_dull
    }

    /**
     * Logged-in users get the report dialog for this stream; everyone else gets the login warning.
     */
    private fun onReportOptionClick() {
        if (SharedPrefUtil.getInstance().isLogin)
            ReportDialog.newInstance(streamKey, Constants.STREAM, 4, 0) { }
                .show(supportFragmentManager, "dialog") else {
            WarningDialog.newInstance(
                getString(R.string.login),
                getString(R.string.login_dialog_message),
                1
            )
                .show(supportFragmentManager, "dialog")
        }
    }

    /**
     * Wires all click, text and sheet listeners once, then schedules the first overlay auto-hide.
     */
    private fun setListener() {
        findViewById<ImageView>(R.id.ivOther).setOnClickListener {
            PlayerMenuDialog.newInstance(videoQuality, showReport, false)
                .show(supportFragmentManager, "dialog")
        }

        // Builds a share link from the event's stream key, so eventData must be loaded.
        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            CommonMethods.showProgress(this)
            createDynamicLink(
                Constants.STREAM_BASE_URL + eventData!!.streamkey,
                LivePlayerShareLiveListener(this)
            )
        }

        // The sheet is either expanded or hidden: a collapse is turned straight into hidden. While
        // it is open the text box acts as a participant search; once hidden it goes back to being
        // a comment box, and any text left in it becomes a comment ready to send.
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.i("GalteRio", "onSlide")
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.i("GalteRio", "onSlide  :::  $newState")
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    Log.i("GalteRio", "onSlide  :::  COLLAPSED")
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    findViewById<FrameLayout>(R.id.laySendBorder).visibility = View.GONE
                    findViewById<EditTextMedium>(R.id.etMessage).hint = getString(R.string.type_your_comment)
                    if (findViewById<EditTextMedium>(R.id.etMessage).text.toString().isNotEmpty()) {
                        canSendMessage = true
                        findViewById<ImageView>(R.id.ivSend).setImageResource(R.drawable.ic_send)
                    }
                } else {
                    findViewById<EditTextMedium>(R.id.etMessage).hint = getString(R.string.search)
                    findViewById<FrameLayout>(R.id.laySendBorder).visibility = View.VISIBLE
                }
            }
        })

        findViewById<CustomButton>(R.id.btnRetry).setOnClickListener {
            findViewById<FrameLayout>(R.id.layError).visibility = View.GONE
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.VISIBLE
            getLiveEvent()
        }

        // In landscape, back first rotates to portrait through the orientation button instead of
        // leaving the screen.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                onBackPressed()
            else
                findViewById<ImageView>(R.id.ivOrientation).performClick()
        }


        findViewById<EditTextMedium>(R.id.etMessage).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // While the cheer sheet is expanded, typing only filters participants and
            // canSendMessage is left as it was. Otherwise the send icon follows the text: blank
            // shows the cheer icon and its countdown ring, non-blank shows the send icon and hides
            // the ring.
            override fun afterTextChanged(s: Editable?) {
                if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    canSendMessage = !s.toString().isBlank()
                    if (s.toString().isBlank()) {
                        findViewById<ImageView>(R.id.ivSend).setImageResource(getCheersIcon())
                        if (!canSendCheers)
                            findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.ivSend).setImageResource(R.drawable.ic_send)
                        if (!canSendCheers)
                            findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.GONE
                    }
                }
                // With no message typed, the text field filters the participants to cheer
                if (!canSendMessage) {
                    setCheersAdapter(searchUser(s.toString()))
                }
            }
        })

        // The activity turns without being recreated, so the landscape chat toggle is set up in
        // either orientation; ivChat shows only in landscape.
        findViewById<ImageView>(R.id.ivChat).setOnClickListener {
            if (landChatEnable) {

                findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.GONE
                landChatEnable = false
                findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_enable)
            } else {
                setLandscapeChatAdapter()
                findViewById<ConstraintLayout>(R.id.layChatLandscape).visibility = View.VISIBLE
                landChatEnable = true
                findViewById<ImageView>(R.id.ivChat).setImageResource(R.drawable.ic_chat_disable)
            }

        }

        // One button with two actions: with a comment typed it sends the comment, otherwise it
        // toggles the cheer sheet, which opens only while no hold is running. Both actions need a
        // logged-in user.
        findViewById<ImageView>(R.id.ivSend).setOnClickListener {
            if (SharedPrefUtil.getInstance().isLogin) {
                if (canSendMessage) {
                    if (findViewById<EditTextMedium>(R.id.etMessage).text.toString().isNotBlank()) {
                        socketManager.sendMessage(getMessageJSON(findViewById<EditTextMedium>(R.id.etMessage).text.toString()))
                        FirebaseEventLogger.getInstance().liveEventComment(this)
                        FirebaseEventLogger.getInstance().liveEventCommentUX()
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
                WarningDialog.newInstance(
                    getString(R.string.login),
                    getString(R.string.login_dialog_message),
                    1
                )
                    .show(supportFragmentManager, "dialog")
            }
        }

        // After restarting, the button is styled as inactive until run() finds a large buffer lead
        // again.
        findViewById<CustomButton>(R.id.btnGoLive).setOnClickListener {
            restartPlayer()
            enableDisableGoLive(false)
        }

        // Forces the other orientation, then after 500 ms hands control back to the sensor so the
        // device can rotate freely again. The pending overlay hide is cancelled first.
        findViewById<ImageView>(R.id.ivOrientation).setOnClickListener {
            handler.removeCallbacks(mRunnable)
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            handler.postDelayed({
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }, 500)
        }

        // Play acts only while the overlay is visible; otherwise the tap goes to layPlayer, which
        // shows the overlay. The pause icon fades in while the play icon fades out and is then set
        // to GONE.
        findViewById<ImageView>(R.id.ivPlay).setOnClickListener {
            if (playerOverlayVisible) {
                playerPaused = false
                findViewById<ImageView>(R.id.ivPause).animate().alpha(1F).setDuration(300.toLong())
                    .setListener(PauseFadeInListener(this))
                it.animate().alpha(0F).setDuration(100.toLong()).setListener(FadeOutListener(it))
                player!!.playWhenReady = true
                player!!.playbackState
            } else findViewById<FrameLayout>(R.id.layPlayer).performClick()
        }

        // Mirrors ivPlay; playerPaused also tells onRestoreInstanceState not to resume playback.
        findViewById<ImageView>(R.id.ivPause).setOnClickListener {

            if (playerOverlayVisible) {
                playerPaused = true
                player!!.playWhenReady = false
                player!!.playbackState
                findViewById<ImageView>(R.id.ivPlay).animate().alpha(1F).setDuration(300.toLong())
                    .setListener(PlayFadeInListener(this))
                it.animate().alpha(0F).setDuration(100.toLong()).setListener(FadeOutListener(it))
            } else findViewById<FrameLayout>(R.id.layPlayer).performClick()
        }

        // Toggles the overlay. Showing it schedules an auto-hide after 3.5 s; hiding it by tap
        // cancels that pending hide.
        findViewById<FrameLayout>(R.id.layPlayer).setOnClickListener {
            if (playerOverlayVisible) {
                hide(findViewById(R.id.layOverPlayer))
                if (resources.configuration.orientation == ORIENTATION_PORTRAIT)
                    findViewById<LinearLayout>(R.id.layContent).visibility = View.GONE

                handler.removeCallbacks(mRunnable)
                Log.i("Player", "Handler Removed")

            } else {
                show(findViewById(R.id.layOverPlayer))
                if (resources.configuration.orientation == ORIENTATION_PORTRAIT)
                    findViewById<LinearLayout>(R.id.layContent).visibility = View.VISIBLE
                handler.postDelayed(mRunnable, 3500)
                Log.i("Player", "Handler Started")
            }
            playerOverlayVisible = !playerOverlayVisible
        }

        handler.postDelayed(mRunnable, 3500)
    }

    // Polls the viewer count and enables "Go Live" when playback lags behind the buffer
    override fun run() {
        viewModel.getWatchingLiveCount(streamKey)
        // Removing any pending post first keeps a single polling loop, even when onResume calls
        // run() directly.
        mainHandler.removeCallbacks(this)
        mainHandler.postDelayed(this, 5000)
        if (player != null) {
            // Example: buffered 25000 ms and position 12000 ms give 13000, above 10000, so Go Live
            // is highlighted; a lead of 10000 ms or less greys it out.
            val diff = player!!.bufferedPosition - player!!.currentPosition
            if (diff > 10000) {
                Log.i("GamerSee", "Buffer::: GO Live Active")
                enableDisableGoLive(true)
            } else {
                Log.i("GamerSee", "Buffer::: GO Live Active")
                enableDisableGoLive(false)
            }
        }
    }

    /**
     * Changes only the button's background and text color.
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
     * Only alpha is animated; the view's visibility is left as it is.
     */
    private fun hide(v: View) {
        v.animate().alpha(0f).setDuration(350)
    }

    private fun show(v: View) {
        v.animate().alpha(1f).setDuration(350)
    }


    /**
     * On API levels above M the player is created in onStart and released in onDestroy; on M and
     * below, pausing happens in onPause.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            hideSystemUi()
        }

        // The first resume fetches the event; later resumes call run() directly to refresh the
        // count and restart polling.
        if (eventData == null) getLiveEvent() else run()

        socketManager.register(this)
    }


    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            pausePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (player != null) {
                pausePlayer()
            }
        }
        // Viewer polling and socket callbacks stop while the activity is not visible. Both
        // restart in onResume.
        mainHandler.removeCallbacks(this)
        socketManager.unRegister(this)
    }

    /**
     * Shows the play button so that playback is resumed by hand.
     */
    private fun pausePlayer() {
        if (player != null) {
            player!!.playWhenReady = false
            findViewById<ImageView>(R.id.ivPause).visibility = View.GONE
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
        }
    }

    /**
     * Cancelling the timer keeps CheerHoldTimer from updating views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::timer.isInitialized) timer.cancel()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer()
        }
        FirebaseEventLogger.getInstance().liveVideoEndEvent(this)
        FirebaseEventLogger.getInstance().liveVideoEndEventUX()

    }


    /**
     * Reads the sender id from the model that matches message_type: 1 text, 2 cheer, 3 sticker;
     * any other type gives 0.
     */
    private fun userIdFromResponse(data: LiveChatResponse): Int {
        var id = 0
        when (data.message_type) {
            1 -> {
                id = data.text_model!!.user_id
            }
            2 -> {
                id = data.cheer_model!!.user_id
            }
            3 -> {
                id = data.sticker_model!!.user_id
            }
        }
        return id
    }

    /**
     * Adds one cheer to each participant whose participant_user_id matches; a null or empty list
     * is left untouched.
     */
    private fun updateCheersCount(cheeredId: Int) {
        if (!participantsList.isNullOrEmpty()) {
            for (i in 0 until participantsList!!.size) {
                if (participantsList!![i].participant_user_id == cheeredId) {
                    participantsList!![i].cheersCount = participantsList!![i].cheersCount + 1
                }
            }
        }
    }


    override fun onConnect() {
    }

    /**
     * Lists chatList in the landscape chat, newest at the bottom, as the portrait chat page does.
     * Tapping a name opens that user's profile and leaves the player.
     */
    private fun setLandscapeChatAdapter() {
        // Every call builds a new adapter from a converted copy of chatList, so it reflects each
        // message added so far.
        chatAdapterLandscapeAdapter = LiveChatLandscapeAdapter(this, chatList.mapTo(ArrayList()) { it.toLiveChatResponse() },
            object : BaseClickListener<LiveChatResponse> {
                override fun onItemClick(obj: LiveChatResponse) {
                    val intent = Intent(this@LivePlayerActivity, OtherProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                    startActivity(intent)
                    finish()
                }
            })
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvLivePlayerLand).adapter = chatAdapterLandscapeAdapter
    }

    override fun onDisconnect() {
    }

    override fun onError(error: String) {
    }

    override fun liveCountReceived(liveCount: Int, streamKey: String) {

    }

    /**
     * Moves to the UI thread, then keeps only messages for the current stream. In portrait with
     * the pager built, the chat fragment gets the full list; otherwise the landscape adapter is
     * rebuilt, which also covers an activity started in landscape.
     */
    override fun onMessageReceiver(message: MessageData) {
        runOnUiThread {
            if (streamKey == message.skey) {
                chatList.add(message)
                if (resources.configuration.orientation == ORIENTATION_PORTRAIT && ::chatFragment.isInitialized) chatFragment.updateCompleteChat(chatList)
                else setLandscapeChatAdapter()
            }
        }
    }

    /**
     * Only text messages are forwarded; cheers and stickers arriving through this callback are not
     * added to the chat.
     */
    override fun onMessageReceiverV2(message: LiveChatResponse) {
        message.text_model?.let { onMessageReceiver(it.toMessageData()) }
    }

    override fun onNewAchievementUnlocked(achievementUnlocked: Int) {
    }

    override fun onTickAchievementTimeLeft(timeLeft: Int, coinAvailable: Int) {
    }

    override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {
    }

    override fun onStreamEnded() {
    }

    override fun onMessageDeleted(messageUniqueId: String) {

    }

    override fun onMessagePinned(msg: JSONObject) {

    }

    override fun onMessageUnPinned(msg: JSONObject) {

    }

    override fun onTournamentMessageReceiver(message: EventMessageData) {

    }

    override fun videoTrackSelected(obj: VideoTrackModel) {

    }

}


/**
 * Counts down the cheer hold in 100 ms ticks and writes the remaining milliseconds into the
 * progress indicator, where onSaveInstanceState reads them back. When it finishes it hides the
 * ring, re-enables cheers and restores the bright cheer icon.
 */
class CheerHoldTimer(var duration: Long, val activity: LivePlayerActivity) : CountDownTimer(duration, 100) {
    override fun onTick(millisUntilFinished: Long) {
        activity.findViewById<CircularProgressIndicator>(R.id.circularProgress).setCurrentProgress(millisUntilFinished.toDouble())
    }

    override fun onFinish() {
        activity.findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.GONE
        activity.canSendCheers = true
        activity.findViewById<ImageView>(R.id.ivSend).setImageResource(activity.getCheersIcon())
    }
}

/**
 * Hides the progress dialog on either outcome; on success it opens the share chooser with the link
 * as plain text.
 */
class DynamicLinkListener(val activity: LivePlayerActivity) : BaseListener {
    override fun onFailure(error: String) = CommonMethods.hideProgress()
    override fun onSuccess(data: String) {
        CommonMethods.hideProgress()
        activity.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data),
                null
            )
        )
    }
}

/**
 * Makes the pause icon visible as its fade-in starts, since the previous fade-out left it GONE.
 */
class PauseFadeInListener(val activity: LivePlayerActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        activity.findViewById<ImageView>(R.id.ivPause).visibility = View.VISIBLE
    }
}

/**
 * Makes the play icon visible as its fade-in starts, since the previous fade-out left it GONE.
 */
class PlayFadeInListener(val activity: LivePlayerActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        activity.findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
    }
}

/**
 * Sets the view to GONE once its fade to transparent ends, so it no longer takes taps.
 */
class FadeOutListener(val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
