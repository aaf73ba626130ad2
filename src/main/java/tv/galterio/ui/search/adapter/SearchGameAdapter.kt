/*
 * Shows game search results in a RecyclerView, plus an extra refine-search row wherever an item is
 * flagged as the last index. getItemViewType picks the layout for each item, onCreateViewHolder
 * inflates it, and onBindViewHolder fills only the game rows from the shared list. Tapping a game
 * row logs two analytics events and opens GameDetailsActivity with the game's id as the intent
 * extra.
 */
package tv.galterio.ui.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.searchResponse.GameData
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class SearchGameAdapter(
    val context: Context,
    private val list: ArrayList<GameData>,
) : RecyclerView.Adapter<SearchGameAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Type 0 inflates the game row; any other type inflates the refine-search row, and
        // getItemViewType only ever returns 1 as that other type.
        return if (viewType == 0) MyViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.rv_item_search_game, parent, false)
        ) else MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.refine_search_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // An item with isLastIndex set becomes type 1 and is drawn as the refine-search row
        // instead of a game.
        return if (list[position].isLastIndex) 1 else 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Type 1 rows are left exactly as inflated, and nothing is bound into them.
        if (holder.itemViewType == 0) {
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName)
                .setText(list[position].gamename)
            holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).visibility = View.GONE
            // Only a count above 1 takes the plural label: total_views "1" gives the count text
            // plus " stream", and "3" gives it plus " streams".
            holder.itemView.findViewById<TextViewMedium>(R.id.tvCounts).setText(
                if (list[position].total_views.toInt() > 1) CommonMethod.getCountDisplay(
                    list[position].total_views.toInt()
                ) + " " + context.getString(R.string.streams) else CommonMethod.getCountDisplay(
                    list[position].total_views.toInt()
                ) + " " + context.getString(R.string.stream)
            )
            // An empty image URL shows the local game icon directly; otherwise Glide loads the URL
            // and shows the same icon until the image arrives.
            if (list[position].game_image.isEmpty()) holder.itemView.findViewById<ImageView>(R.id.ivDisplayImage)
                .setImageResource(R.mipmap.ic_search_games) else Glide.with(context)
                .load(list[position].game_image).placeholder(R.mipmap.ic_search_games)
                .into(
                    holder.itemView.findViewById(
                        R.id.ivDisplayImage
                    )
                )
            holder.itemView.setOnClickListener {
                // The check uses the position captured at bind time, not the holder's current
                // adapter position.
                if (list.isNotEmpty()) if (position != RecyclerView.NO_POSITION) {
                    FirebaseEventLogger.getInstance().selectSearchGameEvent(context)
                    FirebaseEventLogger.getInstance().selectSearchGameEventUX()
                    val intent = Intent(context, GameDetailsActivity::class.java)
                    // game_id is converted to a String before it is put under
                    // Constants.INTENT_KEY.
                    intent.putExtra(Constants.INTENT_KEY, list[position].game_id.toString())
                    context.startActivity(intent)
                }
            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
