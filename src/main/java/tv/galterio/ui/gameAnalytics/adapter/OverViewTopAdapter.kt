/*
 * Shows each CommonData entry as one row, with its displayName as the title and its displayValue
 * as the description. The row count equals the list size, and binding reads the entry at the bound
 * position. Any change to the list therefore needs a matching adapter notification.
 */
package tv.galterio.ui.gameAnalytics.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.data.response.useranalytics.CommonData
import tv.galterio.databinding.RvItemOverviewTopBinding

class OverViewTopAdapter(val context : Context, val list: ArrayList<CommonData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType :Int): RecyclerView.ViewHolder {
        return ViewHolder(RvItemOverviewTopBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    inner class ViewHolder(val view : RvItemOverviewTopBinding) : RecyclerView.ViewHolder(view.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder returns only this ViewHolder.
         */
        val view = (holder as ViewHolder).view
        view.tvTitle.text = list[position].displayName
        view.tvDesc.text = list[position].displayValue
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
