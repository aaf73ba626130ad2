/*
 * Shows another user's public profile, loaded either by numeric id or, for deep links, by
 * username, through ProfileViewModel. onCreate wires the views and then fetchScreenData asks the
 * view model for the profile. The profile observer stores the result in profileData, fills the
 * header in setProfileData and rebuilds the four-page pager in setAdapter. The follow button sends
 * a follow or unfollow request and its observer updates the follow state and counts. Any local
 * broadcast with action "follow_unfolow" triggers a full refetch, so the pager and tabs are built
 * again; that is why the callback, mediator and post fragment are kept as fields.
 */
package tv.galterio.ui.profile.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.tabs.TabLayoutMediator

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.android.synthetic.main.activity_other_profile.*

import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.others.dialog.ConfirmBlockDialog
import tv.galterio.ui.profile.dialog.ReportProfileDialog
import tv.galterio.ui.profile.fragment.ProfileAboutFragment
import tv.galterio.ui.profile.fragment.ProfileUploadFragment
import tv.galterio.ui.profile.fragment.StreamerClipFragment
import tv.galterio.ui.profile.fragment.UserPostFragment
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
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

class OtherProfileActivity : BaseActivity(), AppDialogInterface.BaseDialog {
    private lateinit var uploadFragment: ProfileUploadFragment
    private lateinit var clipFragment: StreamerClipFragment
    private lateinit var aboutFragment: ProfileAboutFragment
    private lateinit var viewModel: ProfileViewModel
    /**
     * Set from the loaded profile and flipped after each successful follow request; it also gates
     * opening the follower and following lists.
     */
    private var isFollowing: Boolean = false
    /**
     * Holds the id from the launching intent as a string ("0" when no int extra was given), and is
     * overwritten with the profile's user_id once a profile loads.
     */
    private lateinit var streamerId: String
    /**
     * Filled only when a profile response succeeds, so click handlers that read it check
     * isInitialized first.
     */
    lateinit var profileData: StreamerProfileData

