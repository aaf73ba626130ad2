/*
 * Runs the home screen on top of HomeBaseActivity and turns its callbacks into actions. Flows that
 * need system grants keep their pending work in fields (pendingLiveIntent, selectedGame,
 * isCompete) and go on in onActivityResult by request code: 6 for the microphone, the overlay
 * setting code, 1 for screen capture, 104 when a game ends, and REQUEST_THUMB and REQUEST_TWITCH,
 * which it forwards to goLiveDialog. Constants.addRotated is the shared flag that says whether the
 * "+" menu is open. The "+" button and the stream-status callback both read it. onStart and onStop
 * cancel and reschedule NotificationHelper's reminders. The start intent is read for dynamic links
 * in onCreate and for notification or shortcut extras in navigateFlowAccordingToNotification.
 */
package tv.galterio.ui.home.new_activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.LeaderBoardNotificationData
import tv.galterio.data.model.NotificationData
import tv.galterio.data.model.UserRankUpdateData
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.databinding.ViewHomeActivityBinding
import tv.galterio.ui.base.HomeBaseActivity
import tv.galterio.ui.event.activity.CreateNewEventActivity
import tv.galterio.ui.event.activity.EventDetailsActivity
import tv.galterio.ui.features.coinSystem.activity.CoinHistoryActivity
import tv.galterio.ui.features.giveaway.activity.GiveAwayActivity
import tv.galterio.ui.features.posts.activities.CreatePostActivity
import tv.galterio.ui.gameAnalytics.activity.AnalyticsActivity
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.home.dialog.GoLiveDialog
import tv.galterio.ui.home.dialog.LeaderboardDialog
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.liveStream.activity.MicrophonePermissionActivity
import tv.galterio.ui.liveStream.services.GoLiveService
import tv.galterio.ui.liveStream.services.VideoRecorderService
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.profile.fragment.ProfileUploadFragment
import tv.galterio.ui.shots.activities.ShotsPlayerActivity
import tv.galterio.ui.video.activity.UploadVideoActivity
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.helper.LiveStreamHelper
import tv.galterio.utils.helper.dataHelper.LiveStreamData
import tv.galterio.utils.helper.twitchHelper.TwitchDataModel
import tv.galterio.utils.localNotfication.NotificationHelper
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.PermissionsHelper
import tv.galterio.utils.others.ToastUtils
import veg.mediacapture.sdk.MediaCapture
import veg.mediacapture.sdk.MediaCaptureConfig

/**
 * The home screen that every sign-in path, notification and service opens. HomeBaseActivity
 * holds the four pages; this class adds the "+" menu, going live (GoLiveDialog, then
 * GoLiveService), recording a mini game, and the screens a notification or shortcut asks for.
 */
class HomeActivity : HomeBaseActivity() {

    /**
     * Bound in onCreate to the lay_upper view inside the activity layout rather than inflated; it
     * holds the "+" button and both menu panels.
     */
    private lateinit var menu: ViewHomeActivityBinding
    /**
     * The last dialog shown. The thumbnail and Twitch results are passed to it, and before any
     * dialog is shown they are dropped.
     */
    private var goLiveDialog: GoLiveDialog? = null

    /** GoLiveService start intent waiting for the screen-capture grant (request 1). */
    private var pendingLiveIntent: Intent? = null

    /** Mini game waiting for the microphone (request 6) and screen-capture grant (request 1). */
    private var selectedGame: Game? = null
    /**
     * Set by each onStartVideoRecording and read in playGame to choose the analytics event.
     */
    private var isCompete = false
    /**
     * Filled by the recordedVideoPath callback; empty means there is no recording. It is cleared
     * after an upload starts or after the user discards the recording.
     */
    private var recordedVideoPath = ""

