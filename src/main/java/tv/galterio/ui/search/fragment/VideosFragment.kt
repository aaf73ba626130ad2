/*
 * Shows video search results in the same layout the streamer list uses, switching between the list
 * and the no-result label. Data comes from setVideosData before the view exists or from updateData
 * later. Each update replaces the whole list, and no page number is tracked here. When the list
 * can't scroll further down, a loader row is appended. Scrolling up removes it again, and isPaging
 * keeps at most one loader present. The adapter is created once and then reused through
 * notifyDataSetChanged.
 */
package tv.galterio.ui.search.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.data.response.searchResponse.TopVideo
import tv.galterio.databinding.FragmentStreamersBinding
import tv.galterio.ui.search.adapter.VideosAdapter

class VideosFragment : Fragment() {
    /**
     * The same instance is held by VideosAdapter, so changes here need a notify call.
     */
    var videosData = arrayListOf<TopVideo>()
    private val vb by lazy {
        FragmentStreamersBinding.inflate(layoutInflater)
    }

    fun setVideosData(list: List<TopVideo>) {
        // Only an adapter built after this call sees the new list.
        videosData = list as ArrayList<TopVideo>
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return vb.root
    }

    fun updateData(list: List<TopVideo>) {
        try {
            if (!isAdded) return
            if (list.isNotEmpty()) {
                vb.tvNoResult.visibility = View.GONE
                vb.rvStreamersSearch.visibility = View.VISIBLE
                videosData.clear()
                videosData.addAll(list)
                // The first non-empty update builds the adapter. Later ones reuse it and jump back
                // to the top, so a new result set starts at its first item.
                if (vb.rvStreamersSearch.adapter == null) {
                    initialiseAdapter()
                } else {
                    vb.rvStreamersSearch.adapter?.notifyDataSetChanged()
                    vb.rvStreamersSearch.scrollToPosition(0)
                }
            } else {
                // An empty update hides the list but keeps its old contents.
                vb.tvNoResult.visibility = View.VISIBLE
                vb.rvStreamersSearch.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed.
            Log.e("Alex_", "updateData: exception is ${e.message} ")
        }
    }

    private fun initialiseAdapter() {
        vb.rvStreamersSearch.adapter = VideosAdapter(requireActivity(), videosData)
        vb.rvStreamersSearch.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The listener is attached each time this method runs, and that happens only when no
        // adapter exists yet.
        vb.rvStreamersSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    // At the bottom: append a loader item
                    if (!recyclerView.canScrollVertically(1) && !isPaging) {
                        // The flag stops a second loader row from being added while one already
                        // sits at the end.
                        isPaging = true
                        videosData.add(
                                TopVideo(
                                        "",
                                        "",
                                        0,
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
                        // The TopVideo built above has true as its last argument. On upward scroll
                        // it is recognised through isLastIndex.
                        vb.rvStreamersSearch.adapter?.notifyItemInserted(videosData.size - 1)
                    }
                } else if (dy < 0) {
                    // Scrolling back up: drop the loader item again
                    if (videosData[videosData.lastIndex].isLastIndex) {
                        // Clearing the flag lets a later return to the bottom add the loader
                        // again.
                        isPaging = false
                        videosData.removeAt(videosData.size - 1)
                        vb.rvStreamersSearch.adapter?.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A list set before the view existed is shown immediately.
        if (videosData.isNotEmpty()) {
            vb.rvStreamersSearch.visibility = View.VISIBLE
            vb.tvNoResult.visibility = View.GONE
            initialiseAdapter()
        } else {
            vb.rvStreamersSearch.visibility = View.GONE
            vb.tvNoResult.visibility = View.VISIBLE
        }
    }

    /**
     * True while the loader row is at the end of videosData.
     */
    private var isPaging = false
}
