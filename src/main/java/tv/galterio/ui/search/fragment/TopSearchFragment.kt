/*
 * Holds a view binding only between onCreateView and onDestroyView. setData reads that binding to
 * show or hide each section and to attach fresh adapters. The fragment keeps no copy of the lists,
 * so what is shown depends on the caller pushing data again whenever the view is rebuilt.
 */
package tv.galterio.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import tv.galterio.data.response.searchResponse.GameData
import tv.galterio.data.response.searchResponse.StreamerData
import tv.galterio.databinding.FragmentTopSearchBinding
import tv.galterio.ui.search.adapter.SearchStreamerAdapter
import tv.galterio.ui.search.adapter.TopSearchGameAdapter

/**
 * "Top" page of SearchFragment: the top games and top streamers of the last top search.
 */
class TopSearchFragment : Fragment() {

    private var vb: FragmentTopSearchBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = FragmentTopSearchBinding.inflate(inflater, container, false)
        return vb!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold a destroyed view hierarchy while the instance
        // lives on; setData then returns early until a new view exists.
        vb = null
    }

    /**
     * Before the view exists this does nothing; SearchFragment calls it again when the page is
     * selected.
     */
    fun setData(games: ArrayList<GameData>, streamers: ArrayList<StreamerData>) {
        val vb = vb ?: return
        // An empty list hides both its header and its list, so no games but two streamers shows
        // only the streamer section; the no-result label appears only when both lists are empty.
        val gamesVisibility = if (games.isEmpty()) View.GONE else View.VISIBLE
        val streamersVisibility = if (streamers.isEmpty()) View.GONE else View.VISIBLE
        vb.tvGame.visibility = gamesVisibility
        vb.rvGames.visibility = gamesVisibility
        vb.tvStreamer.visibility = streamersVisibility
        vb.rvStreamers.visibility = streamersVisibility
        vb.tvNoResult.visibility =
            if (games.isEmpty() && streamers.isEmpty()) View.VISIBLE else View.GONE

        // Each call builds new layout managers and adapters rather than updating existing ones,
        // and requireActivity throws if the fragment is detached.
        vb.rvGames.layoutManager = LinearLayoutManager(requireActivity())
        vb.rvGames.adapter = TopSearchGameAdapter(requireActivity(), games)
        vb.rvStreamers.layoutManager = LinearLayoutManager(requireActivity())
        // The trailing lambda is empty, so whatever the adapter reports through it is ignored
        // here.
        vb.rvStreamers.adapter = SearchStreamerAdapter(requireActivity(), streamers) {}
    }

    companion object {
        @JvmStatic
        fun newInstance() = TopSearchFragment()
    }
}
