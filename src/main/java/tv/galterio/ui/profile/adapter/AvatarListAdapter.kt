/*
 * Shows esport logos as circular avatars and lets the user pick one, passing that logo's 512 and
 * 256 URLs and its id to AvatarCallback. The choice is held in two places: selectedPosition inside
 * the adapter and Constants.ROW_DATA outside it. A tap rebinds the row stored in ROW_DATA, moves
 * both values to the tapped row, then rebinds that row. On rebind, the border color shows which
 * row is selected.
 */
package tv.galterio.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.data.response.profileResponse.EsportLogo
import tv.galterio.utils.others.Constants

class AvatarListAdapter(
    val context: Context,
    val list: List<EsportLogo>,
    var callback: AvatarCallback
) : RecyclerView.Adapter<AvatarListAdapter.MyViewHolder>() {

    /**
     * -1 means nothing is picked in this adapter yet, so the check below matches no row.
     */
    private var selectedPosition: Int = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_avatar_image,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // An empty URL skips loading, so the view keeps whatever image it already had.
        if (list[position].profile_logo_123.isNotEmpty()) {
            Glide.with(context).load(list[position].profile_logo_123)
                .placeholder(R.mipmap.ic_default_profile)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.avatarImage))
        }
        if (position == selectedPosition)
            holder.itemView.findViewById<CircleImageView>(R.id.avatarImage).borderColor =
                ContextCompat.getColor(context, R.color.avatar_stroke)
        holder.itemView.setOnClickListener {
            // Runs before ROW_DATA is overwritten, so the old selected row is rebound and loses
            // its highlight.
            notifyItemChanged(Constants.ROW_DATA)
            Constants.ROW_DATA = position
            selectedPosition = position
            callback.onAvatarSelected(
                list[position].profile_logo_512,
                list[position].profile_logo_256,
                list[position].id
            )
            notifyItemChanged(position)

        }
        // If ROW_DATA is -1, no color is set here and only the selectedPosition check above
        // applies. Otherwise this check wins. For example, with ROW_DATA 2, row 2 gets
        // avatar_stroke and every other row gets background_cards.
        if (Constants.ROW_DATA != -1) {
            if (Constants.ROW_DATA == position) {
                holder.itemView.findViewById<CircleImageView>(R.id.avatarImage).borderColor =
                    ContextCompat.getColor(context, R.color.avatar_stroke)
            } else {
                holder.itemView.findViewById<CircleImageView>(R.id.avatarImage).borderColor =
                    ContextCompat.getColor(context, R.color.background_cards)
            }
        }
    }

    interface AvatarCallback {
        fun onAvatarSelected(avatarLink: String, avatarThumb: String, avatarId: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
