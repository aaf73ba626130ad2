/*
 * Shows a paged list of upcoming events and a horizontal row of mini games, both loaded through
 * EventViewModel. A reload resets the page counter and turns on the swipe spinner. It creates the
 * view model and its observers the first time, then calls fetchEvents, which requests the next
 * events page and the mini games. The observers send results to setAllEventsAdapter, setMiniGames
 * or the error and empty layouts. The spinner's state also acts as a flag: if it is still on when
 * a page arrives, the old items are cleared first. Later pages are requested by a scroll listener,
 * gated by isLoading and isLastPage.
 */
package tv.galterio.ui.event.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ErrorResponse
import tv.galterio.data.response.createEventResponse.AllEventsResponseV2
import tv.galterio.data.response.createEventResponse.AllUpcomingEventDetail
import tv.galterio.data.response.createEventResponse.EventDetails
import tv.galterio.data.response.createEventResponse.GameDetails
import tv.galterio.data.response.createEventResponse.UserDetails
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.data.response.gamesResponse.HtmlGamesResponse
import tv.galterio.databinding.FragmentEventsMainBinding
import tv.galterio.ui.baseViewbinding.BaseFragment
import tv.galterio.ui.event.adapter.StreamerEventAdapterV2
import tv.galterio.ui.event.adapter.TournamentMiniGamesAdapter
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.ui.games.activity.HtmlGamesActivity
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.PaginationScrollListener
import tv.galterio.utils.others.RatingDailogFragment
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class EventsMainFragment : BaseFragment<FragmentEventsMainBinding>() {

    /**
     * Number of the last page requested. 0 means nothing has been requested, and fetchEvents
     * increments it before asking, so the first request is page 1.
     */
    private var currentPages: Int = 0
    private lateinit var rateDialogFragment: RatingDailogFragment

    private var eventsAdapter: StreamerEventAdapterV2? = null
    private var mViewModel: EventViewModel? = null
    /**
     * Page count taken from the latest successful events response; compared with currentPages to
     * decide isLastPage.
     */
    var totalPages: Int = 0
    /**
     * Read by the pagination scroll listener through getIsLastPage and getIsLoadingPage to stop
     * extra or duplicate loads.
     */
    private var isLastPage: Boolean = false
    private var isLoading: Boolean = false

    companion object {
        /**
         * Shared across all instances. Code outside this fragment sets these, and onResume uses
         * them once and then resets them.
         */
        var isUserJoinTournament = false
        var tournamentId = 0

        @JvmStatic
        fun newInstance(): EventsMainFragment {
            return EventsMainFragment()
        }
    }

    override fun getContentId(): FragmentEventsMainBinding {
        return FragmentEventsMainBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 returning RESULT_OK causes a full reload; other results are
        // ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            reloadThisScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("tester", "EarnFragement22")
        // The preference flag is cleared right after the reload, so one edit causes only one
        // reload.
        if (SharedPrefUtil.getInstance().getBoolean(Constants.EVENT_EDIT_CODE)) {
            Log.i("Galterio", "crashhere")
            reloadThisScreen()
            SharedPrefUtil.getInstance()
                .saveBoolean(Constants.EVENT_EDIT_CODE, false)
        }
        Log.e("GALTERIO", "::::: MainEventFragment  :::: onResume")
        // The rating dialog needs both preference flags and CommonMethods.getRatingDialog to be
        // true. Saving the date and clearing the joined flag stops it showing again on the next
        // resume. The cast assumes the host is an AppCompatActivity.
        if (SharedPrefUtil.getInstance().isTournamentJoined()
            && SharedPrefUtil.getInstance().isUserRating()
        ) {
            val isRateDialogShow: Boolean = CommonMethods.getRatingDialog()
            if (isRateDialogShow) {
                val fm: FragmentManager =
                    (getContext() as AppCompatActivity).supportFragmentManager
                rateDialogFragment = RatingDailogFragment()
                rateDialogFragment.show(fm, "rate")
                SharedPrefUtil.getInstance().setRatingDate(CommonMethods.getCurrentDate())
                SharedPrefUtil.getInstance().setTournamentJoined(false)
            }
        }
        // The adapter marks the tournament with this id. If there is no adapter yet, the update is
        // dropped, but both fields are still reset.
        if (isUserJoinTournament) {
            isUserJoinTournament = false
            if (eventsAdapter != null) {
                eventsAdapter!!.updateTournamentsStatus(tournamentId)
            }
            tournamentId = 0
        }
    }

    /**
     * Loads only when the page becomes visible and the list is empty, so going back to a tab that
     * already has items does not fetch again.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && isListEmpty) {
            currentPages = 0
            vb!!.swipeToRefresh.isRefreshing = true
            if (mViewModel == null) {
                mVVMObservers
            }
            fetchEvents()
        }
    }

    /**
     * A null adapter throws inside the try, is caught, and counts as empty, as does an adapter
     * with zero items.
     */
    private val isListEmpty: Boolean
        private get() {
            try {
                if (eventsAdapter!!.itemCount > 0) return false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

    private fun initializer() {
        vb!!.swipeToRefresh.setOnRefreshListener { reloadThisScreen() }
        vb!!.errorEvent.btnRetry.setOnClickListener { reloadThisScreen() }
    }

    /**
     * Requests nothing until mViewModel exists. Each call asks for one events page plus the mini
     * games.
     */
    fun fetchEvents() {
        currentPages++
        if (mViewModel != null) {
            if (App.hasNetwork()) {
                if (vb!!.errorEvent.layError.visibility == View.VISIBLE) {
                    vb!!.errorEvent.layError.visibility = View.GONE
                    vb!!.nestedScroll.visibility = View.VISIBLE
                }
                // Stays true until the events observer runs, so the scroll listener will not start
                // a second load meanwhile.
                isLoading = true
                mViewModel!!.getAllEventsV2(currentPages)
                mViewModel!!.getMiniGames("5")
            } else {
                // With no network, the spinner stops, the no-internet message shows and the scroll
                // content is hidden.
                if (vb!!.swipeToRefresh.isRefreshing) vb!!.swipeToRefresh.isRefreshing = false
                vb!!.errorEvent.tvErrorLay.text = getString(R.string.no_internet)
                vb!!.errorEvent.layError.visibility = View.VISIBLE
                vb!!.nestedScroll.visibility = View.GONE
            }
        }
    }

    /**
     * Starts over from page 1. The spinner turned on here is what makes the events observer clear
     * the old list when the first page arrives.
     */
    private fun reloadThisScreen() {
        currentPages = 0
        vb!!.swipeToRefresh.isRefreshing = true
        if (mViewModel == null) {
            mVVMObservers
        }
        fetchEvents()
    }

    /**
     * A getter used only for its side effects: reading it creates the view model and registers
     * three observers. It is read only while mViewModel is null, so observers are registered once
     * per view model. They follow the activity's lifecycle, not the fragment view's.
     */
    private val mVVMObservers: Unit
        private get() {
            mViewModel = ViewModelProvider(this).get(EventViewModel::class.java)
            mViewModel!!.getProfileErrorData().observe(
                requireActivity()
            ) { errorResponse: ErrorResponse? ->
                CommonMethods.hideProgress()
                // Error code 900 shows the deactivated message, and any other failure code shows
                // the deleted message. Both cases then log the profile out.
                if (!errorResponse!!.isSuccess()) {
                    if (errorResponse.getErrorCode() == 900) {
                        ToastUtils.shortToast(getString(R.string.user_account_deactivated))
                    } else {
                        ToastUtils.shortToast(getString(R.string.user_account_deleted))
                    }
                    logoutThisProfile()
                }
            }
            mViewModel!!.getAllEventDataV2().observe(
                requireActivity()
            ) { response: DataResponse<AllEventsResponseV2>? ->
                isLoading = false
                // A running spinner means this response answers a reload, so existing items are
                // cleared before the new page is added.
                if (vb!!.swipeToRefresh.isRefreshing) {
                    if (eventsAdapter != null) eventsAdapter!!.clearList()
                    vb!!.swipeToRefresh.isRefreshing = false
                }
                if (response!!.isSuccessful!!) {
                    // A null body on page 1 shows a generic error, and an empty list on page 1
                    // shows the no-events layout. Otherwise the data is appended. On later pages a
                    // null body changes nothing on screen, while an empty list still goes to the
                    // third branch.
                    if (response.data == null && currentPages == 1) {
                        vb!!.errorEvent.layError.visibility = View.VISIBLE
                        vb!!.errorEvent.tvErrorLay.text =
                            getString(R.string.some_error_occurred)
                        vb!!.layNoEvents.visibility = View.GONE
                    } else if (response.data?.all_upcoming_event_details?.isEmpty() == true && currentPages == 1) {
                        vb!!.layNoEvents.visibility = View.VISIBLE
                        vb!!.errorEvent.layError.visibility = View.GONE
                        vb!!.tvTournament.visibility = View.GONE
                    } else if (response.data != null) {
                        vb!!.errorEvent.layError.visibility = View.GONE
                        vb!!.layNoEvents.visibility = View.GONE
                        vb!!.tvTournament.visibility = View.VISIBLE
                        // totalPages must be set before setAllEventsAdapter, because that method
                        // works out isLastPage from it.
                        totalPages = response.data!!.total_page
                        setAllEventsAdapter(response.data!!.all_upcoming_event_details as ArrayList<AllUpcomingEventDetail>)
                    }
                } else {
                    // A failed response shows the server's message in the error layout whatever
                    // the page number.
                    vb!!.errorEvent.layError.visibility = View.VISIBLE
                    vb!!.errorEvent.tvErrorLay.text = response.message
                }
            }
            mViewModel!!.getAllMiniGames().observe(
                requireActivity()
            ) { response: DataResponse<HtmlGamesResponse>? ->
                if (response!!.isSuccessful!!) {
                    val data: HtmlGamesResponse? = response.data
                    Log.i("Galterio", "data mini games" + data?.games)
                    // The mini-games section is hidden for a null body, an empty list or a failed
                    // response.
                    if (data == null) {
                        vb!!.miniGames.layGames.setVisibility(View.GONE)
                    } else if (data.games.isEmpty()) {
                        vb!!.miniGames.layGames.setVisibility(View.GONE)
                    } else {
                        setMiniGames(data.games)
                    }
                } else {
                    vb!!.miniGames.layGames.setVisibility(View.GONE)
                }
            }
        }

    /**
     * Builds a horizontal, non-nested list of games. The view-all row shows lay1, hides lay0, and
     * opens HtmlGamesActivity when tapped.
     */
    private fun setMiniGames(miniGames: List<HtmlGameData>) {
        vb!!.miniGames.tvMiniGames.setVisibility(View.VISIBLE)
        vb!!.miniGames.rvMiniGames.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        vb!!.miniGames.rvMiniGames.setAdapter(
            TournamentMiniGamesAdapter(
                getContext() as Activity,
                miniGames as ArrayList<HtmlGameData>
            )
        )
        vb!!.miniGames.rvMiniGames.setNestedScrollingEnabled(false)
        vb!!.miniGames.layViewAll.parentLayout.setVisibility(View.VISIBLE)
        vb!!.miniGames.layViewAll.lay0.setVisibility(View.GONE)
        vb!!.miniGames.layViewAll.lay1.setVisibility(View.VISIBLE)
        vb!!.miniGames.layViewAll.parentLayout.setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    getActivity(),
                    HtmlGamesActivity::class.java
                )
            )
        }
    }

    private fun setAllEventsAdapter(allEvents: ArrayList<AllUpcomingEventDetail>) {
        vb!!.tvTournament.setVisibility(View.VISIBLE)
        // Example: currentPages 2 with totalPages 3 gives false, so more pages are allowed; with
        // currentPages 3 it gives true.
        isLastPage = currentPages >= totalPages
        // After the first page, new items go to the existing adapter together with isLastPage.
        // Layout manager, adapter and scroll listener are set up only on the first page.
        if (eventsAdapter != null) {
            eventsAdapter!!.add(allEvents, isLastPage)
        } else {
            val llManager: LinearLayoutManager = LinearLayoutManager(getContext())
            vb!!.rvAllEvents.setLayoutManager(llManager)
            if (!isLastPage) {
                // Empty item appended while more pages remain
                allEvents.add(
                    AllUpcomingEventDetail(
                        EventDetails("", "", "", "", "", false, 0, 0, 0),
                        GameDetails(0, "", ""),
                        UserDetails("", 0, "", "")
                    )
                )
            }
            // The item-click callback does nothing here.
            eventsAdapter = StreamerEventAdapterV2(
                requireActivity(), this,
                allEvents, object : ListClickListener<AllUpcomingEventDetail> {
                    override fun onItemClick(obj: AllUpcomingEventDetail) {
                    }
                }, false, false, false
            )
            vb!!.rvAllEvents.setAdapter(eventsAdapter)
            vb!!.rvAllEvents.setNestedScrollingEnabled(true)
            // Registered once, together with the adapter. It reads the flags through the getters,
            // so it always sees the current values instead of copies.
            vb!!.rvAllEvents.addOnScrollListener(object : PaginationScrollListener(llManager) {
                override fun loadMoreItems() {
                    fetchEvents()
                }

                override fun getTotalPageCount(): Int {
                    return totalPages
                }

                override fun isLastPage(): Boolean {
                    return getIsLastPage()
                }

                override fun isLoading(): Boolean {
                    return getIsLoadingPage()
                }
            })
        }
        vb!!.rvAllEvents.setVisibility(View.VISIBLE)
    }

    fun getIsLoadingPage(): Boolean {
        return isLoading
    }

    fun getIsLastPage(): Boolean {
        return isLastPage
    }

    /**
     * Public entry point that reloads from page 1 and then clears the preference flag for
     * tournament event updates.
     */
    fun updateRequiredData() {
        reloadThisScreen()
        SharedPrefUtil.getInstance().setUpdateTournamentEvents(false)
    }
}
