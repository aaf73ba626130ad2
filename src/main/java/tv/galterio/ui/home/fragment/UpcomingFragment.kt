/*
 * Shows upcoming events in a RecyclerView, or a no-event message when there are none. The binding
 * is inflated lazily, once, and reused for the root and every update. Callers push events through
 * setUpcomingData, which rebuilds the layout manager and adapter each time.
 */
package tv.galterio.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import tv.galterio.data.response.homeResponse.UpcomingEvent
import tv.galterio.databinding.FragmentUpcomingBinding
import tv.galterio.ui.home.adapter.UpcomingAdapter

class UpcomingFragment : Fragment() {
  private lateinit var upcomingAdapter: UpcomingAdapter
  private lateinit var upcomingEventList: ArrayList<UpcomingEvent>
  private val vb = lazy { FragmentUpcomingBinding.inflate(layoutInflater) }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return vb.value.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Replaces any list set earlier with an empty one, without touching the views.
    upcomingEventList = ArrayList()
  }

  private fun setAdapter() {
    if (upcomingEventList.isEmpty()) {
      vb.value.tvNoEvent.visibility = View.VISIBLE
      vb.value.rvUpcoming.visibility = View.GONE
    } else {
      vb.value.tvNoEvent.visibility = View.GONE
      vb.value.rvUpcoming.visibility = View.VISIBLE
      vb.value.rvUpcoming.layoutManager = LinearLayoutManager(requireActivity())
      upcomingAdapter = UpcomingAdapter(requireActivity(), upcomingEventList)
      vb.value.rvUpcoming.adapter = upcomingAdapter
      vb.value.rvUpcoming.isNestedScrollingEnabled = true  // Enabling nested scrolling
    }
  }

  fun setUpcomingData(upcomingEvents: List<UpcomingEvent>) {
    // The argument must actually be an ArrayList, or this cast throws; the adapter receives this
    // same list object.
    upcomingEventList = upcomingEvents as ArrayList<UpcomingEvent>
    setAdapter()
  }
}
