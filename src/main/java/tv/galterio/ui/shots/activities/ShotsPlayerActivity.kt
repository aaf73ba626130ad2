/*
 * Plays a swipeable feed of short videos in a ViewPager2, loading pages from ShotsViewModel for
 * the video id passed in the intent and appending each page to a single ShotsPlayerAdapter. Each
 * page selection pauses the previous player and starts the current one after 300 ms, stores the
 * position for onResume, and requests the next page once the user is within five items of the end.
 * Like and follow clicks save the item position and its state before the request, and the
 * view-model observers read those fields back to update the adapter when the reply arrives. Menu
 * choices open the report or block dialog, and onNextShot sends a watch event over the shared
 * socket.
 */
package tv.galterio.ui.shots.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import org.json.JSONException
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.shotsResponse.Shot
import tv.galterio.data.response.shotsResponse.ShotsResponse
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.others.dialog.ConfirmBlockDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.ui.shots.adapter.ShotsPlayerAdapter
import tv.galterio.ui.shots.mvvm.ShotsViewModel
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.CustomListeners
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Acts as the adapter's click listener and as the callback for PlayerMenuDialog, so every per-item
 * action and menu choice comes back through the overrides below.
 */
class ShotsPlayerActivity : BaseActivity(), CustomListeners.ShotListeners<Shot>, PlayerMenuDialog.DialogCallback, DialogListener {

    /**
     * Read from the intent, defaulting to 0 when absent, and sent with every page request.
     */
    private var videoId = 0
    private var isLoading = false
    /**
     * Starts at 0 and is incremented before each request, so the first request asks for page 1.
     */
    private var currentPage = 0
    private var currentPosition = 0
    /**
     * Set from the reply's total_page, for example page 3 of 3 sets it, and after that
     * checkNextPageCall requests nothing more.
     */
    private var isLastPage = false
    /**
     * Captured on click and read by the like observer, because the reply carries no position of
     * its own.
     */
    private var likeItemPosition = 0

    /**
     * Overwritten by both like and follow clicks; the follow observer uses it to raise the
     * streamer's personalization count only when it is non-zero.
     */
    private var streamerId = 0

    /**
     * Holds the item's like state from before the request, so the success toast shows only when
     * the request was a like, not an unlike.
     */
    private var isLiked = false
    private var isFollowing = false
    private var reportStreamKey = ""
    private var likeInProgress = false
    private var followInProgress = false
    private var followItemPosition = 0

    /**
     * Assigned in onMoreClicked; the block option in onItemSelected reads it and can only come
     * from the menu opened there.
     */
    private lateinit var shotData: Shot
    private lateinit var viewModel: ShotsViewModel
    private lateinit var shotsAdapter: ShotsPlayerAdapter
    private lateinit var socketManager: SocketManager
    private lateinit var profileViewModel: ProfileViewModel

