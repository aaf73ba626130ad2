/*
 * Reuses the popular-streams layout to show the matches list. It hides the toolbar and search
 * rows, disables swipe-to-refresh, and attaches MatchesAdapter with a LinearLayoutManager to
 * rvStreamers.
 */
package tv.galterio.ui.gameAnalytics.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import tv.galterio.databinding.ActivityPopularStreamsBinding
import tv.galterio.ui.baseViewbinding.BaseFragment
import tv.galterio.ui.gameAnalytics.adapter.MatchesAdapter

class AnalyticsMatchesFragment : BaseFragment<ActivityPopularStreamsBinding>() {

    override fun getContentId(): ActivityPopularStreamsBinding {
        return ActivityPopularStreamsBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getVb().llToolbar.visibility  = View.GONE
        getVb().llSearch.visibility = View.GONE
        // Refresh is turned off because nothing in this fragment reloads the list when the refresh
        // gesture is used.
        getVb().swipeToRefresh.isEnabled =false
        getVb().rvStreamers.adapter = MatchesAdapter(requireActivity())
        getVb().rvStreamers.layoutManager = LinearLayoutManager(requireActivity())
    }
}
