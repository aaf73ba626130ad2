/*
 * Shows one game's details: a header filled by setData, and three GameContentFragment pages in a
 * ViewPager2 driven by a three-way switch menu. The menu reports codes 10, 20 and 30, which are
 * mapped to pager positions, and page changes are pushed back to the menu. Swipe-to-refresh and
 * the retry button both call refreshData on the fragment for the current page. App bar scrolling
 * updates nearTop and collapsed, which decide whether the refresh gesture is allowed. The
 * subscribe button sends a request through GamesViewModel, and the observer flips the local state
 * and adjusts the stored game count.
 */
package tv.galterio.ui.games.activity

import android.os.Bundle
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.gamesResponse.GameDetailsData
import tv.galterio.data.response.subscripionResponse.SubscriptionModel
import tv.galterio.databinding.ActivityGameDetailsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.games.fragment.GameContentFragment
import tv.galterio.ui.games.mvvm.GamesViewModel
import tv.galterio.ui.profile.activities.ProfileActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.localNotfication.NotificationHelper
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class GameDetailsActivity : BaseActivity<ActivityGameDetailsBinding>(), GameContentFragment.OnFragmentInteractionListener {

    /**
     * These three fragments are only created in setAdapter, so the listeners that use them must
     * not fire before initializer has run.
     */
    private lateinit var gameVideo: GameContentFragment
    private lateinit var gameStreamer: GameContentFragment
    private lateinit var gameLive: GameContentFragment
    private lateinit var viewModel: GamesViewModel
    /**
     * Must be numeric when not empty, because it is passed through toInt().
     */
    private var gameId: String = ""
    /**
     * Set from the server in setData, then flipped locally after each successful subscription
     * response.
     */
    private var subscribed = false
    private var collapsed = false
    /**
     * Stops a second subscription request from starting while one is pending. It is set on click
     * and cleared in the observer whether or not the request succeeded.
     */
    private var inProgress = false
    /**
     * True while the app bar offset is above -100 px.
     */
    private var nearTop = true
    override fun getContentId(): ActivityGameDetailsBinding
        = ActivityGameDetailsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
        vb.gameToolbar.setNavigationOnClickListener { onBackPressed() }
        vb.errorGameDetail.btnRetry.setOnClickListener { v: View? ->
            when (vb.contentGameDetail.viewPagerGameDetails.currentItem) {
                // Positions follow the order in setAdapter: 0 is videos, 1 is streamers and 2 is
                // live.
                0 -> gameVideo.refreshData()
                1 -> gameStreamer.refreshData()
                2 -> gameLive.refreshData()
            }
        }
        // This progress indicator stays up until setData hides it.
        CommonMethods.showProgress(this)
    }

    private fun initializer() {
        FirebaseEventLogger.instance.openGameEvent(this)
        FirebaseEventLogger.instance.openGameEventUX()
        // The !! throws if the intent has no string for this key.
        gameId = intent.getStringExtra(Constants.INTENT_KEY)!!
        if (gameId.isNotEmpty()) {
            PersonalizeHelper(this).increaseGameVisit(gameId.toInt())
        }
        vb.contentGameDetail.switchMenu.setLeftText(getString(R.string.videos))
        vb.contentGameDetail.switchMenu.setRightText(getString(R.string.live))
        vb.contentGameDetail.switchMenu.setCenterText(getString(R.string.top_streamers))
        setAdapter()
        // Each menu code matches the type passed to newInstance for its page: 10 gives videos at
        // position 0, 20 gives live at position 2, and 30 gives streamers at position 1.
        vb.contentGameDetail.switchMenu.addListener { position: Int ->
            when (position) {
                10 -> vb.contentGameDetail.viewPagerGameDetails.currentItem = 0
                20 -> vb.contentGameDetail.viewPagerGameDetails.currentItem = 2
                30 -> vb.contentGameDetail.viewPagerGameDetails.currentItem = 1
            }
        }
        vb.contentGameDetail.switchMenu.currentItem = 0
        setMVVMObservers()
        // For example, an offset of -50 gives nearTop true and collapsed false, and -500 gives
        // both false and true. collapsed is assigned after enableDisableSwipeRefresh runs, so that
        // call sees the value from the previous offset.
        vb.appBar.addOnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
            Log.i("GalteRio", "Collapsed ::  " + collapsed)
            nearTop = verticalOffset > -100
            enableDisableSwipeRefresh(nearTop)
            collapsed = verticalOffset < -400
        }
        vb.swipeToRefresh.setOnRefreshListener {
            when (vb.contentGameDetail.viewPagerGameDetails.currentItem) {
                0 -> gameVideo.refreshData()
                1 -> gameStreamer.refreshData()
                2 -> gameLive.refreshData()
            }
        }
        // Logged-out users get a login warning dialog instead of a request.
        vb.btnUnblock.setOnClickListener { v: View? ->
            if (SharedPrefUtil.instance.isLogin) {
                if (inProgress) {
                    return@setOnClickListener
                }
                vb.pbFollow.visibility = View.VISIBLE
                inProgress = true
                if (subscribed) {
                    viewModel.gameSubscription(gameId, Constants.DO_UNSUBSCRIBE)
                } else {
                    viewModel.gameSubscription(gameId, Constants.DO_SUBSCRIBE)
                }
            } else {
                WarningDialog.newInstance(getString(R.string.login), getString(R.string.login_dialog_message), 1).show(supportFragmentManager, "dialog")
            }
        }
        NotificationHelper.getInstance().maintainNotificationOrder("3")
        // The timestamp is stored only on the first visit, while the count is still 0.
        if (NotificationHelper.getInstance().gameCategoryCount == 0L) {
            NotificationHelper.getInstance().gameCategoryCount = System.currentTimeMillis()
        }
    }

    private fun setMVVMObservers() {
        viewModel = ViewModelProvider(this).get(GamesViewModel::class.java)
        viewModel.gameSubscriptionData.observe(this) { response: DataResponse<SubscriptionModel>? ->
            vb.pbFollow.visibility = View.GONE
            inProgress = false
            // The result is marked OK after every response, including failed ones.
            setResult(RESULT_OK)
            // Both !! operators throw if the response or its isSuccessful flag is null.
            if (response!!.isSuccessful!!) {
                // The new state comes from inverting the local flag, not from reading the response
                // body.
                subscribed = !subscribed
                if (subscribed) {
                    FirebaseEventLogger.instance.gameSubscriptionEvent(this)
                    FirebaseEventLogger.instance.gameSubscriptionEventUX()
                    if (gameId.isNotEmpty()) {
                        PersonalizeHelper(this).increaseGameVisit(gameId.toInt())
                    }
                    SharedPrefUtil.instance.games = SharedPrefUtil.instance.games + 1
                    vb.tvFollowText.text = getString(R.string.unsubscribe)
                } else {
                    // The stored count never drops below zero.
                    if (SharedPrefUtil.instance.games > 0) {
                        SharedPrefUtil.instance.games = SharedPrefUtil.instance.games - 1
                    }
                    vb.tvFollowText.text = getString(R.string.subscribe)
                }
            }
        }
    }

    private fun enableDisableSwipeRefresh(enable: Boolean) {
        Log.i("GalteRio", "SwipeOutSide ::  $enable")
        // While the bar is collapsed, the refresh gesture keeps whatever enabled state it had
        // last.
        if (vb.swipeToRefresh != null && !collapsed) {
            Log.i("GalteRio", "Swipe ::  $enable")
            vb.swipeToRefresh.isEnabled = enable
        }
    }

    private fun setAdapter() {
        // The order of the addFrag calls fixes the pager positions that the retry, refresh and
        // menu mappings rely on.
        gameVideo = GameContentFragment.newInstance(10, gameId)
        gameStreamer = GameContentFragment.newInstance(30, gameId)
        gameLive = GameContentFragment.newInstance(20, gameId)
        val pagerAdapter = ProfileActivity.ProfilePagerAdapter(supportFragmentManager, lifecycle)
        pagerAdapter.addFrag(gameVideo, "")
        pagerAdapter.addFrag(gameStreamer, "")
        pagerAdapter.addFrag(gameLive, "")
        vb.contentGameDetail.viewPagerGameDetails.adapter = pagerAdapter
        vb.contentGameDetail.viewPagerGameDetails.isEnabled = false
        vb.contentGameDetail.viewPagerGameDetails.setOnTouchListener { v, event ->
            false
        }
        vb.contentGameDetail.viewPagerGameDetails.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vb.contentGameDetail.switchMenu.currentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Refresh is only re-enabled once a horizontal swipe has settled and the header is
                // near the top, so a drag between pages cannot start a refresh.
                enableDisableSwipeRefresh(state == ViewPager2.SCROLL_STATE_IDLE && nearTop)
            }
        })
    }

    /**
     * Fills the header from the loaded game and replaces the local subscription state with the
     * server's value.
     */
    fun setData(data: GameDetailsData) {
        Log.e("galteRio", "setData: Game detail activity")
        vb.layLoading.visibility = View.GONE
        Glide.with(this).load(data.game_image).placeholder(R.mipmap.ic_placeholder).into(vb.ivGame)
        Glide.with(this).load(data.game_image).placeholder(R.mipmap.ic_placeholder).into(vb.ivBackGame)
        vb.tvView.text = String.format("%s %s", data.total_view, getString(R.string.views))
        vb.tvStreams.text = String.format("%s %s", data.total_videos, getString(R.string.streams))
        vb.collapsingBar.title = data.game_name
        subscribed = data.isSubscribed
        if (subscribed) {
            vb.tvFollowText.text = getString(R.string.unsubscribe)
        } else {
            vb.tvFollowText.text = getString(R.string.subscribe)
        }
        CommonMethods.hideProgress()
    }

    /**
     * The error layout and header are switched against each other, based only on current network
     * availability.
     */
    fun showNoInternetScreen() {
        if (App.hasNetwork()) {
            vb.errorGameDetail.layError.visibility = View.GONE
            vb.layHeader.visibility = View.VISIBLE
        } else {
            vb.errorGameDetail.layError.visibility = View.VISIBLE
            vb.layHeader.visibility = View.GONE
            vb.errorGameDetail.tvErrorLay.text = getString(R.string.no_internet)
        }
    }

    override fun onFragmentInteraction(uri: Uri) {}
}
