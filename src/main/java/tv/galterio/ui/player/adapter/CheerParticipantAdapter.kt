/*
 * Shows event participants in a RecyclerView, one row per ParticipantData, with user name,
 * pubgname and a profile image. Glide loads the image and shows a default placeholder until it
 * arrives. A tap on a row passes that row's participant to the ListClickListener.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import tv.galterio.R
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.ListClickListener

class CheerParticipantAdapter(private val context: Context, private val list: ArrayList<ParticipantData>, private val listener: ListClickListener<ParticipantData>) : RecyclerView.Adapter<CheerParticipantAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflated with the adapter's context and attachToRoot false, because RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_cheer_participant, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = list[position].user_name
        holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text = list[position].pubgname
        // Users profile image
        Glide.with(context)
                .load(list[position].participantImage)
                .placeholder(R.mipmap.ic_default_profile)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.ivUser))

        // Uses the position captured at bind time; the check skips the callback when the list is
        // empty or the position is NO_POSITION.
        holder.itemView.setOnClickListener {
            if (list.size != 0 && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(list[position])
            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
