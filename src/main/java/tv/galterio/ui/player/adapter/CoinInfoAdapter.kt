/*
 * Lists CoinsDetail entries in a RecyclerView, showing each title and coins_Amount. A green tick
 * marks entries whose status is true and a grey tick marks the rest.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
import tv.galterio.utils.customs.TextViewMedium

class CoinInfoAdapter(private val context: Context, private val list: ArrayList<CoinsDetail>) : RecyclerView.Adapter<CoinInfoAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflated without attaching to parent; RecyclerView adds the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_row_coin_info, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextViewMedium>(R.id.tvTitle).text = list[position].coin_title
        holder.itemView.findViewById<TextViewMedium>(R.id.tvCoins).text = list[position].coins_Amount
        // The icon is set in both branches, so a recycled row never keeps the previous item's
        // tick.
        if (list[position].status)
            holder.itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_tick_green)
        else holder.itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_tick_grey)

        holder.itemView.setOnClickListener {
            if (list.size != 0) {
            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
