/*
 * Binds top streamers to cards that show the name, a follower count and an avatar, and opens
 * OtherProfileActivity with the streamer's user_id on tap. Empty names and image URLs fall back to
 * "N/A" and the default profile image.
 */
package tv.galterio.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.newHomeRepsonse.TopStreamer
import tv.galterio.databinding.ViewTopStreamersBinding
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.Constants

class PopularAdapter(
    private val context: Context, private val streamers: List<TopStreamer>
) : RecyclerView.Adapter<PopularAdapter.MyViewHolder>() {

    class MyViewHolder(val view: ViewTopStreamersBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ViewTopStreamersBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return streamers.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // An empty name shows the fixed text "N/A".
        if (streamers[position].user_name.isNotEmpty()) {
            holder.view.tvStreamerName.text = streamers[position].user_name
        } else {
            holder.view.tvStreamerName.text = "N/A"
        }

        // The count comes from isFollowed, formatted by CommonMethod.getCountDisplay, then a space
        // and the followers string.
        holder.view.tvFollowers.text = CommonMethod.getCountDisplay(streamers[position].isFollowed)+" "+context.getString(R.string.followers)

        // An empty URL skips Glide and sets the default image directly, so a recycled view does
        // not keep the previous streamer's avatar.
        if (streamers[position].user_image.isNotEmpty()) {
            Glide.with(context).load(streamers[position].user_image)
                .placeholder(R.mipmap.ic_default_profile).into(holder.view.ivStreamer)
        } else {
            holder.view.ivStreamer.setImageResource(R.mipmap.ic_default_profile)
        }

        // The lambda uses the bind-time position, and the guard opens the profile only when the
        // list is non-empty and the position is not -1.
        holder.itemView.setOnClickListener {
            if (streamers.isNotEmpty() && position != -1) {
                val intent = Intent(context, OtherProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, streamers[position].user_id)
                context.startActivity(intent)
            }
        }
    }
}