    override fun getContentId() = R.layout.activity_shots_player

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initializer()
    }

    override fun onStop() {
        super.onStop()
        FirebaseEventLogger.getInstance().shotsCloseEvent(this)
        FirebaseEventLogger.getInstance().shotsCloseEvent()
        // The adapter exists only after the first non-empty page arrives, so an early stop has no
        // player to pause.
        if (this::shotsAdapter.isInitialized) shotsAdapter.pausePreviousPlayer()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the shot at the pager's current position, which the page-change callback writes
        // into currentPosition.
        if (this::shotsAdapter.isInitialized) shotsAdapter.playCurrentPlayer(currentPosition)
    }

    private fun initializer() {
        videoId = intent.getIntExtra(Constants.INTENT_KEY, 0)
        // These guards register each observer once, even if initializer runs again.
        if (!this::viewModel.isInitialized) getMVVMObserver()
        if (!this::profileViewModel.isInitialized) getProfileMVVMObserver()
        socketManager = App.getInstance().socketManager
        // A failed connection is caught and printed, so the feed still loads without the socket.
        if (!socketManager.isConnected) {
            try {
                socketManager.initializeSocket()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Listeners are set before the first fetch so that the retry button already works if that
        // fetch finds no network.
        setListener()
        FirebaseEventLogger.getInstance().shotsOpenEvent(this)
        FirebaseEventLogger.getInstance().shotsOpenEvent()
        fetchScreenData()
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<CustomButton>(R.id.btnRetry).setOnClickListener {
            fetchScreenData()
        }
    }

    /**
     * The following count is cached in preferences; DO_FOLLOW adds one, any other status subtracts
     * one, and a count of 0 stays at 0.
     */
    private fun updateFollowingCount(status: String) {
        var count = SharedPrefUtil.getInstance().following
        if (status == Constants.DO_FOLLOW) {
            count++
            SharedPrefUtil.getInstance().following = count
        } else {
            if (count > 0) {
                count--
                SharedPrefUtil.getInstance().following = count
            }
        }
    }

    private fun shareShotClicked(obj: Shot) {
        if (App.hasNetwork()) {
            CommonMethods.showProgress(this)
            // The shared link is the shots base URL plus the video id, and the progress indicator
            // is hidden on both success and failure.
            createDynamicLink(Constants.SHOTS_BASE_URL + obj.video_details.video_id, object : BaseListener {
                override fun onSuccess(str: String) {
                    FirebaseEventLogger.getInstance().shareVideoEvent(this@ShotsPlayerActivity)
                    FirebaseEventLogger.getInstance().shareVideoEventUX()
                    CommonMethods.hideProgress()
                    shareLinkByMessage(str)
                }

                override fun onFailure(error: String) {
                    CommonMethods.hideProgress()
                    ToastUtils.shortToast(getString(R.string.unable_to_fetach_link))
                }
            })
        } else ToastUtils.shortToast(getString(R.string.no_internet))
    }

    //------------------------------------------ API CALLING ---------------------------------------
    private fun fetchScreenData() {
        // When offline, this shows the error layout and leaves currentPage unchanged, so a retry
        // once the network is back still asks for page 1 if nothing has loaded yet.
        if (App.hasNetwork()) {
            findViewById<FrameLayout>(R.id.layError).visibility = View.GONE
            CommonMethods.showProgress(this)
            isLoading = true
            currentPage++
            viewModel.getShotsList(videoId, currentPage)
        } else {
            findViewById<TextViewMedium>(R.id.tvErrorLay).text = getString(R.string.no_internet)
            findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
        }
    }

    /**
     * Used only for paging from checkNextPageCall, which has already checked the network, so it
     * shows no progress and no error layout.
     */
    private fun reloadScreenData() {
        isLoading = true
        currentPage++
        viewModel.getShotsList(videoId, currentPage)
    }

    private fun hitFollowApi(streamerId: Int) {
        if (SharedPrefUtil.getInstance().isLogin) {
            if (!followInProgress) {
                // Offline, ProfileViewModel only shows a toast and no reply comes to clear the flag.
                followInProgress = App.hasNetwork()
                // The direction depends on the state before the click, so a shot already followed
                // sends an unfollow.
                if (isFollowing) {
                    profileViewModel.followUnfollow(ApiModel.Companion.FollowUnFollowModel(SharedPrefUtil.getInstance().userId.toInt(), streamerId, Constants.DO_UNFOLLOW))
                } else {
                    profileViewModel.followUnfollow(ApiModel.Companion.FollowUnFollowModel(SharedPrefUtil.getInstance().userId.toInt(), streamerId, Constants.DO_FOLLOW))
                }
            }
        } else {
            WarningDialog.newInstance(getString(R.string.login), getString(R.string.login_dialog_message), 1).show(supportFragmentManager, "dialog")
        }
    }

    private fun hitLikeApi(videoId: Int) {
        if (SharedPrefUtil.getInstance().isLogin) {
            if (!likeInProgress) {
                likeInProgress = true
                viewModel.likeShot(ApiModel.Companion.LikeShotModel(SharedPrefUtil.getInstance().userId, videoId.toString(), 0, 1, CommonMethods.getLanguageCode(), CommonMethods.getCountryCode()))
            }
        } else {
            WarningDialog.newInstance(getString(R.string.login), getString(R.string.login_dialog_message), 1).show(supportFragmentManager, "dialog")
        }
    }

    private fun getProfileMVVMObserver() {
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        profileViewModel.getFollowUnfollowData().observe(this, { response: BaseResponse? ->
            followInProgress = false
            // isFollowing still holds the state before the click, so true here means the unfollow
            // succeeded.
            if (response!!.isSuccessful!!) {
                if (isFollowing) {
                    updateFollowingCount(Constants.DO_UNFOLLOW)
                    FirebaseEventLogger.getInstance().unfollowEvent(this)
                    FirebaseEventLogger.getInstance().unfollowEventUX()
                } else {
                    updateFollowingCount(Constants.DO_FOLLOW)
                    FirebaseEventLogger.getInstance().followEvent(this)
                    FirebaseEventLogger.getInstance().followEventUX()
                    if (streamerId != 0) PersonalizeHelper(App.getInstance()).increaseStreamerVisit(streamerId)
                }
                // The adapter flips the follow state at the saved position, the home screen is
                // marked for refresh, and RESULT_OK tells the caller that something changed.
                if (this::shotsAdapter.isInitialized) shotsAdapter.updateFollowStatus(followItemPosition)
                SharedPrefUtil.getInstance().updateHomeScreen = true
                setResult(RESULT_OK, intent)
            }
        })
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(ShotsViewModel::class.java)
        viewModel.getShotsListData().observe(this, { response: DataResponse<ShotsResponse> ->
            CommonMethods.hideProgress()
            // Cleared on every reply, successful or not, so a later page selection can request
            // again.
            isLoading = false
            if (response.isSuccessful!!) {
                // isLastPage becomes true once the page just loaded reaches total_page; for
                // example, page 2 of 5 keeps it false.
                isLastPage = (currentPage >= response.data!!.total_page)
                val list = response.data!!.shots
                // An empty or null list creates no adapter, so the pager stays blank.
                if (list != null && list.isNotEmpty()) setShotsAdapter(list as ArrayList<Shot>)
            }
        })
        viewModel.getLikeShotData().observe(this, { response: BaseResponse? ->
            likeInProgress = false
            if (response!!.isSuccessful!!) {
                if (!isLiked) ToastUtils.shortToast(getString(R.string.shot_like_successfully))
                if (this::shotsAdapter.isInitialized) shotsAdapter.updateLikeStatus(likeItemPosition)
            }
        })
    }

    private fun setShotsAdapter(list: ArrayList<Shot>) {
        // Later pages are appended to the existing adapter instead of replacing it.
        if (this::shotsAdapter.isInitialized) shotsAdapter.add(list)
        else {
            shotsAdapter = ShotsPlayerAdapter(this, list, this)
            shotsAdapter.setHasStableIds(true)
            findViewById<ViewPager2>(R.id.vpShots).adapter = shotsAdapter
            findViewById<ViewPager2>(R.id.vpShots).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    Log.e("GalteRio", "onPageSelected :::::  $position")
                    // Each selection posts its own delayed pause-and-play with the position
                    // captured at that moment, so a fast swipe can queue several of them.
                    Handler(Looper.getMainLooper()).postDelayed({
                        shotsAdapter.pausePreviousPlayer()
                        shotsAdapter.playCurrentPlayer(position)
                    }, 300)
                    // onResume restarts playback at this position.
                    currentPosition = position
                    // When offline, only the error layout is shown; the page change and playback
                    // still go ahead.
                    if (App.hasNetwork()) checkNextPageCall(position)
                    else {
                        findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                        findViewById<TextViewMedium>(R.id.tvErrorLay).text = getString(R.string.no_internet)
                    }
                }
            })
        }
    }

    private fun onReportOptionClick() {
        if (SharedPrefUtil.getInstance().isLogin) {
            ReportDialog.newInstance(reportStreamKey, Constants.SHOTS, 4, 0, { _: Boolean -> }).show(supportFragmentManager, "dialog")
        } else {
            WarningDialog.newInstance(getString(R.string.login), getString(R.string.login_dialog_message), 1).show(supportFragmentManager, "dialog")
        }
    }

    private fun checkNextPageCall(position: Int) {
        // With 10 items, selecting position 5 or later loads the next page; isLoading stops a
        // second request while one is pending.
        if (position >= (shotsAdapter.itemCount - 5) && !isLoading && !isLastPage) reloadScreenData()
    }

    // --------------------------------------- ANALYTICS --------------------------------------------
    @Throws(JSONException::class)
    private fun getStartVideoEventModel(streamKey: String): JSONObject {
        // A missing user id is sent as 0, so signed-out viewers are still logged with their
        // anonymous id.
        val userId = if (SharedPrefUtil.getInstance().userId.isNotEmpty()) SharedPrefUtil.getInstance().userId.toInt() else 0
        return JSONObject().apply {
            put("streamkey", streamKey)
            put("a_id", SharedPrefUtil.getInstance().anonymousId)
            put("user_id", userId)
            put("type", 3)
            put("dev_type", 1)
            put("cc", CommonMethods.getCountryCode())
            put("lc", CommonMethods.getLanguageCode())
        }
    }

    // ------------------------------------ CLICK CALLBACKS -----------------------------------------
    override fun onLikeClicked(position: Int, obj: Shot) {
        // The position, like state and streamer are stored before the call, since the observer
        // relies on them when the reply arrives.
        isLiked = obj.video_details.islike
        likeItemPosition = position
        streamerId = obj.trim_user_details.user_id
        FirebaseEventLogger.getInstance().shotsLikeEvent(this)
        FirebaseEventLogger.getInstance().shotsLikeEvent()
        hitLikeApi(obj.video_details.video_id)
    }

    override fun onFollowClicked(position: Int, obj: Shot) {
        // isFollowed is treated as following only when it equals 1.
        isFollowing = (obj.user_details.isFollowed == 1)
        followItemPosition = position
        streamerId = obj.trim_user_details.user_id
        FirebaseEventLogger.getInstance().shotsFollowEvent(this)
        FirebaseEventLogger.getInstance().shotsFollowEvent()
        hitFollowApi(obj.trim_user_details.user_id)
    }

    override fun onShareClicked(position: Int, obj: Shot) {
        shareShotClicked(obj)
    }

    override fun onMoreClicked(position: Int, obj: Shot) {
        // Both the shot and its stream key are saved, because the report and block options are
        // picked later through onItemSelected.
        shotData = obj
        reportStreamKey = obj.video_details.streamkey
        PlayerMenuDialog.newInstance(0, true, true, true).show(supportFragmentManager, "dialog")
    }

    override fun onShotEnded(position: Int) {
        // Moving to the next item fires onPageSelected, which starts that shot's player and may
        // request more shots.
        findViewById<ViewPager2>(R.id.vpShots).currentItem = position + 1
    }

    @Throws(JSONException::class)
    override fun onNextShot(position: Int, streamKey: String) {
        // Builds the watch-event JSON for this stream key and sends it through the socket.
        socketManager.logWatchingVideo(getStartVideoEventModel(streamKey))
    }

    // ------------------------------------ DIALOG CALLBACKS ----------------------------------------
    override fun onClick(dialogCode: Int) {}

    override fun videoTrackSelected(obj: VideoTrackModel) {}

    /**
     * Only codes 104 and 1001 do anything here: 104 opens the report flow and 1001 the block
     * confirmation; any other code is ignored.
     */
    override fun onItemSelected(code: Int) {
        when (code) {
            104 -> onReportOptionClick()
            // The block dialog's callback closes this activity.
            1001 -> ConfirmBlockDialog.newInstance(shotData.user_details.user_id, shotData.user_details.user_image, shotData.user_details.user_fullname, shotData.user_details.user_name, { finish() }).show(supportFragmentManager, "dialog")
        }
    }
}
