/*
 * Shows one streamer's clips as a paged vertical list. It loads a page from ProfileViewModel when
 * the fragment becomes menu-visible with nothing listed, or when the scroll listener asks for
 * more. fetchScreenData requests page currentPages, and the observer from getMVVMObserver hides
 * the loading text and appends the reply through setClipAdapter. Only after that does it raise
 * currentPages, so the counter moves only on a non-empty successful reply. isLoading, isLastPage
 * and totalPages are the shared state the scroll listener reads before asking for another page,
 * and the view model must exist before fetchScreenData runs.
 */
package tv.galterio.ui.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.profileResponse.ClipsData
import tv.galterio.ui.profile.adapter.StreamerClipAdapter
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.PaginationScrollListener
import tv.galterio.utils.others.ToastUtils

/**
 * Bundle key under which newInstance stores the streamer id and onCreate reads it back.
 */
private const val ARG_STREAMER_ID = "param1"

class StreamerClipFragment : Fragment() {
    /**
     * Stays 0 when the fragment is created without arguments, and that 0 is then sent with every
     * clip request.
     */
    private var streamerId: Int = 0
    private var clipsAdapter: StreamerClipAdapter? = null
    private var isLoading = false
    /**
     * Page to request next; starts at 1 and is raised by one after each non-empty successful page.
     */
    private var currentPages: Int = 1
    private var totalPages: Int = 0
    private var viewModel: ProfileViewModel? = null
    private var isLastPage = false
    private lateinit var viewStreamerClip: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            streamerId = it.getInt(ARG_STREAMER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewStreamerClip = inflater.inflate(R.layout.fragment_streamer_clip, container, false)
        return viewStreamerClip
    }


    private fun initializer() {
        // Creating the view model and its observer only once keeps repeated visibility changes
        // from registering a second observer on the same LiveData.
        if (viewModel == null) {
            getMVVMObserver()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A retry asks for the current page again, since currentPages is not raised when a request
        // is skipped or fails.
        requireView().findViewById<CustomButton>(R.id.btnRetry).setOnClickListener {
            fetchScreenData()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Loads only when the fragment turns menu-visible with nothing listed, so returning to a
        // filled tab does not fetch again; initializer runs first because fetchScreenData needs
        // the view model.
        if (menuVisible && isListEmpty()) {
            initializer()
            fetchScreenData()
        }
    }

    private fun isListEmpty(): Boolean {
        return try {
            // A null adapter throws here and is counted as empty, so the first visit also triggers
            // a load.
            clipsAdapter!!.itemCount <= 0
        } catch (_: Exception) {
            true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restarts paging at page 1 and drops any clips already held.
        currentPages = 1
        clipsAdapter?.clear()
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        // The observer is bound to this fragment's lifecycle, not to this fragment's view.
        viewModel?.getClipsData()?.observe(this) {
            viewStreamerClip.findViewById<TextViewMedium>(R.id.tvLoading).visibility = View.GONE
            isLoading = false
            // A failed reply changes nothing but the loading text and the isLoading flag.
            if (it.isSuccessful()!!) {
                val response = it.data
                // A null or empty clip list shows the no-result text instead of the list, and
                // currentPages is not advanced.
                if (response?.clips != null && response.clips!!.isNotEmpty()) {
                    totalPages = response.total_page!!
                    viewStreamerClip.findViewById<RecyclerView>(R.id.rvClips).visibility = View.VISIBLE
                    viewStreamerClip.findViewById<TextViewMedium>(R.id.tvNoResult).visibility = View.GONE
                    setClipAdapter(response.clips as ArrayList<ClipsData>)
                    // Raised after setClipAdapter, so setClipAdapter compares the page just
                    // loaded, not the next one, with totalPages.
                    currentPages++
                } else {
                    viewStreamerClip.findViewById<RecyclerView>(R.id.rvClips).visibility = View.GONE
                    viewStreamerClip.findViewById<TextViewMedium>(R.id.tvNoResult).visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setClipAdapter(clips: ArrayList<ClipsData>) {
        // With totalPages 3, loading page 1 or 2 gives false and page 3 gives true, which stops
        // further paging.
        isLastPage = currentPages >= totalPages
        val linearLayoutManager = LinearLayoutManager(context)
        if (clipsAdapter != null) {
            clipsAdapter!!.add(clips, isLastPage)
            // After the view is recreated, the new RecyclerView has no adapter, so the kept
            // adapter, a layout manager and a scroll listener are attached to it again.
            if (viewStreamerClip.findViewById<RecyclerView>(R.id.rvClips).adapter !== clipsAdapter) {
                viewStreamerClip.findViewById<RecyclerView>(R.id.rvClips).layoutManager = linearLayoutManager
                viewStreamerClip.findViewById<RecyclerView>(R.id.rvClips).adapter = clipsAdapter
                addScrollListener(linearLayoutManager)
            }
        } else {
            viewStreamerClip.findViewById<RecyclerView>(R.id.rvClips).layoutManager = linearLayoutManager
            // While more pages remain, an extra ClipsData with empty fields and a true last flag
            // is appended to the first page.
            if (!isLastPage) {
                clips.add(
                    ClipsData("", "", "", "", 0, "", "",
                        "", "", 0, "", "", "", 0, "", "", "",0, "", true)
                )
            }
            clipsAdapter = StreamerClipAdapter(requireActivity(), clips, object :
                ListClickListener<ClipsData> {
                override fun onItemClick(obj: ClipsData) {
                    // Clicks on clips are not handled here
                }
            })

            viewStreamerClip.findViewById<RecyclerView>(R.id.rvClips).adapter = clipsAdapter
            viewStreamerClip.findViewById<RecyclerView>(R.id.rvClips).isNestedScrollingEnabled = true

            addScrollListener(linearLayoutManager)
        }
    }

    private fun addScrollListener(linearLayoutManager: LinearLayoutManager) {
        viewStreamerClip.findViewById<RecyclerView>(R.id.rvClips).addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            override fun loadMoreItems() {
                // Advanced only after a page loads, so a retry after a network failure asks
                // for this same page.
                fetchScreenData()
            }

            override fun getTotalPageCount(): Int {
                return totalPages
            }

            override fun isLastPage(): Boolean {
                return this@StreamerClipFragment.isLastPage
            }

            override fun isLoading(): Boolean {
                return this@StreamerClipFragment.isLoading
            }
        })
    }

    fun fetchScreenData() {
        // Without network no request is made, isLoading is left as it was, and the error layout
        // with its retry button is shown.
        if (App.hasNetwork()) {
            requireView().findViewById<FrameLayout>(R.id.layError).visibility = View.GONE
            isLoading = true
            // The reply arrives through the observer registered in getMVVMObserver, which must
            // have run before this.
            viewModel!!.getClips(streamerId, currentPages)
        } else {
            ToastUtils.shortToast(getString(R.string.no_internet))
            requireView().findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this fragment's class name in ProfileFragment's shared field each time it
        // resumes.
        ProfileFragment.fragmentName = javaClass.simpleName
    }

    companion object {
        @JvmStatic
        fun newInstance(streamerId: Int) =
            StreamerClipFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_STREAMER_ID, streamerId)
                }
            }
    }
}
