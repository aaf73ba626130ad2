/*
 * Shows a live stream header above a two-page pager of upcoming and previous events, all fed by
 * one event-list request to HomeViewModel. onViewCreated builds the pager, registers the observer
 * and issues the first request. Each successful response sizes the header, starts the ExoPlayer
 * when a live stream exists, and hands event lists to the page fragments. The player is released
 * in onStop and rebuilt in onStart. The pager's scroll state and the app bar's offset together
 * decide when pull-to-refresh and toolbar collapsing are allowed.
 */
package tv.galterio.ui.tournament.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.homeResponse.HomeData
import tv.galterio.data.response.homeResponse.LiveStream
import tv.galterio.databinding.FragmentTournamentBinding
import tv.galterio.ui.home.fragment.PreviousFragment
import tv.galterio.ui.home.fragment.UpcomingFragment
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.player.activityV2.LivePlayerActivity
import tv.galterio.ui.profile.activities.ProfileActivity
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

class TournamentFragment : Fragment() {
    private lateinit var viewModel: HomeViewModel
    private lateinit var upcomingFramgment: UpcomingFragment
    private lateinit var previousFramgnet: PreviousFragment
    /**
     * Holds the last successful response. It stays null until the first one arrives, and the
     * page-change callback does nothing while it is null.
     */
    private var homeData: HomeData? = null
    /**
     * Filled only when a live stream with a category is present. onStart uses its emptiness to
     * decide whether a player is needed.
     */
    private var streamLink = ""
    /**
     * Passed to LivePlayerActivity under Constants.INTENT_KEY when the header is tapped.
     */
    private var streamId = 0
    /**
     * Becomes true once the app bar is pushed more than 400 px up. While it is true,
     * enableDisableSwipeRefresh ignores every request, so the refresh switch keeps whatever state
     * it last had.
     */
    private var collapsed = false
    /**
     * Pager index recorded after each successful load; setAdapter's delayed jump restores it.
     */
    private var selectedTab = 0

    /**
     * Inflated once per fragment instance on first access, so a recreated view reuses the same
     * binding.
     */
    private val vb by lazy { FragmentTournamentBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializer()
        setListener()
    }

