/*
 * Shows rows of a stream count next to a date, taken from two parallel lists that share the same
 * index. The row count comes from dateList. The date is formatted through
 * CommonMethod.getStreamDate before it is shown.
 */
package tv.galterio.ui.features.monetize.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.databinding.ItemsMonetizeAlldatesBinding
import tv.galterio.utils.others.CommonMethod

class MonetizeAllDatesAdapter(
    var streamCountList: ArrayList<String>,
    var dateList: ArrayList<String>,
    var context: Context
) : RecyclerView.Adapter<MonetizeAllDatesAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonetizeAllDatesAdapter.MyViewHolder {
        return MyViewHolder(
            ItemsMonetizeAlldatesBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MonetizeAllDatesAdapter.MyViewHolder, position: Int) {
        // streamCountList is read at the same position as dateList, so it must hold at least as
        // many entries as dateList, or this index fails.
        holder.view.tvStreamCount.text = streamCountList[position]
        holder.view.tvStreamDates.text =CommonMethod.getStreamDate( dateList[position])
    }

    /**
     * Only dateList sets the size, so any extra entries in streamCountList are never shown.
     */
    override fun getItemCount(): Int {
        return dateList.size
    }

    class MyViewHolder(val view: ItemsMonetizeAlldatesBinding) :
        RecyclerView.ViewHolder(view.root)
}
