/*
 * Shows either game or streamer search results in a vertical list, chosen by the content type
 * passed to newInstance and read back in onCreate: 1 means games, any other value means streamers.
 * The host must call setData only after onCreateView has inflated the view, because setData reads
 * viewSearchContent directly. setData first sets the no-result text, then attaches a new adapter.
 * The first time for each kind, tracked by a flag in SharedPrefUtil, it shows a progress indicator
 * and waits 1000 ms before attaching the list and clearing the flag.
 */
package tv.galterio.ui.search.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.searchResponse.GameData
import tv.galterio.data.response.searchResponse.StreamerData
import tv.galterio.ui.search.adapter.SearchGameAdapter
import tv.galterio.ui.search.adapter.SearchStreamerAdapter
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Bundle key under which newInstance stores the content type and onCreate reads it back.
 */
private const val ARG_TYPE = "contentType"

class SearchContentFragment : Fragment() {
    private lateinit var searchGameAdapter: SearchGameAdapter
    private lateinit var searchStreamerAdapter: SearchStreamerAdapter
    private lateinit var viewSearchContent: View
    /**
     * 1 selects games and any other value selects streamers. It stays 1 when no arguments were
     * set.
     */
    private var contentType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contentType = it.getInt(ARG_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        viewSearchContent = inflater.inflate(R.layout.fragment_search_content, container, false)

        return viewSearchContent
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    /**
     * Reading the lateinit adapter before it is assigned throws, and the empty catch turns that
     * into a true result, so an unassigned adapter counts as empty.
     */
    private fun isListEmpty(): Boolean {
        try {
            if (searchStreamerAdapter.getItemCount() > 0) {
                return false;
            }
        } catch (e: Exception) {
        }

        return true;
    }

    /**
     * Same rule as isListEmpty, applied to the game adapter.
     */
    private fun isGameListEmpty(): Boolean {
        try {
            if (searchGameAdapter.getItemCount() > 0) {
                return false;
            }
        } catch (e: Exception) {
        }

        return true;
    }




    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SearchContentFragment.
         */

        @JvmStatic
        fun newInstance(type: Int) =
            SearchContentFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
    }


    /**
     * Does nothing when the view has not been inflated. Otherwise it attaches a new adapter on
     * each call, with a click handler that does nothing.
     */
    private fun setStreamerAdapter(streamerData: java.util.ArrayList<StreamerData>) {
        if (::viewSearchContent.isInitialized) {
            viewSearchContent.findViewById<RecyclerView>(R.id.rvContent).layoutManager = LinearLayoutManager(requireActivity())
            viewSearchContent.findViewById<RecyclerView>(R.id.rvContent).adapter =
                SearchStreamerAdapter(requireActivity(), streamerData) {

                }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView. Only the list
     * matching contentType is used; the other argument is ignored.
     */
    fun setData(games: java.util.ArrayList<GameData>, streamers: java.util.ArrayList<StreamerData>) {
        if (contentType == 1) {
            if (games.isEmpty()) {
                viewSearchContent.findViewById<TextViewMedium>(R.id.tvNoResult).visibility = View.VISIBLE
                // Returns without touching the RecyclerView, so any adapter set by an earlier call
                // stays attached beneath the no-result text.
                return
            } else {
                viewSearchContent.findViewById<TextViewMedium>(R.id.tvNoResult).visibility = View.GONE
                // Example: the first non-empty games result shows the progress indicator and
                // appears one second later. Later calls display at once, because by then the flag
                // is false.
                if (SharedPrefUtil.getInstance().firstTimeGame) {
                    CommonMethods.showProgress(context)
                    // The posted block is not cancelled with the fragment, so it runs 1000 ms
                    // later and sets the list only if the fragment is still added.
                    Handler(Looper.getMainLooper()).postDelayed({
                        CommonMethods.hideProgress()
                        if (isAdded) setGamesAdapter(games)
                        // Cleared even when the fragment was detached in the meantime. In that
                        // case this result is never shown, and the next one displays without
                        // delay.
                        SharedPrefUtil.getInstance().firstTimeGame = false
                    }, 1000)
                } else {
                    setGamesAdapter(games)
                }
            }
        } else {
            if (streamers.isEmpty()) {
                viewSearchContent.findViewById<TextViewMedium>(R.id.tvNoResult).visibility = View.VISIBLE
                return
            } else {
                viewSearchContent.findViewById<TextViewMedium>(R.id.tvNoResult).visibility = View.GONE
                if (SharedPrefUtil.getInstance().firstTimeStream) {
                    CommonMethods.showProgress(context)
                    // Same delayed first display as the games branch, tracked by its own flag.
                    Handler(Looper.getMainLooper()).postDelayed({
                        CommonMethods.hideProgress()
                        if (isAdded) setStreamerAdapter(streamers)
                        SharedPrefUtil.getInstance().firstTimeStream = false
                    }, 1000)
                } else {
                    setStreamerAdapter(streamers)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.i("GalteRio", "SearchContentFragment :: onActivityCreated")
    }

    /**
     * Mirrors setStreamerAdapter for games, creating a new SearchGameAdapter on each call and
     * skipping when the view is not yet inflated.
     */
    private fun setGamesAdapter(gameData: ArrayList<GameData>) {
        if (::viewSearchContent.isInitialized) {
            viewSearchContent.findViewById<RecyclerView>(R.id.rvContent)
                .layoutManager = LinearLayoutManager(requireActivity())
            viewSearchContent.findViewById<RecyclerView>(R.id.rvContent)
                .adapter = SearchGameAdapter(requireActivity(), gameData)
        }
    }
}