    private fun initializer() {
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        vb.viewTournament.switchMenu.setRightText(getString(R.string.previous))
        vb.viewTournament.switchMenu.setLeftText(getString(R.string.upcoming))
        // The switch reports true for its left (upcoming) side, which maps to pager page 0; false
        // maps to page 1.
        vb.viewTournament.switchMenu.addListener { flag ->
            if (flag) {
                vb.viewTournament.viewPagerProfile.currentItem = 0
            } else {
                vb.viewTournament.viewPagerProfile.currentItem = 1
            }

        }
        // Both page fragments must exist before setAdapter adds them, and the observer is
        // registered before the first request is made.
        upcomingFramgment = UpcomingFragment()
        previousFramgnet = PreviousFragment()
        // With only two pages, a limit of 1 keeps the hidden page alive.
        vb.viewTournament.viewPagerProfile.offscreenPageLimit = 1
        setAdapter()
        getMVVMObserver()
        getEventsList(true)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 matches the startActivityForResult call from the header tap, so returning from
        // the live player with RESULT_OK reloads the list.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            getEventsList(true)
        }
    }

    private var currentWindow: Int = 0
    private var playbackPosition: Long = 0
    private var player: SimpleExoPlayer? = null
    /**
     * Saved by releasePlayer and reapplied when preparePlayer builds a new player, so the
     * play/pause choice survives a stop/start cycle.
     */
    private var playWhenReady = true

    fun convertDpToPixel(dp: Float, context: Context?): Float {
        // A null context falls back to the system resources.
        val resources = context?.resources ?: Resources.getSystem()
        val metrics = resources.displayMetrics
        // Scales by densityDpi / 160. For example, at 480 dpi the factor is 3, so 340 dp becomes
        // 1020 px.
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun getMVVMObserver() {
        viewModel.getEventListData().observe(viewLifecycleOwner) {
            // Progress and the loading layer are cleared on every emission, success or failure.
            CommonMethods.hideProgress()
            vb.layLoading.visibility = View.GONE
            if (it.isSuccessful!!) {
                homeData = it.data!!
                // A null or empty category name is taken to mean there is no live stream, and a
                // height of 0 hides the whole header.
                if (it.data!!.livestream.categoryName.isNullOrEmpty()) {
                    val param: ViewGroup.LayoutParams =
                        vb.appBar.layoutParams
                    param.height = 0
                    vb.appBar.layoutParams = param
                } else {
                    setStreamData(it.data!!.livestream)
                    val param: ViewGroup.LayoutParams =
                        vb.appBar.layoutParams
                    param.height =
                        convertDpToPixel(340F, activity).roundToInt()
                    vb.appBar.layoutParams = param
                    preparePlayer()
                }
                // Skips the page updates if the host activity has already been destroyed.
                if (!requireActivity().isDestroyed) {
                    selectedTab = vb.viewTournament.viewPagerProfile.currentItem
                    // Only the visible page is fed here; the other page is fed by onPageSelected
                    // when the user moves to it.
                    if (vb.viewTournament.viewPagerProfile.currentItem == 0) {
                        Log.i("GalteRioView", "ViewPagerData ::: upcoming")
                        upcomingFramgment.setUpcomingData(it.data!!.upcoming_events)
                    } else {
                        Log.i("GalteRioView", "ViewPagerData ::: previous")
                        previousFramgnet.setPreviousData(it.data!!.previous_events)
                    }
                    // With no upcoming events and no pull-to-refresh in progress, the pager jumps
                    // to previous events. When the page actually changes, onPageSelected hands
                    // that page its data.
                    if (it.data!!.upcoming_events.isEmpty() && !vb.swipeToRefresh.isRefreshing) {
                        vb.viewTournament.viewPagerProfile.currentItem = 1
                        selectedTab = vb.viewTournament.viewPagerProfile.currentItem
                    }
                }
            } else {
                vb.errorTournament.layError.visibility = View.VISIBLE
                vb.errorTournament.tvErrorLay.text = it.message
            }
            // Ends the refresh spinner in both branches.
            vb.swipeToRefresh.isRefreshing = false
        }
    }

    private fun setStreamData(livestream: LiveStream) {
        streamId = livestream.eventId
        vb.tvStreamer.text = livestream.userName
        vb.tvGameName.text = livestream.categoryName
        // The same icon fills both the streamer avatar and the player area's image.
        Glide.with(this).load(livestream.icon).into(vb.ivStreamer)
        Glide.with(requireActivity()).load(livestream.icon).into(vb.ivHomePlayer)
        streamLink = livestream.videoLiveLink
    }

    private fun preparePlayer() {
        try {
            // The header's player is built for the first stream, and again after onStop released it.
            if (player == null) {
                player = SimpleExoPlayer.Builder(requireContext()).build()
                vb.pvHome.player = player
                player!!.playWhenReady = playWhenReady
            }
            // The stream is declared as HLS (M3U8) explicitly rather than inferred from the URI.
            val mediaItem = MediaItem.Builder()
                .setUri(streamLink)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build()
            // Clearing first means a refreshed result replaces the queued stream instead of
            // appending a second one.
            player!!.clearMediaItems()
            player!!.addMediaItem(mediaItem)
            player!!.prepare()
        } catch (e: Exception) {
            releasePlayer()
            e.printStackTrace()
            vb.errorTournament.layError.visibility = View.VISIBLE
            vb.errorTournament.tvErrorLay.text = getString(R.string.some_error_occurred)
        }
    }

    private fun releasePlayer() {
        // Does nothing when no player exists. Nulling the field makes the next preparePlayer build
        // a fresh one.
        player?.let { exoPlayer ->
            playbackPosition = exoPlayer.currentPosition
            currentWindow = exoPlayer.currentWindowIndex
            playWhenReady = exoPlayer.playWhenReady
            exoPlayer.release()
            player = null
        }
    }

    private fun restartPlayer() {
        val mediaItem = MediaItem.Builder()
            .setUri(streamLink)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()
        player!!.clearMediaItems()
        player!!.addMediaItem(mediaItem)
        player!!.prepare()
    }

    private fun hideSystemUi() {
        vb.pvHome.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun setListener() {

        // The offset is 0 when fully expanded and grows negative as the bar collapses. At -50
        // refresh is enabled; at -250 it is disabled while collapsed stays false; at -500
        // collapsed becomes true. The refresh call runs before collapsed is updated, so the event
        // that crosses -400 still applies.
        vb.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            Log.i("GalteRio", "Collapsed ::  $collapsed")
            enableDisableSwipeRefresh(verticalOffset > -100)
            collapsed = verticalOffset < -400
        })
        vb.swipeToRefresh.setOnRefreshListener {
            // Reloads without the progress dialog because the swipe spinner is already showing;
            // the observer stops it.
            getEventsList(false)
        }

        vb.ivShare.setOnClickListener {
            CommonMethods.showProgress(activity)
            Constants.STREAM_BASE_URL
            homeData!!.livestream.streamKey
        }
        // Swaps the error layer for the loading layer and repeats the request with progress.
        vb.errorTournament.btnRetry.setOnClickListener {
            vb.errorTournament.layError.visibility = View.GONE
            vb.layLoading.visibility = View.VISIBLE
            getEventsList(true)
        }
        vb.layHomePlayer.setOnClickListener {
            val intent = Intent(activity, LivePlayerActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, streamId)
            startActivityForResult(intent, 100)
            requireActivity().overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
        vb.fabCreateEvent.setOnClickListener {
            val intent = Intent(activity, ProfileActivity::class.java)
            startActivity(intent)
            requireActivity().overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
        vb.viewTournament.viewPagerProfile.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                Log.i("ViewPager", "Scrolled")
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                Log.i("ViewPager", "Scroll state changed $state")
                // Pull-to-refresh is allowed only while the pager is idle, so a horizontal drag is
                // not taken as a refresh. This remains subject to the collapsed guard.
                enableDisableSwipeRefresh(state == ViewPager2.SCROLL_STATE_IDLE)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the switch in step with swipes made directly on the pager.
                vb.viewTournament.switchMenu.currentItem = position
                if (homeData != null) {
                    if (position == 0) {
                        upcomingFramgment.setUpcomingData(homeData!!.upcoming_events)
                        // An empty page locks the app bar so it cannot collapse over nothing; a
                        // non-empty page restores scrolling.
                        if (homeData!!.upcoming_events.isNullOrEmpty()) {
                            turnOffToolbarScrolling()
                        } else {
                            turnOnToolbarScrolling()
                        }

                    } else {
                        previousFramgnet.setPreviousData(homeData!!.previous_events)
                        if (homeData!!.previous_events.isNullOrEmpty()) {
                            turnOffToolbarScrolling()
                        } else {
                            turnOnToolbarScrolling()
                        }
                    }
                }
            }

        })
    }

    private fun turnOffToolbarScrolling() {
        var params = vb.collapsingBar.layoutParams as AppBarLayout.LayoutParams
        // Scroll flags of 0 pin the collapsing bar, and removing the behavior detaches the app bar
        // from coordinated scrolling. The params must be reassigned for either change to take
        // effect.
        params.scrollFlags = 0
        vb.collapsingBar.layoutParams = params

        // Remove the behavior from the AppBarLayout
        val appBarLayoutParams = vb.appBar.layoutParams as CoordinatorLayout.LayoutParams
        appBarLayoutParams.behavior = null
        vb.appBar.layoutParams = appBarLayoutParams
    }

    private fun turnOnToolbarScrolling() {
        var params = vb.collapsingBar.layoutParams as AppBarLayout.LayoutParams
        // SCROLL collapses the bar as content scrolls up, and ENTER_ALWAYS brings it back on any
        // downward scroll. A new Behavior reattaches it to the CoordinatorLayout.
        params.scrollFlags =
            (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
        vb.collapsingBar.layoutParams = params

        val appBarLayoutParams = vb.appBar.layoutParams as CoordinatorLayout.LayoutParams
        appBarLayoutParams.behavior = AppBarLayout.Behavior()
        vb.appBar.layoutParams = appBarLayoutParams
    }


    override fun onStart() {
        super.onStart()
        // The first player is prepared by the observer; this rebuilds it after onStop, but only
        // once a stream link is known.
        if (streamLink.isNotEmpty()) preparePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * The result is delivered through the LiveData observed in getMVVMObserver, not returned here.
     */
    private fun getEventsList(showProgress: Boolean) {
        if (showProgress)
            CommonMethods.showProgress(activity)
        viewModel.getEventListing()
    }

    private fun setAdapter() {
        // Page order is fixed: 0 is upcoming and 1 is previous, matching the switch and the
        // observer.
        val adapter = ProfileActivity.ProfilePagerAdapter(childFragmentManager, lifecycle)
        adapter.addFrag(upcomingFramgment, "")
        adapter.addFrag(previousFramgnet, "")
        vb.viewTournament.viewPagerProfile.adapter = adapter
        // Starts on page 0, then 500 ms later jumps without animation to selectedTab. That is 0 on
        // first creation, or the tab saved by an earlier load when the view is rebuilt.
        vb.viewTournament.viewPagerProfile.setCurrentItem(0, false)
        Log.i("GalteRio", "TabSelected ::  $selectedTab")

        Handler(Looper.getMainLooper()).postDelayed({
            vb.viewTournament.viewPagerProfile.setCurrentItem(selectedTab, false)
        }, 500)
    }

    private fun enableDisableSwipeRefresh(enable: Boolean) {
        // While the app bar is collapsed past its threshold, requests are ignored and the refresh
        // switch keeps its current state.
        if (!collapsed) {
            Log.i("GalteRio", "Swipe ::  $enable")
            vb.swipeToRefresh.isEnabled = enable
        }
    }
}
