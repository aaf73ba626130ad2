/*
 * Displays a read-only list of event participants, binding each entry's index, pubgname and
 * pubg_id into the row's three text views. Rows have no click handling. The adapter reads the
 * caller's list directly, so changes to that list appear only after the caller notifies the
 * adapter.
 */
package tv.galterio.ui.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.data.response.homeResponse.ParticipantsList
import tv.galterio.databinding.ItemEventParticipantsBinding

class EventParticipantsAdapter(val context: Context, private val participantsList: ArrayList<ParticipantsList>) : RecyclerView.Adapter<EventParticipantsAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder = MyViewHolder(ItemEventParticipantsBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = participantsList.count()

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.view.participantIndexTv.text = participantsList[position].index.toString()
        holder.view.participantNameTv.text = participantsList[position].pubgname
        holder.view.participantIdTv.text = participantsList[position].pubg_id
    }

    class MyViewHolder(val view: ItemEventParticipantsBinding) : RecyclerView.ViewHolder(view.root)
}
