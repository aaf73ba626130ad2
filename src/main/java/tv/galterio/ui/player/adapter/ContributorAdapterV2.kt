/*
 * Shows at most the first three contributors of the given list in a RecyclerView. Each row is
 * inflated from one layout and labelled with its rank number and a matching first, second or third
 * badge image. Rows are read by index, so they follow the list's order.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import tv.galterio.R
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold

class ContributorAdapterV2(
    private val context: Context,
    private var list: ArrayList<UserData>
) : RecyclerView.Adapter<ContributorAdapterV2.MyViewHolder>() {


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_live_contributor_v2, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Caps the count at three: a list of five yields 3 rows, a list of two yields 2, and an
        // empty list shows none.
        return if (list.size <= 3) list.size else 3
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Only positions 0 to 2 reach here because of getItemCount. Each branch sets both badge
        // views, so a recycled holder never keeps an earlier row's rank.
        when (position) {
            0 -> {
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvBadge).text = "1"
                holder.itemView.findViewById<ImageView>(R.id.ivBadge)
                    .setImageResource(R.mipmap.ic_first)
            }
            1 -> {
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvBadge).text = "2"
                holder.itemView.findViewById<ImageView>(R.id.ivBadge)
                    .setImageResource(R.mipmap.ic_second)
            }
            2 -> {
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvBadge).text = "3"
                holder.itemView.findViewById<ImageView>(R.id.ivBadge)
                    .setImageResource(R.mipmap.ic_third)
            }
        }

        holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = list[position].username
        // Coins are shown in their plain toString form, with no grouping or other formatting.
        holder.itemView.findViewById<TextViewMedium>(R.id.tvCoins).text = list[position].coins.toString()
    }

}
