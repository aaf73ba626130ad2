/*
 * Runs the live-stream player screen: a paged contributor list, cheer cooldown state,
 * picture-in-picture and back-key handling, and saving and restoring screen state across
 * recreation. The portrait and landscape contributor lists share one adapter and one list, and the
 * isLastPage and isLoading flags that their scroll listeners read. onSaveInstanceState writes the
 * player position, event data, participants, cheer state, quality, timer and personalization flag
 * under the companion keys, and onRestoreInstanceState reads them back. If the saved event data is
 * present, the UI is rebuilt from it; if not, the event is fetched again. The back key leaves the
 * screen, shows the coins-left dialog or enters picture-in-picture, depending on orientation, API
 * level, loaded data, casting and the time-left counter.
 */
package tv.galterio.ui.player.activity

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.util.Rational
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastSession
import tv.galterio.R
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.adapter.ContributorAdapter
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

class LivePlayerActivity : LivePlayerBaseActivity(),
    SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback, SendCoinStickersDialog.CoinDialogCallback {

    /**
     * Created fresh on each back press while the time-left counter is visible, so it is only safe
     * to touch after such a press.
     */
    private lateinit var timeLeftDialog: CoinsLeftDialog
    /**
     * Coin count shown by the coins-left dialog that the back key opens.
     */
    private var coinAvailable = 0
    /**
     * While this session is connected, the back key exits instead of entering picture-in-picture.
     */
    private var mCastSession: CastSession? = null
    /**
     * Saved and restored across recreation under PERSONALIZATION, defaulting to false if missing.
     */
    private var personalizationDone: Boolean = false

    private var eventData: LiveStreamData? = null
    private var liveStreamResponse: LiveStreamResponse? = null

    /**
     * Paging position compared with totalPages to decide whether more contributors exist; for
     * example 2 of 3 means more pages, and 3 of 3 or 0 of 0 means the last page.
     */
    internal var currentPages: Int = 0
    internal var totalPages: Int = 0
    private var timeLeftCounterVisible: Boolean = false
    private var isLastPage: Boolean = false
    private var isLoading: Boolean = false
    private lateinit var contributorAdapter: ContributorAdapter
    private lateinit var contributorsList: ArrayList<UserData>

    private var participantsList: ArrayList<ParticipantData> ?= null
    /**
     * When false, the cheers icon is dulled and the remaining hold time is saved with the instance
     * state.
     */
    internal var canSendCheers: Boolean = true

    /**
     * Saved and restored with the instance state; a missing key restores as 0 rather than this
     * default.
     */
    private var videoQuality = Constants.VQ_DEFAULT
    /**
     * Preference key whose true value reopens the report option once after restore; it is removed
     * right after use.
     */
    private val KEY_REPORT: String = "keyReport"

    private fun setContributorAdapter() {
        // Recomputed on every call so both the adapter and the scroll listener see the current
        // paging state.
        isLastPage = currentPages >= totalPages
        // Later calls reuse the shared adapter and only push the new list and the last-page flag
        // into it, so no second scroll listener is added.
        if (::contributorAdapter.isInitialized)
        {
            contributorAdapter.add(contributorsList, isLastPage)
            val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.rvLivePlayerContributor).layoutManager = mLayoutManager
            findViewById<RecyclerView>(R.id.rvLivePlayerContributor).adapter = contributorAdapter
        }
        else
        {
            // On the first call, the adapter and the scroll listener are created; the listener
            // reads isLastPage and isLoading live and asks loadMoreContributor for the next page.
            val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.rvLivePlayerContributor).layoutManager = mLayoutManager

            // footer item shown while more pages can be loaded
            if (!isLastPage)
                contributorsList.add(UserData(0, "", "", true))

            contributorAdapter = ContributorAdapter(this, contributorsList)
            findViewById<RecyclerView>(R.id.rvLivePlayerContributor).adapter = contributorAdapter

            findViewById<RecyclerView>(R.id.rvLivePlayerContributor).addOnScrollListener(object :
                ContributorScrollListener(mLayoutManager, this@LivePlayerActivity) {
                override fun isLastPage(): Boolean {
                    return isLastPage
                }

                override fun isLoading(): Boolean {
                    return isLoading
                }

                override fun loadMoreItems() {
                    loadMoreContributor()
                }
            })
        }
    }

    /**
     * Landscape twin of setContributorAdapter, bound to the landscape RecyclerView; unlike the
     * portrait version it does nothing until contributorsList has been initialized.
     */
    private fun setContributorLandAdapter() {
        if (::contributorsList.isInitialized)
        {
            isLastPage = currentPages >= totalPages
            // Whichever of the two list setups runs first creates the adapter and gets the scroll
            // listener; the other list only receives the existing adapter.
            if (::contributorAdapter.isInitialized)
            {
                contributorAdapter.add(contributorsList, isLastPage)
                val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).layoutManager = mLayoutManager
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).adapter = contributorAdapter
            }
            else
            {
                val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).layoutManager = mLayoutManager
                // footer item shown while more pages can be loaded
                if (!isLastPage)
                    contributorsList.add(UserData(0, "", "", true))

                contributorAdapter = ContributorAdapter(this, contributorsList)
                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).adapter = contributorAdapter

                findViewById<RecyclerView>(R.id.rvLivePlayerContributorLand).addOnScrollListener(object :
                    ContributorLandScrollListener(mLayoutManager, this@LivePlayerActivity) {
                    override fun isLastPage(): Boolean {
                        return isLastPage
                    }

                    override fun isLoading(): Boolean {
                        return isLoading
                    }

                    override fun loadMoreItems() {
                        loadMoreContributor()
                    }
                })
            }
        }
    }

    /**
     * Expose the same paging flags that the anonymous scroll listeners read, for code outside the
     * class.
     */
    internal fun getIsLoadingPage(): Boolean {
        return isLoading
    }

    internal fun getIsLastPage(): Boolean {
        return isLastPage
    }

    // This will handle if user wants to put app in background without closing games
    // if user comes back again and player was playing it will continue
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A negative player position is clamped to 0, and a missing player saves 0, so restore
        // always seeks to a valid offset.
        if (player != null) {
            outState.putLong(
                PLAYER_CURRENT_POS_KEY,
                Math.max(0, player!!.currentPosition)
            )
        } else {
            outState.putLong(PLAYER_CURRENT_POS_KEY, 0)
        }
        outState.putParcelable(DATA, eventData)
        // Restore calls setCheersAdapter with participantsList!! whenever DATA is present, so
        // participants must be saved with the event data.
        outState.putParcelableArrayList(PARTICIPANTS, participantsList)
        outState.putBoolean(CANT_SEND_CHEERS, canSendCheers)
        outState.putInt(VIDEO_QUALITY, videoQuality)
        outState.putInt(STREAM_TIMER, streamTimerSec)
        outState.putBoolean(PERSONALIZATION, personalizationDone)
        // A hold time is written only while cheering is blocked; restore reads it back only in
        // that same case.
        if (!canSendCheers) {
            // The ring counts whole seconds left, and setCheerOnHold takes milliseconds.
            outState.putDouble(CHEERS_HOLD, findViewById<CircularProgressIndicator>(R.id.circularProgress).progress * 1000)
        }
        // Hides the keyboard for whichever view has focus before the screen goes to the
        // background.
        hideKeyboard(currentFocus)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt and getBoolean fall back to 0 and false when a key is absent.
        videoQuality = savedInstanceState.getInt(VIDEO_QUALITY)
        personalizationDone = savedInstanceState.getBoolean(PERSONALIZATION, false)
        // With a live player, the position is restored and playback resumes unless the user had
        // paused it; without one, onResume is called to set playback up.
        if (player != null) {
            player!!.seekTo(savedInstanceState.getLong(PLAYER_CURRENT_POS_KEY))
            // The saved millisecond position is narrowed to Int for the progress value.
            updatedProgress = savedInstanceState.getLong(PLAYER_CURRENT_POS_KEY).toInt()
            if (!playerPaused)
                player!!.playWhenReady = true
        } else {
            onResume()
        }

        eventData = savedInstanceState.getParcelable<Parcelable>(DATA) as LiveStreamData?
        streamTimerSec = savedInstanceState.getInt(STREAM_TIMER)
        participantsList = savedInstanceState.getParcelableArrayList<ParticipantData>(PARTICIPANTS)

        // Saved event data lets the screen redraw without a network call; the landscape chat
        // adapter is rebuilt only when the restored orientation is landscape.
        if (eventData != null)
        {
            setData()
            setCheersAdapter(participantsList!!)
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                setChatLandAdapter()
        }
        else
            getLiveEvent()

        // CANT_SEND_CHEERS stores canSendCheers, so this branch runs when cheering was blocked and
        // restarts the hold from the saved millisecond value.
        if (!savedInstanceState.getBoolean(CANT_SEND_CHEERS)) {
            canSendCheers = savedInstanceState.getBoolean(CANT_SEND_CHEERS)
            setCheerOnHold(savedInstanceState.getDouble(CHEERS_HOLD))
        }

        // Orientation is locked before the report option is reopened, and the flag is removed
        // afterwards so the report reopens only once.
        if (SharedPrefUtil.getInstance().getBoolean(KEY_REPORT, false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            onReportOptionClick()
            SharedPrefUtil.getInstance().removeKey(KEY_REPORT)
        }
    }

    /**
     * Matches participants whose user name or pubgname contains the key, ignoring case; for
     * example "ab" matches "Abby".
     */
    private fun searchUser(searchKey: String): ArrayList<ParticipantData> {
        val list: ArrayList<ParticipantData>
        if (searchKey.isNotEmpty())
        {
            list = ArrayList()
            for (i in 0 until participantsList!!.size) {
                if (participantsList!![i].user_name.contains(searchKey, true) || participantsList!![i].pubgname.contains(
                        searchKey,
                        true
                    )
                )
                    list.add(participantsList!![i])
            }
        }
        else
        {
            // With an empty key, the same list object is returned rather than a copy, so changes
            // to the result also change participantsList.
            list = participantsList!!
        }
        return list
    }

    /**
     * Picks the bright or dull cheers icon from canSendCheers each time it is read.
     */
    internal val cheersIcon: Int
        get() = if (canSendCheers)
            R.mipmap.ic_cheers
        else
            R.mipmap.ic_cheers_dull

    override fun onClick(dialogCode: Int) {
        super.onClick(dialogCode)
        // Dialog code 4 hands orientation back to the sensor; every other code gets only the base
        // handling.
        if (dialogCode == 4)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    internal fun enterInPIPMode() {
        try {
            // Below API 26 nothing happens, since picture-in-picture params need Android O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (hasPIPPermission()) {
                    // Calculate the aspect ratio of the PiP screen.
                    val aspectRatio = Rational(250, 150)
                    val builder = PictureInPictureParams.Builder()
                    builder.setAspectRatio(aspectRatio)

                    // The picture-in-picture action mirrors the current state: Pause while
                    // playback is set to run, Play otherwise.
                    if (player != null) {
                        if (player!!.playWhenReady)
                            updatePictureInPictureActions(
                                R.drawable.ic_pause_grey, "Pause", CONTROL_TYPE_PAUSE,
                                REQUEST_PAUSE
                            )
                        else
                            updatePictureInPictureActions(
                                R.drawable.ic_play_grey, "Play", CONTROL_TYPE_PLAY,
                                REQUEST_PLAY
                            )
                    }

                    // The time-left text is greyed and hidden so it does not show in the small
                    // window.
                    findViewById<TextViewMedium>(R.id.tvTimeLeft).setTextColor(ContextCompat.getColor(this, R.color.text_grey))
                    findViewById<TextViewMedium>(R.id.tvTimeLeft).visibility = View.GONE

                    enterPictureInPictureMode(builder.build())
                } else {
                    // If the permission request was already turned down, the screen closes instead
                    // of asking again.
                    if (Constants.PIP_PERMISSION_ALREADY_CANCELLED) {
                        finish()
                    } else {
                        openPIPPermissionRequiredDialog()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // reload only when a different event is opened
        Handler().postDelayed({
            if (intent != null && eventId != intent.getIntExtra(Constants.INTENT_KEY, 0)) {
                findViewById<FrameLayout>(R.id.layLoading).visibility = View.VISIBLE
                setIntent(intent)
                // Clearing the old response makes the back key treat the screen as not loaded
                // until getLiveEvent returns.
                liveStreamResponse = null
                initializer()
                getLiveEvent()
            }
        }, 500)
    }

    override fun onBackPressed() {
        // In landscape, the back key first triggers the orientation button instead of leaving.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            findViewById<ImageView>(R.id.ivOrientation).performClick()
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // With no loaded response, the back key leaves at once and warns first if the
                // device is offline.
                if (liveStreamResponse == null) {
                    if (!App.hasNetwork())
                        ToastUtils.longToast(getString(R.string.trouble_with_internet))
                    super.onBackPressed()
                } else {
                    if (mCastSession != null && mCastSession!!.isConnected) {
                        super.onBackPressed()
                    } else {
                        // While the time-left counter is shown, the back key opens the coins-left
                        // dialog instead of picture-in-picture.
                        if (timeLeftCounterVisible) {
                            timeLeftDialog = CoinsLeftDialog.newInstance(
                                coinAvailable
                            )
                            timeLeftDialog.show(supportFragmentManager, "dialog")
                        } else {
                            enterInPIPMode()
                        }
                    }
                }
            } else {
                // Before API 26 there is no picture-in-picture, so the back key just leaves.
                super.onBackPressed()
            }
        }
    }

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
                // The receiver is set to null after unregistering so it is never unregistered
                // twice, which Android rejects with an exception.
                if (mReceiver != null) {
                    unregisterReceiver(mReceiver)
                    mReceiver = null
                }
                // Clears the stored marker of which video plays in picture-in-picture.
                SharedPrefUtil.getInstance().setVideoPlayingInPIP("")

                // Restores the full-screen layout: the player goes back to its normal height, and
                // the overlay and back button reappear.
                val layoutParams = findViewById<PlayerView>(R.id.playerView).layoutParams
                layoutParams.height = resources.getDimensionPixelSize(R.dimen.player_height)
                findViewById<PlayerView>(R.id.playerView).layoutParams = layoutParams;
                findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
                // After 200 ms the bottom message bar is shown again, only in portrait and only if
                // that view exists in the current layout.
                Handler().postDelayed({
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        && findViewById<FrameLayout>(R.id.layMessageBottom) != null
                    ){
                        findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.VISIBLE
                    }
                }, 200)
            } else {
                streamEndedWithNoInternetDialog()
            }

        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both sides must use
     * the same value for each entry.
     */
    companion object{
        const val PLAYER_CURRENT_POS_KEY = "PLAYER_CURRENT_POS_KEY"
        const val DATA  = "DATA"
        const val PARTICIPANTS  = "PARTICIPANTS"
        const val CHEERS_HOLD   = "cheerHoldTill"
        const val CANT_SEND_CHEERS  = "canSendCheer"
        const val VIDEO_QUALITY = "VIDEO_QUALITY"
        const val STREAM_TIMER = "STREAM_TIMER"
        const val PERSONALIZATION = "PERSONALIZATION"
    }

}