    /**
     * Set when a follow request is sent and cleared when any follow response arrives, so repeated
     * taps while a request is pending send nothing.
     */
    private var followInProgress: Boolean = false
    /**
     * Kept across refetches so the same post fragment is reset rather than created again.
     */
    private var postFragment: UserPostFragment? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
        fetchScreenData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration done in initializer, so the refetch receiver never outlives the
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast)
    }
    private val broadcast: BroadcastReceiver = object : BroadcastReceiver() {
        // Any non-null intent delivered under the registered action reloads the whole profile; the
        // intent's contents are not read.
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                fetchScreenData()
            }
        }
    }

    /**
     * Keeps the on-screen follower count and the locally stored count of people the current user
     * follows in step. Example: with 10 followers, DO_FOLLOW shows 11 and adds one to the stored
     * count; any other status lowers each by one, but neither goes below 0, so unfollowing at 0
     * followers changes nothing.
     */
    private fun updateFollowingCount(status: String) {
        var following = SharedPrefUtil.getInstance().following
        if (status == Constants.DO_FOLLOW) {
            profileData.followers_count = profileData.followers_count + 1
            tvFollowers.text = profileData.followers_count.toString() + " " + getString(R.string.followers)

            SharedPrefUtil.getInstance().following = ++following
        } else {
            if (following > 0) {
                SharedPrefUtil.getInstance().following = --following
            }
            if (profileData.followers_count > 0) {
                profileData.followers_count = profileData.followers_count - 1
                tvFollowers.text = profileData.followers_count.toString() + " " + getString(R.string.followers)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK matters; it flags the home screen for refresh and
        // passes RESULT_OK back to whoever started this screen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            SharedPrefUtil.getInstance().setUpdateHomeScreen(true)

            setResult(RESULT_OK)

        }
    }

    /**
     * Chooses how to load: a deep link loads by the username in INTENT_KEY, otherwise the numeric
     * id is used, and an id of "0" means no usable id, so the error layout is shown and the
     * progress hidden without a request. With no network the toolbar is hidden and the no-internet
     * text is shown; the retry button calls this method again.
     */
    private fun fetchScreenData() {
        if (App.hasNetwork()) {
            layError.visibility = View.GONE
            toolbarProfile.visibility = View.VISIBLE
            CommonMethods.showProgress(this)

            val fromDeepLink = intent.getBooleanExtra(Constants.FROM_DEEP_LINK, false)
            if (fromDeepLink) {
                val userName = intent.getStringExtra(Constants.INTENT_KEY)!!
                viewModel.getProfileFromDeeplink(userName)
            } else {
                if (streamerId != "0") {
                    viewModel.getStreamerProfile(streamerId, SharedPrefUtil.getInstance().userId)
                } else {
                    layError.visibility = View.VISIBLE
                    CommonMethods.hideProgress()
                }
            }
        } else {
            layError.visibility = View.VISIBLE
            toolbarProfile.visibility = View.GONE
            tvErrorLay.text = getString(R.string.no_internet)
        }
    }

    private fun setUpProfileTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.videos)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.shots)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.post)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.about)))
        // This runs on every refetch, so the old mediator is detached before a new one is attached
        // to the same TabLayout and pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabLayout, viewPagerStreamer) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.videos)
                1 -> tab.text = getString(R.string.shots)
                2 -> tab.text = getString(R.string.post)
                3 -> tab.text = getString(R.string.about)
            }
        }
        tabMediator?.attach()
    }

    private fun initializer() {
        FirebaseEventLogger.getInstance().openStreamerEvent(this)
        FirebaseEventLogger.getInstance().openStreamerEventUX()

        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // The id is read as an int extra and kept as a string; when the extra is missing the
        // default 0 becomes "0", which fetchScreenData treats as no id.
        streamerId = intent.getIntExtra(Constants.INTENT_KEY, 0).toString()

        // Only a real id counts as a visit for content personalization.
        if (streamerId.toInt() != 0) {

            val personalizeHelper = PersonalizeHelper(this)
            personalizeHelper.increaseStreamerVisit(streamerId.toInt())

        }
        toolbarProfile.setNavigationOnClickListener {
            onBackPressed()
        }
        btnRetry.setOnClickListener { fetchScreenData() }

        tvFollowers.setOnClickListener {
            // The lists open only when isFollowing is true, which setProfileData also forces on
            // when the profile is the current user's own. INTENT_KEY 0 opens followers and 1 opens
            // following.
            if (isFollowing) {
                val intent = Intent(this, FollowerFollowingActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, 0)
                intent.putExtra(Constants.INTENT_EXTRA, profileData.user_id.toString())
                startActivity(intent)
            }
        }
        tvFollowing.setOnClickListener {
            if (isFollowing) {
                val intent = Intent(this, FollowerFollowingActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, 1)
                intent.putExtra(Constants.INTENT_EXTRA, profileData.user_id.toString())
                startActivity(intent)
            }
        }

        ivShare.setOnClickListener {
            // The share link needs the username, so nothing happens until a profile has loaded.
            if (!::profileData.isInitialized) return@setOnClickListener
            if (App.hasNetwork()) {
                CommonMethods.showProgress(this)

                // The link is the profile base URL followed by the username; the progress shown
                // above is hidden in both the failure and success callbacks.
                createDynamicLink(Constants.PROFILE_BASE_URL + profileData.username, object : BaseListener {
                    override fun onFailure(error: String) {
                        CommonMethods.hideProgress()
                        ToastUtils.shortToast(getString(R.string.unable_to_fetach_link))
                    }

                    override fun onSuccess(message: String) {
                        FirebaseEventLogger.getInstance().shareStreamerEvent(this@OtherProfileActivity)
                        FirebaseEventLogger.getInstance().shareStreamerEventUX()
                        CommonMethods.hideProgress()
                        shareLinkByMessage(message)
                    }
                })
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        }
        ivReport.setOnClickListener {
            // Logged-out users get a login warning instead of the report dialog; the same check
            // guards following below.
            if (SharedPrefUtil.getInstance().isLogin()) {
                ReportProfileDialog.newInstance().show(supportFragmentManager, "dialog")
            } else {
                WarningDialog.newInstance(getString(R.string.login), getString(R.string.login_dialog_message), 1).show(supportFragmentManager, "dialog")
            }
        }
        btnUnblock.setOnClickListener {
            if (!::profileData.isInitialized) return@setOnClickListener

            if (SharedPrefUtil.getInstance().isLogin()) {

                if (!followInProgress) {
                    pbFollow.visibility = View.VISIBLE

                    // The action depends on the current state: following sends DO_UNFOLLOW,
                    // otherwise DO_FOLLOW, each with the logged-in user's id and the profile's
                    // user_id. The state itself changes only when the response arrives.
                    if (isFollowing) {
                        val model = ApiModel.Companion.FollowUnFollowModel(SharedPrefUtil.getInstance().userId.toInt(), profileData.user_id, Constants.DO_UNFOLLOW)
                        this.followInProgress = true
                        viewModel.followUnfollow(model)
                    } else {
                        val model = ApiModel.Companion.FollowUnFollowModel(SharedPrefUtil.getInstance().userId.toInt(), profileData.user_id, Constants.DO_FOLLOW)
                        this.followInProgress = true
                        viewModel.followUnfollow(model)
                    }
                }
            } else {
                WarningDialog.newInstance(getString(R.string.login), getString(R.string.login_dialog_message), 1).show(supportFragmentManager, "dialog")
            }
        }

        // Registered here and removed in onDestroy; the action string must match what senders
        // broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast, IntentFilter("follow_unfolow"))
        setListener()

        getMVVMObserver()
        // The profile-visited timer is set only while it is 0, so the time of the first visit is
        // kept.
        NotificationHelper.getInstance().maintainNotificationOrder("4")
        if (NotificationHelper.getInstance().getProfileVisitedTimer() == 0L) {
            NotificationHelper.getInstance().setProfileVisitedTimer(System.currentTimeMillis())
        }
    }

    private fun setListener() {
        ivUser.setOnClickListener {
            // The full-screen viewer opens only once a profile with a non-empty image URL has
            // loaded.
            if (::profileData.isInitialized && profileData.profile_image.isNotEmpty()) {
                val intent = Intent(this, FullImageViewActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, profileData.profile_image)
                startActivity(intent)
            }
        }
    }

    /**
     * Builds a new adapter on each successful load, since profileData and streamerId may have
     * changed. Page order here must match the tab labels in setUpProfileTabs.
     */
    private fun setAdapter() {


        aboutFragment = ProfileAboutFragment.newInstance(profileData)
        uploadFragment = ProfileUploadFragment.newInstance(streamerId, false)
        if (streamerId.isNotEmpty()){
            clipFragment = StreamerClipFragment.newInstance(streamerId.toInt())
        }
        val adapter: ProfileActivity.ProfilePagerAdapter = ProfileActivity.ProfilePagerAdapter(supportFragmentManager, lifecycle)
        adapter.addFrag(uploadFragment, getString(R.string.videos))
        adapter.addFrag(clipFragment, getString(R.string.shots))
        // The first load creates the post fragment; later loads reuse it and call resetPage.
        if (postFragment == null){
            postFragment = UserPostFragment.newInstance(streamerId.toInt())
        }else{
            postFragment?.resetPage()
        }
        adapter.addFrag(postFragment!!, getString(R.string.post))
        adapter.addFrag(aboutFragment, getString(R.string.about))
        viewPagerStreamer.adapter = adapter
        // Removes the callback left by an earlier load so refetches don't stack duplicate
        // callbacks on the pager.
        pageChangeCallback?.let { viewPagerStreamer.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Switching pages hides the keyboard if one was open inside the frame.
                if (CommonMethod.isKeyboardShown(frameLay)) {
                    hideKeyboard(frameLay)
                }
            }
        }
        viewPagerStreamer.registerOnPageChangeCallback(pageChangeCallback!!)
        setUpProfileTabs()
    }

    private fun getMVVMObserver() {
        viewModel.streamerProfileData.observe(this, Observer { response ->
            CommonMethods.hideProgress()
            layLoading.visibility = View.GONE
            // On success streamerId is replaced with the id from the response, which matters for
            // deep links that start without one; setProfileData must run before setAdapter because
            // the pages read profileData and streamerId.
            if (response.isSuccessful!!) {
                response.data?.let { streamerId = it.user_id.toString() }
                layError.visibility = View.GONE
                profileData = response.data!!
                setProfileData()
                setAdapter()
            } else {
                // On failure the server message is shown in the error layout and profileData keeps
                // its previous value.
                tvErrorLay.text = response.message
                Log.e("errormsg", "erorMsg:::" + response.message)
                layError.visibility = View.VISIBLE
            }
        })
        viewModel.followUnfollowData.observe(this, Observer
        { response ->
            this@OtherProfileActivity.followInProgress = false
            pbFollow.visibility = View.GONE
            if (response.isSuccessful!!) {

                // Branches on the state held before the request: if it was following, the request
                // was an unfollow, so counts drop and the label becomes "follow"; otherwise counts
                // rise, a personalization visit is recorded and the label becomes "unfollow".
                if (isFollowing) {

                    updateFollowingCount(Constants.DO_UNFOLLOW)
                    FirebaseEventLogger.getInstance().unfollowEvent(this)
                    FirebaseEventLogger.getInstance().unfollowEventUX()
                    isFollowing = !isFollowing
                    profileData.isfollow = isFollowing
                    tvFollowText.text = getString(R.string.follow)
                } else {
                    updateFollowingCount(Constants.DO_FOLLOW)
                    FirebaseEventLogger.getInstance().followEvent(this)
                    FirebaseEventLogger.getInstance().followEventUX()

                    // The visit is recorded only when streamerId holds a real non-zero id.
                    if (streamerId.isNotEmpty()) {

                        if (streamerId.toInt() != 0) {

                            val personalizeHelper = PersonalizeHelper(App.getInstance())
                            personalizeHelper.increaseStreamerVisit(streamerId.toInt())

                        }
                    }
                    isFollowing = !isFollowing
                    profileData.isfollow = isFollowing
                    tvFollowText.text = getString(R.string.unfollow)

                }
                // Any successful change flags the home screen for refresh and returns RESULT_OK
                // with the original intent to the caller.
                SharedPrefUtil.getInstance().setUpdateHomeScreen(true)
                setResult(RESULT_OK, intent)

            }

        })
    }

    private fun setProfileData() {
        // For the user's own profile the report icon is hidden; for a blocked user a toast is
        // shown and the screen finishes.
        if (profileData.user_id.toString() == SharedPrefUtil.getInstance().userId) {
            ivReport.visibility = View.GONE
        } else if (profileData.isBlocked) {
            ToastUtils.shortToast(getString(R.string.you_have_blocked_this_user))
            finish()
        }

        if (!profileData.full_name.isNullOrBlank()) {
            fullName_tv.text = profileData.full_name
        } else {
            fullName_tv.text = "N/A"
        }
        userName_tv.text = profileData.username
        tvFollowers.text = profileData.followers_count.toString() + " " + getString(R.string.followers)
        tvFollowing.text = profileData.following_count.toString() + " " + getString(R.string.following)

        // Taken from the server, then forced true when the logged-in user is viewing their own
        // profile, and the follow button is hidden in that case.
        isFollowing = profileData.isfollow

        if (SharedPrefUtil.getInstance().isLogin() && profileData.user_id == SharedPrefUtil.getInstance().userId.toInt()) {
            isFollowing = true
            btnUnblock.visibility = View.GONE
        }


        if (isFollowing) {
            tvFollowText.text = getString(R.string.unfollow)
        } else {
            tvFollowText.text = getString(R.string.follow)
        }
        // Keeps streamerId in sync with the loaded profile so setAdapter builds the pages for this
        // user.
        streamerId = profileData.user_id.toString()

        if (SharedPrefUtil.getInstance().userId == streamerId) {
            btnUnblock.visibility = View.GONE
        }

        Glide.with(this).load(profileData.profile_image).placeholder(R.mipmap.ic_default_profile).error(R.mipmap.ic_default_profile).into(ivUser)

        // The blurred profile photo fills the header background; if a cover image exists it is
        // loaded into the same view afterwards, with a time-based signature and no disk cache so
        // it is fetched again each time.
        Glide.with(this).load(profileData.profile_image).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(ivUserBack)
        if (!profileData.user_cover_image.isNullOrEmpty()) {
            Glide.with(this).load(profileData.user_cover_image).apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivUserBack)
        }
        // Only a verified_user_status of 2 shows the tick; every other value hides it.
        if (profileData.verified_user_status == 2) {
            ivVerifiedTick.visibility = View.VISIBLE
        } else {
            ivVerifiedTick.visibility = View.GONE
        }
    }

    /**
     * Dialog callbacks act only once a profile has loaded: code 100 opens the report dialog for
     * this user, and code 101 opens the block confirmation, whose callback closes this screen.
     */
    override fun onClick(dialogCode: Int) {
        super.onClick(dialogCode)
        if (!::profileData.isInitialized) return
        when (dialogCode) {
            100 -> {
                ReportDialog.newInstance("", Constants.VIDEO, 4, profileData.user_id) { _ ->

                }.show(supportFragmentManager, "dialog")
            }
            101 -> {
                ConfirmBlockDialog.newInstance(profileData.user_id, profileData.profile_image, profileData.full_name, profileData.username) {
                    finish()
                }.show(supportFragmentManager, "dialog")
            }
        }
    }

    /**
     * Supplies the activity_other_profile layout id to BaseActivity.
     */
    override fun getContentId(): Int = R.layout.activity_other_profile
}
