/*
 * Builds a list of nine rows: row 0 uses the header layout and rows 1 to 8 use the match-row
 * layout. getItemViewType picks the type from the position, onCreateViewHolder inflates the
 * binding for that type, and onBindViewHolder casts the holder back according to that same type.
 */
package tv.galterio.ui.gameAnalytics.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.databinding.RvItemAnalyticsMatchesBinding
import tv.galterio.databinding.RvItemAnalyticsMatchesHeaderBinding

class MatchesAdapter(val context : Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType :Int): RecyclerView.ViewHolder {
        // Type 0 only comes from position 0 in getItemViewType, and every other type value gets
        // the match-row layout.
        return if (viewType==0)
            ViewHolder1(RvItemAnalyticsMatchesHeaderBinding.inflate(LayoutInflater.from(context),parent,false))
        else
            ViewHolder2(RvItemAnalyticsMatchesBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    inner class ViewHolder1(val view : RvItemAnalyticsMatchesHeaderBinding) : RecyclerView.ViewHolder(view.root)

    inner class ViewHolder2(val view2 : RvItemAnalyticsMatchesBinding) : RecyclerView.ViewHolder(view2.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Branching on itemViewType keeps each cast paired with the holder class that was created
         * for that type.
         */
        if (holder.itemViewType==0){
            val view = (holder as ViewHolder1).view
        }else{
            val view2 = (holder as ViewHolder2).view2
        }
    }

    override fun getItemCount(): Int {
        // The count is fixed at 9, meaning one header plus eight match rows, and no data source
        // feeds it.
        return 9
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }
}
