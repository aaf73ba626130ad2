/*
 * Loads paged contributor data for one stream and shows it in a RecyclerView that fetches the next
 * page as the user scrolls. onCreate reads the stream key and starts observing
 * CoinViewModel.contributorData, then requests page one. Each response clears isLoading, updates
 * totalPages and the list, and either builds the adapter and scroll listener or appends to the
 * existing adapter. The scroll listener reads the shared isLoading and isLastPage flags and
 * increments currentPages before each new request.
 */
package tv.galterio.ui.player.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.player.adapter.ContributorAdapter
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.PaginationScrollListener

/**
 * Bundle key under which newInstance stores the stream key.
 */
private const val STREAM_KEY = "param1"

class ContributorFragment : Fragment() {


    private var streamKey = ""

    private lateinit var viewContributor: View
    private var allStreamAdapter: ContributorAdapter? = null

    private var viewModel: CoinViewModel? = null
    /**
     * Page number sent with each request. It starts at 1, rises before each scroll-triggered
     * fetch, and falls back by one after a failed response.
     */
    internal var currentPages = 1
    internal var totalPages = 0
    private var isLoading = false
    private var isLastPage = false

    private lateinit var contributorsList: ArrayList<UserData>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance always stores this key. Arguments set any other way without it would
            // make the assertion throw.
            streamKey = it.getString(STREAM_KEY)!!
        }
        // This runs before the view exists. The observer is tied to the fragment lifecycle and
        // gets results only once the fragment is started, which happens after onCreateView has set
        // viewContributor.
        initializer()
    }

    private fun initializer() {
        // Prevents a second observer being registered on the same LiveData.
        if (viewModel == null) {
            getMVVMObserver()
        }
        getData(false)
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[CoinViewModel::class.java]
        viewModel!!.contributorData.observe(this) { response ->
            isLoading = false
            // Only successful responses change the list. A failed one clears isLoading and steps
            // the page number back, so a later scroll retries the same page.
            if (response.isSuccessful!!) {
                totalPages = response.data!!.total_page
                // The list is replaced with this page alone, and the cast assumes the parsed list
                // is an ArrayList. Later pages reach the adapter through add instead of being
                // merged here.
                contributorsList = response.data!!.event_details as ArrayList<UserData>
                setContributorAdapter()
            } else if (currentPages > 0) {
                currentPages -= 1
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewContributor = inflater.inflate(R.layout.fragment_contributor, container, false)
        return viewContributor
    }


    private fun setContributorAdapter() {
        // For example, with totalPages 3, page 2 gives false and keeps pagination going, while
        // page 3 gives true.
        isLastPage = currentPages >= totalPages
        if (allStreamAdapter != null) {
            // The adapter already exists, so the new page is handed to it along with the last-page
            // flag.
            allStreamAdapter?.add(contributorsList, isLastPage)
        } else {
            val linearLayoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            viewContributor.findViewById<RecyclerView>(R.id.rvContributors)
                .layoutManager = linearLayoutManager

            // Placeholder entry that shows the loading indicator at the end of the list
            if (!isLastPage) contributorsList.add(UserData(0, "", "", true))
            allStreamAdapter = ContributorAdapter(requireActivity(), contributorsList)
            viewContributor.findViewById<RecyclerView>(R.id.rvContributors)
                .adapter = allStreamAdapter

            viewContributor.findViewById<RecyclerView>(R.id.rvContributors)
                .addOnScrollListener(object :
                    PaginationScrollListener(linearLayoutManager) {
                    // currentPages is raised before the request, so a failed response has to undo
                    // it in the observer.
                    override fun loadMoreItems() {
                        currentPages += 1
                        getData(false)
                    }

                    // Indicates the total number of pages.
                    //
                    // Returns:
                    //    The total number of pages.
                    override fun getTotalPageCount(): Int {
                        return totalPages
                    }

                    // Determines whether the current page is the last page.
                    //
                    // Returns:
                    //    True if the current page is the last page, and false otherwise.
                    override fun isLastPage(): Boolean {
                        return getIsLastPage()
                    }

                    // Determines whether the current page is loading.
                    //
                    // Returns:
                    //    True if the current page is loading, and false otherwise.
                    override fun isLoading(): Boolean {
                        return getIsLoadingPage()
                    }
                })
        }
    }

    internal fun getIsLoadingPage(): Boolean {
        return isLoading
    }

    internal fun getIsLastPage(): Boolean {
        return isLastPage
    }

    internal fun getData(showLoader: Boolean) {
        // While this flag is set, the scroll listener does not ask for another page. It is cleared
        // in the observer on both success and failure.
        isLoading = true
        viewModel!!.getContributor(
            ApiModel.Companion.GetContributorModel(
                streamKey,
                currentPages,
                CommonMethods.getLanguageCode(),
                CommonMethods.getCountryCode()
            )
        )
    }

    companion object {

        @JvmStatic
        fun newInstance(streamKey: String) =
            ContributorFragment().apply {
                // The stream key goes into the arguments bundle so that onCreate can read it back
                // after the fragment is recreated.
                arguments = Bundle().apply {
                    putString(STREAM_KEY, streamKey)
                }
            }
    }
}
