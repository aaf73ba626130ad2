/*
 * Shows the home feed as a paged RecyclerView driven by HomeMainAdapter, requesting pages from
 * HomeViewModel and appending each page's videos behind a trailing placeholder item. Scroll
 * reports from the adapter record a visible position for each section, and after 500 ms without a
 * newer report the section that was playing is paused and the newly visible one is played,
 * provided the player state is 2 and no picture-in-picture video is set. Tapping an item's menu
 * first refreshes its follow and subscribe flags from the server and then opens a menu dialog.
 * Choices from that dialog (block, share, follow, subscribe, report) come back through
 * onItemClicked, and follow or subscribe results flip the stored flag in homeResponse at the
 * section and position saved when the request was sent. initializer runs from onViewCreated and
 * must assign viewModel before the observers that read it are attached.
 */
package tv.galterio.ui.home.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel.Companion.CheckFollowingModel
import tv.galterio.data.model.ApiModel.Companion.FollowUnFollowModel
import tv.galterio.data.model.HomeMenuItemModel
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.data.response.homeFragResponse.Task
import tv.galterio.data.response.newHomeRepsonse.GameDetails
import tv.galterio.data.response.newHomeRepsonse.NewHomeScreenReposone
import tv.galterio.data.response.newHomeRepsonse.PostDetails
import tv.galterio.data.response.newHomeRepsonse.UserDetails
import tv.galterio.data.response.newHomeRepsonse.VideoDetails
import tv.galterio.data.response.newHomeRepsonse.VideoPostData
import tv.galterio.databinding.FragmentHomeBinding
import tv.galterio.ui.baseViewbinding.BaseFragment
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.activity.CoinHistoryActivity
import tv.galterio.ui.features.monetize.activity.MonetizeInfoActivity
import tv.galterio.ui.features.posts.mvvm.PostViewModel
import tv.galterio.ui.games.activity.GamesCategoryActivity
import tv.galterio.ui.games.activity.HtmlGamesActivity
import tv.galterio.ui.home.adapter.HomeMainAdapter
import tv.galterio.ui.home.adapter.TrendingAdapter
import tv.galterio.ui.home.dialog.HomeItemMenuDialog
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.home.new_activity.AllStreamersActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.others.activity.AboutActivity
import tv.galterio.ui.others.dialog.ConfirmBlockDialog
import tv.galterio.ui.search.activity.SearchActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.HomeListCallback
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Choices made in the item menu dialog arrive through onItemClicked, which this class implements
 * from DialogModelCallback.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(),
    AppDialogInterface.DialogModelCallback<HomeMenuItemModel> {

    /**
     * Assigned in initializer before getMVVMObserver runs, because every observer in that method
     * reads a LiveData from this instance.
     */
    private lateinit var viewModel: HomeViewModel
    /**
     * Assigned at the start of getPostMVVMObserver, before its observer is attached.
     */
    private lateinit var postViewModel: PostViewModel
    private var trendingAdapter: TrendingAdapter? = null

    private var viewTopGames: View? = null
    private var viewTopVideos: View? = null

    /**
     * Number of the page last requested. fetchScreenData increments it before each request, so
     * setting it to 0 makes the next request page 1, which rebuilds the whole screen. A failed
     * later page decrements it again, so the next scroll asks for the same page once more.
     */
    private var currentPages = 0
    /**
     * Copied from total_pages on every page response and compared with currentPages to decide
     * isLastPage.
     */
    var totalPages = 0
    private var viewLive: View? = null

    /**
     * Replaced on each successful page-1 response. Later pages only extend its videos list. The
     * adapter, updatePostLike and updateDataAfterResponse all read and mutate this same object.
     */
    private lateinit var homeResponse: NewHomeScreenReposone
    private var viewFirstGame: View? = null
    private var viewSecondGame: View? = null
    private var viewSelectedStreamer: View? = null
    private var viewClips: View? = null

    /**
     * True from the moment a page is requested until the endless-page observer runs. The scroll
     * listener requests nothing while it is true, so at most one page request is pending at a
     * time.
     */
    private var isLoading = false
    /**
     * Set once total_pages is non-zero and the current page has reached it. After that, the scroll
     * listener stops requesting pages until a page-1 response recomputes it.
     */
    private var isLastPage = false

    /** This variable is used as handler for firing scroll changing event in prev section and changing current section **/
    internal val scrollHandler: Handler = Handler(Looper.getMainLooper())
    private var previousPosition = -1
    private var canFetchMenuDetails = true
    /**
     * Saved by onItemMenuClick before the follow check is sent. The checkFollowing observer reads
     * these three to fill in and open the menu dialog, and the report callback reads the section
     * to decide whether to refresh.
     */
    private var clickedMenuModel: HomeMenuItemModel? = null
    private var clickedMenuSection = -1
    private var clickedMenuPosition = -1

    /** This variable are used for updating/rectifying data for a specific object after returning success of follow unfollow or subscribed api call **/
    private var activePosition = -1
    private var activeSection = -1

    /**
     * Section whose item should play. It is only read in this class, so its value comes from
     * whatever else in the module assigns it. The default is 1.
     */
    internal var visibleSection = 1
    /**
     * Section that is currently playing, or -1 when nothing is. pauseCurrentVisibleSection pauses
     * this one, and it is reset to -1 right afterwards.
     */
    private var prevVisibleSection = -1


    /** This variables are used for tracking position of every section**/

    private var clipVisiblePos = 0

    /**
     * Last position reported by currentVisibleItem for each playable section.
     * getVisibleSectionPosition picks one of these for the current visibleSection.
     */
    private var trendingVisiblePos = 0
    /**
     * Read for section 4 but not written in this class; currentVisibleItem has no branch for
     * section 4.
     */
    internal var videoVisiblePos = 0
    private var liveVisiblePos = 0
    private var firstGameVisiblePos = 0
    private var secondGameVisiblePos = 0

    /**
     * Position currently playing within prevVisibleSection, or -1 when nothing is. scrollChanged
     * compares it with visiblePosition to detect a change.
     */
    private var prevVisiblePosition = -1
    private var visiblePosition = 0
    /**
     * Last player state passed to onPlayerStateChanged. scrollChanged starts playback only while
     * this is exactly 2, and it starts at 2, so autoplay is allowed until the host reports
     * otherwise.
     */
    private var state = 2

    /**
     * The hosting HomeActivity, assigned in onViewCreated. Inside this class the name context
     * means this field, not the fragment's getContext(), so it must not be read before
     * onViewCreated.
     */
    private lateinit var context: HomeActivity

    /**
     * Builds the view binding for this screen from the fragment's layoutInflater.
     */
    override fun getContentId(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    /**
     * This method handle all the initialization related stuff
     * like setting up layout, applying change listener, etc.
     **/
    private fun initializer() {
        // Scoped to this fragment, so the same HomeViewModel survives as long as the fragment
        // does.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        // The top go-live button is shown or hidden by a stored preference, checked once per view
        // creation.
        if (SharedPrefUtil.getInstance().topLiveVisible) {
            vb.ivGoLiveTop.visibility = View.VISIBLE
        } else {
            vb.ivGoLiveTop.visibility = View.GONE
        }
        getMVVMObserver()
        getPostMVVMObserver()

        // Requests page 1 (currentPages goes from 0 to 1) and shows the full-screen loader.
        // setListener runs after this, so the click handlers are attached while the first request
        // is still pending.
        fetchScreenData(true)
        setListener()

        FirebaseEventLogger.getInstance().homeTabEvent(requireContext())
        FirebaseEventLogger.getInstance().homeTabEventUX()
    }

    /**
     * This is mvvm observer for post related api
     * and UI related stuff ot can involve fetching data,
     * updating views, handling user interactions, etc.
     */
    private fun getPostMVVMObserver() {
        postViewModel = ViewModelProvider(this)[PostViewModel::class.java]

        // Observers here are bound to the fragment view's lifecycle, so a recreated view does not
        // add a second one.
        postViewModel.likePostData.observe(viewLifecycleOwner) {
            // position is the adapter position sent with likePost, so the adapter updates the same
            // row that was tapped. isSuccessful is force-unwrapped, so a null there throws.
            if (it.res.isSuccessful!!) {
                homeAdapter.updateLikePost(it.position)
            }
        }
    }

    /**
     * Jumps the feed to its first item. Any exception from the scroll is printed and swallowed.
     */
    fun onHomeMenuClicked() {
        try {
            vb.rvHome.scrollToPosition(0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method will be called when any item clicked from the dialog for related
     * section from the home section
     **/
    override fun onItemClicked(
        section: Int,
        position: Int,
        dialogCode: Int,
        model: HomeMenuItemModel
    ) {
        super.onClick(dialogCode)
        // Every dialog action requires a logged-in user. Otherwise only a login warning dialog is
        // shown and dialogCode is ignored.
        if (SharedPrefUtil.getInstance().isLogin) {
            when (dialogCode) {
                /** This will block the user of the selected stream or video **/
                5 -> {

                    // Once the block is confirmed, the feed is reloaded from page 1 so the blocked
                    // user's items are fetched again from the server.
                    ConfirmBlockDialog.newInstance(model.userId, "", "", model.userName) {
                        currentPages = 0
                        fetchScreenData(true)
                    }.show(requireActivity().supportFragmentManager, "dialog")
                }

                /** This will generate sharable link for common user from the selected menu section for related
                 * stream and video and navigate for sharing **/
                10 -> {
                    CommonMethods.showProgress(requireActivity())
                    // Type 2 builds a stream link and any other type builds a video link; in both
                    // cases the streamKey is appended to the base URL.
                    val link = if (model.type == 2) {
                        Constants.STREAM_BASE_URL + model.streamKey
                    } else {
                        Constants.VIDEO_BASE_URL + model.streamKey
                    }
                    // The progress shown above is hidden on both success and failure. Only success
                    // logs the share events and hands the generated link to the share flow.
                    createDynamicLink(link, object : BaseListener {
                        override fun onSuccess(str: String) {
                            FirebaseEventLogger.getInstance().shareVideoEvent(requireActivity())
                            FirebaseEventLogger.getInstance().shareVideoEventUX()
                            CommonMethods.hideProgress()
                            shareLinkByMessage(str)
                        }

                        override fun onFailure(str: String) {
                            CommonMethods.hideProgress()
                            ToastUtils.shortToast(getString(R.string.unable_to_fetach_link))
                        }
                    })
                }

                /** This will follow unfollow for common user from the selected menu section for related
                 * stream and video **/
                11 -> {
                    CommonMethods.showProgress(requireActivity())
                    // Saved so that updateDataAfterResponse(0) can find the item when
                    // followUnfollowData arrives. If the feed is reloaded before then, these
                    // indices may point into a different list.
                    activeSection = section
                    activePosition = position
                    // isFollowed was just refreshed by the checkFollowing observer before the
                    // dialog opened, so the request asks for the opposite of the current server
                    // state.
                    val stage: String =
                        if (model.isFollowed) {
                            Constants.DO_UNFOLLOW
                        } else {
                            Constants.DO_FOLLOW
                        }
                    // The stored userId is parsed as an Int; a non-numeric value throws
                    // NumberFormatException here.
                    val followUnfollowModel = FollowUnFollowModel(
                        Integer.parseInt(SharedPrefUtil.getInstance().userId),
                        model.userId, stage
                    )
                    viewModel.followUnfollow(followUnfollowModel, 0)
                }

                /** This will follow unfollow game for common user from the selected menu section for related
                 * stream and video **/
                12 -> {
                    CommonMethods.showProgress(requireActivity())
                    activeSection = section
                    activePosition = position
                    val stage: String =
                        if (model.isSubscribed) {
                            Constants.DO_UNSUBSCRIBE
                        } else {
                            Constants.DO_SUBSCRIBE
                        }
                    // The result arrives in gameSubscriptionData, whose observer calls
                    // updateDataAfterResponse(1) to flip isSubscribed for the saved section.
                    viewModel.gameSubscription(model.gameId.toString(), stage)
                }

                13 -> {
                    Log.i("GalteRio", "stream key: " + model.streamKey)
                    // Same type rule as for sharing: type 2 is reported as a stream, any other
                    // type as a video.
                    val type: String = if (model.type == 2) {
                        Constants.STREAM
                    } else {
                        Constants.VIDEO
                    }
                    Log.i("Galterio", "type $type")
                    onReportOptionClicked(model.streamKey, type)
                }
            }
        } else {
            WarningDialog.newInstance(
                getString(R.string.login),
                getString(R.string.login_dialog_message),
                1
            ).show(childFragmentManager, "dialog")
        }
    }

    /**
     * This method handles opening of reporting view after selecting the report option
     * from the more option dialog, and report code 4 tells current for home screen
     **/
    private fun onReportOptionClicked(streamKey: String, type: String) {
        Log.i("GalteRio", "HomeFragment streamKey : $streamKey")
        if (SharedPrefUtil.getInstance().isLogin) {
            // The callback flag is true when the report went through. Only sections 4 and 6
            // trigger a reload from page 1, decided by the section saved when the menu was opened.
            ReportDialog.newInstance(streamKey, type, 4, 0) {
                if (it) {
                    if (clickedMenuSection == 4 || clickedMenuSection == 6) {
                        refreshHomeScreen()
                    }
                }
            }.show(childFragmentManager, "dialog")
        } else {
            WarningDialog.newInstance(
                getString(R.string.login),
                getString(R.string.login_dialog_message),
                1
            ).show(childFragmentManager, "dialog")
        }
    }

    /**
     * This method is called by the activity to track current state of the player
     */
    fun onPlayerStateChanged(playerState: Int) {
        // Stored first so that scrollChanged can see it. Only state 2 lets scrollChanged start
        // playback, while this method resumes the current section for any value other than 1.
        state = playerState
        try {
            if (playerState == 1) {
                Log.e("GalteRio", "In Fragment :::: Playing")
                // Value 1 pauses the feed's player and clears the prev markers.
                pausePreviousVisibleSection()
            } else {
                playCurrentVisibleSection()
                Log.e("GalteRio", "In Fragment :::: STOPPED")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method will be called to reload/fetch home screen data
     **/
    private fun refreshHomeScreen() {
        // Resetting to 0 makes fetchScreenData request page 1, so the observer rebuilds
        // homeResponse and the adapter instead of appending.
        currentPages = 0
        fetchScreenData(true)
    }

    override fun onResume() {
        super.onResume()
        // The flag is consumed once: the reload is triggered and the flag is then cleared, so the
        // next resume does not reload again.
        if (SharedPrefUtil.getInstance().updateHomeScreen) {
            refreshHomeScreen()
            SharedPrefUtil.getInstance().updateHomeScreen = false
        }
        try {
            // Playback resumes 2 s after resume, and only if the adapter exists and no
            // picture-in-picture video is recorded. Exceptions are swallowed both when posting and
            // inside the delayed block.
            Handler(Looper.getMainLooper())
                .postDelayed({
                    if (::homeAdapter.isInitialized) {
                        if (SharedPrefUtil.getInstance().videoPlayingInPIP.isNullOrEmpty()) {
                            try {
                                playCurrentVisibleSection()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The companion counters carry like changes made on another screen. When they differ, the
        // matching post is adjusted once, and then the two counters are made equal so the next
        // resume does nothing.
        if (updatedPostLikeCount != currentPostLikeCount) {
            updatePostLike(currentPostId)
            currentPostLikeCount = updatedPostLikeCount
        }
        Log.e("GalteRio", " ::: OnResume Called ::: HomeFragment")
    }

    override fun onStop() {
        super.onStop()
        try {
            // Pauses whatever section is playing and resets prevVisibleSection and
            // prevVisiblePosition to -1.
            pausePreviousVisibleSection()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("GalteRio", " ::: OnStopped Called ::: HomeFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the receiver registered in onViewCreated.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcast)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = requireActivity() as HomeActivity
        // Only broadcasts with the action "homeCoachComplete" reach the receiver below.
        val filter = IntentFilter("homeCoachComplete")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcast, filter)

        Log.e("AuthToken", "onViewCreated")
        initializer()
    }


    /** Shows the first-time leaderboard dialog variant once the home coach flow completes **/
    private val broadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The flag is set before any dialog is shown, so the leaderboard dialog appears at
            // most once per stored preference, even if the broadcast arrives again.
            if (!SharedPrefUtil.getInstance().isLeaderBoardShown) {
                SharedPrefUtil.getInstance().isLeaderBoardShown = true

                // The stored experiment value chooses the variant: 0 shows the first layout, 1 the
                // second, and any other value the third.
                when (SharedPrefUtil.getInstance().leaderboardExperimentValue) {
                    0 -> showLeaderboardDialog1()
                    1 -> showLeaderboardDialog2()
                    else -> showLeaderboardDialog3()
                }
            }
        }
    }

    /**
     * Non-cancelable dialog, width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT), on a
     * transparent background. Close dismisses it. Checkout opens GamesCategoryActivity with frag
     * "leaderboard" only when a network is available; without one it shows a toast and the dialog
     * stays open.
     */
    private fun showLeaderboardDialog1() {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.first_time_leaderboard_view)
        dialog.window?.setLayout(-1, -2)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val ivReject = dialog.findViewById<ImageView>(R.id.ivClose)
        val ivSubmit = dialog.findViewById<ImageView>(R.id.ivCheckout)
        ivReject.setOnClickListener {
            dialog.dismiss()
        }
        ivSubmit.setOnClickListener {
            if (App.hasNetwork()) {
                FirebaseEventLogger.getInstance().miniGameLeaderboardDialog(requireActivity())
                FirebaseEventLogger.getInstance().miniGameLeaderboardDialog()
                startActivity(
                    Intent(requireActivity(), GamesCategoryActivity::class.java).putExtra(
                        "frag",
                        "leaderboard"
                    )
                )
                dialog.dismiss()
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        }
        dialog.show()
    }

    /**
     * Same dialog as showLeaderboardDialog1 but with the second layout and its own view ids. It
     * logs the A events and passes frag "leaderboardA".
     */
    private fun showLeaderboardDialog2() {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.first_time_leaderboard_view2)
        dialog.window?.setLayout(-1, -2)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val ivReject = dialog.findViewById<ImageView>(R.id.ivClose2)
        val ivSubmit = dialog.findViewById<ImageView>(R.id.ivCheckout2)
        ivReject.setOnClickListener {
            dialog.dismiss()
        }
        ivSubmit.setOnClickListener {
            if (App.hasNetwork()) {
                FirebaseEventLogger.getInstance().miniGameLeaderboardDialogA(requireActivity())
                FirebaseEventLogger.getInstance()
                    .miniGameLeaderboardDialogA()
                startActivity(
                    Intent(requireActivity(), GamesCategoryActivity::class.java).putExtra(
                        "frag",
                        "leaderboardA"
                    )
                )
                dialog.dismiss()
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        }
        dialog.show()
    }

    /**
     * Same dialog again with the third layout. It logs the B events and passes frag
     * "leaderboardB".
     */
    private fun showLeaderboardDialog3() {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.first_time_leaderboard_view3)
        dialog.window?.setLayout(-1, -2)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val ivReject = dialog.findViewById<ImageView>(R.id.ivClose3)
        val ivSubmit = dialog.findViewById<ImageView>(R.id.ivCheckout3)
        ivReject.setOnClickListener {
            dialog.dismiss()
        }
        ivSubmit.setOnClickListener {
            if (App.hasNetwork()) {
                FirebaseEventLogger.getInstance().miniGameLeaderboardDialogB(requireActivity())
                FirebaseEventLogger.getInstance()
                    .miniGameLeaderboardDialogB()
                startActivity(
                    Intent(requireActivity(), GamesCategoryActivity::class.java).putExtra(
                        "frag",
                        "leaderboardB"
                    )
                )
                dialog.dismiss()
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        }
        dialog.show()
    }

    /** This is used for updating following count and showing message while unfollowing or following **/
    private fun updateFollowingCount(status: Int) {
        // Status 1 adds one to the stored following count. Any other status subtracts one, but
        // never below zero: a count of 0 stays 0. Each branch logs its own event and shows a
        // toast.
        val count = SharedPrefUtil.getInstance().following
        if (status == 1) {
            FirebaseEventLogger.getInstance().followEvent(context)
            FirebaseEventLogger.getInstance().followEventUX()
            SharedPrefUtil.getInstance().following = count + 1
            ToastUtils.shortToast(getString(R.string.successfully_followed))
        } else {
            FirebaseEventLogger.getInstance().unfollowEvent(context)
            FirebaseEventLogger.getInstance().unfollowEventUX()
            if (count > 0) {
                SharedPrefUtil.getInstance().following = count - 1
            }
            ToastUtils.shortToast(getString(R.string.successfully_unfollowed))
        }
    }

    /** This is used for updating subscription count and showing message while unsubscribing or subscribing **/
    private fun updateSubscriptionCount(status: Int) {
        // Works like updateFollowingCount for the stored games count: status 1 adds one, anything
        // else subtracts one with a floor of zero. Only subscribing logs analytics events.
        val count = SharedPrefUtil.getInstance().games
        if (status == 1) {
            FirebaseEventLogger.getInstance().gameSubscriptionEvent(context)
            FirebaseEventLogger.getInstance().gameSubscriptionEventUX()
            SharedPrefUtil.getInstance().games = count + 1
            ToastUtils.shortToast(getString(R.string.successfully_subscribed))
        } else {
            if (count > 0) {
                SharedPrefUtil.getInstance().games = count - 1
            }
            ToastUtils.shortToast(getString(R.string.successfully_unsubscribed))
        }
    }

    /**
     * This is mvvm observer for home related api
     * and UI related stuff which can involve fetching data,
     * updating views, handling user interactions, etc.
     */
    private fun getMVVMObserver() {

        // Response to fetchUpdatedMenuDetails. On success with data, isFollow and isSubscribe
        // equal to 1 become true on clickedMenuModel, and the menu dialog opens with the saved
        // section and position. Success without data shows an error toast. An unsuccessful
        // response only hides the progress.
        viewModel.checkFollowingData.observe(viewLifecycleOwner) {
            CommonMethods.hideProgress()
            if (it?.isSuccessful!!) {
                if (it.data != null) {
                    with(clickedMenuModel!!) {
                        isFollowed = it.data!!.isFollow == 1
                        isSubscribed = it.data!!.isSubscribe == 1
                    }
                    HomeItemMenuDialog.newInstance(
                        clickedMenuModel!!,
                        clickedMenuSection,
                        clickedMenuPosition
                    ).show(childFragmentManager, "dialog")
                } else {
                    ToastUtils.shortToast(getString(R.string.some_error_occurred))
                    Log.e("tester", "tester12")
                }
            }
        }

        // Both follow and subscription responses hide the progress. Only a successful one flips
        // the local flag through updateDataAfterResponse, with 0 meaning follow and 1 meaning
        // subscription.
        viewModel.followUnfollowData.observe(viewLifecycleOwner) {
            canFetchMenuDetails = true
            CommonMethods.hideProgress()
            if (it?.isSuccessful!!) {
                updateDataAfterResponse(0)
            }
        }

        viewModel.gameSubscriptionData.observe(viewLifecycleOwner) {
            canFetchMenuDetails = true
            CommonMethods.hideProgress()
            if (it?.isSuccessful!!) {
                updateDataAfterResponse(1)
            }
        }

        // Handles every page response, both the first and later ones.
        viewModel.endLessHomeScreenData.observe(viewLifecycleOwner) {

            // Cleared first, before anything below can throw, so the scroll listener can request
            // again even when this response fails.
            isLoading = false
            Handler(Looper.getMainLooper())
                .postDelayed({ CommonMethods.hideProgress() }, 1000)


            Log.e(Constants.LOG_KEY, "HomeAdapter :::: Endless home response")

            if (vb.swipeToRefresh.isRefreshing) {
                vb.swipeToRefresh.isRefreshing = false
            }
            vb.layLoading.visibility = View.GONE
            try {

                (requireActivity() as HomeActivity).navigateFlowAccordingToNotification()

                // data is force-unwrapped here, so a null data throws and falls into the catch
                // below, which shows the error layout.
                totalPages = it.data!!.total_pages
                SharedPrefUtil.getInstance().setUserAllowMentrization(it.data!!.isUserAllowMentrization)
                if (it.data != null) {
                    if (it.data!!.total_pages != 0) {
                        // Example: with total_pages 3, isLastPage becomes true once page 3 has
                        // arrived. A total_pages of 0 leaves the previous value unchanged.
                        isLastPage = totalPages <= currentPages
                    }
                    // The monetization icon is shown when showMonitization is present and not 0.
                    // Nothing here hides it again.
                    if (it.data!!.showMonitization != null) {
                        if (it.data!!.showMonitization == null || it.data!!.showMonitization != 0) {
                            vb.ivMonetization.visibility = View.VISIBLE
                        }
                    }
                }
                if (it.data != null && it.data!!.user_platform != null) {
                    // user_platform is parsed as an Int, and the value 10 logs the
                    // loginSteamSuccess events.
                    if (Integer.parseInt(it.data!!.user_platform!!) == 10) {
                        FirebaseEventLogger.getInstance().loginSteamSuccess(requireActivity())
                        FirebaseEventLogger.getInstance().loginSteamSuccessUX()
                    }
                }

                if (it.isSuccessful!!) {
                    vb.homeError.layError.visibility = View.GONE
                    // Page 1 replaces homeResponse and rebuilds the adapter. Later pages only
                    // append videos.
                    if (currentPages == 1) {
                        it.data?.let { response ->
                            homeResponse = response
                            if (homeResponse.streamerLevel.isNotEmpty()) {
                                // Reorders tasks so that unfinished ones (currentData <
                                // requiredData) come first and finished ones last, each group
                                // keeping its order. Example: [A 5/5, B 2/5, C 7/5] becomes [B, A,
                                // C].
                                achivementsList.clear()
                                val list = ArrayList(homeResponse.streamerLevel)
                                val finishedList: MutableList<Task> = ArrayList()
                                for (i in list.indices) {
                                    if (list[i].currentData < list[i].requiredData) {
                                        achivementsList.add(list[i])
                                    } else {
                                        finishedList.add(list[i])
                                    }
                                }
                                achivementsList.addAll(finishedList)
                            }
                            // Runs before setHomeAdapter, so the adapter receives a homeResponse
                            // whose videos are already sorted by preference.
                            setUpVideoList(response.videos)
                            setHomeAdapter(it)
                        }
                    } else {
                        it.data?.let { response ->
                            if (response.videos != null && response.videos.isNotEmpty()) {
                                setUpVideoList(response.videos)
                                homeAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                } else {
                    // A failed page 1 shows the error layout. A failed later page rolls
                    // currentPages back so the same page is requested again.
                    if (currentPages == 1) {
                        vb.homeError.layError.visibility = View.VISIBLE
                    } else {
                        currentPages--
                    }
                }
            } catch (e: Exception) {
                Log.e("homeFrag", "getMVVMObserver: exception is $e")
                // After an exception, page 1 is never rolled back below 1, but the error layout is
                // shown in every case.
                if (currentPages > 1) {
                    currentPages--
                }
                e.printStackTrace()
                vb.homeError.layError.visibility = View.VISIBLE
            }
        }

        // Listener for the older homeScreenData stream. It removes any section views still
        // attached to layContent, ends the refresh and loading indicators, toggles the error
        // layout by success, and hides the progress after 2.5 s.
        viewModel.homeScreenData.observe(viewLifecycleOwner) {
            previousPosition = 0
            if (viewTopGames != null) {
                vb.layContent.removeView(viewTopGames)

                if (viewTopVideos != null) {
                    vb.layContent.removeView(viewTopVideos)
                }
                if (viewLive != null) {
                    vb.layContent.removeView(viewLive)
                }

                if (viewFirstGame != null) {
                    vb.layContent.removeView(viewFirstGame)
                }
                if (viewSecondGame != null) {
                    vb.layContent.removeView(viewSecondGame)
                }
                if (viewSelectedStreamer != null) {
                    vb.layContent.removeView(viewSelectedStreamer)
                }

                if (viewClips != null) {
                    vb.layContent.removeView(viewClips)
                }
            }
            if (vb.swipeToRefresh.isRefreshing) {
                vb.swipeToRefresh.isRefreshing = false
            }
            vb.layLoading.visibility = View.GONE
            if (it!!.isSuccessful!!) {
                vb.homeError.layError.visibility = View.GONE
            } else {
                vb.homeError.layError.visibility = View.VISIBLE
            }
            Handler(Looper.getMainLooper()).postDelayed({ CommonMethods.hideProgress() }, 2500)
        }
    }

    /**
     * Page 1: the incoming list must be an ArrayList, or the cast throws. The placeholder is
     * appended to that incoming list, and homeResponse.videos is then replaced by the
     * preference-sorted result. Later pages drop the last element, which is taken to be the
     * previous placeholder, append the new videos and add a new placeholder. Example: [v1, v2, P]
     * plus [v3] becomes [v1, v2, v3, P].
     */
    private fun setUpVideoList(response: List<VideoPostData>) {
        if (currentPages == 1) {
            val list = response as ArrayList<VideoPostData>
            val videData = PersonalizeHelper(context).sortVideosByPreference(list)
            setLoader(list)
            homeResponse.videos = videData
        } else {
            val mList = homeResponse.videos as ArrayList<VideoPostData>
            if (mList.size == 0) {
                mList.addAll(response)
                setLoader(mList)
            } else {
                mList.removeAt(mList.size - 1)
                mList.addAll(response)
                setLoader(mList)
            }
            homeResponse.videos = mList
        }
    }

    /**
     * One instance for the fragment's lifetime. It is cleared and refilled on each page-1 response
     * and passed to every new HomeMainAdapter.
     */
    private val achivementsList = ArrayList<Task>()
    /**
     * Appends a VideoPostData with zero and empty fields as the last item of the list.
     * setUpVideoList removes this item before adding the next page.
     */
    private fun setLoader(mList: ArrayList<VideoPostData>) {
        mList.add(
            VideoPostData(
                GameDetails(0, "", "", 0, 0),
                PostDetails(0, 0, 0, "", "", "", ""),
                "", UserDetails(0, 0, "", ""),
                VideoDetails("", "", 0, "", 0, "", "", "", "", 0),
                0, true, false
            )
        )
    }

    /**
     * Created only by setHomeAdapter, so onResume checks isInitialized before touching it.
     */
    internal lateinit var homeAdapter: HomeMainAdapter
    private fun setHomeAdapter(it: DataResponse<NewHomeScreenReposone>) {
        Log.e(Constants.LOG_KEY, "HomeAdapter :::: setHomeAdapter")
        // Ids of the first two games, or 0 when there are fewer games. They are passed to
        // sortSectionsByPreference to get the section order given to the adapter.
        var firstGameId = if (it.data!!.games != null && it.data!!.games.isNotEmpty()) {
            it.data!!.games[0].game_details.game_id
        } else {
            0
        }

        var secondId = if (it.data!!.games != null && it.data!!.games.size > 1) {
            it.data!!.games[1].game_details.game_id
        } else {
            0
        }

        val preferredOrder =
            PersonalizeHelper(context).sortSectionsByPreference(firstGameId, secondId, 0)
        // A new layout manager is created for every page-1 rebuild, and the scroll listener below
        // reads from this one.
        val layoutManager = LinearLayoutManager(context)
        vb.rvHome.layoutManager = layoutManager
        val callback: HomeListCallback = object : HomeListCallback {
            override fun onItemMenuClick(
                menuModel: HomeMenuItemModel,
                section: Int,
                position: Int
            ) {
                // Saved before the server check, because the checkFollowing observer builds the
                // menu dialog from these fields.
                clickedMenuModel = menuModel
                clickedMenuSection = section
                clickedMenuPosition = position
                fetchUpdatedMenuDetails()
            }

            // Records the reported position for sections 1, 9, 5, 6 and 7; other sections are not
            // stored. Reposting the runnable after removing it means scrollChanged runs only after
            // 500 ms without a newer report.
            override fun currentVisibleItem(section: Int, position: Int) {
                when (section) {
                    1 -> trendingVisiblePos = position
                    9 -> clipVisiblePos = position
                    5 -> liveVisiblePos = position
                    6 -> firstGameVisiblePos = position
                    7 -> secondGameVisiblePos = position
                }

                scrollHandler.removeCallbacks(scrollRunnable)
                scrollHandler.postDelayed(scrollRunnable, 500)
            }

            // When a player finishes, the list scrolls smoothly to the next row.
            override fun onPlayerStateEnded(playerPosition: Int) {
                vb.rvHome.smoothScrollToPosition(playerPosition + 1)
            }


            override fun onPostShareClicked(position: Int, obj: VideoPostData) {
                CommonMethods.showProgress(requireActivity())
                // Posts are shared by post_id, while menu shares use the streamKey.
                val link = Constants.POST_BASE_URL + obj.post_details.post_id
                createDynamicLink(link, object : BaseListener {
                    override fun onSuccess(str: String) {
                        CommonMethods.hideProgress()
                        shareLinkByMessage(str)
                    }

                    override fun onFailure(str: String) {
                        CommonMethods.hideProgress()
                        ToastUtils.shortToast(getString(R.string.unable_to_fetach_link))
                    }
                })
            }

            override fun onStartVideoRecording(gameObj: HtmlGameData?) {
                (requireActivity() as HomeActivity).onStartVideoRecording(gameObj!!, false)
            }

            override fun onPostLikeClicked(position: Int, obj: VideoPostData) {
                // The position is carried through the request, so the likePostData observer can
                // update the same row.
                postViewModel.likePost(obj.post_details.post_id, position)
            }

        }

        // The adapter holds homeResponse and achivementsList by reference. Later pages mutate
        // those objects and then call notifyDataSetChanged instead of creating a new adapter.
        homeAdapter = HomeMainAdapter(
            requireActivity(), homeResponse, preferredOrder, 11, callback, achivementsList
        )
        /** Loads the next page when the end of the list is reached **/
        vb.rvHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (!getIsLoadingPage() && !getIsLastPage()) {
                    // Fires when the last item is on screen. Example: with 10 items, the first
                    // visible item at 7 and 3 children visible, 3 + 7 >= 10, so the next page is
                    // requested without the full-screen loader.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                        && firstVisibleItemPosition >= 0
                    ) {
                        fetchScreenData(false)
                    }
                }
            }
        })
        vb.rvHome.adapter = homeAdapter
    }

    /* This method will update like/unlike state of a video post after its like count
    * was changed outside this screen */
    fun updatePostLike(postId: String) {
        if (homeResponse.videos != null && homeResponse.videos.isNotEmpty()) {
            for (i in 0 until homeResponse.videos.size) {
                if (homeResponse.videos[i].post_details != null && homeResponse.videos[i].post_details.post_id != null) {
                    if (homeResponse.videos[i].post_details.post_id.equals(postId)) {
                        if (updatedPostLikeCount > homeResponse.videos[i].post_details.like_count) {
                            homeResponse.videos[i].post_details.isLike = 1
                            homeResponse.videos[i].post_details.like_count += 1
                        } else {
                            homeResponse.videos[i].post_details.isLike = 0
                            homeResponse.videos[i].post_details.like_count -= 1
                        }
                        homeAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    /**
     * This is used for rectifying data for a specific object from the related section which is being
     * followed or subscribed in that screen only.
     *
     * Note * : Above mentioned the objects are selected according to the menu position selected
     * for any object in the section
     */
    private fun updateDataAfterResponse(responseCode: Int) {
        if (responseCode == 0) {
            // Sections 1, 9, 4 and 5 index into trending, clips, videos and live. Sections 6 and 7
            // index into game_data of games[0] and games[1]. Any other section changes nothing.
            when (activeSection) {
                1 -> {
                    homeResponse.trending[activePosition].user_details.isFollowed =
                        if (homeResponse.trending[activePosition].user_details.isFollowed == 1) {
                            updateFollowingCount(0)
                            0
                        } else {
                            updateFollowingCount(1)
                            1
                        }
                }
                9 -> {
                    homeResponse.clips[activePosition].trimUserData.isFollow =
                        if (homeResponse.clips[activePosition].trimUserData.isFollow == 1) {
                            updateFollowingCount(0)
                            0
                        } else {
                            updateFollowingCount(1)
                            1
                        }
                }
                4 -> {
                    homeResponse.videos[activePosition].user_details.isFollowed =
                        if (homeResponse.videos[activePosition].user_details.isFollowed == 1) {
                            updateFollowingCount(0)
                            0
                        } else {
                            updateFollowingCount(1)
                            1
                        }
                }
                5 -> {
                    homeResponse.live[activePosition].user_details.isFollowed =
                        if (homeResponse.live[activePosition].user_details.isFollowed == 1) {
                            updateFollowingCount(0)
                            0
                        } else {
                            updateFollowingCount(1)
                            1
                        }
                }
                6 -> {
                    // For follows in the game sections, activePosition selects an entry inside
                    // that game's game_data.
                    homeResponse.games[0].game_data[activePosition].isFollow =
                        if (homeResponse.games[0].game_data[activePosition].isFollow == 1) {
                            updateFollowingCount(0)
                            0
                        } else {
                            updateFollowingCount(1)
                            1
                        }
                }
                7 -> {
                    homeResponse.games[1].game_data[activePosition].isFollow =
                        if (homeResponse.games[1].game_data[activePosition].isFollow == 1) {
                            updateFollowingCount(0)
                            0
                        } else {
                            updateFollowingCount(1)
                            1
                        }
                }
            }
        } else {
            // For subscriptions in sections 6 and 7, the flag is on the game itself, so
            // activePosition is not used there.
            when (activeSection) {
                1 -> {
                    homeResponse.trending[activePosition].game_details.isSubscribed =
                        if (homeResponse.trending[activePosition].game_details.isSubscribed == 1) {
                            updateSubscriptionCount(0)
                            0
                        } else {
                            updateSubscriptionCount(1)
                            1
                        }
                }
                9 -> {
                    homeResponse.clips[activePosition].game_details.isSubscribed =
                        if (homeResponse.clips[activePosition].game_details.isSubscribed == 1) {
                            updateSubscriptionCount(0)
                            0
                        } else {
                            updateSubscriptionCount(1)
                            1
                        }
                }
                4 -> {
                    homeResponse.videos[activePosition].game_details.isSubscribed =
                        if (homeResponse.videos[activePosition].game_details.isSubscribed == 1) {
                            updateSubscriptionCount(0)
                            0
                        } else {
                            updateSubscriptionCount(1)
                            1
                        }
                }
                5 -> {
                    homeResponse.live[activePosition].game_details.isSubscribed =
                        if (homeResponse.live[activePosition].game_details.isSubscribed == 1) {
                            updateSubscriptionCount(0)
                            0
                        } else {
                            updateSubscriptionCount(1)
                            1
                        }
                }

                6 -> {
                    homeResponse.games[0].game_details.isSubscribed =
                        if (homeResponse.games[0].game_details.isSubscribed == 1) {
                            updateSubscriptionCount(0)
                            0
                        } else {
                            updateSubscriptionCount(1)
                            1
                        }
                }

                7 -> {
                    homeResponse.games[1].game_details.isSubscribed =
                        if (homeResponse.games[1].game_details.isSubscribed == 1) {
                            updateSubscriptionCount(0)
                            0
                        } else {
                            updateSubscriptionCount(1)
                            1
                        }
                }
            }
        }
    }

    /**
     * This Runnable is used for maintaining and calling event for certain delay (500 ms here)
     * to track on which position and section does user spend 500 ms and more and do some actin like playing that video and vice versa
     */
    internal val scrollRunnable = Runnable {
        scrollChanged()
    }

    /**
     * This method will be called for tracking the scrolling and playing of current section in ui
     * and it will pause/check for prev section playing, so that it can ensure video/images
     * will always get pause while scrolling in various section.
     */
    private fun scrollChanged() {
        try {
            // The position comes from the per-section trackers. Nothing changes unless the section
            // or position differs from the one currently playing.
            visiblePosition = getVisibleSectionPosition()
            if (prevVisibleSection != visibleSection || prevVisiblePosition != visiblePosition) {

                // Pausing resets the prev markers to -1. So if playback is skipped below (wrong
                // state, PIP or no network), the next run of scrollChanged still sees a change and
                // tries again.
                pausePreviousVisibleSection()

                if (state == 2) {
                    if (SharedPrefUtil.getInstance().videoPlayingInPIP.isNullOrEmpty()) {
                        if (App.hasNetwork()) {
                            playCurrentVisibleSection()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method is used for pausing prev section if it exist
     * and it will also update the position of prev position accordingly
     */
    private fun pausePreviousVisibleSection() {
        // pauseCurrentVisibleSection reads prevVisibleSection and prevVisiblePosition, so the
        // reset to -1 must come after it.
        pauseCurrentVisibleSection()
        prevVisibleSection = -1
        prevVisiblePosition = -1
    }

    /**
     * This method is used for pausing current section if it exist
     */
    private fun pauseCurrentVisibleSection() {
        // Only sections 1, 9, 4, 5, 6 and 7 have players. A value of -1 or any other section does
        // nothing, so the adapter is not touched while nothing is playing.
        when (prevVisibleSection) {
            1,
            9,
            4,
            5,
            6,
            7 -> {
                homeAdapter.pauseCurrentSection(prevVisibleSection, prevVisiblePosition)
            }
        }
    }

    /**
     * This method is used for playing current section if it exist
     * and it will also update the data for prev visible position (out of field) and section
     * as it will assume that currently playing video will not be visible in field so it can track that video if user again visible that video
     */
    private fun playCurrentVisibleSection() {
        // Playback is asked only for the sections that have players, but the prev markers below
        // are recorded for any section, so the next comparison is made against this one.
        when (visibleSection) {
            1,
            9,
            4,
            5,
            6,
            7
            -> {
                homeAdapter.playCurrentSection(visibleSection, visiblePosition)
            }
        }

        prevVisiblePosition = visiblePosition
        prevVisibleSection = visibleSection
    }

    /**
     * This method is used for tracking the position of recyclerview and return that position
     * which is currently visible in the phone screen and can be played when current section
     * starts playing
     */
    private fun getVisibleSectionPosition(): Int {
        // Section 4 returns videoVisiblePos, which this class does not update. Any section without
        // a tracker returns 0.
        return when (visibleSection) {
            9 -> clipVisiblePos
            1 -> trendingVisiblePos
            4 -> videoVisiblePos
            5 -> liveVisiblePos
            6 -> firstGameVisiblePos
            7 -> secondGameVisiblePos
            else -> 0
        }
    }

    /**
     * Read by the scroll listener so it does not request while a page is pending.
     */
    fun getIsLoadingPage(): Boolean {
        return isLoading
    }

    fun getIsLastPage(): Boolean {
        return isLastPage
    }

    /**
     * This method is used for fetching home screen data
     * and It corresponds to whether any loader to show or not
     */
    internal fun fetchScreenData(isNeedToShowLoader: Boolean) {
        // The loader is shown only on request: full reloads show it, while scrolling and
        // swipe-to-refresh do not. currentPages is pre-incremented, so a reset to 0 requests page
        // 1.
        if (isNeedToShowLoader) {
            vb.layLoading.visibility = View.VISIBLE
            CommonMethods.showProgress(activity)
        }
        isLoading = true
        currentPages++
        Log.e(Constants.LOG_KEY, "HomeAdapter :::: getEndlessHomeResponse")
        viewModel.getEndLessHomeScreen(currentPages)
        Log.e("pagenumber", "page:::$currentPages")
    }

    /**
     * This method is used for setting click listeners(setOnClickListener) for items of views
     */
    private fun setListener() {
        vb.ivGoLiveTop.setOnClickListener {
            FirebaseEventLogger.getInstance().topGoLiveEvent(requireActivity())
            // The HomeActivity click handler runs after both go-live events have been logged.
            FirebaseEventLogger.getInstance().topGoLiveEvent()
            (requireActivity() as HomeActivity).topLiveClick()
        }
        vb.ivMonetization.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    MonetizeInfoActivity::class.java
                )
            )
        }
        /**
         *  Swipe to refresh listener for reloading whole screen for home screen
         */
        vb.swipeToRefresh.setOnRefreshListener {
            // The swipe indicator is already visible, so no loader is shown. The page observers
            // clear isRefreshing when the response arrives.
            currentPages = 0
            fetchScreenData(false)
        }

        /** This will navigate to coin page whenever user click on coin icon**/
        vb.ivCoins.setOnClickListener {
            // The coin events are logged before the login check, so they are logged whether or not
            // the user can open the coin page.
            FirebaseEventLogger.getInstance().gsCoinPageEvent(context)
            FirebaseEventLogger.getInstance().gsCoinPageEventUX()
            if (SharedPrefUtil.getInstance().isLogin) {
                startActivity(Intent(activity, CoinHistoryActivity::class.java))
            } else {
                WarningDialog.newInstance(
                    getString(R.string.login),
                    getString(R.string.login_dialog_message),
                    1
                ).show(childFragmentManager, "dialog")
            }
        }

        /** This will navigate to games screen whenever user click on game icon**/
        vb.ivGames.setOnClickListener {
            FirebaseEventLogger.getInstance().miniGameEvent(requireActivity())
            FirebaseEventLogger.getInstance().miniGameEvent()
            startActivity(Intent(activity, HtmlGamesActivity::class.java))
        }

        vb.tvViewVideos.setOnClickListener {
            startActivity(Intent(activity, AllStreamersActivity::class.java))
        }


        
        vb.homeError.btnRetry.setOnClickListener {
            // Retry reloads from page 1 with the full-screen loader.
            refreshHomeScreen()
        }

        vb.ivAbout.setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
            FirebaseEventLogger.getInstance().aboutUsEvent(requireActivity())
            FirebaseEventLogger.getInstance().aboutUsEventUX()
        }

        vb.ivSearch.setOnClickListener{
            FirebaseEventLogger.getInstance().searchHeaderEvent(requireContext())
            FirebaseEventLogger.getInstance().searchHeaderEvent()
            startActivity(Intent(activity, SearchActivity::class.java))

        }

    }

    /** This is used for fetching the updates for follow/unfollow and subscribe/unsubscribe details**/
    private fun fetchUpdatedMenuDetails() {
        // Needs clickedMenuModel to be non-null, which onItemMenuClick ensures just before calling
        // this. The stored userId must be numeric. Without a login only a toast is shown and no
        // dialog opens.
        if (SharedPrefUtil.getInstance().isLogin) {
            CommonMethods.showProgress(requireActivity())
            val checkFollowingModel = CheckFollowingModel(
                clickedMenuModel!!.userId,
                CommonMethods.getLanguageCode(),
                CommonMethods.getCountryCode(),
                Integer.parseInt(SharedPrefUtil.getInstance().userId),
                clickedMenuModel!!.gameId
            )
            viewModel.checkFollowing(checkFollowingModel)
        } else {
            ToastUtils.shortToast(getString(R.string.login))
        }
    }

    /**
     * Public entry point for pausing the feed; it also resets the prev markers.
     */
    fun pauseCurrentPlayer() {
        pausePreviousVisibleSection()
    }

    /**
     * Shared by every instance of this fragment. onResume compares updatedPostLikeCount with
     * currentPostLikeCount and, when they differ, adjusts the post with currentPostId and then
     * makes the two counts equal.
     */
    companion object {
        var updatedPostLikeCount: Int = 0
        var currentPostLikeCount: Int = 0
        var currentPostId = ""
    }
}
