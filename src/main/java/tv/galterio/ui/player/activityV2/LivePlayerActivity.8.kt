package tv.galterio.ui.player.activityV2

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.google.android.gms.cast.framework.CastSession
import tv.galterio.R
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.adapter.ContributorAdapter
import tv.galterio.ui.player.adapter.ContributorAdapterV2
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.CoinsLeftDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    private var videoQuality = Constants.VQ_DEFAULT

    private var personalizationDone = false

    //Contributors
    private lateinit var contributorsList: ArrayList<UserData>

    //Contributor
    private var currentPages = 0
    private var totalPages = 0
    private var isLastPage = false

    private var isStreamEnded = false
    private var followingInitialValue = false
    private var isFollowing = false


    internal var canSendCheers = true

    private var liveStreamResponse: LiveStreamResponse? = null
    private var eventData: LiveStreamData? = null
    private var participantsList: ArrayList<ParticipantData>? = null
    private val keyReport = ""




    private var contributorAdapter: ContributorAdapter? = null


    private var mCastSession: CastSession? = null


    private var coinAvailable: Int = 0
    private lateinit var timeLeftDialog: CoinsLeftDialog
    private var timeLeftCounterVisible = false


    /**
     * isLastPage is true once currentPages reaches totalPages, so with both still at zero the list
     * is treated as complete and no placeholder is added.
     */
    private fun setContributorAdapter() {
        isLastPage = currentPages >= totalPages
        if (contributorAdapter != null) {
            contributorAdapter!!.add(contributorsList, isLastPage)
        } else {
            // Trailing placeholder entry while more pages remain
            if (!isLastPage)
                // The placeholder is added only on first creation; later pages go through add(),
                // which is told isLastPage instead.
                contributorsList.add(UserData(0, "", "", true))

            contributorAdapter = ContributorAdapter(this, contributorsList)

        }
    }

    private fun setContributorLandAdapter() {
        // If no contributor list has been loaded yet, fetch it instead of building an empty row.
        if (this::contributorsList.isInitialized) {
            if (contributorsList.isEmpty())
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).visibility = View.GONE
            else {
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                val adapter = ContributorAdapterV2(this, contributorsList)
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).adapter = adapter
            }
        } else
            getContributorList()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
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

            // The hold progress is saved only while cheers are blocked, and restored only under
            // the same condition.
            if (!canSendCheers)
                putDouble(
                    "cheerHoldTill",
                    findViewById<CircularProgressIndicator>(R.id.circularProgress).progress.toDouble()
                )

        }

        hideKeyboard(currentFocus)

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)


        videoQuality = savedInstanceState.getInt("VIDEO_QUALITY")
        personalizationDone =
            savedInstanceState.getBoolean("PERSONALIZATION", false)

        // Without a player there is nothing to seek, so onResume() is called to set playback up
        // again.
        if (player != null) {
            player?.seekTo(savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY"))
            setUpdatedProgress(savedInstanceState.getLong("PLAYER_CURRENT_POS_KEY").toInt())
            if (!getPlayerPaused())
                player!!.playWhenReady = true
        } else {
            onResume()
        }
        // Restored event data lets the screen rebuild without a new request; otherwise the event
        // is fetched again.
        eventData = savedInstanceState.getParcelable("DATA") as LiveStreamData?
        streamTimerSec = savedInstanceState.getInt("STREAM_TIMER")
        participantsList =
            savedInstanceState.getParcelableArrayList<ParticipantData>("PARTICIPANTS") as ArrayList<ParticipantData>?
        if (eventData != null) {
            setData()
            // This assumes the participant list was saved alongside the event data; a null list
            // here throws.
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


        // When the report flag is set, orientation is locked while the report dialog shows, and
        // the flag is removed so the dialog opens only once.
        if (SharedPrefUtil.getInstance().getBoolean(keyReport, false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            onReportOptionClick()
            SharedPrefUtil.getInstance().removeKey(keyReport)
        }


    }

    private fun searchUser(searchKey: String): java.util.ArrayList<ParticipantData> {

        // Matching is case-insensitive on either user_name or pubgname; an empty key returns
        // participantsList itself rather than a copy.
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
        return if (canSendCheers) R.mipmap.ic_cheers else R.mipmap.ic_cheers_dull
    }



    private fun onReportOptionClick() {
        if (SharedPrefUtil.getInstance().isLogin) {
            // Dialog code 4 comes back through onClick, which unlocks orientation again.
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



    override fun onClick(dialogCode: Int) {
        super.onClick(dialogCode)
        when (dialogCode) {

            // Code 4 is the report dialog closing; it undoes the NOSENSOR lock set before the
            // dialog opened.
            4 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }


    internal fun enterInPIPMode() {
        try {
            // Picture-in-picture is only attempted on API 26+; on older versions this does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (hasPIPPermission()) {
                    val params = PictureInPictureParams.Builder()
                    player?.let {
                        // The PiP action shows pause while playing and play while paused, so one
                        // tap toggles the current state.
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
                    // If the PiP permission was refused before, the activity finishes rather than
                    // asking again.
                    if (Constants.PIP_PERMISSION_ALREADY_CANCELLED) {
                        finish()
                    } else
                        openPIPPermissionRequiredDialog()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Any failure entering PiP closes the activity rather than leaving a half-changed
            // screen.
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (intent != null) {
                    // A missing extra reads as 0; the stream is reloaded only when the id differs
                    // from the current one.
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


    override fun onBackPressed() {


        // Followers of the broadcast are told only if the follow state changed during this visit.
        if (isFollowing != followingInitialValue) {
            val intent = Intent("follow_unfolow")
            LocalBroadcastManager.getInstance(this@LivePlayerActivity).sendBroadcast(intent)
        }
        // In landscape, back first returns to portrait through the orientation button instead of
        // leaving.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            findViewById<ImageView>(R.id.ivOrientation).performClick()
        else
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Order matters: no loaded stream exits, open chat closes, an active cast exits, a
                // visible coin counter warns, and only then PiP is entered.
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

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {

        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Log.e("Galterio", " ::: isInPictureInPictureMode ::: $isInPictureInPictureMode")

        if (isInPictureInPictureMode) {
            setScreenInPictureInPictureMode(true)
            onEnterPictureInPictureMode()

        } else {

            // Leaving PiP with no network shows the no-internet dialog instead of restoring the
            // full player.
            if (App.hasNetwork()) {
                setScreenInPictureInPictureMode(false)

                // The PiP control receiver is unregistered and nulled so a later exit does not
                // unregister it twice.
                if (mReceiver != null) {
                    unregisterReceiver(mReceiver)
                    mReceiver = null
                }
                SharedPrefUtil.getInstance().setVideoPlayingInPIP("")

                setPlayerToDefaultHeight()
                findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE

                // Deferred 200 ms so the check reads orientation and chat visibility after the PiP
                // exit has been applied.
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
     * Returns the share of screen height below the player, e.g. a 2000 px screen with a 600 px
     * player gives (2000 - 600) / 2000 = 0.7.
     */
    private fun getSheetHalfExpandedRatio(): Float {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val image = resources.getDimensionPixelSize(R.dimen.player_height)
        val height = dm.heightPixels
        return ((height - image).toDouble() / height).toFloat()
    }




}