    override fun getContentId() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menu = ViewHomeActivityBinding.bind(findViewById(R.id.lay_upper))
        setMenuListener()
        // The token goes to TokenRefreshHandler on success; there is no failure listener, so
        // nothing happens if it fails.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { TokenRefreshHandler(it) }
        openDynamicLink()
    }

    /** The reminders of what was done last (NotificationHelper's types 3 to 6) wait while home is in front. */
    override fun onStart() {
        super.onStart()
        NotificationHelper.getInstance().cancelLongCurrentWorker()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground schedules the next reminder, which onStart cancels again.
        NotificationHelper.getInstance().scheduleNextNotification()
    }

    private fun setMenuListener() {
        // Constants.addRotated is the open state, so the same button both opens and closes the
        // menu.
        menu.ivHomeAdd.setOnClickListener { if (Constants.addRotated) closeAddMenu() else openAddMenu() }
        menu.layTrans.setOnClickListener { closeAddMenu() }
        // Each action has one item in each panel, and both items of a pair behave alike; the menu
        // closes before the action runs.
        listOf(menu.itemGoLive, menu.itemLive).forEach { item -> item.setOnClickListener { closeAddMenu(); goLive() } }
        listOf(menu.itemUpload, menu.itemNUpload).forEach { item -> item.setOnClickListener { closeAddMenu(); uploadVideo() } }
        listOf(menu.itemCreatePost, menu.itemNPost).forEach { item ->
            item.setOnClickListener { closeAddMenu(); startActivity(Intent(this, CreatePostActivity::class.java)) }
        }
        listOf(menu.itemCreateEvent, menu.itemNCreateEvent).forEach { item ->
            item.setOnClickListener {
                closeAddMenu()
                startActivity(Intent(this, CreateNewEventActivity::class.java).putExtra(Constants.INTENT_KEY, Constants.EVENT_ADD))
            }
        }
        listOf(menu.itemGiveAway, menu.itemNGiveAway).forEach { item ->
            item.setOnClickListener { closeAddMenu(); startActivity(Intent(this, GiveAwayActivity::class.java)) }
        }
        menu.itemAnalytics.setOnClickListener { closeAddMenu(); startActivity(Intent(this, AnalyticsActivity::class.java)) }
        menu.itemPause.setOnClickListener {
            closeAddMenu()
            // The current paused state decides the command: a paused stream gets resume, anything
            // else gets pause.
            sendToLiveService(
                if (LiveStreamHelper.getInstance()?.isStreamingPaused() == true) Constants.ACTION_RESUME_FOREGROUND_SERVICE
                else Constants.ACTION_PAUSE_FOREGROUND_SERVICE
            )
        }
        menu.itemStop.setOnClickListener { closeAddMenu(); sendToLiveService(Constants.ACTION_STOP_FOREGROUND_SERVICE) }
    }

    /**
     * A running stream shows only pause/resume and stop; otherwise the create items show.
     */
    private fun openAddMenu() {
        // A missing LiveStreamHelper instance counts as not live because of the comparison with
        // true.
        val isLive = LiveStreamHelper.getInstance()?.isStreamingLive() == true
        // Refreshed on every open so that the label matches the stream's current state.
        updatePauseItem()
        menu.ivHomeAdd.animate().rotation(45f).setDuration(200).start()
        menu.layTrans.visibility = View.VISIBLE
        menu.layMenuItems.visibility = if (isLive) View.GONE else View.VISIBLE
        menu.layMenuItemsLive.visibility = if (isLive) View.VISIBLE else View.GONE
        // Set globally so that onStreamingStatusChanged can rebuild the open menu when the stream
        // state changes.
        Constants.addRotated = true
    }

    private fun closeAddMenu() {
        menu.ivHomeAdd.animate().rotation(0f).setDuration(200).start()
        menu.layTrans.visibility = View.GONE
        menu.layMenuItems.visibility = View.GONE
        menu.layMenuItemsLive.visibility = View.GONE
        Constants.addRotated = false
    }

    private fun updatePauseItem() {
        val paused = LiveStreamHelper.getInstance()?.isStreamingPaused() == true
        // The label and icon show what a tap would do: Resume with a play icon while paused, Pause
        // otherwise.
        menu.tvPauseLabel.text = getString(if (paused) R.string.resume else R.string.pause)
        menu.ivPause.setImageResource(if (paused) R.mipmap.ic_floating_play else R.mipmap.ic_floating_pause)
    }

    private fun sendToLiveService(action: String) {
        // Sends pause, resume or stop to GoLiveService as a plain start command; these items show
        // only in the live panel.
        startService(Intent(this, GoLiveService::class.java).setAction(action))
    }

    fun topLiveClick() {
        showGoLiveDialog(true)
    }

    fun goLive() {
        showGoLiveDialog(false)
    }

    private fun showGoLiveDialog(fromTopLive: Boolean) {
        // A new dialog each time replaces the stored reference, so later results go to the newest
        // dialog.
        goLiveDialog = GoLiveDialog.newInstance(fromTopLive)
        goLiveDialog!!.show(supportFragmentManager, "dialog")
    }

    fun uploadVideo() {
        startActivity(Intent(this, UploadVideoActivity::class.java))
    }

    /**
     * Plays a mini game while recording the screen: microphone first (request 6), then the
     * screen-capture grant (request 1), then the game (request 104), after which the recording
     * can be uploaded. isCompete marks a leaderboard game, which only changes the analytics event.
     */
    fun onStartVideoRecording(gameObj: HtmlGameData, isCompete: Boolean) {
        this.isCompete = isCompete
        // Clearing the stream intent makes the next request 1 grant start the recorder instead of
        // a stream.
        pendingLiveIntent = null
        // The empty strings, 1 and 0 fill constructor slots that HtmlGameData has no value for.
        selectedGame = Game(
            gameObj.bundle, "", gameObj.cover_image, 1, 0, gameObj.game_icon,
            gameObj.game_id, gameObj.game_name, gameObj.game_slug,
            gameObj.game_url, "", gameObj.orientation
        )
        // A microphone already granted skips straight to the screen-capture request.
        if (PermissionManager(this).checkPermissionForMic()) {
            askScreenCapturePermission()
        } else {
            startActivityForResult(Intent(this, MicrophonePermissionActivity::class.java), 6)
        }
    }

    private fun askScreenCapturePermission() {
        try {
            // Without network the flow stops here with a toast, and the pending stream or game
            // stays stored.
            if (App.hasNetwork()) {
                // The grant comes back through onActivityResult, handled there as request 1.
                MediaCapture.RequestPermission(this, MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        } catch (e: ActivityNotFoundException) {
            ToastUtils.shortToast(R.string.some_error_occurred)
        }
    }

    private fun playGame(gameObj: Game) {
        // The two branches differ only in the analytics event.
        if (isCompete) {
            FirebaseEventLogger.getInstance().miniGameSelectLeaderboardEvent(this, gameObj.game_id.toString())
        } else {
            FirebaseEventLogger.getInstance().miniGameSelectEvent(this, gameObj.game_id.toString())
        }
        // RECORD is set, and the game's result returns as request 104 with the Game in
        // INTENT_EXTRA.
        startActivityForResult(
            Intent(this, PlayGameActivity::class.java)
                .putExtra(Constants.INTENT_EXTRA, gameObj)
                .putExtra(Constants.RECORD, true), 104
        )
    }

    private fun startForegroundServiceCompat(intent: Intent) {
        // Android O and later require startForegroundService for a service that must run in the
        // foreground; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent) else startService(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // screen capture grant: either a stream from GoLiveDialog or a mini-game recording
            1 -> if (resultCode == RESULT_OK) {
                // The intent is taken and cleared so that a later grant cannot start the same
                // stream again.
                val liveIntent = pendingLiveIntent
                pendingLiveIntent = null
                if (liveIntent != null) {
                    // The capture grant travels to GoLiveService inside INTENT_EXTRA.
                    startForegroundServiceCompat(liveIntent.putExtra(Constants.INTENT_EXTRA, data))
                } else if (selectedGame != null) {
                    // The recorder starts before the game opens, so the recording covers the whole
                    // game.
                    startForegroundServiceCompat(
                        Intent(this, VideoRecorderService::class.java)
                            .setAction(Constants.ACTION_START_FOREGROUND_SERVICE)
                            .putExtra(Constants.INTENT_EXTRA, data)
                    )
                    playGame(selectedGame!!)
                }
            } else {
                // A refused grant drops the pending stream, and MediaCapture is given the refusal
                // through SetPermissionRequestResults.
                pendingLiveIntent = null
                MediaCapture.SetPermissionRequestResults(resultCode, data)
            }
            // A denied microphone ends the mini-game flow here.
            6 -> if (resultCode == RESULT_OK) askScreenCapturePermission()
            // the overlay setting answers no result; the start goes on with whatever was chosen there
            PermissionsHelper.SCR_DRAW_OVERLAY_PERMISSION_REQUEST_CODE -> askScreenCapturePermission()
            // The extra is checked before the non-null read on the next line.
            104 -> if (resultCode == RESULT_OK && data?.getParcelableExtra<Game>(Constants.INTENT_EXTRA) != null) {
                val gameObj: Game = data.getParcelableExtra(Constants.INTENT_EXTRA)!!
                CommonMethods.showProgress(this)
                // The recorder reports its file through recordedVideoPath shortly after the game
                // closes.
                Handler(Looper.getMainLooper()).postDelayed({
                    CommonMethods.hideProgress()
                    // An empty path or an empty thumbnail both lead to the too-short toast; only a
                    // thumbnail leads on to the upload question.
                    val thumb = if (recordedVideoPath.isNotEmpty()) CommonMethod.createThumbFromVideoPath(recordedVideoPath) else ""
                    if (thumb.isNotEmpty()) askUploadVideoDialog(gameObj, thumb)
                    else ToastUtils.shortToast(getString(R.string.recorded_video_is_too_short))
                }, 500)
            }
            REQUEST_THUMB -> if (resultCode == RESULT_OK && data?.data != null) {
                // The timestamp gives each pick its own file name in cacheDir.
                val file = File(cacheDir, "stream_thumb_${System.currentTimeMillis()}.jpg")
                // use closes both streams after the copy.
                contentResolver.openInputStream(data.data!!)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                // With no dialog shown, the copied file is simply not passed on.
                goLiveDialog?.onImageSelected(file.absolutePath)
            }
            // an upload edited from the profile's uploads list, whose adapter starts the editor from this activity
            103 -> profileFragment.childFragmentManager.fragments.filterIsInstance<ProfileUploadFragment>()
                .forEach { it.onActivityResult(requestCode, resultCode, data) }
            // A missing TwitchDataModel is treated the same as a cancel: the dialog gets
            // onActivityResultFailed.
            REQUEST_TWITCH -> if (resultCode == RESULT_OK && data?.getParcelableExtra<TwitchDataModel>(Constants.INTENT_EXTRA) != null) {
                goLiveDialog?.onActivityResult(data.getParcelableExtra<TwitchDataModel>(Constants.INTENT_EXTRA)!!)
            } else {
                goLiveDialog?.onActivityResultFailed()
            }
        }
    }

    private fun askUploadVideoDialog(gameObj: Game, videoThumb: String) {
        val dialog = BottomSheetDialog(this, R.style.MyDialog)
        dialog.setContentView(R.layout.dialog_ask_upload_video)
        // The transparent window lets the layout's own background show through.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        Glide.with(this).load(videoThumb).placeholder(R.mipmap.ic_mini_games_default)
            .into(dialog.findViewById<ImageView>(R.id.ivGameIcon)!!)
        dialog.findViewById<CustomButton>(R.id.btnNo)!!.setOnClickListener {
            // No deletes both the video and its thumbnail and clears the path, so the recording is
            // gone.
            File(recordedVideoPath).delete()
            File(videoThumb).delete()
            recordedVideoPath = ""
            dialog.dismiss()
        }
        dialog.findViewById<CustomButton>(R.id.btnYes)!!.setOnClickListener {
            // The file may have been removed meanwhile; the path is cleared only when the upload
            // screen actually opens.
            if (File(recordedVideoPath).exists()) {
                startActivity(
                    Intent(this, UploadVideoActivity::class.java)
                        .putExtra(Constants.INTENT_EXTRA, gameObj)
                        .putExtra(Constants.INTENT_KEY, recordedVideoPath)
                )
                recordedVideoPath = ""
            } else {
                ToastUtils.longToast(getString(R.string.selected_file_not_available_anymore))
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens, once, the screen that the notification, shortcut or rank update in the start intent
     * asks for; the extras are removed so that later page loads do not open it again.
     */
    fun navigateFlowAccordingToNotification() {
        // With no extras there is nothing to route.
        val extras = intent.extras ?: return
        // The branches form an else-if chain, so at most one key is handled per call, in this
        // order.
        if (extras.containsKey(Constants.NOTIFICATION_EXTRA)) {
            val data = intent.getParcelableExtra<NotificationData>(Constants.NOTIFICATION_EXTRA)
            intent.removeExtra(Constants.NOTIFICATION_EXTRA)
            if (data != null) openNotification(data)
        } else if (extras.containsKey(Constants.NOTIFICATION_EXTRA_1)) {
            val data = intent.getParcelableExtra<LeaderBoardNotificationData>(Constants.NOTIFICATION_EXTRA_1)
            intent.removeExtra(Constants.NOTIFICATION_EXTRA_1)
            if (data != null) {
                LeaderboardDialog(
                    this,
                    HtmlGameData("", "", data.game_icon, data.game_id, data.game_name, "", "", 0),
                    HomeActivity::class.java.simpleName, data.leaderboard_id
                ).show(supportFragmentManager, "dialog")
            }
        } else if (extras.containsKey(Constants.INTENT_KEY_UPDATE_USER_RANK)) {
            val data = intent.getParcelableExtra<UserRankUpdateData>(Constants.INTENT_KEY_UPDATE_USER_RANK)
            intent.removeExtra(Constants.INTENT_KEY_UPDATE_USER_RANK)
            if (data != null) openGameLink(data.game_url, data.game_id, data.game_orientation)
        } else if (extras.containsKey("shortcut_game_url")) {
            // The shortcut keys are literal strings. A game id that is missing or not numeric
            // becomes 0, and an empty URL opens nothing.
            val url = intent.getStringExtra("shortcut_game_url") ?: ""
            val gameId = intent.getStringExtra("shortcut_game_id")?.toIntOrNull() ?: 0
            val orientation = intent.getIntExtra("shortcut_game_orientation", 0)
            // Only the URL key is removed; the id and orientation extras stay but are not read
            // without it.
            intent.removeExtra("shortcut_game_url")
            if (url.isNotEmpty()) openGameLink(url, gameId, orientation)
        }
    }

    private fun openGameLink(url: String, gameId: Int, orientation: Int) {
        // Unlike playGame, this opens without RECORD and expects no result.
        startActivity(
            Intent(this, PlayGameActivity::class.java)
                .putExtra(Constants.INTENT_EXTRA_2, url)
                .putExtra("game_id", gameId)
                .putExtra(Constants.INTENT_KEY, orientation)
        )
    }

    /**
     * Types as the push service builds them: 8 new follower (eventId is the follower), 9, 10 and
     * 15 event, 11 and 14 live stream, 12 profile, 13 video, 17 link, 20 to 22 giveaway (serial id
     * in streamkey). The local reminders: 1 first stream, 2 complete profile, 3 games, 4 an
     * official streamer (user id in streamkey), 5 wallet, 6 clips. Other types only open home.
     */
    private fun openNotification(data: NotificationData) {
        when (data.notifyType) {
            // For this type the follower's id travels in eventId.
            8 -> startActivity(Intent(this, OtherProfileActivity::class.java).putExtra(Constants.INTENT_KEY, data.eventId))
            // A streamkey that is not numeric opens nothing.
            12 -> data.streamkey.toIntOrNull()?.let {
                startActivity(Intent(this, OtherProfileActivity::class.java).putExtra(Constants.INTENT_KEY, it))
            }
            9, 10, 15 -> startActivity(
                Intent(this, EventDetailsActivity::class.java)
                    .putExtra(Constants.FROM_DEEP_LINK, true)
                    .putExtra(Constants.INTENT_KEY, data.eventId)
            )
            11, 14 -> CommonMethods.openLiveScreenActivity(this, data.streamkey, "", true)
            13 -> startActivity(
                Intent(this, tv.galterio.ui.player.activity.VideoPlayerActivity::class.java)
                    .putExtra(Constants.FROM_DEEP_LINK, true)
                    .putExtra(Constants.INTENT_KEY, data.streamkey)
            )
            17 -> startActivity(Intent(this, WebLinkActivity::class.java).putExtra(Constants.INTENT_KEY, data.streamkey))
            20, 21, 22 -> startActivity(
                Intent(this, GiveAwayActivity::class.java)
                    .putExtra(Constants.INTENT_EXTRA, data.streamkey.toIntOrNull() ?: -1)
            )
            // the local reminders that NotificationWorker posts
            1 -> { FirebaseEventLogger.getInstance().firstStreamOpensEvent(this); goLive() }
            2 -> {
                FirebaseEventLogger.getInstance().completeProfileOpensEvent(this)
                // Selecting the bottom navigation item switches the visible page.
                findViewById<BottomNavigationView>(R.id.bottomMenu).selectedItemId = R.id.menuRecord
            }
            3 -> {
                FirebaseEventLogger.getInstance().gameCategoryOpensEvent(this)
                startActivity(Intent(this, AllGamesActivity::class.java))
            }
            // A streamkey that is not numeric skips both the event and the profile screen.
            4 -> data.streamkey.toIntOrNull()?.let {
                FirebaseEventLogger.getInstance().profileVisitOpensEvent(this)
                startActivity(Intent(this, OtherProfileActivity::class.java).putExtra(Constants.INTENT_KEY, it))
            }
            5 -> {
                FirebaseEventLogger.getInstance().watchedStreamOpensEvent(this)
                startActivity(Intent(this, CoinHistoryActivity::class.java))
            }
            6 -> {
                FirebaseEventLogger.getInstance().watchedVideoOpensEvent(this)
                startActivity(Intent(this, ShotsPlayerActivity::class.java))
            }
        }
    }

    /**
     * A dynamic link to a video or stream that reaches home: the link's last path part is the id,
     * and the handlers open the matching player once its type is known.
     */
    private fun openDynamicLink() {
        // The listener is tied to this activity. A result with no link does nothing.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this) { linkData ->
            val link = linkData?.link ?: return@addOnSuccessListener
            // For a link ending in /<type>/<id>, parts[size-2] is the type and parts[size-1] is
            // the id.
            val parts = link.toString().split("/")
            // With fewer than two parts there is no type and id to read.
            if (parts.size < 2) return@addOnSuccessListener
            val handler: (tv.galterio.data.base.DataResponse<tv.galterio.data.response.videoPlayerResponse.VideoTypeData>) -> Unit =
                when (parts[parts.size - 2]) {
                    Constants.DEEP_LINK_VIDEO -> DeepLinkVideoHandler(this, parts)
                    Constants.DEEP_LINK_STREAM -> DeepLinkLiveHandler(this, parts)
                    else -> return@addOnSuccessListener
                }
            // ViewModelProvider(this) returns the activity's HomeViewModel, and a new observer is
            // added to it for this link.
            val viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
            viewModel.getVideoTypeData().observe(this, Observer { handler(it) })
            CommonMethods.showProgress(this)
            // The last path part is sent to the server to learn the content's type; the chosen
            // handler receives the answer.
            viewModel.checkVideoType(parts[parts.size - 1])
        }
    }

    /**
     * GoLiveDialog hands over the stream once its link exists; the service starts after the
     * screen-capture grant arrives as request 1. Without "display over other apps" the rationale
     * comes first: Allow opens that setting (request 4) and the capture request follows on return,
     * Not now goes on to it without the floating head.
     */
    override fun onSuccessClick(
        link: String,
        bundle: String,
        pauseOverlay: String,
        frameOverlay: String,
        frameOverlayPort: String,
        liveStreamData: LiveStreamData,
        streamKey: String
    ) {
        // Built now but started only in the request 1 branch, which adds the capture grant first.
        pendingLiveIntent = Intent(this, GoLiveService::class.java)
            .setAction(Constants.ACTION_START_FOREGROUND_SERVICE)
            .putExtra(Constants.INTENT_KEY, link)
            .putExtra(Constants.INTENT_EXTRA_2, pauseOverlay)
            .putExtra(Constants.INTENT_EXTRA_3, frameOverlay)
            .putExtra(Constants.INTENT_EXTRA_4, frameOverlayPort)
            .putExtra(Constants.INTENT_EXTRA_5, liveStreamData)
            .putExtra(Constants.INTENT_KEY_STREAM, streamKey)
        // With overlay permission granted, the flow goes straight to the capture request.
        if (Settings.canDrawOverlays(this)) askScreenCapturePermission()
        else PermissionsHelper.getInstance().showRationalDialog(this, supportFragmentManager,
            PermissionsHelper.SCR_DRAW_OVERLAY_PERMISSION_REQUEST_CODE, object : PermissionsHelper.OnPermissionHelperCallback {
                // Not now skips the overlay setting and goes straight to the capture request.
                override fun onDismiss(permissionType: Int) = askScreenCapturePermission()

                override fun onAllow(permissionType: Int) {
                    FirebaseEventLogger.getInstance().overlayPermissionEvent(this@HomeActivity)
                    // The settings screen returns under permissionType, which onActivityResult
                    // matches with SCR_DRAW_OVERLAY_PERMISSION_REQUEST_CODE to continue.
                    startActivityForResult(
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")), permissionType
                    )
                }
            })
    }

    /**
     * The stream thumbnail comes from the gallery; GoLiveDialog gets a file path it can upload.
     */
    override fun onThumbClick() {
        try {
            // Any image picker may answer; the REQUEST_THUMB branch copies the chosen image into
            // cacheDir.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_THUMB)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.shortToast(R.string.some_error_occurred)
        }
    }

    /**
     * 900 means the account was deactivated, anything else that it was deleted; both log out.
     */
    override fun onError(errorCode: Int) {
        ToastUtils.shortToast(
            getString(if (errorCode == 900) R.string.user_account_deactivated else R.string.user_account_deleted)
        )
        // Both codes toast first, then log out.
        logoutThisProfile()
    }

    override fun onPositiveButtonClick(dialogCode: Int) {}

    override fun onNegativeButtonClick(dialogCode: Int) {}

    override fun onCoinUpdateReceived(coinModel: ApiModel.Companion.CoinEarnedModel) {}

    override fun onStreamingStatusChanged(streamStatus: Int) {
        // The menu is rebuilt only while open, so a stream that starts or stops swaps the visible
        // panel; runOnUiThread lets the callback come from any thread.
        runOnUiThread { if (Constants.addRotated) openAddMenu() }
    }

    override fun onPlayerStatusUpdated(state: Int) {}

    override fun onProfileStatusChanged(profileState: Int) {
        // Only 900 and 901 log out; onError shows the deleted message for 901.
        if (profileState == 900 || profileState == 901) onError(profileState)
    }

    override fun recordedVideoPath(videoPath: String) {
        // The recorder's reported path, read 500 ms after the game returns with request 104.
        recordedVideoPath = videoPath
    }

    companion object {
        private const val REQUEST_THUMB = 301
        /**
         * Public so that the Twitch sign-in can be started with this code and its result routed
         * here.
         */
        const val REQUEST_TWITCH = 302
    }
}
