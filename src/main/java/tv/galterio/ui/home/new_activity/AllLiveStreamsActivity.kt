/*
 * Screen that lists live streams page by page: getData bumps the page counter and asks
 * HomeViewModel for that page, the observer on allLiveStreamsData updates paging state and views,
 * and setLiveStreamsAdapter either builds the RecyclerView with a scroll listener on the first
 * page or hands later pages to the existing adapter. The fields currentPages, isLoading,
 * totalPages and isLastPage are shared by getData, the observer and the scroll listener, which
 * reads them to decide whether to load more. Swipe-to-refresh resets the lists and the counter to
 * page zero.
 */
package tv.galterio.ui.home.new_activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.galterio.data.response.homeFragResponse.Live
import tv.galterio.databinding.ActivityAllLiveStreamsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.home.adapter.AllLiveStreamsAdapter
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.PaginationScrollListener

class AllLiveStreamsActivity:BaseActivity<ActivityAllLiveStreamsBinding>() {

    /**
     * One-based number of the last requested page; zero means nothing has been requested yet.
     */
    var currentPages = 0
    private var isLoading = false
    var totalPages = 0
    private var isLastPage = false
    private var allStreams = arrayListOf<Live>()

    private lateinit var viewModel: HomeViewModel
    private var allStreamAdapter: AllLiveStreamsAdapter? = null


    override fun getContentId(): ActivityAllLiveStreamsBinding {
        return ActivityAllLiveStreamsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        getMVVMObserver()
        getData(showLoader = true)

        // Clearing both lists and zeroing the counter makes the next getData request page 1, so
        // the observer treats the reply as a first page.
        vb.swipeToRefresh.setOnRefreshListener {
            allStreams.clear()
            allStreamAdapter?.clear()
            currentPages = 0
            getData(showLoader = false)
        }
        vb.toolbarLive.setNavigationOnClickListener { onBackPressed() }
    }

    fun getData(showLoader: Boolean) {
        // isLoading stays true until the observer runs; the scroll listener reads it through
        // isLoading().
        isLoading = true
        currentPages++

        if (showLoader) CommonMethods.showProgress(this)
        viewModel.getAllLiveStream(currentPages)
    }

    private fun getMVVMObserver() {
        val allLiveStreamsData =
            viewModel.allLiveStreamsData
        allLiveStreamsData.observe(this) { response ->
            CommonMethods.hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            isLoading = false
            if (response.isSuccessful!!) {
                totalPages = response.data!!.total_page
                vb.tvNoResult.visibility = View.GONE
                vb.noLive.visibility = View.GONE
                if (currentPages == 1 && response.data!!.live_videos.isNullOrEmpty()) {
                    vb.tvNoResult.visibility = View.VISIBLE
                    return@observe
                }
                // The list is replaced by this page's items rather than appended to, and
                // setLiveStreamsAdapter passes it on as is.
                allStreams = response.data!!.live_videos as ArrayList<Live>
                setLiveStreamsAdapter()
            } else {
                // Undoing the increment from getData means the next load asks for the same page
                // again.
                currentPages--
                vb.tvNoResult.visibility = View.VISIBLE
                vb.noLive.visibility = View.VISIBLE
            }
        }
    }

    private fun setLiveStreamsAdapter() {
        // With totalPages 3, page 3 gives true and page 2 gives false.
        isLastPage = currentPages >= totalPages
        if (allStreamAdapter != null) allStreamAdapter!!.add(allStreams, isLastPage) else {
            val layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            vb.rvAllLive.layoutManager = layoutManager
            if(!isLastPage)
                // While more pages remain, one extra Live made of zeros and empty strings with a
                // final true flag is appended to the first page.
                allStreams.add(Live(0, "", 0, "", "", "", 0, "", "", 0, "", "", "", "", 0, true))
            allStreamAdapter = AllLiveStreamsAdapter(this, allStreams) { code, model ->
                handleCallback(code, model)
            }
            vb.rvAllLive.adapter = allStreamAdapter
            vb.rvAllLive.addOnScrollListener(object :
                PaginationScrollListener(layoutManager) {
                override fun loadMoreItems() {
                    // getData advances the page itself
                    getData(showLoader = false)
                }

                override fun getTotalPageCount(): Int
                    = totalPages
                override fun isLastPage(): Boolean
                    = this@AllLiveStreamsActivity.isLastPage
                override fun isLoading(): Boolean
                    = this@AllLiveStreamsActivity.isLoading
            })
        }
    }

    fun handleCallback(code: Int, model: Live) {}

}
