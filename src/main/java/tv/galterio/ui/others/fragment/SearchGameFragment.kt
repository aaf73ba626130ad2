/*
 * Screen that lists game search results in a three-column grid. The layout is inflated and the
 * RecyclerView gets its layout manager and adapter at once in onCreateView.
 */
package tv.galterio.ui.others.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.ui.others.adapter.SearchGameAdapter

class SearchGameFragment : Fragment() {

    private lateinit var gameView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        gameView = inflater.inflate(R.layout.fragment_search_game, container, false)
        setAdapter()
        return gameView
    }

    private fun setAdapter() {
        // activity!! needs the fragment to be attached, which is true during onCreateView; the
        // column count is fixed at 3.
        gameView.findViewById<RecyclerView>(R.id.rvSearchGame).layoutManager = GridLayoutManager(activity!!,3)
        gameView.findViewById<RecyclerView>(R.id.rvSearchGame).adapter = SearchGameAdapter(activity!!)
    }

}
