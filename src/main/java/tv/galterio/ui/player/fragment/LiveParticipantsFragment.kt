/*
 * Shows the people in a live stream as a two-column grid, or an error text when there are none.
 * onCreateView inflates the view and starts an empty list. The host then calls setUpData, which
 * either shows tvError or stores the list and builds a fresh adapter on it.
 */
package tv.galterio.ui.player.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import tv.galterio.R
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.ui.player.adapter.ParticipantAdapter
import tv.galterio.utils.customs.TextViewMedium

class LiveParticipantsFragment : Fragment() {

    private lateinit var viewParticipants: View
    private lateinit var adapter: ParticipantAdapter
    private lateinit var participantList: ArrayList<ParticipantData>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewParticipants = inflater.inflate(R.layout.fragment_live_participants, container, false)
        initializer()
        return viewParticipants
    }

    private fun initializer() {
        participantList = ArrayList()
    }

    /**
     * requireView throws if the view has not been created yet, so this must be called after
     * onCreateView. An empty list only shows the error text and leaves any earlier grid in place.
     */
    fun setUpData(list: ArrayList<ParticipantData>) {
        if (list.isEmpty()) {
            requireView().findViewById<TextViewMedium>(R.id.tvError).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextViewMedium>(R.id.tvError).visibility = View.GONE
            // The caller's list object is stored here and passed to the adapter.
            participantList = list
            setAdapter()
        }
    }

    /**
     * Each call makes a new GridLayoutManager and adapter, so repeated setUpData calls rebuild the
     * grid instead of updating it.
     */
    private fun setAdapter() {
        viewParticipants.findViewById<RecyclerView>(R.id.rvParticipant).layoutManager =
            GridLayoutManager(requireActivity(), 2)
        adapter = ParticipantAdapter(requireActivity(), participantList)
        viewParticipants.findViewById<RecyclerView>(R.id.rvParticipant).adapter = adapter
        viewParticipants.findViewById<RecyclerView>(R.id.rvParticipant).isNestedScrollingEnabled =
            true
    }
}
