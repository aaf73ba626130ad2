/*
 * Shows a list of AnalyticsData entries as tiles, each with an image that Glide loads from
 * game_icon and a label from game_name. Tapping a tile hands that tile's entry to the listener
 * passed to the constructor. The list is read by index both when binding and on click.
 */
package tv.galterio.ui.gameAnalytics.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.data.response.useranalytics.AnalyticsData
import tv.galterio.databinding.RvItemGamesCategoryWiseBinding

class GameAdapter(val context : Context, val list: List<AnalyticsData>, val listener : (AnalyticsData) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType :Int): RecyclerView.ViewHolder {
        return ViewHolder(RvItemGamesCategoryWiseBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    inner class ViewHolder(val view : RvItemGamesCategoryWiseBinding) : RecyclerView.ViewHolder(view.root) {
        init {
            view.root.setOnClickListener {
                // The position is read when the tap happens, not when the holder is created,
                // because one holder is reused for many positions as the list scrolls.
                listener.invoke(list[absoluteAdapterPosition])
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        Glide.with(context).load(list[position].game_icon).into(((holder as ViewHolder).view).ivDisplayImage)
        holder.view.tvName.text = list[position].game_name
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
