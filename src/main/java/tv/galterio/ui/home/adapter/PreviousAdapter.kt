/*
 * Shows past events as RecyclerView rows, loading the event and organizer images with Glide and
 * filling text fields from each PreviousEvent. Tapping the result area logs two analytics events
 * and then passes the event's winner to the listener. Tapping anywhere else on the row opens
 * VideoPlayerActivity with the event id under Constants.INTENT_KEY. The adapter keeps the list it
 * was given and reads it on every count and bind.
 */
package tv.galterio.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.ArrayList
import tv.galterio.R
import tv.galterio.data.response.homeResponse.PreviousEvent
import tv.galterio.data.response.homeResponse.WinnerData
import tv.galterio.databinding.ItemHomePreviousBinding
import tv.galterio.ui.tournament.player.activity.VideoPlayerActivity
import tv.galterio.utils.listener.PreviousAdapterListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

/**
 * eventList is read directly by getItemCount and onBindViewHolder, so whoever changes it must also
 * call a notify method.
 */
class PreviousAdapter(
    val context: Context,
    val eventList: ArrayList<PreviousEvent>,
    val listener: PreviousAdapterListener<WinnerData?>
) : RecyclerView.Adapter<PreviousAdapter.MyViewHolder>() {

    class MyViewHolder(val view: ItemHomePreviousBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            ItemHomePreviousBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return eventList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each image shows its placeholder until Glide finishes loading into the row's view.
        Glide.with(context).load(eventList[position].image)
            .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivEvent)
        Glide.with(context).load(eventList[position].organizerImage)
            .placeholder(R.mipmap.ic_default_profile).into(holder.view.ivOrganizer)
        holder.view.tvTitle.text = eventList[position].event_name
        holder.view.tvVideoTitle.text = eventList[position].videotitle
        // One timestamp fills two views: the "dd MMM" pattern gives day and month, and the "hh:mm
        // a" pattern gives 12-hour time.
        holder.view.tvDate.text =
            CommonMethods.getDisplayTime(eventList[position].event_Date_time, "dd MMM")
        holder.view.tvTime.text =
            CommonMethods.getDisplayTime(eventList[position].event_Date_time, "hh:mm a")
        holder.view.tvMap.text = eventList[position].map
        holder.view.tvOrganizer.text = eventList[position].organizer
        // Shows joined over allowed; for example, a participantCount of 12 and a
        // totalparticipantsAllowed of 16 display as "12/16".
        holder.view.tvPlayerCount.text =
            "${eventList[position].participantCount}" + "/" + "${eventList[position].totalparticipantsAllowed}"
        holder.view.tvPlayer.text = eventList[position].player_type
        // winner is nullable and goes to the listener as it is. Both logger calls run before the
        // listener is told.
        holder.view.layResult.setOnClickListener {
            FirebaseEventLogger.getInstance().prevEventWinnersEvent(context)
            FirebaseEventLogger.getInstance().prevEventWinnersEventUX()
            listener.onWinnerClick(eventList[position].winner)
        }
        // position is the value captured when this row was bound. The launch is skipped when the
        // list is empty or that position is NO_POSITION.
        holder.itemView.setOnClickListener {
            if (eventList.isNotEmpty() && position != RecyclerView.NO_POSITION) {
                context.startActivity(
                    Intent(
                        context,
                        VideoPlayerActivity::class.java
                    ).putExtra(Constants.INTENT_KEY,eventList[position].id)
                )
            }
        }
    }

}
