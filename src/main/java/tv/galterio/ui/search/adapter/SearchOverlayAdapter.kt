/*
 * Shows a mixed list of streamer and game search results from ManualSearchData items in a
 * RecyclerView that uses one layout for both kinds. onBindViewHolder branches on each item's type:
 * type 0 binds a streamer with name, username, follower count and avatar, and every other value
 * binds a game with name, view count and image. Tapping a row logs the matching search analytics
 * events and opens either OtherProfileActivity with user_id or GameDetailsActivity with game_id as
 * a String. All rows share one view type, so each branch sets every view it uses and a recycled
 * holder keeps nothing from the other kind.
 */
package tv.galterio.ui.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import tv.galterio.R
import tv.galterio.data.model.ManualSearchData
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class SearchOverlayAdapter(
    val context: Context,
    private val list: ArrayList<ManualSearchData>
) : RecyclerView.Adapter<SearchOverlayAdapter.MyViewHolder>() {
    /**
     * Only one layout is inflated and getItemViewType is not overridden, so game and streamer rows
     * recycle into each other's holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_search_overlay, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Any type other than 0 is treated as a game.
        if (list[position].type == 0) {
            // A null or empty full_name shows "N/A" in place of the name.
            if (list[position].full_name.isNullOrEmpty()) {
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName)
                    .setText("N/A")
            } else {
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName)
                    .setText(list[position].full_name)
            }
            // This is set back to VISIBLE because the game branch hides the same view on a holder
            // that may be recycled into this row.
            holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).visibility = View.VISIBLE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName)
                .setText(list[position].user_name)
            // The follower label is plural only above 1: followers 0 or 1 get " follower", and 2
            // gets " followers".
            holder.itemView.findViewById<TextViewMedium>(R.id.tvCounts).setText(
                if (list[position].followers > 1) CommonMethods.getCountDisplay(
                    list[position].followers
                ) + " " + context.getString(R.string.followers) else CommonMethods.getCountDisplay(
                    list[position].followers
                ) + " " + context.getString(R.string.follower)
            )
            // A null or empty user_image shows the local streamer icon; otherwise Glide loads the
            // URL with that icon as the placeholder.
            if (list[position].user_image.isNullOrEmpty())
                holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage)
                    .setImageResource(R.mipmap.ic_search_streamer)
            else
                Glide.with(context).load(list[position].user_image)
                    .placeholder(R.mipmap.ic_search_streamer)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage))

            // The listener is replaced on every bind, so the last item bound into the holder
            // decides where a tap goes, using the position captured at bind time.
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
        } else {
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName)
                .setText(list[position].gamename)
            // Hidden for games, since only the streamer branch fills a username.
            holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).visibility = View.GONE
            // toInt() is only reached for a non-empty total_views. When it is empty, tvCounts is
            // cleared in this bind. A non-numeric value makes toInt() throw NumberFormatException.
            if (list[position].total_views.isNotEmpty())
                holder.itemView.findViewById<TextViewMedium>(R.id.tvCounts).setText(
                    if (list[position].total_views.toInt() > 1) CommonMethods.getCountDisplay(
                        list[position].total_views.toInt()
                    ) + " " + context.getString(R.string.views) else CommonMethods.getCountDisplay(
                        list[position].total_views.toInt()
                    ) + " " + context.getString(R.string.view)
                )
            else
                holder.itemView.findViewById<TextViewMedium>(R.id.tvCounts).setText("")
            // This is the same fallback as the avatar, but with the game icon.
            if (list[position].game_image.isNullOrEmpty())
                holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage)
                    .setImageResource(R.mipmap.ic_search_games)
            else
                Glide.with(context).load(list[position].game_image)
                    .placeholder(R.mipmap.ic_search_games)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage))

            holder.itemView.setOnClickListener {
                if (list.isNotEmpty())
                    if (position != RecyclerView.NO_POSITION) {
                        FirebaseEventLogger.getInstance().selectSearchGameEvent(context)
                        FirebaseEventLogger.getInstance().selectSearchGameEventUX()
                        val intent = Intent(context, GameDetailsActivity::class.java)
                        // game_id is turned into a String before it is put under
                        // Constants.INTENT_KEY, while the streamer branch passes user_id
                        // unchanged.
                        intent.putExtra(Constants.INTENT_KEY, list[position].game_id.toString())
                        context.startActivity(intent)
                    }
            }
        }

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
