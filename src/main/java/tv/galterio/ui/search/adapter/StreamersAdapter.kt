/*
 * Binds streamer search results into RecyclerView rows, where any entry flagged isLastIndex
 * becomes a loader row instead of a streamer row. getItemViewType reads that flag,
 * onCreateViewHolder inflates item_search or item_loader to match, and onBindViewHolder fills only
 * streamer rows and leaves loader rows as inflated. Tapping a row logs two analytics events and
 * opens OtherProfileActivity for that user. Tapping the follow control hands the item to
 * followCallback, and the adapter never changes the list or the follow state itself.
 */
package tv.galterio.ui.search.adapter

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

/**
 * The list is read by index on every bind and click, so the caller owns it and must notify the
 * adapter after changing it.
 */
class StreamersAdapter(
    val context: Context,
    private val list: ArrayList<StreamerData>,
    private val followCallback: (StreamerData) -> Unit
) : RecyclerView.Adapter<StreamersAdapter.MyViewHolder>() {
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)


    // View type 0 is a streamer row, 1 is the loader row at the end of the list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return if (viewType == Constants.ITEM) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_search, parent, false)
            MyViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false)
            MyViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes from the entry's flag, not its position, so a flagged entry anywhere
        // in the list gets the loader layout.
        return if (list[position].isLastIndex) Constants.LOADER else Constants.ITEM
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (holder.itemViewType == Constants.ITEM) {
            // The name falls back from full_name to user_name, then to the literal N/A when both
            // are empty.
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName).text =
                if (list[position].full_name.isNotEmpty()) list[position].full_name
                else if (list[position].user_name.isNotEmpty()) list[position].user_name
                else "N/A"

            // Both visibilities are set on every bind, so a recycled row always hides the username
            // line and shows the follow control.
            holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.llFollow).visibility = View.VISIBLE

            // Only counts above one take the plural string: 0 and 1 both use R.string.follower,
            // and 2 uses R.string.followers.
            val followers = if (list[position].followers > 1) {
                CommonMethod.getCountDisplay(list[position].followers) + " " + context.getString(
                    R.string.followers
                )
            } else {
                CommonMethod.getCountDisplay(list[position].followers) + " " + context.getString(
                    R.string.follower
                )
            }
            holder.itemView.findViewById<TextViewMedium>(R.id.tvCounts).text = followers

            // A null is_following or the value 2 gets the follow style, and any other value gets
            // the following background and text.
            if (list[position].is_following != null && list[position].is_following != 2) {
                holder.itemView.findViewById<LinearLayout>(R.id.llFollow)
                    .setBackgroundResource(R.drawable.following_btn_bg)
                holder.itemView.findViewById<TextViewMedium>(R.id.btnFollow).text =
                    context.getString(R.string.following)

            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.llFollow)
                    .setBackgroundResource(R.drawable.follow_btn_bg)
                holder.itemView.findViewById<TextViewMedium>(R.id.btnFollow).text =
                    context.getString(R.string.follow)
            }



            // A null or empty image URL sets the bundled streamer icon directly; otherwise Glide
            // loads the URL with that icon as placeholder.
            if (list[position].user_image.isNullOrEmpty()) {
                holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage)
                    .setImageResource(
                        R.mipmap.ic_search_streamer
                    )
            } else {
                Glide.with(context)
                    .load(list[position].user_image)
                    .placeholder(R.mipmap.ic_search_streamer)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage))
            }

            // setOnClickListener replaces any listener from an earlier bind, and the lambda reads
            // list[position] using the position captured at this bind.
            holder.itemView.setOnClickListener {
                if (list.isNotEmpty() && position != RecyclerView.NO_POSITION) {
                    FirebaseEventLogger.getInstance().selectSearchStreamerEvent(context)
                    FirebaseEventLogger.getInstance().selectSearchStreamerEventUX()
                    val intent = Intent(context, OtherProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, list[position].user_id)
                    context.startActivity(intent)
                }
            }

            // The tap only forwards the item, so the row shows a new is_following only after the
            // caller updates the entry and rebinds it.
            holder.itemView.findViewById<LinearLayout>(R.id.llFollow).setOnClickListener {
                followCallback(list[position])
            }
        }
    }

}
