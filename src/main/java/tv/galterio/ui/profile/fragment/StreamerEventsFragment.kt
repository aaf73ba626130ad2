/*
 * Lists the signed-in user's events in two paged lists, upcoming and previous, switched by two tab
 * labels, and lets the user edit, delete or cancel an upcoming event or send its room details.
 * Both lists load through one EventViewModel call. The observer routes each reply by the
 * isPrevious flag of the returned data, so each list keeps its own loading, last-page, total and
 * current-page fields; the P-suffixed fields belong to the previous list. Page counters start at 0
 * and are raised before each request, so the first request asks for page 1. A successful cancel or
 * delete reloads the upcoming list from page 1, and a successful edit reloads both lists.
 */
package tv.galterio.ui.profile.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.createEventResponse.GetStreamerEventsData
import tv.galterio.data.response.createEventResponse.NewEventDetailsData
import tv.galterio.ui.base.BaseFragment
import tv.galterio.ui.event.activity.CreateNewEventActivity
import tv.galterio.ui.event.activity.SendRoomDetailsActivity
import tv.galterio.ui.event.adapter.StreamerEventsAdapter
import tv.galterio.ui.event.dialog.StreamerEventMenuDialog
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PaginationScrollListener
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Key read by onCreate; newInstance sets no arguments, so param1 stays null unless a caller
 * supplies a bundle.
 */
private const val ARG_PARAM1 = "param1"

class StreamerEventsFragment : BaseFragment(), StreamerEventMenuDialog.StreamerEventMenuListener {

    private lateinit var viewEvents: View
    private var param1: String? = null
    private var isRightSelected = true
    private val RIGHT_TAB = 1
    /**
     * Starts on the upcoming tab; LEFT_TAB selects the previous list.
     */
    private var selectedTab = RIGHT_TAB
    private var LEFT_TAB = 0
    private var mViewModel: EventViewModel? = null
    private var upcomingAdapter: StreamerEventsAdapter? = null
    private var previousAdapter: StreamerEventsAdapter? = null
    /**
     * The upcoming event last tapped; the edit, delete, cancel and send-details handlers act on
     * it.
     */
    private var selectedObj: NewEventDetailsData? = null

    private var isLoading = false
    private var isLastPage = false
    private var totalPages = 0
    /**
     * Number of the last upcoming page requested; 0 means none has been requested since the last
     * reset.
     */
    private var currentPages = 0

    private var isLoadingP = false
    private var isLastPageP = false
    private var totalPagesP = 0
    /**
     * Same role as currentPages, for the previous list.
     */
    private var currentPagesP = 0

    companion object {

        @JvmStatic
        fun newInstance() = StreamerEventsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewEvents =  inflater.inflate(R.layout.fragment_streamer_events, container, false)

        // Observers and tab listeners are set up here, before onViewCreated, since they need only
        // viewEvents.
        initializer()
        return viewEvents
    }

    private fun initializer() {
        if (mViewModel == null)
            getMVVMObservers()
        // Tab listeners are set on every call, so each call replaces the earlier ones.
        allSetupForTab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CustomButton>(R.id.btnCreateEvent).setOnClickListener {
            FirebaseEventLogger.getInstance().createEventProfileFirebaseEvent(requireActivity())
            FirebaseEventLogger.getInstance().createEventProfileFirebaseEventUX()

            val intent = Intent(requireActivity(), CreateNewEventActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, Constants.EVENT_ADD)
            startActivity(intent)
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Only the previous list decides emptiness here, and when it is empty both lists are
        // requested again.
        if (menuVisible && isListEmpty()){
            initializer()
            fetchUpcomingEvents()
            fetchPreviousEvents()
            SharedPrefUtil.getInstance().isPreviousEvent = true
        }
    }

    private fun isListEmpty(): Boolean {
        try {
            // A null adapter throws and falls through to true, so a first visit counts as empty.
            if (previousAdapter!!.itemCount > 0)
                return false
        }catch (error:Exception){

        }

        return true
    }

    override fun onResume() {
        super.onResume()
        ProfileFragment.fragmentName = this@StreamerEventsFragment.javaClass.simpleName
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resetting to 0 makes the next fetch of each list ask for page 1.
        currentPages = 0
        currentPagesP = 0
        upcomingAdapter?.clearList()
        previousAdapter?.clearList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 100 is the request code onEditClick uses, so only a completed edit reloads the lists.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            reloadThisScreen()

            // Stores true under Constants.EVENT_EDIT_CODE in shared preferences after the reload
            // has been started.
            SharedPrefUtil.getInstance().saveBoolean(Constants.EVENT_EDIT_CODE, true)
        }
    }

