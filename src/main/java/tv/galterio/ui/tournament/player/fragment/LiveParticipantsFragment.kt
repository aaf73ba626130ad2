/*
 * Shows participants in a two-column grid, or an error label when the given list is empty.
 * onCreateView inflates the layout and starts an empty list. setUpData later takes the caller's
 * list and builds a new adapter and layout manager for it. setUpData reads this.view and activity
 * with !!, so the fragment must be attached and its view created first.
 */
package tv.galterio.ui.tournament.player.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.ui.player.adapter.ParticipantAdapter
import tv.galterio.utils.customs.TextViewMedium

/**
 * Participants Fragment
 */
class LiveParticipantsFragment : Fragment() {
    private lateinit var viewParticipants: View
    private lateinit var adapter: ParticipantAdapter
    private lateinit var participantList : ArrayList<ParticipantData>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewParticipants = inflater.inflate(R.layout.fragment_live_participants, container, false)
        initializer()
        return viewParticipants
    }

    /**
     * FUction to initialise the views and the variables
     */
    private fun initializer() {
       participantList = ArrayList()
    }


    fun setUpData(list: ArrayList<ParticipantData>) {
        // An empty list only shows the error label and keeps any earlier list and adapter as they
        // were.
        if (list.isEmpty()) {
            this.view!!.findViewById<TextViewMedium>(R.id.tvError).visibility = View.VISIBLE
        } else {
            this.view!!.findViewById<TextViewMedium>(R.id.tvError).visibility = View.GONE
            // Stores the caller's list reference, so later changes the caller makes to that list
            // reach the adapter's data.
            participantList = list
            setAdapter()
        }
    }

    /**
     * Function to set adapter
     */
    private fun setAdapter() {
        // Every setUpData call with items replaces both the layout manager and the adapter; a span
        // count of 2 gives two columns.
        viewParticipants.findViewById<RecyclerView>(R.id.rvParticipant).layoutManager = GridLayoutManager(activity!!, 2)
        adapter = ParticipantAdapter(activity!!, participantList)
        viewParticipants.findViewById<RecyclerView>(R.id.rvParticipant).adapter = adapter
        viewParticipants.findViewById<RecyclerView>(R.id.rvParticipant).isNestedScrollingEnabled = true
    }
}
