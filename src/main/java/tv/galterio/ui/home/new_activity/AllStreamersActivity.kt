/*
 * Loads the top streamers page by page from HomeViewModel and appends each page to one
 * RecyclerView. getData advances currentPages and requests that page. The observer registered in
 * onCreate receives every response, stores total_page and passes top_streamer to
 * setStreamersAdapter. That method creates the adapter, layout manager and pagination listener on
 * the first page and only appends on later ones. Swipe-to-refresh and Retry both empty the adapter
 * and reset the counter, so the next request is page 1.
 */
package tv.galterio.ui.home.new_activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.galterio.data.response.streamerResponse.StreamersData
import tv.galterio.databinding.ActivityPopularStreamsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.home.adapter.AllStreamersAdapter
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.PaginationScrollListener

/**
 * Paged list of top streamers ("view all" of the home feed); a row opens the streamer's profile.
 */
class AllStreamersActivity : BaseActivity<ActivityPopularStreamsBinding>() {

    /**
     * Counts pages already requested; getData increments it before calling.
     */
    var currentPages = 0
    /**
     * True from getData until a response is observed; the pagination listener reads it and does
     * not load more while it is set.
     */
    private var isLoading = false
    /**
     * Last total_page received; 0 before any successful response.
     */
    var totalPages = 0
    /**
     * Recomputed for each page in setStreamersAdapter and read by the scroll listener to stop
     * paging.
     */
    private var isLastPage = false

    private lateinit var viewModel: HomeViewModel
    private var allStreamersAdapter: AllStreamersAdapter? = null

    override fun getContentId(): ActivityPopularStreamsBinding {
        return ActivityPopularStreamsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        getMVVMObserver()
        getData(showLoader = true)

        vb.swipeToRefresh.setOnRefreshListener {
            // The list is emptied before the reload, so the new first page does not follow the
            // stale rows; with the counter at 0, getData requests page 1.
            allStreamersAdapter?.clearList()
            currentPages = 0
            getData(showLoader = false)
        }
        vb.ivBack.setOnClickListener { onBackPressed() }
        vb.errorAllStreamer.btnRetry.setOnClickListener {
            // The error layout is hidden before the reload; the loader shows again because the
            // list is empty.
            vb.errorAllStreamer.layError.visibility = View.GONE
            allStreamersAdapter?.clearList()
            currentPages = 0
            getData(showLoader = true)
        }
    }

    fun getData(showLoader: Boolean) {
        isLoading = true
        // The increment happens before the call, so the observer compares currentPages against the
        // page just requested; the first request is page 1.
        currentPages++
        if (showLoader) CommonMethods.showProgress(this)
        viewModel.getAllStreamer(currentPages)
    }

    private fun getMVVMObserver() {
        viewModel.getAllStreamersData().observe(this) { response ->
            CommonMethods.hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            isLoading = false
            if (response.isSuccessful!!) {
                totalPages = response.data!!.total_page
                val streamers = response.data!!.top_streamer
                // The no-result text shows only for an empty first page.
                vb.tvNoResult.visibility =
                    if (currentPages == 1 && streamers.isEmpty()) View.VISIBLE else View.GONE
                setStreamersAdapter(streamers)
            } else {
                vb.errorAllStreamer.layError.visibility = View.VISIBLE
                vb.errorAllStreamer.tvErrorLay.text = response.message
            }
        }
    }

    private fun setStreamersAdapter(streamers: ArrayList<StreamersData>) {
        // For example, currentPages 4 and totalPages 5 give false, so scrolling may request page
        // 5.
        isLastPage = currentPages >= totalPages
        // Later pages only append; the layout manager and scroll listener are already attached.
        if (allStreamersAdapter != null) {
            allStreamersAdapter!!.add(streamers, isLastPage)
            return
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        vb.rvStreamers.layoutManager = layoutManager
        allStreamersAdapter = AllStreamersAdapter(this, arrayListOf())
        vb.rvStreamers.adapter = allStreamersAdapter
        allStreamersAdapter!!.add(streamers, isLastPage)
        // The overrides read the activity's fields live, so the listener sees every update made by
        // getData and the observer.
        vb.rvStreamers.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                getData(showLoader = false)
            }

            override fun getTotalPageCount(): Int = totalPages
            override fun isLastPage(): Boolean = this@AllStreamersActivity.isLastPage
            override fun isLoading(): Boolean = this@AllStreamersActivity.isLoading
        })
    }
}
