/*
 * Binds upcoming event cards from a fixed list: image, name, date and time, map, mode, player
 * counts, combined price, organizer and a status badge. One event timestamp is formatted twice,
 * once as day and short month, once as a 12-hour clock time. A tap opens event details with the
 * event id; there is no guest check here.
 */
package tv.galterio.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.homeResponse.UpcomingEvent
import tv.galterio.databinding.ItemHomeUpcomingBinding
import tv.galterio.ui.event.activity.EventDetailsActivity
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import java.util.ArrayList

class UpcomingAdapter(
    val context: Context,
    val eventList: ArrayList<UpcomingEvent>
) : RecyclerView.Adapter<UpcomingAdapter.MyViewHolder>() {
    inner class MyViewHolder(val view: ItemHomeUpcomingBinding) : RecyclerView.ViewHolder(view.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemHomeUpcomingBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return eventList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Glide loads the image with a placeholder and no empty check, unlike the trending rows.
        Glide.with(context).load(eventList[position].image).placeholder(R.mipmap.ic_placeholder).into(holder.view.ivEvent)
        holder.view.tvTitle.text = eventList[position].event_name
        holder.view.tvDate.text =
            CommonMethods.getDisplayTime(eventList[position].event_Date_time, "dd MMM")
        holder.view.tvTime.text =
            CommonMethods.getDisplayTime(eventList[position].event_Date_time, "hh:mm a")
        holder.view.tvMap.text = eventList[position].map
        holder.view.tvMode.text = eventList[position].mode
        // Shown as joined over allowed, for example 12 participants of 16 slots gives "12/16".
        holder.view.tvPlayerCount.text =
            "${eventList[position].participantCount}/${eventList[position].totalparticipantsAllowed}"
        holder.view.tvPlayer.text = eventList[position].player_type
        // The price shown is base plus cheer price, so 50 and 20 show the currency string followed
        // by 70.
        holder.view.tvPrice.text = "${context.getString(R.string.ruppee_sign)} ${(eventList[position].price+eventList[position].cheerPrice)}"
        holder.view.tvOrganizer.text = eventList[position].organizer
        // Status 0, 1 and 2 map to open, full and cancelled with matching backgrounds; any other
        // value sets nothing, so a recycled view keeps the previous event's badge.
        when (eventList[position].eventParticipantsStatus) {
            0 -> {
                holder.view.tvStatus.text = context.getString(R.string.open)
                holder.view.tvStatus.background = ContextCompat.getDrawable(context, R.drawable.back_open)
            }
            1 -> {
                holder.view.tvStatus.text = context.getString(R.string.full)
                holder.view.tvStatus.background = ContextCompat.getDrawable(context, R.drawable.back_full)

            }
            2 -> {
                holder.view.tvStatus.text = context.getString(R.string.cancelled)
                holder.view.tvStatus.background = ContextCompat.getDrawable(context, R.drawable.back_cancelled)

            }
        }

        holder.itemView.setOnClickListener {
            // The bind-time position is checked against -1 and an empty list before its id is
            // read.
            if (eventList.isNotEmpty() && position != -1) {
                val intent = Intent(context, EventDetailsActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, eventList[position].id)
                context.startActivity(intent)
            }

        }
    }

}