    private fun reloadThisScreen() {
        // Both lists are cleared and page 1 of each is requested; the observer clears again on
        // page 1, so the reply replaces rather than appends.
        currentPages = 0
        currentPagesP = 0
        upcomingAdapter?.clearList()
        previousAdapter?.clearList()
        fetchUpcomingEvents()
        fetchPreviousEvents()
    }

    internal fun fetchUpcomingEvents() {
        // Setting isLoading before the request keeps the scroll listener from firing again
        // meanwhile; the counter is raised first, so 0 becomes 1 and page 1 is requested.
        isLoading = true
        currentPages++
        mViewModel!!.getStreamerEventsData(
            false,
            ApiModel.Companion.GetEventsModel(SharedPrefUtil.getInstance().userId, currentPages)
        )
    }

    internal fun fetchPreviousEvents() {
        // Passes true where fetchUpcomingEvents passes false; the observer separates the two
        // replies by the isPrevious flag of the returned data.
        isLoadingP = true
        currentPagesP++
        mViewModel!!.getStreamerEventsData(
            true,
            ApiModel.Companion.GetEventsModel(SharedPrefUtil.getInstance().userId, currentPagesP)
        )
    }

    private fun getMVVMObservers() {

        // ViewModelProvider returns the same EventViewModel for this fragment, so the null check
        // in initializer is what keeps these observers from being added twice.
        mViewModel = ViewModelProvider(this).get(EventViewModel::class.java)
        // This fragment is the lifecycle owner, so these observers follow the fragment's
        // lifecycle.
        mViewModel!!.streamerEventsData.observe(this, {
            // On failure only a log entry is made.
            if (it.isSuccessful!!) {

                // Both lists share this LiveData, so isPrevious picks which counters, adapter and
                // views a reply updates.
                if ((it.data as GetStreamerEventsData).isPrevious) {
                    viewEvents.findViewById<TextViewMedium>(R.id.tvPreviousLoading).visibility = View.GONE
                    totalPagesP = (it.data as GetStreamerEventsData).total_page

                    isLoadingP = false

                    // An empty first page shows the empty-state layout; an empty later page takes
                    // the else branch and passes an empty list to the adapter.
                    if (currentPagesP == 1 && (it.data as GetStreamerEventsData).event_details.isEmpty()) {
                        viewEvents.findViewById<LinearLayout>(R.id.layNoPreviousEvent).visibility = View.VISIBLE
                        viewEvents.findViewById<RecyclerView>(R.id.rvPreviousEvents).visibility = View.GONE
                    } else {
                        viewEvents.findViewById<LinearLayout>(R.id.layNoPreviousEvent).visibility = View.GONE
                        viewEvents.findViewById<RecyclerView>(R.id.rvPreviousEvents).visibility = View.VISIBLE

                        if (currentPagesP==1)
                            // On page 1 the existing rows are dropped, so a reload replaces the
                            // list instead of adding to it.
                            previousAdapter?.clearList()

                        setStreamerPreviousEventsAdapter(
                            (it.data as GetStreamerEventsData).event_details as ArrayList<NewEventDetailsData>
                        )
                    }

                    if(currentPagesP == 1 && (it.data as GetStreamerEventsData).event_details.isEmpty())
                        viewEvents.findViewById<LinearLayout>(R.id.layNoPreviousEvent).visibility = View.VISIBLE
                } else{
                    viewEvents.findViewById<TextViewMedium>(R.id.tvUpcomingLoading).visibility = View.GONE
                    isLoading = false
                    // totalPages is stored before setStreamerEventsAdapter runs, which compares it
                    // with currentPages.
                    totalPages = (it.data as GetStreamerEventsData).total_page
                    if (currentPages == 1 && (it.data as GetStreamerEventsData).event_details.isEmpty()) {
                        viewEvents.findViewById<LinearLayout>(R.id.layNoUpcomingEvent).visibility = View.VISIBLE
                        viewEvents.findViewById<RecyclerView>(R.id.rvUpcomingEvents).visibility = View.GONE
                    } else {
                        viewEvents.findViewById<LinearLayout>(R.id.layNoUpcomingEvent).visibility = View.GONE
                        viewEvents.findViewById<RecyclerView>(R.id.rvUpcomingEvents).visibility = View.VISIBLE

                        if (currentPages==1)
                            upcomingAdapter?.clearList()

                        setStreamerEventsAdapter(
                            (it.data as GetStreamerEventsData).event_details as ArrayList<NewEventDetailsData>
                        )
                    }

                    if(currentPages == 1 && (it.data as GetStreamerEventsData).event_details.isEmpty())
                        viewEvents.findViewById<LinearLayout>(R.id.layNoUpcomingEvent).visibility = View.VISIBLE
                }

                Log.d("Response", "Success")
            } else {
                Log.d("Response", "Failure")
            }
        })

        mViewModel!!.cancelEventData.observe(this, {
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                FirebaseEventLogger.getInstance().cancelEventFirebaseEvent(requireContext())
                FirebaseEventLogger.getInstance().cancelEventFirebaseEventUX()

                // Sets the isUpdateTournamentEvents preference flag; the delete path does not set
                // it.
                SharedPrefUtil.getInstance().isUpdateTournamentEvents=true

                currentPages = 0
                // After the reset, fetchUpcomingEvents raises currentPages from 0 to 1, so only
                // the upcoming list reloads from its first page and the previous list is left as
                // it is.
                upcomingAdapter!!.clearList()
                viewEvents.findViewById<TextViewMedium>(R.id.tvUpcomingLoading).visibility = View.VISIBLE
                fetchUpcomingEvents()
            }
        })

