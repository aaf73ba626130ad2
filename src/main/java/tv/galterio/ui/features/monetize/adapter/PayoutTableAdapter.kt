/*
 * Shows a payout table with one row per RequiredRecord, showing its unique view count next to its
 * rate.
 */
package tv.galterio.ui.features.monetize.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.data.response.monetizeFeature.RequiredRecord
import tv.galterio.databinding.ItemMonetizePayoutTableBinding

class PayoutTableAdapter (
    private val context: Context,
    private val list: ArrayList<RequiredRecord>
) : RecyclerView.Adapter<PayoutTableAdapter.MyViewHolder>() {
    class MyViewHolder(val view: ItemMonetizePayoutTableBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        return MyViewHolder(ItemMonetizePayoutTableBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // unique_views is turned into a string before it is shown, while rate is set on the view
        // as it is.
        holder.view.tvViewersCount.text = list[position].unique_views.toString()
        holder.view.tvRate.text = list[position].rate
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
