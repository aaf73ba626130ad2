/*
 * Shows game search results in a three-column grid, or a no-result message when there are none.
 * Data arrives in one of two ways: through setGamesData before the view exists, which
 * onViewCreated then renders, or through updateData once the fragment is added, which refills the
 * same list in place. The adapter holds that list instance, so a refresh mutates gamesData and
 * notifies the adapter rather than building a new one.
 */
package tv.galterio.ui.search.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import tv.galterio.data.response.searchResponse.GameData
import tv.galterio.databinding.FragmentStreamersBinding
import tv.galterio.ui.search.adapter.SearchGameAdapter

class GamesFragment : Fragment() {

    /**
     * Shared by reference with the adapter built in initialiseAdapter, and updateData mutates it
     * in place. Replacing it through setGamesData after an adapter exists leaves that adapter on
     * the old list.
     */
    private var gamesData: ArrayList<GameData> = ArrayList()
    /**
     * Inflated on first access and kept for the fragment's life, so every call of onCreateView
     * returns the same view.
     */
    private val vb by lazy { FragmentStreamersBinding.inflate(layoutInflater) }

    fun setGamesData(list: List<GameData>){
        // The caller's list is kept, not copied, so updateData later clears and refills it. A List
        // that is not an ArrayList makes this cast throw ClassCastException.
        this.gamesData = list as ArrayList<GameData>
    }


    fun updateData(list: List<GameData>) {
        try {
            // Before the fragment is added, the call does nothing and the new list is dropped.
            if(isAdded){
                if (list.isNotEmpty()) {
                    vb.tvNoResult.visibility = View.GONE
                    vb.rvStreamersSearch.visibility = View.VISIBLE
                    this.gamesData.clear()
                    this.gamesData.addAll(list)
                    if (vb.rvStreamersSearch.adapter==null) {
                        initialiseAdapter()
                    } else {
                        vb.rvStreamersSearch.adapter?.notifyDataSetChanged()
                        vb.rvStreamersSearch.scrollToPosition(0)
                    }
                } else {
                    // An empty list leaves gamesData as it was; only the visibility flips.
                    vb.tvNoResult.visibility = View.VISIBLE
                    vb.rvStreamersSearch.visibility = View.GONE
                }

            }

        } catch (e: Exception) {
            Log.e("Manthan_", "updateData: exception is ${e.message} ")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return vb.root
    }

    private fun initialiseAdapter() {
        vb.rvStreamersSearch.adapter = SearchGameAdapter(requireActivity(), gamesData)
        vb.rvStreamersSearch.layoutManager =
            GridLayoutManager(requireActivity(), 3, GridLayoutManager.VERTICAL, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks up data passed through setGamesData before the view existed.
        if (gamesData.isNotEmpty()) {
            vb.rvStreamersSearch.visibility = View.VISIBLE
            vb.tvNoResult.visibility = View.GONE
            initialiseAdapter()
        } else {
            vb.rvStreamersSearch.visibility = View.GONE
            vb.tvNoResult.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }



}
