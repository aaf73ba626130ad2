/*
 * Shows a paged, vertical list of live streams loaded through HomeViewModel. onCreateView inflates
 * the layout, subscribes to the view model's LiveData and sets up swipe-to-refresh, and
 * onActivityCreated then requests the first page. Each response updates totalPages and either
 * shows the no-result text or passes the page to setLiveStreamsAdapter. On first use that method
 * builds the adapter and a scroll listener, and afterwards it appends each new page. The observer,
 * the refresh handler and the scroll listener all share currentPages, isLoading and isLastPage,
 * and the scroll listener raises currentPages before each request.
 */
package tv.galterio.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_live_stream.view.*

import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.Live
import tv.galterio.ui.home.adapter.AllLiveStreamsAdapter
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.PaginationScrollListener

class LiveStreamFragment : Fragment() {

    private lateinit var viewModel: HomeViewModel
    private lateinit var allStreams: ArrayList<Live>
    private var allStreamAdapter: AllLiveStreamsAdapter? = null
    private lateinit var viewAllLive: View
    private var isLastPage = false
    private var isLoading = false
    /**
     * Page number most recently requested; it starts at 0, and initializer raises it to 1 before
     * the first request.
     */
    var currentPages = 0
    var totalPages = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewAllLive =
            inflater.inflate(R.layout.fragment_live_stream, container, false)
        initializer()
        return viewAllLive
    }

    private fun initializer() {
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        allStreams = ArrayList()
        getMVVMObserver()
        // Raised here so that the getData call from onActivityCreated asks for page 1.
        currentPages += 1
        // Refresh empties both the fragment's list and the adapter's lives list, goes back to page
        // 1 and reloads; the observer then rebuilds the rows from the response.
        viewAllLive.swipeToRefresh.setOnRefreshListener {
            allStreams.clear()
            allStreamAdapter?.lives?.clear()
            allStreamAdapter?.notifyDataSetChanged()
            currentPages = 1
            getData(false)
        }
    }

    private fun getMVVMObserver() {
        viewModel.allLiveStreamsData.observe(
            viewLifecycleOwner
        ) { response ->
            CommonMethods.hideProgress()
            // The refresh spinner and isLoading are reset before success is checked, so a failed
            // response still ends the loading state and lets the scroll listener ask again.
            viewAllLive.swipeToRefresh.isRefreshing = false
            isLoading = false
            if (response.isSuccessful!!) {
                // total_page from every response is what setLiveStreamsAdapter compares
                // currentPages against.
                totalPages = response.data!!.total_page
                val videoList = response.data!!.live_videos
                if (videoList.isNullOrEmpty()){
                    viewAllLive.tvNoResult.visibility = View.VISIBLE
                }else{
                    viewAllLive.tvNoResult.visibility = View.GONE
                    // allStreams now holds only this page's items; once an adapter exists, its add
                    // call is what puts them after the rows it already shows.
                    allStreams = videoList as ArrayList<Live>
                    setLiveStreamsAdapter()
                }
            } else viewAllLive.tvNoResult.visibility = View.VISIBLE
        }
    }

    private fun setLiveStreamsAdapter() {
        // Example: with totalPages 3, pages 1 and 2 give false and page 3 gives true.
        isLastPage = currentPages >= totalPages
        // After the first page, later pages go to the existing adapter's add together with the
        // isLastPage flag.
        if (allStreamAdapter != null) {
            allStreamAdapter!!.add(allStreams, isLastPage)
        } else {
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            viewAllLive.rvAllLive.layoutManager = layoutManager
            // Extra placeholder entry while more pages remain
            if (!isLastPage) allStreams.add(
                Live(
                    0,
                    "",
                    0,
                    "",
                    "",
                    "",
                    0,
                    "",
                    "",
                    0,
                    "",
                    "",
                    "",
                    "",
                    0,
                    true
                )
            )
            // The adapter takes allStreams, including the extra entry when more pages remain, and
            // reports item events through handleCallback.
            allStreamAdapter = AllLiveStreamsAdapter(
                requireActivity(),
                allStreams,
                this::handleCallback
            )
            viewAllLive.rvAllLive.adapter = allStreamAdapter
            // The listener is attached only when the adapter is first created, and it reads its
            // paging state from this fragment's fields; loadMoreItems sets isLoading and moves to
            // the next page before requesting it.
            viewAllLive.rvAllLive.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
                override fun loadMoreItems() {
                    this@LiveStreamFragment.isLoading = true
                    currentPages += 1
                    getData(false)
                }

                override fun getTotalPageCount(): Int {
                    return totalPages
                }

                override fun isLastPage(): Boolean {
                    return this@LiveStreamFragment.isLastPage
                }

                override fun isLoading(): Boolean {
                    return this@LiveStreamFragment.isLoading
                }
            })
        }
    }

    /**
     * This runs after onCreateView, so viewAllLive and the observer already exist when the first
     * request is sent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getData(true)
    }

    /**
     * Only sends the request for currentPages; results arrive through the observer, which also
     * turns off the spinner that showLoader switches on.
     */
    fun getData(showLoader: Boolean) {
        if (showLoader) viewAllLive.swipeToRefresh.isRefreshing = true
        viewModel.getAllLiveStream(currentPages)
    }

    fun handleCallback(code: Int, model: Live) {
    }

    companion object {
        @JvmStatic
        fun newInstance() = LiveStreamFragment()
    }
}
