/*
 * Supplies ten rows, each inflated from the overview-bottom row layout. No item data is passed in,
 * so every row shows the layout as it was inflated.
 */
package tv.galterio.ui.gameAnalytics.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.databinding.RvItemOverviewBottomBinding

class OverviewBottomAdapter(val context : Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType :Int): RecyclerView.ViewHolder {
        return ViewHolder(RvItemOverviewBottomBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    inner class ViewHolder(val view : RvItemOverviewBottomBinding) : RecyclerView.ViewHolder(view.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as ViewHolder).view
    }

    override fun getItemCount(): Int {
        // The count is fixed, since the adapter holds no list for it to follow.
        return 10
    }
}
