/*
 * Shows the signed-in user's own profile: a header with names, counts, images, level and
 * completion progress above a tabbed pager of content pages. initializer registers the ViewModel
 * observers and view listeners once per view, then getProfile asks ProfileViewModel for data. The
 * streamerProfileData observer fills the header, stores the data in SharedPrefUtil, and either
 * builds the tabs and ProfileAdapter or, after an edit result, only refreshes the About page.
 * Flags such as verifyBeforeEdit, updateFlow, isNavigateToScreen, isClicked and selectedTab carry
 * a pending intent across the asynchronous fetch. Dialog results arrive in onClick and
 * onPositiveButtonClick as integer codes; onClick forwards codes it does not handle to
 * HomeActivity.
 */
package tv.galterio.ui.profile.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.absoluteValue
import tv.galterio.R
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.databinding.FragmentProfileBinding
import tv.galterio.ui.baseViewbinding.BaseFragment
import tv.galterio.ui.dialog.ActiveLiveStreamDialog
import tv.galterio.ui.dialog.LogoutDialog
import tv.galterio.ui.features.leaderboard.activity.StreamerLevelActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.others.activity.AboutActivity
import tv.galterio.ui.profile.activities.AccountSettingsActivity
import tv.galterio.ui.profile.activities.FollowerFollowingActivity
import tv.galterio.ui.profile.activities.FullImageViewActivity
import tv.galterio.ui.profile.activities.LeaderboardHistoryActivity
import tv.galterio.ui.profile.activities.SubscribedGamesActivity
import tv.galterio.ui.profile.activities.UpdateProfileActivity
import tv.galterio.ui.profile.dialog.ProfileMenuDialog
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.helper.LiveStreamHelper
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.localNotfication.NotificationHelper
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Acts as the dialog callback target for the menu, logout and live-stream dialogs it shows with
 * childFragmentManager, so their codes are dispatched in onClick and onPositiveButtonClick.
 */
