/*
 * Loads the game list page by page from HomeViewModel and appends each page to one RecyclerView.
 * getData advances the page counter and asks the view model for that page. The single observer
 * from onCreate takes each response, keeps the total page count and passes the games to
 * setGamesAdapter. On the first page setGamesAdapter builds the list and its scroll listener;
 * after that it only appends. isLoading and isLastPage are shared with the scroll listener, which
 * uses them to decide whether to ask for the next page.
 */
package tv.galterio.ui.home.new_activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.galterio.data.response.homeFragResponse.TopGame
import tv.galterio.databinding.ActivityAllGamesBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.home.adapter.AllGamesAdapter
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.PaginationScrollListener

/**
 * Paged list of all games ("view all" of the home feed); a row opens the game details.
 */
class AllGamesActivity : BaseActivity<ActivityAllGamesBinding>() {

    /**
     * Counts pages already requested; getData increments it before calling.
     */
    var currentPages = 0
    /**
     * True from getData until the observer runs; the scroll listener reads it so that a second
     * page is not requested while one is in flight.
     */
    private var isLoading = false
    /**
     * Page count from the last successful response; 0 until one arrives.
     */
    var totalPages = 0
    /**
     * Set in setGamesAdapter; for example, page 3 of 3 gives true.
     */
    private var isLastPage = false

    private lateinit var viewModel: HomeViewModel
    private var allGamesAdapter: AllGamesAdapter? = null

    override fun getContentId(): ActivityAllGamesBinding {
        return ActivityAllGamesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        getMVVMObserver()
        getData(showLoader = true)

        vb.swipeToRefresh.setOnRefreshListener {
            // Clearing first keeps the refreshed first page from landing after the old rows; the
            // reset to 0 makes getData's increment ask for page 1 again.
            allGamesAdapter?.clear()
            currentPages = 0
            getData(showLoader = false)
        }
        vb.ivBack.setOnClickListener { onBackPressed() }
        vb.errorAllGames.btnRetry.setOnClickListener {
            vb.errorAllGames.layError.visibility = View.GONE
            allGamesAdapter?.clear()
            currentPages = 0
            getData(showLoader = true)
        }
    }

    fun getData(showLoader: Boolean) {
        isLoading = true
        // The increment happens before the request, so currentPages names the page in flight: the
        // first call goes from 0 to 1.
        currentPages++
        if (showLoader) CommonMethods.showProgress(this)
        viewModel.getAllGames(currentPages)
    }

    private fun getMVVMObserver() {
        viewModel.getAllGamesData().observe(this) { response ->
            CommonMethods.hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            isLoading = false
            if (response.isSuccessful!!) {
                totalPages = response.data!!.total_page
                val games = response.data!!.top_games
                // Only an empty first page shows the no-result text; an empty later page hides it.
                vb.tvNoResult.visibility =
                    if (currentPages == 1 && games.isEmpty()) View.VISIBLE else View.GONE
                setGamesAdapter(games)
            } else {
                // The rows already shown stay; Retry clears them and starts again from page 1.
                vb.errorAllGames.layError.visibility = View.VISIBLE
                vb.errorAllGames.tvErrorLay.text = response.message
            }
        }
    }

    private fun setGamesAdapter(games: ArrayList<TopGame>) {
        // Page 2 of 2 gives true. A totalPages of 0 also gives true on page 1.
        isLastPage = currentPages >= totalPages
        if (allGamesAdapter != null) {
            allGamesAdapter!!.add(games, isLastPage)
            return
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        vb.rvGames.layoutManager = layoutManager
        allGamesAdapter = AllGamesAdapter(this, arrayListOf())
        vb.rvGames.adapter = allGamesAdapter
        allGamesAdapter!!.add(games, isLastPage)
        // This listener is added only once, with the first page, and it asks for the next page
        // through getData without the loader.
        vb.rvGames.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                getData(showLoader = false)
            }

            override fun getTotalPageCount(): Int = totalPages
            override fun isLastPage(): Boolean = this@AllGamesActivity.isLastPage
            override fun isLoading(): Boolean = this@AllGamesActivity.isLoading
        })
    }
}
