/*
 * Loads a paginated FAQ list into a RecyclerView, with pull-to-refresh, an offline error panel and
 * a retry button. getData resets the paging state and requests the first page. Each observer
 * emission passes the page to setData, which builds the adapter and the scroll listener on the
 * first page and hands later pages to FaqsAdapter.add. The scroll listener asks for further pages
 * through getFaqsList(false), gated by isLoading and isLastPage, which the observer and setData
 * keep up to date.
 */
package tv.galterio.ui.others.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.othersResponse.FaqsData
import tv.galterio.databinding.ActivityFaqsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.others.adapter.FaqsAdapter
import tv.galterio.ui.others.mvvm.OthersViewModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.PaginationScrollListener

class FaqsActivity : BaseActivity<ActivityFaqsBinding>() {

    /**
     * Incremented before each request, so it always holds the number of the page most recently
     * asked for.
     */
    private var currentPages: Int = 0
    internal var totalPages: Int = 0
    private var faqsAdapter: FaqsAdapter? = null
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    private lateinit var viewModel: OthersViewModel

    override fun getContentId(): ActivityFaqsBinding {
        return ActivityFaqsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        vb.ivBack.setOnClickListener { onBackPressed() }
        // Observers are registered before the first getData so that the first response is
        // received.
        if (::viewModel.isInitialized.not()) getMVVMObservers()

        vb.srlFaq.setOnRefreshListener { getData() }
        vb.errorFAQ.btnRetry.setOnClickListener {
            // When offline, getData still runs and shows the error panel.
            if (App.hasNetwork()) vb.srlFaq.isRefreshing = true
            getData()
        }

        getData()
    }

    private fun getData() {
        if (App.hasNetwork()) {
            vb.flFaq.visibility = View.VISIBLE
            vb.errorFAQ.layError.visibility = View.GONE
            // Nulling the adapter makes the next setData build a fresh adapter and list. Clearing
            // the scroll listeners stops the old listener from loading pages into the discarded
            // list.
            currentPages = 0
            isLastPage = false
            isLoading = false
            faqsAdapter = null
            vb.rvFaqs.clearOnScrollListeners()
            getFaqsList(true)
        } else {
            // No request will complete to clear the spinner, so it is stopped here.
            if (findViewById<SwipeRefreshLayout>(R.id.srlFaq).isRefreshing) findViewById<SwipeRefreshLayout>(R.id.srlFaq).isRefreshing = false
            vb.errorFAQ.layError.visibility = View.VISIBLE
            vb.errorFAQ.tvErrorLay.text = getString(R.string.no_internet)
            vb.flFaq.visibility = View.GONE
        }
    }

    private fun getMVVMObservers() {
        viewModel = ViewModelProvider(this)[OthersViewModel::class.java]
        viewModel.faqsData.observe(this, { resource ->
            isLoading = false
            vb.srlFaq.isRefreshing = false
            CommonMethods.hideProgress()
            if (resource.isSuccessful!!) {
                val response = resource.data
                if (response != null && response.faqs.isNotEmpty()) {
                    vb.rvFaqs.visibility = View.VISIBLE
                    vb.tvNoResult.visibility = View.GONE
                    totalPages = response.total_page
                    setData(response.faqs as ArrayList<FaqsData>)
                } else {
                    if (currentPages == 0) {
                        vb.rvFaqs.visibility = View.GONE
                        vb.tvNoResult.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun setData(list: ArrayList<FaqsData>) {
        // Example: with totalPages 3, the page received when currentPages is 2 leaves isLastPage
        // false, and page 3 sets it to true.
        isLastPage = (currentPages >= totalPages)

        // Once an adapter exists, each later page goes to add together with the last-page flag.
        // The run block executes only for the first page after a reset.
        faqsAdapter?.add(list, isLastPage)
            ?: run {
                val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                vb.rvFaqs.layoutManager = mLayoutManager

                // When more pages are expected, an extra FaqsData with empty fields and true is
                // appended before the adapter is built.
                if (!isLastPage) list.add(FaqsData("", "", "", "", "", "", true))
                faqsAdapter = FaqsAdapter(this, list)
                vb.rvFaqs.adapter = faqsAdapter

                vb.rvFaqs.addOnScrollListener(object :
                    PaginationScrollListener(mLayoutManager) {
                    override fun loadMoreItems() {
                        // Set before the request so the listener does not trigger again until the
                        // observer clears the flag.
                        this@FaqsActivity.isLoading = true
                        getFaqsList(false)
                    }

                    override fun getTotalPageCount(): Int {
                        return totalPages
                    }

                    override fun isLastPage(): Boolean {
                        return this@FaqsActivity.isLastPage
                    }

                    override fun isLoading(): Boolean {
                        return this@FaqsActivity.isLoading
                    }
                })
            }
    }

    internal fun getFaqsList(showLoader: Boolean) {
        // Only the first page shows the progress dialog, but the observer calls hideProgress for
        // every response.
        if (showLoader) CommonMethods.showProgress(this)
        // Because the increment happens first, the first call after a reset asks for page 1.
        currentPages++
        viewModel.getFaqsList(
            ApiModel.Companion.FaqsModel(
                CommonMethods.getLanguageCode(),
                CommonMethods.getCountryCode(),
                "A",
                currentPages
            )
        )
    }

}
