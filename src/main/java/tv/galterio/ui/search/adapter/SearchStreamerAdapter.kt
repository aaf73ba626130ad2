/*
 * Shows streamer search results, each row with a name, username, follower count, avatar and
 * follow-button label. onBindViewHolder fills a row from the shared list, and a tap on the row
 * logs analytics events and opens OtherProfileActivity for that user_id. The follow button is
 * wired once per holder in MyViewHolder and hands the current StreamerData to
 * followUnfollowCallback; the adapter itself never changes the follow state or the list.
 */
package tv.galterio.ui.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import tv.galterio.R
import tv.galterio.data.response.searchResponse.StreamerData
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class SearchStreamerAdapter(
    val context: Context,
    private val list: ArrayList<StreamerData>,
    val followUnfollowCallback: (streamer: StreamerData) -> Unit
) : RecyclerView.Adapter<SearchStreamerAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.rv_item_search_streamer, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // An empty full_name shows "N/A" instead.
        if (list[position].full_name.isNotEmpty())
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName)
                .setText(list[position].full_name)
        else
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName)
                .setText("N/A")

        holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName)
            .setText(list[position].user_name)
        // Same plural rule as the other counts: followers 1 gives " follower", and 4 gives "
        // followers".
        holder.itemView.findViewById<TextViewMedium>(R.id.tvCounts).setText(
            if (list[position].followers > 1) CommonMethod.getCountDisplay(
                list[position].followers
            ) + " " + context.getString(R.string.followers) else CommonMethod.getCountDisplay(list[position].followers) + " " + context.getString(
                R.string.follower
            )
        )
        // An is_following of 2 shows "follow", null also shows "follow", and any other value, such
        // as 1, shows "following".
        list[position].is_following?.let {
            if (it == 2) {
                holder.itemView.findViewById<TextViewMedium>(R.id.tvFollow)
                    .setText(context.getString(R.string.follow))
            } else {
                holder.itemView.findViewById<TextViewMedium>(R.id.tvFollow)
                    .setText(context.getString(R.string.following))
            }
        } ?: run {
            holder.itemView.findViewById<TextViewMedium>(R.id.tvFollow)
                .setText(context.getString(R.string.follow))
        }
        // There is no empty-URL check here, so Glide is always called, with the streamer icon as
        // the placeholder.
        Glide.with(context).load(list[position].user_image).placeholder(R.mipmap.ic_search_streamer)
            .into(
                holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage)
            )

        holder.itemView.setOnClickListener {
            if (list.isNotEmpty())
                if (position != RecyclerView.NO_POSITION) {
                    FirebaseEventLogger.getInstance().selectSearchStreamerEvent(context)
                    FirebaseEventLogger.getInstance().selectSearchStreamerEventUX()
                    val intent = Intent(context, OtherProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, list[position].user_id)
                    context.startActivity(intent)
                }
        }
    }

    /**
     * Declared inner so the follow listener can reach the adapter's list and
     * followUnfollowCallback.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Attached once when the holder is created, this listener looks up the item by
            // absoluteAdapterPosition at click time and ignores taps while the holder has no
            // position.
            view.findViewById<LinearLayout>(R.id.llFollow).setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    followUnfollowCallback(list[absoluteAdapterPosition])
            }
        }
    }
}
