/*
 * Screen that lists user search results in a single vertical list. The layout is inflated and the
 * RecyclerView gets its layout manager and adapter at once in onCreateView.
 */
package tv.galterio.ui.others.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.ui.others.adapter.SearchUserAdapter

class SearchUserFragment : Fragment() {

    private lateinit var userView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        userView = inflater.inflate(R.layout.fragment_search_user, container, false)
        setAdapter()
        return userView
    }

    private fun setAdapter() {
        // LinearLayoutManager with only a context lays items out vertically, and activity!! needs
        // the fragment to be attached, which is true during onCreateView.
        userView.findViewById<RecyclerView>(R.id.rvSearchUser).layoutManager = LinearLayoutManager(activity!!)
        userView.findViewById<RecyclerView>(R.id.rvSearchUser).adapter = SearchUserAdapter(activity!!)
    }

}