class ProfileFragment : BaseFragment<FragmentProfileBinding>(), AppDialogInterface.BaseDialogCallback,
    AppDialogInterface.BaseDialog {

    /**
     * Rebuilt on every full profile load; null until the first successful fetch, which isListEmpty
     * treats as "not built yet".
     */
    private var adapter: ProfileAdapter? = null

    /**
     * Last successfully loaded profile; other screens may read it but only the observer replaces
     * it, and updateRequiredData patches two counts in place.
     */
    var profileData: StreamerProfileData? = null
        private set

    /**
     * The page fragments are created once per fragment instance and reused by every new
     * ProfileAdapter, so refreshing keeps their state.
     */
    private var uploadFragment: ProfileUploadFragment? = null
    private var postFragment: UserPostFragment? = null
    private var clipFragment: StreamerClipFragment? = null
    private var viewModel: ProfileViewModel? = null
    private var aboutFragment: ProfileAboutFragment? = null
    private var eventFragment: StreamerEventsFragment? = null
    /**
     * True once the app bar has scrolled more than 290 px up; while true,
     * enableDisableSwipeRefresh leaves the refresh control's enabled state alone.
     */
    private var collapsed = false
    private var profileHeight = 0
    /**
     * Set only for the edit-profile result (request 106) so the next successful load updates the
     * About page instead of rebuilding tabs and adapter.
     */
    private var updateFlow = false
    /**
     * Decides whether an Events tab and page are added; recomputed on every successful load before
     * tabs are built.
     */
    private var canShowEvents = false
    private var viewProfile: View? = null
    /**
     * Records an edit-profile request that arrived before profileData existed; the observer
     * performs it after the data is set.
     */
    private var isNavigateToScreen = false
    /**
     * Set by the edit button so the next successful response opens the edit screen instead of
     * redrawing the profile.
     */
    private var verifyBeforeEdit = false
    /**
     * Guards against registering observers and listeners twice on the same view; reset in
     * onViewCreated because a new view needs its own.
     */
    private var observersSet = false
    /**
     * Kept so setAdapter can remove the previous listener before adding a new one when the pager
     * is rebuilt.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Debounces taps that open other screens; each handler sets it and onResume clears it when the
     * user comes back.
     */
    var isClicked = false
    /**
     * Page index restored by setAdapter after a rebuild; captured from the pager before each
     * refresh or result-driven reload.
     */
    private var selectedTab: Int = 0
    /**
     * Assigned in initializer, so onClick paths that use it require initializer to have run first.
     */
    private lateinit var homeActivity: HomeActivity

    override fun getContentId(): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(layoutInflater)
    }

    companion object {
        var fragmentName = ""
    }

    /**
     * Worked case: the login button calls onClick(1); 1 matches no branch here, so it reaches the
     * else and HomeActivity handles it.
     */
    override fun onClick(dialogCode: Int) {
        when (dialogCode) {
            // profile menu shown
            700 -> {
                vb.popupBack.visibility = View.VISIBLE
            }
            // profile menu dismissed
            701 -> {
                vb.popupBack.visibility = View.GONE
            }

            // Reuses the share and logout button handlers by simulating taps, so menu actions
            // follow the same checks as the buttons.
            100 -> {
                vb.ivShare.performClick()
            }

            101 -> {
                startActivity(Intent(homeActivity, AccountSettingsActivity::class.java))
                homeActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            102 -> {
                vb.ivLogout.performClick()
            }

            103 -> {
                startActivity(
                    Intent(
                        activity as Context,
                        AboutActivity::class.java
                    )
                )
                FirebaseEventLogger.getInstance().aboutUsEvent(requireActivity())
                FirebaseEventLogger.getInstance().aboutUsEventUX()
            }
            else -> {
                // Codes not handled by this screen are passed to the host activity unchanged.
                homeActivity.onClick(dialogCode)
            }
        }


    }

    /**
     * When the profile was already fetched according to SharedPrefUtil, setup waits for
     * setMenuVisibility instead of running here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observersSet = false
        if (!SharedPrefUtil.getInstance().alreadyProfileFetched) {
            // initializer can run before the assignment below because getMVVMObserver obtains the
            // same fragment-scoped ViewModel itself before getProfile uses it.
            initializer()
        }

        this.viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    /**
     * The pager calls this when the page becomes current. Setup runs whenever the page has its view
     * and no pages have been built yet.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && isListEmpty() && view != null) {
            initializer()
        }
    }

    /**
     * Reports false only when an adapter exists and has at least one page; a missing adapter or
     * any exception reading the count counts as empty.
     */
    private fun isListEmpty(): Boolean {
        try {
            if (adapter != null) {
                if (adapter!!.count > 0) {
                    return false
                }
            }
        } catch (e: Exception) {
            return true
        }

        return true
    }

    override fun onPositiveButtonClick(dialogCode: Int) {
        try {
            when (dialogCode) {
                // Code 9 is the ActiveLiveStreamDialog opened by the logout button during a live
                // stream; confirming stops the camera and the stream. Other codes are ignored.
                9 -> {
                    if (LiveStreamHelper.getInstance() != null) {
                        LiveStreamHelper.getInstance()!!.disableCamera()
                        LiveStreamHelper.getInstance()!!.stopStreaming(LiveStreamHelper.STOP_INAPP)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNegativeButtonClick(dialogCode: Int) {

    }


    /**
     * Entry point for setup; safe to call repeatedly because observer and listener registration is
     * guarded and only the fetch repeats.
     */
    private fun initializer() {
        // A pull-to-refresh already shows its own spinner, so the full-screen loading layout is
        // hidden to avoid two indicators.
        if (vb.swipeToRefresh.isRefreshing) vb.layLoading.visibility = View.GONE
        homeActivity = activity as HomeActivity
        if (SharedPrefUtil.getInstance().isLogin) {
            vb.layLogin.clMain.visibility = View.GONE

            if (!observersSet) {
                observersSet = true
                getMVVMObserver()
                setListener()
            }
            getProfile()
        } else {

            // Logged-out users see the login overlay, and no profile is requested.
            vb.layLogin.clMain.visibility = View.VISIBLE
            vb.layLogin.clMain.findViewById<CustomButton>(R.id.btnLogin).setOnClickListener { onClick(1) }
        }
    }

    /**
     * Tab order must match the addFragment order in setAdapter; both branch on canShowEvents, so
     * the Events tab and page appear together.
     */
    private fun setUpProfileTabs() {
        vb.tabLayout.addTab(vb.tabLayout.newTab().setText(getString(R.string.videos)))
        vb.tabLayout.addTab(vb.tabLayout.newTab().setText(getString(R.string.shots)))
        vb.tabLayout.addTab(vb.tabLayout.newTab().setText(getString(R.string.post)))

        if (canShowEvents) {
            vb.tabLayout.addTab(vb.tabLayout.newTab().setText(getString(R.string.events)))
        }

        vb.tabLayout.addTab(vb.tabLayout.newTab().setText(getString(R.string.about)))

        vb.tabLayout.setupWithViewPager(vb.viewPagerProfile)
        // A limit of 5 covers every page this screen adds, at most five, so all pages stay alive
        // while the user switches tabs.
        vb.viewPagerProfile.offscreenPageLimit = 5
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each accepted result keeps the current page and reloads. Only 106, the edit-profile
        // request from openEditProfileScreen, sets updateFlow, and only 100 also stores the
        // event-edit flag.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            selectedTab = vb.viewPagerProfile.currentItem
            getProfile()
            SharedPrefUtil.getInstance().saveBoolean(Constants.EVENT_EDIT_CODE,true)
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            selectedTab = vb.viewPagerProfile.currentItem
            getProfile()
        } else if (requestCode == 106 && resultCode ==Activity.RESULT_OK) {
            selectedTab = vb.viewPagerProfile.currentItem
            updateFlow = true
            getProfile()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e(Constants.LOG_KEY, "profile")
        isClicked = false
        // A flag set elsewhere in SharedPrefUtil requests one reload; clearing it first makes the
        // reload happen once per request.
        if (SharedPrefUtil.getInstance().updateHomeScreen) {
            SharedPrefUtil.getInstance().updateHomeScreen = false
            getProfile()
        }
        updateRequiredData()
    }

    /**
     * Copies following and subscribed-game counts from SharedPrefUtil into profileData and the
     * header, so changes made on other screens show without a refetch. Does nothing before the
     * first load.
     */
    fun updateRequiredData() {
        if (profileData != null) {
            profileData!!.following_count = SharedPrefUtil.getInstance().following
            profileData!!.gamesSubscribedCount = SharedPrefUtil.getInstance().games
            vb.tvFollowing.text = SharedPrefUtil.getInstance().following.toString()
            vb.tvSubscribed.text = profileData!!.gamesSubscribedCount.toString()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and must
     * be registered again for a new view.
     */
    private fun getMVVMObserver() {
        this.viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        // Any error emission hides progress and logs the user out through logoutThisProfile.
        this.viewModel!!.getStreamerErrorData()
            .observe(this.viewLifecycleOwner)
            {
                CommonMethods.hideProgress()
                logoutThisProfile()
            }

        this.viewModel!!.streamerProfileData
            .observe(this.viewLifecycleOwner)
            { profileResponseModel ->
                vb.layLoading.visibility = View.GONE
                CommonMethods.hideProgress()
                if (vb.swipeToRefresh.isRefreshing) {
                    vb.swipeToRefresh.isRefreshing = false
                }
                if (profileResponseModel.isSuccessful!!) {
                    vb.errorProfile.layError.visibility = View.GONE
                    vb.llMain.visibility = View.VISIBLE
                    Log.i("ApiResponse", profileResponseModel.toString())

                    // This fetch only checks that the profile still loads before editing; the
                    // displayed data is not refreshed on this path.
                    if (verifyBeforeEdit) {
                        verifyBeforeEdit = false
                        openEditProfileScreen()
                    } else {

                        // Get Streamer Profile Response
                        profileData = profileResponseModel.data!!
                        SharedPrefUtil.getInstance().saveProfileData(profileData!!)
                        // Events are allowed for official gamers or when profileComplete is 1, and
                        // the same result is stored as professionalStreamer.
                        val isSpecialEventAllow = if (profileData!!.profileComplete == 1) true else false
                        canShowEvents = if (profileData!!.officialGamer == Constants.OFFICIAL_GAMER || isSpecialEventAllow) {
                            SharedPrefUtil.getInstance().professionalStreamer = true
                            true
                        } else {
                            SharedPrefUtil.getInstance().professionalStreamer = false
                            false
                        }

                        // Set up code based on flow
                        if (updateFlow) {
                            updateFlow = false
                            aboutFragment?.updateAboutData(profileData!!)
                        } else {
                            setUpProfileTabs()
                            setAdapter()
                        }

                        // Set Profile Completion Percentage
                        val profilePercentage = getProfilePercentage()
                        NotificationHelper.getInstance().setProfileCompleted(profilePercentage == 100)

                        // Clamped to 5 so the label and bar never pass the goal: 8 stream days
                        // shows "5/5" with full progress, 3 shows "3/5".
                        var streamCount = profileResponseModel.data?.moni_stream_days!!

                        if(streamCount > 5) {
                            streamCount = 5
                        }

                        vb.tvStreamCount.text = "$streamCount/5"
                        vb.sbPercent.max = 5
                        vb.sbPercent.progress = streamCount

                        setProfileData(profileData!!)
                        // Handles an edit request deferred by navigateFlowToEditProfile while
                        // profileData was still null.
                        if (isNavigateToScreen) {
                            navigateFlowToEditProfile()
                            isNavigateToScreen = false
                        }

                        vb.tvProfileProgress.text = "$profilePercentage% complete"
                        vb.circularProgress.setProgress(profilePercentage.toDouble(), 100.0)
                    }
                    (requireActivity() as HomeActivity).navigateFlowAccordingToNotification()
                } else {
                    vb.llMain.visibility = View.GONE
                    vb.errorProfile.layError.visibility = View.VISIBLE
                    vb.errorProfile.tvErrorLay.text = profileResponseModel.message
                    // Failed verification releases the edit button by clearing both the pending
                    // flag and the tap guard.
                    if (verifyBeforeEdit) {
                        verifyBeforeEdit = false
                        isClicked = false
                    }
                }
            }

    }

    /**
     * Offline, only the error layout is shown and no request is made. Online, progress is shown
     * and the observer hides it when a response arrives.
     */
    private fun getProfile() {
        if (App.hasNetwork()) {
            vb.errorProfile.layError.visibility = View.GONE
            vb.llMain.visibility = View.VISIBLE
            CommonMethods.showProgress(requireContext())
            val fromDeepLink = requireActivity().intent.getBooleanExtra(Constants.FROM_DEEP_LINK, false)
            // A deep-link launch sends the same intent extra as both arguments; otherwise the
            // stored user id is sent as both.
            if (fromDeepLink) {
                viewModel!!.getProfile(
                    requireActivity().intent.getStringExtra(Constants.INTENT_KEY)!!,
                    requireActivity().intent.getStringExtra(Constants.INTENT_KEY)!!
                )
            } else {
                viewModel!!.getProfile(SharedPrefUtil.getInstance().userId, SharedPrefUtil.getInstance().userId)
            }
        } else {
            vb.errorProfile.layError.visibility = View.VISIBLE
            vb.llMain.visibility = View.GONE
        }
    }

    /**
     * Creates a new adapter each time but reuses the cached page fragments; ProfileAdapter item
     * ids keep their tags stable when Events is added or removed.
     */
    private fun setAdapter() {

        if (eventFragment == null) eventFragment = StreamerEventsFragment.newInstance()
        if (aboutFragment == null) aboutFragment = ProfileAboutFragment.newInstance(profileData!!)
        if (uploadFragment == null) uploadFragment = ProfileUploadFragment.newInstance(SharedPrefUtil.getInstance().userId, true)
        // userId is converted with toInt, so these two pages need a numeric id string.
        if (postFragment == null) postFragment = UserPostFragment.newInstance(SharedPrefUtil.getInstance().userId.toInt())
        if (clipFragment == null) clipFragment = StreamerClipFragment.newInstance(SharedPrefUtil.getInstance().userId.toInt())

        adapter = ProfileAdapter(childFragmentManager)

        adapter!!.addFragment(uploadFragment!!, getString(R.string.videos))
        adapter!!.addFragment(clipFragment!!, getString(R.string.shots))
        adapter!!.addFragment(postFragment!!, getString(R.string.post))
        if (canShowEvents) {
            adapter!!.addFragment(eventFragment!!, getString(R.string.events))
        }
        adapter!!.addFragment(aboutFragment!!, getString(R.string.about))
        vb.viewPagerProfile.adapter = adapter
        Log.e("GalteRio", "StreamerClipFragment2 ::   " + clipFragment!!.tag)
        // Removing the previous listener first keeps exactly one listener on the pager across
        // rebuilds.
        pageChangeListener?.let { vb.viewPagerProfile.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                Log.e("Profile", "onPageScrollStateChanged: called and  state is $state")
                // Pull-to-refresh is enabled only while the pager is idle, so a horizontal swipe
                // does not start a refresh.
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.e("Profile", "onPageScrolled: called")
            }

            override fun onPageSelected(position: Int) {
                Log.e("Profile", "onPageSelected: called")
                // Changing pages hides the keyboard if it is open.
                if (CommonMethod.isKeyboardShown(vb.flMainProfile)) {
                    hideKeyboard(vb.flMainProfile)
                }
            }
        }
        vb.viewPagerProfile.addOnPageChangeListener(pageChangeListener!!)
        // Restores the page saved before the reload; it is 0 on first load.
        vb.viewPagerProfile.currentItem = selectedTab
    }

    /**
     * Truncates toward zero: at density 3.0, 40 dp becomes 120 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Truncates toward zero: at density 3.0, 100 px becomes 33 dp.
     */
    private fun pxToDp(px: Int): Int {
        return (px / resources.displayMetrics.density).toInt()
    }


    private fun setListener() {

        // This and the other navigation handlers check and set isClicked, so a double tap opens
        // one screen until onResume clears the flag.
        vb.layLast5Result.setOnClickListener {
            if (!isClicked) {
                isClicked = true
                FirebaseEventLogger.getInstance().leaderboardScore(requireActivity())
                FirebaseEventLogger.getInstance().leaderboardScoreUX()
                startActivity(Intent(requireActivity(), LeaderboardHistoryActivity::class.java))
            }
        }

        vb.layLeaderBoard.setOnClickListener {
            if (!isClicked) {
                isClicked = true
                FirebaseEventLogger.getInstance().streamerLevelEvent(requireActivity())
                FirebaseEventLogger.getInstance().streamerLevelEvent()
                startActivity(Intent(requireActivity(), StreamerLevelActivity::class.java))
            }
        }

        vb.ivProfileMenu.setOnClickListener {
            ProfileMenuDialog.newInstance().show(childFragmentManager, "dialog")
        }

        vb.userProfileIv.setOnClickListener {
            if (!isClicked) {
                isClicked = true
                val intent = Intent(requireActivity(), FullImageViewActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, SharedPrefUtil.getInstance().image)
                startActivity(intent)
            }
        }

        // Captured here but not read anywhere else in this class.
        profileHeight = vb.userProfileIv.layoutParams.height

        // offset is 0 when the app bar is fully expanded and grows more negative, in pixels, as it
        // collapses. The size math below runs on every scroll step.
        vb.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            enableDisableSwipeRefresh(offset > -100)
            collapsed = offset < -290

            // Visible app bar height minus toolbar height, in dp. Example at density 3.0: a 900 px
            // bar at offset -300 and a 168 px toolbar give 200 - 56 = 144 dp.
            val scrollRangePro = pxToDp(vb.appBar.height - Math.abs(offset)) - pxToDp(vb.toolbar.layoutParams.height)

            // Integer math: with a 144 dp range, 144 * 40 / 120 = 48, so size is 88 dp, the ring
            // is 91 dp and neither cap applies. coverSize is only logged.
            val profileImageSize = ((Math.abs(scrollRangePro) * 40) / 120).absoluteValue
            val coverSize = ((Math.abs(scrollRangePro) * 80) / 100).absoluteValue
            val size = 40 + profileImageSize

            Log.i(
                "GalteRio",
                "Collapsed :: " + offset + "  ::: DP ::: " + pxToDp(offset) + " ::: size " + size + "  ::: " + coverSize
            )

            // The leaderboard, percent row and stream bar are hidden once collapsed and shown
            // again when expanded.
            if (collapsed) {
                vb.layLeaderBoard.visibility = View.GONE
                vb.layPercent.visibility = View.GONE
                vb.sbPercent.visibility = View.GONE
            } else {
                vb.layLeaderBoard.visibility = View.VISIBLE
                vb.layPercent.visibility = View.VISIBLE
                vb.sbPercent.visibility = View.VISIBLE
            }

            val img = vb.userProfileIv.layoutParams
            val cover = vb.circularProgress.layoutParams

            // profile image grows up to 90dp, its progress ring stays 3dp larger
            val newImgSize = if (size > 90) 90 else size
            val newCoverSize = if (size > 90) 93 else size + 3

            img.width = dpToPx(newImgSize)
            img.height = dpToPx(newImgSize)
            cover.width = dpToPx(newCoverSize)
            cover.height = dpToPx(newCoverSize)

            // The layout params must be assigned back to take effect; the container is then
            // invalidated to redraw at the new sizes.
            vb.userProfileIv.layoutParams = img
            vb.circularProgress.layoutParams = cover
            vb.flMainProfile.invalidate()
        })

        // Retry hides both content and error and shows the loading layout until the observer
        // responds.
        vb.errorProfile.btnRetry.setOnClickListener {
            vb.errorProfile.layError.visibility = View.GONE
            vb.llMain.visibility = View.GONE
            vb.layLoading.visibility = View.VISIBLE
            getProfile()
        }

        vb.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Saves the current page so the rebuilt pager returns to it; on the first page, upload
        // text input is cleared before reloading.
        vb.swipeToRefresh.setOnRefreshListener {
            if (App.hasNetwork()) {
                selectedTab = vb.viewPagerProfile.currentItem
                if (selectedTab == 0) uploadFragment?.clearEditText()
                getProfile()
            } else {
                vb.swipeToRefresh.isRefreshing = false
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        }

        vb.ivLogout.setOnClickListener {
            FirebaseEventLogger.getInstance().logoutClickEvent(requireActivity())
            FirebaseEventLogger.getInstance().logoutClickEventUX()
            // During an active live stream, the dialog with code 9 is shown instead of the logout
            // dialog; its confirmation comes back through onPositiveButtonClick.
            if (LiveStreamHelper.getInstance() != null && LiveStreamHelper.getInstance()!!.isStreamingLive()) {
                ActiveLiveStreamDialog.newInstance(9).show(childFragmentManager, "dialog")
            } else
                LogoutDialog.newInstance(getString(R.string.logout_dialog), 2)
                    .show(childFragmentManager, "dialog")
        }

        vb.profileBackIv.setOnClickListener {
        }

        // The followers and following handlers open the same screen and differ only in the
        // INTENT_KEY value, 0 for followers and 1 for following.
        vb.layFollower.setOnClickListener {
            if (profileData != null && !isClicked) {
                isClicked = true
                val intent = Intent(activity, FollowerFollowingActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, 0)
                intent.putExtra(Constants.INTENT_EXTRA, profileData!!.user_id.toString())
                startActivity(intent)
            }
        }

        vb.layFollowing.setOnClickListener {
            if (profileData != null && !isClicked) {
                isClicked = true
                val intent = Intent(activity, FollowerFollowingActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, 1)
                intent.putExtra(Constants.INTENT_EXTRA, profileData!!.user_id.toString())
                startActivity(intent)
            }
        }
        vb.layGames.setOnClickListener {
            if (profileData != null && !isClicked) {
                isClicked = true
                val intent = Intent(activity, SubscribedGamesActivity::class.java)
                intent.putExtra(Constants.INTENT_EXTRA, profileData!!.user_id.toString())
                startActivity(intent)
            }
        }

        // Guests get the login dialog. With no loaded profile, the user is told the token expired
        // and is logged out. Otherwise the profile is fetched again and the observer opens the
        // edit screen after a successful response.
        vb.profileUpdateIv.setOnClickListener {
            if (!SharedPrefUtil.getInstance().isGuestLogin) {
                if (App.hasNetwork()) {
                    if (profileData != null) {
                        // Set before the tap guard, so a tap while a fetch is already running
                        // still marks the pending edit without starting a second request.
                        verifyBeforeEdit = true
                        if (!isClicked) {
                            isClicked = true
                            getProfile()
                        }
                    } else {
                        ToastUtils.longToast(getString(R.string.token_expired))
                        logoutThisProfile()
                    }
                } else {
                    ToastUtils.shortToast(getString(R.string.no_internet))
                }
            } else {
                CommonMethod.showLoginDialog(requireActivity())
            }
        }

        vb.ivShare.setOnClickListener {
            if (App.hasNetwork()) {
                CommonMethods.showProgress(homeActivity)
                // The shared link is the profile base URL plus the stored username; progress is
                // hidden on both success and failure.
                val link = Constants.PROFILE_BASE_URL + SharedPrefUtil.getInstance().userName
                homeActivity.createDynamicLink(link, object : BaseListener {
                    override fun onFailure(error: String) {
                        CommonMethods.hideProgress()
                        ToastUtils.shortToast(getString(R.string.unable_to_fetach_link))
                    }

                    override fun onSuccess(message: String) {
                        CommonMethods.hideProgress()
                        FirebaseEventLogger.getInstance().shareOwnProfileEvent(activity!!)
                        FirebaseEventLogger.getInstance().shareOwnProfileEventUX()
                        homeActivity.shareLinkByMessage(message)
                    }
                })
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        }
    }

    private fun openEditProfileScreen() {
        FirebaseEventLogger.getInstance().selectEditProfileEvent(requireActivity())
        FirebaseEventLogger.getInstance().selectEditProfileEventUX()
        val intent = Intent(requireActivity(), UpdateProfileActivity::class.java)
        intent.putExtra(Constants.INTENT_KEY, profileData!!)
        // Request code 106 brings the result back to onActivityResult, which reloads with
        // updateFlow so only the About page is refreshed.
        startActivityForResult(intent, 106)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Scores 16 fields and uses integer division: 12 filled gives 1200 / 16 = 75, 15 filled gives
     * 93, and only all 16 give 100. The phone field counts automatically unless isIndiaUser
     * returns true.
     */
    private fun getProfilePercentage(): Int {
        val localData = SharedPrefUtil.getInstance()
        var percentage = 0
        if (localData.name.isNotEmpty()) percentage++ // 1
        if (localData.userName.isNotEmpty()) percentage++ // 2
        if (!isIndiaUser() || localData.phoneNumber.isNotEmpty()) percentage++ // 3
        if (localData.email.isNotEmpty()) percentage++ // 4
        if (localData.dob.isNotEmpty()) percentage++ // 5
        if (localData.about.isNotEmpty()) percentage++ // 6
        if (localData.gender != -1) percentage++ // 7
        if (localData.fbLink.isNotEmpty()) percentage++ // 8
        if (localData.twitterLink.isNotEmpty()) percentage++ // 9
        if (localData.youtubeLink.isNotEmpty()) percentage++ // 10
        if (localData.twitchLink.isNotEmpty()) percentage++ // 11
        if (localData.instaLink.isNotEmpty()) percentage++ // 12
        if (localData.image.isNotEmpty()) percentage++ // 13
        if (localData.coverImage.isNotEmpty()) percentage++ // 14
        if (localData.ffId.isNotEmpty()) percentage++ // 15
        if (localData.codId.isNotEmpty()) percentage++ // 16
        return percentage * 100 / 16
    }

    /**
     * While collapsed the enabled state is frozen at its last value, so pager idle events cannot
     * re-enable refresh then.
     */
    private fun enableDisableSwipeRefresh(enable: Boolean) {
        if (vb.swipeToRefresh != null) {
            if (!collapsed) {
                vb.swipeToRefresh.isEnabled = enable
            }
        }
    }

    private fun setProfileData(profileData: StreamerProfileData) {
        // Schedule Notification for streamers
        scheduleLocalNotificationFirstOpen()

        vb.fullNameTv.text = profileData.full_name
        vb.userNameTv.text = profileData.username
        vb.tvFollowers.text = profileData.followers_count.toString()
        vb.tvFollowing.text = profileData.following_count.toString()
        vb.tvSubscribed.text = profileData.gamesSubscribedCount.toString()
        // Default images are set first so a previous user's pictures do not stay visible while new
        // ones load.
        vb.userProfileIv.setImageResource(R.mipmap.ic_default_profile)
        vb.ivUserBack.setImageResource(R.mipmap.ic_default_profile)

        if (profileData.profile_image.isNullOrEmpty()) {
            vb.pbProfile.visibility = View.GONE
            vb.userProfileIv.setImageResource(R.mipmap.ic_default_profile)
        } else {
            vb.pbProfile.visibility = View.VISIBLE
            // A timestamp signature together with DiskCacheStrategy.NONE gives each call a new
            // cache key, so Glide fetches the image fresh instead of reusing a cached copy.
            Glide.with(this)
                .load(profileData.profile_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false in both callbacks lets Glide still apply its error or
                        // loaded drawable to the view; they only hide the progress indicator.
                        vb.pbProfile.visibility = View.GONE
                        vb.userProfileIv.setImageResource(R.mipmap.ic_default_profile)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        vb.pbProfile.visibility = View.GONE
                        return false
                    }

                })
                .into(vb.userProfileIv)
        }


        val achievementData = profileData.coinsAvailed
        // Marks the profile completed if any availed coin entry has type 2; this loop never sets
        // it back to false.
        for (i in achievementData.indices) {
            if (achievementData[i].coin_type == 2) {
                SharedPrefUtil.getInstance().profileCompleted = true
            }
        }

        Glide.with(this)
            .load(profileData.user_cover_image)
            .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(vb.ivUserBack)

        if (profileData.verified_user_status == 2) {
            vb.ivVerifiedTick.visibility = View.VISIBLE
        } else {
            vb.ivVerifiedTick.visibility = View.GONE
        }

        // Only the first level entry's image is shown; with no entries, the default trophy is
        // used.
        if (!profileData.levelDetails.isNullOrEmpty()) {
            Glide.with(requireActivity())
                .load(profileData.levelDetails!![0].level_image)
                .into(vb.ivLevel)
        } else {
            vb.ivLevel.setImageResource(R.mipmap.ic_leaderboard_trophy)
        }
    }

    /**
     * Schedules both first-time notifications once for a logged-in user; the appAlreadyOpened flag
     * stops later loads from scheduling them again.
     */
    private fun scheduleLocalNotificationFirstOpen() {
        if (!NotificationHelper.getInstance().appAlreadyOpened && SharedPrefUtil.getInstance().isLogin) {
            NotificationHelper.getInstance().scheduleInitialFirstStreamNotify()
            NotificationHelper.getInstance().scheduleInitialCompleteProfileNotify()
            NotificationHelper.getInstance().appAlreadyOpened = true
        }
    }


    /**
     * If data is loaded, this reuses the edit button's checks by simulating a tap; otherwise it
     * defers the request until the observer sets profileData.
     */
    fun navigateFlowToEditProfile() {
        if (profileData != null) {
            vb.profileUpdateIv.performClick()
            isNavigateToScreen = false
        }else {
            isNavigateToScreen =true
        }
    }

    /**
     * The fragment and title lists are parallel, and addFragment order is the page order. A page's
     * id follows its title, so a reused fragment keeps its tag when a page is added before it.
     */
    class ProfileAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

        /**
         * Tags follow the title hash, so the Events page appearing or disappearing does not shift
         * the tags of the pages after it.
         */
        override fun getItemId(position: Int): Long {
            return mFragmentTitleList[position].hashCode().toLong()
        }
    }

}
