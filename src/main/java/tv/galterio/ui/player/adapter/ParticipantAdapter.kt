/*
 * Binds each ParticipantData to an item_participant row, showing the user name, the game name, a
 * cheers count with a localized label, and a circular avatar. The adapter only reads mList, so a
 * change to that list shows up only after the owner calls a notify method.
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

class ParticipantAdapter(
    private val context: Context,
    private val mList: ArrayList<ParticipantData>
) :
    RecyclerView.Adapter<ParticipantAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_participant, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = mList[position].user_name
        holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text = mList[position].pubgname

        // The count and the localized "cheers" string are joined with a space, so cheersCount 12
        // shows as 12 followed by that string.
        holder.itemView.findViewById<TextViewMedium>(R.id.tvCheersCount).text = "${mList[position].cheersCount} ${context.getString(R.string.cheers)}"

        // The default profile image stays in place while participantImage loads.
        Glide.with(context).load(mList[position].participantImage).placeholder(R.mipmap.ic_default_profile).into(holder.itemView.findViewById<CircleImageView>(R.id.ivParticipant))


    }


}