        mViewModel!!.deleteEventData.observe(this, {
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                // Same upcoming-list reload as after a cancel, without the analytics events or the
                // preference flag.
                currentPages = 0
                upcomingAdapter!!.clearList()
                viewEvents.findViewById<TextViewMedium>(R.id.tvUpcomingLoading).visibility = View.VISIBLE
                fetchUpcomingEvents()
            }
        })
    }

    /**
     * A tap only stores the chosen tab and repaints; the list contents are not reloaded.
     */
    private fun allSetupForTab() {
        viewEvents.findViewById<TextViewMedium>(R.id.tbPrevious).setOnClickListener {
            selectedTab = LEFT_TAB
            updateTabView()
        }

        viewEvents.findViewById<TextViewMedium>(R.id.tbUpcoming).setOnClickListener {
            selectedTab = RIGHT_TAB
            updateTabView()
        }
    }

    /**
     * The selected label gets colorPrimary and the other colorWhite, and only the matching
     * container is visible; this runs only on taps, so the first display uses the layout's own
     * visibility.
     */
    private fun updateTabView() {
        if (selectedTab == RIGHT_TAB) {
            viewEvents.findViewById<TextViewMedium>(R.id.tbUpcoming).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )
            viewEvents.findViewById<TextViewMedium>(R.id.tbPrevious).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorWhite
                )
            )

            viewEvents.findViewById<FrameLayout>(R.id.layPrevious).visibility =
                View.GONE
            viewEvents.findViewById<FrameLayout>(R.id.layUpcoming).visibility =
                View.VISIBLE

        } else {
            viewEvents.findViewById<TextViewMedium>(R.id.tbUpcoming).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorWhite
                )
            )
            viewEvents.findViewById<TextViewMedium>(R.id.tbPrevious).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )

            viewEvents.findViewById<FrameLayout>(R.id.layPrevious).visibility =
                View.VISIBLE
            viewEvents.findViewById<FrameLayout>(R.id.layUpcoming).visibility =
                View.GONE
        }
    }

    private fun setStreamerEventsAdapter(events: ArrayList<NewEventDetailsData>) {
        // With totalPages 4, replies for pages 1 to 3 give false and page 4 gives true, which
        // stops the scroll listener.
        isLastPage = currentPages >= totalPages
        if (upcomingAdapter != null) {

            // The adapter receives the last-page flag together with each new page.
            upcomingAdapter!!.add(events, isLastPage)
            // Only a recreated view's new list needs the adapter, a layout manager and the
            // scroll listener again.
            if (viewEvents.findViewById<RecyclerView>(R.id.rvUpcomingEvents).adapter !== upcomingAdapter) {
                val layoutManager = LinearLayoutManager(context)
                viewEvents.findViewById<RecyclerView>(R.id.rvUpcomingEvents).layoutManager =
                    layoutManager
                viewEvents.findViewById<RecyclerView>(R.id.rvUpcomingEvents).adapter =
                    upcomingAdapter
                addUpcomingScrollListener(viewEvents.findViewById(R.id.rvUpcomingEvents), layoutManager)
            }
        } else {
            val layoutManager = LinearLayoutManager(context)
            viewEvents.findViewById<RecyclerView>(R.id.rvUpcomingEvents).layoutManager =
                layoutManager

            // empty entry appended while more pages remain
            if (!isLastPage){
               events.add(
                   NewEventDetailsData(
                       0, "", "", "", 0, 0,
                       "", "", "", 0, "", "", "", "", "", 0, "", "", "", 0, "", "", "", "",
                       true, "", "", 0
                   )
               )
            }

            // The adapter also receives this fragment; the upcoming list passes the flags true,
            // true, false, while the previous list passes false, true, true.
            upcomingAdapter = StreamerEventsAdapter(
                requireActivity(),
                this@StreamerEventsFragment,
                events,
                object : ListClickListener<NewEventDetailsData> {
                    // Stores the tapped event and opens the menu dialog; the handlers at the end
                    // of the class act on selectedObj.
                    override fun onItemClick(obj: NewEventDetailsData) {
                        selectedObj = obj

                        StreamerEventMenuDialog.newInstance()
                            .show(childFragmentManager, "dialog")
                    }
                },
                true,
                true,
                false
            )
            viewEvents.findViewById<RecyclerView>(R.id.rvUpcomingEvents).adapter =
                upcomingAdapter

            viewEvents.findViewById<RecyclerView>(R.id.rvUpcomingEvents).isNestedScrollingEnabled =
                true

            // The scroll listener asks for the next page only while isLastPage and isLoading are
            // both false.
            addUpcomingScrollListener(viewEvents.findViewById(R.id.rvUpcomingEvents), layoutManager)


        }
    }

    /**
     * The scroll listeners read the flags through these getters at every check, so they always see
     * the current values.
     */
    internal fun getIsLoadingPage(): Boolean {
        return isLoading
    }

    internal fun getIsLastPage(): Boolean {
        return isLastPage
    }

    internal fun getIsLoadingPreviousPage(): Boolean {
        return isLoadingP
    }

    internal fun getIsPreviousLastPage(): Boolean {
        return isLastPageP
    }

    private fun addUpcomingScrollListener(recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            // Each trigger raises currentPages before requesting, so it asks for the page after
            // the last one requested.
            override fun loadMoreItems() {
                fetchUpcomingEvents()
            }

            public override fun getTotalPageCount(): Int {
                return totalPages
            }

            public override fun isLastPage(): Boolean {
                return getIsLastPage()
            }

            public override fun isLoading(): Boolean {
                return getIsLoadingPage()
            }
        })
    }

    private fun setStreamerPreviousEventsAdapter(events: ArrayList<NewEventDetailsData>) {
        // Same last-page rule as the upcoming list, using the P-suffixed counters.
        isLastPageP = currentPagesP >= totalPagesP
        if (previousAdapter != null) {
            previousAdapter!!.add(events, isLastPageP)
            if (viewEvents.findViewById<RecyclerView>(R.id.rvPreviousEvents).adapter !== previousAdapter) {
                val layoutManager = LinearLayoutManager(context)
                viewEvents.findViewById<RecyclerView>(R.id.rvPreviousEvents).layoutManager =
                    layoutManager
                viewEvents.findViewById<RecyclerView>(R.id.rvPreviousEvents).adapter =
                    previousAdapter
                addPreviousScrollListener(viewEvents.findViewById(R.id.rvPreviousEvents), layoutManager)
            }
        } else {
            val layoutManager = LinearLayoutManager(context)
            viewEvents.findViewById<RecyclerView>(R.id.rvPreviousEvents).layoutManager =
                layoutManager

            // empty entry appended while more pages remain
            if (!isLastPageP) {
                events.add(
                    NewEventDetailsData(
                        0, "", "", "", 0, 0,
                        "", "", "", 0, "", "", "", "", "", 0, "", "", "", 0, "", "", "", "",
                        true, "", "", 0
                    )
                )
            }

            // Items in the previous list have no click handling, so the event menu is only
            // reachable from upcoming events.
            previousAdapter = StreamerEventsAdapter(
                requireActivity(),
                this@StreamerEventsFragment,
                events,
                object : ListClickListener<NewEventDetailsData> {
                    override fun onItemClick(obj: NewEventDetailsData) {

                    }
                },
                false,
                true,
                true
            )
            viewEvents.findViewById<RecyclerView>(R.id.rvPreviousEvents).adapter =
                previousAdapter

            viewEvents.findViewById<RecyclerView>(R.id.rvPreviousEvents).isNestedScrollingEnabled =
                true

            addPreviousScrollListener(viewEvents.findViewById(R.id.rvPreviousEvents), layoutManager)
        }

    }

    private fun addPreviousScrollListener(recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            // Raises currentPagesP before requesting the next previous page.
            override fun loadMoreItems() {
                fetchPreviousEvents()
            }

            public override fun getTotalPageCount(): Int {
                return totalPagesP
            }

            public override fun isLastPage(): Boolean {
                return getIsPreviousLastPage()
            }

            public override fun isLoading(): Boolean {
                return getIsLoadingPreviousPage()
            }
        })
    }

    override fun onEditClick() {
        FirebaseEventLogger.getInstance().eventEditFirebaseEvent(requireContext())
        FirebaseEventLogger.getInstance().eventEditFirebaseEventUX()

        val intent = Intent(requireActivity(), CreateNewEventActivity::class.java)
        intent.putExtra(Constants.INTENT_KEY, Constants.EVENT_EDIT)
        intent.putExtra(Constants.INTENT_EXTRA, selectedObj as Parcelable)
        // Request code 100 is matched in onActivityResult, which reloads both lists on RESULT_OK.
        startActivityForResult(intent, 100)
    }

    override fun onDeleteClick() {
        // Nothing happens without a selected event; otherwise the progress shown here stays until
        // the deleteEventData observer hides it.
        if (selectedObj!=null){
            CommonMethods.showProgress(requireContext())
            mViewModel!!.deleteEvent(
                ApiModel.Companion.DeleteEventModel(
                    SharedPrefUtil.getInstance().userId.toInt(),
                    selectedObj!!.event_id,
                    selectedObj!!.event_status,
                    Constants.EVENT_DELETE
                )
            )
        }
    }

    override fun onCancelClick() {
        if (selectedObj!=null){
            CommonMethods.showProgress(requireContext())
            // The cancelEventData observer hides this progress and, on success, reloads the
            // upcoming list.
            mViewModel!!.cancelEvent(
                ApiModel.Companion.CancelEventModel(
                    SharedPrefUtil.getInstance().userId.toInt(),
                    selectedObj!!.event_id,
                    selectedObj!!.event_status,
                    Constants.EVENT_CANCEL
                )
            )
        }
    }

    override fun onSendDetailsClick() {
        if (selectedObj!=null) {
            val intent = Intent(requireActivity(), SendRoomDetailsActivity::class.java)
            // Only the event id reaches the room-details screen, under Constants.INTENT_KEY.
            intent.putExtra(Constants.INTENT_KEY, selectedObj!!.event_id)
            startActivity(intent)
        }
    }
}
